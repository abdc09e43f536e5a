/*
 * A CallbackHolder subclass that adds no members of its own.
 */
package app.ui;

public final class EmptyPanel2 extends CallbackHolder {}
