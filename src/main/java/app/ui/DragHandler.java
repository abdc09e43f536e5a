/*
 * Turns slider pointer press, move and release into value updates, keeping one drag at a time
 * through the slider's dragging flag.
 */
package app.ui;

public final class DragHandler extends EventDispatcher {
    public final Slider slider;
    
    public DragHandler(final Slider slider) {
        super();
        this.slider = slider;
    }
    
    @Override
	public final boolean onPlacementCheck(final MotionState event, final float x, final float y, final int pointer, final int button) {
        // A press during an active drag is refused, so a second pointer cannot take over.
        if (this.slider.dragging) {
            return false;
        }
        this.slider.dragging = true;
        this.slider.updateValue(x, y, false);
        return true;
    }
    
    @Override
	public final void onBounce(final MotionState event, final float x, final float y, final int pointer) {
        this.slider.updateValue(x, y, false);
    }
    
    @Override
	public final void onDrop(final MotionState event, final float x, final float y, final int pointer, final int button) {
        this.slider.dragging = false;
        this.slider.updateValue(x, y, this.slider.notifyOnRelease);
    }
}
