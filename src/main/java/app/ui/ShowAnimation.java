package app.ui;

/**
 * The animation ClimaxDemoScreen plays full screen between its stages (set on
 * TutorialState.animation, which waits for it to end). The code doesn't give it and its art isn't
 * in the program: a blank placeholder, a group with no tracks that ends once its duration is past.
 */
public final class ShowAnimation extends AnimationGroup {
}
