// Stand-in for Minecraft (the host game): only what the mod calls. Scoreboard: named objectives,
// each holding an integer score per score holder (a player name or any other name).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new HashMap<>();
    private final Map<String, Map<class_266, class_267>> scores = new LinkedHashMap<>();

    /** The objective with this name, or null. */
    public class_266 method_1170(String name) {
        return objectives.get(name);
    }

    /** Adds an objective; a name already taken is an error. */
    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        }
        class_266 objective = new class_266(this, name, criterion, displayName, renderType);
        objectives.put(name, objective);
        return objective;
    }

    public boolean method_1183(String holder, class_266 objective) {
        Map<class_266, class_267> held = scores.get(holder);
        return held != null && held.containsKey(objective);
    }

    /** The holder's score in the objective, created at 0 when missing. */
    public class_267 method_1180(String holder, class_266 objective) {
        return scores.computeIfAbsent(holder, h -> new LinkedHashMap<>())
                .computeIfAbsent(objective, o -> new class_267(this, o, holder));
    }

    /** Every score held in the objective. */
    public Collection<class_267> method_1184(class_266 objective) {
        List<class_267> found = new ArrayList<>();
        for (Map<class_266, class_267> held : scores.values()) {
            class_267 score = held.get(objective);
            if (score != null) found.add(score);
        }
        return found;
    }

    /** Removes the holder's score in the objective, or all its scores when the objective is null. */
    public void method_1155(String holder, class_266 objective) {
        Map<class_266, class_267> held = scores.get(holder);
        if (held == null) return;
        if (objective == null) held.clear();
        else held.remove(objective);
        if (held.isEmpty()) scores.remove(holder);
    }
}
