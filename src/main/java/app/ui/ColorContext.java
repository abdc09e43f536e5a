package app.ui;

/** The tracker handed to ColorPair2's four-argument constructor; it reads nothing from it. The code doesn't give this type. */
public interface ColorContext {
}
