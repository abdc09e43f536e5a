package app.ui;

public final class ListRecord extends BaseRecord {
  public short typeId;
  public boolean flag;
  public RenderParams[] entries;

  /**
   * Wire order is a short type id, one flag byte where only 1 means true, a signed short count,
   * and then that many entries. A negative count fails array creation.
   */
  @Override
  public final void read() {
    typeId = reader.getShort();
    flag = (reader.get() & 255) == 1;
    entries = new RenderParams[reader.getShort()];
    for (int i = 0; i < entries.length; i++) {
      entries[i] = this.readSchema(flag, false);
    }
  }

  @Override
  public final void apply() {
    GameClient client = this.getAttachment();
    short thisValue = this.typeId;
    boolean actionChanged = this.flag;
    RenderParams[] responseInfo = this.entries;
    HudScreen hud;
    MailWindow window;
    GameHandler gameHandler = (GameHandler) client;
    if ((hud = gameHandler.game.hud) != null && (window = hud.rewardWindow) != null
        && responseInfo != null) {
      MailDialog list;
      // The flag is the isInbox of the dialog whose selectMail asked (MailWindow builds its
      // outboxPane with true). Entries are applied only while that dialog still has typeId
      // selected, so replies for another selection are dropped.
      if (actionChanged) {
        if (thisValue == (list = window.outboxPane).selectedIndex) {
          list.mails = responseInfo;
          list.entries = new MailEntry[responseInfo.length];
          list.rebuildMailList();
        }
      } else {
        if (thisValue == (list = window.inboxPane).selectedIndex) {
          list.mails = responseInfo;
          list.entries = new MailEntry[responseInfo.length];
          list.rebuildMailList();
        }
      }
    }
  }
}
