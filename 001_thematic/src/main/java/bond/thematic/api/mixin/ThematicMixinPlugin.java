/*
 * Gates mixins while Mixin loads them. shouldApplyMixin rejects every mixin class under the render
 * package once a Sodium or Embeddium client class is found, and lets all others through. The
 * detection runs once and is cached in static fields. The remaining hooks are left empty or return
 * null, which leaves the config's own defaults in effect.
 */
package bond.thematic.api.mixin;

import bond.thematic.mod.Thematic;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Mixin plugin that disables the render-package mixins
 * when Sodium/Embeddium is detected.
 */
public class ThematicMixinPlugin implements IMixinConfigPlugin {

    /**
     * The trailing dot restricts the prefix match to classes inside this package and its
     * subpackages.
     */
    private static final String RENDER_PACKAGE = "bond.thematic.api.mixin.render.";
    /**
     * Null means detection has not run yet. Once it is set, sodiumLoaded holds the cached answer.
     */
    private static Boolean sodiumChecked = null;
    private static boolean sodiumLoaded = false;

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // With Sodium or Embeddium present, every mixin in the render package is skipped, whatever
        // its target class.
        if (mixinClassName.startsWith(RENDER_PACKAGE)) {
            return !isSodiumLoaded();
        }
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    private static boolean isSodiumLoaded() {
        if (sodiumChecked == null) {
            sodiumLoaded = checkSodium();
            sodiumChecked = true;
        }
        return sodiumLoaded;
    }

    /**
     * Probes three client class names in turn and returns true at the first that loads. A missing
     * class throws ClassNotFoundException, which is caught, and the next name is tried.
     */
    private static boolean checkSodium() {
        try {
            Class.forName("net.caffeinemc.mods.sodium.client.SodiumClientMod");
            Thematic.LOGGER.info("Sodium detected — disabling Thematic particle rendering mixins for compatibility");
            return true;
        } catch (ClassNotFoundException ignored) {
            // Try older package name
        }
        try {
            Class.forName("me.jellysquid.mods.sodium.client.SodiumClientMod");
            Thematic.LOGGER.info("Sodium detected — disabling Thematic particle rendering mixins for compatibility");
            return true;
        } catch (ClassNotFoundException ignored) {
            // Try Embeddium
        }
        try {
            Class.forName("org.embeddedt.embeddium.client.EmbeddiumClientMod");
            Thematic.LOGGER.info("Embeddium detected — disabling Thematic particle rendering mixins for compatibility");
            return true;
        } catch (ClassNotFoundException ignored) {
        }
        // Reached only when none of the three classes can be found, so the render mixins stay
        // enabled.
        return false;
    }
}
