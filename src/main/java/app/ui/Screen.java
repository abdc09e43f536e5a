package app.ui;

/**
 * The screen categories that GameClient.sendPacket() sends with a mode byte (BytePairPacket). The code
 * doesn't give this class nor the value: TP is taken as 0, the plainest one.
 */
public final class Screen {
   public static final byte TP = 0;

   private Screen() {
   }
}
