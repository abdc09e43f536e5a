/*
 * Declares the dialogs a subclass must supply; showError forwards to showDialog with the title
 * Error, the error style and the safe-dialog flag off.
 */
package app.ui;

public abstract class MessageDialogs {

  /**
   * Shows an error dialog.
   */
  public final void showError(String info, Runnable accept) {
    this.showDialog("Error", info, DialogStyle.ERROR, accept, false);
  }

  public abstract void showDialog(String title, String info, DialogStyle type, Runnable onOk, boolean safeDialog);

  public abstract void showConfirm(String title, String info, DialogStyle type, Runnable accept, Runnable cancel, boolean safeDialog);

}
