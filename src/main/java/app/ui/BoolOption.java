/*
 * Holds one immutable flag, false unless the constructor is given true.
 */
package app.ui;

public final class BoolOption extends CallbackHolder
{

  public BoolOption()
  {
    this(false);
  }

  public BoolOption(boolean dont)
  {
    this.enabled = dont;
  }

  public final boolean enabled;
}
