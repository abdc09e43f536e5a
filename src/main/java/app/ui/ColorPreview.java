package app.ui;

/**
 * The swatch beside a ColorSelector that holds its "colorarea" child tinted with the chosen
 * colour; a label names it. The code doesn't give the class; it is a plain widget whose theme
 * ("preview") draws the frame, and the child fills it inside the frame.
 */
public class ColorPreview extends Widget3 {
    @Override
    public void layout() {
        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).setPosition(getInnerX(), getInnerY());
            this.children.get(i).setSize(getInnerWidth(), getInnerHeight());
        }
    }
}
