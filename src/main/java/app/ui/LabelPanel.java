/*
 * Builds a settings row from a styled title label and a content view that share one ScreenContext,
 * and exposes that context's display state and lock. The title text is bound, and the label
 * activated, later on the main thread, so neither has happened when a constructor returns.
 */
package app.ui;

public class LabelPanel {
   public ContentView panelView;
   public ScreenContext gameContext;
   public LabelComponent screen;
   /**
    * Field initialisers run before the constructor body, so init styles the first label with this
    * key.
    */
   public String titleKey = "label-settings-title";
   public Widget3[] views;
   /** DuelConfirmDialog's name for panelView: the slot's toggle, which it enables and disables. */
   public ContentView toggle;

   public LabelPanel(int textId) {
      String title = Text.lookup(textId);
      this.init(title);
   }

   public LabelPanel() {
      this.init("V-Sync");
   }

   public final void setDisplayEnabled(boolean enabled) {
      this.gameContext.displayState.setValue(enabled);
   }

   public final boolean isDisplayEnabled() {
      return this.gameContext.displayState.getValue();
   }

   public final void setLocked(boolean locked) {
      this.gameContext.setLocked(locked);
   }

   public final boolean isLocked() {
      return this.gameContext.locked;
   }

   public final Widget3[] getViews() {
      return this.views;
   }

   public final ContentView getPanel() {
      return this.panelView;
   }

   public final void showTitle() {
      String title = Text.lookup(606);
      this.setTitleText(title);
   }

   public final void setTitleText(String text) {
      Widget3 widget = this.screen;
      // Scale is reset to 100 with each new text, and refresh then applies both.
      widget.scale = 100;
      widget.text = text;
      widget.refresh();
   }

   public final void resetTitle() {
      // This also changes titleKey, so a later init call styles its new label as label-title too.
      this.titleKey = "label-title";
      this.screen.setStyleName("label-title");
   }

   public final void init(String title) {
      this.screen = new LabelComponent();
      this.screen.setStyleName(this.titleKey);
      this.gameContext = new ScreenContext();
      this.panelView = new ContentView(this.gameContext);
      this.toggle = this.panelView;
      // views lists the title label first and the content view second.
      this.views = new Widget3[]{this.screen, this.panelView};
      ServiceRegistry.platformInfo.runOnMainThread(() -> {
         this.screen.bindText(title);
         this.screen.activate();
      });
   }
}
