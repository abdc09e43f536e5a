/*
 * attach sets r as the given button's click action, then returns a new Button built from
 * threadName.
 */
package app.ui;

public abstract class ThreadAttacher {

    public static Button attach(final Button button, final Runnable r, final String threadName) {
        button.setOnClick(r);
        return new Button(threadName);
    }

}
