package app.ui;

public abstract class Sequence {
    /**
     * Closes two groups after appending second, then opens a new group following the delay.
     */
    public static Chain blend(Chain first, Chain second, float delay) {
        return first.add(second).endGroup().endGroup().beginSequence().delay(delay).beginGroup();
   }
}
