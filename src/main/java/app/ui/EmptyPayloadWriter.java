/*
 * A packet whose readFrom reads nothing, so the buffer position stays where it was.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EmptyPayloadWriter extends Packet2 {
   @Override
   public final void readFrom(ByteBuffer buffer) {
   }
}
