package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * Integer value control with decrement and increment buttons, drag adjustment
 * and optional display labels for particular values.
 */
public class ValueAdjuster extends SpinBox {

	public CountedValue source;
	public Runnable listener;
	public int minValue;
	public int maxValue = 100;
	public int value;
	public int step = 1;
	public int savedValue;

	/** Text shown instead of the number for particular values. */
	public final HashMap labels = new HashMap();

	/** Optional change listeners, lazily allocated by addChangeListener(). */
	public ArrayList changeListeners = null;

	/** ConfirmDialog10 reads the value through this name (model.value). */
	public final ValueAdjuster model = this;

	public ValueAdjuster() {
		setStyleName("valueadjuster");
		refreshDisplay();
		editField.setInputType(KeyboardType.NumberPad);
		registerTimers();
	}

	/** Constructor with a CountedValue source that the control reads and writes. */
	public ValueAdjuster(CountedValue source) {
		setStyleName("valueadjuster");
		setSource(source);
		editField.setInputType(KeyboardType.NumberPad);
		registerTimers();
	}

	@Override
	public final String getWidgetType() {
		return "valueadjusterint";
	}

	/** Sets the linear increment step. */
	public final void setStep(int stepFactor) {
		this.step = stepFactor;
	}

	/** Adds or replaces a label for a specific value. */
	public final void setLabel(int value, String label) {
		this.labels.put(value, Objects.requireNonNull(label));
	}

	/** Sets the value, clamping to [minValue, maxValue] and notifying listeners. */
	public void setValue(int value) {
		// With a source attached, the range is re-read from it on every call: minValue comes from
		// getCount() and maxValue from getSize(), so range fields set directly are overwritten.
		CountedValue source = this.source;
		if (source != null) {
			this.minValue = source.getCount();
		}
		int min = this.minValue;
		source = this.source;
		if (source != null) {
			this.maxValue = source.getSize();
		}

		// Clamps into [min, maxValue]; with range 0..100, an input of 250 becomes 100 and -5
		// becomes 0.
		value = Math.max(min, Math.min(this.maxValue, value));
		// Listeners fire only when the clamped value differs, so setting the current value again
		// is silent.
		if (this.value != value) {
			this.value = value;
			source = this.source;
			if (source != null) {
				source.setCount(value);
				// After writing, the value is read back from the source, so the stored value
				// follows whatever the source accepted.
				this.value = this.source.getValue();
			}
			refreshDisplay();
			ArrayList listeners = this.changeListeners;
			if (listeners != null) {
				Iterator it = listeners.iterator();
				while (it.hasNext()) {
					((Runnable) it.next()).run();
				}
			}
		}
	}

	/** Sets the source CountedValue, registering/unregistering the change listener. */
	public final void setSource(CountedValue newSource) {
		CountedValue oldSource = this.source;
		// Setting the same source again does nothing, so its listener is never added twice.
		if (oldSource != newSource) {
			if (oldSource != null) {
				Runnable listener = this.listener;
				if (listener != null) {
					OptionBase oldValue = (OptionBase) oldSource;
					// The old source is cast to OptionBase; any other CountedValue here
					// throws ClassCastException.
					oldValue.listeners = (Runnable[]) CallbackArrays.removeElement(listener, oldValue.listeners);
				}
			}
			this.source = newSource;
			if (newSource != null) {
				this.minValue = newSource.getCount();
				this.maxValue = newSource.getSize();
				if (this.source != null && getRoot() != null) {
					if (this.listener == null) {
						this.listener = this::onRelease;
					}
					CountedValue source = this.source;
					Runnable listener = this.listener;
					((OptionBase) source).runLater(listener);
					// onRelease() reloads range and value from the new source and cancels any edit
					// in progress.
					onRelease();
				}
			}
		}
	}

	@Override
	public String getEditText() {
		return this.getText();
	}

	@Override
	public boolean commitText(String input) {
		boolean result;
		try {
			int parsed = Integer.parseInt(input);
			this.setValue(parsed);
			result = true;
		} catch (NumberFormatException e) {
			result = false;
		}
		return result;
	}

	/** Returns null when the text is a label or an integer, else an error message. */
	@Override
	public String formatText(String text) {
		try {
			if (labels.containsValue(text)) {
				return null;
			}
			Integer.parseInt(text);
			return null;
		} catch (NumberFormatException e) {
			return Strings2.getString(5896);
		}
	}

	@Override
	public final void beginEdit() { }

