/*
 * Lists three marker kinds, LOCATION, LONG and SHORT, with no extra data.
 */
package app.ui;

public enum MarkerKind {
   LOCATION,
   LONG,
   SHORT;

   private MarkerKind() {
   }
}
