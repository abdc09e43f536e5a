/*
 * Adapts a formatter and a locale to java.text.Format: format and formatToCharacterIterator wrap a
 * Number in an ICU DecimalQuantity and let the formatter render it, parsing always throws, and
 * serialization swaps the object for a SerializedRef built from the locale key and the encoded
 * resolved formatter. Equality compares the formatter only.
 */
package app.ui;

import java.text.AttributedCharacterIterator;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/** Number {@link java.text.Format} that delegates rendering to a formatter; parsing is unsupported. */
public final class LocalizedNumberFormat extends Format {
  private static final long serialVersionUID = 1L;
  public final transient ChildTask formatter;
  public final transient LocaleHolder locale;

  public LocalizedNumberFormat(ChildTask c, LocaleHolder s) {
    this.formatter = c;
    this.locale = s;
  }

  /**
   * Java serialization calls this hook, so the transient formatter and locale travel only as the
   * key and encoded path stored here.
   */
  private Object writeReplace() {
    SerializedRef accessor1 = new SerializedRef();
    SerializedRef accessor = accessor1;
    accessor1.keyName = this.locale.getKey();
    accessor.pathName =
        PathUtil.encode(this.formatter.resolve());
    return accessor;
  }

@Override
  public StringBuffer format(
      Object object, StringBuffer appendTo, FieldPosition pos) {
    if (object instanceof Number) {
      com.ibm.icu.impl.number.DecimalQuantity_DualStorageBCD message = new com.ibm.icu.impl.number.DecimalQuantity_DualStorageBCD((Number) object);
      AffixBuilder b = new AffixBuilder(0);
      this.formatter.insertChild(message, b);
      pos.setBeginIndex(0);
      pos.setEndIndex(0);
      // Field offsets come back relative to the rendered number, so when text already precedes it
      // they shift by that length; for example with "Total: " (7 chars) already in the buffer, a
      // field at 0 to 3 becomes 7 to 10.
      if (FormatFieldUtil.fieldRange(b, pos) && appendTo.length() != 0) {
        pos.setBeginIndex(pos.getBeginIndex() + appendTo.length());
        pos.setEndIndex(pos.getEndIndex() + appendTo.length());
      }
      ResultAppender.append(appendTo, b);
      return appendTo;
    } else {
      // Only Number inputs are formatted; anything else is rejected, here and in
      // formatToCharacterIterator.
      throw new IllegalArgumentException();
    }
  }

@Override
  public AttributedCharacterIterator formatToCharacterIterator(
      Object object) {
    if (object instanceof Number) {
      ChildTask formatter = this.formatter;
      com.ibm.icu.impl.number.DecimalQuantity_DualStorageBCD message = new com.ibm.icu.impl.number.DecimalQuantity_DualStorageBCD((Number) object);
      return formatter.commitTo(message).iterator();
    } else {
      throw new IllegalArgumentException();
    }
  }

@Override
  public Object parseObject(String string, ParsePosition pos) {
    throw new UnsupportedOperationException();
  }

@Override
  public int hashCode() {
    return this.formatter.resolve().hashCode();
  }

@Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object == null) {
      return false;
    } else if (!(object instanceof LocalizedNumberFormat)) {
      return false;
    } else {
      LocalizedNumberFormat cloneF = (LocalizedNumberFormat) object;
      return this.formatter.equals(cloneF.formatter);
    }
  }
}
