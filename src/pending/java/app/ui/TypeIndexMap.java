package app.ui;

/**
 * Maps each Nullability constant's index to a value from 1 to 11; unmapped slots stay 0.
 */
public abstract class TypeIndexMap {

    public static final int[] typeIndex;

    static {
        int[] indices = typeIndex = new int[Nullability.values().length];
        // Each lookup is guarded on its own, so a constant missing at runtime leaves just its slot
        // at 0 rather than failing the class.
        try {
            indices[Nullability.NOT_NULL.index] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Nullability.NULLABLE.index] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Nullability.PLATFORM.index] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Nullability.NON_NULL_BY_DEFAULT.index] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Nullability.NULLABLE_BY_DEFAULT.index] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Nullability.CHECK_FOR_NULL.index] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Nullability.UNSPECIFIED.index] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Nullability.INHERITED.index] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Nullability.ASSUMED_NOT_NULL.index] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Nullability.ASSUMED_NULLABLE.index] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Nullability.IGNORED.index] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
