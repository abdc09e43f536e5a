package app.ui;

/** Base of HolderPair; the code calls nothing on it and doesn't give it. */
public abstract class HolderBase {
}
