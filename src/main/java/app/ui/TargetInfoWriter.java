/*
 * Writes the player's x and y as shorts and the facing as one byte (5 bytes); nothing is written
 * when there is no world or no player.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TargetInfoWriter extends MessageHandler {
   @Override
   public void write(ClientConnection2 connection, ByteBuffer buffer) {
      EntityManager2 world = GameGlobals.gameWorld;
      if (world != null) {
         Entity player = world.player;
         if (player != null) {
            EntityData data = player.template;
            buffer.putShort(data.x);
            buffer.putShort(data.y);
            buffer.put(data.facing);
         }
      }
   }
}
