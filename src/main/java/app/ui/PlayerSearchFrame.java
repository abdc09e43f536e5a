package app.ui;

public final class PlayerSearchFrame extends WindowBase {

    public final NameSource content;

    public PlayerSearchFrame(BackgroundLayer host) {
        this.setStyle(4);
        this.setStyleName("adminframe-nontab");
        this.setTitle("Player Search");
        this.registerListener(new DeferredCall3(this, host));
        NameSource source = new NameSource();
        // The same instance is kept in the content field and installed as the screen's content.
        this.content = source;
        this.setContent(source);
    }

    /** Its name field takes the keys as the frame opens, as ChangeEmailWindow's code field does: Return in it searches. */
    @Override
    public final void onOpen(Event root) {
        super.onOpen(root);
        this.content.view.requestFocus();
    }

    @Override
    public final void initSize() {
        // Fixed 300 by 400 size, set before super.initSize() runs.
        this.setSize(300, 400);
        super.initSize();
    }

}
