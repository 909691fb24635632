// Stand-in for DataFixerUpper (the host's codec library): only what the mod calls.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

/** How codecs read and write one serialized form T (strings, numbers, lists, string-keyed maps). */
public interface DynamicOps<T> {
    T empty();

    T createString(String value);

    DataResult<String> getStringValue(T input);

    T createNumeric(Number value);

    DataResult<Number> getNumberValue(T input);

    T createList(List<T> elements);

    DataResult<List<T>> getList(T input);

    /** Builds a map value; entries keep their order. */
    T createMap(Map<String, T> entries);

    /** The entries of a map value, in order; entries holding empty() are left out. */
    DataResult<Map<String, T>> getMap(T input);
}
