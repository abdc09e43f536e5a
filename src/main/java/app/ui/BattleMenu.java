/*
 * Shows a menu of six card frames and a return button, and reports the chosen slot through
 * sendCommand. Each frame is filled from the slot collection using cardSlots. A frame's click
 * sends that card's slot number, while the return button and the cancel key send -1. Key input
 * moves selectedIndex over the same three-column grid that the layout builds, focus follows that
 * index, and confirm clicks the focused frame. layout places the panel one way on touch or mobile
 * and another way on desktop.
 */
package app.ui;

public final class BattleMenu extends DialogBase {
   public final Container panel;
   /**
    * Index i is the frame for cardSlots[i]. Navigation reads indices 0 to 2 as the top row and 3
    * to 5 as the bottom row.
    */
   public final MonsterFrame[] buttons = new MonsterFrame[6];
   public final ButtonWidget2 returnButton;
   /**
    * The frame index that gets focus, starting at 0. canAccept keeps it within 0 to 5.
    */
   public int selectedIndex;
   public final int columns;

   public BattleMenu(byte kind, DialogType roomType, SlotCollection slotCollection, short[] cardSlots) {
      super(kind, roomType);
      this.columns = 3;
      this.setName("messagebox");
      Container newPanel = new Container();
      this.panel = newPanel;
      newPanel.setName("npc-interaction-panel");
      this.panel.setVisible(true);

      for(byte slot = 0; slot < this.buttons.length; ++slot) {
         String label = "";
         int width = GameGlobals.isTouchOrMobile() ? 300 : 225;
         int height = GameGlobals.isTouchOrMobile() ? 80 : 54;
         this.buttons[slot] = new MonsterFrame(width, height, label, true);
         this.buttons[slot].setName("/battle-button-ui");
         // Slots past the end of cardSlots get no card, so a short array leaves the trailing
         // frames empty.
         Card card = slot >= cardSlots.length ? null : slotCollection.findBySlot(cardSlots[slot]);
         if (card == null) {
            this.buttons[slot].setMonster(card);
         } else {
            this.buttons[slot].setMonster(card);
            // A dead card shows status icon -1 in place of its playability.
            this.buttons[slot].setStatusIcon(card.isDead() ? -1 : card.getPlayability());
            // Under the NO_STATS config the frame shows zero HP and its info is cleared.
            if (slotCollection.getConfig() == Config.NO_STATS) {
               this.buttons[slot].setHp(0, 0);
               this.buttons[slot].clearInfo();
            }
         }

         // Copied into a final local so the click lambda can capture it. A frame past the end of
         // the array sends -1, the same value the return button sends.
         final byte selectedSlot = slot >= cardSlots.length ? -1 : (byte)cardSlots[slot];
         if (roomType == DialogType.CODE_46 && card != null) {
            short cardTier = 0;
            Nature source = null;
            // Without account info, the score is computed with tier 0 and a null source.
            TimedSpan accountInfo = GameGlobals.versionInfo.getAccountInfo();
            if (accountInfo != null) {
               cardTier = accountInfo.getTier();
               source = accountInfo.getSource();
            }

            this.buttons[slot].setHpText(Text.localizeWithArg(7961, SkillTables.computeScore(PixelFormat2.DEFAULT, card.getOwner(), cardTier, source) + ""));
         }

         this.buttons[slot].setAlignment(Align.RIGHT);
         this.buttons[slot].setAction(() -> this.sendCommand(selectedSlot));
      }

      String returnText = Text.localize(Keys.RETURN).toUpperCase();
      int returnWidth = GameGlobals.isTouchOrMobile() ? 133 : 96;
      int returnHeight = GameGlobals.isTouchOrMobile() ? 129 : 30;
      ButtonWidget2 newReturnButton = new ButtonWidget2(returnText, returnWidth, returnHeight);
      this.returnButton = newReturnButton;
      newReturnButton.setName("battle-button-return");
      newReturnButton.setAction(() -> this.sendCommand((byte)-1));
      Container target = this.panel;
      // The horizontal group takes the rows {0,1,2} and {3,4,5}, and the content group below takes
      // the pairs {0,3}, {1,4} and {2,5}. Together they give the two-row, three-column grid that
      // columns = 3 assumes.
      GroupBase layout = target.newParallelGroup();
      GroupBase[] rows = new GroupBase[2];
      GroupBase row = this.panel.newRow();
      Widget3[] cells = new Widget3[]{this.buttons[0], this.buttons[1], null};
      MonsterFrame[] frames = this.buttons;
      cells[2] = frames[2];
      rows[0] = row.row(cells);
      row = this.panel.newRow();
      cells = new Widget3[]{this.buttons[3], this.buttons[4], null};
      frames = this.buttons;
      cells[2] = frames[5];
      rows[1] = row.row(cells);
      target.setHorizontalGroup(layout.build(rows));
      target = this.panel;
      layout = target.newParallelGroup();
      rows = new GroupBase[3];
      row = this.panel.newRow();
      cells = new Widget3[]{this.buttons[0], this.buttons[3]};
      rows[0] = row.row(cells);
      row = this.panel.newRow();
      cells = new Widget3[]{this.buttons[1], this.buttons[4]};
      rows[1] = row.row(cells);
      row = this.panel.newRow();
      cells = new Widget3[]{this.buttons[2], this.buttons[5]};
      rows[2] = row.row(cells);
      target.setContent(layout.build(rows));
      this.attach(this.panel);
      this.attach(newReturnButton);
   }

