// Stand-in for Minecraft (the host game): only what the mod calls. Memory types of a brain (field_18445: walk target, field_18446: look target).
package net.minecraft;

public class class_4140<U> {
    public static final class_4140<class_4142> field_18445 = new class_4140<>();
    public static final class_4140<class_4115> field_18446 = new class_4140<>();
}
