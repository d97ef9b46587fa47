package com.elrelin.melbenex.model.helper;

import ec.b_2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one process-wide b_2 instance, created once at class load and shared by every caller.
 */
public final class RxBehavior {
    @NotNull
    public static final RxBehavior INSTANCE = new RxBehavior();

    @NotNull
    private static final b_2<Object> behavior;

    private RxBehavior() {
    }

    static {
        b_2<Object> subject = b_2.Q8();
        Intrinsics.checkNotNullExpressionValue(subject, "create<Any>()");
        behavior = subject;
    }

    @NotNull
    public final b_2<Object> getBehavior() {
        return behavior;
    }
}
