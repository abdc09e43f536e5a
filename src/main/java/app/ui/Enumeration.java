/*
 * Wraps an int code; VALUES holds four shared instances, each stored at the index equal to its
 * code, 0 to 3.
 */
package app.ui;

public final class Enumeration {
   public final int code;
   public static final Enumeration[] VALUES = new Enumeration[]{new Enumeration(0), new Enumeration(1), new Enumeration(2), new Enumeration(3)};

   public Enumeration(int code) {
      this.code = code;
   }
}
