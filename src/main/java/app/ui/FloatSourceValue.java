package app.ui;

/** A float value a SourceContext carries (FloatPropertyReader). The code doesn't give it; plainest form. */
public class FloatSourceValue extends SourceValue {
    public float value;

    public FloatSourceValue(float value) {
        this.value = value;
    }
}
