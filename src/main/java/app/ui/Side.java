/*
 * Three positions: none, left or right.
 */
package app.ui;

public enum Side {
   NONE,
   LEFT,
   RIGHT;
}
