/*
 * Shows a modal window that lists shop entries one page at a time, with a points line, a
 * five-option sort box and a back button. The constructor builds the fixed widgets and calls
 * update, which posts a refresh task to run later. requestPage creates the list and pager on first
 * use and asks the pager for currentPage. populatePage builds a new table for each answer and
 * drops answers for a page other than currentPage. onUpdate places every widget each frame, with
 * one layout for touch or mobile and one for desktop, and handleEvent maps the previous, next and
 * back keys.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.List;

public final class ShopScreen
extends Window
implements InputListener {
    /**
     * Hidden from the start; the previous and next keys in handleEvent step it by one.
     */
    public final BaseHandler sortControl;
    public BaseHandler secondaryControl;
    public final Button backButton;
    public Message3[][] cellGrid = null;
    /**
     * Looked up by entry item id in populatePage; an id with no entry is shown as "Unknown Item "
     * followed by the id.
     */
    public final IntMap2 itemNames = new IntMap2();
    public Widget3 focusedWidget;
    public final ComboBox2 table;
    public final TextLabel sortByLabel;
    public final TextLabel statusLabel;
    /**
     * Set on the first desktop onUpdate so the window is centered once, rather than being pulled
     * back to the center every frame.
     */
    public boolean centered = false;
    public final TableView tableBuilder = new TableView();
    public Cell4 contentPanel;
    public PagerWidget pager;
    /**
     * Page whose answers populatePage accepts; an answer with the loading flag set replaces it.
     */
    public int currentPage = 0;
    /** The list of entries and its pager (requestPage). */
    public TableView list;

    public ShopScreen(HudScreen hudScreen) {
        super(GameGlobals.isTouchOrMobile());
        this.setOnClose(new ReleaseTask3(hudScreen));
        this.backButton = new Button(Text.get(3003));
        this.backButton.setOnClick(new RestartTask(this));
        // Five options, and index 0 is selected before the listener is added.
        this.table = new ComboBox2(new RowList(new String[]{Text.get(3024), Text.get(3020), Text.get(3021), Text.get(3022), Text.get(3023)}));
        this.table.setSelectedIndex(0);
        this.table.addActionListener(new TextureRegionKind(this));
        if (GameGlobals.isTouchOrMobile()) {
            this.setStyleName("mobile-gameshop");
        } else {
            this.setStyleName("gameshop");
        }
        this.setTitle(Text.get(3000));
        this.setBorder(1);
        this.setModal(true);
        this.sortControl = new BaseHandler();
        this.sortControl.setVisible(false);
        ActionButton actionButton = new ActionButton();
        actionButton.setContent(ProcedureRunner.runProcedure(actionButton.createSequentialGroup(), new LayoutItem[]{actionButton.createSequentialGroup().size(10).bind(this.sortControl)}, actionButton).append(actionButton.createSequentialGroup().bind(this.sortControl)));
        this.sortByLabel = new TextLabel(Text.get(3016));
        this.sortByLabel.setStyleName("sortby");
        this.statusLabel = new TextLabel(Text.get(Keys.loadingText));
        this.statusLabel.setStyleName("points");
        this.addChild(actionButton);
        this.addChild(this.backButton);
        this.addChild(this.table);
        this.addChild(this.sortByLabel);
        this.addChild(this.statusLabel);
        // No widget has focus until one is chosen, and removeChild clears focus again when that
        // widget is removed.
        this.focusedWidget = null;
        // Only posts a task, so the window is filled in after construction returns.
        this.update();
    }

    /**
     * HandlerAttachTask's: puts a preview into the window, under the given root; removeChild takes
     * it out again (the code gives no more of it).
     */
    public final void add(Event root, Widget3 widget) {
        this.addChild(widget);
    }

    @Override
    public final boolean removeChild(Widget3 widget) {
        // Clears the focus first, so focusedWidget never refers to a widget that has left the
        // window.
        if (widget == this.focusedWidget) {
            this.focusedWidget = null;
        }
        return super.removeChild(widget);
    }

    /**
     * Only the frame's own parts: the window's parts keep the places and sizes onUpdate gives them
     * (stretched to the window first, the sort box's label lays the window out again each frame,
     * and the box is drawn at the window's size).
     */
    @Override
    public final void layout() {
        this.layoutFrame();
    }

    @Override
    public final void onUpdate(Event root) {
        super.onUpdate(root);
        // The touch or mobile layout fills the screen and returns early, so the one-time centering
        // below never runs there.
        if (GameGlobals.isTouchOrMobile()) {
            this.fillScreen();
            this.statusLabel.pack();
            this.statusLabel.alignTo(Align.BOTTOMLEFT, 20, 0);
            this.table.setSize(200, 60);
            this.table.align(Align.TOP);
            this.sortByLabel.pack();
            this.sortByLabel.setPosition(this.table.x - this.sortByLabel.width - 20, 15);
            this.backButton.pack();
            this.backButton.alignTo(Align.BOTTOMRIGHT, -20, 0);
            this.closeButton.alignTo(Align.TOPRIGHT, 0, 0);
            this.titleOffset = 0;
            // The list and the pager are created together in requestPage, so this null check
            // covers both.
            if (this.list != null) {
                this.list.setPosition(this.x + 20, this.table.y + this.table.height + 20);
                // The list runs from 20 below the sort box to 20 above the back button: with the
                // box at y 0 and height 60 and the button at y 600, the list starts at y 80 and is
                // 600 - 20 - 80 = 500 high.
                this.list.setSize(this.width - 40, this.backButton.y - 20 - (this.table.y + this.table.height + 20));
                this.pager.pack();
                this.pager.setPosition(this.backButton.x - 20 - this.pager.width, this.backButton.y);
            }
            return;
        }
        if (!this.centered) {
            this.centered = true;
            this.align(Align.CENTER);
        }
        this.sortByLabel.pack();
        this.sortByLabel.setPosition(this.width - 160 + this.x - this.sortByLabel.width, MathUtil3.scaleIndex(30, this.sortByLabel.height, 2, this.y + 60));
        this.statusLabel.pack();
        this.statusLabel.setPosition(this.x + 20, this.y + 60);
        this.table.setSize(120, 30);
        // Keeps the sort box's right edge 20 inside the window's right edge; the back button below
        // is kept 10 inside it.
        this.table.setPosition(this.width - 20 + this.x - this.table.width, this.y + 58);
        this.backButton.setMinSize(170, 32);
        this.backButton.pack();
        this.backButton.setPosition(this.width - 10 + this.x - this.backButton.width, this.y + 554);
        if (this.list != null) {
            this.list.setPosition(this.x + 20, this.y + 100);
            // The list ends at y + 544, 10 above the back button and pager row at y + 554.
            this.list.setSize(this.width - 40, 444);
            this.pager.pack();
            this.pager.setPosition(this.backButton.x - 20 - this.pager.width, this.y + 554);
        }
    }

    public final void update() {
        ServiceRegistry.platformInfo.post(new ShopRefreshTask(this));
    }

    /**
     * Asks for the current page of entries (populatePage fills it when the answer comes). The code
     * doesn't give where the list and its pager are made: the first request makes them, the list
     * under the points and the pager beside the back button.
     */
    public final void requestPage() {
        // contentPanel is the growing cell of the list that populatePage later fills.
        if (this.list == null) {
            this.list = new TableView();
            this.contentPanel = this.list.root.add(null).grow();
            this.pager = new MenuActionHandler(this);
            this.addChild(this.list);
            this.addChild(this.pager);
        }
        this.pager.onPageSelected(this.currentPage);
    }

    public final void populatePage(boolean loading, int page, List list) {
        // An answer with the loading flag adopts its page as the current one. Any other answer for
        // a different page is dropped, so a late reply cannot overwrite the page being shown.
        if (loading) {
            this.currentPage = page;
        } else {
            if (page != this.currentPage) {
                return;
            }
        }
        PagerWidget pagerWidget = this.pager;
        // Fewer than 10 entries marks the last page; otherwise one more page is offered. At page 2
        // with 10 entries the pager gets (2 + 2) * 10 = 40, and with 4 entries it gets (2 + 1) *
        // 10 = 30.
        int extraPages = list.size() < 10 ? 1 : 2;
        pagerWidget.buildPager(page, (page + extraPages) * 10);
        // A new table is built on each call and swapped into contentPanel at the end.
        TableView view = new TableView(new LayoutRoot());
        Cell4 rowDefaults = view.root.defaults.setWeight(1.0f).next();
        rowDefaults.minHeight = new Insets(GameGlobals.isTouchOrMobile() ? 46.0f : 36.0f);
        rowDefaults.fillX = 1.0f;
        LayoutRoot layout = view.root;
        Cell4 itemColumn = layout.column(0);
        itemColumn.minWidth = new Insets(300.0f);
        itemColumn.fillX = 1.0f;
        Cell4 amountColumn = layout.column(1);
        amountColumn.minWidth = new Insets(GameGlobals.isTouchOrMobile() ? 200.0f : 125.0f);
        Cell4 sellerColumn = layout.column(2);
        sellerColumn.minWidth = new Insets(GameGlobals.isTouchOrMobile() ? 200.0f : 125.0f);
        // Only columns 0 to 3 get minimum widths; the fifth header column takes its width from its
        // content.
        layout.column(3).minWidth = new Insets(200.0f);
        KeyedLabel itemHeader = new KeyedLabel(2976);
        itemHeader.setStyleName("header-column");
        layout.add(itemHeader).left();
        KeyedLabel amountHeader = new KeyedLabel(2977);
        amountHeader.setStyleName("header-column");
        layout.add(amountHeader).fillX = 1.0f;
        AssetFactory.createAsset(2978, "header-column", layout).fillX = 1.0f;
        AssetFactory.createAsset(2979, "header-column", layout).fillX = 1.0f;
        AssetFactory.createAsset(2974, "header-column", layout).fillX = 1.0f;
        layout.row();
        // The message cell spans every column, and the empty cell after it expands vertically so
        // the message row stays under the headers.
        if (loading) {
            Cell4 messageCell = AssetFactory.createAsset(Keys.loadingText, "cell", layout);
            messageCell.center();
            messageCell.colspan = layout.columns;
            Cell4 fillerCell = messageCell.addNext(null);
            fillerCell.expandY = 1;
            fillerCell.fillX = 1.0f;
            layout.row();
        } else if (!list.isEmpty()) {
            ProfileData profile = GameGlobals.versionInfo.profile;
            Cell4 lastAmountCell = null;
            // Unchecked cast: an element of any other type throws ClassCastException when the loop
            // reads it.
            for (ShopEntry entry : (List<ShopEntry>) list) {
                Message3 item = (Message3) this.itemNames.get(entry.itemId);
                if (item != null) {
                    layout.addText(item.getName(), "cell").left();
                } else {
                    layout.addText(new StringBuilder("Unknown Item ").append(entry.itemId).toString(), "cell").left();
                }
                // Uses the default locale's grouping, so 12345 shows as "12,345" in a US locale.
                Cell4 amountCell = layout.addText(NumberFormat.getInstance().format(entry.amount), "cell");
                amountCell.fillX = 1.0f;
                PlayerId sellerId = entry.sellerId;
                PlayerInfo seller = (PlayerInfo) profile.players.get(sellerId);
                // A seller missing from the profile's players shows text 2980 instead of a name.
                if (seller == null) {
                    AssetFactory.createAsset(2980, "cell", layout).fillX = 1.0f;
                } else {
                    layout.addText(seller.getName(), "cell").fillX = 1.0f;
                }
                // The stored seconds are multiplied by 1000 to give the milliseconds the formatter
                // receives.
                layout.addText(GameConfig.getPrimaryBinding().format(Long.valueOf(entry.timestamp * 1000L)), "cell").fillX = 1.0f;
                AssetFactory.createAsset(entry.state.textId, "cell", layout).fillX = 1.0f;
                layout.row();
                lastAmountCell = amountCell;
            }
            // Never null once the list has entries; this gives the spare height to the last row so
            // the rows stay packed at the top.
            if (lastAmountCell != null) {
                lastAmountCell.expandY = 1;
                lastAmountCell.fillX = 1.0f;
            }
        } else {
            Cell4 messageCell = AssetFactory.createAsset(1655, "cell", layout);
            messageCell.center();
            messageCell.colspan = layout.columns;
            Cell4 fillerCell = messageCell.addNext(null);
            fillerCell.expandY = 1;
            fillerCell.fillX = 1.0f;
            layout.row();
        }
        this.contentPanel.setContent(view);
        // Invalidates after the swap so the new table is measured on the next layout.
        layout.invalidate();
    }

    public final void updateStatus() {
        TextLabel textLabel = this.statusLabel;
        // Builds "<text 3001>: <points> <text 3002>." and adds " (<pending>)" after the points
        // only when pending points are above zero.
        StringBuilder stringBuilder = TextAppender2.appendInt(3001, new StringBuilder(), ": ");
        StringBuilder stringBuilder2 = stringBuilder.append(GameGlobals.versionInfo.profile.points);
        int pendingPoints = GameGlobals.versionInfo.profile.pendingPoints;
        String string = "";
        if (pendingPoints > 0) {
            StringBuilder stringBuilder3 = new StringBuilder(" (");
            string = StringUtils.appendIntAndString(stringBuilder3, GameGlobals.versionInfo.profile.pendingPoints, ")");
        }
        textLabel.setText(stringBuilder2.append(string).append(" ").append(Text.get(3002)).append(".").toString());
    }

    @Override
    public final void restoreFocus() {
        super.restoreFocus();
        // Takes keyboard focus back after the superclass has restored its own focus.
        FocusManager2.requestFocus(this);
    }

    @Override
    public final boolean handleEvent(Event2 event2) {
        if (InputTypes.isKeyEvent(event2.type) && event2.isPressed()) {
            // While another window covers this one, key presses go to the default handling and the
            // shop keys do nothing.
            if (GameRoot.isCovered(this)) {
                return super.handleEvent(event2);
            }
            int keyCode = event2.keyCode;
            Suit suit = Suit.previous;
            int inputState = GameConfig.inputMode;
            if (suit != null && suit.matches(keyCode)) {
                this.sortControl.step(-1);
                return true;
            }
            Suit nextKey = Suit.next;
            if (nextKey != null && nextKey.matches(keyCode)) {
                this.sortControl.step(1);
                return true;
            }
            Suit backKey = Suit.back;
            if (backKey != null && backKey.matches(keyCode)) {
                // The back key calls toggleVaultWindow(false) on the HUD and consumes the press.
                HudScreen.instance.toggleVaultWindow(false);
                return true;
            }
        }
        // Releases, other inputs and unmatched keys all fall through to the default handling.
        return super.handleEvent(event2);
    }
}
