package app.ui;

/**
 * A focusable widget.
 */
public abstract class FocusableWidget extends WindowBase {

	public final boolean focusable;
	/** Made on the first attach; the fade and the callbacks that wait on it. */
	public ColorTween fadeTween;

	public FocusableWidget() {
		this.focusable = true;
	}
	public FocusableWidget(boolean focusable) {
		this.focusable = focusable;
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
			this.fadeTween = new ColorTween(new FadeSource(this.stage, DEFAULT_STYLE), Color3.WHITE);
			this.setFadeActive(false);
			if (!this.visible) {
				this.fadeTween.fadeOut(0);
			}
		}
		this.setActive(false);
		ctx.post(() -> this.setFadeActive(true));
		if (this.delayMode == 0) {
			ctx.post(this::restoreFocus);
		} else {
			ColorTween ft = this.fadeTween;
			DeferredUpdate2 update = new DeferredUpdate2(this);
			ft.callbacks = (Runnable[]) CallbackArrays.appendElement(ft.callbacks, update, Runnable.class);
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
		this.fadeTween.callbacks = (Runnable[]) CallbackArrays.appendElement(this.fadeTween.callbacks, callback, Runnable.class);
	}

	@Override
	public boolean handleEvent(Event2 event) {
		if (InputUtil.isKeyEvent(event.type) && event.isPressed() && event.keyCode == 111) {
			Button closeBtn = this.closeButton;
			if (closeBtn != null) {
				closeBtn.fireClick();
				return true;
			}
		}
		return super.handleEvent(event);
	}
}
