/*
 * Integer option holding a minimum, a maximum and a current value. getSize reports max, getCount
 * reports min, and setCount replaces value and runs the listeners only when the value changes.
 */
package app.ui;

public class Spinner extends OptionBase implements CountedValue
{
    public final int min;
    public int max;
    public int value;
    
    public Spinner(final int min, final int max, final int value) {
        // Only max < min is rejected: min == max is allowed, and value is stored as given, without
        // a range check.
        if (max < min) {
            throw new IllegalArgumentException("maxValue < minValue");
        }
        this.min = min;
        this.max = max;
        this.value = value;
    }
    
    @Override
    public int getSize() {
        return this.max;
    }
    
    @Override
    public int getCount() {
        return this.min;
    }
    
    @Override
    public final int getValue() {
        return this.value;
    }
    
    @Override
    public void setCount(final int value) {
        // Setting the same value again skips the listeners, so calling setCount(5) twice notifies
        // once.
        if (this.value != value) {
            this.value = value;
            CallbackArrays.runAll(this.listeners);
        }
    }

    /** TradeScreen and MailWindow add a change listener so. */
    public final void setOnChange(final Runnable listener) {
        runLater(listener);
    }
}
