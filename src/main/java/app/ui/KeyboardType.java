/*
 * Lists the keyboard layouts a text field can request, from default to URI.
 */
package app.ui;

public enum KeyboardType {
    Default,
    NumberPad,
    PhonePad,
    Email,
    Password,
    URI
}
