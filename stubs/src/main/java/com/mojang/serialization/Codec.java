// Stand-in for DataFixerUpper (the host's codec library): only what the mod calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.PrimitiveCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/** Reads values of type A from, and writes them to, any serialized form given by a DynamicOps. */
public interface Codec<A> {
    /** Reads a value; the second half of the pair is what is left of the input (here always ops.empty()). */
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<String> read(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, String value) {
            return ops.createString(value);
        }
    };

    PrimitiveCodec<Float> FLOAT = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Float> read(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::floatValue);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, Float value) {
            return ops.createNumeric(value);
        }
    };

    static <E> Codec<List<E>> list(Codec<E> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<List<E>, T>> decode(DynamicOps<T> ops, T input) {
                // Reading stops at the first element that fails, and the error carries no partial
                // list. DataFixerUpper's list codec goes on through the remaining elements,
                // gathers their errors and keeps the elements that did read as a partial result.
                return ops.getList(input).flatMap(items -> {
                    List<E> out = new ArrayList<>(items.size());
                    for (int i = 0; i < items.size(); i++) {
                        DataResult<E> element = elementCodec.parse(ops, items.get(i));
                        if (element.isError()) {
                            String text = "Element " + i + ": " + element.error().get().message();
                            return DataResult.error(() -> text);
                        }
                        out.add(element.result().orElse(null));
                    }
                    return DataResult.success(Pair.of(Collections.unmodifiableList(out), ops.empty()));
                });
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<E> value) {
                List<T> out = new ArrayList<>(value.size());
                for (E element : value) {
                    DataResult<T> encoded = elementCodec.encodeStart(ops, element);
                    // Encoding also stops at the first element that fails, where DataFixerUpper
                    // gathers the errors of every element.
                    if (encoded.isError()) {
                        return encoded;
                    }
                    out.add(encoded.result().orElse(null));
                }
                return DataResult.success(ops.createList(out));
            }
        };
    }

    /** A map whose keys are written as strings (the key codec must read and write strings). */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
                // Reading stops at the first entry whose key or value fails, and no partial map is
                // kept. DataFixerUpper's map codec reads every entry and returns the ones that
                // succeed as a partial result.
                return ops.getMap(input).flatMap(entries -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    for (Map.Entry<String, T> entry : entries.entrySet()) {
                        DataResult<K> key = keyCodec.parse(ops, ops.createString(entry.getKey()));
                        DataResult<V> value = key.flatMap(k -> valueCodec.parse(ops, entry.getValue()));
                        if (value.isError()) {
                            String text = "Key " + entry.getKey() + ": " + value.error().get().message();
                            return DataResult.error(() -> text);
                        }
                        out.put(key.result().orElse(null), value.result().orElse(null));
                    }
                    return DataResult.success(Pair.of(Collections.unmodifiableMap(out), ops.empty()));
                });
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> value) {
                Map<String, T> out = new LinkedHashMap<>();
                for (Map.Entry<K, V> entry : value.entrySet()) {
                    DataResult<String> key = keyCodec.encodeStart(ops, entry.getKey()).flatMap(ops::getStringValue);
                    if (key.isError()) {
                        return DataResult.error(() -> "Bad map key: " + key.error().get().message());
                    }
                    DataResult<T> encoded = valueCodec.encodeStart(ops, entry.getValue());
                    if (encoded.isError()) {
                        return encoded;
                    }
                    out.put(key.result().orElse(null), encoded.result().orElse(null));
                }
                return DataResult.success(ops.createMap(out));
            }
        };
    }

    default Codec<List<A>> listOf() {
        return list(this);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).map(p -> Pair.of(to.apply(p.getFirst()), p.getSecond()));
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) {
                return self.encodeStart(ops, from.apply(value));
            }
        };
    }

    /** A required field of a map. */
    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this);
    }

    /** An optional field: absent (or null) reads as empty, empty is not written. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.optionalField(name, this);
    }

    /** An optional field: absent (or null) reads as the default, the default is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(
                o -> o.orElse(defaultValue),
                a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.ofNullable(a));
    }

    /** Like xmap, but reading may fail with the DataResult's error. */
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.<S, T>of(s, p.getSecond())));
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) {
                return self.encodeStart(ops, from.apply(value));
            }
        };
    }
}
