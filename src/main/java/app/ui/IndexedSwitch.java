/*
 * A layer set that picks one of four child layer sets by group number.
 */
package app.ui;

public final class IndexedSwitch extends LayerSet {
    /*
     * One layer set per group (0-3); out-of-range groups fall back to group 0.
     */
    public final LayerSet[] branches = new LayerSet[4];

    public IndexedSwitch(byte group, LayerSet... layers) {
        super(group);
        for (LayerSet layer : layers) {
            // Each layer's group must be 0 to 3 or indexing throws, and a later layer with the
            // same group replaces an earlier one.
            branches[layer.getGroup()] = layer;
        }
        // Construction fails unless all four groups were supplied.
        for (int i = 0; i < branches.length; i++) {
            if (branches[i] == null) {
                throw new RuntimeException();
            }
        }
    }

    @Override
    public final LayerSet withGroup(byte group) {
        if (group < 0 || group > 3) {
            group = 0;
        }
        return branches[group];
    }
}
