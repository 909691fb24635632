package bond.thematic.api.minecraftApi;

import bond.thematic.api.layered.AnimationStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_742;

/**
 * Each client-side player's animation stack, made on first use and ticked every client tick.
 */
public class PlayerAnimationAccess {
    private static final Map<class_742, AnimationStack> STACKS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The player's stack; null for no player. */
    public static AnimationStack getPlayerAnimLayer(class_742 player) {
        return player == null ? null : STACKS.computeIfAbsent(player, p -> new AnimationStack());
    }

    /** Ticks every stack at the end of each client tick; called at client start. */
    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            for (AnimationStack stack : new ArrayList<>(STACKS.values())) stack.tick();
        });
    }
}
