/*
 * Builds request options objects in two layers: static factories that start a new
 * AppRequestOptions and apply one setting, and instance overrides that forward each setting to the
 * superclass i_2 and cast the result back. The casts give every chained call the return type
 * AppRequestOptions, so a caller keeps the subclass type while chaining. Six factories take no
 * arguments; each builds its object once, keeps it in a public static field and returns that same
 * object on later calls, while factories with arguments build a new object per call.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c7.o_2;

import h0.e0_2;
import h0.j_2;
import h0.m0_2;
import h0.o0_2;
import h0.u_2;
import h0.v_2;

import l7.i_2;

import s6.l_2;

/**
 * Extends i_2 and declares Cloneable; clone() below only narrows the return type of super.clone(),
 * so any copying behaviour comes from the superclass.
 */
public final class AppRequestOptions extends i_2 implements Cloneable {
  // Shared instances, created on first use by the parameterless factories below.
  public static AppRequestOptions centerCropOptions;
  /**
   * These fields are public and not final, so any code can overwrite them; setting one to null
   * makes its factory build and store a new object on its next call.
   */
  public static AppRequestOptions centerInsideOptions;
  public static AppRequestOptions fitCenterOptions;
  public static AppRequestOptions autoCloneOptions;
  public static AppRequestOptions dontTransformOptions;
  public static AppRequestOptions dontAnimateOptions;

  @j_2
  @m0_2
  public static AppRequestOptions autoClone() {
    // Lazy single-instance pattern used by autoClone, centerCrop, dontAnimate, dontTransform,
    // fitCenter and centerInside: check the field, fill it once from a chain on a new object, then
    // return it as is.
    if (autoCloneOptions == null) {
      // Runs m() and then h() on the new object; each cached chain in this class ends with h(),
      // applied to whatever object the step before it returned.
      autoCloneOptions = new AppRequestOptions().m().h();
    }
    return autoCloneOptions;
  }

  @j_2
  @m0_2
  public static AppRequestOptions sizeMultiplierOf(
      @v_2(from = 0.0, to = 1.0) float sizeMultiplier) {
    // Argument-taking factories such as this one start from a new AppRequestOptions on every call
    // and apply one forwarded setter, so nothing is cached or shared between their calls.
    return new AppRequestOptions().F0(sizeMultiplier);
  }

