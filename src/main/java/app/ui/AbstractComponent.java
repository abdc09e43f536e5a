/*
 * Empty abstract base type with no fields, methods or behaviour of its own.
 */
package app.ui;

public abstract class AbstractComponent {
}
