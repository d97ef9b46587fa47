package transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * An interface object to assist adapting a resource for a View.
 *
 * @param <R> The type of the resource that will be animated.
 */
public interface Transition2<R> {
  /**
   * Applies current to the view. The adapter is the transition's only handle on that view and its
   * drawable.
   */
  boolean transition(R current, ViewAdapter adapter);

  /** An interface passed to a {@link Transition2} to give it access to animate resources on a view. */
  interface ViewAdapter {
    @Nullable
    Drawable getCurrentDrawable();

    void setDrawable(Drawable drawable);

    View getView();
  }
}
