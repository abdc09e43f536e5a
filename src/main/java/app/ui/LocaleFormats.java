package app.ui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LocaleFormats implements Cloneable, Serializable {
   private static final long serialVersionUID = 1L;
   public static final String DEFAULT_PLACEHOLDER = new String(new char[]{'¤', '¤', '¤'});
   public static final String DEFAULT_PATTERN = new String(new char[]{'\u0000', '.', '#', '#', ' ', '¤', '¤', '¤'});
   public HashMap formats = null;
   public NumberPatternData formatter = null;
   public LocaleHolder source = null;

   public LocaleFormats(LocaleHolder locale) {
      this.initialize(locale);
   }

   public final String getFormat(String type) {
      String format;
      if ((format = (String)this.formats.get(type)) == null) {
         if (!type.equals("other")) {
            format = (String)this.formats.get("other");
         }

         if (format == null) {
            format = DEFAULT_PATTERN;
         }
      }

      return format;
   }

   @Override
   public final LocaleFormats clone() {
      try {
         LocaleFormats copy = (LocaleFormats)super.clone();
         copy.source = this.source;
         copy.formats = new HashMap();

         for (String key : (Set<String>)this.formats.keySet()) {
            String value = (String)this.formats.get(key);
            copy.formats.put(key, value);
         }

         return copy;
      } catch (CloneNotSupportedException e) {
         throw new TextException(e);
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if (!(obj instanceof LocaleFormats)) {
         return false;
      } else {
         LocaleFormats other = (LocaleFormats)obj;
         return other.formatter != null
            ? this.formatter.pattern.toString().equals(other.formatter.pattern.toString()) && this.formats.equals(other.formats)
            : false;
      }
   }

   @Override
   public final int hashCode() {
      return this.formats.hashCode() ^ this.formatter.pattern.toString().hashCode();
   }

   public final void initialize(LocaleHolder locale) {
      this.source = locale;
      this.formatter = NumberPatternData.forLocale(locale);
      this.formats = new HashMap();
      int style = PatternLookup.DEFAULT_STYLE;
      String pattern = PatternLookup.getPattern(locale, JsonCodec.get(locale).numberingSystem, 0);
      // A pattern may carry a separate negative part after ';'
      int separator = pattern.indexOf(";");
      String negativePattern = null;
      if (separator != -1) {
         negativePattern = pattern.substring(separator + 1);
         pattern = pattern.substring(0, separator);
      }

      for (Map.Entry entry : (Set<Map.Entry>)Services2.impl.lookup(locale).getPatterns().entrySet()) {
         String key = (String)entry.getKey();
         String value = (String)entry.getValue();
         String result = value.replace("{0}", pattern).replace("{1}", DEFAULT_PLACEHOLDER);
         if (separator != -1) {
            result = result + ";" + value.replace("{0}", negativePattern).replace("{1}", DEFAULT_PLACEHOLDER);
         }

         this.formats.put(key, result);
      }
   }
}
