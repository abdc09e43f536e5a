package app.ui;

/**
 * What a ColorSetting's colour was taken from; ColorSetting ignores it and nothing calls a member of
 * it. The code doesn't give it, so it is an empty type.
 */
public interface ColorSource {
}
