// Stand-in for DataFixerUpper (the host's codec library): only what the mod calls.
package com.mojang.datafixers.kinds;

import com.mojang.datafixers.util.Function4;

import java.util.function.BiFunction;

/** Puts a plain value into F, and applies a function in F to values in F. */
public interface Applicative<F extends K1, Mu extends Applicative.Mu> extends Functor<F, Mu> {
    interface Mu extends Functor.Mu {
    }

    <A> App<F, A> point(A a);

    <A, B, R> App<F, R> ap2(App<F, BiFunction<A, B, R>> func, App<F, A> a, App<F, B> b);

    <T1, T2, T3, T4, R> App<F, R> ap4(App<F, Function4<T1, T2, T3, T4, R>> func, App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4);
}
