// Stand-in for Brigadier (the host's command library): only what the mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;


/**
 * Holds the registered commands and runs typed command lines against them. A line is split on
 * single spaces; each word must name a child of the node reached so far whose requirement the
 * source passes.
 */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Adds a command; registering the same word twice merges the two trees under one node. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        return (LiteralCommandNode<S>) root.getChild(command.getLiteral());
    }

    /** Runs the command the line names (a leading '/' is ignored), word by word through the tree. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String line = input.startsWith("/") ? input.substring(1) : input;
        CommandNode<S> node = root;
        for (String word : line.split(" ", -1)) {
            node = node.getChild(word);
            if (node == null || !node.canUse(source)) {
                throw new CommandSyntaxException("Unknown or incomplete command: /" + line);
            }
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: /" + line);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
