// Stand-in for Brigadier (the host's command library): only what the mod calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Collects a node's children, requirement and action before {@link #build()} makes the node. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<CommandNode<S>> arguments = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = s -> true;

    protected abstract T getThis();

    public abstract CommandNode<S> build();

    public T then(ArgumentBuilder<S, ?> argument) {
        return then(argument.build());
    }

    public T then(CommandNode<S> argument) {
        arguments.add(argument);
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    /** Adds the collected children to a freshly made node. */
    protected <N extends CommandNode<S>> N withChildren(N node) {
        for (CommandNode<S> child : arguments) {
            node.addChild(child);
        }
        return node;
    }
}
