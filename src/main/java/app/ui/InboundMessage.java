package app.ui;

/**
 * Base of the messages that the chat server sends (ClientConnection3).
 */
public abstract class InboundMessage extends SchemaReader implements Cloneable {
    public static final Logger2 LOG = LogFactory.getLogger(InboundMessage.class);

    @Override
    public final void run() {
        try {
            this.apply();
        } catch (Throwable e) {
            LOG.warn(this.toString(), e);
        }
    }
}
