/*
 * Registers fourteen entity types as the static fields initialize. The nine mobs go in one spawn
 * group, and the shield, the fire breath and the three projectiles go in another. The eight gun
 * criminals are gathered into CRIMINALS. init must run after class loading; it gives the grundy
 * its own attribute set and every type in CRIMINALS the gun-criminal set. The five remaining types
 * get no attributes there.
 */
package bond.thematic.mod.entity;

import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.mod.entity.living.CapShieldEntity;
import bond.thematic.mod.entity.living.FireBreathEntity;
import bond.thematic.mod.entity.living.GrenadeAbstractEntity;
import bond.thematic.mod.entity.living.GrundyEntity;
import bond.thematic.mod.entity.living.MissileEntity;
import bond.thematic.mod.entity.living.criminal.AbstractGunCriminalEntity;
import bond.thematic.mod.entity.living.criminal.GrenadeLauncherCriminalEntity;
import bond.thematic.mod.entity.living.criminal.LMGCriminalEntity;
import bond.thematic.mod.entity.living.criminal.PistolCriminalEntity;
import bond.thematic.mod.entity.living.criminal.RifleCriminalEntity;
import bond.thematic.mod.entity.living.criminal.RocketLauncherCriminalEntity;
import bond.thematic.mod.entity.living.criminal.SMGCriminalEntity;
import bond.thematic.mod.entity.living.criminal.ShotgunCriminalEntity;
import bond.thematic.mod.entity.living.criminal.SniperCriminalEntity;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The mod's entity types, registered under thematic:<name> when the class loads; init registers
 * the mobs' attributes.
 */
public final class ThematicEntities {
    /**
     * The grundy's constructor takes only the world, so this factory drops the type. The other
     * factories take the type and world just as the builder passes them.
     */
    public static final class_1299<GrundyEntity> GRUNDY_ENTITY_TYPE = register("grundy", (type, world) -> new GrundyEntity(world), class_1311.field_6302);
    public static final class_1299<PistolCriminalEntity> PISTOL_CRIMINAL = register("pistol_criminal", PistolCriminalEntity::new, class_1311.field_6302);
    public static final class_1299<RifleCriminalEntity> RIFLE_CRIMINAL = register("rifle_criminal", RifleCriminalEntity::new, class_1311.field_6302);
    public static final class_1299<SMGCriminalEntity> SMG_CRIMINAL = register("smg_criminal", SMGCriminalEntity::new, class_1311.field_6302);
    public static final class_1299<ShotgunCriminalEntity> SHOTGUN_CRIMINAL = register("shotgun_criminal", ShotgunCriminalEntity::new, class_1311.field_6302);
    public static final class_1299<LMGCriminalEntity> LMG_CRIMINAL = register("lmg_criminal", LMGCriminalEntity::new, class_1311.field_6302);
    public static final class_1299<SniperCriminalEntity> SNIPER_CRIMINAL = register("sniper_criminal", SniperCriminalEntity::new, class_1311.field_6302);
    public static final class_1299<GrenadeLauncherCriminalEntity> GRENADE_LAUNCHER_CRIMINAL = register("grenade_launcher_criminal", GrenadeLauncherCriminalEntity::new, class_1311.field_6302);
    public static final class_1299<RocketLauncherCriminalEntity> ROCKET_LAUNCHER_CRIMINAL = register("rocket_launcher_criminal", RocketLauncherCriminalEntity::new, class_1311.field_6302);
    /**
     * Neither these five nor any type after them is given attributes in init.
     */
    public static final class_1299<CapShieldEntity> CAP_SHIELD = register("cap_shield", CapShieldEntity::new, class_1311.field_17715);
    public static final class_1299<FireBreathEntity> FIRE_BREATH_ENTITY_TYPE = register("fire_breath", FireBreathEntity::new, class_1311.field_17715);
    public static final class_1299<ThematicPersistentProjectileEntity> BULLET = register("bullet", ThematicPersistentProjectileEntity::new, class_1311.field_17715);
    public static final class_1299<GrenadeAbstractEntity> GRENADE = register("grenade", GrenadeAbstractEntity::new, class_1311.field_17715);
    public static final class_1299<MissileEntity> MISSILE = register("missile", MissileEntity::new, class_1311.field_17715);

    /**
     * The list cannot be changed, and it is built only after the eight criminal fields above
     * because static fields initialize in declaration order. A new criminal type that is not added
     * here gets no attributes.
     */
    public static final List<class_1299<? extends AbstractGunCriminalEntity>> CRIMINALS = List.of(PISTOL_CRIMINAL, RIFLE_CRIMINAL,
            SMG_CRIMINAL, SHOTGUN_CRIMINAL, LMG_CRIMINAL, SNIPER_CRIMINAL, GRENADE_LAUNCHER_CRIMINAL, ROCKET_LAUNCHER_CRIMINAL);

    /**
     * A holder of static fields only; it is never instantiated.
     */
    private ThematicEntities() {
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_4049<T> factory, class_1311 group) {
        class_2960 id = class_2960.method_43902("thematic", name);
        // The builder gets the id's text form, thematic:<name>. The registry call returns the
        // built type, which the field then holds.
        return class_2378.method_10230(class_7923.field_41177, id, class_1299.class_1300.method_5903(factory, group).method_5905(id.toString()));
    }

    public static void init() {
        // The grundy uses an attribute set of its own. The criminals instead share the base human
        // set with an 80-block follow range.
        FabricDefaultAttributeRegistry.register(GRUNDY_ENTITY_TYPE, GrundyEntity.createGrundyAttributes());
        // Builds a new attribute set for each type, in list order, so only the types in CRIMINALS
        // are covered.
        for (class_1299<? extends AbstractGunCriminalEntity> type : CRIMINALS) {
            FabricDefaultAttributeRegistry.register(type, AbstractGunCriminalEntity.createGunCriminalAttributes());
        }
    }
}
