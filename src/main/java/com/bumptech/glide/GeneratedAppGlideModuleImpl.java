/*
 * Connects Glide's startup to ScanGlideModule. A single module instance is created in the
 * constructor, and every configuration hook forwards to it. applyOptions runs on the builder
 * before Glide is built, and registerComponents runs afterwards, both on that same instance.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import documentadapter.ScanGlideModule;

/**
 * What Glide's annotation processor generates for the app's {@link ScanGlideModule} (the build has no
 * annotation processor). Glide looks this class up by name when it starts.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Created once per instance; the context passed to the constructor is not needed to build it.
   */
  private final ScanGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new ScanGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // Empty, so no module found through the manifest is excluded; this only matters when
    // isManifestParsingEnabled returns true.
    return Collections.emptySet();
  }
}
