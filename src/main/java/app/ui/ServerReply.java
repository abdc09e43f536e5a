package app.ui;

/**
 * The server's reply that ServerResponseHandler applies: its source, whose level becomes the
 * client's maximum level on a successful code 100. The code doesn't give this class; its
 * plainest form from that reader.
 */
public final class ServerReply {
    public final Source source;

    public ServerReply(short level) {
        this.source = new Source(level);
    }

    /** What the reply is about, read for its level. */
    public static final class Source {
        public final short level;

        public Source(short level) {
            this.level = level;
        }
    }
}
