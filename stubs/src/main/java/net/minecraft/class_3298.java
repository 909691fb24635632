// Stand-in for Minecraft (the host game): only what the mod calls. Resource: one file of a resource pack.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_3298 {
    private final Path path;

    public class_3298(Path path) {
        this.path = path;
    }

    public BufferedReader method_43039() throws IOException {
        return Files.newBufferedReader(path, StandardCharsets.UTF_8);
    }
}
