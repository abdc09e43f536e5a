/*
 * Locates a numeric field inside formatted number text and writes its bounds into a FieldPosition.
 * fieldRange resolves the position's attribute, or its legacy integer id, to a NumberFormat.Field
 * and seeds a FieldIterator with the position's current bounds. findRunEnd then scans the
 * FormatState's per-character attributes from the iterator's limit and records the next accepted
 * span back into the iterator, from which fieldRange copies the bounds. All indices are relative
 * to the state's start offset.
 */
package app.ui;

import com.ibm.icu.impl.FormattedStringBuilder;
import com.ibm.icu.impl.StaticUnicodeSets;
import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.text.UFormat;
import com.ibm.icu.text.UnicodeSet;
import java.text.FieldPosition;
import java.text.Format;

public abstract class FormatFieldUtil {
   /** The formatters' output (LocalizedNumberFormat's result), read as a FormatState. */
   public static boolean fieldRange(FormattedStringBuilder formatted, FieldPosition pos) {
      // Wraps the builder so that both overloads share one scan.
      return fieldRange(new FormatState(formatted), pos);
   }

   /**
    * Returns true and updates pos when a run of the field is found; otherwise it returns false,
    * leaving pos as it was except for the empty FRACTION case below.
    */
   public static boolean fieldRange(FormatState formatter, FieldPosition pos) {
      Format.Field field = pos.getFieldAttribute();
      if (field == null) {
         // With no attribute, id 0 means INTEGER and id 1 means FRACTION; any other id returns
         // false untouched.
         if (pos.getField() == 0) {
            field = NumberFormat.Field.INTEGER;
         } else {
            if (pos.getField() != 1) {
               return false;
            }

            field = NumberFormat.Field.FRACTION;
         }
      }

      if (field instanceof NumberFormat.Field) {
         // The iterator starts with the position's own bounds, so the scan begins from there.
         FieldIterator iterator = new FieldIterator();
         iterator.setAttribute(field);
         iterator.addAttribute(field, (Object)null, pos.getBeginIndex(), pos.getEndIndex());
         if (findRunEnd(formatter, iterator)) {
            pos.setBeginIndex(iterator.getBeginIndex());
            pos.setEndIndex(iterator.getEndIndex());
            return true;
         } else {
            // When no decimal run exists, an empty DECIMAL position is placed just past the
            // leading run of integer, grouping or decimal separator attributes. For example, "12" yields the
            // empty span 2..2.
            if (field == NumberFormat.Field.FRACTION && pos.getEndIndex() == 0) {
               boolean inPrefix = false;

               int i;
               for(i = formatter.start; i < formatter.start + formatter.length; ++i) {
                  if (isSkipped(formatter.attributes[i]) || formatter.attributes[i] == NumberFormat.Field.DECIMAL_SEPARATOR) {
                     inPrefix = true;
                  } else if (inPrefix) {
                     break;
                  }
               }

               // Subtracting formatter.start turns the buffer index into a text index; if the
               // whole text is the leading run, i stops at its length.
               pos.setBeginIndex(i - formatter.start);
               pos.setEndIndex(i - formatter.start);
            }

            // False even when an empty FRACTION position was placed.
            return false;
         }
      } else {
         // Any attribute that is not a NumberFormat.Field is rejected and never silently ignored.
         throw new IllegalArgumentException("You must pass an instance of com.ibm.icu.text.NumberFormat.Field as your FieldPosition attribute.  You passed: " + field.getClass().toString());
      }
   }

