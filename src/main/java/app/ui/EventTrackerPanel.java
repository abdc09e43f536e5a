/*
 * Panel for one event tracker: a button above a progress bar and an "n/m" label, plus a grid of
 * entries shown in a dialog. Subclasses supply the id range, current slot, entry table, row count,
 * style and text ids, and every figure is read from the skill store's stored value for each id.
 * update is throttled; it reads the current slot's value and redraws the bar and label. Clicking
 * the button or pressing menu key 5 opens buildGrid's table in a confirm dialog, and the grid's
 * hint cell opens a second info dialog that is given that table.
 */
package app.ui;

public abstract class EventTrackerPanel extends BaseScreen3 {
    public final TableView root;
    public final ButtonWidget2 actionButton;
    public final Condition progress;
    public final TextLabel progressLabel;
    /**
     * update only proceeds when tryAcquire on this Throttle returns true, so redraws are
     * rate-limited.
     */
    public final Throttle updateTimer = new Throttle(100);

    /**
     * Calls the abstract setContentNode and getSubtitle, which run before any subclass field
     * initializers, so overrides must not rely on subclass fields.
     */
    public EventTrackerPanel() {
        this.setStyleName("event-tracker");
        this.root = new TableView();
        this.progress = new Condition();
        this.progressLabel = new TextLabel("0/0");
        this.progressLabel.setWrap(false);
        this.progressLabel.pack();
        this.root.root.add(this.progress).fillX();
        this.root.root.row();
        this.root.root.add(this.progressLabel).alignLeft();
        this.actionButton = new ButtonWidget2();
        // The subclass fills the action button's content through this hook.
        this.setContentNode(this.actionButton.getLayoutCache());
        this.actionButton.setStyleName("button");
        this.actionButton.setOnClick(this::openPanel);
        // The button is 54 high on touch or mobile and 36 otherwise; the progress column is 100
        // wide.
        this.layout.add(this.actionButton).height((float)(GameGlobals.isTouchOrMobile() ? 54 : 36)).pad(5.0f);
        this.layout.add(this.root).width(100.0f).pad(5.0f).fillX();
        // A progress text wider than the 100 px column (an id with no text shows its placeholder)
        // widens the column, so the bar, which fills it, stays inside the panel.
        Cell4 column = this.layout.cells.get(this.layout.cells.size() - 1);
        column.prefWidth = column.maxWidth = RenderHelpers.ruleSet;
        this.progress.setStyleName(this.getSubtitle());
        this.progress.setProgress(0.0f);
    }

    /**
     * Shows the entry grid in a confirm dialog, with hideOverlay as its callback, which hides the
     * button's highlight.
     */
    public final void openPanel() {
        HudScreen.instance.addChild(new ConfirmDialog5(this.buildGrid(), this::hideOverlay, null, ConfirmStyle.NORMAL));
    }

    public final void hideOverlay() {
        this.actionButton.highlight.setVisible(false);
    }

    @Override
    public final void update() {
        if (!this.updateTimer.tryAcquire()) {
            return;
        }
        // The current slot's stored value is one past the completed count: with getRowCount() 4
        // and a value of 6, maxCount is 20 and current is 5, so the bar shows 0.25 and the label
        // reads 5/20.
        CodeValidator registry = GameGlobals.versionInfo.skillStore;
        short currentSlot = this.getCurrentSlot();
        CodeValidator.validateCode(currentSlot);
        short count = registry.buffer.getValue(currentSlot);
        int maxCount = this.getRowCount() * 5;
        int current = count - 1;
        this.progress.setProgress((float)current / (float)maxCount);
        this.progressLabel.setText(Text.format(this.getProgressFormatId(), String.valueOf(current), String.valueOf(maxCount)));
        this.root.root.refreshCell(this.progressLabel);
        this.root.invalidate();
    }

