/*
 * Carves a small lake into a box 16 wide, 8 tall and 16 deep below the placement origin, using a
 * random union of ellipsoids recorded in a boolean mask. The generate method reads the origin,
 * world, random source and Config from the context and builds the mask. It then makes several
 * passes over the same box: a check pass that can return false before any block is written, a fill
 * pass, a barrier pass over cells next to the mask, and an ice pass when the fluid is water.
 * Config supplies the fluid provider and an unmodifiable barrier list, and register binds an
 * instance under the "thematic" namespace.
 */
package bond.thematic.mod.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_4651;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7923;

/**
 *
 *
 * <h2>Ooze Lake</h2>
 *
 * <pre>
 * 16×16×8 サブボックス内で
 *   1. ランダムな楕円体を重ねて湖の形をマスク（2048 要素の boolean 配列）に書き込む
 *   2. マスク外でマスクに ±X/±Y/±Z で隣接するセルを境界として調べ、
 *      水面以上に液体、水面未満に固体でも fluid でもないブロックがあれば中止
 *   3. マスク内のセルを水面未満は fluid、水面以上は cave air で置換
 *   4. 境界の固体ブロックを barriers で順番に置換（水面以上は 1/2 の確率）
 *   5. fluid が水なら、水面の高さで凍結するバイオームの位置を ice で上書き
 * </pre>
 *
 */
public class OozeLakeFeature extends class_3031<OozeLakeFeature.Config> {

    /**
     * Cells at or above the surface layer get this state in the fill pass, which also passes its
     * block to world.method_39279 with 0.
     */
    private static final class_2680 CAVE_AIR = class_2246.field_10543.method_9564();

    /**
     * 原点の引き下げ量（ワールド Y 単位）
     */
    private static final int Y_OFFSET = 4;

    /**
     * 16 × 8 × 16 = 2048 セルぶんのマスク
     */
    private static final int MASK_SIZE = 2048;

    /**
     * Together with ITERATION_BOUND, this gives iterations = random.method_43048(4) + 4
     * ellipsoids.
     */
    private static final int MIN_ITERATIONS = 4;
    /**
     * Also scales the radii: the X and Z radii are 2.0 plus 4 times a random factor, and the Y
     * radius is 1.5 plus 3 times one.
     */
    private static final int ITERATION_BOUND = 4;

    private static final int GRID_WIDTH = 16;
    private static final int GRID_HEIGHT = 8;

    /**
     * マスク Y=4 が水面
     */
    private static final int SURFACE_Y = 4;

