package transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A utility class for creating {@link Transition2}s for the {@link Bitmap} resource type.
 */
public class BitmapTransitionFactory
    extends BitmapToDrawableTransitionFactory<Bitmap> {

  public BitmapTransitionFactory(@NonNull TransitionFactory<Drawable> drawableFactory) {
    super(drawableFactory);
  }

  /**
   * The resource already is a Bitmap, so it is passed through unchanged and wrapped later.
   */
  @NonNull
  @Override
  public Bitmap toBitmap(@NonNull Bitmap data) {
    return data;
  }
}
