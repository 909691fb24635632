// Stand-in for Minecraft (the host game): only what the mod calls. Screen-handler factory.
package net.minecraft;

public interface class_1270 {
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
