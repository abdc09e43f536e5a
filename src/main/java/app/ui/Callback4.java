/*
 * Declares one test that takes an int and an object and answers whether they match.
 */
package app.ui;

public interface Callback4 {

    boolean matches(int n, Object obj);
}
