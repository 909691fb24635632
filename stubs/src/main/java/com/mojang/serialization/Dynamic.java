// Stand-in for DataFixerUpper (the host's codec library): only what the mod calls. A value with the ops that read it.
package com.mojang.serialization;

public class Dynamic<T> {
}
