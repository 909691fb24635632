// Stand-in for Brigadier (the host's command library): only what the mod calls.
package com.mojang.brigadier;

/** A piece of text shown to the player, e.g. the text of a command error. */
public interface Message {
    String getString();
}
