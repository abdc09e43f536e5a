/*
 * Mouse input for a scroll pane's bars. A press on a bar's track either starts dragging the handle
 * or pages the value by one step. Moving the pointer maps the handle position back to a value, and
 * releasing the pointer ends the drag. The slider's activePointer field ties these together: a
 * press claims it, and drag and release events from any other pointer are ignored.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

/** Allows clicking and dragging sliders with the mouse. */
public final class ScrollBarDragListener extends EventDispatcher {
	public final ScrollBars slider;
	public float dragOffset;

	public ScrollBarDragListener (ScrollBars slider) {
		this.slider = slider;
	}

	// Input listener methods

	@Override
	public boolean onPlacementCheck (MotionState event, float x, float y, int pointer, int button) {
		ScrollBars slider = this.slider;
		// Another pointer already owns the slider, so this press is refused.
		if (slider.activePointer != -1) return false;
		if (pointer != 0 || button == 0) {}
		else return false;

		if (slider.world != null) slider.world.setScrollFocus(slider);

		// Layout must be current before the range and the track rectangles are tested.
		if (!slider.laidOut) slider.layout();
		if (slider.range == 0) return false;
		if (slider.enabled && slider.horizontal && slider.horizontalThumb.contains(x, y)) {
			event.handled = true;
			// The button was pressed, either start dragging, or page up/down.
			slider.layout();
			if (slider.horizontalHandle.contains(x, y)) {
				slider.dragStart.x = x;
				slider.dragStart.y = y;
				// dragOffset starts at the handle's left edge and then accumulates pointer motion,
				// so the handle moves with the pointer rather than jumping to it.
				dragOffset = slider.horizontalHandle.x;
				slider.draggingHorizontal = true;
				slider.activePointer = pointer;
				return true;
			} else {
				// A click left of the handle moves back one step width and any other click moves
				// forward one step, clamped to 0..horizontalMax.
				slider.horizontalValue = MathUtils.clamp(
						slider.horizontalValue + slider.stepSize.width * (x < slider.horizontalHandle.x ? -1 : 1), 0,
						slider.horizontalMax);
				return true;
			}
		} else if (slider.enabled && slider.vertical && slider.verticalThumb.contains(x, y)) {
			event.handled = true;
			// The button was pressed, either start dragging, or page up/down.
			slider.layout();
			if (slider.verticalHandle.contains(x, y)) {
				slider.dragStart.x = x;
				slider.dragStart.y = y;
				dragOffset = slider.verticalHandle.y;
				slider.draggingVertical = true;
				slider.activePointer = pointer;
				return true;
			} else {
				// A click below the handle's y adds one step height, and a click at or above it
				// subtracts one.
				slider.verticalValue = MathUtils.clamp(
						slider.verticalValue + slider.stepSize.height * (y < slider.verticalHandle.y ? 1 : -1), 0,
						slider.verticalMax);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onDrop (MotionState event, float x, float y, int pointer, int button) {
		ScrollBars slider = this.slider;
		if (pointer != slider.activePointer) return;
		slider.activePointer = -1;
		slider.draggingHorizontal = false;
		slider.draggingVertical = false;
		ScrollBars.RepeatState sbs = slider.host.scrollState;
		// Stops the scroll state's repeat task and marks the press as released.
		sbs.task.cancel();
		sbs.released = true;
	}

	@Override
	public void onBounce (MotionState event, float x, float y, int pointer) {
		ScrollBars slider = this.slider;
		if (pointer != slider.activePointer) return;
		if (slider.draggingHorizontal) {
			float diff = x - slider.dragStart.x;
			dragOffset += diff;
			// The edge is kept on the track. For example, with track x 10, track width 100 and
			// handle width 20, the edge stays within 10..90, and an edge of 50 gives (50-10)/80 =
			// 0.5 of horizontalMax.
			float maxX = Math.max(slider.horizontalThumb.x, dragOffset);
			maxX = Math.min(slider.horizontalThumb.x + slider.horizontalThumb.width - slider.horizontalHandle.width,
					maxX);
			float w = slider.horizontalThumb.width - slider.horizontalHandle.width;
			// When the handle is as wide as the track the divisor is zero, so the value is left
			// unchanged.
			if (w != 0)
				slider.horizontalValue = MathUtils.clamp((maxX - slider.horizontalThumb.x) / w, 0, 1) * slider.horizontalMax;
		} else if (slider.draggingVertical) {
			float diff = y - slider.dragStart.y;
			dragOffset += diff;
			float maxY = Math.max(slider.verticalThumb.y, dragOffset);
			maxY = Math.min(slider.verticalThumb.y + slider.verticalThumb.height - slider.verticalHandle.height, maxY);
			float h = slider.verticalThumb.height - slider.verticalHandle.height;
			if (h != 0)
				slider.verticalValue = MathUtils.clamp(1 - ((maxY - slider.verticalThumb.y) / h), 0, 1) * slider.verticalMax;
		} else
			return;
		// Resetting dragStart makes the next move's difference relative to this event.
		slider.dragStart.x = x;
		slider.dragStart.y = y;
	}

	@Override
	public void onClear () {
		if (!slider.laidOut) slider.layout();
	}
}
