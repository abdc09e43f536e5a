package app.ui;

/**
 * Badge that handles valid key code 5 itself and hands all other input to
 * {@link #inner}.
 */
public final class FilterMessage extends Badge {
    public final Filter inner;

    public FilterMessage(Filter inner) {
        super(235, 230, 0);
        this.inner = inner;
    }

    @Override
    public boolean handleEvent(Event2 input) {
        int keyCode;
        // Only a valid key code of 5 reaches the badge's own handling.
        if (InputUtil.isKeyEvent(keyCode = input.keyCode) && keyCode == 5) {
            return super.handleEvent(input);
        }
        return this.inner.handleInput(input);
    }
}
