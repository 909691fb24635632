// Stand-in for DataFixerUpper (the host's codec library): only what the mod calls.
package com.mojang.datafixers.kinds;

/** A type constructor (its witness type), as in App. */
public interface K1 {
}
