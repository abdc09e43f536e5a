/*
 * Three parse modes; only the constant names and their order are defined here.
 */
package app.ui;

public enum ParseMode {
   LENIENT,
   STRICT,
   JAVA_COMPATIBILITY;
}
