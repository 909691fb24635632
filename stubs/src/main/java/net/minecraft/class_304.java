// Stand-in for Minecraft (the host game): only what the mod calls. Key binding: whether its key is down, and the presses not read yet.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
    }

    public String method_1431() {
        return translationKey;
    }

    public boolean method_1434() {
        return pressed;
    }

    /** Reads one press not read yet. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Stand-in run helper: the player puts the key down (one press) or lets it go. */
    public void press(boolean down) {
        if (down && !pressed) timesPressed++;
        pressed = down;
    }
}
