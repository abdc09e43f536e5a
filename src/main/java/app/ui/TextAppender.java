/*
 * Prepares a text segment from a start index through a RangeTable scan. Text that needs no
 * rewriting is kept as is; otherwise it is rebuilt in a reused StringBuilder.
 */
package app.ui;

public final class TextAppender extends TextureBuffer {

   public StringBuilder buffer;

   @Override
   public final void appendSegment(RangeTable table, CharSequence text, int start) {
      this.charLength = -1;
      int end;
      // A scan without a collector that reaches the end means nothing needs rewriting, so the
      // original text is referenced without copying.
      if ((end = table.scan(text, start, text.length(), null)) == text.length()) {
         this.text = text;
         this.start = start;
      } else {
         if (this.buffer == null) {
            this.buffer = new StringBuilder();
         } else {
            // The builder is reused across calls, so it must be cleared first; later calls
            // overwrite text that earlier calls stored.
            this.buffer.setLength(0);
         }
         this.buffer.append(text, start, end);
         RuleCallback collector = new RuleCallback(table, this.buffer, text.length() - start);
         // The untouched prefix is copied first, then the rest is rescanned with a collector that
         // writes into the buffer.
         table.scan(text, end, text.length(), collector);
         this.text = this.buffer;
         this.start = 0;
      }
   }
}
