// Stand-in for Minecraft (the host game): only what the mod calls. Projectile entity.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    private class_1297 owner;

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    public class_1297 method_24921() {
        return owner;
    }

    @Override
    public float method_17681() {
        return 0.25f;
    }

    @Override
    public float method_17682() {
        return 0.25f;
    }

    /** Dispatches a hit to the entity or block handler. */
    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 entityHit) method_7454(entityHit);
        else if (hit instanceof class_3965 blockHit && hit.method_17783() == class_239.class_240.field_1332) method_24920(blockHit);
    }

    protected void method_7454(class_3966 hit) {
    }

    protected void method_24920(class_3965 hit) {
    }

    /**
     * Stand-in: finds the first thing on this tick's path (a living entity whose box the path
     * enters, or a blocking block) and hands it to method_7488 from where the projectile stands;
     * then, unless removed, moves it by its velocity as the handler left it.
     */
    protected void moveAndCollide() {
        class_243 from = method_19538();
        class_239 hit = world.raycastBlocks(from, from.method_1019(method_18798()));
        class_243 end = hit.method_17784();
        if (hit.method_17783() == class_239.class_240.field_1333) hit = null;
        double nearest = end.method_1022(from);
        class_238 sweep = new class_238(from.field_1352, from.field_1351, from.field_1350, end.field_1352, end.field_1351, end.field_1350).method_1014(1.0);
        for (class_1309 entity : world.method_8390(class_1309.class, sweep, class_1297::method_5805)) {
            java.util.Optional<class_243> entry = entity.method_5829().method_1014(method_17681() / 2.0).method_992(from, end);
            if (entry.isPresent() && entry.get().method_1022(from) <= nearest) {
                nearest = entry.get().method_1022(from);
                hit = new class_3966(entity, entry.get());
            }
        }
        if (hit != null) method_7488(hit);
        if (!method_31481()) method_5814(x + method_18798().field_1352, y + method_18798().field_1351, z + method_18798().field_1350);
    }
}
