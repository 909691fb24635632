// Stand-in for the host's resource packs: the assets/ folders of every classpath root (directories
// and jars) form the one resource pack.
package host;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Lists every regular file under assets/<namespace>/<startingPath> in each classpath root holding
 * an assets folder, keyed by that namespace and the file's path below the namespace folder, in id
 * order; a later root's file replaces an earlier one with the same id.
 */
public final class ClasspathResources implements class_3300 {
    public static final ClasspathResources INSTANCE = new ClasspathResources();

    @Override
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(ClasspathResources.class.getClassLoader().getResources("assets"))) {
                for (Path namespace : list(root(url.toURI()))) {
                    Path start = namespace.resolve(startingPath);
                    if (!Files.isDirectory(start)) continue;
                    try (Stream<Path> files = Files.walk(start)) {
                        files.filter(Files::isRegularFile).forEach(file -> {
                            class_2960 id = new class_2960(namespace.getFileName().toString().replace("/", ""),
                                    namespace.relativize(file).toString().replace('\\', '/'));
                            if (allowedPathPredicate.test(id)) found.put(id, new class_3298(file));
                        });
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not list resources under " + startingPath, e);
        }
        return found;
    }

    private static Path root(URI uri) throws IOException {
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException e) {
                // opened by an earlier listing
            }
        }
        return Path.of(uri);
    }

    private static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> entries = Files.list(dir)) {
            return entries.filter(Files::isDirectory).toList();
        }
    }
}
