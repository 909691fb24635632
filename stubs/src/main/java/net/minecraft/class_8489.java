// Stand-in for Minecraft (the host game): only what the mod calls. Loot data lookup: a loot table by id (the empty table when unknown).
package net.minecraft;

public interface class_8489 {
    class_52 getLootTable(class_2960 id);
}
