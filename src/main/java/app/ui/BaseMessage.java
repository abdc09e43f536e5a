/*
 * Abstract BaseRecord subtype that declares no members of its own.
 */
package app.ui;

public abstract class BaseMessage extends BaseRecord {
}
