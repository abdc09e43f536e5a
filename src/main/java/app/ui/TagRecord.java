/*
 * Holds a tag's name, description, property map and flag set in final fields; the constructor
 * keeps the given map and set themselves, not copies.
 */
package app.ui;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public final class TagRecord {
  public final String name;
  public final String description;
  public final Map properties;
  public final EnumSet flags;

  public TagRecord(String name, String description, HashMap properties, EnumSet flags) {
    this.name = name;
    this.description = description;
    this.properties = properties;
    this.flags = flags;
  }
}
