/*
 * A callback that takes a float progress value.
 */
package app.ui;

public interface ProgressListener {
   void setProgress(float progress);
}
