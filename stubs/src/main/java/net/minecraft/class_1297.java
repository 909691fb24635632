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

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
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
        double d = method_5739(other);
        return d * d;
    }

    /** Damage; plain entities take none. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** One game tick. */
    public void method_5773() {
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

    protected boolean onGround;
    /** Stand-in: no scoreboard here, so an entity is on no team. */
    protected class_270 team;

    public boolean method_24828() {
        return onGround;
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

    public class_270 method_5781() {
        return team;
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
