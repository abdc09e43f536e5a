/*
 * Names three animation modes: single, random and animated.
 */
package app.ui;

public enum AnimationMode {
    single,
    random,
    animated
}