  @j_2
  @m0_2
  public static AppRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    return new AppRequestOptions().G0(skipMemoryCache);
  }

  @j_2
  @m0_2
  public static AppRequestOptions decodeTypeOf(@m0_2 Class<?> resourceClass) {
    return new AppRequestOptions().o(resourceClass);
  }

  @j_2
  @m0_2
  public static AppRequestOptions timeoutOf(@e0_2(from = 0) int timeout) {
    return new AppRequestOptions().I0(timeout);
  }

  @j_2
  @m0_2
  public static AppRequestOptions downsampleOf(@m0_2 u6.j_2 strategy) {
    return new AppRequestOptions().r(strategy);
  }

  @j_2
  @m0_2
  public static AppRequestOptions diskCacheStrategyOf(@m0_2 o_2 strategy) {
    return new AppRequestOptions().u(strategy);
  }

  @j_2
  @m0_2
  public static AppRequestOptions encodeFormatOf(@m0_2 Bitmap.CompressFormat format) {
    return new AppRequestOptions().v(format);
  }

  @j_2
  @m0_2
  public static AppRequestOptions qualityOf(@e0_2(from = 0, to = 100) int value) {
    return new AppRequestOptions().w(value);
  }

  @j_2
  @m0_2
  public static AppRequestOptions placeholderOf(@u_2 int resourceId) {
    return new AppRequestOptions().x(resourceId);
  }

  @j_2
  @m0_2
  public static AppRequestOptions placeholderDrawableOf(@o0_2 Drawable drawable) {
    return new AppRequestOptions().y(drawable);
  }

  @j_2
  @m0_2
  public static AppRequestOptions centerCrop() {
    if (centerCropOptions == null) {
      // After the first call every caller receives this same object, so any change made through
      // the returned reference, if the object allows one, is seen by all later callers too.
      centerCropOptions = new AppRequestOptions().B().h();
    }
    return centerCropOptions;
  }

  @j_2
  @m0_2
  public static AppRequestOptions decodeFormatOf(@m0_2 s6.b_2 format) {
    return new AppRequestOptions().C(format);
  }

  @j_2
  @m0_2
  public static AppRequestOptions frameOf(@e0_2(from = 0) long frame) {
    return new AppRequestOptions().D(frame);
  }

  @j_2
  @m0_2
  public static AppRequestOptions dontAnimate() {
    if (dontAnimateOptions == null) {
      dontAnimateOptions = new AppRequestOptions().s().h();
    }
    return dontAnimateOptions;
  }

  @j_2
  @m0_2
  public static AppRequestOptions dontTransform() {
    if (dontTransformOptions == null) {
      dontTransformOptions = new AppRequestOptions().t().h();
    }
    return dontTransformOptions;
  }

  @j_2
  @m0_2
  public static <T> AppRequestOptions optionOf(
      @m0_2 s6.g_2<T> option, @m0_2 T value) {
    // The type parameter T binds value to the option's declared type, so a mismatched pair fails
    // at compile time rather than inside D0.
    return new AppRequestOptions().D0(option, value);
  }

  @j_2
  @m0_2
  public static AppRequestOptions overrideOf(int width, int height) {
    // This two-argument form forwards to v0 with width then height; the single-int overload below
    // forwards to u0 instead, so the number of arguments decides which superclass setter runs.
    return new AppRequestOptions().v0(width, height);
  }

  @j_2
  @m0_2
  public static AppRequestOptions overrideOf(int size) {
    return new AppRequestOptions().u0(size);
  }

  @j_2
  @m0_2
  public static AppRequestOptions fallbackOf(@u_2 int resourceId) {
    return new AppRequestOptions().w0(resourceId);
  }

  @j_2
  @m0_2
  public static AppRequestOptions fallbackDrawableOf(@o0_2 Drawable drawable) {
    return new AppRequestOptions().x0(drawable);
  }

  @j_2
  @m0_2
  public static AppRequestOptions transformOf(@m0_2 l_2<Bitmap> transformation) {
    return new AppRequestOptions().M0(transformation);
  }

  @j_2
  @m0_2
  public static AppRequestOptions priorityOf(@m0_2 com.bumptech.glide.j_2 priority) {
    return new AppRequestOptions().y0(priority);
  }

  @j_2
  @m0_2
  public static AppRequestOptions fitCenter() {
    if (fitCenterOptions == null) {
      fitCenterOptions = new AppRequestOptions().i().h();
    }
    return fitCenterOptions;
  }

  @j_2
  @m0_2
  public static AppRequestOptions centerInside() {
    if (centerInsideOptions == null) {
      centerInsideOptions = new AppRequestOptions().j().h();
    }
    return centerInsideOptions;
  }

  @j_2
  @m0_2
  public static AppRequestOptions signatureOf(@m0_2 s6.e_2 key) {
    return new AppRequestOptions().E0(key);
  }

  @j_2
  @Override
  public AppRequestOptions clone() {
    // The cast narrows whatever super.clone() is declared to return, so callers get
    // AppRequestOptions without casting; it throws ClassCastException if the superclass returns an
    // object of another class.
    return (AppRequestOptions) super.clone();
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions G0(boolean skip) {
    // Each override from here down has the same shape: call the superclass method with the same
    // arguments and cast its result, so chained calls stay typed as AppRequestOptions.
    return (AppRequestOptions) super.G0(skip);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions o(@m0_2 Class<?> clazz) {
    return (AppRequestOptions) super.o(clazz);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions H0(@o0_2 Resources.Theme theme) {
    return (AppRequestOptions) super.H0(theme);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions p() {
    return (AppRequestOptions) super.p();
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions I0(@e0_2(from = 0) int value) {
    return (AppRequestOptions) super.I0(value);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions r(@m0_2 u6.j_2 strategy) {
    return (AppRequestOptions) super.r(strategy);
  }

  @j_2
  @m0_2
  @Override
  public <Y> AppRequestOptions K0(@m0_2 Class<Y> clazz, @m0_2 l_2<Y> transformation) {
    // Y links the class token and the transformation, so both must describe the same resource
    // type.
    return (AppRequestOptions) super.K0(clazz, transformation);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions s() {
    return (AppRequestOptions) super.s();
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions M0(@m0_2 l_2<Bitmap> transformation) {
    return (AppRequestOptions) super.M0(transformation);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions t() {
    return (AppRequestOptions) super.t();
  }

  @SafeVarargs
  @j_2
  @m0_2
  @Override
  public final AppRequestOptions O0(@m0_2 l_2<Bitmap>... transformations) {
    // Declared final because @SafeVarargs is only allowed on instance methods that cannot be
    // overridden; the varargs array is handed to super.O0 as a single array.
    return (AppRequestOptions) super.O0(transformations);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions u(@m0_2 o_2 strategy) {
    return (AppRequestOptions) super.u(strategy);
  }

  @SafeVarargs
  @Deprecated
  @j_2
  @m0_2
  @Override
  public final AppRequestOptions P0(@m0_2 l_2<Bitmap>... transformations) {
    // Same final-plus-@SafeVarargs requirement as O0; being @Deprecated, it makes callers get a
    // compiler warning.
    return (AppRequestOptions) super.P0(transformations);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions Q0(boolean isRequired) {
    return (AppRequestOptions) super.Q0(isRequired);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions v(@m0_2 Bitmap.CompressFormat format) {
    return (AppRequestOptions) super.v(format);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions R0(boolean isRequired) {
    return (AppRequestOptions) super.R0(isRequired);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions w(@e0_2(from = 0, to = 100) int value) {
    return (AppRequestOptions) super.w(value);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions x(@u_2 int resourceId) {
    return (AppRequestOptions) super.x(resourceId);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions y(@o0_2 Drawable drawable) {
    return (AppRequestOptions) super.y(drawable);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions z(@u_2 int resourceId) {
    return (AppRequestOptions) super.z(resourceId);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions A(@o0_2 Drawable drawable) {
    return (AppRequestOptions) super.A(drawable);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions B() {
    return (AppRequestOptions) super.B();
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions C(@m0_2 s6.b_2 format) {
    return (AppRequestOptions) super.C(format);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions D(@e0_2(from = 0) long value) {
    return (AppRequestOptions) super.D(value);
  }

  @m0_2
  @Override
  public AppRequestOptions k0() {
    return (AppRequestOptions) super.k0();
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions l0(boolean isMemoryCacheable) {
    return (AppRequestOptions) super.l0(isMemoryCacheable);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions m0() {
    return (AppRequestOptions) super.m0();
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions n0() {
    return (AppRequestOptions) super.n0();
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions o0() {
    return (AppRequestOptions) super.o0();
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions p0() {
    return (AppRequestOptions) super.p0();
  }

  @j_2
  @m0_2
  @Override
  public <Y> AppRequestOptions s0(@m0_2 Class<Y> clazz, @m0_2 l_2<Y> transformation) {
    // Same class-plus-transformation pairing as K0; Y keeps both arguments on one type.
    return (AppRequestOptions) super.s0(clazz, transformation);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions t0(@m0_2 l_2<Bitmap> transformation) {
    return (AppRequestOptions) super.t0(transformation);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions u0(int value) {
    return (AppRequestOptions) super.u0(value);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions v0(int width, int height) {
    return (AppRequestOptions) super.v0(width, height);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions w0(@u_2 int resourceId) {
    return (AppRequestOptions) super.w0(resourceId);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions x0(@o0_2 Drawable drawable) {
    return (AppRequestOptions) super.x0(drawable);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions c(@m0_2 l7.a_2<?> other) {
    // The wildcard in l7.a_2<?> accepts any parameterization of a_2; the result is still cast to
    // AppRequestOptions.
    return (AppRequestOptions) super.c(other);
  }

  @m0_2
  @Override
  public AppRequestOptions h() {
    // h() is the last step of every cached factory chain in this class, so its result is what
    // those static fields hold.
    return (AppRequestOptions) super.h();
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions y0(@m0_2 com.bumptech.glide.j_2 priority) {
    return (AppRequestOptions) super.y0(priority);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions i() {
    return (AppRequestOptions) super.i();
  }

  @j_2
  @m0_2
  @Override
  public <Y> AppRequestOptions D0(@m0_2 s6.g_2<Y> option, @m0_2 Y value) {
    // Y must match between option key and value; optionOf calls this on a new object.
    return (AppRequestOptions) super.D0(option, value);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions j() {
    return (AppRequestOptions) super.j();
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions E0(@m0_2 s6.e_2 key) {
    return (AppRequestOptions) super.E0(key);
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions m() {
    return (AppRequestOptions) super.m();
  }

  @j_2
  @m0_2
  @Override
  public AppRequestOptions F0(@v_2(from = 0.0, to = 1.0) float sizeMultiplier) {
    // Called by sizeMultiplierOf; the float range on the parameter is only an annotation, and this
    // override does not check it.
    return (AppRequestOptions) super.F0(sizeMultiplier);
  }
}