    /**
     * Builds the dialog table: a header with a 36×36 badge and a copy of the progress text, then
     * one cell for each position from 1 to getRowCount()*5; the header's colspan of 3 or 2 matches
     * the number of cells per row.
     */
    public TableView buildGrid() {
        TableView container = new TableView(new LayoutRoot());
        Cell4 defaults = container.root.defaults.expand();
        defaults.minWidth = new Insets(100.0f);
        defaults.fillX();
        Badge cache = new Badge(36, 36, 0);
        // The subclass fills the badge through the same hook it uses for the button.
        this.setContentNode(cache.layout);
        cache.pack();
        TableView body = new TableView(new LayoutRoot());
        body.root.defaults.expand();
        String progressText = this.progressLabel.text.toString();
        TextLabel label = new TextLabel(null, 0);
        label.setText(progressText);
        label.setStyleName("label-lalign");
        body.root.add(cache).table.add(label).fillX();
        Cell4 bodyCell = container.root.add(body);
        bodyCell.minWidth = new Insets(260.0f);
        Cell4 bodyFill = bodyCell.expand();
        bodyFill.colspan = GameGlobals.isTouchOrMobile() ? 3 : 2;
        bodyFill.padTop = new Insets(8.0f);
        container.root.row();
        CodeValidator registry = GameGlobals.versionInfo.skillStore;
        short currentSlot = this.getCurrentSlot();
        CodeValidator.validateCode(currentSlot);
        short count = registry.buffer.getValue(currentSlot);
        // Each id from getFirstId to getLastId with a nonzero stored value v is placed at
        // entries[v - 1], so the values are 1-based positions and must lie within 1..total; if two
        // ids share a position, the later id wins.
        int total = this.getRowCount() * 5;
        short[] entries = new short[total];
        for (short id = this.getFirstId(); id <= this.getLastId(); ++id) {
            registry = GameGlobals.versionInfo.skillStore;
            CodeValidator.validateCode(id);
            short data = registry.buffer.getValue(id);
            if (data == 0) continue;
            entries[data - 1] = id;
        }
        // Completed entries show their name, the current one a hint button, the rest stay hidden.
        int i = 0;
        int row = 0;
        while (row < total) {
            // An unfilled slot holds 0 and has no entry data, so it shows the "- ?????"
            // placeholder.
            short id = entries[row];
            // offset indexes getEntryData(), whose rows start at getFirstId; data[0] is the type
            // and data[1] an index, and for types 0 and 1 data[2] is the first lookup argument.
            short offset = (short) (id - this.getFirstId());
            int[] data = id == 0 ? new int[]{-1} : this.getEntryData()[offset];
            byte type = (byte) data[0];
            String label2 = "";
            switch (type) {
                case 0: 
                case 1: {
                    ObjectCacheRegistry clothesRegistry = ObjectCacheRegistry.INSTANCE;
                    short index = (short) data[1];
                    RegistryEntry clothes = clothesRegistry.lookup((byte) data[2], index);
                    if (clothes == null) break;
                    label2 = clothes.getTitle();
                    break;
                }
                case 2: 
                case 3: 
                case 4: {
                    ObjectCacheRegistry clothesRegistry = ObjectCacheRegistry.INSTANCE;
                    short index = (short) data[1];
                    Cell3 cell = null;
                    // Types 2 to 4 read the name from pool number type; a missing pool or child
                    // leaves the name empty.
                    if (type >= 0 && type < clothesRegistry.pools.length) {
                        ChildHolder holder = clothesRegistry.pools[type];
                        cell = holder != null ? holder.children[index] : null;
                    }
                    if (cell == null) break;
                    label2 = cell.getName();
                    break;
                }
                default:
                    break;
            }
            String hint = "- ?????";
            // row is now the 1-based position. With a stored value of 3, positions 1 and 2 show "-
            // name", position 3 gets a hint button built from getHintText, and position 4 onward
            // keeps the placeholder.
            if (++row == count && id != 0) {
                String hintText = this.getHintText(type, id);
                SeparatorItem item = new SeparatorItem();
                Cell4 cell = container.root.add(item);
                cell.align = Align.CENTER;
                cell.padLeft = new Insets(10.0f);
                item.setOnClick(() -> EventTrackerPanel.openInfoDialog(hintText, container));
            } else {
                if (row < count && id != 0) {
                    hint = "- " + label2;
                }
                Button button = new Button(hint);
                Cell4 cell = container.root.add(button);
                cell.align = Align.CENTER;
                cell.padLeft = new Insets(10.0f);
                button.setStyleName("label-lalign");
            }
            // i counts the cells added, so a new row starts after every 3rd cell on touch or
            // mobile and after every 2nd otherwise.
            if (++i % (GameGlobals.isTouchOrMobile() ? 3 : 2) != 0) continue;
            container.root.row();
        }
        container.root.setPadding(8.0f);
        return container;
    }

    /**
     * Shows the hint text in a confirm dialog with an empty callback, passing the grid table as
     * its third argument.
     */
    public static void openInfoDialog(String hint, TableView container) {
        TextLabel label = new TextLabel();
        label.setText(hint);
        HudScreen.instance.addChild(new ConfirmDialog5(label, () -> {
        }, container, ConfirmStyle.NORMAL));
    }

    /**
     * Menu keys are always consumed: key 5 opens the panel and other menu keys do nothing;
     * non-menu keys go to the superclass.
     */
    @Override
    public final boolean handleInput(Event2 event) {
        int keyCode = event.keyCode;
        if (KeyCodes.isMenuKey(keyCode)) {
            if (keyCode == 5) {
                this.openPanel();
            }
        } else {
            return super.handleInput(event);
        }
        return true;
    }

    public abstract String getHintText(byte type, short id);

    public abstract String getSubtitle();

    public abstract int[][] getEntryData();

    public abstract short getRowCount();

    public abstract short getFirstId();

    public abstract short getLastId();

    public abstract short getCurrentSlot();

    public abstract int getProgressFormatId();

    public abstract void setContentNode(LayoutCache node);
}