	@Override
	public final boolean acceptsChar(char c) {
		// Only digits and '-' pass, so a label typed as text cannot be entered; commitText still
		// rejects malformed input such as "--".
		return (c >= '0' && c <= '9') || c == '-';
	}

	@Override
	public final void onDragStart() {
		// The value at the drag start is the base that onStep and onWheelUp work from.
		this.savedValue = this.value;
	}

	/** Moves the value from the saved value by a drag distance scaled to the range. */
	@Override
	public final void onStep(int delta) {
		CountedValue source = this.source;
		int maxVal = 1;
		if (source != null) {
			this.maxValue = source.getSize();
		}
		int range = this.maxValue;
		source = this.source;
		if (source != null) {
			this.minValue = source.getCount();
		}
		// The range is at least 1, so the division below can never divide by zero even when min
		// equals max.
		int scaledRange = Math.max(maxVal, Math.abs(range - this.minValue));
		maxVal = this.savedValue;
		// The drag delta is divided by at least 3 and added to savedValue, not to the current
		// value, so repeated calls during one drag do not accumulate.
		setValue(delta / Math.max(3, getWidth() / scaledRange) + maxVal);
	}

	@Override
	public final void onWheelUp() {
		this.setValue(this.savedValue);
	}

	@Override
	public final void onDecrement() {
		CountedValue source = this.source;
		if (source instanceof SteppedIntRange) {
			// For SteppedIntRange the step is recomputed from the neighbouring value, so the step
			// size can differ by position and direction.
			this.step = SteppedIntRange.stepFor(this.value - 1, source.getMultiplier());
		}
		int val = this.value - this.step;
		int min = this.minValue;
		if (val < min) {
			val = min;
		}
		this.setValue(val);
	}

	@Override
	public final void onIncrement() {
		CountedValue source = this.source;
		if (source instanceof SteppedIntRange) {
			this.step = SteppedIntRange.stepFor(this.value + 1, source.getMultiplier());
		}
		int val = this.value + this.step;
		int max = this.maxValue;
		if (val > max) {
			val = max;
		}
		this.setValue(val);
	}

	@Override
	public String getText() {
		// Labels take precedence over the number; values without a label show as plain integers.
		String overrideText = (String) this.labels.get(this.value);
		if (overrideText != null) {
			return overrideText;
		}
		return Integer.toString(this.value);
	}

	/** Reloads range and value from the source. */
	@Override
	public final void onRelease() {
		this.stopEdit();
		// This needs a non-null source; calling it with none throws NullPointerException.
		this.minValue = this.source.getCount();
		this.maxValue = this.source.getSize();
		this.value = this.source.getValue();
		this.refreshDisplay();
	}

	@Override
	public final void onAttach(Event canvas) {
		DelayedTask task = new DelayedTask(canvas);
		// Each attach makes a new repeating timer; detach stops it and clears the reference.
		this.repeatTimer = task;
		this.repeatTimer.action = this.repeatAction;
		this.repeatTimer.repeating = true;
		if (this.source != null && getRoot() != null) {
			if (this.listener == null) {
				this.listener = this::onRelease;
			}
			CountedValue source = this.source;
			Runnable listener = this.listener;
			((OptionBase) source).runLater(listener);
			onRelease();
		}
	}

	@Override
	public final void onDetach(Event canvas) {
		if (this.source != null) {
			Runnable listener = this.listener;
			if (listener != null) {
				OptionBase source = (OptionBase) this.source;
				// The listener is removed from the source here, matching the addListener in attach
				// so a detached control stops getting updates.
				source.listeners = (Runnable[]) CallbackArrays.removeElement(listener, source.listeners);
			}
		}
		if (this.repeatTimer != null) {
			this.repeatTimer.stop();
		}
		this.repeatTimer = null;
	}

	public final void addChangeListener(Runnable listener) {
		if (changeListeners == null) {
			changeListeners = new ArrayList();
		}
		changeListeners.add(listener);
	}

	public final void registerTimers() {
		this.decButton.setOnClick(this::onDecrement);
		this.incButton.setOnClick(this::onIncrement);
	}

	/** Sets the range to [1, newMaxValue] and re-clamps the current value. */
	public final void setMaxValue(int newMaxValue) {
		// The lower bound is always fixed at 1; a maximum below 1 throws and leaves the range
		// unchanged.
		int min = 1;
		if (newMaxValue >= min) {
			this.minValue = min;
			this.maxValue = newMaxValue;
			// The current value is re-clamped, so shrinking the maximum can lower the value and
			// notify listeners.
			this.setValue(this.value);
			return;
		}
		throw new IllegalArgumentException("maxValue < minValue");
	}
}
