package app.ui;

/**
 * Single-byte type code. Static init creates a TypeCode for each value
 * {0..10} and registers it in {@link #REGISTRY} under its code.
 */
public final class TypeCode {

    public final byte code;

    public TypeCode(int code) {
        // Values outside -128..127 wrap when narrowed to a byte, for example 300 is stored as 44.
        this.code = (byte) code;
    }

    public static final IntMap REGISTRY;

    static {
        TypeCode it0 = new TypeCode(0);
        TypeCode it1 = new TypeCode(1);
        TypeCode it2 = new TypeCode(2);
        TypeCode it3 = new TypeCode(3);
        TypeCode it4 = new TypeCode(4);
        TypeCode it5 = new TypeCode(5);
        TypeCode it6 = new TypeCode(6);
        TypeCode it7 = new TypeCode(7);
        TypeCode it8 = new TypeCode(8);
        TypeCode it9  = new TypeCode(9);
        TypeCode it10 = new TypeCode(10);
        TypeCode[] all = {it0, it1, it2, it3, it4, it5, it6, it7, it8, it9, it10};
        REGISTRY = new IntMap();
        // Codes are unique, so each put adds a new key and the registry ends with exactly eleven
        // entries.
        for (TypeCode tc : all.clone()) {
            REGISTRY.put(tc.code, tc);
        }
    }
}
