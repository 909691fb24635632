// Stand-in for DataFixerUpper (the host's codec library): only what the mod calls.
package com.mojang.datafixers.kinds;

import com.mojang.datafixers.Products;

public interface Kind1<F extends K1, Mu extends Kind1.Mu> extends App<Mu, F> {
    interface Mu extends K1 {
    }

    default <T1, T2> Products.P2<F, T1, T2> group(App<F, T1> t1, App<F, T2> t2) {
        return new Products.P2<>(t1, t2);
    }

    default <T1, T2, T3, T4> Products.P4<F, T1, T2, T3, T4> group(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
        return new Products.P4<>(t1, t2, t3, t4);
    }
}
