// Stand-in for Minecraft (the host game): only what the mod calls. Scoreboard objective.
package net.minecraft;

public class class_266 {
    private final String name;

    public class_266(class_269 scoreboard, String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType) {
        this.name = name;
    }

}
