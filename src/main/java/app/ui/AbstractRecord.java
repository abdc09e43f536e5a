/*
 * Abstract base type with no fields and only a no-argument constructor.
 */
package app.ui;

public abstract class AbstractRecord {

	public AbstractRecord() {}
}
