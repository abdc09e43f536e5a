package app.ui;

/**
 * The start confirm that GameClient.showStartDialog opens (server command 32): it names the world's
 * session and sends the start on confirm. The code doesn't give this class's own look or text ids:
 * it shows the session's title over the OK/Cancel buttons, as CostDialog does with its cost.
 */
public final class StartDialog extends Widget3 {
    public Runnable onConfirm;
    public final Session session;

    public StartDialog(Session session) {
        this.session = session;
        TextLabel label = new TextLabel(session != null && session.title != null ? session.title : "");
        Button confirm = new Button(Text.get(Keys.OK_LABEL));
        confirm.addListener(() -> {
            close();
            if (this.onConfirm != null) {
                this.onConfirm.run();
            }
        });
        Button cancel = new Button(Text.get(Keys.CANCEL_LABEL));
        cancel.addListener(this::close);
        addChild(label);
        addChild(confirm);
        addChild(cancel);
    }

    /** Label on top, the two buttons side by side under it. */
    @Override
    public void layout() {
        Widget3 label = this.children.get(0), confirm = this.children.get(1), cancel = this.children.get(2);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        confirm.setSize(confirm.getPrefWidth(), confirm.getPrefHeight());
        cancel.setSize(cancel.getPrefWidth(), cancel.getPrefHeight());
        label.setPosition(this.x, this.y);
        confirm.setPosition(this.x, this.y + label.height);
        cancel.setPosition(this.x + confirm.width, this.y + label.height);
        setSize(Math.max(label.width, confirm.width + cancel.width), label.height + Math.max(confirm.height, cancel.height));
    }
}
