// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// GEO_GSON reads the "animations" object of a Bedrock animation file into BakedAnimations:
// "animation_length" in seconds, "loop" (true, "loop", "hold_on_last_frame"), and per bone the
// "rotation"/"position"/"scale" channels, each a constant [x, y, z] or a map of time in seconds to
// [x, y, z] (or to {"vector": [x, y, z]} / {"post": [x, y, z]}). Each keyframe lasts the ticks since
// the one before; rotations become radians, x and y negated.
package software.bernie.geckolib.util;

import com.eliotlash.mclib.math.IValue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.keyframe.BoneAnimation;
import software.bernie.geckolib.core.keyframe.Keyframe;
import software.bernie.geckolib.core.keyframe.KeyframeStack;
import software.bernie.geckolib.loading.object.BakedAnimations;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns animation files into BakedAnimations using only constant numbers. No Molang, easing, or
 * sound, particle and instruction keyframes are read, unlike GeckoLib, whose adapter parses all of
 * these.
 */
public final class JsonUtil {
    public static final Gson GEO_GSON = new GsonBuilder()
            .registerTypeAdapter(BakedAnimations.class, (JsonDeserializer<BakedAnimations>) (json, type, context) -> bake(json.getAsJsonObject()))
            .create();

    private JsonUtil() {
    }

    private static BakedAnimations bake(JsonObject animations) {
        Map<String, Animation> baked = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : animations.entrySet()) {
            JsonObject json = entry.getValue().getAsJsonObject();
            List<BoneAnimation> bones = new ArrayList<>();
            if (json.has("bones")) {
                for (Map.Entry<String, JsonElement> bone : json.getAsJsonObject("bones").entrySet()) {
                    JsonObject channels = bone.getValue().getAsJsonObject();
                    bones.add(new BoneAnimation(bone.getKey(), stack(channels.get("rotation"), true),
                            stack(channels.get("position"), false), stack(channels.get("scale"), false)));
                }
            }
            // A missing animation_length gives 0 here, whereas GeckoLib works the length out from
            // the bones' keyframes.
            baked.put(entry.getKey(), new Animation(entry.getKey(),
                    json.has("animation_length") ? json.get("animation_length").getAsDouble() * 20 : 0,
                    loopType(json.get("loop")), bones.toArray(BoneAnimation[]::new), new Animation.Keyframes()));
        }
        return new BakedAnimations(baked);
    }

    private static Animation.LoopType loopType(JsonElement loop) {
        if (loop == null) return Animation.LoopType.PLAY_ONCE;
        String value = loop.getAsString();
        return value.equals("true") || value.equals("loop") ? Animation.LoopType.LOOP
                : value.equals("hold_on_last_frame") ? Animation.LoopType.HOLD_ON_LAST_FRAME : Animation.LoopType.PLAY_ONCE;
    }

    private static KeyframeStack<Keyframe<IValue>> stack(JsonElement channel, boolean rotation) {
        List<List<Keyframe<IValue>>> axes = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        if (channel != null && channel.isJsonArray()) {
            addFrame(axes, 0, channel, rotation);
        } else if (channel != null) {
            for (Map.Entry<String, JsonElement> frame : channel.getAsJsonObject().entrySet()) {
                JsonElement value = frame.getValue();
                if (value.isJsonObject()) value = value.getAsJsonObject().has("vector") ? value.getAsJsonObject().get("vector") : value.getAsJsonObject().get("post");
                addFrame(axes, Double.parseDouble(frame.getKey()) * 20, value, rotation);
            }
        }
        return new KeyframeStack<>(axes.get(0), axes.get(1), axes.get(2));
    }

    private static void addFrame(List<List<Keyframe<IValue>>> axes, double tick, JsonElement vector, boolean rotation) {
        for (int axis = 0; axis < 3; axis++) {
            List<Keyframe<IValue>> frames = axes.get(axis);
            double value = vector.getAsJsonArray().get(axis).getAsDouble();
            double baked = rotation ? Math.toRadians(axis < 2 ? -value : value) : value;
            IValue end = () -> baked;
            frames.add(new Keyframe<>(tick - frames.stream().mapToDouble(Keyframe::length).sum(),
                    frames.isEmpty() ? end : frames.get(frames.size() - 1).endValue(), end, null, List.of()));
        }
    }
}
