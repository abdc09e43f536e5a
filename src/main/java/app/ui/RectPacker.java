/*
 * Places a rectangle onto sheet pages using shelves. Pages are tried in order, and on each page
 * the rectangle goes on the shortest earlier shelf tall enough for it, else on the last shelf,
 * else on a new shelf below. When no page has room, a new page is started. The chosen position is
 * written into the given rectangle, and the page used is returned.
 */
package app.ui;

public final class RectPacker implements PackStrategy {
   @Override
   public final Page pack(BasePacker sheet, PackRect placement) {
      int spacing = sheet.padding;
      int margin;
      // Bounds keep the padding clear on both edges. With padding 2 and page width 64, maxX is 60,
      // and a 10-wide rectangle counts as 12.
      int maxX = sheet.pageWidth - (margin = spacing * 2);
      int maxY = sheet.pageHeight - margin;
      int paddedWidth = placement.width + spacing;
      int paddedHeight = placement.height + spacing;
      int rowCount = sheet.pages.size;

      for(int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
         Row row = (Row)sheet.pages.get(rowIndex);
         Shelf best = null;
         int lastIndex = row.spans.size - 1;

         // lowest fitting shelf among all but the last one
         for(int spanIndex = 0; spanIndex < lastIndex; ++spanIndex) {
            Shelf span;
            int spanHeight;
            if ((span = row.spans.get(spanIndex)).x + paddedWidth < maxX && span.y + paddedHeight < maxY && paddedHeight <= (spanHeight = span.height) && (best == null || spanHeight < best.height)) {
               best = span;
            }
         }

         if (best == null) {
            Shelf last = row.spans.peek();
            int lastY = last.y;
            // If the rectangle would cross the bottom even at the last shelf's top, this page
            // cannot take it.
            if (lastY + paddedHeight >= maxY) {
               continue;
            }

            if (last.x + paddedWidth < maxX) {
               // the last shelf grows to hold the rectangle
               last.height = Math.max(last.height, paddedHeight);
               best = last;
            } else {
               int nextY;
               // When no new shelf fits below either, best stays null and the loop goes on to the
               // next page.
               if ((nextY = lastY + last.height) + paddedHeight < maxY) {
                  Shelf shelf = new Shelf();
                  best = shelf;
                  shelf.y = nextY;
                  shelf.height = paddedHeight;
                  row.spans.add(best);
               }
            }
         }

         if (best != null) {
            int x = best.x;
            placement.x = x;
            placement.y = best.y;
            // Advancing the shelf's x past the padded width makes the next rectangle on this shelf
            // start after this one.
            best.x = x + paddedWidth;
            return row;
         }
      }

      // The first shelf of a fresh page already holds the rectangle at (spacing, spacing), and its
      // free x starts at spacing plus the padded width, which is 14 in the example above.
      Row row = new Row(sheet);
      sheet.pages.add(row);
      Shelf span = new Shelf();
      span.x = spacing + paddedWidth;
      span.y = spacing;
      span.height = paddedHeight;
      row.spans.add(span);
      placement.x = spacing;
      placement.y = spacing;
      return row;
   }
}
