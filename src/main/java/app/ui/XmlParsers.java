/*
 * At class load, creates one shared XML pull parser factory with namespace processing and
 * validation off, and hands out parsers from it. If creation fails, the error is logged and kept,
 * and the factory stays null. Each later parser request then throws, with that stored error as its
 * cause.
 */
package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class XmlParsers {
   public static final XmlPullParserFactory parserFactory;
   public static final XmlPullParserException parserError;

   static {
      XmlPullParserFactory factory = null;
      XmlPullParserException error = null;

      try {
         factory = XmlPullParserFactory.newInstance();
         factory.setNamespaceAware(false);
         factory.setValidating(false);
      } catch (XmlPullParserException e) {
         Logger.getLogger(XmlParsers.class.getName()).log(Level.SEVERE, "Unable to construct XmlPullParserFactory", e);
         error = e;
      }

      // Both finals are assigned exactly once after the try, as the language requires for static
      // final fields.
      parserFactory = factory;
      parserError = error;
   }

   /** A new parser from the shared factory; fails with the factory's own error if it could not be made. */
   public static XmlPullParser newPullParser() throws XmlPullParserException {
      if (parserFactory == null) {
         throw new XmlPullParserException("no XmlPullParserFactory", null, parserError);
      }
      return parserFactory.newPullParser();
   }
}
