/*
 * Extends a request-manager class from the com.bumptech.glide package so that the builders it
 * hands out are AppRequestBuilder objects. Options objects it passes upward in X are built on
 * AppRequestOptions. t is the only method here that constructs a builder directly. The other
 * builder-returning methods call super and narrow its result with a cast, which succeeds only when
 * super hands back an AppRequestBuilder. The manager-returning methods narrow their result the
 * same way so that calls on the manager chain.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.m_2;

import h0.j_2;
import h0.NonNull;
import h0.Nullable;
import h0.s0_2;
import h0.u_2;

import i7.l_2;
import i7.r_2;

import java.io.File;
import java.net.URL;

import l7.h_2;
import l7.i_2;

public class AppRequestManager extends m_2 {

    public AppRequestManager(@NonNull com.bumptech.glide.c_2 glide,
                             @NonNull l_2 lifecycle,
                             @NonNull r_2 treeNode,
                             @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * An AppRequestOptions is passed up as given. Any other options object is first applied with c
     * onto a freshly created AppRequestOptions, and the result of that call is what super
     * receives.
     */
    @Override
    public void X(@NonNull i_2 toSet) {
        if (toSet instanceof AppRequestOptions) {
            super.X(toSet);
        } else {
            super.X(new AppRequestOptions().c(toSet));
        }
    }

    @NonNull
    @Override
    public AppRequestManager r(h_2<Object> toAdd) {
        return (AppRequestManager) super.r(toAdd);
    }

    /**
     * The synchronized modifier is not inherited by overriding methods in Java, so it is restated
     * here to keep this call locked on the manager; V below repeats it for the same reason.
     */
    @NonNull
    @Override
    public synchronized AppRequestManager s(
            @NonNull i_2 options) {
        return (AppRequestManager) super.s(options);
    }

    /**
     * Creates the builder itself instead of calling super, passing the inherited fields c and d as
     * the first and fourth constructor arguments. Their positions match the constructor's glide
     * and context parameters.
     */
    @j_2
    @NonNull
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> t(
            @NonNull Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(c, this, resourceClass, d);
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<Bitmap> u() {
        return (AppRequestBuilder<Bitmap>) super.u();
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> v() {
        return (AppRequestBuilder<Drawable>) super.v();
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<File> w() {
        return (AppRequestBuilder<File>) super.w();
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<g7.c_2> x() {
        return (AppRequestBuilder<g7.c_2>) super.x();
    }

    /**
     * Returns a File-typed builder for the given model, which may be null; B below returns the
     * same type without taking a model.
     */
    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<File> A(@Nullable Object model) {
        return (AppRequestBuilder<File>) super.A(model);
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<File> B() {
        return (AppRequestBuilder<File>) super.B();
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> g(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.g(bitmap);
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> f(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.f(drawable);
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> b(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.b(uri);
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> e(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.e(file);
    }

    /**
     * Accepts a boxed Integer, so null can be forwarded; the result is cast to a Drawable-typed
     * builder like the other model overloads.
     */
    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> l(@Nullable @s0_2 @u_2 Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.l(resourceId);
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> k(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.k(model);
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> q(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.q(string);
    }

    @Deprecated
    @j_2
    @Override
    public AppRequestBuilder<Drawable> a(@Nullable URL url) {
        return (AppRequestBuilder<Drawable>) super.a(url);
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> d(@Nullable byte[] model) {
        return (AppRequestBuilder<Drawable>) super.d(model);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager V(@NonNull i_2 options) {
        return (AppRequestManager) super.V(options);
    }
}
