package app.ui;

/**
 * The yes/no prompt that GameClient shows before a spell, an item effect or a buff is sent
 * (TutorialState.prompt): accepting runs onAccept. The code doesn't give this class's own behaviour
 * beyond that: the prompt's text is looked up by the kind the caller hands in (Text shows the id where
 * it has no entry); the two shorts, or the flag and the category, are kept for the caller's sake.
 * direction is the facing that handleSpellCast hands on.
 */
public final class ConfirmPrompt extends Widget3 {
    public Runnable onAccept;
    public float direction;
    public final int kind;
    public final short slot;
    public final short param;
    public final boolean stackable;
    public final byte category;

    public ConfirmPrompt(int kind, short slot, short param) {
        this(kind, slot, param, false, (byte)0);
    }

    public ConfirmPrompt(short kind, boolean stackable, byte category) {
        this(kind, (short)0, (short)0, stackable, category);
    }

    private ConfirmPrompt(int kind, short slot, short param, boolean stackable, byte category) {
        this.kind = kind;
        this.slot = slot;
        this.param = param;
        this.stackable = stackable;
        this.category = category;
        Button accept = new Button(Text.get(Keys.OK_LABEL));
        accept.addListener(() -> {
            close();
            if (this.onAccept != null) {
                this.onAccept.run();
            }
        });
        Button cancel = new Button(Text.get(Keys.CANCEL_LABEL));
        cancel.addListener(this::close);
        addChild(new TextLabel(Text.get(kind)));
        addChild(accept);
        addChild(cancel);
    }

    /** Text on top, the two buttons side by side under it. */
    @Override
    public void layout() {
        Widget3 label = this.children.get(0), accept = this.children.get(1), cancel = this.children.get(2);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        accept.setSize(accept.getPrefWidth(), accept.getPrefHeight());
        cancel.setSize(cancel.getPrefWidth(), cancel.getPrefHeight());
        label.setPosition(this.x, this.y);
        accept.setPosition(this.x, this.y + label.height);
        cancel.setPosition(this.x + accept.width, this.y + label.height);
        setSize(Math.max(label.width, accept.width + cancel.width), label.height + Math.max(accept.height, cancel.height));
    }
}
