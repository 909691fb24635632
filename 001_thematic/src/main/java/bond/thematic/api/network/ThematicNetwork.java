package bond.thematic.api.network;

import bond.thematic.api.lib.network.PacketChannel;
import bond.thematic.api.network.packet.C2SAbility;
import bond.thematic.api.network.packet.C2SToggleOption;
import bond.thematic.api.network.packet.S2CAnimPacket;
import bond.thematic.api.registries.data.flight.FlightComponent;

import net.minecraft.class_2960;

/**
 * The mod's channel and the handlers of its messages.
 */
public final class ThematicNetwork {
    public static final PacketChannel THEMATIC_NETWORK = new PacketChannel(new class_2960("thematic", "main"));

    private ThematicNetwork() {
    }

    /** Registers the server handlers; called at start. */
    public static void init() {
        THEMATIC_NETWORK.registerServerbound(C2SAbility.class, C2SAbility::handle);
        THEMATIC_NETWORK.registerServerbound(C2SToggleOption.class, C2SToggleOption::handle);
        THEMATIC_NETWORK.registerServerbound(FlightComponent.TargetTilt.class, FlightComponent.TargetTilt::handle);
    }

    /** Registers the client handlers; called at client start. */
    public static void initClient() {
        THEMATIC_NETWORK.registerClientbound(S2CAnimPacket.class, AnimationPacketHandler::handlePacket);
    }
}
