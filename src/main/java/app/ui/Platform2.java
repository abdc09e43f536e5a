/*
 * Names the three kinds of platform a value can take.
 */
package app.ui;

public enum Platform2 {
   Desktop,
   Android,
   IOS
}
