// Stand-in for Minecraft (the host game): only what the mod calls. Loot manager: the loot tables by id (the host loads them from data packs).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_60 implements class_8489 {
    private final Map<class_2960, class_52> tables = new HashMap<>();

    @Override
    public class_52 getLootTable(class_2960 id) {
        return tables.getOrDefault(id, class_52.field_948);
    }

    /** Stand-in: a loaded loot table. */
    public void put(class_2960 id, class_52 table) {
        tables.put(id, table);
    }
}
