// Stand-in for Minecraft (the host game): only what the mod calls. The local player of the client (ClientPlayerEntity).
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_1937 world, String name) {
        super(world, name);
    }

    public class_744 field_3913 = new class_744();
}
