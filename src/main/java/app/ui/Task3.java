/*
 * Builds a fixed-size window that lists moves as buttons in a scroll area, with a details panel
 * and a close button beside them. The constructor turns the short id array into MoveEntry objects,
 * sorts them and makes one button per entry, each with an ItemInfoUpdater as its click handler.
 * Key presses go from handleEvent to handleKey, which either walks the move list or, while a
 * BattleScreen target panel is open, moves among that panel's four buttons. Confirming opens the
 * panel, and its callback calls selectMove, which closes the HUD's imageFrame and sends the slot,
 * move number and target; cancelling calls execute, which sends -1 for both.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class Task3 extends WindowBase {

   public final HudScreen game;
   /**
    * Sent as the first byte of every packet from execute and selectMove.
    */
   public final byte slot;
   public final TileKind2 mode;
   public final Card parent;
   public final ActionButton rootLayout;
   public final Command2[] moveButtons;
   public final MoveEntry[] moves;
   public final Scroller focusManager;
   public final Button closeButton;
   public final TextLabel labelValueA;
   public final TextLabel labelValueB;
   public final TextLabel labelValueC;
   public final TextLabel labelValueD;
   public final Icon valueTypePanel;
   public final LabelComponent valueTypeField;
   public final TextLabel valueLabel;
   /**
    * Set only while the target panel is shown: handleKey routes keys to it, layout sizes it, and
    * removeChild clears it when the panel is removed.
    */
   public BattleScreen monsterPanel;
   /**
    * Position in moves and moveButtons of the highlighted move; -1 means none, and the code checks
    * the range before indexing with it.
    */
   public int selectedIndex = -1;
   /** Marks the shown move's button selected (ItemInfoUpdater). */
   public final MoveSelector selector = new MoveSelector(this);

   public Task3(HudScreen game, TileKind2 moveCategory, byte slotIndex, Card itemInfoPanel,
         short[] moveDataIndexes) {
      this.game = game;
      this.slot = slotIndex;
      this.parent = itemInfoPanel;
      this.mode = moveCategory;
      this.setOnClose(new LeaveRoomTask(this));
      this.setBackground(new ColorTween(this, new Color3((byte) -1, (byte) -1, (byte) -1, (byte) -1)));
      this.addStyleClass("movetutor");
      // PLAIN and WATER get one title text, and every other category gets the other.
      if (moveCategory != TileKind2.PLAIN && moveCategory != TileKind2.WATER) {
         this.setTitle(Text.get(1932));
      } else {
         this.setTitle(Text.get(1933));
      }

      this.setSpacing(1);
      this.setFocusable(false);
      this.rootLayout = new ActionButton();
      ActionButton listLayout = new ActionButton();
      GroupBase horizontalGroup = listLayout.horizontal();
      GroupBase verticalGroup = listLayout.vertical();
      ArrayList entries = new ArrayList();

      for (int i = 0; i < moveDataIndexes.length; ++i) {
         short moveId = moveDataIndexes[i];
         boolean enabled = true;
         // negative ids mark moves that cannot be chosen
         if (moveId < 1 && moveId != 0) {
            // Negating restores the catalog id, so -57 shows card 57 as a disabled button; 0 stays
            // an enabled id.
            moveId = (short) (-moveId);
            enabled = false;
         }

         // i is the position in moveDataIndexes, captured before sorting so it survives the
         // reorder.
         entries.add(new MoveEntry(Catalog.getInstance().getCard(moveId), enabled, i));
      }

      // The order comes from MoveEntry's own comparison, and the buttons follow this sorted order.
      Collections.sort(entries);
      this.moves = (MoveEntry[]) entries.toArray(new MoveEntry[0]);
      this.moveButtons = new Command2[this.moves.length];

      for (int i = 0; i < this.moves.length; ++i) {
         MoveEntry entry = this.moves[i];
         // buttonIndex ties the entry to its slot in moves and moveButtons, which share indexes.
         entry.buttonIndex = i;
         Command2 button = new Command2(entry.move.getNameText(), "");
         // A disabled move still gets a button and a click handler; only its style class differs.
         if (!entry.enabled) {
            button.addStyleClass("button-disabled");
         }

         button.setOnClick(new ItemInfoUpdater(this, entry, i));
         this.moveButtons[i] = button;
      }

      // Each button goes into both the horizontal and the vertical group, so both axes place it.
      horizontalGroup.addWidgets(this.moveButtons);
      verticalGroup.addWidgets(this.moveButtons);
      listLayout.setHorizontal(horizontalGroup);
      listLayout.setVertical(verticalGroup);
      Scroller scroller = new Scroller();
      this.focusManager = scroller;
      scroller.setScrollMode(2);
      scroller.setContent(listLayout);
      scroller.refresh();
      TextLabel nameLabel = new TextLabel(Text.get(1854));
      // Each value widget is stored in a field as well as a local, so code outside the constructor
      // can reach it.
      TextLabel nameValue;
      (nameValue = this.valueLabel = new TextLabel()).addStyleClass("label-value");
      TextLabel typeLabel = new TextLabel(Text.get(1855));
      Icon typeValue;
      (typeValue = this.valueTypePanel = new Icon(140, 28)).getLayout().setOffset(5, 8);
      typeValue.addStyleClass("label-value-type");
      TextLabel categoryLabel = new TextLabel(Text.get(1856));
      LabelComponent categoryValue;
      (categoryValue = this.valueTypeField = new LabelComponent()).addStyleClass("label-value");
      TextLabel labelA = new TextLabel(Text.get(1850));
      TextLabel valueA;
      (valueA = this.labelValueA = new TextLabel()).addStyleClass("label-value");
      TextLabel labelB = new TextLabel(Text.get(1851));
      TextLabel valueB;
      (valueB = this.labelValueB = new TextLabel()).addStyleClass("label-value");
      TextLabel labelC = new TextLabel(Text.get(1852));
      TextLabel valueC;
      (valueC = this.labelValueC = new TextLabel()).addStyleClass("label-value");
      TextLabel labelD = new TextLabel(Text.get(1853));
      TextLabel valueD;
      (valueD = this.labelValueD = new TextLabel()).addStyleClass("label-value");
      ActionButton detailsLayout = new ActionButton();
      GroupBase detailsVertical = detailsLayout.vertical().combine(
              new GroupBase[]{detailsLayout.rowOfStart(new Widget3[]{nameLabel, nameValue}),
                      detailsLayout.rowOfStart(new Widget3[]{categoryLabel, categoryValue}),
                      detailsLayout.rowOfStart(new Widget3[]{typeLabel, typeValue}),
                      detailsLayout.rowOfStart(new Widget3[]{labelA, valueA}),
                      detailsLayout.rowOfStart(new Widget3[]{labelB, valueB}),
                      detailsLayout.rowOfStart(new Widget3[]{labelC, valueC})});
      GroupBase detailsHorizontal = detailsLayout.horizontal().combine(
              new GroupBase[]{detailsLayout.rowOfEnd(new Widget3[]{nameLabel, nameValue}),
                      detailsLayout.rowOfEnd(new Widget3[]{categoryLabel, categoryValue}),
                      detailsLayout.rowOfEnd(new Widget3[]{typeLabel, typeValue}),
                      detailsLayout.rowOfEnd(new Widget3[]{labelA, valueA}),
                      detailsLayout.rowOfEnd(new Widget3[]{labelB, valueB}),
                      detailsLayout.rowOfEnd(new Widget3[]{labelC, valueC})});
      // The fourth label and value pair is always created and stored, but it is laid out only when
      // the category is not UNKNOWN.
      if (moveCategory != TileKind2.UNKNOWN) {
         detailsVertical.combine(new GroupBase[]{detailsLayout.rowOfStart(new Widget3[]{labelD, valueD})});
         detailsHorizontal.combine(new GroupBase[]{detailsLayout.rowOfEnd(new Widget3[]{labelD, valueD})});
      }

      detailsLayout.setVertical(detailsVertical);
      detailsLayout.setHorizontal(detailsHorizontal);
      Button close = new Button(Text.get(1936));
      this.closeButton = close;
      close.setOnClick(new TaskRunner5(this));
      // rootLayout stacks the details and the close button, 5 apart on the vertical axis.
      ActionButton root;
      (root = this.rootLayout).setVertical(
              root.horizontal().combine(root.vertical().spaced(5).addAll(new Widget3[]{detailsLayout, close})));
      root.setHorizontal(root.vertical().combine(root.horizontal().addAll(new Widget3[]{detailsLayout, close})));
      // outer combines the scrolling move list with rootLayout and becomes the window's content.
      ActionButton outer;
      (outer = new ActionButton()).setVertical(outer.horizontal().combine(outer.vertical().offset(outer.vertical().addAll(new Widget3[]{scroller})), outer.horizontal().addAll(new Widget3[]{this.rootLayout})));
      outer.setHorizontal(outer.vertical().combine(outer.horizontal().offset(outer.horizontal().addAll(new Widget3[]{scroller})), outer.vertical().addAll(new Widget3[]{this.rootLayout})));
      this.setContent(outer);
   }

   public final void openMonsterPanel() {
      // Does nothing while no move is highlighted, for example when CONFIRM is pressed before any
      // DOWN press.
      if (this.selectedIndex >= 0 && this.selectedIndex < this.moves.length) {
         MoveEntry entry = this.moves[this.selectedIndex];
         // The callback captures entry now, so selectMove sends this move even if selectedIndex
         // changes while the panel is open.
         this.monsterPanel = new BattleScreen(this.parent,
                 this.moves[this.selectedIndex].move.speciesId, () -> {
            this.selectMove(entry);
         });
         this.monsterPanel.addStyleClass("monster-panel");
         this.addTo(this.getContentLayer(), this.monsterPanel);
      }
   }

   @Override
   public final void onAttach(Event event) {
      this.focusManager.selectionUnwrapped = ItemList.EMPTY;
   }

   @Override
   public final void layout() {
      // Sizes are set on every layout pass; 32767, the largest short, leaves the scroller's width
      // practically uncapped while its height stops at 400.
      this.setSize(500, 335);
      Widget3 panel;
      if ((panel = this.monsterPanel) != null) {
         panel.setSize(300, 325);
      }

      this.focusManager.setMaxSize(32767, 400);
      super.layout();
   }

   @Override
   public final boolean removeChild(Widget3 child) {
      // Clearing the field when the panel is removed sends later keys back to the move list in
      // handleKey.
      if (child == this.monsterPanel) {
         this.monsterPanel = null;
      }

      return super.removeChild(child);
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      // Only key presses reach handleKey; releases and all other events go to the superclass.
      return InputTypes.isKeyEvent(event.type) && event.isPressed() ? this.handleKey(event.keyCode) : super.handleEvent(event);
   }

   public final boolean handleKey(int code) {
      BattleScreen panel;
      // The panel's indices run 0 to 3, row by row: DOWN from 1 gives 3, DOWN from 2 would give 4
      // and so stays 2, UP from 3 gives 1, LEFT moves only odd indices and RIGHT only even ones.
      // Every branch returns true and refocuses the current button, even when the index does not
      // change.
      if ((panel = this.monsterPanel) != null) {
         // the panel's buttons form a 2x2 grid
         if (Suit.DOWN != null &&
                 Suit.DOWN.matches(code)) {
            if (panel.selectedIndex + 2 < 4) {
               panel.selectedIndex = panel.selectedIndex + 2;
            }

            FocusManager2.requestFocus(panel.buttons[panel.selectedIndex]);
            return true;
         }

         if (Suit.UP != null && Suit.UP.matches(code)) {
            if (panel.selectedIndex > 1) {
               panel.selectedIndex = panel.selectedIndex - 2;
            }

            FocusManager2.requestFocus(panel.buttons[panel.selectedIndex]);
            return true;
         }

         if (Suit.LEFT != null && Suit.LEFT.matches(code)) {
            if (panel.selectedIndex > 0 && panel.selectedIndex % 2 == 1) {
               panel.selectedIndex = panel.selectedIndex - 1;
            }

            FocusManager2.requestFocus(panel.buttons[panel.selectedIndex]);
            return true;
         }

         if (Suit.RIGHT != null && Suit.RIGHT.matches(code)) {
            if (panel.selectedIndex < 4 && panel.selectedIndex % 2 == 0) {
               panel.selectedIndex = panel.selectedIndex + 1;
            }

            FocusManager2.requestFocus(panel.buttons[panel.selectedIndex]);
            return true;
         }

         if (Suit.CONFIRM != null &&
                 Suit.CONFIRM.matches(code)) {
            panel.buttons[panel.selectedIndex].fireClick();
            return true;
         }

         if (Suit.CANCEL != null && Suit.CANCEL.matches(code)) {
            panel.selectedIndex = -1;
            panel.stage.fireClick();
            return true;
         }
      }

      // Keys the open panel did not take still arrive here, but these branches test the same four
      // keys, so such keys end in false. DOWN from -1 selects 0, the first button, and at the last
      // button it stays put. Each step focuses the button, clicks it and scrolls it into view.
      if (Suit.DOWN != null &&
              Suit.DOWN.matches(code)) {
         if (this.selectedIndex + 1 < this.moveButtons.length) {
            ++this.selectedIndex;
         }

         if (this.selectedIndex >= 0 && this.selectedIndex < this.moveButtons.length) {
            FocusManager2.requestFocus(this.moveButtons[this.selectedIndex]);
            this.moveButtons[this.selectedIndex].fireClick();
            this.focusManager.scrollTo(this.moveButtons[this.selectedIndex]);
         }

         return true;
      } else if (Suit.UP != null && Suit.UP.matches(code)) {
         // UP stops at 0, and from -1 it stays at -1, so nothing is clicked until a move has been
         // highlighted.
         if (this.selectedIndex > 0) {
            --this.selectedIndex;
         }

         if (this.selectedIndex >= 0 && this.selectedIndex < this.moveButtons.length) {
            FocusManager2.requestFocus(this.moveButtons[this.selectedIndex]);
            this.moveButtons[this.selectedIndex].fireClick();
            this.focusManager.scrollTo(this.moveButtons[this.selectedIndex]);
         }

         return true;
      } else if (Suit.CONFIRM != null &&
              Suit.CONFIRM.matches(code)) {
         this.openMonsterPanel();
         return true;
      } else if (Suit.CANCEL != null && Suit.CANCEL.matches(code)) {
         this.execute();
         return true;
      } else {
         return false;
      }
   }

   /** Cancel and the close button (TaskRunner5): closes any open dialog and sends -1 for both the move and the target. */
   public final void execute() {
         HudScreen hud = this.game;
         Widget3 dialog;
         // Closes and forgets any open imageFrame before sending, the same step selectMove takes.
         if ((dialog = hud.imageFrame) != null) {
            dialog.close();
            hud.imageFrame = null;
         }

         GameGlobals.versionInfo.sendPacketBytes(this.slot, (byte) -1, (byte) -1);
   }

   public final void selectMove(MoveEntry moveEntry) {
      BattleScreen panel;
      // Nothing is sent unless the target panel is open, because the target comes from the panel's
      // selectedIndex.
      if ((panel = this.monsterPanel) != null) {
         // Moves are sent 1-based: an entry with index 2 and panel button 3 sends slot, 3, 3.
         byte moveNumber = (byte) (moveEntry.index + 1);
         byte targetIndex = (byte) panel.selectedIndex;
         HudScreen hud = this.game;
         Widget3 dialog;
         if ((dialog = hud.imageFrame) != null) {
            dialog.close();
            hud.imageFrame = null;
         }

         GameGlobals.versionInfo.sendPacketBytes(this.slot, moveNumber, targetIndex);
      }
   }
}
