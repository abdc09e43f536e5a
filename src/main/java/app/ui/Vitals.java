/*
 * Mutable holder for current, max and regen integers, with no logic.
 */
package app.ui;

public final class Vitals {

   public int current;
   public int max;
   public int regen;
}
