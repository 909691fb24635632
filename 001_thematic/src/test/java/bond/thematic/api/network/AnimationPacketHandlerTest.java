/*
 * Tests how animation packets from the server reach the client. joinSuited builds an integrated
 * server player and a matching client player, both wearing night_owl in the class_1304.field_6174
 * slot; it must run before any trigger or send. After a trigger or send, drain waits for the
 * client thread to process it. The tests then read the result in two places: the client player's
 * AnimationStack, through its private layers list, and the suit's GeckoLib controller, through
 * armorTriggered. The other tests check the name lookup in AnimationPacketHandler and how
 * applyModifiers turns a packet's speed, mirroring and fade lengths into ModifierLayer modifiers.
 */
package bond.thematic.api.network;

import bond.thematic.api.core.data.KeyframeAnimation;
import bond.thematic.api.layered.AnimationStack;
import bond.thematic.api.layered.KeyframeAnimationPlayer;
import bond.thematic.api.layered.ModifierLayer;
import bond.thematic.api.minecraftApi.PlayerAnimationAccess;
import bond.thematic.api.network.packet.S2CAnimPacket;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import host.Launcher;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoItem;

import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

public class AnimationPacketHandlerTest {
    /** Boots the mod and joins a local player wearing night_owl to an integrated server; returns the server player. */
    public static class_3222 joinSuited() throws Exception {
        Launcher.boot();
        class_310 client = class_310.method_1551();
        client.integratedServer = new class_1132();
        class_3218 world = client.integratedServer.method_30002();
        class_3222 player = new class_3222(world, "Dev");
        class_1799 suit = new class_1799(ArmorRegistry.getArmor("night_owl"));
        // The suit gets its GeckoLib id here, before the client player's stack is derived from it
        // below, because armorTriggered looks up the animation manager by that id.
        GeoItem.getOrAssignId(suit, world);
        player.method_5673(class_1304.field_6174, suit);
        client.integratedServer.method_3760().join(player);
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687, "Dev");
        // The client player takes the server player's method_5667 value, which is the same value
        // sent as the uuid in packets below; a packet carrying a random uuid must match nobody.
        client.field_1724.method_5826(player.method_5667());
        client.field_1724.method_5673(class_1304.field_6174, suit.method_7972());
        client.field_1687.method_8649(client.field_1724);
        return player;
    }

    /** Waits for the client thread to run what it was given: a packet received, then its handler's task. */
    public static void drain() throws Exception {
        // Each submit-and-get round trip waits for everything queued before it, so two rounds
        // cover a received packet whose handler queues a second task.
        for (int i = 0; i < 2; i++) class_310.method_1551().submit(() -> { }).get();
    }

    /**
     * Reads AnimationStack's private layers field by reflection so tests can count active layers.
     * The returned list is the field's own object, so it can change after this returns.
     */
    public static List<?> layers(AnimationStack stack) throws Exception {
        var field = AnimationStack.class.getDeclaredField("layers");
        field.setAccessible(true);
        return (List<?>) field.get(stack);
    }

    /**
     * Finds the animation manager under the negated GeoItem id of the worn stack and returns the
     * first stage name of the CONTROLLER's triggered animation, or null when nothing was
     * triggered. Throws ClassCastException if the slot holds no ThematicArmor.
     */
    private static String armorTriggered(class_1657 player) {
        class_1799 stack = player.method_6118(class_1304.field_6174);
        ThematicArmor armor = (ThematicArmor) stack.method_7909();
        var raw = armor.getAnimatableInstanceCache().getManagerForId(-GeoItem.getId(stack))
                .getAnimationControllers().get(ThematicArmor.CONTROLLER).getTriggeredAnimation();
        return raw == null ? null : raw.getAnimationStages().get(0).animationName();
    }

    /**
     * Fills in null for the third argument, the default priority and 0 for the sixth, so each test
     * only varies uuid, name, removal, speed, mirroring and fade lengths.
     */
    private static S2CAnimPacket packet(String uuid, String name, boolean removal, float speed, boolean mirrored, int fadeIn, int fadeOut) {
        return new S2CAnimPacket(uuid, name, null, removal, S2CAnimPacket.DEFAULT_PRIORITY, 0, speed, mirrored, fadeIn, fadeOut);
    }

    @Test
    void triggeredAnimationReachesTheClients() throws Exception {
        class_3222 server = joinSuited();
        class_310 client = class_310.method_1551();
        AnimationStack stack = PlayerAnimationAccess.getPlayerAnimLayer(client.field_1724);
        KeyframeAnimation kick = AnimationPacketHandler.getAnimation("kick");
        // With class_5498.field_26665 set, a trigger adds a body layer and also plays on the suit;
        // field_26664 below is the first-person case, where only the suit plays.
        client.field_1690.method_31043(class_5498.field_26665);

        // A start at 0.25 s is tick 5 at 20 ticks per second, which is why the pose is compared
        // with kick sampled at 5.
        AnimationManager.triggerAnimation(server, "kick", b -> b.time(0.25f));
        drain();
        assertEquals(1, layers(stack).size());
        assertEquals(kick.sample("rightLeg.pitch", 5), stack.get("rightLeg.pitch", 0, 0), 1e-6, "started at 0.25 s = tick 5");
        assertEquals("kick", armorTriggered(client.field_1724));

        String uuid = server.method_5667().toString();
        // Both packets must be ignored: one names an animation that does not exist, the other
        // names a random player.
        for (S2CAnimPacket ignored : List.of(packet(uuid, "nope", false, 1, false, 0, 0), packet(UUID.randomUUID().toString(), "kick", false, 1, false, 0, 0))) {
            ThematicNetwork.THEMATIC_NETWORK.serverHandle(server).send(ignored);
        }
        // Sent after the ignored packets, so one drain covers all three; only this removal changes
        // the stack.
        ThematicNetwork.THEMATIC_NETWORK.serverHandle(server).send(packet(uuid, "kick", true, 1, false, 0, 0));
        drain();
        assertEquals(0, layers(stack).size(), "unknown name and player add nothing; the removal removes the layer");

        client.field_1690.method_31043(class_5498.field_26664);
        AnimationManager.triggerAnimation(server, "stomp", b -> { });
        drain();
        assertEquals("stomp", armorTriggered(client.field_1724), "first person: the suit plays it");
        assertEquals(0, layers(stack).size(), "first person: no body layer");
    }

    @Test
    void registryFindsTheSampleAnimation() throws Exception {
        Launcher.boot();
        assertTrue(AnimationPacketHandler.getAnimation("kick").hasTrack("rightLeg.pitch"));
        // An unknown name gives null rather than an exception, which the "nope" packet above
        // depends on.
        assertNull(AnimationPacketHandler.getAnimation("nope"));
    }

    @Test
    void modifiersFollowThePacket() throws Exception {
        Launcher.boot();
        KeyframeAnimation kick = AnimationPacketHandler.getAnimation("kick");
        // Speed 1, no mirroring and zero fades add no modifiers.
        ModifierLayer<?> none = AnimationPacketHandler.applyModifiers(new KeyframeAnimationPlayer(kick, 0), packet("u", "kick", false, 1, false, 0, 0));
        assertEquals(0, none.size());

        // Speed 2 alone adds one modifier; one tick then advances the animation two ticks, to
        // sample 2.
        ModifierLayer<?> speed = AnimationPacketHandler.applyModifiers(new KeyframeAnimationPlayer(kick, 0), packet("u", "kick", false, 2, false, 0, 0));
        assertEquals(1, speed.size());
        speed.tick();
        assertEquals(kick.sample("rightLeg.pitch", 2), speed.get("rightLeg.pitch", 0, 0), 1e-6, "two ticks per tick");

        // Speed, mirroring, fade-in and fade-out each add one modifier, so there are four.
        ModifierLayer<?> all = AnimationPacketHandler.applyModifiers(new KeyframeAnimationPlayer(kick, 0), packet("u", "kick", false, 2, true, 4, 4));
        assertEquals(4, all.size());
        // Before the first tick the fade-in weight is zero, so the pose passed in from below (0.3)
        // comes back unchanged.
        assertEquals(0.3f, all.get("leftLeg.pitch", 0, 0.3f), 1e-6, "fade-in starts from the pose below");
        all.tick();
        all.tick();
        // Two ticks at speed 2 reach tick 4; mirroring makes leftLeg report the rightLeg track.
        assertEquals(kick.sample("rightLeg.pitch", 4), all.get("leftLeg.pitch", 0, 0.3f), 1e-6, "faded in and mirrored");
        // The animation ends during these ticks, but the 4-tick fade-out keeps the layer active
        // until the next tick.
        for (int i = 0; i < 5; i++) all.tick();
        assertTrue(all.isActive(), "the ended animation is still fading out");
        all.tick();
        assertFalse(all.isActive());
    }
}
