/*
 * Single-method callback that receives a result as a plain Object.
 */
package app.ui;

public interface ResultCallback {
   void onResult(Object result);
}
