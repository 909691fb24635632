package bond.thematic.api.core.data.gson;

import bond.thematic.api.core.data.KeyframeAnimation;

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
 * rightLeg). Rotation degrees become pitch/yaw/roll in radians, positions x/y/z.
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
                addStack(keyframes, part, ROTATION_AXES, bone.rotationKeyFrames(), (float) Math.PI / 180);
                addStack(keyframes, part, POSITION_AXES, bone.positionKeyFrames(), 1);
            }
            result.add(keyframes);
        }
        return result;
    }

    private static void addStack(KeyframeAnimation animation, String part, String[] axes, KeyframeStack stack, float scale) {
        List<List<Keyframe>> perAxis = List.of(stack.xKeyframes(), stack.yKeyframes(), stack.zKeyframes());
        for (int axis = 0; axis < 3; axis++) {
            for (Keyframe frame : perAxis.get(axis)) {
                animation.addKeyFrame(part + "." + axes[axis], (float) frame.time(), (float) frame.value() * scale);
            }
        }
    }
}
