/*
 * Shows a prompt label, a list of choices built from clause keys, and Select and Cancel buttons.
 * The result goes out as one byte command: the chosen entry's level index plus one, or -1 on
 * cancel. Attaching the dialog marks it open on the current screen state, and detaching clears
 * that mark.
 */
package app.ui;

/**
 * A dialog that challenges the player to select one of a series of clauses.
 */
public final class ChoiceDialog extends DialogBase {

    public final LabelMonsterPanel choiceList;
    public final TableView failurePanel;

    public ChoiceDialog(byte tribe, int labelKey, DialogType dialogType, ClauseKey[] clauseKeys) {
        super(tribe, dialogType);

        // Clause keys become the Action entries that the list shows.
        final Action[] failureClauses = ClauseRegistry.toRenderers(clauseKeys);

        // Add the buttons.
        final Button cancelButton = new Button(Text.get(Keys.CANCEL).toUpperCase());
        cancelButton.setOnClick(this::cancel);

        final Button selectButton = new Button(Text.get(5029).toUpperCase());
        selectButton.setOnClick(this::selectNext);

        // The list gets the select button's setEnabled as a callback, so it can turn selection on
        // or off.
        choiceList = new LabelMonsterPanel(failureClauses, selectButton::setEnabled);
        final KeyedLabel label = new KeyedLabel(labelKey);
        label.setStyleClass("label-blurb");

        final TableView buttonRow = new TableView();
        buttonRow.root.add(selectButton).next().addNext(cancelButton);

        // Build the base.
        final TableView rootPanel = new TableView();
        // Kept as failurePanel because layout() packs and positions this panel.
        failurePanel = rootPanel;
        rootPanel.setStyleClass("clause-failure");
        rootPanel.root.pad(5F);
        rootPanel.root.add(label).padBottom(10F).expandX().fillX();
        rootPanel.root.row();
        rootPanel.root.add(choiceList).padTop(3F).padBottom(3F);
        rootPanel.root.row();
        rootPanel.root.add(buttonRow).expandX().fillX();

        // Apply the focus.
        final FocusManager focusManager = new FocusManager(this);

        focusManager.setDefaultFocus(selectButton);

        // Focus moves down from the list to Select, right from Select to Cancel, and up from
        // Cancel back to the list.
        focusManager.attachNode(choiceList).bottomTo(selectButton);
        focusManager.attachNode(selectButton).rightTo(cancelButton);
        focusManager.attachNode(cancelButton).topTo(choiceList);

        setFocusManager(focusManager);

        setContent(rootPanel);
    }

    /**
     * Sends the selected entry's index plus one.
     */
    public void selectNext() {
        // Example: levelIndex 2 sends 3. The byte cast keeps only the low 8 bits, so index 127
        // sends -128.
        this.sendCommand((byte) (((LevelInfo) choiceList.slotList.getSelectedItem()).levelIndex + 1));
    }

    /**
     * Cancel the dialog.
     */
    public void cancel() {
        this.sendCommand((byte) -1);
    }

    /**
     * Setup the dialog with focus.
     */
    @Override
    public void onAttach(Event event) {
        // Sets the shared dialogOpen flag, which onDetach clears.
        focusManager.moveFocus(focusManager.root, FocusDirection.GAINED_FOCUS_ROOT);
        ScreenState.current.dialogOpen = true;
    }

    /**
     * Remove the focus.
     */
    @Override
    public void onDetach(Event event) {
        ScreenState.current.dialogOpen = false;
    }

    /**
     * Accept cancel.
     */
    @Override
    public boolean canAccept(int keycode) {
        final Suit cancelKey = Suit.cancel;
        final int backKey = com.badlogic.gdx.Input.Keys.BACK;
        // A null or non-matching key is refused; a match sends -1, as cancel() does.
        if (cancelKey == null || !cancelKey.matches(keycode)) {
            return false;
        }
        this.sendCommand((byte) -1);
        return true;
    }

    @Override
    public void layout() {
        // Packing first makes width and height current for the position below.
        failurePanel.pack();

        // With a height of 1000 and a panel 200 high, y is 800 / 4 + 350 = 550; x centres the
        // panel, so width 1280 and a panel 400 wide give 440.
        int y = (GameGlobals.tutorialState.getHeight() - ((Widget3) failurePanel).height) / 4 + 350;
        int x = GameGlobals.tutorialState.getWidth() / 2 - ((Widget3) failurePanel).width / 2;

        ((Widget3) failurePanel).setPosition(x, y);
        pack();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public boolean isClosing() {
        return false;
    }
}
