package app.ui;

/** A value a SourceContext carries (FloatPropertyReader). The code doesn't give it; plainest form. */
public abstract class SourceValue {
}
