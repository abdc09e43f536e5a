package app.ui;

/**
 * The shared logger ResourceConnection reports through. The code doesn't give this class; it is the plainest
 * holder of a Logger2, as the other classes make theirs.
 */
public final class Logging {
    public static final Logger2 LOGGER = LogFactory.getLogger(Logging.class);
}
