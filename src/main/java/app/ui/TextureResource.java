/*
 * Paint subtype that adds no members of its own.
 */
package app.ui;

public interface TextureResource extends Paint {
}
