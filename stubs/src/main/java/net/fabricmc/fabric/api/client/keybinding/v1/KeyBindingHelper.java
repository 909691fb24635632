// Stand-in for Fabric API (the host's key-binding registration): only what the mod calls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KeyBindingHelper {
    /** The bindings registered so far, as the controls screen would list them. */
    public static final List<class_304> REGISTERED = new CopyOnWriteArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        if (REGISTERED.stream().anyMatch(k -> k.method_1431().equals(keyBinding.method_1431()))) {
            throw new IllegalArgumentException("Key binding already registered: " + keyBinding.method_1431());
        }
        REGISTERED.add(keyBinding);
        return keyBinding;
    }
}