   @Override
   public final void readState(UpdateHook resizedEvent) {
      super.readState(resizedEvent);
      // After the parent reads the state, the panel spans the full screen width at a height of
      // 240.
      this.panel.setSize(GameGlobals.tutorialState.getScreenWidth(), 240);
   }

   @Override
   public final void layout() {
      int panelX;
      int panelY;
      // On touch or mobile the panel is packed and centred, and the return button is centred
      // horizontally just below it.
      if (GameGlobals.isTouchOrMobile()) {
         this.panel.pack();
         panelX = GameGlobals.tutorialState.getScreenWidth() / 2 - this.panel.width / 2;
         panelY = GameGlobals.tutorialState.getScreenHeight() / 2 - this.panel.height / 2;
         this.panel.setPosition(panelX, panelY);
         this.returnButton.pack();
         this.returnButton.setPosition(GameGlobals.tutorialState.getScreenWidth() / 2 - this.returnButton.width / 2, this.panel.y + this.panel.height);
      } else {
         // On desktop the 800-wide panel is centred horizontally. For a 900-high screen, topMargin
         // is (900 - 500) / 4 = 100, so the panel's y is 450.
         int topMargin = (GameGlobals.tutorialState.getScreenHeight() - 500) / 4;
         this.panel.setSize(800, 115);
         this.panel.setPosition(GameGlobals.tutorialState.getScreenWidth() / 2 - 400, topMargin + 350);

         MonsterFrame[] frames = this.buttons;
         for(int i = 0; i < frames.length; ++i) {
            MonsterFrame button = frames[i];
            button.setFixedSize(200, 48);
         }

         this.returnButton.pack();
         this.returnButton.setFixedSize(128, 24);
         // Places the return button in the panel's bottom-right corner, inside its bounds.
         this.returnButton.setPosition(this.panel.getRight() - this.returnButton.width, this.panel.getBottom() - this.returnButton.height);
      }

      this.pack();
   }

   @Override
   public final void onAttach(Event screen) {
      // Focus is requested later on the platform's queue rather than during the attach call. It
      // goes to the frame at selectedIndex, which is 0 for a new menu.
      ServiceRegistry.platformInfo.runLater(() -> FocusManager2.requestFocus(this.buttons[this.selectedIndex]));
   }

   @Override
   public final boolean canAccept(int keyCode) {
      // LEFT moves the index down and RIGHT moves it up, each stopping at a row edge: with 3
      // columns LEFT stops at indices 0 and 3, RIGHT at 2 and 5.
      int buttonCount = this.buttons.length;
      Suit key;
      if ((key = Suit.LEFT) != null && key.isPressed(keyCode)) {
         if (this.selectedIndex % this.columns != 0) {
            --this.selectedIndex;
         }
      } else if ((key = Suit.RIGHT) != null && key.isPressed(keyCode)) {
         if ((this.selectedIndex + 1) % this.columns != 0) {
            ++this.selectedIndex;
         }
      } else if ((key = Suit.UP) != null && key.isPressed(keyCode)) {
         // UP and DOWN move a whole row only if the new index stays in 0 to 5. From 4, UP gives 1,
         // but DOWN would give 7, so the index stays at 4.
         if (this.selectedIndex - this.columns >= 0) {
            this.selectedIndex -= this.columns;
         }
      } else if ((key = Suit.DOWN) != null && key.isPressed(keyCode) && this.selectedIndex + this.columns < buttonCount) {
         this.selectedIndex += this.columns;
      }

      // Focus is requested again after every key, even when the index did not move.
      if (this.selectedIndex >= 0 && this.selectedIndex < this.buttons.length) {
         FocusManager2.requestFocus(this.buttons[this.selectedIndex]);
      }

      if ((key = Suit.CONFIRM) != null && key.isPressed(keyCode) && this.canSelect()) {
         Button selected;
         // Confirm clicks the selected frame only while the menu is active and that frame is
         // enabled.
         if ((selected = this.buttons[this.selectedIndex]).enabled) {
            selected.fireClick();
         }
      } else if ((key = Suit.CANCEL) != null && key.isPressed(keyCode)) {
         this.sendCommand((byte)-1);
      }

      return true;
   }

   /** Whether the menu holds the keys: the focus runs through it (isActive). */
   public final boolean canSelect() {
      return this.isActive();
   }

   @Override
   public final boolean isOpen() {
      return false;
   }

   @Override
   public final boolean isClosing() {
      return false;
   }

   @Override
   public final void resize(int x, int y) {
   }
}
