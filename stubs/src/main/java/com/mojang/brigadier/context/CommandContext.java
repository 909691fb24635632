// Stand-in for Brigadier (the host's command library): only what the mod calls.
package com.mojang.brigadier.context;

/** What a running command sees: who ran it and the typed line. */
public class CommandContext<S> {
    private final S source;
    private final String input;

    public CommandContext(S source, String input) {
        this.source = source;
        this.input = input;
    }

    public S getSource() {
        return source;
    }

}
