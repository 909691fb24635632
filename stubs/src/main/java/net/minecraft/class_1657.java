// Stand-in for Minecraft (the host game): only what the mod calls. Player.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    protected final String name;

    protected class_1657(class_1937 world, String name) {
        super(null, world);
        this.name = name;
        // As an offline-mode profile: the same name is the same player on client and server.
        this.uuid = java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }
}
