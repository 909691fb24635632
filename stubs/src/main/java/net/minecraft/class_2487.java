// Stand-in for Minecraft (the host game): only what the mod calls. NBT compound: named values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public Set<String> method_10541() {
        return values.keySet();
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public int method_10550(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void method_10544(String key, long value) {
        values.put(key, value);
    }

    public long method_10537(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    public float method_10583(String key) {
        return values.get(key) instanceof Number n ? n.floatValue() : 0f;
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    /**
     * A boolean is stored as a Boolean, not as the game's numeric byte tag, so method_10550 reads
     * it as 0 here and method_10577 gives false for a stored int 1.
     */
    public boolean method_10577(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public class_2520 method_10566(String key, class_2520 value) {
        return (class_2520) values.put(key, value);
    }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2487 c ? c.method_10553() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }

    /** Whether key holds a value of the NBT type id: 8 string, 10 compound, 99 any number (others are not kept apart here). */
    public boolean method_10573(String key, int type) {
        Object value = values.get(key);
        // Type ids other than 8, 10 and 99, such as 3 for int, always give false here, where the
        // game matches each tag type; booleans also fail 99 here.
        return type == 8 ? value instanceof String : type == 10 ? value instanceof class_2487 : type == 99 && value instanceof Number;
    }

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    /** Stand-in: the JSON form a packet buffer carries (binary NBT in the game). */
    com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        values.forEach((key, value) -> json.add(key, value instanceof class_2487 c ? c.toJson() : GSON.toJsonTree(value)));
        return json;
    }

    static class_2487 fromJson(com.google.gson.JsonObject json) {
        class_2487 tag = new class_2487();
        json.entrySet().forEach(e -> {
            com.google.gson.JsonElement v = e.getValue();
            tag.values.put(e.getKey(), v.isJsonObject() ? fromJson(v.getAsJsonObject()) : v.getAsJsonPrimitive().isBoolean() ? v.getAsBoolean()
                    : v.getAsJsonPrimitive().isString() ? v.getAsString() : v.getAsNumber());
        });
        return tag;
    }
}
