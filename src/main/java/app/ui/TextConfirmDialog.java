package app.ui;

/**
 * A line of text over OK/Cancel buttons: the plain look that CostDialog and StartDialog share, since
 * the code gives neither its own. OK closes it and runs onConfirm; Cancel only closes it.
 */
public class TextConfirmDialog extends Widget3 {
    public Runnable onConfirm;

    public TextConfirmDialog(String text) {
        TextLabel label = new TextLabel(text);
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
