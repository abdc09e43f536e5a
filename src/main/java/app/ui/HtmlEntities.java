/*
 * Escapes HTML-special characters by walking the text and replacing each character that appears
 * among the ENTITIES values with its entity name.
 */
package app.ui;

import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class HtmlEntities {
   public static final LinkedHashMap ENTITIES = new LinkedHashMap();

   public static String escapeHtml(String input) {
      StringBuilder sb = new StringBuilder(input);
      int i = 0;

      // The bound is re-read on every pass because each replacement makes the builder longer.
      while(i < sb.length()) {
         char c = sb.charAt(i);
         String replacement = null;
         // Each character does a linear search over the entries; insertion order decides which key
         // wins if two keys map to the same character.
         Iterator<String> it = ENTITIES.keySet().iterator();

         while(it.hasNext() && replacement == null) {
            String key = it.next();
            if ((Character)ENTITIES.get(key) == c) {
               replacement = key;
            }
         }

         if (replacement != null) {
            sb.replace(i, i + 1, replacement);
            // Skipping past the inserted entity stops its own '&' from being escaped again; e.g.
            // '<' becomes "&lt;" and i advances by 4.
            i += replacement.length();
         } else {
            ++i;
         }
      }

      return sb.toString();
   }

   static {
      ENTITIES.put("&quot;", '"');
      ENTITIES.put("&amp;", '&');
      ENTITIES.put("&lt;", '<');
      ENTITIES.put("&gt;", '>');
      ENTITIES.put("&nbsp;", '\u00a0');
   }
}
