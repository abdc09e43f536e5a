package app.ui;

// claimed by data
/**
 * total is a static field that DataPakLoader reads before a section, as it reads CountedBase.count;
 * nothing in the code sets it.
 */
public abstract class Counts {
    public static int total;
}
