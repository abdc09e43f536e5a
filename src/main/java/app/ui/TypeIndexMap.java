package app.ui;

/**
 * Maps each Config kind's index to a value from 1 to 11 (the kinds in id order, the trade party tenth;
 * the eleventh, TYPE_13, is a judgement); unmapped slots stay 0.
 */
public abstract class TypeIndexMap {

    public static final int[] typeIndex;

    static {
        int[] indices = typeIndex = new int[Config.VALUES.length];
        // Each lookup is guarded on its own, so a constant missing at runtime leaves just its slot
        // at 0 rather than failing the class.
        try {
            indices[Config.ONE.index] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Config.TWO.index] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Config.THREE.index] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Config.FOUR.index] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Config.FIVE.index] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Config.SIX.index] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Config.SEVEN.index] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Config.EIGHT.index] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Config.NINE.index] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Config.ARENA.index] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            typeIndex[Config.TYPE_13.index] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
