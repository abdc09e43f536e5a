/*
 * Label that defers event handling to its owner: handleEvent returns whatever the owner's filter
 * accepts for the event.
 */
package app.ui;

public final class ForwardingFilter2 extends TextLabel {
  
  public final FilterOwner owner;
  
  public ForwardingFilter2(final FilterOwner owner, final String name) {
    super(name);
    this.owner = owner;
  }

  @Override
  public boolean handleEvent(final Event2 ev) {
    return this.owner.filter.accepts(ev);
  }
}
