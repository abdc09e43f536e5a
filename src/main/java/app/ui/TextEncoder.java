package app.ui;

import java.io.IOException;

public final class TextEncoder {
   public final MarkedText builder;
   public final boolean debug;

   public TextEncoder(Object object) {
      this.builder = new MarkedText();
      this.debug = false;
      this.builder.append(Constants.START_MARK);
      this.appendValue(0, object);
   }

   public final TextEncoder appendEncoded(int index, String pattern, Object value) {
      assert pattern.charAt(0) == '\u0002';
      MarkedText buffer = this.builder;
      buffer.mark = buffer.length;
      long cursor = 0L;

      while (true) {
         MarkedText target = this.builder;
         int position = (int)(cursor >>> 32);
         assert position < pattern.length();

         int next = position + 1;

         // runs of characters above 0x100 encode the length of a literal segment to copy
         while (next < pattern.length() && pattern.charAt(next) > 256) {
            int start = next;
            next += pattern.charAt(next) - 255;
            int from = start + 1;

            try {
               if (false) {
                  throw new IOException();
               }

               target.append(pattern, from, next);
            } catch (IOException e) {
               throw new DataException2(e);
            }
         }

         if (next == pattern.length()) {
            cursor = -1L;
         } else {
            cursor = (long)next << 32;
            cursor |= (long)pattern.charAt(next);
         }

         if (cursor == -1L) {
            return this;
         }

         int code = (int)cursor;
         if (code == 0) {
            MarkedText resetTarget = this.builder;
            int length = resetTarget.length;
            resetTarget.mark = length - length;
         } else {
            this.appendValue(index, value);
         }
      }
   }

   @Override
   public final String toString() {
      return this.builder.toString();
   }

   public final void appendValue(int index, Object value) {
      String text = value.toString();
      Annotation annotation;
      if (this.debug) {
         Annotation result = new Annotation();
         result.kind = Kinds.VALUE;
         result.style = Constants.DEFAULT_STYLE;
         result.index = index;
         result.length = -1;
         result.end = text.length();
         annotation = result;
      } else {
         annotation = null;
      }

      this.builder.insert(this.builder.length - this.builder.mark, text, annotation);
   }
}
