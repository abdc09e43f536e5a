/*
 * Single-method factory building a RenderTarget from an input and layout parameters.
 */
package app.ui;

public interface Factory4 {

   RenderTarget create(Input input, LayoutParams params);
}
