package bond.thematic.api.network.packet;

import bond.thematic.api.lib.network.PacketChannel;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.registries.armors.PackManager;
import bond.thematic.mod.screen.RequirementsScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * Sent to a player who joins: the mods and hero packs this server runs. The client compares them
 * with its own and opens RequirementsScreen with what it lacks.
 */
public record S2CJoinRequirements(List<RequiredItem> mods, List<RequiredItem> packs) {
    // The loader's own entries; their versions differ between client and server by design.
    private static final Set<String> BUILTIN_MODS = Set.of("java", "minecraft", "fabricloader");

    /** A mod (id and version) or a hero pack (id = file name without ".zip"; version unused). */
    public record RequiredItem(String id, String version, String downloadUrl) {}

    /** Server, on join: sends the player what this server runs. */
    public static void onJoin(class_3244 handler, PacketSender sender, MinecraftServer server) {
        ThematicNetwork.THEMATIC_NETWORK.serverHandle(handler.field_14140).send(ofThisServer());
    }

    /** Client: opens RequirementsScreen with what this client lacks, if it lacks anything. */
    public static void handle(S2CJoinRequirements packet, PacketChannel.ClientAccess access) {
        List<RequiredItem> mods = packet.missingMods();
        List<RequiredItem> packs = packet.missingPacks();
        if (!mods.isEmpty() || !packs.isEmpty()) access.runtime().method_1507(new RequirementsScreen(mods, packs));
    }

    /** What this server runs: every loaded mod, and every enabled hero pack. */
    public static S2CJoinRequirements ofThisServer() {
        List<RequiredItem> mods = new ArrayList<>();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            String id = mod.getMetadata().getId();
            if (!BUILTIN_MODS.contains(id)) {
                mods.add(new RequiredItem(id, mod.getMetadata().getVersion().getFriendlyString(), null));
            }
        }
        List<RequiredItem> packs = new ArrayList<>();
        for (PackManager.LocalPackInfo pack : PackManager.getLocalPacks()) {
            if (pack.enabled()) packs.add(new RequiredItem(packId(pack.name()), null, null));
        }
        return new S2CJoinRequirements(mods, packs);
    }

    /** The mods this client lacks or runs at another version. */
    public List<RequiredItem> missingMods() {
        List<RequiredItem> missing = new ArrayList<>();
        for (RequiredItem mod : mods) {
            Optional<ModContainer> own = FabricLoader.getInstance().getModContainer(mod.id());
            if (own.isEmpty() || !own.get().getMetadata().getVersion().getFriendlyString().equals(mod.version())) {
                missing.add(mod);
            }
        }
        return missing;
    }

    /** The hero packs this client lacks (absent or disabled). */
    public List<RequiredItem> missingPacks() {
        List<String> enabled = new ArrayList<>();
        for (PackManager.LocalPackInfo pack : PackManager.getLocalPacks()) {
            if (pack.enabled()) enabled.add(packId(pack.name()));
        }
        List<RequiredItem> missing = new ArrayList<>();
        for (RequiredItem pack : packs) {
            if (!enabled.contains(pack.id())) missing.add(pack);
        }
        return missing;
    }

    private static String packId(String name) {
        return name.endsWith(".zip") ? name.substring(0, name.length() - ".zip".length()) : name;
    }
}
