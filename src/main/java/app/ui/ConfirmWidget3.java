/*
 * Window with one button per option plus Cancel; an option button passes its option to the
 * callback and then closes the window, while Cancel only closes it.
 */
package app.ui;

import java.util.List;
import java.util.function.Consumer;

public final class ConfirmWidget3 extends Window implements InputListener {
   public final TableView confirmPanel;

   public ConfirmWidget3(List<Table2> options, Consumer<Table2> onSelect) {
      super(GameGlobals.isTouchOrMobile());
      this.setStyleName("confirm-widget");
      this.confirmPanel = new TableView();
      this.confirmPanel.setStyleName("confirm-panel");
      LayoutRoot root = this.confirmPanel.root;
      root.setPadding(20.0F);
      root.addKeyedLabel(1992).padBottom(10.0F);
      root.row();
      HandlerChain handlers = new HandlerChain();

      for (Table2 option : options) {
         Button button = new Button(option.getKey());
         // Each lambda captures its own loop option.
         button.setOnClick(() -> {
            onSelect.accept(option);
            this.close();
         });
         root.add(button).fillX().padBottom(5.0F);
         root.row();
         handlers.addHandler(button);
      }

      Button cancelButton = new Button(Text.get(Keys.CANCEL));
      cancelButton.setOnClick(this::close);
      root.add(cancelButton).fillX();
      root.row();
      handlers.addHandler(cancelButton);
      // Focus starts on Cancel and moves through the buttons in the order they were added to
      // handlers.
      FocusManager focusManager = new FocusManager(this);
      focusManager.setDefaultFocus(cancelButton);
      focusManager.chainFocusList(handlers);
      this.setFocusManager(focusManager);
      this.addChild(this.confirmPanel);
   }

   @Override
   public void layout() {
      super.layout();
      // The panel is packed before fitting and centering, so both use its content size.
      this.confirmPanel.pack();
      this.fitToScreen();
      this.confirmPanel.alignTo(AnchorType.CENTER);
   }
}
