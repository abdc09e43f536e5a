package app.ui;

/** The tracker handed to ColorPair2's four-argument constructor and StyleConfig's five-argument one; neither reads anything from it. The code doesn't give this type. */
public interface ColorContext {
}
