package app.ui;

/**
 * A focusable widget.
 */
public abstract class FocusableWidget extends WindowBase {

	public final boolean focusable;

	public FocusableWidget() {
		this.focusable = true;
	}
	public FocusableWidget(boolean focusable) {
		this.focusable = focusable;
	}

	@Override
	public void onEnter(Event ctx) {
		if (!this.focusable || !this.showing) {
			if (this.focusManager != null) {
				this.focusManager.moveFocus(this.focusManager.root, Side.GAINED_FOCUS_ROOT);
			}
			return;
		}
		if (this.fadeTween == null) {
			this.fadeTween = new ColorTween(new FadeSource(this.stage, DEFAULT_STYLE), Color3.WHITE);
			this.setFadeActive(false);
			if (!this.showing) {
				this.fadeTween.fadeOut(0);
			}
		}
		this.setActive(false);
		ctx.schedule(() -> this.setFadeActive(true));
		if (this.delayMode == 0) {
			ctx.schedule(this::restoreFocus);
		} else {
			ColorTween ft = this.fadeTween;
			DeferredUpdate2 update = new DeferredUpdate2(this);
			ft.callbacks = (Runnable[]) CallbackArrays.appendElement(ft.callbacks, update, Runnable.class);
		}
	}

	public void restoreFocus() {
		if (this.focusManager != null) {
			this.focusManager.moveFocus(this.focusManager.root, Side.GAINED_FOCUS_ROOT);
		}
	}

	@Override
	public void attachTo(Event ctx) {
		if (this.fadeTween == null) return;
		FadeCallback callback = new FadeCallback(this, ctx);
		this.fadeTween.callbacks = (Runnable[]) CallbackArrays.appendElement(this.fadeTween.callbacks, callback, Runnable.class);
	}

	@Override
	public boolean handleEvent(Event2 event) {
		if (InputUtil.isKeyEvent(event.type) && event.isPressed() && event.keyCode == 111) {
			Button closeBtn = this.closeButton;
			if (closeBtn != null) {
				CallbackArrays.runAll(closeBtn.handlers.onClick);
				return true;
			}
		}
		return super.handleEvent(event);
	}
}
