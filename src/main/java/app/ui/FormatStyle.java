/*
 * Seven styles: long and short forms of generic, standard and daylight, plus exemplar location.
 */
package app.ui;

public enum FormatStyle {
    LONG_GENERIC,
    LONG_STANDARD,
    LONG_DAYLIGHT,
    SHORT_GENERIC,
    SHORT_STANDARD,
    SHORT_DAYLIGHT,
    EXEMPLAR_LOCATION;
    
    FormatStyle() {
    }

}
