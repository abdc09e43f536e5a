/*
 * Runs the callback stored under actionKey in the widget's input action table, looking it up on
 * each run; a null table or a missing key does nothing.
 */
package app.ui;

public final class ActionInvoker implements Runnable {
  public final Widget3 widget;
  public final String actionKey;

  public ActionInvoker(Widget3 widget, String actionKey) {
    if (widget == null) {
      throw new NullPointerException("widget");
    } else {
      this.widget = widget;
      this.actionKey = actionKey;
    }
  }

  @Override
  public final void run() {
    var table = widget.inputActions;
    if (table == null) {
      return;
    }

    var entry =
        (RunnableEntry) ChainedHashNode.find(table.entries, actionKey);
    if (entry != null) {
      entry.callback.run();
    }
  }
}
