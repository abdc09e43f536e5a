/*
 * Parses its string input with JsonCodec.decode and ignores the context argument.
 */
package app.ui;

public final class StringTransform extends Transformer {
    @Override
    public Object compute(Object input, Object context) {
        String text = (String)input;
        Void ignored = (Void)context;
        return JsonCodec.decode(text);
    }
}
