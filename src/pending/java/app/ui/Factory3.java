package app.ui;

public abstract class Factory3 {
   /**
    * Every call returns a new cache, never a shared one.
    */
   public static WeakValueCache create() {
      return new WeakValueCache();
   }
}
