/*
 * Base for a party slot that, when a click is handled, shows its subclass's message in the host's
 * label and enables or disables the host footer's button.
 */
package app.ui;

public abstract class PromptAction extends PartySlot {
   public final PromptHost host;

   public PromptAction(PromptHost host, SlotCollection slotList, short id) {
      super(slotList, id);
      this.host = host;
      // Only non-null cards whose owner reports available pass the slot's filter.
      this.setFilter(card -> card != null && ((Card)card).owner.isAvailable());
   }

   public abstract String getMessageText();

   @Override
   public final boolean handleClick() {
      // When the base click handling declines, nothing on the host changes and false is returned.
      if (super.handleClick()) {
         PromptHost promptHost;
         // A null host still lets the click count as handled.
         if ((promptHost = this.host) != null) {
            // The confirm button is only enabled for an active incubator slot
            if (!(this instanceof IncubatorSlot) || promptHost.incubator == null || !((IncubatorSlot)this).active) {
               // Both branches set the same text, wrapped to the label's width and alignment, and
               // differ only in whether the footer button is enabled.
               TextLabel label;
               (label = promptHost.label)
                  .setText(
                     TextFormatter.format(GameConfig.chooseFontMode(), this.getMessageText(), promptHost.label.width, promptHost.label.getAlignment(), false, true)
                  );
               ((Button)promptHost.footer.content).setEnabled(false);
            } else {
               TextLabel label;
               (label = promptHost.label)
                  .setText(
                     TextFormatter.format(GameConfig.chooseFontMode(), this.getMessageText(), promptHost.label.width, promptHost.label.getAlignment(), false, true)
                  );
               ((Button)promptHost.footer.content).setEnabled(true);
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /** GameWidget's name for the tag its details window opens with (HudScreen.openWindow), as PartyFrame opens it. */
   public static final Tag2 DETAILS = Tag2.Alpha;
}
