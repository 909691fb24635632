// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
