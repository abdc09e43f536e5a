/*
 * Holds a fixed table of four short channel identifiers.
 */
package app.ui;

public abstract class ChannelConstants2 {

   public static final short[] CHANNEL_IDS = {
      771, 772, 773, 774
   };
}
