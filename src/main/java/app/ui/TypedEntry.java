/*
 * Abstract base holding an immutable type id and sub id; subclasses supply the kind, sub-kind and
 * label.
 */
package app.ui;

public abstract class TypedEntry{
	public final byte typeId;
	public final short subId;

	public TypedEntry(byte typeId, short subId) {
		this.typeId = typeId;
		this.subId = subId;
	}

	public abstract byte getKind();

	public abstract short getSubKind();

	public abstract String getLabel();
}
