/*
 * Window that shows the notification word list read-only, with two highlight panels, a warning
 * text and a close button that toggles the panel. The list sits in a scroller, and one layout
 * places the panels' views, then the label, scroller and button, in a row across and a column
 * down. Showing packs the window, and on touch or mobile each update maximizes it.
 */
package app.ui;

public final class WordPingWindow extends Window {
    public final LabelPanel inputView;
    public final LabelPanel outputView;
    public final NumberField messageBox;

    public WordPingWindow(HudScreen panelHost) {
        super(GameGlobals.isTouchOrMobile());
        this.addTickable(new ToggleMenuTask(panelHost));
        this.setName("word-ping-window");
        this.setTitle(Strings2.lookup(1546));
        this.setColumns(1);
        this.setFocusable(true);

        TextLabel warningLabel = new TextLabel(Strings2.lookup(1547));
        Button closeButton = new Button(Strings2.lookup(54));
        closeButton.setOnClick(new PanelToggleTask(this, panelHost));

        LabelPanel highlightInput = new LabelPanel(1327);
        LabelPanel inputPanel = highlightInput;
        this.inputView = highlightInput;

        // The second panel is derived from the first with the name-highlight setting and is
        // displayed only while whisper highlighting is on.
        LabelPanel highlightOutput = LabelPanelUtil.createLabelPanel(highlightInput, GameConfig.nameHighlightEnabled, 1348);
        this.outputView = highlightOutput;
        highlightOutput.setDisplayEnabled(GameConfig.whisperHighlightEnabled);

        NumberField wordListBox = new NumberField();
        NumberField wordList = wordListBox;
        this.messageBox = wordListBox;
        wordListBox.clear();
        wordListBox.setMaxLength(1000);
        // Semicolon separators become line breaks, so a stored list "a;b" shows as two lines.
        wordListBox.setText(GameConfig.notificationWordList.replaceAll(";", "\n"));
        wordListBox.setEditable(false);

        Scroller scrollerBox = new Scroller(wordList);
        scrollerBox.setPadding(2);
        scrollerBox.refresh();

        ActionButton panelLayout = new ActionButton();
        ActionButton layout = panelLayout;
        // Across, each panel's views form a sequential group; down, a parallel group with spacing
        // 15, then the shared label, scroller and button.
        panelLayout.setHorizontal(panelLayout.row()
                .add(layout.createSequentialGroup(inputPanel.getViews()))
                .add(layout.createSequentialGroup(highlightOutput.getViews()))
                .withItems(warningLabel, scrollerBox, closeButton));
        panelLayout.setVertical(panelLayout.column()
                .add(layout.createParallelGroup(inputPanel.getViews()))
                .add(layout.createParallelGroup(highlightOutput.getViews()))
                .spacing(15)
                .withItems(warningLabel, scrollerBox, closeButton));
        this.addChild(panelLayout);
    }

    /** (windows) ToggleMenuTask shows it so before centring it: it takes its size first, as PanelToggleTask packs it. */
    @Override
    public void show() {
        super.show();
        this.pack();
    }

    @Override
    public void onUpdate() {
        // Maximizing runs before the base update on every update, so on touch or mobile the window
        // keeps full size.
        if (GameGlobals.isTouchOrMobile()) {
            this.maximize();
        }

        super.onUpdate();
    }
}
