/*
 * Widget4 subclass that only passes its item parent to the base constructor.
 */
package app.ui;

public final class WrapperView extends Widget4 {
    public WrapperView(ItemParent itemParent) {
        super(itemParent);
    }
}
