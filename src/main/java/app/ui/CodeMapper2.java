/*
 * Single-method contract that maps one integer code to another.
 */
package app.ui;

public interface CodeMapper2 {
    int mapCode(int code);
}
