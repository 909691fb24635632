// Stand-in for Minecraft (the host game): only what the mod calls. Item convertible: what has an item form.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
