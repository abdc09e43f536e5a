/*
 * Declares no fields or methods.
 */
package app.ui;

public final class StaticTag {
}
