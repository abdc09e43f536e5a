package app.ui;

/**
 * Holds the logger that the buffer readers (EntityManager2, DataLoader) take; like every logger
 * here it comes from LogFactory, whose bound factory hands out the no-op logger.
 */
public final class ByteBuffers {
    public static final Logger3 instance = (Logger3) LogFactory.getLogger(ByteBuffers.class);

    private ByteBuffers() {
    }
}
