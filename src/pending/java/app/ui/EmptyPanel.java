package app.ui;

/**
 * Packet with no body; reading and cleanup both do nothing.
 */
public final class EmptyPanel extends PacketBase
{
    public EmptyPanel() {
    }
    
    @Override
    public final void readBody() {
    }
    
    @Override
    public final void cleanUp() {
    }
}
