/*
 * Final subclass of AbstractElement that adds or overrides nothing.
 */
package app.ui;

public final class ElementVariant extends AbstractElement {
}
