package com.elrelin.melbenex.model.helper;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one process-wide BehaviorSubject instance, created once at class load and shared by every
 * caller.
 */
public final class RxBehavior {
    @NotNull
    public static final RxBehavior INSTANCE = new RxBehavior();

    @NotNull
    private static final BehaviorSubject<Object> behavior;

    private RxBehavior() {
    }

    static {
        BehaviorSubject<Object> subject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create<Any>()");
        behavior = subject;
    }

    @NotNull
    public final BehaviorSubject<Object> getBehavior() {
        return behavior;
    }
}
