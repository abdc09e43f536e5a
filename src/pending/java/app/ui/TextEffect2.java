/*
 * Abstract contract for text effects over styled text and GlyphLayout. The implementations array
 * holds one shared BasicTextEffect instance and one shared RichTextEffect instance.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public abstract class TextEffect2 {
   public static final TextEffect2[] implementations = new TextEffect2[]{new BasicTextEffect(), new RichTextEffect()};

   public abstract Object apply(StyledText text, BitReader2 reader);

   public abstract Object resolve(StyleContext context, GlyphSet glyphs, Object value);

   public abstract Object compute(GlyphLayout layout, Object first, Object second);

   public abstract void reset();

   public abstract int measure(GlyphLayout layout, Object first, Object second, float[] out);
}
