package bond.thematic.api.registries.command;

import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;

/**
 * Registers the mod's commands whenever the server builds its command tree.
 */
public class CommandRegistry {
    private static boolean registered;

    /**
     * Registers once however often the mod is initialised.
     */
    public static synchronized void init() {
        if (registered) {
            return;
        }
        registered = true;
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                GoogleSheetsCommand.register(dispatcher));
    }

    /**
     * The ability options of the server the command runs on, or null when it is not running.
     */
    public static AbilityOptionsComponent getAbilityOptionsComponent(class_2168 source) {
        return AbilityOptionsComponent.get(source.method_9211());
    }
}
