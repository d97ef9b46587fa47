/*
 * Extends a generic builder class from the com.bumptech.glide package and overrides its chainable
 * methods so that each one returns AppRequestBuilder<TranscodeType> instead of the superclass
 * type. Callers can then chain calls without casting. Every override except d1 calls the
 * same-named super method with its arguments unchanged. It then narrows the returned value with a
 * cast, so all settings live in the superclass and this class adds no fields. Instances come from
 * the four-argument constructor, which AppRequestManager.t uses, or from the two-argument
 * constructor, which d1 uses to switch the result type to File.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c7.o_2;

import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;
import com.bumptech.glide.n_2;

import h0.e0_2;
import h0.j_2;
import h0.NonNull;
import h0.Nullable;
import h0.s0_2;
import h0.u_2;
import h0.v_2;

import java.io.File;
import java.net.URL;
import java.util.List;

import l7.h_2;

/**
 * TranscodeType is the result type handed to the superclass unchanged; Cloneable is declared again
 * here and clone below narrows its result like the other overrides.
 */
public class AppRequestBuilder<TranscodeType> extends l_2<TranscodeType> implements Cloneable {

    /**
     * Passes all four arguments straight to the superclass; AppRequestManager.t calls this with
     * its inherited fields and the requested resource class.
     */
    public AppRequestBuilder(
            @NonNull com.bumptech.glide.c_2 glide,
            @NonNull m_2 requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Builds from an existing builder of any result type while fixing a new transcode class; d1
     * relies on this to turn the current builder into one producing File.
     */
    public AppRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull l_2<?> other) {
        super(transcodeClass, other);
    }

