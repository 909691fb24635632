package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.Thematic;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/**
 * The abilities by id. A suit that names an id gets its own ability made by the registered
 * factory, then configured with the suit's key, options and assets. A later registration under an
 * id replaces the earlier one, and suits remake their abilities on their next use.
 */
public final class AbilityRegistry {
    private static final Map<String, Function<AbilityCodec, ? extends ThematicAbility>> FACTORIES = new ConcurrentHashMap<>();
    private static final Map<String, ThematicAbility> ABILITIES = new ConcurrentHashMap<>();
    private static volatile int version;
    private static final Set<ThematicAbility> SERVER_EVENTS_RUN = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    private AbilityRegistry() {
    }

    public static void init() {
        register(new InvisibilityAbility("invisibility"));
        register(new WallRunAbility("wall_run"));
        ServerTickEvents.END_SERVER_TICK.register(WallRunAbility::tickServer);
        // The weapon whose hits count and the animation of the special, from the suit's options.
        register("passive_cycle", codec -> new PassiveCycleAbility(codec.id(),
                codec.options() == null ? null : codec.options().get("weapon"),
                codec.options() == null ? null : codec.options().get("comboAnim")));
        ServerLifecycleEvents.SERVER_STARTING.register(server -> runServerEvents());
    }

    /**
     * Runs serverEvents() of each ability the loaded suits hold, once per ability: those are the
     * abilities in play, each with its suit's options. Called at server start.
     */
    public static void runServerEvents() {
        for (ThematicArmor armor : ArmorRegistry.getArmors()) {
            for (ThematicAbility ability : armor.getAbilities()) {
                if (SERVER_EVENTS_RUN.add(ability)) ability.serverEvents();
            }
        }
    }

    /** Registers one ability; each suit naming it gets a copy. */
    public static <T extends ThematicAbility> T register(T ability) {
        register(ability.getId(), codec -> ability);
        return ability;
    }

    /**
     * Registers how the ability is made from what a suit says of it, for abilities built from a
     * suit's options. getAbility answers the one made from the bare id.
     */
    public static synchronized void register(String id, Function<AbilityCodec, ? extends ThematicAbility> factory) {
        if (FACTORIES.put(id, factory) != null) Thematic.LOGGER.debug("Ability {} registered again: the new one replaces it", id);
        ABILITIES.put(id, factory.apply(new AbilityCodec(id, null, null, null)));
        version++;
    }

    /** The registered ability, null when the id is unknown. */
    public static ThematicAbility getAbility(String id) {
        return id == null ? null : ABILITIES.get(id);
    }

    /** A suit's own ability for what the suit says of it; null when the id is unknown. */
    public static ThematicAbility create(AbilityCodec codec) {
        Function<AbilityCodec, ? extends ThematicAbility> factory = FACTORIES.get(codec.id());
        return factory == null ? null : factory.apply(codec).configured(codec);
    }

    /** Changes at each registration. */
    public static int version() {
        return version;
    }
}
