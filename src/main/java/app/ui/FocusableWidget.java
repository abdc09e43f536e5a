package app.ui;

import com.badlogic.gdx.Input.Keys;

/**
 * A focusable widget.
 */
public abstract class FocusableWidget extends WindowBase {

	/** The animation state key whose change time the fade counts from (FadeSource). */
	public static final InternedName DEFAULT_STYLE = InternedName.intern("fade");
	/** Milliseconds a fade-in takes; the code gives no value, so a short plain one. */
	public static final int FADE_TIME = 200;

	// focusable is the widget's own (Widget3's): a window that is focusable can take the keys, and Escape then closes it.

	public FocusableWidget() {
		this.focusable = true;
	}
	public FocusableWidget(boolean focusable) {
		this.focusable = focusable;
	}

	/** The seed dialogs' name for moveFocus: an arrow key steps the focus one place. */
	public final boolean adjust(int dir, boolean relative) {
		return moveFocus(dir, relative);
	}

	@Override
	public void onAttach(Event ctx) {
		if (!this.focusable || !this.visible) {
			if (this.focusManager != null) {
				this.focusManager.moveFocus(this.focusManager.root, FocusDirection.GAINED_FOCUS_ROOT);
			}
			return;
		}
		if (this.fadeTween == null) {
			this.fadeTween = new ColorTween(new FadeSource(this.animState, DEFAULT_STYLE), Color3.WHITE);
			this.setFadeActive(false);
			if (!this.visible) {
				this.fadeTween.fadeOut(0);
			}
		}
		this.setActiveState(false);
		ctx.post(() -> this.setFadeActive(true));
		if (this.delayMode == 0) {
			ctx.post(this::restoreFocus);
		} else {
			ColorTween ft = this.fadeTween;
			DeferredUpdate2 update = new DeferredUpdate2(this);
			ft.callbacks = CallbackArrays.appendElement(ft.callbacks, update, Runnable.class);
		}
	}

	/**
	 * Draws the window through its fade tint: true fades it in to full colour (the tint's callbacks
	 * run at the end), false makes it transparent at once.
	 */
	public void setFadeActive(boolean shown) {
		this.fader = this.fadeTween;
		if (shown) {
			this.fadeTween.fadeTo(Color3.WHITE, FADE_TIME);
		} else {
			this.fadeTween.fadeOut(0);
		}
	}

	public void restoreFocus() {
		if (this.focusManager != null) {
			this.focusManager.moveFocus(this.focusManager.root, FocusDirection.GAINED_FOCUS_ROOT);
		}
	}

	@Override
	public void onDetach(Event ctx) {
		if (this.fadeTween == null) return;
		FadeCallback callback = new FadeCallback(this, ctx);
		this.fadeTween.callbacks = CallbackArrays.appendElement(this.fadeTween.callbacks, callback, Runnable.class);
	}

	@Override
	public boolean handleEvent(Event2 event) {
		if (InputUtil.isKeyEvent(event.type) && event.isPressed() && event.keyCode == Keys.ESCAPE) {
			Button closeBtn = this.closeButton;
			if (closeBtn != null) {
				closeBtn.fireClick();
				return true;
			}
		}
		return super.handleEvent(event);
	}
}
