/*
 * Runnable that closes the SettingsWindow given to its constructor.
 */
package app.ui;

public final class CloseTask implements Runnable
{
   public final SettingsWindow resource;

   public CloseTask(SettingsWindow stage)
   {
      this.resource = stage;
   }

   @Override
   public final void run()
   {
      this.resource.close();
   }
}
