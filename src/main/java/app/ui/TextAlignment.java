/*
 * Three text alignments: left, center and right.
 */
package app.ui;

public enum TextAlignment {

    LEFT,
    CENTER,
    RIGHT;
}
