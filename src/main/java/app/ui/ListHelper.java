/*
 * prepareCollections creates two empty lists and keeps neither.
 */
package app.ui;

import java.util.ArrayList;

public abstract class ListHelper
{
  public static void prepareCollections()
  {
    new ArrayList<>();
    new ArrayList<>();
  }
}
