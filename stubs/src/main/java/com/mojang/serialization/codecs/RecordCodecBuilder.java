// Stand-in for DataFixerUpper (the host's codec library): only what the mod calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function4;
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
 * built by {@code group(...).apply(...)} (through {@link Instance}), the whole record.
 * <pre>RecordCodecBuilder.create(i -> i.group(a.fieldOf("a").forGetter(R::a), ...).apply(i, R::new))</pre>
 */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    public static final class Mu<O> implements K1 {
    }

    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
        return cast(box);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return unbox(builder.apply(new Instance<>())).codec.codec();
    }

    private <T> DataResult<F> decodeField(DynamicOps<T> ops, Map<String, T> input) {
        return codec.decode(ops, input);
    }

    private <T> DataResult<Map<String, T>> encodeField(O record, DynamicOps<T> ops, Map<String, T> prefix) {
        return codec.encode(getter.apply(record), ops, prefix);
    }

    /** Decodes every field in order (the first error wins), then builds the value; encodes every field of the record written. */
    private static <O, R> RecordCodecBuilder<O, R> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], R> constructor) {
        MapCodec<R> whole = new MapCodec<>() {
            @Override
            public <T> DataResult<R> decode(DynamicOps<T> ops, Map<String, T> input) {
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
            public <T> DataResult<Map<String, T>> encode(R input, DynamicOps<T> ops, Map<String, T> prefix) {
                DataResult<Map<String, T>> result = DataResult.success(prefix);
                for (RecordCodecBuilder<O, ?> field : fields) {
                    result = result.flatMap(map -> field.encodeField(cast(input), ops, map));
                    if (result.isError()) {
                        return result;
                    }
                }
                return result;
            }
        };
        return new RecordCodecBuilder<>(o -> constructor.apply(fields.stream().map(f -> f.getter.apply(o)).toArray()), whole);
    }

    @SuppressWarnings("unchecked")
    private static <X> X cast(Object value) {
        return (X) value;
    }

    /** Handed to the builder function of {@link #create}: its group(...).apply(...) builds the record from its fields. */
    public static final class Instance<O> implements Applicative<RecordCodecBuilder.Mu<O>, Instance.Mu<O>> {
        private static final class Mu<O> implements Applicative.Mu {
        }

        @Override
        public <A> App<RecordCodecBuilder.Mu<O>, A> point(A a) {
            return build(List.of(), v -> a);
        }

        /**
         * This builder gives only point, ap2 and ap4, so records of two or four fields, while
         * DataFixerUpper's builder takes records of up to sixteen fields.
         */
        @Override
        public <A, B, R> App<RecordCodecBuilder.Mu<O>, R> ap2(App<RecordCodecBuilder.Mu<O>, BiFunction<A, B, R>> func, App<RecordCodecBuilder.Mu<O>, A> a, App<RecordCodecBuilder.Mu<O>, B> b) {
            return build(List.of(unbox(func), unbox(a), unbox(b)), v -> RecordCodecBuilder.<BiFunction<A, B, R>>cast(v[0]).apply(cast(v[1]), cast(v[2])));
        }

        @Override
        public <T1, T2, T3, T4, R> App<RecordCodecBuilder.Mu<O>, R> ap4(App<RecordCodecBuilder.Mu<O>, Function4<T1, T2, T3, T4, R>> func, App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4) {
            return build(List.of(unbox(func), unbox(t1), unbox(t2), unbox(t3), unbox(t4)), v -> RecordCodecBuilder.<Function4<T1, T2, T3, T4, R>>cast(v[0]).apply(cast(v[1]), cast(v[2]), cast(v[3]), cast(v[4])));
        }
    }
}
