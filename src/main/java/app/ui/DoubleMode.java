/*
 * Two constants that choose whether a double is optional or required.
 */
package app.ui;

public enum DoubleMode {
   DOUBLE_OPTIONAL,
   DOUBLE_REQUIRED;
}
