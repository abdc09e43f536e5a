/*
 * Builds a move-picker dialog with five slot buttons, a caption label and a battle button. The
 * constructor fills slots 0–3 from the card owner's moves and slot 4 from the extra skill. It
 * wires each visible slot so a click records its index, runs the caller's callback and closes the
 * dialog. `layout` fixes the sizes before the base layout runs. `onAttach` moves focus to the last
 * chosen slot, so `selectedIndex` carries over between showings of the same dialog.
 */
package app.ui;

public final class BattleScreen extends ActionButton {
   public final Button stage;
   public final Command2[] buttons;
   /**
    * Slot index of the last clicked button; it starts at 0 and is also the button `onAttach`
    * focuses.
    */
   public int selectedIndex = 0;
   /** Cleared when the picker is shown (onAttach); the code gives nothing that sets or reads it otherwise. */
   public boolean dirty;

   public BattleScreen(Card card, short extraSkill, Runnable onSelect) {
      TextLabel label = new TextLabel(Text.getMessage(ServerMessages.BATTLE, 157, 39));
      this.buttons = new Command2[5];

      Command2[] buttonArray;
      // Every slot gets a blank right-aligned button first, so the loop below can fill any slot by
      // index.
      for(byte index = 0; index < (buttonArray = this.buttons).length; ++index) {
         buttonArray[index] = new Command2("", "");
         this.buttons[index].setAlignment(Align.RIGHT);
      }

      int emptySlotShown = 0;

      for(byte slot = 0; slot < (buttonArray = this.buttons).length; ++slot) {
         short skillId;
         // Slots 0–3 read the owner's move list and slot 4 takes the extra skill; a skill id of 0
         // means the slot is empty.
         if (slot == 4) {
            skillId = extraSkill;
         } else {
            skillId = card.getOwner().getMove(slot);
         }

         if (skillId == 0) {
            this.buttons[slot].setTitle("-");
            this.buttons[slot].setSubtitle("");
            // An empty slot is reset to a plain "-" entry with no icon or tooltip and is hidden.
            // For moves {10, 0, 0, 5}, slot 1 is shown again as a clickable "-" and slot 2 stays
            // hidden.
            this.buttons[slot].setVisible(false);
            this.buttons[slot].getIcon().clearFrames();
            this.buttons[slot].setTooltip(null);
            this.buttons[slot].refresh();
            // only the first empty slot stays usable
            if (emptySlotShown == 0) {
               emptySlotShown = 1;
               this.buttons[slot].setVisible(true);
            }
         } else {
            this.buttons[slot].setVisible(true);
            CardDefinition definition = Catalog.getInstance().getCard(skillId);
            // A filled slot takes its tooltip, subtitle, type icon and name from the catalog entry
            // for the skill id. It is refreshed after the subtitle and again after the title.
            this.buttons[slot].setTooltip(TooltipFactory.create(definition, card));
            this.buttons[slot].setSubtitle(Icons.describe(definition));
            this.buttons[slot].refresh();
            this.buttons[slot].getIcon().setRegions(Assets.get().loadRegion(definition.getTypeFor(card.getOwner()).typeName));
            this.buttons[slot].getIcon().setOffset(153, 10);
            this.buttons[slot].setTitle(definition.getNameText());
            this.buttons[slot].refresh();
         }

         // Only visible slots get a click handler, so the hidden empty slots never change
         // `selectedIndex`.
         if (this.buttons[slot].isVisible()) {
            final byte clickedSlot = slot;
            this.buttons[slot].setOnClick(() -> {
               this.selectedIndex = clickedSlot;
               onSelect.run();
               this.dismiss();
            });
         }
      }

      // Slot 4 is hidden once the loop ends, whatever it was filled with, so it is also hidden
      // after the loop made it the shown empty slot.
      this.buttons[4].setVisible(false);
      final Button battleButton = new Button(Text.lookup(Keys.BATTLE_LABEL));
      this.stage = battleButton;
      this.stage.setStyleName("rbattle");
      // The battle button only closes the dialog; it leaves `selectedIndex` alone and does not run
      // the callback.
      this.stage.setOnClick(this::dismiss);
      GroupBase outer = this.createParallelGroup();
      GroupBase[] rows = new GroupBase[]{this.createSequentialGroup().row(this.buttons[0], this.buttons[1]), this.createSequentialGroup().row(this.buttons[2], this.buttons[3]), null, null};
      rows[2] = this.createSequentialGroup().row(this.buttons[4], label);
      Button stageButton = this.stage;
      Widget3[] stageRow = new Widget3[]{stageButton};
      rows[3] = createSequentialGroup(stageRow);
      // Two layouts are built: a four-row grid as the horizontal group, and a two-column
      // arrangement set as content (the vertical group), with slots 0, 2, 4 on the left and 1, 3,
      // label and battle button on the right.
      this.setHorizontalGroup(outer.build(rows).padding(240));
      GroupBase content = this.createParallelGroup().padding(80);
      GroupBase[] columns = new GroupBase[]{null, null};
      GroupBase leftColumn = this.createSequentialGroup();
      Widget3[] leftWidgets = new Widget3[3];
      Command2[] allButtons = this.buttons;
      leftWidgets[0] = allButtons[0];
      leftWidgets[1] = allButtons[2];
      leftWidgets[2] = allButtons[4];
      columns[0] = leftColumn.row(leftWidgets);
      columns[1] = this.createSequentialGroup().row(this.buttons[1], this.buttons[3]).column(createSequentialGroup(label, this.stage));
      this.setContent(content.build(columns).padding(80));
   }

   @Override
   public final void layout() {
      // All five slots are held at exactly 210×48 by setting the same current, minimum and maximum
      // size, so every title lays out in equal cells.
      for(int index = 0; index < this.buttons.length; ++index) {
         this.buttons[index].setSize(210, 48);
         this.buttons[index].setMinSize(210, 48);
         this.buttons[index].setMaxSize(210, 48);
      }

      // The battle button is packed to its text first, then given a 50×20 floor, before the whole
      // dialog is packed.
      this.stage.pack();
      this.stage.setMinSize(50, 20);
      this.pack();
      super.layout();
   }

   @Override
   public final void onAttach(Event canvas) {
      this.dirty = false;
      // Focus goes to the button at `selectedIndex`, which is 0 on the first showing and the last
      // picked slot after that.
      FocusManager2.requestFocus(this.buttons[this.selectedIndex]);
   }
}
