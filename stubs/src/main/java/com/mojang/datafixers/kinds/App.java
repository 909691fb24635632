// Stand-in for DataFixerUpper (the host's codec library): only what the mod calls.
package com.mojang.datafixers.kinds;

/** The type constructor F applied to A. */
public interface App<F extends K1, A> {
}
