/*
 * Builds a confirm and cancel dialog: the message goes into a text cell on one panel, and the two
 * buttons go into a container held by a Scroller. layout places both against the current screen
 * size from GameGlobals.tutorialState and then packs. onAttach posts a ResourceReloadTask through
 * ServiceRegistry.platformInfo.
 */
package app.ui;

public final class MessageBox extends DialogBase {
   public final Button confirmButton;
   public final Button cancelButton;
   public final Container panel;
   public final Scroller scrollPane;
   public final NumberField layout;

   /**
    * layout sets the fixed sizes and positions, not this constructor.
    */
   public MessageBox(byte id, String text) {
      super(id, DialogType.MESSAGE);
      this.layout = new NumberField();
      // Only the first paragraph of the message is shown
      String[] parts = text.split("\n\n");
      // Examples: A, a blank line, then B keeps only A; text that opens with a blank line leaves
      // an empty string; text that ends in a blank line stays whole, since split drops trailing
      // empty parts.
      if(parts.length > 1) {
         text = parts[0];
      }

      this.setName("messagebox");
      Container panel = new Container();
      this.panel = panel;
      panel.setName("npc-interaction-panel");
      panel.setVisible(true);
      Container buttons = new Container();
      GroupBase buttonRow = buttons.rowLayout();
      GroupBase buttonColumn = buttons.columnLayout();
      Button confirm = new Button(Text.get(Keys.CONFIRM));
      this.confirmButton = confirm;
      confirm.setOnClick(new DeferredNotifyTask(this));
      // Each button joins both the row group and the column group, so both axes of the container
      // place it.
      buttonRow.add(confirm);
      buttonColumn.add(confirm);
      Button cancel = new Button(Text.get(Keys.CANCEL).toUpperCase());
      this.cancelButton = cancel;
      cancel.setOnClick(new ResetTask5(this));
      buttonRow.add(cancel);
      buttonColumn.add(cancel);
      buttons.setColumns(buttonRow);
      buttons.setRows(buttonColumn);
      Scroller scroller = new Scroller();
      this.scrollPane = scroller;
      scroller.setScrollMode(2);
      scroller.setContent(buttons);
      panel.setVisible(true);
      MinWidthText frame = new MinWidthText(text);
      panel.setColumns(panel.columnLayout().addCell(panel.wrap(frame, this.layout)).setWeight(150));
      panel.setRows(panel.rowLayout().addCell(panel.fill(frame, this.layout)).addCell(panel.rowLayout()));
      this.addChild(panel);
      this.addChild(scroller);
   }

   @Override
   public boolean isOpen() {
      return false;
   }

   @Override
   public boolean isClosing() {
      return false;
   }

   @Override
   public void layout() {
      this.layout.setPosition(0, 0); this.layout.setSize(0, 0);
      this.layout.setMaxSize(400, 40);
      this.panel.setPrefSize(800, 115);
      // Example on a 1280x720 screen: top is 55, so the 800-wide panel sits at x 240 and y 405,
      // centred horizontally.
      int top = (GameGlobals.tutorialState.screenHeight() - 500) / 4;
      this.panel.setPosition(GameGlobals.tutorialState.screenWidth() / 2 - 400, top + 350);
      this.scrollPane.setPrefSize(150, 105);
      // The panel is positioned first because the scroller's position is read from the panel's x,
      // y, width and height.
      Scroller scroller = this.scrollPane;
      Container panel = this.panel;
      scroller.setPosition(panel.x + panel.width + 640, panel.y + panel.height);
      this.confirmButton.setMinSize(140, 24);
      this.confirmButton.setMaxSize(140, 48);
      this.cancelButton.setMinSize(140, 24);
      this.cancelButton.setMaxSize(140, 48);
      this.pack();
   }

   @Override
   public boolean canAccept(int keyCode) {
      return false;
   }

   @Override
   public void onAttach(Event event) {
      ServiceRegistry.platformInfo.post(new ResourceReloadTask(this));
   }

   @Override
   public void resize(int width, int height) {
   }
}
