// Stand-in for Minecraft (the host game): only what the mod calls. Block that drops experience when mined.
package net.minecraft;

public class class_2431 extends class_2248 {
    private final class_6017 experience;

    public class_2431(class_4970.class_2251 settings, class_6017 experience) {
        super(settings);
        this.experience = experience;
    }

    @Override
    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
        if (dropExperience) method_9583(world, pos, experience.method_35008(world.field_9229));
    }
}
