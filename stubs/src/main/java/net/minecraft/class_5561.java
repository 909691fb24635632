// Stand-in for Minecraft (the host game): only what the mod calls. Viewer-count manager: opens on the first viewer, closes on the last, recounts on a scheduled tick.
package net.minecraft;

public abstract class class_5561 {
    private int viewerCount;

    protected abstract void method_31681(class_1937 world, class_2338 pos, class_2680 state);

    protected abstract void method_31683(class_1937 world, class_2338 pos, class_2680 state);

    protected abstract void method_31682(class_1937 world, class_2338 pos, class_2680 state, int oldViewerCount, int newViewerCount);

    protected abstract boolean method_31679(class_1657 player);

    public void method_31684(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        int old = viewerCount++;
        if (old == 0) {
            method_31681(world, pos, state);
            world.method_39279(pos, state.method_26204(), 5);
        }
        method_31682(world, pos, state, old, viewerCount);
    }

    public void method_31685(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        int old = viewerCount--;
        if (viewerCount == 0) method_31683(world, pos, state);
        method_31682(world, pos, state, old, viewerCount);
    }

    /** Counts the players within five blocks who view this container. */
    public void method_31686(class_1937 world, class_2338 pos, class_2680 state) {
        int count = world.method_8390(class_1657.class, new class_238(pos).method_1014(5.0), this::method_31679).size();
        int old = viewerCount;
        if (old != count) {
            viewerCount = count;
            if (count > 0 && old == 0) method_31681(world, pos, state);
            else if (count == 0) method_31683(world, pos, state);
            method_31682(world, pos, state, old, count);
        }
        if (count > 0) world.method_39279(pos, state.method_26204(), 5);
    }
}
