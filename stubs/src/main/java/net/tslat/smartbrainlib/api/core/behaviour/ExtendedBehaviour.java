// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// A behaviour: starts when its conditions hold, runs for its runtime (one tick unless told) while it
// should keep running, then stops.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_1309;
import net.minecraft.class_4097;

public abstract class ExtendedBehaviour<E extends class_1309> extends class_4097<E> {
    private Predicate<E> startCondition = entity -> true;
    private Consumer<E> whenStarting = entity -> {
    };
    private Function<E, Integer> runtime = entity -> 0;
    private boolean running;
    private int remaining;

    public ExtendedBehaviour<E> startCondition(Predicate<E> predicate) {
        startCondition = predicate;
        return this;
    }

    public ExtendedBehaviour<E> whenStarting(Consumer<E> callback) {
        whenStarting = callback;
        return this;
    }

    public ExtendedBehaviour<E> runFor(Function<E, Integer> ticks) {
        runtime = ticks;
        return this;
    }

    /**
     * SmartBrainLib also passes the server world here.
     */
    protected boolean checkExtraStartConditions(E entity) {
        return true;
    }

    protected void start(E entity) {
    }

    protected void tick(E entity) {
    }

    protected void stop(E entity) {
    }

    protected boolean shouldKeepRunning(E entity) {
        return true;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * The library's tryStart also takes the world and the game time; this stub's takes only the
     * entity.
     */
    public boolean tryStart(E entity) {
        if (!startCondition.test(entity) || !checkExtraStartConditions(entity)) return false;
        running = true;
        remaining = runtime.apply(entity);
        whenStarting.accept(entity);
        start(entity);
        if (remaining <= 0 || !shouldKeepRunning(entity)) doStop(entity);
        return true;
    }

    public void tickOrStop(E entity) {
        if (--remaining > 0 && shouldKeepRunning(entity)) tick(entity);
        else doStop(entity);
    }

    public void doStop(E entity) {
        running = false;
        stop(entity);
    }
}
