package app.ui;

/**
 * The no-guild dialog's button with text 8 (ChannelWidget2), which the code names but doesn't
 * give: it closes the dialog, as ResetTask3 does, and opens the menu that bears the same title
 * (MenuFrame, HudScreen.toggleMenuFrame).
 */
public final class ChannelAction implements Runnable {
   public final ChannelWidget2 owner;

   public ChannelAction(ChannelWidget2 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      HudScreen.instance.toggleSettings(false);
      HudScreen.instance.toggleMenuFrame(true);
   }
}
