// Stand-in for Brigadier (the host's command library): only what the mod calls.
package com.mojang.brigadier.context;

/** What a running command sees: who ran it. */
public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
