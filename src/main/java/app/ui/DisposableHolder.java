/*
 * Disposable that holds a listener list and a property map; dispose does nothing.
 */
package app.ui;

public class DisposableHolder
  implements Disposable
{
  public final EntryList listeners = new EntryList();
  public final MapProperties registry = new MapProperties();
  
  public void dispose() {}
}
