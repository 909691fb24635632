// Stand-in for Minecraft (the host game): only what the mod calls. Scoreboard: teams and who is in them (entities by their scoreboard name).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new HashMap<>();
    private final Map<String, class_268> teamsByMember = new HashMap<>();

    public class_268 method_1171(String name) {
        return teams.computeIfAbsent(name, class_268::new);
    }

    public boolean method_1172(String member, class_268 team) {
        teamsByMember.put(member, team);
        return true;
    }

    public class_268 method_1164(String member) {
        return teamsByMember.get(member);
    }
}
