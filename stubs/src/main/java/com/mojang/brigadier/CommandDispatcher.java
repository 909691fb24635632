// Stand-in for Brigadier (the host's command library): only what the mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the registered commands and runs typed command lines against them.
 * A line is split on single spaces; each piece must match a child of the node reached so far:
 * a fixed word (tried first) or an argument whose type can parse it. Nodes whose requirement
 * the source fails are skipped, as if they did not exist.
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

    /** Parses the line (a leading '/' is ignored) and runs the command it names. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String line = input.startsWith("/") ? input.substring(1) : input;
        Map<String, Object> arguments = new HashMap<>();
        List<CommandSyntaxException> argumentErrors = new ArrayList<>();
        CommandNode<S> node = walk(root, new StringReader(line), source, arguments, argumentErrors);
        if (node == null) {
            if (!argumentErrors.isEmpty()) {
                throw argumentErrors.get(0);
            }
            throw new CommandSyntaxException("Unknown or incomplete command: /" + line);
        }
        return node.getCommand().run(new CommandContext<>(source, line, arguments));
    }

    /**
     * Matches the rest of the line below {@code node}. Returns the node the line ends on if it
     * has a command, else null (with the reader and argument map left as they were).
     */
    private CommandNode<S> walk(CommandNode<S> node, StringReader reader, S source,
                                Map<String, Object> arguments, List<CommandSyntaxException> argumentErrors) {
        if (!reader.canRead()) {
            return node.getCommand() != null ? node : null;
        }
        int before = reader.getCursor();
        if (node != root) {
            if (reader.peek() != ' ') {
                return null;
            }
            reader.skip();
        }
        int start = reader.getCursor();

        for (boolean literals : new boolean[] {true, false}) {
            for (CommandNode<S> child : node.getChildren()) {
                if ((child instanceof LiteralCommandNode) != literals || !child.canUse(source)) {
                    continue;
                }
                reader.setCursor(start);
                String argumentName = null;
                if (child instanceof LiteralCommandNode) {
                    if (!reader.readUnquotedString().equals(((LiteralCommandNode<S>) child).getLiteral())) {
                        continue;
                    }
                } else if (child instanceof ArgumentCommandNode) {
                    Object value;
                    try {
                        value = ((ArgumentCommandNode<S, ?>) child).getType().parse(reader);
                    } catch (CommandSyntaxException e) {
                        argumentErrors.add(new CommandSyntaxException(
                                "Invalid value for <" + child.getName() + ">: " + e.getMessage()));
                        continue;
                    }
                    if (reader.getCursor() == start) {
                        continue; // nothing was typed for this argument
                    }
                    if (reader.canRead() && reader.peek() != ' ') {
                        argumentErrors.add(new CommandSyntaxException("Unexpected text after <" + child.getName()
                                + "> at position " + reader.getCursor() + ": " + reader.getRemaining()));
                        continue;
                    }
                    argumentName = child.getName();
                    arguments.put(argumentName, value);
                } else {
                    continue;
                }
                CommandNode<S> found = walk(child, reader, source, arguments, argumentErrors);
                if (found != null) {
                    return found;
                }
                if (argumentName != null) {
                    arguments.remove(argumentName);
                }
            }
        }
        reader.setCursor(before);
        return null;
    }
}
