package app.ui;

/**
 * One row of MailDialog's mail list: a mail (a RenderParams, as ListRecord reads it) shown as its
 * sender, subject and time left, and in the outbox an action cell. The code doesn't give this
 * class; its members are MailDialog's and MailWindow's uses. Clicking the sender asks the server
 * to open the mail (the answer shows it, StateToggle); the outbox action asks for a confirmation
 * first (MailWindow.confirmClaim).
 */
public final class MailEntry {
    public final MailDialog owner;
    public final RenderParams mail;
    public final boolean isInbox;
    /** The mail's id, which MailWindow matches against a mail being shown. */
    public final CacheKey2 texture;
    public final Button nameCell;
    public final TextLabel priceCell;
    public final TextLabel detailCell;
    public final Button actionCell;

    public MailEntry(MailDialog owner, RenderParams mail, boolean isInbox) {
        this.owner = owner;
        this.mail = mail;
        this.isInbox = isInbox;
        this.texture = mail.texture;
        this.nameCell = new Button();
        this.nameCell.setStyleName("label-value");
        this.nameCell.setOnClick(() -> MailWindow.requestOpenMail(mail));
        this.priceCell = new TextLabel(null, 0);
        this.priceCell.setStyleName("label-value");
        this.detailCell = new TextLabel(null, 0);
        this.detailCell.setStyleName("label-value");
        this.actionCell = new Button(Strings2.getString(5843));
        this.actionCell.setStyleName("button-small2");
        this.actionCell.setOnClick(() -> owner.owner.confirmClaim(mail));
    }

    /** Fills the cells from the mail; the time left counts down to the mail's end time (seconds). */
    public final void refresh() {
        // The list's records carry the name as the pack string, or as the name string when the box
        // asked for is the outbox (SchemaReader.readSchema's compressed form): whichever is there.
        String name = this.mail.vertexShader != null && !this.mail.vertexShader.isEmpty() ? this.mail.vertexShader : this.mail.fragmentShader;
        this.nameCell.setText(name != null ? name : "");
        this.priceCell.setText2(this.mail.material != null ? this.mail.material : "");
        int remaining = this.mail.blendMode - (int) (System.currentTimeMillis() / 1000L);
        this.detailCell.setText2(Decompressor.formatTime(remaining, 1));
    }
}
