package app.ui;

/**
 * The base of LocaleSettings; the code doesn't give it and LocaleSettings calls no member of it,
 * so it holds nothing.
 */
public abstract class BaseSettings {
}
