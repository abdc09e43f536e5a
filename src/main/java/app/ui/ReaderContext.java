package app.ui;

/**
 * The IPC client that a PipeReader serves. The code doesn't give this class and calls none of its
 * members; it is handed in when a pipe is opened.
 */
public final class ReaderContext {
}
