/*
 * Replaces the title screen's normal button row. When ThematicClient.missingPacks is set, the row
 * becomes a warning title, a message, an update-or-restart button driven by PackwizVerify, and a
 * button that clears the flag and reopens the title screen. Otherwise, with customJoinButton on,
 * it becomes a singleplayer button, a direct-join server button and an other button.
 * Thematic.joiningOfficialServer is reset on every build and set only by the server button.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.util.PackwizVerify;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.ThematicClient;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_4749;
import net.minecraft.class_500;
import net.minecraft.class_5250;
import net.minecraft.class_526;
import net.minecraft.class_639;
import net.minecraft.class_642;
import net.minecraft.class_7842;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value= EnvType.CLIENT)
@Mixin(class_442.class)
public abstract class TitleScreenMixin extends class_437 {

    protected TitleScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(at = @At("HEAD"), method = "initWidgetsNormal", cancellable = true)
    protected void thematic$customButtons(int y, int spacingY, CallbackInfo ci) {
        // Resetting here means the flag stays true only for a join started from this screen's
        // server button.
        Thematic.joiningOfficialServer = false;

        if (ThematicClient.missingPacks) {
            ci.cancel();
            // startY is a quarter of field_22790 plus 48. The title sits 30 above it, the message
            // 10 above, and the two buttons 20 and 45 below, each centred by taking half its width
            // off half of field_22789.
            int startY = field_22790 / 4 + 48;

            class_7842 titleWidget = new class_7842(class_2561.method_43471("thematic.missing_packs.title").method_27695(class_124.field_1061, class_124.field_1067), field_22793);
            titleWidget.method_46421(field_22789 / 2 - titleWidget.method_25368() / 2);
            titleWidget.method_46419(startY - 30);
            method_37063(titleWidget);

            class_7842 messageWidget = new class_7842(class_2561.method_43471("thematic.missing_packs.message"), field_22793);
            messageWidget.method_46421(field_22789 / 2 - messageWidget.method_25368() / 2);
            messageWidget.method_46419(startY - 10);
            method_37063(messageWidget);

            // After a successful update has set updatedPacks, this button's label and action both
            // switch to exiting the application instead of updating again.
            method_37063(class_4185.method_46430(ThematicClient.updatedPacks ? class_2561.method_43471("thematic.missing_packs.restart") : class_2561.method_43471("thematic.missing_packs.button"), button -> {
                if (ThematicClient.updatedPacks) {
                    PackwizVerify.exitApplication();
                    return;
                }
                // The button is disabled while the update runs, so a second click cannot start
                // another one. Status text and the final result are applied through
                // field_22787.execute, so the widget changes run on that executor and not on
                // whatever thread calls back.
                button.field_22763 = false;
                CompletableFuture<Integer> future = PackwizVerify.startUpdate("https://modpack.example/pack/master/pack.toml",
                        status -> field_22787.execute(() -> button.method_25355(class_2561.method_30163(status))));
                future.thenAccept(code -> field_22787.execute(() -> {
                    // Exit code 0 marks success and re-enables the button as a restart; any other
                    // code re-enables it as a retry.
                    if (code == 0) {
                        ThematicClient.updatedPacks = true;
                        button.method_25355(class_2561.method_43471("thematic.missing_packs.restart"));
                        button.field_22763 = true;
                    } else {
                        button.method_25355(class_2561.method_30163("Failed - Retry?"));
                        button.field_22763 = true;
                    }
                }));
            }).method_46434(field_22789 / 2 - 100, startY + 20, 200, 20).method_46431());

            method_37063(class_4185.method_46430(class_2561.method_43471("gui.toTitle"), button -> {
                // Clearing missingPacks before opening a fresh title screen makes the next
                // initWidgetsNormal fall through to the normal buttons.
                ThematicClient.missingPacks = false;
                field_22787.method_1507(new class_442());
            }).method_46434(field_22789 / 2 - 100, startY + 45, 200, 20).method_46431());
            return;
        }

        // With the config off, the vanilla widgets are built unchanged, and the
        // joiningOfficialServer reset above has still happened.
        if (!Thematic.config.customJoinButton()) return;

        ci.cancel();
        if (this.field_22787 == null) return;

        //Singleplayer button
        this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.singleplayer"), button -> {
            this.field_22787.method_1507(new class_526(this));
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());

        //Multiplayer button
        class_5250 message = class_2561.method_43471("menu.server");
        class_642 serverInfo = new class_642("Thematic Server", "game-server.example", false);
        Optional<ModContainer> container = FabricLoader.getInstance().getModContainer("thematic");
        // A version string containing -a and a development environment each switch both the label
        // and the target to the development server, with identical values.
        boolean isAlpha = container.get().getMetadata().getVersion().getFriendlyString().contains("-a");
        if (isAlpha) {
            message = class_2561.method_43471("menu.development");
            serverInfo = new class_642("Development Server", "203.0.113.10:25530", false);
        } else if (FabricLoader.getInstance().isDevelopmentEnvironment()) {
            message = class_2561.method_43471("menu.development");
            serverInfo = new class_642("Development Server", "203.0.113.10:25530", false);
        }
        final class_642 finalServerInfo = serverInfo;

        this.method_37063(class_4185.method_46430(message, button -> {
            Thematic.joiningOfficialServer = true;
            // The flag is set before the connection call, so it is already true when that call
            // runs.
            class_412.method_36877(this, this.field_22787, class_639.method_2950(finalServerInfo.field_3761), finalServerInfo, false);
        }).method_46434(this.field_22789 / 2 - 100, y + spacingY, 200, 20).method_46431());

        //Other button
        this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.other"), button -> {
            // The client option field_21840 selects class_500 when true and class_4749 otherwise;
            // both get this screen as their parent.
            class_437 screen = this.field_22787.field_1690.field_21840 ? new class_500(this) : new class_4749(this);
            this.field_22787.method_1507(screen);
        }).method_46434(this.field_22789 / 2 - 100, y + spacingY * 2, 200, 20).method_46431());
    }
}
