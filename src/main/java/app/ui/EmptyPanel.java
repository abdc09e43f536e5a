/*
 * Inbound message with no payload: reading and applying do nothing.
 */
package app.ui;

public final class EmptyPanel extends InboundMessage
{
    public EmptyPanel() {
    }
    
    @Override
    public final void read() {
    }
    
    @Override
    public final void apply() {
    }
}
