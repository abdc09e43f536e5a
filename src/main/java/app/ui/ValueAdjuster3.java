/*
 * A spin box holding one float clamped to [minValue, maxValue], shown with two decimals in the
 * English locale. Typed text is parsed with an English NumberFormat. The buttons add or subtract
 * step, and a drag adds its pixel offset, scaled by the widget width, to the value saved at drag
 * start. When bound to a FloatAccessor, every change made through setValue is written back to the
 * source and reported to the ProgressListener. While attached to a root, a RendererTask sits in
 * the source's listeners and onRelease reloads the fields from the source.
 */
package app.ui;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public final class ValueAdjuster3 extends SpinBox implements TaskBody, Refreshable
{
	public float value;
	public float minValue;
	public float maxValue = 100.0F;
	public float savedValue;
	public float step = 1.0F;

	public final String format = "%.2f";
	public final Locale locale = Locale.ENGLISH;

	public FloatAccessor source;
	public RendererTask sourceListener;

	public ProgressListener listener = null;

	public ValueAdjuster3()
	{
		setStyleName("valueadjuster");
		refreshDisplay();
		editField.setInputType(KeyboardType.NumberPad);
		registerListeners();
	}

	public ValueAdjuster3(FloatAccessor source)
	{
		setStyleName("valueadjuster");

        setSource(source);

        editField.setInputType(KeyboardType.NumberPad);

        registerListeners();
	}

	@Override
	public final String getWidgetType()
	{
		return "valueadjusterfloat";
	}

	public final void setListener(ProgressListener l)
	{
		listener = l;
	}

	/**
	 * Equal bounds are allowed. The current value is re-clamped through setValue; for example, 150
	 * after setRange(0, 100) becomes 100.
	 */
	public final void setRange(float min, float max)
	{
		if (max < min)
			throw new IllegalArgumentException("maxValue < minValue");
		minValue = min;
		maxValue = max;
		setValue(value);
	}

	public final void setValue(float v)
	{
		// With a range of 0 to 100, -5 clamps to 0. If the clamped value equals the current one,
		// nothing is written back, refreshed or notified.
		if (v > maxValue)
			v = maxValue;
		else if (v < minValue)
			v = minValue;
		if (value != v)
		{
			value = v;
			FloatAccessor source = this.source;
			if (source != null)
				source.setValue(v);
			refreshDisplay();

			ProgressListener listener = this.listener;
			if (listener != null)
				listener.setProgress(v);
		}
	}

	@Override
	public final String getEditText()
	{
		return getText();
	}

	@Override
	public final boolean commitText(String text)
	{
		try
		{
			// NumberFormat.parse reads a leading number and ignores any text after it, so "12.5x"
			// commits 12.5. On failure the method returns false and leaves the value unchanged. A
			// parsed value is still clamped.
			setValue(NumberFormat.getNumberInstance(locale).parse(text).floatValue());
			return true;
		}
		catch (ParseException e)
		{
			return false;
		}
	}

	@Override
	public final String formatText(String text)
	{
		try
		{
			// Returns null for parsable text and message 5896 otherwise.
			NumberFormat.getNumberInstance(locale).parse(text).floatValue();
			return null;
		}
		catch (ParseException e)
		{
		}
		return Strings2.getString(5896);
	}

	@Override
	public final void beginEdit()
	{
	}

	@Override
	public final boolean acceptsChar(char ch)
	{
		// Only digits, '-' and '.' are accepted, so commas and exponents cannot be typed.
		return ((ch >= '0') && (ch <= '9')) || (ch == '-') || (ch == '.');
	}

	@Override
	public final void onDragStart()
	{
		savedValue = value;
	}

	@Override
	public final void onStep(int n)
	{
		// The 0.0001 floor keeps the division below finite when minValue equals maxValue.
		float range = Math.max(0.0001F, Math.abs(maxValue - minValue));

		// At least 3 pixels per unit. With range 100 and a width of 600 the ratio is 6, so a 12
		// pixel drag adds 2.
		float pixelToUnitRatio = Math.max(3.0F, getWidth() / range);

		// Each step starts from savedValue, set in onDragStart, so drag offsets do not compound.
		setValue(savedValue + n / pixelToUnitRatio);
	}

	@Override
	public final void onWheelUp()
	{
		setValue(savedValue);
	}

	@Override
	public final void onDecrement()
	{
		setValue(value - step);
	}

	@Override
	public final void onIncrement()
	{
		setValue(value + step);
	}

	@Override
	public final String getText()
	{
		// With "%.2f" in English, 3.14159 is shown as "3.14".
		return String.format(locale, format, new Object[] { Float.valueOf(value) });
	}

	@Override
	public final void onRelease()
	{
		stopEdit();
		// minValue, maxValue and value are taken from the source's getValue, getMin and getMax in
		// that order. They are assigned directly, so no clamping, write-back or listener call
		// happens.
		minValue = source.getValue();
		maxValue = source.getMin();
		value = source.getMax();
		refreshDisplay();
	}

	@Override
	public final void onAttach(Event event)
	{
		// A new repeating timer running repeatAction is created on every attach; onDetach stops it
		// and drops it.
		repeatTimer = new DelayedTask(event);
		repeatTimer.action = repeatAction;
		repeatTimer.repeating = true;
		// The listener is hooked to the source only when there is both a source and a root.
		if ((source == null) || (getRoot() == null))
			return;
		if (sourceListener == null)
			sourceListener = new RendererTask(this);
		source.runLater(sourceListener);
		onRelease();
	}

	@Override
	public final void onDetach(Event event)
	{
		if ((source != null) && (sourceListener != null))
			source.listeners = (Runnable[])CallbackArrays.removeElement(sourceListener, source.listeners);
		if (repeatTimer != null)
			repeatTimer.stop();
		repeatTimer = null;
	}

	public final void registerListeners()
	{
        decButton.setOnClick(new TaskRunner2(this));
        incButton.setOnClick(new UpdateTask2(this));
	}

	public final void setSource(FloatAccessor source)
	{
		// Passing the current source again does nothing. The listener is removed from the old
		// source before switching. Passing null keeps the previous range.
		if (this.source != source)
		{
			if ((this.source != null) && (sourceListener != null))
				this.source.listeners = (Runnable[])CallbackArrays.removeElement(sourceListener, this.source.listeners);
			this.source = source;

			if (source != null)
			{
				minValue = source.getValue();
				maxValue = source.getMin();

				// The listener is registered and the fields reloaded only when the widget is
				// already attached to a root; otherwise onAttach does this later.
				if ((this.source != null) && (getRoot() != null))
				{
					if (sourceListener == null)
						sourceListener = new RendererTask(this);
					this.source.runLater(sourceListener);
					onRelease();
				}
			}
		}
	}

	public final void useFineStep()
	{
		// 0.01 matches the two decimals that getText shows.
		step = 0.01F;
	}

	/** The decrement button's action (TaskRunner2 runs it). */
	@Override
	public final void execute()
	{
		onDecrement();
	}

	/** The increment button's action (UpdateTask2 runs it under this name). */
	@Override
	public final void refresh()
	{
		onIncrement();
	}
}
