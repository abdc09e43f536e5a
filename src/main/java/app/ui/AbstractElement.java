package app.ui;

/** Base of ElementVariant; the code calls nothing on it and doesn't give it. */
public abstract class AbstractElement {
}
