package bond.thematic.api.core.data.gson;

import bond.thematic.api.core.data.KeyframeAnimation;

import com.eliotlash.mclib.math.IValue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.keyframe.BoneAnimation;
import software.bernie.geckolib.core.keyframe.Keyframe;
import software.bernie.geckolib.core.keyframe.KeyframeStack;
import software.bernie.geckolib.loading.object.BakedAnimations;
import software.bernie.geckolib.util.JsonUtil;

/**
 * Reads player animations from the Bedrock animation files GeckoLib reads, so one file can drive
 * both the suit and the body. Each entry of "animations" becomes one animation named by its key
 * (extraData "name"). A bone is a body part; an "armor" prefix is dropped (armorRightLeg moves
 * rightLeg). GeckoLib gives rotations in radians with x and y negated; they become pitch/yaw/roll
 * with those signs undone, positions x/y/z. A keyframe's time is the sum of the lengths up to it.
 */
public class AnimationSerializing {
    private static final String[] ROTATION_AXES = {"pitch", "yaw", "roll"};
    private static final String[] POSITION_AXES = {"x", "y", "z"};

    public static List<KeyframeAnimation> deserializeAnimation(Reader reader) {
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        BakedAnimations baked = JsonUtil.GEO_GSON.fromJson(json.get("animations"), BakedAnimations.class);
        List<KeyframeAnimation> result = new ArrayList<>();
        for (Animation animation : baked.animations().values()) {
            KeyframeAnimation keyframes = new KeyframeAnimation((int) Math.ceil(animation.length()),
                    animation.loopType() == Animation.LoopType.LOOP);
            keyframes.extraData.put("name", animation.name());
            for (BoneAnimation bone : animation.boneAnimations()) {
                String part = bone.boneName().startsWith("armor") && bone.boneName().length() > 5
                        ? Character.toLowerCase(bone.boneName().charAt(5)) + bone.boneName().substring(6)
                        : bone.boneName();
                addStack(keyframes, part, ROTATION_AXES, bone.rotationKeyFrames(), -1);
                addStack(keyframes, part, POSITION_AXES, bone.positionKeyFrames(), 1);
            }
            result.add(keyframes);
        }
        return result;
    }

    /** xySign multiplies the x and y values. */
    private static void addStack(KeyframeAnimation animation, String part, String[] axes, KeyframeStack<Keyframe<IValue>> stack, float xySign) {
        List<List<Keyframe<IValue>>> perAxis = List.of(stack.xKeyframes(), stack.yKeyframes(), stack.zKeyframes());
        for (int axis = 0; axis < 3; axis++) {
            double time = 0;
            for (Keyframe<IValue> frame : perAxis.get(axis)) {
                time += frame.length();
                animation.addKeyFrame(part + "." + axes[axis], (float) time, (float) frame.endValue().get() * (axis < 2 ? xySign : 1));
            }
        }
    }
}
