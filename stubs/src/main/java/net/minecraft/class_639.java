// Stand-in for Minecraft (the host game): only what the mod calls. Server address: host and port (25565 when none is given).
package net.minecraft;

public record class_639(String method_2952, int method_2954) {
    public static class_639 method_2950(String address) {
        int colon = address.lastIndexOf(':');
        if (colon < 0) return new class_639(address, 25565);
        return new class_639(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }
}
