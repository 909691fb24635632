// Stand-in for Minecraft (the host game): only what the mod calls. Mutable text.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class class_5250 implements class_2561 {
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();
    public final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    class_5250(String content) {
        this.content = content;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        for (class_124 format : formats) formatting.add(format);
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(content);
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    @Override
    public String toString() {
        // Gives plain text, unlike Minecraft, whose toString gives a debug form of content,
        // siblings and style.
        return getString();
    }
}
