// Stand-in for Minecraft (the host game): only what the mod calls. Player model: a biped model (thin and wide arms alike here).
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    public class_591(class_630 root, boolean thinArms) {
        super(root);
    }
}
