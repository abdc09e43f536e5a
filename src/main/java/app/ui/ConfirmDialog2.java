/*
 * Shows a dialog with a message row beside a single confirm button. Clicking the button hides the
 * dialog and then runs confirmAction if one is set. Keyboard focus starts on the button and moves
 * down through the row's primary and secondary buttons. Leaving that focus graph hides whatever
 * dialog GameRoot reports as active. The confirm key and the back key both fire the same click.
 */
package app.ui;

public final class ConfirmDialog2 extends SimpleConfirmDialog
{

    public final ActionButton panel2;

    public final Button confirmButton;

    public ConfirmDialog2(Message3 message)
    {
        super("");
        this.setStyleName("confirm-widget");
        panel2 = new ActionButton();
        this.panel2.setStyleName("confirm-panel");

        confirmButton = new Button(Strings2.get(Keys.CONFIRM));
        // The dialog is hidden before confirmAction runs; when confirmAction is null, the click
        // only closes the dialog.
        this.confirmButton.setOnClick(() -> {
            this.hide();

            if (this.confirmAction != null)
            {
                this.confirmAction.run();
            }

        });

        MessageView row = new MessageView(message, true);

        this.panel2.setHorizontalLayout(this.panel2.createSequentialGroup().addWidget(row).addWidget(this.confirmButton).build());
        this.panel2.setVerticalLayout(this.panel2.createParallelGroup().addWidget(row).addWidget(this.confirmButton));
        this.setContent(this.panel2);
        this.managed = GameGlobals.isTouchOrMobile();
        FocusManager manager = new FocusManager(this);
        manager.setDefaultFocus(this.confirmButton);
        manager.attachNode(this.confirmButton).bottomTo(row.primaryButton);
        manager.attachNode(row.primaryButton).bottomTo(row.secondaryButton);
        // The outer runnable hides GameRoot's active dialog, which need not be this one.
        manager.setOuterRunnable(ConfirmDialog2::dismissCurrent);
        this.setFocusManager(manager);
        manager.requestFocus();
    }

    public static void dismissCurrent()
    {
        Widget3 current;
        if ((current = GameRoot.instance.getActiveDialog()) != null)
        {
            current.hide();
        }
    }

    @Override
    public final void onAttach(Event event)
    {
        FocusManager2.requestFocus(this.confirmButton);
    }

    @Override
    public final boolean handleEvent(Event2 event)
    {
        if (InputUtil.isKeyEvent(event.type) && event.isPressed())
        {
            int check;
            if (Suit.confirm != null && Suit.confirm.matches(check = event.keyCode))
            {
                this.confirmButton.fireClick();
                return true;
            }

            // Back fires the same click as confirm, so either key hides the dialog and runs
            // confirmAction.
            if (Suit.back != null && Suit.back.matches(check = event.keyCode))
            {
                this.confirmButton.fireClick();
                return true;
            }
        }

        return super.handleEvent(event);
    }

    @Override
    public final void layout()
    {
        // The panel is packed after the base layout and centered last, once updateLayout has run.
        super.layout();
        this.panel2.pack();
        this.updateLayout();
        this.panel2.alignTo(Align.CENTER);
    }
}
