// Stand-in for Fabric API (the host's event system): only what the mod calls.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
