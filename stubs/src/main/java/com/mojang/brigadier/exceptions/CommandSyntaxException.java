// Stand-in for Brigadier (the host's command library): only what the mod calls.
package com.mojang.brigadier.exceptions;

/** Thrown when a command line cannot be parsed or run. */
public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;

    public CommandSyntaxException(String message) {
        super(message);
    }
}
