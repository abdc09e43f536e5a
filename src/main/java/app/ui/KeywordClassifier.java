/*
 * Keeps an ordered list of keywords with unique names and labels a value source with the first
 * keyword whose value accepts it, or "other". addKeyword enforces the unique names, and classify
 * depends on insertion order because earlier keywords win. labels and toString walk the same list
 * in that order.
 */
package app.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class KeywordClassifier implements Serializable {
   private static final long serialVersionUID = 1L;
   public final ArrayList keywords = new ArrayList();

   /**
    * The whole list is scanned first; a matching name throws IllegalArgumentException and leaves
    * the list unchanged, otherwise the keyword is appended.
    */
   public final KeywordClassifier addKeyword(LabeledValue keyword) {
      String name = keyword.getName();
      Iterator iterator = this.keywords.iterator();

      LabeledValue existing;
      do {
         if (!iterator.hasNext()) {
            this.keywords.add(keyword);
            return this;
         }
      } while (!(existing = (LabeledValue)iterator.next()).getName().equals(name));

      throw new IllegalArgumentException("Duplicate keyword: " + name);
   }

   public final String classify(ValueSource source) {
      // A finished or active source is "other" without any keyword being consulted.
      if (source.isFinished()) {
         return "other";
      } else if (source.isActive()) {
         return "other";
      } else {
         Iterator iterator = this.keywords.iterator();

         LabeledValue match;
         // Stops at the first accepting keyword, so if keywords a then b both accept the source,
         // the result is a.
         do {
            if (!iterator.hasNext()) {
               match = null;
               break;
            }
         } while (!(match = (LabeledValue)iterator.next()).value.accepts(source));

         return match == null ? "other" : match.name;
      }
   }

   /**
    * LinkedHashSet keeps insertion order, and the names are already unique because of addKeyword.
    */
   public final LinkedHashSet labels() {
      LinkedHashSet labels = new LinkedHashSet();

      LabeledValue keyword;
      for(Iterator iterator = this.keywords.iterator(); iterator.hasNext(); labels.add(keyword.name)) {
         keyword = (LabeledValue)iterator.next();
      }

      return labels;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();

      LabeledValue keyword;
      // The separator goes before every keyword except the first, giving "a;  b".
      for(Iterator iterator = this.keywords.iterator(); iterator.hasNext(); builder.append(keyword)) {
         keyword = (LabeledValue)iterator.next();
         if (builder.length() != 0) {
            builder.append(";  ");
         }
      }

      return builder.toString();
   }
}
