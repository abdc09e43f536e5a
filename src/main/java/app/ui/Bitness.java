/*
 * Declares three constants, _32, _64 and _128, in that order.
 */
package app.ui;

public enum Bitness {
   _32,
   _64,
   _128;
}
