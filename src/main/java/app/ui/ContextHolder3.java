/*
 * Bundles one EventQueue and one IntMap2, both created with the holder and never reassigned.
 */
package app.ui;

public final class ContextHolder3 {
   public final EventQueue store = new EventQueue();
   public final IntMap2 queue = new IntMap2();
}
