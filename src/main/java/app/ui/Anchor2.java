/*
 * Four constants, NONE, LEFT, RIGHT and BOTH, compared by identity.
 */
package app.ui;

public enum Anchor2 {
   NONE,
   LEFT,
   RIGHT,
   BOTH;
}
