package app.ui;

/**
 * The screen RecordReader opens once a replay has ended (it names it MenuScreen, a name another
 * class holds), and the one the replay picker's Close button pushes (ConfirmDialog3 names it
 * CancelScreen). The code doesn't give it or what it shows: it is a plain window.
 */
public final class ReplayMenuScreen extends Window {
}
