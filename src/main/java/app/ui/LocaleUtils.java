/*
 * Converts between java.util.Locale and LocaleHolder. A static initializer looks up
 * Locale.Category by reflection and caches its getDefault method and its DISPLAY and FORMAT
 * constants. getDefaultLocale uses these only when the lookup fully succeeded, and otherwise falls
 * back to Locale.getDefault(). toLocaleKey builds an underscore-style id with @keyword extensions
 * from a Locale, and toLocale builds a Locale back from a LocaleHolder.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public abstract class LocaleUtils {

  /**
   * This is true only when every reflective lookup succeeded and both DISPLAY and FORMAT were
   * found, and getDefaultLocale checks it before touching the other fields.
   */
  public static final boolean categoryApiAvailable;

  public static final Method getDefaultMethod;

  public static final Object displayCategory;

  public static final Object formatCategory;

  // Locale.Category is looked up by reflection so that the class also loads where it is missing.
  static {
    Method getDefault = null;
    Object displayCat = null;
    Object formatCat = null;
    boolean apiAvailable = false;
    // Any reflective failure is swallowed, which leaves apiAvailable false and the locals holding
    // whatever was found before the failure.
    try {
      Class<?> catClass = null;

      for (Class<?> ccc : Locale.class.getDeclaredClasses()) {
        if (ccc.getName().equals("java.util.Locale$Category")) {
          catClass = ccc;
          break;
        }
      }

      if (catClass != null) {
        getDefault = Locale.class.getDeclaredMethod("getDefault", catClass);
        Method setDefault = Locale.class.getDeclaredMethod("setDefault", catClass, Locale.class);
        Method name = catClass.getMethod("name");

        Object[] cats = catClass.getEnumConstants();
        for (Object catObj : cats) {
          String catName = (String) name.invoke(catObj);
          if (catName.equals("DISPLAY")) {
            displayCat = catObj;
          } else if (catName.equals("FORMAT")) {
            formatCat = catObj;
          }
        }
        if (displayCat != null && formatCat != null) {
          apiAvailable = true;
        }
      }
    } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | SecurityException ex) {
    }

    // Each final is assigned exactly once, outside the try, so that it is definitely assigned on
    // both the success path and the failure path.
    getDefaultMethod = getDefault;

    formatCategory = formatCat;
    displayCategory = displayCat;

    categoryApiAvailable = apiAvailable;
  }

  /**
   * Produces a key shaped like lang_Script_COUNTRY_VARIANT@k=v;k2=v2, canonicalises it and wraps
   * it together with the original locale.
   */
  public static LocaleHolder toLocaleKey(Locale locale) {

    String lang = locale.getLanguage();
    String country = locale.getCountry();
    String variant = locale.getVariant();
    TreeSet<String> attributes = null;
    Map<String,String> keywords = null;

    String script = locale.getScript();
    Set<Character> extKeys = locale.getExtensionKeys();
    if (!extKeys.isEmpty()) {
      for (Character key : extKeys) {
        char kk = key.charValue();
        // The u extension is split into attributes and keywords, and its va keyword is folded into
        // the variant instead of being kept as a keyword.
        if (kk == 'u') {
          Set<String> attr = locale.getUnicodeLocaleAttributes();
          if (!attr.isEmpty()) {
            attributes = new TreeSet<>();
            for (String a : attr) {
              attributes.add(a);
            }
          }

          Set<String> keys = locale.getUnicodeLocaleKeys();
          for (String k : keys) {
            String type = locale.getUnicodeLocaleType(k);
            if (type != null) {
              // For example, va=posix with the existing variant FOO gives the variant posix_FOO.
              if (k.equals("va")) {
                if (variant.length() != 0) {
                  type = type + '_' + variant;
                }
                variant = type;
              } else {
                if (keywords == null) {
                  keywords = new TreeMap<>();
                }
                keywords.put(k, type);
              }
            }
          }
        } else {
          // Any other extension is kept whole, with its one-letter key as the keyword name.
          String value = locale.getExtension(kk);
          if (value != null) {
            if (keywords == null) {
              keywords = new TreeMap<>();
            }
            keywords.put(String.valueOf(kk), value);
          }
        }
      }
    }

    // no_NO_NY is rewritten as nn with the country kept, which yields nn_NO.
    if (lang.equals("no") && country.equals("NO") && variant.equals("NY")) {
      lang = "nn";
      variant = "";
    }

    StringBuilder buf = new StringBuilder(lang);
    if (script.length() > 0) {
      buf.append('_');
      buf.append(script);
    }
    if (country.length() > 0) {
      buf.append('_');
      buf.append(country);
    }
    if (variant.length() > 0) {
      // A variant without a country gets a double underscore so it stays in its slot; for example,
      // en with variant POSIX gives en__POSIX.
      if (country.length() == 0) {
        buf.append('_');
      }
      buf.append('_');
      buf.append(variant);
    }
    // The TreeSet sorts the attributes, which are then joined with '-' under the keyword
    // attribute.
    if (attributes != null) {
      StringBuilder buf2 = new StringBuilder();
      for (String attr : attributes) {
        if (buf2.length() != 0) {
          buf2.append('-');
        }
        buf2.append(attr);
      }
      if (keywords == null) {
        keywords = new TreeMap<>();
      }
      keywords.put("attribute", buf2.toString());
    }
    // Because keywords is a TreeMap, keys come out sorted and are joined with ';'.
    if (keywords != null) {
      buf.append('@');
      boolean semi = false;
      for (Map.Entry<String,String> kw : keywords.entrySet()) {
        String key = kw.getKey();
        String value = kw.getValue();
        // Only multi-letter keys (including attribute) are encoded, and an empty value for them
        // becomes yes; one-letter extension keys and values are written unchanged.
        if (key.length() != 1) {
          key = LocaleHolder.keyEncode(key);
          if (value.length() == 0) {
            value = "yes";
          }
          value = LocaleHolder.valueEncode(key, value);
        }
        if (semi) {
          buf.append(';');
        } else {
          semi = true;
        }
        buf.append(key);
        buf.append('=');
        buf.append(value);
      }
    }

    String tag = buf.toString();
    tag = LocaleHolder.canonical(tag);
    return new LocaleHolder(locale, tag);
  }

  public static Locale toLocale(LocaleHolder rn) {
    Locale locale = null;

    String rt = rn.localeId;
    // The language-tag route is taken only when there is a script or '@' keywords, which the
    // three-argument Locale constructor cannot carry.
    if ((rn.getInfo().script.length() > 0) || rt.contains("@")) {
      locale = Locale.forLanguageTag(StringUtils2.toUpperString(rn.languageTag()));
    }

    if (locale == null) {
      locale = new Locale(rn.getInfo().language, rn.getInfo().region, rn.getInfo().variant);
    }

    return locale;
  }

  // category: 1 for DISPLAY, 2 for FORMAT; 0 is not allowed
  public static Locale getDefaultLocale(int category) {
    if (categoryApiAvailable) {
      Object catObj = null;
      // Zero throws NullPointerException, while any other unmatched number leaves catObj null and
      // falls through to Locale.getDefault().
      if (category == 0) {
        throw new NullPointerException();
      }
      switch (category) {
        case 1:
          catObj = displayCategory;
          break;
        case 2:
          catObj = formatCategory;
          break;
      }
      if (catObj != null) {
        // If the reflective call fails, the exception is dropped and the plain default is
        // returned.
        try {
          return (Locale) getDefaultMethod.invoke(null, catObj);
        } catch (InvocationTargetException | IllegalArgumentException | IllegalAccessException ex) {
        }
      }
    }
    return Locale.getDefault();
  }
}
