package app.ui;

public abstract class EffectResolver {
    public static GroupBase resolveAndApply(ParallelGroup parallelGroup, Widget3[] widget3Array, GroupBase battleOverlay, int n2) {
        // Appends the wrapped widgets to the overlay, then repeats the result n2 times.
        return battleOverlay.append(parallelGroup.wrap(widget3Array)).repeat(n2);
    }
}
