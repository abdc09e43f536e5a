package app.ui;

/**
 * The swatch beside a ColorSelector that holds its "colorarea" child tinted with the chosen
 * colour; a label names it. The code doesn't give the class; it is a plain widget whose theme
 * ("preview") draws the frame.
 */
public class ColorPreview extends Widget3 {
}
