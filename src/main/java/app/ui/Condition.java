/*
 * Draws a progress bar whose fill image grows from its own width to the full inner width as
 * progress goes from 0 to 1, then renders the widget's text. setProgress clamps its input and,
 * only on a real change, clears the indeterminate state and fires valueChanged through animState;
 * setAnimating sets the indeterminate state directly. readState loads the fill image, and the
 * preferred-size overrides grow the widget to fit the background and that image.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public class Condition extends TextWidget {

	public static final InternedName valueChangedEvent = InternedName.intern("valueChanged");
	
	public static final InternedName indeterminateEvent = InternedName.intern("indeterminate");
	
	public Paint progressImage;
	
	public float progress;
	
	/** 
	 * 새로운 ProgressBar 컴포넌트를 생성하고 초기화한다. 
	 */
	public Condition() {
		// Fires valueChanged once at construction, although progress starts at 0 and no
		// setProgress call has run yet.
		animState.fireEvent(valueChangedEvent);
	}

	@Override
	public final String getWidgetType() {
		return "progressbar";
	}

	/**
	 * 진행표시 막대의 상태를 설정한다. 이 값은 0..1 범위여야 한다. 이 값은 내부적으로 0과 1사이로 고정된다.
	 * 현재값이 변경되었으면 indeterminate 상태를 해제하고 valueChanged 이벤트를 발생시킨다.
	 */
	public void setProgress(float value) {
		float clamped = MathUtils.clamp(value, 0.0F, 1.0F);
		// The clamped value is what gets compared, so a call that lands on the current value fires
		// nothing: with progress at 1, setProgress(5) clamps to 1 and does nothing.
		if(progress != clamped) {
			progress = clamped;
			animState.set(indeterminateEvent, false);
			animState.fireEvent(valueChangedEvent);
		}
	}

	/** LoveMeter's and SmoothProgressBar's name for setProgress. */
	public void setValue(float value) {
		setProgress(value);
	}

	/** Turns the indeterminate (animated) look on or off (ConfirmDialog5, when its countdown ends). */
	public void setAnimating(boolean animating) {
		animState.set(indeterminateEvent, animating);
	}
	@Override
	public final void readState(UpdateHook context2) {
		// super runs first, then the image is read.
		super.readState(context2);
		progressImage = context2.get("progressImage", true, Paint.class, null);
	}

	@Override
	public final void paintWidget(Event event) {
		int fill;
		int innerWidth = this.getInnerWidth();
		int innerHeight = this.getInnerHeight();
		if (this.progressImage != null && this.progress >= 0.0F) {
			int imageWidth = this.progressImage.getWidth();
			// Example: with inner width 200, an image 20 wide and progress 0.5, fill =
			// (200-20)*0.5 = 90, so the image is drawn 110 wide; at progress 1 it is drawn 200
			// wide, the full inner width.
			if ((fill = (int) (((float) (innerWidth - imageWidth)) * this.progress)) < 0) {
				fill = 0;
			} else if (fill > innerWidth - imageWidth) {
				fill = innerWidth - imageWidth;
			}

			this.progressImage.draw(event.canvas, animState, this.x + this.insetLeft, this.y +
                    this.insetTop, imageWidth + fill, innerHeight);
		}

		this.renderText(this.animState);
	}
	@Override
	public final int getPrefWidth() {
		int width = super.getPrefWidth();
		if (this.background != null) {
			int backgroundWidth = this.background.getWidth();
			width = Math.max(width, this.insetLeft + this.insetRight + backgroundWidth);
		}

		return width;
	}

	@Override
	public int getPrefHeight() {
		int height = super.getPrefHeight();
		if (this.background != null) {
			int backgroundHeight = this.background.getHeight();
			height = Math.max(height, this.insetTop + this.insetBottom + backgroundHeight);
		}

		return height;
	}
	@Override
	public final int getPrefInnerWidth() {
		int width = super.getPrefInnerWidth();
		if (this.progressImage != null) {
			return Math.max(width, this.progressImage.getWidth());
		} else {
			return width;
		}
	}

	@Override
	public final int getPrefInnerHeight() {
		int height = super.getPrefInnerHeight();
		if (this.progressImage != null) {
			return Math.max(height, this.progressImage.getHeight());
		} else {
			return height;
		}
	}
}
