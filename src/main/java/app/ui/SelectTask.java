/*
 * Runnable that acts when the contest screen has a pending move and the tile for its side and slot
 * still holds a unit. It rebuilds the move buttons for that unit, shows the action panel and
 * focuses the move button last chosen for that slot.
 */
package app.ui;

public final class SelectTask implements Runnable {
   public final ContestScreen owner;

   public SelectTask(ContestScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ContestScreen battle;
      CardSelection card;
      if ((card = (battle = this.owner).pendingMove) != null) {
         Unit pokemon;
         if ((pokemon = battle.battle.getTile(card.side, card.slot)) != null) {
            this.owner.updateAnchors();
            this.owner.refreshMoveButtons(pokemon);
            this.owner.actionPanel2.setVisible(true);
            BattleScreen2 screen = this.owner;
            screen.setButtons(screen.moveButtons, 2, false, true);

            BattleScreen2 screen1 = this.owner;
            short index;
            // chosenSlots remembers which move button each slot last used; that index becomes the
            // cursor and the focus target.
            screen1.cursorIndex = index = screen1.chosenSlots[card.slot];
            FocusManager2.requestFocus(screen1.moveButtons[index]);
         }
      }
   }
}
