// Stand-in for Minecraft (the host game): only what the mod calls. Server boss bar: shown to the players added to it.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1260 color, class_1261 style) {
        super(name, color, style);
    }

    public void method_14088(class_3222 player) {
        if (players.add(player)) player.bossBars.add(this);
    }

    public void method_14089(class_3222 player) {
        if (players.remove(player)) player.bossBars.remove(this);
    }

}
