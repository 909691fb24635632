// Stand-in for Minecraft (the host game): only what the mod calls. One holder's score in one objective.
package net.minecraft;

public class class_267 {
    private final String holder;
    private int score;

    public class_267(class_269 scoreboard, class_266 objective, String holder) {
        this.holder = holder;
    }

    public String method_1129() {
        return holder;
    }

    public int method_1126() {
        return score;
    }

    public void method_1128(int score) {
        this.score = score;
    }
}
