/*
 * Drives the title screen with the mod's button code on a client run. The tests cover the
 * missing-packs screen, its update and restart buttons, and the custom join buttons. Title runs
 * only the mixin's button method, so the screen holds just what that method adds. Tests read the
 * drawn text keys and click at their centre. standin() serves the pack downloads the update button
 * makes.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.util.PackwizVerify;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.ThematicClient;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_412;
import net.minecraft.class_442;
import net.minecraft.class_526;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import static bond.thematic.ScreenRun.*;
import static org.junit.jupiter.api.Assertions.*;

class TitleScreenMixinTest {
    /** The title screen with the mixin's code at the head of building its buttons (the host applies no mixins). */
    static class Title extends TitleScreenMixin {
        Title() {
            super(class_2561.method_43471("narrator.screen.title"));
        }

        @Override
        protected void method_25426() {
            // The CallbackInfo is named after the injected method and is cancellable, as the
            // mixin's injection point expects.
            thematic$customButtons(field_22790 / 4 + 48, 24, new CallbackInfo("initWidgetsNormal", true));
        }
    }

    @Test
    void missingGunPacksAtStartAreInstalledByTheUpdateButton() throws Exception {
        Path game = FabricLoader.getInstance().getGameDir();
        // With the pointblank folder removed before boot, the start-up check finds the packs
        // missing.
        delete(game.resolve("pointblank"));
        standin();
        Launcher.boot();
        assertTrue(ThematicClient.missingPacks, "PointBlank is installed and run/pointblank holds no zip");

        // Opening the screen shows the missing-packs message and a back-to-title button.
        run(() -> CLIENT.method_1507(new Title()));
        assertTrue(texts().containsAll(List.of("thematic.missing_packs.title", "thematic.missing_packs.message", "gui.toTitle")));
        click("thematic.missing_packs.button");
        // The update finishes later, so the client is ticked until the restart text is drawn.
        tickUntil(() -> texts().contains("thematic.missing_packs.restart"));
        assertTrue(ThematicClient.updatedPacks);
        assertTrue(Files.isRegularFile(game.resolve("mods/alpha-lib-1.0.0.jar")), "CurseForge CDN file");
        assertTrue(Files.isRegularFile(game.resolve("mods/beta-tools-2.1.0.jar")), "Modrinth file");
        // One jar from each download source is now in mods, and the packwiz check passes.
        assertTrue(PackwizVerify.hasRequiredPacks(game));

        click("thematic.missing_packs.restart");
        assertFalse(CLIENT.isRunning(), "a second click closes the game");
        // Going back clears the missing flag and leaves the plain title screen open.
        click("gui.toTitle");
        assertFalse(ThematicClient.missingPacks);
        assertInstanceOf(class_442.class, CLIENT.field_1755);
    }

    @Test
    void customJoinButtonsConnectToTheServer() throws Exception {
        Launcher.boot();
        // The missing flag is cleared and customJoinButton is on, so the screen builds the set of
        // three join buttons.
        ThematicClient.missingPacks = false;
        Thematic.config.customJoinButton = true;
        Title title = new Title();
        run(() -> CLIENT.method_1507(title));
        assertEquals(List.of("menu.singleplayer", "menu.server", "menu.other"), texts());
        // The server button sets the joining flag, points the client at the configured address and
        // opens a class_412 screen.
        click("menu.server");
        assertTrue(Thematic.joiningOfficialServer);
        assertEquals("game-server.example", CLIENT.method_1558().field_3761);
        assertInstanceOf(class_412.class, CLIENT.field_1755);
        // Opening the same screen again rebuilds its buttons.
        run(() -> CLIENT.method_1507(title));
        assertFalse(Thematic.joiningOfficialServer, "cleared when the buttons are built again");
        // The singleplayer button opens a class_526 screen.
        click("menu.singleplayer");
        assertInstanceOf(class_526.class, CLIENT.field_1755);
    }
}
