/*
 * Adapts a Drawable transition factory to resources of any type R. build asks the wrapped factory
 * for a Drawable transition and wraps it. At transition time the subclass's toBitmap turns the
 * resource into a Bitmap, which is wrapped in a BitmapDrawable using the target view's Resources
 * and passed on.
 */
package transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A {@link TransitionFactory} that wraps a given {@link Drawable} {@link TransitionFactory} and
 * adapts resources of type {@code R} to it by converting them to {@link Bitmap}s.
 */
public abstract class BitmapToDrawableTransitionFactory<R> implements TransitionFactory<R> {
  public final TransitionFactory<Drawable> drawableFactory;

  public BitmapToDrawableTransitionFactory(TransitionFactory<Drawable> drawableFactory) {
    this.drawableFactory = drawableFactory;
  }

  @Override
  public Transition2<R> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
    // A new wrapper is made on each call, even when the wrapped factory returns a shared
    // transition.
    Transition2<Drawable> drawableTransition = drawableFactory.build(dataSource, isFirstResource);
    return new DrawableTransition(drawableTransition);
  }

  public abstract Bitmap toBitmap(R data);

  public final class DrawableTransition implements Transition2<R> {
    public final Transition2<Drawable> drawableTransition;

    public DrawableTransition(Transition2<Drawable> drawableTransition) {
      this.drawableTransition = drawableTransition;
    }

    @Override
    public boolean transition(R data, ViewAdapter adapter) {
      Resources resources = adapter.getView().getResources();
      BitmapDrawable target = new BitmapDrawable(resources, toBitmap(data));
      // The result is whatever the wrapped transition returns for the converted drawable.
      return drawableTransition.transition(target, adapter);
    }
  }
}
