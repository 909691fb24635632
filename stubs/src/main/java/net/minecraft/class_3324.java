// Stand-in for Minecraft (the host game): only what the mod calls. Player manager: the players on the server.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_3324 {
    private final List<class_3222> players = new CopyOnWriteArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    /** Stand-in: a player joins. */
    public void join(class_3222 player) {
        players.add(player);
        player.method_37908().method_8649(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), new PacketSender() {
        }, ((class_3218) player.method_37908()).method_8503());
    }
}
