/*
 * Maps "deprecated" to 1; any other name throws IllegalArgumentException, and null throws
 * NullPointerException.
 */
package app.ui;

public abstract class TypeParser {
  public static int parseType(String name) {
    if(name != null) {
      if(name.equals("deprecated")) return 1;
      throw new IllegalArgumentException("No enum constant com.ibm.icu.impl.locale.KeyTypeData.TypeInfoType." + name);
    }
    throw new NullPointerException("Name is null");
  }
}
