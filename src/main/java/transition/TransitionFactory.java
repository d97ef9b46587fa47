package transition;

/**
 * A factory class that produces {@link Transition2}s for a given
 * {@link com.bumptech.glide.load.DataSource} and {@code isFirstResource} value.
 *
 * @param <R> The type of resource the animations will work with.
 */
public interface TransitionFactory<R> {
  /**
   * Called once per load. The data source decides whether an animation is returned at all.
   */
  Transition2<R> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource);
}
