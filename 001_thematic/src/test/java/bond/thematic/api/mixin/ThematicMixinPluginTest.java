/*
 * Tests that the mixin plugin drops render mixins only when Sodium or Embeddium is present. Each
 * plugin comes from a new URLClassLoader over the classpath, with or without the test classes
 * folder. Because of this, its check for that class sees only the listed entries. The plugin is
 * called by reflection, because its class in that loader is not the one this test links against.
 */
package bond.thematic.api.mixin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ThematicMixinPluginTest {
    private static final String RENDER_MIXIN = "bond.thematic.api.mixin.render.ParticleBrightnessCacheMixin";
    private static final String OTHER_MIXIN = "bond.thematic.api.mixin.core.client.TitleScreenMixin";

    /** The plugin in a fresh class loader, with or without the test classes (which hold an Embeddium class). */
    private static Object plugin(boolean withEmbeddium) throws Exception {
        Path testClasses = Path.of(ThematicMixinPluginTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            // All entries are kept when withEmbeddium is set; otherwise only the entry equal to
            // this test's own code source is dropped, compared as absolute paths.
            if (withEmbeddium || !Path.of(entry).toAbsolutePath().equals(testClasses.toAbsolutePath())) {
                urls.add(toUrl(entry));
            }
        }
        // With the platform loader as parent, the application classpath is not consulted, so
        // classes come only from the listed URLs.
        ClassLoader loader = new URLClassLoader(urls.toArray(URL[]::new), ClassLoader.getPlatformClassLoader());
        // Loading by name gives the plugin's copy in the new loader, not the class imported here.
        return loader.loadClass(ThematicMixinPlugin.class.getName()).getDeclaredConstructor().newInstance();
    }

    private static URL toUrl(String entry) {
        try {
            return new File(entry).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean applies(Object plugin, String mixin) throws Exception {
        // "target" is any target class name; only the mixin name decides the answer here.
        return (boolean) plugin.getClass().getMethod("shouldApplyMixin", String.class, String.class).invoke(plugin, "target", mixin);
    }

    @Test
    void renderMixinsAreDroppedOnlyWithSodiumOrEmbeddium() throws Exception {
        Object plain = plugin(false);
        assertTrue(applies(plain, RENDER_MIXIN));
        assertTrue(applies(plain, OTHER_MIXIN));

        Object embeddium = plugin(true);
        // With the Embeddium class found, only the render mixin is dropped and the other still
        // applies.
        assertFalse(applies(embeddium, RENDER_MIXIN));
        assertTrue(applies(embeddium, OTHER_MIXIN));
    }
}
