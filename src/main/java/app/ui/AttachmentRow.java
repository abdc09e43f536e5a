package app.ui;

/**
 * MailWindow's card row: one monster card on a mail (the write tab's five attachment rows, and a
 * read mail's card rewards). The code doesn't give this class's own behaviour; it holds the card
 * and shows its name; a click runs the click callbacks (MailWindow adds the postage sum with Button's
 * setAction, then the card menu with setOpenAction). Only the members MailWindow calls.
 */
public class AttachmentRow extends Button {
  public Card card;
  public boolean framed = true;
  public boolean countShown = true;
  /** The held item and amount a read mail's card reward comes with (showCard). */
  public short itemId;
  public int amount;

  public final void hideCount() {
    this.countShown = false;
  }

  public final boolean isFramed() {
    return this.framed;
  }

  public final void setFramed(boolean framed) {
    this.framed = framed;
  }

  public final void setOpenAction(Runnable openAction) {
    setOnClick(openAction);
  }

  public final Card getCard() {
    return this.card;
  }

  public final void setCard(Card card) {
    this.card = card;
    setText(card == null ? "" : card.getDisplayName());
  }

  /** Shows a card that can't be changed here (a received reward). */
  public final void showCard(Card card, byte variant, byte level, short itemId, int amount) {
    this.itemId = itemId;
    this.amount = amount;
    this.card = card;
    setText(card == null ? "" : card.getDisplayName());
  }
}
