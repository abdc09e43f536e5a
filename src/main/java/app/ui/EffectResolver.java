package app.ui;

public abstract class EffectResolver {
    public static GroupBase resolveAndApply(ParallelGroup parallelGroup, Widget3[] widget3Array, GroupBase battleOverlay, int n2) {
        // Appends the widgets to the overlay, then a gap of n2.
        return battleOverlay.append(parallelGroup.wrap(widget3Array)).repeat(n2);
    }
}
