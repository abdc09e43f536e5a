/*
 * Marker type over CharSequence that adds no members of its own.
 */
package app.ui;

public interface TextSequence extends CharSequence {
}
