package com.elrelin.melbenex.model.helper;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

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
        behavior = BehaviorSubject.create();
    }

    @NotNull
    public final BehaviorSubject<Object> getBehavior() {
        return behavior;
    }
}
