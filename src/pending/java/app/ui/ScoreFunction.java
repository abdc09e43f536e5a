package app.ui;

public final class ScoreFunction extends AbstractGameComponent {

    @Override
    public float evaluate(Cell4 cell) {
        final Widget3 component = (Widget3) cell.content;

        return component == null ? 0.0F : LayoutRegistry.instance.getScore(component);
    }

}
