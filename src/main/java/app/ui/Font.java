package app.ui;

/** A font of the per-language registry (FontRegistry); the code doesn't give the type, only that the chat's text takes it. */
public interface Font extends Hint {
}
