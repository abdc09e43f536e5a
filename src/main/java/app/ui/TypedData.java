/*
 * An entity definition that holds a type byte and a short array. getVariant and getPoints return
 * them exactly as given, with the array not copied, and getTypeCode always reports 1.
 */
package app.ui;

public final class TypedData extends AbstractEntityDef {
    public final byte type;
    public final short[] data;

    public TypedData(byte type, short[] data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final byte getVariant() {
        return this.type;
    }

    @Override
    public final short[] getPoints() {
        return this.data;
    }

    @Override
    public final byte getTypeCode() {
        return 1;
    }
}
