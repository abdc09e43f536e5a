/*
 * Abstract MessageHandler subtype that adds no fields or methods of its own.
 */
package app.ui;

public abstract class BaseProcessor extends MessageHandler {
}
