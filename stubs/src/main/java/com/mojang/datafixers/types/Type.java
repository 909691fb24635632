// Stand-in for DataFixerUpper (the host's data-fixing library): only what the mod calls. A data type a fixer knows.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