   /**
    * Walks attributes from the iterator's limit to one past the text end; iterator.tryAdd decides
    * which candidate fields are accepted. An accepted field or token is recorded with addAttribute
    * and the method returns true. If nothing is found, an empty span at the text end is recorded
    * and it returns false. Default-ignorable characters are trimmed from both ends of plain runs,
    * but not from SIGN or exponent runs.
    */
   public static boolean findRunEnd(FormatState fm, FieldIterator iterator) {
      Object currentAttribute = null;
      int currentStart = -1;
      boolean inPrefix = false;
      if (iterator.limit > 0) {
         // Resuming right after a non-empty SpanField span makes the first step reread the token
         // ending just before the resume point.
         inPrefix = iterator.field instanceof UFormat.SpanField && iterator.start < iterator.limit;
      }

      // sawInteger keeps the INTEGER span that the caller already holds from being reported again
      // at the resume point.
      boolean sawInteger = iterator.field == NumberFormat.Field.INTEGER;

      int i;
      // The bound is inclusive so the END sentinel at the last index closes any run still open.
      for(i = fm.start + iterator.limit; i <= fm.start + fm.length; ++i) {
         Object attr = Sentinel.END;
         if (i < fm.start + fm.length) {
            attr = fm.attributes[i];
         }

         if (currentAttribute != null) {
            if (currentAttribute != attr) {
               int reg = i - fm.start;
               if (currentAttribute != NumberFormat.Field.SIGN && !(currentAttribute instanceof ExponentField)) {
                  // Trailing ignorables are removed by spanning backward from the run's end.
                  reg = StaticUnicodeSets.get(StaticUnicodeSets.Key.DEFAULT_IGNORABLES).spanBack(fm, reg, UnicodeSet.SpanCondition.CONTAINED);
               }

               if (reg <= currentStart) {
                  // the run is empty after trimming; rescan this position
                  currentStart = -1;
                  currentAttribute = null;
                  --i;
               } else {
                  if (currentAttribute != NumberFormat.Field.SIGN && !(currentAttribute instanceof ExponentField)) {
                     // Leading ignorables are removed by spanning forward from the run's start.
                     currentStart = StaticUnicodeSets.get(StaticUnicodeSets.Key.DEFAULT_IGNORABLES).span(fm, currentStart, UnicodeSet.SpanCondition.CONTAINED);
                  }

                  iterator.addAttribute((Format.Field)currentAttribute, (Object)null, currentStart, reg);
                  return true;
               }
            }
         } else {
            if (i > fm.start && inPrefix) {
               assert fm.attributes[i - 1] instanceof FieldToken;

               FieldToken pt = (FieldToken)fm.attributes[i - 1];
               // An exponent token ending just before the resume point is reported whole when the
               // iterator accepts it.
               if (pt.field == ExponentField.INSTANCE) {
                  if (iterator.tryAdd(ExponentField.INSTANCE, (Object)null)) {
                     int start = i - fm.start - pt.length;
                     int end = start + pt.length;
                     iterator.addAttribute(ExponentField.INSTANCE, (Object)null, start, end);
                     return true;
                  }
               } else {
                  // Steps back to the token's first character and takes its field, so the rest of
                  // this pass treats the token afresh.
                  i -= pt.length;
                  assert i >= fm.start;

                  attr = ((FieldToken)fm.attributes[i]).field;
               }
            }

            // A run of skipped integer or grouping separator attributes directly before a non-skipped one is
            // reported as a single INTEGER span. The sawInteger flag stops the span the caller
            // just passed in from being returned again.
            if (iterator.tryAdd(NumberFormat.Field.INTEGER, (Object)null) && i > fm.start && !sawInteger && isSkipped(fm.attributes[i - 1]) && !isSkipped(attr)) {
               int start;
               // Walks back over the skipped run. For example, INTEGER, GROUPING_SEPARATOR,
               // INTEGER followed by DECIMAL_SEPARATOR at index 3 gives the span 0..3.
               for(start = i - 1; start >= fm.start && isSkipped(fm.attributes[start]); --start) {
               }

               iterator.addAttribute(NumberFormat.Field.INTEGER, (Object)null, start + 1 - fm.start, i - fm.start);
               return true;
            }

            FieldToken token = null;
            if (attr instanceof FieldToken) {
               token = (FieldToken)attr;
               attr = token.field;
            }

            // A token counts only at its own index, or at any index when its index is -1, and its
            // full length becomes the span.
            if (token != null && (token.index == -1 || token.index == i - fm.start)) {
               if (iterator.tryAdd(token.fieldType, token.value)) {
                  int start = i - fm.start;
                  int end = start + token.length;
                  iterator.addAttribute(token.fieldType, token.value, start, end);
                  return true;
               }

               if (token.field == ExponentField.INSTANCE) {
                  if (iterator.tryAdd(ExponentField.INSTANCE, (Object)null)) {
                     int start = i - fm.start;
                     int end = start + token.length;
                     iterator.addAttribute(ExponentField.INSTANCE, (Object)null, start, end);
                     return true;
                  }

                  // An exponent token the iterator declines is jumped over whole; the loop's ++i
                  // lands just past it.
                  i = i + token.length - 1;
               }
            } else if (attr != NumberFormat.Field.INTEGER && attr != null && attr != Sentinel.END && iterator.tryAdd((Format.Field)attr, (Object)null)) {
               // Any other field except INTEGER opens a run that closes at the next attribute
               // change.
               currentAttribute = attr;
               currentStart = i - fm.start;
            }

            // Both flags apply only to the first character examined.
            sawInteger = false;
            inPrefix = false;
         }
      }

      // The END sentinel closes or drops any open run, so none remains here.
      assert currentAttribute == null;

      // A failed scan leaves an empty span at the text end, carrying the iterator's own field and
      // value.
      iterator.addAttribute(iterator.field, iterator.value, fm.length, fm.length);
      return false;
   }

   /**
    * Integer and grouping separator attributes count as one unit when prefix runs are grouped.
    */
   public static boolean isSkipped(Object attr) {
      Format.Field fi = FormatState.fieldOf(attr);
      return fi == NumberFormat.Field.INTEGER || fi == NumberFormat.Field.GROUPING_SEPARATOR;
   }
}
