// Stand-in for Minecraft (the host game): only what the mod calls. Vanilla sound events (the ids are the stand-in's own).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15082 = class_3414.method_47908(new class_2960("field_15082"));
    public static final class_3414 field_15131 = class_3414.method_47908(new class_2960("field_15131"));
    public static final class_3414 field_19344 = class_3414.method_47908(new class_2960("field_19344"));
    public static final class_3414 field_27853 = class_3414.method_47908(new class_2960("field_27853"));
    public static final class_3414 field_15152 = class_3414.method_47908(new class_2960("field_15152"));
    public static final class_3414 field_15016 = class_3414.method_47908(new class_2960("field_15016"));
}
