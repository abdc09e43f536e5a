/*
 * Maps each of a fixed set of thirteen short ids to another short id through a switch, and exposes
 * that set through values(). INSTANCE holds no mutable state, so the one shared instance serves
 * every caller.
 */
package app.ui;

public final class ItemIdMap implements ArrayProvider {
    public static final ItemIdMap INSTANCE = new ItemIdMap();
    /**
     * Holds the same ids in the same order as allIds, minus the final 588.
     */
    public static final short[] primaryIds = new short[]{564, 565, 566, 567, 568, 569, 570, 571, 572, 573, 574, 575};
    public static final short[] allIds = new short[]{564, 565, 566, 567, 568, 569, 570, 571, 572, 573, 574, 575, 588};

    @Override
    public final short lookup(short id) {
        // Each id in allIds has exactly one case here, so for every value returned by values() a
        // lookup succeeds.
        switch(id) {
            case 564:
                return 523;
            case 565:
                return 428;
            case 566:
                return 181;
            case 567:
                return 432;
            case 568:
                return 326;
            case 569:
                return 508;
            case 570:
                return 208;
            case 571:
                return 289;
            case 572:
                return 628;
            case 573:
                return 128;
            case 574:
                return 530;
            case 575:
                return 130;
            case 588:
                return 492;
            default:
                // Any id outside allIds fails here with the id as the exception message; no
                // fallback value is returned.
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }

    @Override
    public final short[] values() {
        return allIds;
    }

    @Override
    public final byte kind() {
        return 12;
    }
}
