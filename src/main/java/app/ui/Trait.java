package app.ui;

/** Base marker of Lockable; the code calls nothing on it and doesn't give it. */
public interface Trait {
}
