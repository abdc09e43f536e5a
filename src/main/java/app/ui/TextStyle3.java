/*
 * Holds text layout settings: an optional title and subtitle plus spacing, font size, line limit,
 * wrapping and width bounds. Both constructors set the same defaults, and the no-argument one
 * leaves both strings null. Only the two spacing fields and fontSize can change after
 * construction.
 */
package app.ui;

public class TextStyle3 {
   public final String title;
   public final String subtitle;
   public int lineSpacing;
   public int charSpacing;
   public int fontSize;
   public final int maxLines;
   public final boolean wrapText;
   public final int minWidth;
   public final int maxWidth;

   public TextStyle3() {
      this.title = null;
      this.subtitle = null;
      this.lineSpacing = 2;
      this.charSpacing = 5;
      this.fontSize = 12;
      this.maxLines = 4;
      this.wrapText = true;
      this.minWidth = -1;
      this.maxWidth = -1;
   }

   public TextStyle3(String title, String subtitle) {
      this.lineSpacing = 2;
      this.charSpacing = 5;
      this.fontSize = 12;
      this.maxLines = 4;
      this.wrapText = true;
      this.minWidth = -1;
      this.maxWidth = -1;
      this.title = title;
      this.subtitle = subtitle;
   }
}
