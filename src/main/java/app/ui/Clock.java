package app.ui;

public abstract class Clock {

   /**
    * Shared static state with no synchronization.
    */
   public static long clock;
   public static long startTime;
   public static long pausedAt;
   // The same game time as clock, under the names other files read it by; advance() sets them.
   public static long now, time, currentTime, frameTime, timeMillis, ticks, currentMillis, nowMillis, millis,
         current, cachedTime;
   /** Milliseconds from the previous frame to this one. */
   public static long delta;

   public static long getClock() {
      return clock;
   }

   public static long currentTime() {
      return clock;
   }

   public static long now() {
      return clock;
   }

   /** Sets the game time, in milliseconds since the start, once a frame. */
   public static void advance(long millis) {
      delta = millis - clock;
      clock = now = time = currentTime = frameTime = timeMillis = ticks = currentMillis = nowMillis = Clock.millis =
            current = cachedTime = millis;
   }
}
