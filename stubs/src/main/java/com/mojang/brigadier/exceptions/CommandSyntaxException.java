// Stand-in for Brigadier (the host's command library): only what the mod calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.Message;

/** Thrown when a command line cannot be parsed or run. */
public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;

    private final Message message;

    public CommandSyntaxException(Message message) {
        super(message.getString());
        this.message = message;
    }

    public CommandSyntaxException(String message) {
        this(new LiteralMessage(message));
    }

    @Override
    public String getMessage() {
        return message.getString();
    }
}
