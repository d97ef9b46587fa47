/*
 * Static facade over Glide's own static entry points: each method passes its arguments to the
 * matching Glide call and returns its result unchanged. The with overloads cast the RequestManager
 * that Glide returns to AppRequestManager, so they rely on Glide producing that type; any other
 * type makes the cast throw ClassCastException.
 */
package app.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import h0.g1_2;
import h0.m0_2;
import h0.o0_2;

import java.io.File;

public final class GlideHelper {

  @SuppressLint("VisibleForTests")
  @g1_2
  public static void tearDown() {
    Glide.d();
  }

  @m0_2
  public static Glide get(@m0_2 Context context) {
    return Glide.get(context);
  }

  @o0_2
  public static File getPhotoCacheDir(@m0_2 Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  @o0_2
  public static File getPhotoCacheDir(@m0_2 Context context, @m0_2 String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @SuppressLint("VisibleForTests")
  @g1_2
  public static void init(@m0_2 Context context, @m0_2 GlideBuilder builder) {
    Glide.init(context, builder);
  }

  @SuppressLint("VisibleForTests")
  @g1_2
  @Deprecated
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  @SuppressLint("VisibleForTests")
  @g1_2
  public static void reset() {
    Glide.y();
  }

  @m0_2
  public static AppRequestManager with(@m0_2 Activity activity) {
    // Java picks among the with overloads by the argument's static type, so passing a
    // FragmentActivity typed as Activity selects this overload and, through it,
    // Glide.with(Activity).
    return (AppRequestManager) Glide.with(activity);
  }

  @m0_2
  @Deprecated
  public static AppRequestManager with(@m0_2 android.app.Fragment fragment) {
    return (AppRequestManager) Glide.with(fragment);
  }

  @m0_2
  public static AppRequestManager with(@m0_2 Context context) {
    return (AppRequestManager) Glide.with(context);
  }

  @m0_2
  public static AppRequestManager with(@m0_2 View view) {
    return (AppRequestManager) Glide.with(view);
  }

  @m0_2
  public static AppRequestManager with(@m0_2 androidx.fragment.app.Fragment fragment) {
    return (AppRequestManager) Glide.with(fragment);
  }

  @m0_2
  public static AppRequestManager with(@m0_2 FragmentActivity activity) {
    return (AppRequestManager) Glide.with(activity);
  }
}
