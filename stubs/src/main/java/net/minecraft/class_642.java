// Stand-in for Minecraft (the host game): only what the mod calls. Server entry: a name and an address.
package net.minecraft;

public class class_642 {
    public String field_3761;

    public class_642(String name, String address, boolean local) {
        this.field_3761 = address;
    }
}
