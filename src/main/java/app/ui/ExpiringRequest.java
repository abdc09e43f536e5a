package app.ui;

import java.time.Duration;

/**
 * The request ConfirmDialogWidget answers (that file calls it SourceHolder, which is the character
 * elsewhere): its message, when it expires (time since the epoch; null: no expiry), whether it is
 * permanent, and the player entry whose key the answer goes out with. The code doesn't give it;
 * plainest form from that caller.
 */
public final class ExpiringRequest {
    public final String message;
    public final Duration expiry;
    public final boolean permanent;
    public final PlayerRecord entry;

    public ExpiringRequest(String message, Duration expiry, boolean permanent, PlayerRecord entry) {
        this.message = message;
        this.expiry = expiry;
        this.permanent = permanent;
        this.entry = entry;
    }

    public String getMessage() {
        return this.message;
    }

    public Duration getExpiry() {
        return this.expiry;
    }

    public boolean isPermanent() {
        return this.permanent;
    }
}