    /**
     * All overrides below follow one pattern: super returns the superclass type and the cast
     * narrows it. Because TranscodeType is erased, the JVM checks only the raw class
     * AppRequestBuilder, so the cast holds only when the object super returns is an
     * AppRequestBuilder, and a ClassCastException is thrown otherwise.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> w0(@u_2 int defaultPlaceholder) {
        return (AppRequestBuilder<TranscodeType>) super.w0(defaultPlaceholder);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> x0(@Nullable Drawable defaultPlaceholder) {
        return (AppRequestBuilder<TranscodeType>) super.x0(defaultPlaceholder);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> y0(@NonNull com.bumptech.glide.j_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.y0(priority);
    }

    @Override
    @j_2
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> D0(@NonNull s6.g_2<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.D0(option, value);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> E0(@NonNull s6.e_2 key) {
        return (AppRequestBuilder<TranscodeType>) super.E0(key);
    }

    /**
     * The sizeMultiplier parameter is annotated with the range 0.0 to 1.0, but nothing here checks
     * it; any float, for example 1.5, is forwarded to super as is.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> F0(@v_2(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.F0(sizeMultiplier);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> G0(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.G0(skipMemoryCache);
    }

    /**
     * Passes the listener through unchanged, including null as the annotation allows; m1 further
     * down takes the same listener type and forwards it the same way.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> S0(@Nullable h_2<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.S0(requestListener);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> H0(@Nullable Resources.Theme theme) {
        return (AppRequestBuilder<TranscodeType>) super.H0(theme);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> c(@NonNull l7.a_2<?> other) {
        return (AppRequestBuilder<TranscodeType>) super.c(other);
    }

    /**
     * Unlike F0 this float carries no range annotation, so the value reaches super without any
     * declared bound.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> C1(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.C1(sizeMultiplier);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> h() {
        return (AppRequestBuilder<TranscodeType>) super.h();
    }

    /**
     * Takes a single builder of the same result type, while E1 and F1 below take a list and
     * varargs of them; null is accepted for all three.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> D1(@Nullable l_2<TranscodeType> thumbnailRequest) {
        return (AppRequestBuilder<TranscodeType>) super.D1(thumbnailRequest);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> i() {
        return (AppRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> E1(@Nullable List<l_2<TranscodeType>> thumbnailRequests) {
        return (AppRequestBuilder<TranscodeType>) super.E1(thumbnailRequests);
    }

    @Override
    @SafeVarargs
    @j_2
    @NonNull
    public final AppRequestBuilder<TranscodeType> F1(@Nullable l_2<TranscodeType>... thumbnailRequests) {
        return (AppRequestBuilder<TranscodeType>) super.F1(thumbnailRequests);
    }

    @j_2
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> j() {
        return (AppRequestBuilder<TranscodeType>) super.j();
    }

    /**
     * The timeout is annotated with a minimum of 0 only; there is no upper bound and no check in
     * this method.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> I0(@e0_2(from = 0) int timeout) {
        return (AppRequestBuilder<TranscodeType>) super.I0(timeout);
    }

    @j_2
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * The resource class and the transformation share the type Y, so the compiler rejects a
     * transformation that does not match the class passed with it; s0 below has the same
     * signature.
     */
    @Override
    @j_2
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> K0(
            @NonNull Class<Y> resourceClass, @NonNull s6.l_2<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.K0(resourceClass, transformation);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> M0(@NonNull s6.l_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.M0(transformation);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> O0(
            @NonNull s6.l_2<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.O0(transformations);
    }

    @Override
    @Deprecated
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> P0(
            @NonNull s6.l_2<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.P0(transformations);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> Q0(boolean isRequired) {
        return (AppRequestBuilder<TranscodeType>) super.Q0(isRequired);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> R0(boolean isRequired) {
        return (AppRequestBuilder<TranscodeType>) super.R0(isRequired);
    }

    /**
     * The wildcard bound lets transition options written for any supertype of TranscodeType be
     * passed, for example options for Object when TranscodeType is Drawable.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> G1(
            @NonNull n_2<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.G1(transitionOptions);
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> k0() {
        return (AppRequestBuilder<TranscodeType>) super.k0();
    }

    /**
     * The boolean is forwarded unchanged; the parameter name is the only hint to its meaning in
     * this file.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> l0(boolean onlyRetrieveFromCache) {
        return (AppRequestBuilder<TranscodeType>) super.l0(onlyRetrieveFromCache);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> m() {
        return (AppRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> m0() {
        return (AppRequestBuilder<TranscodeType>) super.m0();
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> n0() {
        return (AppRequestBuilder<TranscodeType>) super.n0();
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> o(@NonNull Class<?> inBigTimes) {
        return (AppRequestBuilder<TranscodeType>) super.o(inBigTimes);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> o0() {
        return (AppRequestBuilder<TranscodeType>) super.o0();
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> p() {
        return (AppRequestBuilder<TranscodeType>) super.p();
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> p0() {
        return (AppRequestBuilder<TranscodeType>) super.p0();
    }

    @Override
    @j_2
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> s0(
            @NonNull Class<Y> resourceClass, @NonNull s6.l_2<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.s0(resourceClass, transformation);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> t0(@NonNull s6.l_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.t0(transformation);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> r(@NonNull u6.j_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.r(strategy);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> u0(int overrideWidth) {
        return (AppRequestBuilder<TranscodeType>) super.u0(overrideWidth);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> s() {
        return (AppRequestBuilder<TranscodeType>) super.s();
    }

    /**
     * Both int values are forwarded in the same order; u0 above passes a single int instead, and
     * neither method checks their signs.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> v0(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder<TranscodeType>) super.v0(overrideWidth, overrideHeight);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> t() {
        return (AppRequestBuilder<TranscodeType>) super.t();
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> u(@NonNull o_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.u(strategy);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> v(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.v(format);
    }

    /**
     * The quality parameter is annotated with the range 0 to 100, for example 90, with no check in
     * this method.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> w(@e0_2(from = 0, to = 100) int quality) {
        return (AppRequestBuilder<TranscodeType>) super.w(quality);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> x(@u_2 int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.x(resourceId);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> y(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.y(drawable);
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> b1(@Nullable l_2<TranscodeType> builder) {
        return (AppRequestBuilder<TranscodeType>) super.b1(builder);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> c1(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.c1(model);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> z(@u_2 int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.z(resourceId);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> A(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.A(drawable);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> B() {
        return (AppRequestBuilder<TranscodeType>) super.B();
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> C(@NonNull s6.b_2 format) {
        return (AppRequestBuilder<TranscodeType>) super.C(format);
    }

    /**
     * Takes a long with a minimum of 0, so values past the int range are accepted and forwarded
     * unchanged.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> D(@e0_2(from = 0) long frameTimeMicros) {
        return (AppRequestBuilder<TranscodeType>) super.D(frameTimeMicros);
    }

    /**
     * Does not call super.d1. It builds a separate File-typed builder through the two-argument
     * constructor from this builder, then applies the static R3 through c. Because c is overridden
     * above to return AppRequestBuilder, the chain already has the declared type and needs no
     * cast.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<File> d1() {
        return new AppRequestBuilder<>(File.class, this)
                .c(l_2.R3);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> m1(@Nullable h_2<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.m1(requestListener);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> g(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.g(bitmap);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> f(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.f(drawable);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> b(@Nullable Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.b(uri);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> e(@Nullable File file) {
        return (AppRequestBuilder<TranscodeType>) super.e(file);
    }

    /**
     * Takes a boxed Integer so that null can be passed, unlike x and z above, which take primitive
     * ints.
     */
    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> l(@Nullable @s0_2 @u_2 Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.l(resourceId);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> k(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.k(model);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> q(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.q(string);
    }

    @Deprecated
    @Override
    @j_2
    public AppRequestBuilder<TranscodeType> a(@Nullable URL url) {
        return (AppRequestBuilder<TranscodeType>) super.a(url);
    }

    @Override
    @j_2
    @NonNull
    public AppRequestBuilder<TranscodeType> d(@Nullable byte[] model) {
        return (AppRequestBuilder<TranscodeType>) super.d(model);
    }
}
