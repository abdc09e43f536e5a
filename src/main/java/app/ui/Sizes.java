package app.ui;

// claimed by data
/**
 * MAX is a static field that DataPakLoader reads before a section, as it reads CountedBase.count;
 * nothing in the code sets it.
 */
public abstract class Sizes {
    public static int MAX;
}
