package app.ui;

// claimed by text
/**
 * The code doesn't give this class: what a BodyFactory creates on each call (ValueExtractor caches
 * it as a plain object). No member of it is read, so it holds none.
 */
public class Body {
}
