package app.ui;

public abstract class Clock {

   /**
    * Shared static state with no synchronization.
    */
   public static long clock;
   public static long startTime;
   public static long pausedAt;

   public static long getClock() {
      return clock;
   }
}
