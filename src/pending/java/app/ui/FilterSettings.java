package app.ui;

/**
 * Sampling settings using nearest filtering for both minification and magnification.
 */
public final class FilterSettings extends LoaderParams {
  public final SamplingFilter minFilter;
  public final SamplingFilter magFilter;
  public final boolean smooth;

  public FilterSettings() {
    SamplingFilter nearest = SamplingFilter.Nearest;
    this.minFilter = nearest;
    this.magFilter = nearest;
    // Both filters are nearest, yet smooth is still set to true; the two settings are independent.
    this.smooth = true;
  }
}
