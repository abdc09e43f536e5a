package app.ui;

public final class AlphaResolver extends Defaults {
    @Override
    public final float evaluate(EvalContext context) {
        LayoutElement element = ((ActorContext) context).element;
        return element == null ? 0.0f : ((PaddedElement) element).padRight;
    }
}
