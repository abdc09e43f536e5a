/*
 * Maps a label, a reflected field, a style and a key to a resolved value.
 */
package app.ui;

import java.lang.reflect.Field;

public interface FieldResolver {
   Object resolve(String label, Field field, String style, String key);
}
