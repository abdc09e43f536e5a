package app.ui;

/**
 * A test on one argument; DefaultHolder makes one as a lambda. The code doesn't give its
 * method: this is the plainest form of that lambda.
 */
public interface MarkerInterface2 {
    boolean test(Object arg);
}
