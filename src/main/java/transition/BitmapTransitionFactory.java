package transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import h0.m0_2;

/**
 * A utility class for creating {@link Transition2}s for the {@link Bitmap} resource type.
 */
public class BitmapTransitionFactory
    extends BitmapToDrawableTransitionFactory<Bitmap> {

  public BitmapTransitionFactory(@m0_2 TransitionFactory<Drawable> drawableFactory) {
    super(drawableFactory);
  }

  /**
   * The resource already is a Bitmap, so it is passed through unchanged and wrapped later.
   */
  @m0_2
  @Override
  public Bitmap toBitmap(@m0_2 Bitmap data) {
    return data;
  }
}
