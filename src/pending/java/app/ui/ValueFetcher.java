package app.ui;

public final class ValueFetcher extends AbstractGameComponent {
    @Override
    public final float fetch(Cell4 e) {
        Object content = e.content;
        if (content == null) {
            return 0.0f;
        }
        return ((Widget3) content).getValue();
    }
}
