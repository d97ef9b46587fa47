package transition;

/**
 * A factory class that produces a ViewAnimationTransition for first resources that are not loaded
 * from the memory cache.
 */
public class ViewAnimationTransitionFactory<R> implements TransitionFactory<R> {
  public final ViewAnimationTransition.AnimationFactory animationFactory;
  public ViewAnimationTransition<R> transition;

  public ViewAnimationTransitionFactory(ViewAnimationTransition.AnimationFactory animationFactory) {
    this.animationFactory = animationFactory;
  }

  /**
   * Same rule as AnimationTransitionFactory: the first resource not served from the memory cache
   * gets one reused ViewAnimationTransition, and everything else gets no transition.
   */
  @Override
  public Transition2<R> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
    if (dataSource != com.bumptech.glide.load.DataSource.MEMORY_CACHE && isFirstResource) {
      if (transition == null) {
        transition = new ViewAnimationTransition<>(animationFactory);
      }
      return transition;
    }
    return NoTransition.<R>getNoTransition();
  }
}
