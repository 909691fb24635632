package bond.thematic.api.registries.anims;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CAnimPacket;

import java.util.function.Consumer;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Plays animations on players, server side: every client that sees the player (theirs included)
 * gets an {@link S2CAnimPacket}.
 */
public class AnimationManager {
    /** Blocks within which other players see a player: a view distance of 10 chunks. */
    private static final double VIEW_RANGE = 160;

    /**
     * Plays the named animation on the player; configure sets the start time (seconds) and speed.
     * Safe to call off the server thread.
     */
    public static void triggerAnimation(class_3222 player, String name, Consumer<S2CAnimPacket.Builder> configure) {
        if (!(player.method_37908() instanceof class_3218 world)) return;
        S2CAnimPacket.Builder builder = new S2CAnimPacket.Builder(player.method_5667().toString(), name);
        configure.accept(builder);
        S2CAnimPacket packet = builder.build();
        for (class_3222 viewer : world.method_8503().method_3760().method_14571()) {
            if (viewer == player || viewer.method_37908() == world && viewer.method_5858(player) <= VIEW_RANGE * VIEW_RANGE) {
                ThematicNetwork.THEMATIC_NETWORK.serverHandle(viewer).send(packet);
            }
        }
    }
}
