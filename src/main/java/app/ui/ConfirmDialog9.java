package app.ui;

 /**
 * Dialog asking for a value with a spin box, an OK and a cancel button; the arrow keys move the
 * focus between the buttons.
 */
 public final class ConfirmDialog9 extends Window implements InputListener {
    public final ActionButton panel;

    /**
     * Index of active button that we have moved around using arrow keys:
     *
     * <ul>
     *
     * <li>{@code 0} = decrement button.
     *
     * <li>{@code 1} = increment button.
     *
     * <li>{@code 2} = OK button.
     *
     * <li>{@code 3} (default value) = cancel button.
     *
     * </ul>
     *
     * <p>Used during {@link #onKey(Event2)} for key navigation.
     */
    public int i = 3;

    /**
     * Holds the spin box value; confirm sends bounds.value.
     */
    public final SteppedIntRange bounds;

    /**
     * Array of buttons: {@code [0]} = decrement button, {@code [1]} = increment, {@code [2]} = OK,
     * {@code [3]} = cancel.
     */
    public final Button[] buttons;

    /** The cancel button, also activated by {@link Suit#CANCEL}. */
    public final Button closeButton;

    /**
     * The OK button sends the value to the server and closes. Cancel only closes. Both return
     * focus to slaveUi when it is not null.
     */
    public ConfirmDialog9(String message, int min, int max, int step, int value, MonsterRef response, Widget3 slaveUi) {
        super(GameGlobals.isTouchOrMobile());
        setStyleName("confirm-widget");
        panel = new ActionButton();
        panel.setStyleName("confirm-panel");
        final TextLabel label = new TextLabel(message);
        label.setStyleName("label");
        bounds = new SteppedIntRange(min, max, step, value);
        final SpinBox spinNode = new ValueAdjuster2(bounds);
        spinNode.useDefaultPrefix();
        final Button okButton = new Button(Text.get(60));
        okButton.setOnClick(() -> {
            confirm(response, slaveUi);
        });
        final Button cancelButton = new Button(Text.get(Keys.CANCEL_TEXT));
        // Kept apart from buttons so the CANCEL key activates cancel whatever button has focus.
        closeButton = cancelButton;
        cancelButton.setOnClick(() -> {
            close();

            if (slaveUi != null) {
                FocusManager2.requestFocus(slaveUi);
            }
        });
        // Focus order for key navigation.
        buttons = new Button[] {
            spinNode.decButton, spinNode.incButton, okButton, cancelButton
        };
        // Vertical layout.
        panel.setVerticalLayout(panel.verticalBox().add(label).addBox(panel.horizontalBox().addAll(spinNode)).addBox(panel.verticalBox().addAll(okButton, cancelButton)).build());
        // Horizontal layout.
        panel.setHorizontalLayout(panel.horizontalBox().add(label).addBox(panel.verticalBox().add(spinNode)).addBox(panel.horizontalBox().add(okButton).add(cancelButton)));
        setContent(panel);
    }

    @Override
    public void onUpdate(Event root) {
        super.onUpdate(root);
        panel.layout();
        center();
        panel.setAlignment(Align.CENTER);
    }

    @Override
    public void onAttach(Event event) {
        super.onAttach(event);
        // Deferred so the buttons can take focus once the window is shown. Focus starts on cancel
        // (index 3).
        event.post(() -> {
            FocusManager2.requestFocus(buttons[i]);
        });
    }

    /**
     * Handles key presses only; releases and unmatched keys go to the superclass. UP and LEFT
     * behave the same, and so do DOWN and RIGHT.
     */
    @Override
    public boolean handleEvent(Event2 event) {
        Suit key;
        if (InputTypes.isKeyEvent(event.type) && event.isPressed()) {
            final int keyCode = event.keyCode;
            final int inputMode = GameConfig.inputMode;
            // The assignment always gives a non-null key, so only matches() decides.
            if ((key = Suit.CONFIRM) != null && key.matches(keyCode)) {
                // Activate the focused button.
                buttons[i].fireClick();
                return true;
            }
            if ((key = Suit.CANCEL) != null && key.matches(keyCode)) {
                // Activate the cancel button.
                closeButton.fireClick();
                return true;
            }
            if ((key = Suit.UP) != null && key.matches(keyCode)) {
                // Previous button.
                i--;
                // Stops at the first button; it does not wrap around.
                if (i < 0) {
                    i = 0;
                }
                FocusManager2.requestFocus(buttons[i]);
                return true;
            }
            if ((key = Suit.DOWN) != null && key.matches(keyCode)) {
                // Next button.
                i++;
                // Stops at the last index (3); it does not wrap around.
                if (i >= buttons.length - 1) {
                    i = buttons.length - 1;
                }
                FocusManager2.requestFocus(buttons[i]);
                return true;
            }
            if ((key = Suit.LEFT) != null && key.matches(keyCode)) {
                // Previous button.
                i--;
                if (i < 0) {
                    i = 0;
                }
                FocusManager2.requestFocus(buttons[i]);
                return true;
            }
            if ((key = Suit.RIGHT) != null && key.matches(keyCode)) {
                // Next button.
                i++;
                if (i >= buttons.length - 1) {
                    i = buttons.length - 1;
                }
                FocusManager2.requestFocus(buttons[i]);
                return true;
            }
        }
        return super.handleEvent(event);
    }

    /**
     * Uses the session target of the request that opened the dialog, so response must not be null.
     */
    public void confirm(MonsterRef response, Widget3 slaveUi) {
        final int value = bounds.value;
        // Send the chosen value to the server.
        GameGlobals.versionInfo.connection.sendPacket(new BidRequest(response.entry.owner, value));
        close();
        if (slaveUi != null) {
            FocusManager2.requestFocus(slaveUi);
        }
    }
}
