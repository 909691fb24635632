// Stand-in for Minecraft (the host game): only what the mod calls. Damage type (its key is all the stand-in uses).
package net.minecraft;

public final class class_8110 {
    private class_8110() {
    }
}
