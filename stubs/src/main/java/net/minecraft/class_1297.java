// Stand-in for Minecraft (the host game): only what the mod calls. Entity: position, velocity, box, age, removal; ticked by its world.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    protected final class_1299<?> type;
    protected class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    protected double x;
    protected double y;
    protected double z;
    protected class_243 velocity = class_243.field_1353;
    public int field_6012;
    private boolean removed;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        // Gives the type's id as literal text, where Minecraft gives the type's translatable name.
        return class_2561.method_43470(type == null ? getClass().getSimpleName() : type.toString());
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public float method_17681() {
        // Width 0.6 and height 1.8 are fixed for every entity; Minecraft takes them from the type.
        return 0.6f;
    }

    public float method_17682() {
        return 1.8f;
    }

    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    public float method_5739(class_1297 other) {
        return (float) method_19538().method_1022(other.method_19538());
    }

    public double method_5858(class_1297 other) {
        // Squares the float distance here; Minecraft sums the squared coordinate offsets in
        // doubles.
        double d = method_5739(other);
        return d * d;
    }

    /** Damage; plain entities take none. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** One game tick. */
    public void method_5773() {
        // Only the age advances here; Minecraft's entity tick also handles fire, water and
        // portals.
        field_6012++;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    private static int nextId;
    /**
     * Ids come from a plain static counter, where Minecraft uses an atomic one.
     */
    private int id = ++nextId;
    protected final class_5819 field_5974 = class_5819.method_43047();
    public boolean field_6007;
    public boolean field_6037;
    protected boolean onGround;
    private boolean noGravity;
    private int fireTicks;

    private float yaw;

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    /** The horizontal direction nearest the yaw: 0 south, 90 west, 180 north, 270 east. */
    public class_2350 method_5735() {
        class_2350[] horizontal = {class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034};
        return horizontal[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public class_1937 method_5770() {
        return world;
    }

    public float method_5751() {
        return method_17682() * 0.85f;
    }

    public class_243 method_33571() {
        return new class_243(x, y + method_5751(), z);
    }

    public void method_23327(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public void method_5762(double x, double y, double z) {
        method_18799(velocity.method_1031(x, y, z));
        field_6007 = true;
    }

    /** Whether it stands in water (the stand-in's only fluid). */
    public boolean method_5799() {
        // Checks only the water block at the feet; Minecraft tests the bounding box against water
        // fluid, waterlogged blocks included.
        return world.method_8320(method_24515()).method_26204() == class_2246.field_10382;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5740() {
        return noGravity;
    }

    public void method_20803(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public int method_20802() {
        return fireTicks;
    }

    public boolean method_5809() {
        return fireTicks > 0 && !method_5753();
    }

    public boolean method_5753() {
        return false;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_8396(null, method_24515(), sound, class_3419.field_15251, volume, pitch);
    }

    /** Drops the stack as an item entity here; null for an empty stack. */
    public class_1542 method_5775(class_1799 stack) {
        // The item entity gets no pickup delay here, unlike Minecraft's default.
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(world, x, y, z, stack);
        world.method_8649(item);
        return item;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    public class_2561 method_5476() {
        return method_5477();
    }

    /** A player starts tracking this entity (the stand-in's server world: on sharing the world). */
    public void method_5837(class_3222 player) {
    }

    public void method_5742(class_3222 player) {
    }

    public void method_5652(class_2487 nbt) {
    }

    public void method_5749(class_2487 nbt) {
    }

    /** Whether others push it; pushing is not simulated here. */
    public boolean method_5810() {
        return false;
    }

    /** The name the scoreboard knows it by. */
    public String method_5820() {
        return uuid.toString();
    }

    public class_270 method_5781() {
        return world.method_8428().method_1164(method_5820());
    }

    public boolean method_5722(class_1297 other) {
        class_270 team = method_5781();
        return team != null && team.method_1206(other.method_5781());
    }

    /** The height at this fraction of the entity's height. */
    public double method_23323(double heightScale) {
        return y + method_17682() * heightScale;
    }
}
