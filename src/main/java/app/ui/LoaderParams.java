package app.ui;

/**
 * The base of FilterSettings (a texture's sampling settings); the code doesn't give it and
 * FilterSettings calls no member of it, so it holds nothing.
 */
public abstract class LoaderParams {
}
