/*
 * Holds one shared do-nothing transition and one shared factory that always returns it. The
 * generic getters cast these single instances to any resource type, which works because neither
 * one uses its type parameter.
 */
package transition;

/**
 * A transition that does nothing.
 */
public class NoTransition<R> implements Transition2<R> {
  public static final NoTransition<?> NO_TRANSITION = new NoTransition<Object>();
  public static final TransitionFactory<?> NO_TRANSITION_FACTORY = new NoTransitionFactory<Object>();

  @SuppressWarnings("unchecked")
  public static <R> Transition2<R> getNoTransition() {
    return (Transition2<R>) NO_TRANSITION;
  }

  @SuppressWarnings("unchecked")
  public static <R> TransitionFactory<R> getNoTransitionFactory() {
    return (TransitionFactory<R>) NO_TRANSITION_FACTORY;
  }

  @Override
  public boolean transition(R current, ViewAdapter adapter) {
    return false;
  }

  public static class NoTransitionFactory<R> implements TransitionFactory<R> {
    @Override
    public Transition2<R> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
      return getNoTransition();
    }
  }
}
