// Stand-in for Minecraft (the host game): only what the mod calls. Vanilla sounds the mod plays;
// which host sounds they are is not shown by the mod, so their ids are the field names.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15016 = class_3414.method_47908(new class_2960("field_15016"));
}
