/*
 * A toggle whose state sits in flag bit 0x100, or is forwarded to a wrapped Toggle with optional
 * inversion. While attached, a ToggleUpdater is passed to the property's runLater, and the local
 * bit is copied from the property's value. On detach, or when the property is replaced, the
 * listener goes to bind. Any change to the bit runs changeCallbacks.
 */
package app.ui;

public final class ToggleBinding extends BaseToggle {

	public Toggle property;
	public ToggleUpdater listener;
	public boolean inverted;
	public boolean attached;

	public ToggleBinding() {
	}

	public ToggleBinding(Toggle property) {
		this(property, 0);
	}

	public ToggleBinding(Toggle property, int options) {
		this.bindProperty(property);
	}

	@Override
	public final boolean isOn() {
		return (this.flags & 0x100) != 0;
	}

	@Override
	public final void setOn(boolean on) {
		Toggle wrapped = this.property;
		if (wrapped != null) {
			// With a property bound, only the property is written and the local bit is not changed
			// here. For example, on=true with inverted=true writes false.
			wrapped.setValue(on ^ this.inverted);
		} else if (on != this.isOn()) {
			// 256 is the same bit as 0x100, which isOn reads.
			this.setFlag(256, on);
			CallbackArrays.runAll(this.changeCallbacks);
		}
	}

	@Override
	public final void toggle() {
		// resetCallbacks run after every toggle, even when no bit changed.
		this.setOn(!this.isOn());
		CallbackArrays.runAll(this.resetCallbacks);
	}

	public final void bindProperty(Toggle property) {
		// Any inversion set earlier is cleared on each bind.
		this.inverted = false;

		Toggle prev = this.property;
		if (prev != property) {
			if (prev != null) {
				ToggleUpdater listener = this.listener;
				if (listener != null) {
					prev.bind(listener);
				}
			}
			this.property = property;
			if (property != null) {
				if (this.attached) {
					if (this.listener == null) {
						this.listener = new ToggleUpdater(this);
					}
					property.runLater(this.listener);

					boolean pushed = this.property.getValue() ^ this.inverted;
					if (pushed != this.isOn()) {
						this.setFlag(256, pushed);
						CallbackArrays.runAll(this.changeCallbacks);
					}
				}
			}
		}
		// This sync runs for every non-null property, including a rebind of the same one and while
		// detached.
		if (property != null) {
			boolean pushed = this.property.getValue() ^ this.inverted;
			if (pushed != this.isOn()) {
				this.setFlag(256, pushed);
				CallbackArrays.runAll(this.changeCallbacks);
			}
		}
	}

	@Override
	public final void onAttach() {
		this.attached = true;
		if (this.property != null) {
			if (this.listener == null) {
				this.listener = new ToggleUpdater(this);
			}
			this.property.runLater(this.listener);

			boolean pushed = this.property.getValue() ^ this.inverted;
			if (pushed != this.isOn()) {
				this.setFlag(256, pushed);
				CallbackArrays.runAll(this.changeCallbacks);
			}
		}
	}

	@Override
	public final void onDetach() {
		this.attached = false;
		if (this.property != null) {
			ToggleUpdater listener = this.listener;
			if (listener != null) {
				this.property.bind(listener);
			}
		}
	}
}
