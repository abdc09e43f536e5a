/*
 * Abstract poolable base for actions that hold an evaluation context. Returning one to the pool
 * clears that context, and its text form is the short class name.
 */
package app.ui;

import com.badlogic.gdx.utils.Pool.Poolable;

public abstract class ActionBase2 implements Poolable
{
  public EvalContext state;

  public abstract boolean isReady();

  @Override
  public final void reset()
  {
    this.state = null;
  }

  @Override
  public final String toString()
  {
    // Uses the runtime class's name, so subclasses report their own.
    String label = getClass().getName();
    int lastDot = label.lastIndexOf('.');
    if (lastDot != -1)
      label = label.substring(lastDot + 1);

    // For example, "app.ui.MoveAction" becomes "MoveAction" and then "Move", because 6 is the
    // length of "Action".
    return (label.endsWith("Action") ? label.substring(0, label.length() - 6) : label);
  }
}
