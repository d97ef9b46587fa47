package com.lanbenix.billing.base;

import gb.f_2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Every callback does nothing beyond its null check, which throws on a null argument, so purchase
 * results and errors are dropped.
 */
public final class PurchaseObserver implements f_2 {
    @Override
    public void c(@NotNull hb.f_2 disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NotNull Throwable error) {
        Intrinsics.checkNotNullParameter(error, "e");
    }
}
