/*
 * Confirm dialog for a screen and character whose message is text 2201 formatted with skipBonus.
 */
package app.ui;

public final class LabeledItem extends ConfirmDialog4 {
   public LabeledItem(HudScreen screen, byte characterId, String skipBonus) {
      super(screen, characterId);
      this.setMessage(Text.format(2201, skipBonus));
   }
}
