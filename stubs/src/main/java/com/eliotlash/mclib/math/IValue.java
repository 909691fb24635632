// Stand-in for MCLib's math (bundled with GeckoLib, the host's animation library): only what the mod calls. A computed or stored value.
package com.eliotlash.mclib.math;

public interface IValue {
    double get();
}
