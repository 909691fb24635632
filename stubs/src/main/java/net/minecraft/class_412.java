// Stand-in for Minecraft (the host game): only what the mod calls. Connect screen: connecting makes the entry the client's current server and shows this screen.
package net.minecraft;

public class class_412 extends class_437 {
    private class_412() {
        super(class_2561.method_43471("connect.connecting"));
    }

    public static void method_36877(class_437 parent, class_310 client, class_639 address, class_642 info, boolean quickPlay) {
        client.method_1584(info);
        client.method_1507(new class_412());
    }
}
