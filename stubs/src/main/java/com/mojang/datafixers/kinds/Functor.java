// Stand-in for DataFixerUpper (the host's codec library): only what the mod calls.
package com.mojang.datafixers.kinds;

public interface Functor<F extends K1, Mu extends Functor.Mu> extends Kind1<F, Mu> {
    interface Mu extends Kind1.Mu {
    }
}
