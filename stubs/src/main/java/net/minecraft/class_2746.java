// Stand-in for Minecraft (the host game): only what the mod calls. Boolean property.
package net.minecraft;

import java.util.List;

public class class_2746 extends class_2769<Boolean> {
    protected class_2746(String name) {
        super(name, List.of(true, false));
    }
}
