package app.ui;

/**
 * The base of ReturnPage (the page EggScreen shows its hatch text on): a text box (contentPanel),
 * a header that layout places on it (headerPanel), and key input that a page can take first. The
 * code doesn't give this class (ReturnPage names it Page, as the packer's page is named); written
 * from ReturnPage and EggScreen.
 */
public class MessagePage extends Widget3 {
   public final TextWidget contentPanel = new TextWidget();
   public final Widget3 headerPanel = new Widget3();

   public MessagePage() {
      // The text box has a look of its own (the scene under it may be any colour); the code names none.
      this.contentPanel.setStyleName("messagebox");
      this.addChild(this.contentPanel);
      this.addChild(this.headerPanel);
   }

   /** The text shown in the text box. */
   public final void setText(String text) {
      this.contentPanel.setText(text);
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      return this.handleInput(event);
   }

   /** A page's own keys; the base routes the event as any widget does. */
   public boolean handleInput(Event2 event) {
      return super.handleEvent(event);
   }
}
