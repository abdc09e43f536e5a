/*
 * Three per-name queries on an InternedName: a test, an enabled check and a priority.
 */
package app.ui;

public interface Chooser {
   boolean test(InternedName name);

   boolean isEnabled(InternedName name);

   int getPriority(InternedName name);
}
