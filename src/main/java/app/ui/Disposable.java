/*
 * Declares one no-argument, no-result method, dispose, for implementing classes to supply.
 */
package app.ui;

public interface Disposable {
  void dispose();
}
