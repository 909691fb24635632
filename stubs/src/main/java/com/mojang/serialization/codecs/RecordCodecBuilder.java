// Stand-in for DataFixerUpper (the host's codec library): only what the mod calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function7;
import com.mojang.datafixers.util.Function8;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One field of a record (its map codec and the getter that reads it from the record), or, once
 * built by {@code group(...).apply(...)}, the whole record.
 * <pre>RecordCodecBuilder.create(i -> i.group(a.fieldOf("a").forGetter(R::a), ...).apply(i, R::new))</pre>
 */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.codec;
    }

    private <T> DataResult<F> decodeField(DynamicOps<T> ops, Map<String, T> input) {
        return codec.decode(ops, input);
    }

    private <T> DataResult<Map<String, T>> encodeField(O record, DynamicOps<T> ops, Map<String, T> prefix) {
        return codec.encode(getter.apply(record), ops, prefix);
    }

    /** Decodes every field in order (the first error wins), then builds the record; encodes every field. */
    private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        MapCodec<O> whole = new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> value = fields.get(i).decodeField(ops, input);
                    if (value.isError()) {
                        String text = value.error().get().message();
                        return DataResult.error(() -> text);
                    }
                    values[i] = value.result().orElse(null);
                }
                return DataResult.success(constructor.apply(values));
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> prefix) {
                DataResult<Map<String, T>> result = DataResult.success(prefix);
                for (RecordCodecBuilder<O, ?> field : fields) {
                    result = result.flatMap(map -> field.encodeField(input, ops, map));
                    if (result.isError()) {
                        return result;
                    }
                }
                return result;
            }
        };
        return new RecordCodecBuilder<>(Function.identity(), whole);
    }

    @SuppressWarnings("unchecked")
    private static <X> X cast(Object value) {
        return (X) value;
    }

    /** Handed to the builder function of {@link #create}: groups the fields. */
    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(List.of(f1));
        }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(List.of(f1, f2));
        }

        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new P3<>(List.of(f1, f2, f3));
        }

        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(List.of(f1, f2, f3, f4));
        }

        public <F1, F2, F3, F4, F5> P5<O, F1, F2, F3, F4, F5> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5) {
            return new P5<>(List.of(f1, f2, f3, f4, f5));
        }

        public <F1, F2, F3, F4, F5, F6> P6<O, F1, F2, F3, F4, F5, F6> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6) {
            return new P6<>(List.of(f1, f2, f3, f4, f5, f6));
        }

        public <F1, F2, F3, F4, F5, F6, F7> P7<O, F1, F2, F3, F4, F5, F6, F7> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6, RecordCodecBuilder<O, F7> f7) {
            return new P7<>(List.of(f1, f2, f3, f4, f5, f6, f7));
        }

        public <F1, F2, F3, F4, F5, F6, F7, F8> P8<O, F1, F2, F3, F4, F5, F6, F7, F8> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6, RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8) {
            return new P8<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8));
        }
    }

    public static final class P1<O, F1> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P1(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> function) {
            return build(fields, v -> function.apply(cast(v[0])));
        }
    }

    public static final class P2<O, F1, F2> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P2(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> function) {
            return build(fields, v -> function.apply(cast(v[0]), cast(v[1])));
        }
    }

    public static final class P3<O, F1, F2, F3> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P3(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> function) {
            return build(fields, v -> function.apply(cast(v[0]), cast(v[1]), cast(v[2])));
        }
    }

    public static final class P4<O, F1, F2, F3, F4> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P4(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> function) {
            return build(fields, v -> function.apply(cast(v[0]), cast(v[1]), cast(v[2]), cast(v[3])));
        }
    }

    public static final class P5<O, F1, F2, F3, F4, F5> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P5(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function5<F1, F2, F3, F4, F5, O> function) {
            return build(fields, v -> function.apply(cast(v[0]), cast(v[1]), cast(v[2]), cast(v[3]), cast(v[4])));
        }
    }

    public static final class P6<O, F1, F2, F3, F4, F5, F6> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P6(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function6<F1, F2, F3, F4, F5, F6, O> function) {
            return build(fields, v -> function.apply(cast(v[0]), cast(v[1]), cast(v[2]), cast(v[3]), cast(v[4]), cast(v[5])));
        }
    }

    public static final class P7<O, F1, F2, F3, F4, F5, F6, F7> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P7(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function7<F1, F2, F3, F4, F5, F6, F7, O> function) {
            return build(fields, v -> function.apply(cast(v[0]), cast(v[1]), cast(v[2]), cast(v[3]), cast(v[4]), cast(v[5]), cast(v[6])));
        }
    }

    public static final class P8<O, F1, F2, F3, F4, F5, F6, F7, F8> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P8(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function8<F1, F2, F3, F4, F5, F6, F7, F8, O> function) {
            return build(fields, v -> function.apply(cast(v[0]), cast(v[1]), cast(v[2]), cast(v[3]), cast(v[4]), cast(v[5]), cast(v[6]), cast(v[7])));
        }
    }
}
