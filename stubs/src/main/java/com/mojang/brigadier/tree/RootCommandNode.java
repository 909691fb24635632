// Stand-in for Brigadier (the host's command library): only what the mod calls.
package com.mojang.brigadier.tree;

/** The nameless top of a dispatcher's tree; its children are the registered commands. */
public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null, null);
    }

    @Override
    public String getName() {
        return "";
    }
}
