/*
 * Interface that gives a byte kind, a short-to-short lookup and an array of short values.
 */
package app.ui;

public interface ArrayProvider {
   byte kind();

   short lookup(short key);

   short[] values();
}