    public OozeLakeFeature(Codec<Config> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<Config> context) {
        class_2338 origin = context.method_33655();
        class_5281 world = context.method_33652();
        class_5819 random = context.method_33654();
        Config config = context.method_33656();

        // The box is moved down by Y_OFFSET next, so the origin must sit more than that above
        // world.method_31607(); otherwise nothing is placed.
        if (origin.method_10264() <= world.method_31607() + Y_OFFSET) {
            return false;
        }

        // Because Y_OFFSET equals SURFACE_Y, mask layer 4 (the surface) lands at the origin's
        // original height.
        origin = origin.method_10087(Y_OFFSET);

        boolean[] mask = new boolean[MASK_SIZE];

        int iterations = random.method_43048(ITERATION_BOUND) + MIN_ITERATIONS;

        for (int i = 0; i < iterations; i++) {
            double radiusX = random.method_43058() * (float) ITERATION_BOUND + 2.0D;
            double radiusY = random.method_43058() * (float) (ITERATION_BOUND - 1) + 1.5D;
            double radiusZ = random.method_43058() * (float) ITERATION_BOUND + 2.0D;
            // Each radius is used as a diameter, because distances are divided by radius/2. For
            // example, with radiusX = 4.0 the center runs from 3.0 with factor 0 to 13.0 with
            // factor 1, so the half-axis of 2 stays between 1 and 15.
            double centerX = random.method_43058() * (GRID_WIDTH - radiusX - 2.0D) + 1.0D + radiusX / 2.0D;
            // With radiusY = 1.5 the center Y runs from 2.75 to 5.25, which is 2 + 0.75 up to 4 ×
            // 1 + 2 + 0.75.
            double centerY = random.method_43058() * (GRID_HEIGHT - radiusY - Y_OFFSET) + 2.0D + radiusY / 2.0D;
            double centerZ = random.method_43058() * (GRID_WIDTH - radiusZ - 2.0D) + 1.0D + radiusZ / 2.0D;

            // These loops skip the outer shell of the box (x and z from 1 to 14, y from 1 to 6),
            // so mask cells never touch the box edge and every boundary cell stays inside the box.
            for (int x = 1; x < GRID_WIDTH - 1; x++) {
                for (int z = 1; z < GRID_WIDTH - 1; z++) {
                    for (int y = 1; y < GRID_HEIGHT - 1; y++) {
                        double dx = (x - centerX) / (radiusX / 2.0D);
                        double dy = (y - centerY) / (radiusY / 2.0D);
                        double dz = (z - centerZ) / (radiusZ / 2.0D);

                        double distSq = dx * dx + dy * dy + dz * dz;

                        if (distSq < 1.0) {
                            // The layout is (x * 16 + z) * 8 + y. For example, x=1, z=2, y=3 gives
                            // 147, and the last cell (15, 15, 7) gives 2047.
                            mask[(x * GRID_WIDTH + z) * GRID_HEIGHT + y] = true;
                        }
                    }
                }
            }
        }

        // Sampled once at the shifted origin. The same state fills every cell below the surface
        // and is compared against in the check pass.
        class_2680 fluidState = config.fluid().method_23455(random, origin);

        for (int x = 0; x < GRID_WIDTH; x++) {
            for (int z = 0; z < GRID_WIDTH; z++) {
                for (int y = 0; y < GRID_HEIGHT; y++) {
                    if (!mask[(x * GRID_WIDTH + z) * GRID_HEIGHT + y]) {
                        // A boundary cell is unmasked and shares a face with a masked cell. Each
                        // bound test stops the lookup from leaving the array, for example x=15
                        // never reads x+1.
                        boolean isBoundary = x < GRID_WIDTH - 1 && mask[((x + 1) * GRID_WIDTH + z) * GRID_HEIGHT + y]
                                || x > 0 && mask[((x - 1) * GRID_WIDTH + z) * GRID_HEIGHT + y]
                                || z < GRID_WIDTH - 1 && mask[(x * GRID_WIDTH + (z + 1)) * GRID_HEIGHT + y]
                                || z > 0 && mask[(x * GRID_WIDTH + (z - 1)) * GRID_HEIGHT + y]
                                || y < GRID_HEIGHT - 1 && mask[(x * GRID_WIDTH + z) * GRID_HEIGHT + (y + 1)]
                                || y > 0 && mask[(x * GRID_WIDTH + z) * GRID_HEIGHT + (y - 1)];

                        if (isBoundary) {
                            class_2680 state = world.method_8320(origin.method_10069(x, y, z));

                            if (y >= SURFACE_Y && state.method_51176()) {
                                return false;
                            }

                            // A boundary cell that already holds exactly fluidState is accepted,
                            // so the same fluid can border the lake below the surface.
                            if (y < SURFACE_Y && !state.method_51367() && state != fluidState) {
                                return false;
                            }
                        }
                    }
                }
            }
        }

        for (int x = 0; x < GRID_WIDTH; x++) {
            for (int z = 0; z < GRID_WIDTH; z++) {
                for (int y = 0; y < GRID_HEIGHT; y++) {
                    if (mask[(x * GRID_WIDTH + z) * GRID_HEIGHT + y]) {
                        class_2338 pos = origin.method_10069(x, y, z);

                        // Mask cells whose block carries tag field_33757 keep their block and are
                        // skipped.
                        if (this.canReplace(world.method_8320(pos))) {
                            boolean isTop = y >= SURFACE_Y;

                            world.method_8652(pos, isTop ? CAVE_AIR : fluidState, 2);

                            if (isTop) {
                                world.method_39279(pos, CAVE_AIR.method_26204(), 0);
                            }

                            method_37256(world, pos);
                        }
                    }
                }
            }
        }

        List<class_2680> barriers = config.barriers();

        // An empty list skips the whole barrier pass.
        if (!barriers.isEmpty()) {
            // This index advances only when a barrier is actually placed, and it cycles through
            // the list. With 3 barriers, the fifth placement uses index 4 % 3 = 1.
            int barrierIndex = 0;

            for (int x = 0; x < GRID_WIDTH; x++) {
                for (int z = 0; z < GRID_WIDTH; z++) {
                    for (int y = 0; y < GRID_HEIGHT; y++) {
                        if (!mask[(x * GRID_WIDTH + z) * GRID_HEIGHT + y]) {
                            boolean isBoundary = x < GRID_WIDTH - 1 && mask[((x + 1) * GRID_WIDTH + z) * GRID_HEIGHT + y]
                                    || x > 0 && mask[((x - 1) * GRID_WIDTH + z) * GRID_HEIGHT + y]
                                    || z < GRID_WIDTH - 1 && mask[(x * GRID_WIDTH + (z + 1)) * GRID_HEIGHT + y]
                                    || z > 0 && mask[(x * GRID_WIDTH + (z - 1)) * GRID_HEIGHT + y]
                                    || y < GRID_HEIGHT - 1 && mask[(x * GRID_WIDTH + z) * GRID_HEIGHT + (y + 1)]
                                    || y > 0 && mask[(x * GRID_WIDTH + z) * GRID_HEIGHT + (y - 1)];

                            // Below the surface every boundary cell qualifies. At or above it, the
                            // coin flip is drawn only for those cells, because the || stops at the
                            // first true test.
                            if (isBoundary && (y < SURFACE_Y || random.method_43048(2) == 0)) {
                                class_2338 pos = origin.method_10069(x, y, z);
                                class_2680 state = world.method_8320(pos);

                                // Only cells where method_51367 is true and that lack tag
                                // field_33862 are replaced.
                                if (state.method_51367() && !state.method_26164(class_3481.field_33862)) {
                                    world.method_8652(pos, barriers.get(barrierIndex % barriers.size()), 2);
                                    method_37256(world, pos);
                                    barrierIndex++;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (fluidState.method_26227().method_15767(class_3486.field_15517)) {
            for (int x = 0; x < GRID_WIDTH; x++) {
                for (int z = 0; z < GRID_WIDTH; z++) {
                    // Only the surface layer is examined, one cell per column across all 256
                    // columns.
                    class_2338 pos = origin.method_10069(x, SURFACE_Y, z);

                    class_1959 biome = world.method_23753(pos).comp_349();
                    // Ice goes only where the biome's method_8685 check passes and canReplace
                    // allows the current block.
                    if (biome.method_8685(world, pos, false) && this.canReplace(world.method_8320(pos))) {
                        world.method_8652(pos, class_2246.field_10295.method_9564(), 2);
                    }
                }
            }
        }

        // Once the check pass succeeds the result is true, even if every mask cell was skipped by
        // canReplace.
        return true;
    }

    /**
     * The fill and ice passes use this to leave blocks tagged field_33757 untouched.
     */
    private boolean canReplace(class_2680 state) {
        return !state.method_26164(class_3481.field_33757);
    }

    public record Config(class_4651 fluid, List<class_2680> barriers) implements class_3037 {
        /**
         * A null fluid throws NullPointerException. A null barriers becomes an empty list, and
         * List.copyOf gives an unmodifiable copy that rejects null elements.
         */
        public Config {
            Objects.requireNonNull(fluid, "fluid must not be null");
            barriers = barriers != null ? List.copyOf(barriers) : List.of();
        }

        /**
         * Decoding requires both the "fluid" and the "barriers" fields.
         */
        public static final Codec<Config> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_4651.field_24937.fieldOf("fluid").forGetter(Config::fluid),
                class_2680.field_24734.listOf().fieldOf("barriers").forGetter(Config::barriers)
        ).apply(instance, Config::new));
    }

    public static void register() {
        // The feature is registered as thematic:lake_ooze in registry field_41144, with
        // Config.CODEC used to decode its config.
        class_2378.method_10230(class_7923.field_41144, class_2960.method_43902("thematic", "lake_ooze"), new OozeLakeFeature(Config.CODEC));
    }
}
