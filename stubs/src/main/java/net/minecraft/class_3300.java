// Stand-in for Minecraft (the host game): only what the mod calls. Resource manager.
package net.minecraft;

import java.util.Map;
import java.util.function.Predicate;

public interface class_3300 {
    /** Every resource under assets/<namespace>/<startingPath>/ whose id passes the filter, by id (namespace:startingPath/...). */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);
}
