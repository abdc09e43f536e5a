package app.ui;

/**
 * EntityStateUpdate's switch map over Kind4: the case (1 to 5) each kind takes. The code doesn't
 * give it; the kinds take the cases in their code order, ZERO to FOUR.
 */
public final class StatIndexMap {
    public static final int[] indexMap = new int[Kind4.VALUES.length];

    static {
        indexMap[Kind4.ZERO.id] = 1;
        indexMap[Kind4.ONE.id] = 2;
        indexMap[Kind4.TWO.id] = 3;
        indexMap[Kind4.THREE.id] = 4;
        indexMap[Kind4.FOUR.id] = 5;
    }
}
