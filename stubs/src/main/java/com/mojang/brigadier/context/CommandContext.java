// Stand-in for Brigadier (the host's command library): only what the mod calls.
package com.mojang.brigadier.context;

import java.util.Map;

/** What a running command sees: who ran it, the typed line and the parsed arguments by name. */
public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments;

    public CommandContext(S source, String input, Map<String, Object> arguments) {
        this.source = source;
        this.input = input;
        this.arguments = Map.copyOf(arguments);
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        if (!clazz.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is a " + value.getClass().getSimpleName()
                    + ", not a " + clazz.getSimpleName());
        }
        return clazz.cast(value);
    }
}
