/*
 * A party slot for a faction whose size depends on the device and on compact mode; a tap expands a
 * compact slot and selects a full one. A visibility update shows the frame and the icon, plus the
 * detail labels when compact or an owner badge for a non-guest card on desktop. It then darkens
 * the background when the first or third entry of the action menu holds this card.
 */
package app.ui;

import app.ui.CardMenu.MenuEntry;

public final class StageScreen extends PartySlot {

  public final boolean compact;

  public StageScreen(short faction, boolean compact) {
    super(GameGlobals.screens.current(), faction);
    // On touch and mobile devices compact has no effect on size; on desktop a slot is 58 by 48
    // when compact and 46 by 40 otherwise.
    if (GameGlobals.isTouchOrMobile()) {
      setSize(100, 100);
      getLayout().setScale(2.0F);
      getLayout().setOffset(14, 8);
    } else {
      setSize(compact ? 58 : 46, compact ? 48 : 40);
    }

    this.compact = compact;
    if (compact) setSelectable(false);
  }

  @Override
  public final void onTap() {
    if (this.compact) expand();
    else select();
  }

  @Override
  public final void updateVisibility() {
    Card card = getCard();
    frame.setVisible(true);
    icon.setVisible(true);
    if (this.compact) {
      nameLabel.setVisible(true);
      levelLabel.setVisible(true);
      hpBar.setVisible(true);
      typeIcon.setVisible(true);
      frame.setVisible(true);
    } else if (card != null && !card.owner.isGuest() && !GameGlobals.isTouchOrMobile()) ownerBadge.setVisible(true);

    final CardMenu cardActionMenu = ClientState.current.actionMenu;
    if (card == null || cardActionMenu == null) return;

    MenuEntry[] entries = new MenuEntry[]{cardActionMenu.entries[0], cardActionMenu.entries[2]};

    for (int i = 0; i < entries.length; ++i) {
      MenuTarget holder;

      // highlight when one of the menu entries holds this card
      if ((holder = entries[i].holder) != null && holder.id.equals(card.id)) {
        background.setColor(Palette.BLACK);
      }
    }
  }
}
