package app.ui;

/**
 * A pooled message item (MessagePool): who it is from and for, its text and what handles it. The
 * code doesn't give this class: its plainest form from MessagePool, which resets these fields on
 * every obtain.
 */
public final class Transform2 {
    /** A piece of text with its style and the range and colour it is shown in. */
    public static final class TextSpan {
        public String text = "";
        public Object style;
        public int start;
        public int end;
        public int color;

        public void set(String text, Object style, int start, int end, int color) {
            this.text = text;
            this.style = style;
            this.start = start;
            this.end = end;
            this.color = color;
        }
    }

    public Object owner;
    public Object target;
    public final TextSpan text = new TextSpan();
    public Object listener;
    public Object data;
}
