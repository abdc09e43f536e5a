/*
 * Builds a centred dialog of buttons and drives it from the keyboard. The constructor always adds
 * the primary and close buttons, and adds a channel button between them only when version flag 303
 * is set. Every button goes into both the top and bottom rows of one ActionButton panel. Key
 * events move selectedIndex, which getSelectedWidget clamps to the list before focus is requested
 * on that button, and the focus hooks keep focus on it.
 */
package app.ui;

import java.util.ArrayList;

public final class ChannelWidget2 extends Widget3 implements InputListener {
   public final ActionButton mainPanel;
   /**
    * Index into widgets. Key handling may push it out of range, and getSelectedWidget pulls it
    * back; for example, 5 with three buttons becomes 2.
    */
   public int selectedIndex = 0;
   public final ArrayList widgets = new ArrayList();

   public ChannelWidget2() {
      this.setStyleName("channelwidget");
      this.mainPanel = new ActionButton();
      GroupBase topRow = this.mainPanel.createTopLayout();
      GroupBase bottomRow = this.mainPanel.createBottomLayout();
      Button primaryButton = new Button(Text.getString(240361));
      primaryButton.setOnClick(new ResetTask3(this));
      this.widgets.add(primaryButton);
      // The order of the adds matters: SECOND clicks index 1, which is this channel button when it
      // is present and the close button otherwise.
      if (GameGlobals.versionInfo.cooldowns.isFlagSet((byte)1, (short)303)) {
         Button channelButton = new Button(Text.getString(8));
         channelButton.setAction(new ChannelAction(this));
         this.widgets.add(channelButton);
      }

      Button toggleButton = new Button(Text.getString(65));
      toggleButton.setAction(new CloseDialogTask(this));
      this.widgets.add(toggleButton);

      for(Button button : (ArrayList<Button>)this.widgets) {
         topRow.add(button);
         bottomRow.add(button);
      }

      this.mainPanel.setTopRow(topRow.build());
      this.mainPanel.setBottomRow(bottomRow);
      this.addChild(this.mainPanel);
   }

   @Override
   public final void onFocusGained() {
      if (this.getSelectedWidget() != null) {
         FocusManager2.requestFocus(this.getSelectedWidget());
      }

   }

   /**
    * The hook on coming under the root: the dialog takes the keys on its selected button, so its
    * keys answer.
    */
   @Override
   public final void onOpen(Event root) {
      onFocusGained();
   }

   /**
    * Losing focus hands it straight back to the selected button, so the dialog keeps the keys
    * while it is open.
    */
   @Override
   public final void onFocusLost() {
      if (this.getSelectedWidget() != null) {
         FocusManager2.requestFocus(this.getSelectedWidget());
      }

   }

   @Override
   public final boolean handleEvent(Event2 event) {
      if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
         int key = event.keyCode;
         // PREV and NEXT only step the index. PREV on the first button gives -1, which the getter
         // resets to 0, so selection stops at the ends rather than wrapping.
         if (Suit.PREV != null && Suit.PREV.matches(key)) {
            --this.selectedIndex;
            if (this.getSelectedWidget() != null) {
               FocusManager2.requestFocus(this.getSelectedWidget());
            }

            return true;
         }

         if (Suit.NEXT != null && Suit.NEXT.matches(key)) {
            ++this.selectedIndex;
            if (this.getSelectedWidget() != null) {
               FocusManager2.requestFocus(this.getSelectedWidget());
            }

            return true;
         }

         // SELECT clicks whichever button the clamped index names. The list is never empty here
         // because the primary button is always added.
         if (Suit.SELECT != null && Suit.SELECT.matches(key)) {
            this.getSelectedWidget().fireClick();
            return true;
         }

         if (Suit.SECOND != null && Suit.SECOND.matches(key)) {
            ((Button)this.widgets.get(1)).fireClick();
            return true;
         }
      }

      return super.handleEvent(event);
   }

   @Override
   public final void layout() {
      this.mainPanel.pack();
      this.updateLayout();
      this.setAlign(Align.CENTER);
   }

   /**
    * Clamps first to size minus 1 and then to 0, so an empty list leaves 0 and the final check
    * returns null.
    */
   public final Button getSelectedWidget() {
      if (this.selectedIndex >= this.widgets.size()) {
         this.selectedIndex = this.widgets.size() - 1;
      }

      if (this.selectedIndex < 0) {
         this.selectedIndex = 0;
      }

      return this.selectedIndex >= this.widgets.size() ? null : (Button)this.widgets.get(this.selectedIndex);
   }
}
