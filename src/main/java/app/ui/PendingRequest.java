package app.ui;

/**
 * A request another player sent, that MessageDispatch answers: its kind and its sender, whose
 * profile name goes back with the kind. The code doesn't give this class nor what builds it; its
 * plainest form from MessageDispatch's reads.
 */
public final class PendingRequest {
    public final byte type;
    public final Sender owner;

    public PendingRequest(byte type, String senderName) {
        this.type = type;
        this.owner = new Sender(new Profile(senderName));
    }

    /** The player who sent the request. */
    public static final class Sender {
        public final Profile profile;

        public Sender(Profile profile) {
            this.profile = profile;
        }
    }

    /** The sender's profile, read for its name. */
    public static final class Profile {
        public final String name;

        public Profile(String name) {
            this.name = name;
        }
    }
}
