/*
 * Data holder pairing a name and a description with an array of color stops.
 */
package app.ui;

public final class ResourceEntry4 {
   public String name;
   public String description;
   public ColorStop[] entries;
}
