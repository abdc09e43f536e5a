package app.ui;

/**
 * Input target that FilterMessage hands every input it doesn't handle itself. The code doesn't give this type;
 * its form is taken from that caller.
 */
public interface Filter {
    boolean handleInput(Event2 input);
}
