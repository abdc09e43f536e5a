package app.ui;

// claimed by data
/**
 * limit is a static field that DataPakLoader reads before a section, as it reads CountedBase.count;
 * nothing in the code sets it.
 */
public abstract class Tuning {
    public static int limit;
}
