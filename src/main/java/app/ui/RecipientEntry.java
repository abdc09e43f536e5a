package app.ui;

/**
 * A row of an open mail in MailWindow: one of the mail's entries (a UnitDescriptor, as the mail's
 * extras) with its two buttons. The code doesn't give this class's own behaviour, and nothing in
 * the code creates the rows (MailWindow.recipientEntries is never filled); only the members that
 * MailWindow and FrameStateLoader read.
 */
public final class RecipientEntry {
  public final UnitDescriptor descriptor;
  public final Button primaryButton;
  public final Button secondaryButton;

  public RecipientEntry(UnitDescriptor descriptor, Button primaryButton, Button secondaryButton) {
    this.descriptor = descriptor;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
}
