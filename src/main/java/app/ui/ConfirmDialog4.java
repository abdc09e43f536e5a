/*
 * A timed three-button dialog that reports the player's choice by sending a byte code for stateId
 * through GameGlobals.versionInfo. Each button click dismisses the dialog and sends one code, and
 * the LEFT and RIGHT keys move focus between the buttons. onUpdate drains a 15-second countdown
 * shown in progressBar; when it runs out, it sends LOW and removes the dialog from the screen.
 * Subclasses may override buildLayout and getDefaultChoice.
 */
package app.ui;

public abstract class ConfirmDialog4 extends Widget3 implements InputListener
{
    public final HudScreen screen;
    public final byte stateId;
    public Button[] buttons;
    /**
     * Starts at 1, so onShow first focuses cancelButton, the middle entry of buttons.
     */
    public int selectedIndex;

    public final Container panel;
    public final TextLabel messageLabel;

    public final Condition progressBar;
    public final long deadline;

    public final Button confirmButton;
    public final Button cancelButton;
    public final Button thirdButton;

    public ConfirmDialog4(HudScreen screen, byte stateId)
    {
        // Uses text ids 60 and 63 for the first two button labels.
        this(screen, stateId, 60, 63);
    }

    public ConfirmDialog4(HudScreen screen, byte stateId, int confirmTextId, int cancelTextId)
    {
        super(null, false);
        this.buttons = null;
        this.selectedIndex = 1;
        this.setName("confirm-widget");
        this.screen = screen;
        this.stateId = stateId;
        this.panel = new Container();
        this.panel.setName("confirm-panel");
        this.messageLabel = new TextLabel();

        this.progressBar = new Condition();
        this.progressBar.setProgress(1.0f);
        this.progressBar.setName("countdown-progressbar");

        this.confirmButton = new Button(Strings2.getString(confirmTextId));
        this.confirmButton.setOnClick(() ->
        {
            this.dismiss();
            // Sends getDefaultChoice(), which is MEDIUM unless a subclass overrides it.
            GameGlobals.versionInfo.sendPacket(stateId, this.getDefaultChoice());
        });

        this.cancelButton = new Button(Strings2.getString(cancelTextId));
        // The second button reports HIGH through notifyConfirm.
        this.cancelButton.setOnClick(() -> notifyConfirm(stateId));

        this.thirdButton = new Button(Strings2.getString(202));
        // The third button reports ULTRA through notifyCancel.
        this.thirdButton.setOnClick(() -> notifyCancel(stateId));

        this.buildLayout();
        this.addChild(this.panel);
        // The 15-second countdown starts when the dialog is constructed, not when it is shown.
        this.deadline = System.currentTimeMillis() + 15000L;
        // The button array is filled last. onShow throws while it is still null.
        this.buttons = new Button[]{this.confirmButton, this.cancelButton, this.thirdButton};
    }

    public void buildLayout()
    {
        this.panel.setLayout(
                Layouts.row(this.panel, this.panel)
                        .add(this.messageLabel)
                        .add(this.progressBar)
                        .build(Layouts.row(this.panel, this.panel).withChildren(this.confirmButton, this.cancelButton, this.thirdButton))
                        .finish()
        );
        this.panel.setAlternateLayout(
                Columns.of(this.panel, this.panel)
                        .add(this.messageLabel)
                        .add(this.progressBar)
                        .build(Columns.of(this.panel, this.panel)
                                .add(this.confirmButton)
                                .add(this.cancelButton)
                                .add(this.thirdButton))
        );
        return;
    }

    public byte getDefaultChoice()
    {
        return ColorTier.MEDIUM.code;
    }

    public final void setMessage(String message)
    {
        this.messageLabel.setText2(message);
    }

    @Override
    public void onUpdate(Event event)
    {
        // Seconds left, as a float; for example 6000 ms left gives 6.0, and the bar shows 6.0 / 15
        // = 0.4.
        float remaining = (this.deadline - System.currentTimeMillis()) / 1000f;
        if (remaining > 0f)
        {
            this.progressBar.setProgress(remaining / 15f);
            super.onUpdate(event);
            return;
        }

        // On timeout the dialog sends LOW and detaches itself from the screen directly, without
        // calling dismiss().
        GameGlobals.versionInfo.sendPacket(this.stateId, ColorTier.LOW.code);
        this.screen.removeChild(this);
    }

    @Override
    public void layout()
    {
        // The panel and the dialog take their preferred sizes before the dialog is centred.
        this.panel.pack();
        this.pack();
        this.align(Align.CENTER);
    }

    @Override
    public final void onShow()
    {
        if (this.buttons != null)
        {
            FocusManager2.requestFocus(this.getSelectedButton());
            return;
        }
        else
        {
            throw new RuntimeException();
        }
    }

    @Override
    public final boolean handleEvent(Event2 input)
    {
        if (InputUtil.isKeyEvent(input.type) && input.isPressed())
        {
            int keyCode = input.keyCode;

            Suit left = Suit.LEFT;
            int configValue = GameConfig.inputMode;
            if (left != null && left.matches(keyCode))
            {
                // This may drop below 0; getSelectedButton clamps it and writes the clamped value
                // back, so pressing LEFT on the first button keeps it there.
                --this.selectedIndex;
                FocusManager2.requestFocus(this.getSelectedButton());
                return true;
            }

            if (Suit.RIGHT != null && Suit.RIGHT.matches(keyCode))
            {
                ++this.selectedIndex;
                FocusManager2.requestFocus(this.getSelectedButton());
                return true;
            }

            if (Suit.CONFIRM != null && Suit.CONFIRM.matches(keyCode))
            {
                this.getSelectedButton().fireClick();
                return true;
            }

            // The CANCEL key fires cancelButton, which sends HIGH, not the third button.
            if (Suit.CANCEL != null && Suit.CANCEL.matches(keyCode) && this.cancelButton != null)
            {
                this.cancelButton.fireClick();
                return true;
            }
        }

        // Key releases, non-key events and unmatched keys go to the superclass.
        return super.handleEvent(input);
    }

    public final Button getSelectedButton()
    {
        // Clamps in place: an index of -1 becomes 0, and 3 with three buttons becomes 2.
        if (this.selectedIndex < 0)
        {
            this.selectedIndex = 0;
        }

        if (this.selectedIndex >= this.buttons.length)
        {
            this.selectedIndex = this.buttons.length - 1;
        }

        return this.buttons[this.selectedIndex];
    }

    /**
     * Dismisses before sending, as each click handler here does.
     */
    public final void notifyCancel(byte stateId)
    {
        this.dismiss();
        GameGlobals.versionInfo.sendPacket(stateId, ColorTier.ULTRA.code);
    }

    public final void notifyConfirm(byte stateId)
    {
        this.dismiss();
        GameGlobals.versionInfo.sendPacket(stateId, ColorTier.HIGH.code);
    }
}
