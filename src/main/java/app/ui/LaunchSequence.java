package app.ui;

/**
 * What LaunchTask hands to the platform thread 45 to 49 s after the game login (LoginHandler).
 * The code doesn't give the class nor what it starts; callers only create it and post it, so it is
 * a runnable that starts nothing.
 */
public final class LaunchSequence implements Runnable {
    @Override
    public final void run() {
    }
}
