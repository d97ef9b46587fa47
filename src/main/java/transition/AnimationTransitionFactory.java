/*
 * Builds an AnimationTransition from an animation given as a resource id, as an Animation object
 * or as any AnimationFactory. It hands that transition out only when isFirstResource is true and
 * the data source is not the memory cache. Every other case gets the shared no-op transition.
 */
package transition;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * A factory class that produces an {@link AnimationTransition} for first resources that are not
 * loaded from the memory cache.
 *
 */
public class AnimationTransitionFactory<R> implements TransitionFactory<R> {
  public final AnimationTransition.AnimationFactory animationFactory;
  /**
   * Created on the first qualifying build call and returned to every later one, so all of those
   * callers share one transition.
   */
  public Transition2<R> transition;

  public AnimationTransitionFactory(int animationId) {
    this(new ResourceAnimationFactory(animationId));
  }

  public AnimationTransitionFactory(Animation animation) {
    this(new AnimationObjectFactory(animation));
  }

  public AnimationTransitionFactory(AnimationTransition.AnimationFactory animationFactory) {
    this.animationFactory = animationFactory;
  }

  @Override
  public Transition2<R> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
    if (dataSource != com.bumptech.glide.load.DataSource.MEMORY_CACHE && isFirstResource) {
      if (transition == null) {
        transition = new AnimationTransition<>(animationFactory);
      }
      return transition;
    }
    return NoTransition.<R>getNoTransition();
  }

  public static class ResourceAnimationFactory implements AnimationTransition.AnimationFactory {
    public final int animationId;

    public ResourceAnimationFactory(int animationId) {
      this.animationId = animationId;
    }

    @Override
    public Animation createAnimation(Context context) {
      // Loads a fresh Animation from the resource id on each call.
      return AnimationUtils.loadAnimation(context, animationId);
    }
  }

  public static class AnimationObjectFactory implements AnimationTransition.AnimationFactory {
    public final Animation animation;

    public AnimationObjectFactory(Animation animation) {
      this.animation = animation;
    }

    @Override
    public Animation createAnimation(Context context) {
      // Hands back the same Animation object on every call.
      return animation;
    }
  }
}
