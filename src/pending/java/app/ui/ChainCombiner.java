package app.ui;

public abstract class ChainCombiner {

    /**
     * Appends cd2 to cd1, closes the current group and opens a new one; returns cd1's chain.
     */
    public static Chain combineChains(Chain cd1, Chain cd2) {
        return cd1.append(cd2).endGroup().beginGroup();
    }
}
