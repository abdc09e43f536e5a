package app.ui;

/**
 * BoardScene's follow-up after a bottom piece is revealed: once the reveal has played, the top
 * pieces whose bottom pieces are all revealed play at normal speed. The code doesn't give this
 * class; this is its plainest form from that caller (settleTiles' slow branch is the only one
 * nothing else takes).
 */
public final class DelayedRestore implements Runnable {
    public final BoardScene owner;

    public DelayedRestore(BoardScene owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ServiceRegistry.platformInfo.post(() -> this.owner.settleTiles(false));
    }
}
