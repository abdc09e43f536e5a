package app.ui;

/**
 * One form's normalizers as ServiceLocator reads them: the instance, or the exception its loading
 * raised. The code doesn't give this class; its plainest form over NormalizerHolder2, which keeps
 * the same pair under its own names.
 */
public final class InstanceHolder {
    public final ServiceLocator instance;
    public final RuntimeException exception;

    public InstanceHolder(NormalizerHolder2 holder) {
        this.instance = holder.normalizer;
        this.exception = holder.error;
    }
}
