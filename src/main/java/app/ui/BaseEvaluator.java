package app.ui;

/**
 * A bundle factory whose subclasses make their value in evaluate (ChainEvaluator) rather than in
 * createValue. The code doesn't give it: the name ChainEvaluator extends, handing createValue on.
 */
public abstract class BaseEvaluator extends ResourceBundleBase {
    public abstract Object evaluate(LocaleHolder locale, int kind);

    @Override
    public final Object createValue(LocaleHolder locale, int kind) {
        return evaluate(locale, kind);
    }
}
