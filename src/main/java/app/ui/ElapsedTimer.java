/*
 * Timer that passes its starting time to TimerBase with the second constructor argument fixed to
 * false.
 */
package app.ui;

public final class ElapsedTimer extends TimerBase {

   public ElapsedTimer(long time) {
      super(time, false);
   }
}
