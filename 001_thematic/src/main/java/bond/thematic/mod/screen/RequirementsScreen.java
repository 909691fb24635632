/*
 * Shown when a server reports what a player lacks to join, listing the missing or mismatched mods
 * with the required version and the missing packs. A Disconnect button always appears. When the
 * current server matches one of two hosts and packs are missing, a second button downloads each
 * missing pack and then closes the screen. The layout is computed from fixed offsets, growing
 * downward as the lists get longer.
 */
package bond.thematic.mod.screen;

import bond.thematic.api.network.packet.S2CJoinRequirements;
import bond.thematic.api.registries.armors.PackManager;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_642;

public class RequirementsScreen extends class_437 {
    private final List<S2CJoinRequirements.RequiredItem> missingMods;
    private final List<S2CJoinRequirements.RequiredItem> missingPacks;
    private final boolean isOfficialServer;

    public RequirementsScreen(List<S2CJoinRequirements.RequiredItem> missingMods, List<S2CJoinRequirements.RequiredItem> missingPacks) {
        super(class_2561.method_43470("Missing Requirements"));
        this.missingMods = missingMods;
        this.missingPacks = missingPacks;

        class_642 serverData = class_310.method_1551().method_1558();
        // Worked out once in the constructor; true only when current server data exists and its
        // field_3761 equals one of the two host strings, ignoring case.
        this.isOfficialServer = serverData != null && (serverData.field_3761.equalsIgnoreCase("modserver.example") || serverData.field_3761.equalsIgnoreCase("localhost"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Buttons are 200 wide, centred, and start 40 pixels below the middle of the screen.
        int x = this.field_22789 / 2 - 100;
        int y = this.field_22790 / 2 + 40;

        if (isOfficialServer && !missingPacks.isEmpty()) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("§aAuto-Install Packs & Rejoin"), b -> {
                for (S2CJoinRequirements.RequiredItem pack : missingPacks) {
                    String url = pack.downloadUrl();
                    // A pack sent without a download link gets one built from its id.
                    if (url == null || url.isEmpty()) {
                        url = "https://modserver.example/packs/" + pack.id() + ".zip";
                    }
                    // The downloads run one after another inside the click callback, before the
                    // two calls that follow.
                    PackManager.downloadPack(url, pack.id());
                }
                class_310.method_1551().method_1521();
                method_25419();
            }).method_46434(x, y, 200, 20).method_46431());
            // Moves Disconnect down by the 20-pixel button height plus a 4-pixel gap.
            y += 24;
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Disconnect"), b -> {
            // The world is disconnected only if one is loaded; the screen is cleared either way.
            if (this.field_22787 != null && this.field_22787.field_1687 != null) {
                this.field_22787.field_1687.method_8525();
            }
            this.field_22787.method_1507(null);
        }).method_46434(x, y, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_25300(this.field_22793, "§c§lMIssing Requirements to Join", this.field_22789 / 2, 20, 0xFFFFFF);

        // Lines stack from y 50: each header adds 12, each entry 10, with a 10 gap between
        // sections; two missing mods put the pack header at y 92.
        int y = 50;
        if (!missingMods.isEmpty()) {
            context.method_25303(this.field_22793, "§6Missing/Mismatched Mods:", 20, y, 0xFFFFFF);
            y += 12;
            for (S2CJoinRequirements.RequiredItem mod : missingMods) {
                // Each mod line shows the version the server asks for next to the mod's id.
                context.method_25303(this.field_22793, "§7- " + mod.id() + " (Required: " + mod.version() + ")", 30, y, 0xFFFFFF);
                y += 10;
            }
        }

        y += 10;
        if (!missingPacks.isEmpty()) {
            context.method_25303(this.field_22793, "§6Missing Hero Packs:", 20, y, 0xFFFFFF);
            y += 12;
            for (S2CJoinRequirements.RequiredItem pack : missingPacks) {
                context.method_25303(this.field_22793, "§7- " + pack.id(), 30, y, 0xFFFFFF);
                y += 10;
            }
        }
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
