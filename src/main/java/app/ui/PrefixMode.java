package app.ui;

/**
 * Where a label's padding goes (LabelFormat2, EncoderState2). The code doesn't give this type and
 * only names BEFORE_PREFIX, LabelFormat2's default.
 */
public enum PrefixMode {
    BEFORE_PREFIX
}
