/*
 * In-game menu panel that builds a column of buttons inside an ActionButton layout and lets the
 * keyboard move a selection through them. Each button is added to the row layout, the column
 * layout and the buttons list, and the list order is the navigation order. The quit, shutdown and
 * startup buttons appear only when the client is in a game. getSelectedButton clamps selectedIndex
 * before every use, so the key handler can move the index freely.
 */
package app.ui;

import java.util.ArrayList;

public final class GameMenuPanel extends Widget3 implements MenuOverlay {
   public final GameRoot owner;
   public final ActionButton layout;
   /**
    * Buttons in keyboard-navigation order. The list is never empty, because resume, finish and
    * listener are always added.
    */
   public final ArrayList buttons = new ArrayList();
   /**
    * The constructor sets this to false, so updateLayout takes its centred branch.
    */
   public final boolean anchorRight;
   /**
    * Can go out of range after up or down keys. getSelectedButton clamps it back before any read.
    */
   public int selectedIndex = 0;

   public GameMenuPanel(GameRoot root) {
      this.owner = root;
      this.layout = new ActionButton();
      this.anchorRight = false;
      this.setName("gamemenugui");
      this.layout.setName("game-menu-panel");
      Button resumeButton = new Button(Text.localize(1110));
      resumeButton.setHandler(new ResumeTask(this));
      Button finishButton = new Button(Text.localize(1111));
      finishButton.setHandler(new FinishTask(this, root));
      Button quitButton = new Button(Text.localize(1112));
      quitButton.setHandler(new QuitTask(this, root));
      Button startupButton = new Button(Text.localize(1159));
      startupButton.setHandler(new StartupTask2(this));
      Button shutdownButton = new Button(Text.localize(1124));
      shutdownButton.setHandler(new ShutdownTask2(this));
      Button listenerButton = new Button(Text.localize(1114));
      listenerButton.setHandler(new ListenerTask(this));
      GroupBase rows = this.layout.rowLayout();
      GroupBase columns = this.layout.columnLayout();
      rows.add(resumeButton);
      columns.add(resumeButton);
      this.buttons.add(resumeButton);
      rows.add(finishButton);
      columns.add(finishButton);
      this.buttons.add(finishButton);
      GameClient client;
      // The three server-session buttons are added only when a global client exists and its state
      // is IN_GAME. Otherwise the menu has three entries: resume, finish and listener.
      if ((client = GameGlobals.versionInfo) != null && client.getConnectionState() == ConnectionState.IN_GAME) {
         rows.add(quitButton);
         columns.add(quitButton);
         this.buttons.add(quitButton);
         rows.add(shutdownButton);
         columns.add(shutdownButton);
         this.buttons.add(shutdownButton);
         rows.add(startupButton);
         columns.add(startupButton);
         this.buttons.add(startupButton);
      }

      rows.add(listenerButton);
      // Only the row layout is packed, and only after the final listener button is added, so the
      // packed size includes every row.
      rows.pack();
      columns.add(listenerButton);
      this.buttons.add(listenerButton);
      this.layout.setRowLayout(rows);
      this.layout.setColumnLayout(columns);
      this.addChild(this.layout);
   }

   @Override
   public final void onOpen(Event event) {
      // Opening the menu focuses the button at the current, clamped selection.
      FocusManager2.requestFocus(this.getSelectedButton());
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      int type = event.type;
      // Only key presses are handled here. Every other event, and any key that matches no binding,
      // goes to the base class.
      if (InputTypes.isKeyEvent(type) && event.isPressed()) {
         int code = event.keyCode;
         int repeatDelay = GameConfig.repeatDelay;
         Suit binding;
         if ((binding = Suit.UP) != null && binding.matches(code)) {
            // Decrementing below 0 is corrected by getSelectedButton. At index 0, pressing up
            // gives -1, which is clamped back to 0, so the selection stays on the first button.
            --this.selectedIndex;
            FocusManager2.requestFocus(this.getSelectedButton());
            return true;
         }

         if ((binding = Suit.DOWN) != null && binding.matches(code)) {
            ++this.selectedIndex;
            FocusManager2.requestFocus(this.getSelectedButton());
            return true;
         }

         if ((binding = Suit.CONFIRM) != null && binding.matches(code)) {
            Button visuals = this.getSelectedButton();
            // Confirm acts as a click on the selected button, which runs that button's handler
            // task.
            visuals.fireClick();
            return true;
         }

         if ((binding = Suit.CANCEL) != null && binding.matches(code)) {
            Widget3 overlay;
            if ((overlay = this.owner.overlay) != null) {
               // Cancel dismisses the owner's current overlay if one exists. The key is consumed
               // either way.
               overlay.dismiss();
            }

            return true;
         }
      }

      return super.handleEvent(event);
   }

   @Override
   public final void updateLayout() {
      // Layout is done only when the panel is attached to a Screen. Before that the method does
      // nothing.
      if (this.Screen != null) {
         this.layout.pack();
         if (this.anchorRight) {
            Widget3 panel = this.layout;
            Widget3 parent = this.Screen;
            // Right-anchored placement puts the panel's right edge on the parent's right edge and
            // sets y to the parent's top minus the panel height minus 40.
            panel.setPosition(parent.x + parent.width - panel.width, parent.y + parent.height - panel.height - 40);
         } else {
            ActionButton panel = this.layout;
            Widget3 parent = this.Screen;
            int left = parent.x + this.Screen.insetLeft;
            // Centred placement passes the parent's inner width, the panel width, divisor 2 and
            // the inset-adjusted left origin to Layout4.scaleIndex. The height is handled the same
            // way with the top inset.
            int centeredX = Layout4.scaleIndex(parent.getInnerWidth(), ((Widget3) this.layout).width, 2, left);
            byte divisor = 2;
            parent = this.Screen;
            int top = parent.y + this.Screen.insetTop;
            top = Layout4.scaleIndex(parent.getInnerHeight(), this.layout.height, divisor, top);
            panel.setPosition(centeredX, top);
         }

      }
   }

   /** The toolkit lays the panel out through layout(): it covers the screens, its buttons placed as updateLayout says. */
   @Override
   public final void layout() {
      this.updateLayout();
   }

   public final Button getSelectedButton() {
      // Clamps the index into range and writes it back. With 4 buttons, an index of 5 becomes 3
      // and an index of -2 becomes 0.
      if (this.selectedIndex < 0) {
         this.selectedIndex = 0;
      }

      if (this.selectedIndex >= this.buttons.size()) {
         this.selectedIndex = this.buttons.size() - 1;
      }

      return (Button)this.buttons.get(this.selectedIndex);
   }
}
