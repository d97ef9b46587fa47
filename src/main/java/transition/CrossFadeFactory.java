package transition;

import android.graphics.drawable.Drawable;

/**
 * A factory class that produces a {@link CrossFadeTransition}, reused for every load that is not
 * served from the memory cache.
 *
 */
public class CrossFadeFactory implements TransitionFactory<Drawable> {
  public final int duration;
  public final boolean crossFadeEnabled;
  public CrossFadeTransition cachedTransition;

  /**
   * A Builder class for creating {@link CrossFadeFactory}s.
   */
  public static class Builder {
    /**
     * In milliseconds; used by the no-argument Builder.
     */
    public static final int DEFAULT_DURATION_MS = 300;

    public final int duration;

    public boolean crossFadeEnabled;

    public Builder() {
      this(DEFAULT_DURATION_MS);
    }

    public Builder(int durationMillis) {
      this.duration = durationMillis;
    }

    /**
     * Sets whether the cross fade is enabled.
     *
     * <p> Defaults to false.
     *
     * @return This builder.
     */
    public Builder setCrossFadeEnabled(boolean isEnabled) {
      this.crossFadeEnabled = isEnabled;
      return this;
    }

    public CrossFadeFactory build() {
      return new CrossFadeFactory(duration, crossFadeEnabled);
    }
  }

  public CrossFadeFactory(int duration, boolean isCrossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = isCrossFadeEnabled;
  }

  /**
   * Memory-cache hits get the shared no-op. Every other source gets one cross fade, whatever the
   * value of isFirstResource.
   */
  @Override
  public Transition2<Drawable> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
    return dataSource == com.bumptech.glide.load.DataSource.MEMORY_CACHE
        ? NoTransition.<Drawable>getNoTransition()
        : getCrossFadeTransition();
  }

  /**
   * Built on first use and then reused for every later load that is not a memory-cache hit.
   */
  public final Transition2<Drawable> getCrossFadeTransition() {
    if (cachedTransition == null) {
      cachedTransition = new CrossFadeTransition(duration, crossFadeEnabled);
    }
    return cachedTransition;
  }
}
