package app.ui;

/**
 * A dialog the server raised (GameHandler.addDialog): its text and an OK button. The dialogs wait
 * in GameRoot.dialogQueue; closing one takes it from the queue and shows the next. The code
 * doesn't give this window: its plainest form.
 */
public final class PendingDialog extends WindowBase {
    public final CacheKey2 handle;
    public final Origin type;
    public final String message;
    public final Reply reply;
    public final int callbackId;

    public PendingDialog(CacheKey2 handle, Origin type, String message, Reply reply, int callbackId) {
        this.handle = handle;
        this.type = type;
        this.message = message;
        this.reply = reply;
        this.callbackId = callbackId;
        BoxLayout box = new BoxLayout(BoxLayout.VERTICAL);
        box.addChild(new TextLabel(message));
        Button ok = new Button(Text.get(Keys.OK_LABEL));
        ok.setOnClick(this::close);
        box.addChild(ok);
        this.setContent(box);
    }

    @Override
    public void close() {
        GameRoot root = GameRoot.current;
        super.close();
        if (root == null) {
            return;
        }
        root.dialogQueue.remove(this);
        PendingDialog next = (PendingDialog) root.dialogQueue.peek();
        if (next != null) {
            root.addLayer(root.popupCount(), next);
            root.focusPopup(next);
        }
    }
}
