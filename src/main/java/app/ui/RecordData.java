/*
 * Plain mutable holder of a name, a short array and a count.
 */
package app.ui;

public final class RecordData {
   public String name;
   public short[] data;
   public int count;
}
