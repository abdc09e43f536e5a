/*
 * Builds and drives a paged broker table for one listing mode. The constructor and rebuildLayout
 * assemble a toolbar (search text field, sort combo box, saved-search or filter controls), a table
 * area and a pager. refreshData turns the current query, filters, sort key and page into one
 * outbound packet, tagged with a byte token stored in requestId. loadBrokerSlots and loadMonsters
 * post buildBrokerTable or buildMonsterTable, which drop any result whose token is no longer
 * current. While a request is outstanding, showEmptyState puts a header and a loading label in
 * tableLayout, and typing is debounced through scheduleRefresh.
 */
package app.ui;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public final class BrokerPanel
extends TableView {
    /**
     * Shared by every panel. The sort combo box listener refreshes only when tryAcquire succeeds,
     * so a sort change the gate refuses is dropped, not queued.
     */
    public static final Throttle refreshGate = new Throttle(100);
    /**
     * Static and shared. Each constructor limits it to one fraction digit, which the tier
     * percentages in buildBrokerTable use, e.g. 12.34 formats as 12.3.
     */
    public static final DecimalFormat percentFormat = new DecimalFormat();
    public final BrokerWindow session;
    public final Category2 brokerType;
    public final NumberField scroller;
    public final ComboBox2 sortState;
    public ComboBox2 selectorList;
    public Cell4 tableLayout;
    public Button checkButton;
    public final Refresher refresher;
    public final Button refreshButton;
    public final Button actionButton;
    public final Button sendButton;
    /**
     * Zero-based page sent with each request, ten rows per page, as the offset requestPage * 10 in
     * local paging and the range label shows.
     */
    public short requestPage;
    /**
     * True while the advanced search dialog replaces the panel's contents; the attached action on
     * actionButton toggles it.
     */
    public boolean batchSelect;
    public AdvancedSearchDialog searchDialog;
    public final BrokerTableView tableData;
    public final Bag selectionMain = new Bag();
    public final Bag selectionAlt = new Bag();
    public int pageIndex;
    public int rowIndex;
    /**
     * Category and level chosen in the filter menu; null and -1 mean no filter, and the local
     * listing path in refreshData treats any negative level as no level filter.
     */
    public Category3 filterCategory = null;
    public short filterLevel = -1;
    public Button filterLabel;
    /**
     * Token of the latest request. It is incremented as a byte, so after 127 it wraps to -128; the
     * table builders ignore results carrying any other token.
     */
    public byte requestId;
    /**
     * Size of the last locally built item list; buildBrokerTable falls back to it when a reply
     * reports a negative count.
     */
    public int totalCount = 0;
    public final TextProvider dateFormatter;
    /**
     * Own-listing rows of the latest matching reply, read by sendSelectedRequest; an empty array
     * until such a reply arrives.
     */
    public PlayerState[] monsters = new PlayerState[0];
    /**
     * Pending delayed refresh created by scheduleRefresh; refreshData cancels it so a manual
     * refresh and the debounced one do not both run.
     */
    public ScheduledTask refreshTask = null;

    public BrokerPanel(BrokerWindow session, Category2 brokerType, boolean canSell) {
        // Set on each construction, although the format is static, so every panel shares the same
        // one-digit setting.
        percentFormat.setMaximumFractionDigits(1);
        this.session = session;
        this.brokerType = brokerType;
        this.dateFormatter = GameConfig.bindingForSlot(2);
        // The sort keys depend on the type: MULTIPLY gets natural, name and level orders,
        // premultiplied types get the full set with price, count and time, and any other type gets
        // only NONE. Index 0 is selected next, so each list's first key is the initial sort.
        RowList sortKeys = new RowList();
        if (brokerType == Category2.MULTIPLY) {
            sortKeys.appendAll(SortKey.NATURAL, SortKey.NAME_DESC, SortKey.NAME_ASC, SortKey.LEVEL_DESC, SortKey.LEVEL_ASC);
        } else if (brokerType.isPremultiplied()) {
            sortKeys.appendAll(SortKey.NAME_DESC, SortKey.ID_ASC, SortKey.ID_DESC, SortKey.LEVEL_DESC, SortKey.LEVEL_ASC, SortKey.RANDOM, SortKey.PRICE_DESC, SortKey.PRICE_ASC, SortKey.COUNT_DESC, SortKey.COUNT_ASC, SortKey.TIME_DESC, SortKey.TIME_ASC);
        } else {
            sortKeys.appendAll(SortKey.NONE);
        }
        this.sortState = new ComboBox2(sortKeys);
        this.sortState.setSelectedIndex(0);
        // A sort change restarts at page 0 so the new order is shown from its start. If the shared
        // gate refuses, the combo box still shows the new key, but no request is sent.
        this.sortState.addActionListener(() -> {
            if (!refreshGate.tryAcquire()) {
                return;
            }
            this.requestPage = 0;
            this.refreshData();
        });
        // The field's text is the search query that refreshData normalizes. Each change goes
        // through onScrollChanged, which debounces instead of sending one request per keystroke.
        this.scroller = new NumberField();
        this.scroller.reset();
        this.scroller.onChange(this::onScrollChanged);
        this.refreshButton = new Button(Text.get(8010));
        // The attached action toggles batch selection: the first activation opens the advanced
        // search dialog, the next leaves batch mode and refreshes.
        this.actionButton = ThreadAttacher.attach(this.refreshButton, () -> {
            if (!this.batchSelect) {
                this.startBatchSelect();
            } else {
                this.batchSelect = false;
                this.refreshData();
            }
        }, "\u21bb");
        this.actionButton.setStyleName("button-symbol");
        this.actionButton.setTooltip(Text.get(8035));
        this.actionButton.setMaxWidth(100);
        // A plain click on the action button refreshes with the current settings.
        this.actionButton.setOnClick(this::refreshData);
        this.sendButton = new Button(Text.get(8042));
        // canSell is captured by the lambda, so permission to send is fixed when the panel is
        // built.
        this.sendButton.setOnClick(() -> this.sendSelectedRequest(canSell));
        this.tableData = new BrokerTableView(this, session);
        // Only POKEMON and ITEM modes get the clear-selection button; in other modes checkButton
        // stays null, which resetAfterBatch checks for.
        boolean hasCheckButton = brokerType.getMode() == BlendFactor.POKEMON || brokerType.getMode() == BlendFactor.ITEM;
        if (hasCheckButton) {
            this.checkButton = new Button("\u2612");
            this.checkButton.setStyleName("button-symbol");
            this.checkButton.setTooltip(Text.get(8036));
            this.checkButton.setMaxWidth(100);
            this.checkButton.setEnabled(true);
            // Clearing drops the batch selection and discards the search dialog, so the next batch
            // select builds a new one, then refreshes without those filters. The button disables
            // itself because nothing is left to clear.
            this.checkButton.setOnClick(() -> {
                this.checkButton.setEnabled(false);
                this.batchSelect = false;
                this.searchDialog = null;
                this.activeSelection().clear();
                this.refreshData();
            });
            // Starts disabled when the bag for this mode is empty.
            if (this.activeSelection().size == 0) {
                this.checkButton.setEnabled(false);
            }
        }
        // The refresher must exist before rebuildLayout adds it as the panel's last row.
        this.refresher = new Refresher(this);
        this.rebuildLayout();
    }

    public static void setButtonText(Button button, String string) {
        // The text goes through TextFormatter with the button's peer and font metrics before it is
        // set.
        button.setText(TextFormatter.format(string, button.peer, button.getFontMetrics()));
    }

    public static void setButtonLabel(Button button, String string) {
        // Same formatting as setButtonText; buildMonsterTable posts this one for player-entry
        // rows.
        button.setText(TextFormatter.format(string, button.peer, button.getFontMetrics()));
    }

    /**
     * Wraps a saved search so the combo box shows its name, and keeps the entry as the value that
     * onSelectionChanged and refreshData read back.
     */
    public static NamedValue newRow(BindingEntry entry) {
        return new NamedValue(entry, entry.name);
    }

    public final void rebuildLayout() {
        // Both roots are cleared first, so this can run again after batch selection without
        // duplicating cells.
        this.root.clear();
        this.tableData.root.clear();
        this.root.defaults.padLeft = ShapeFactory.create(this.root.defaults, 2.0f);
        this.tableData.root.defaults.padLeft = ShapeFactory.create(this.tableData.root.defaults, 2.0f);
        if (!GameGlobals.isTouchOrMobile()) {
            this.root.setMinHeight(3.0f);
        }
        // Only the saved searches of this panel's mode are offered.
        List list = ((Collection<BindingEntry>) GameGlobals.versionInfo.inventoryLog.bindings.values()).stream().filter(this::matchesType).map(BrokerPanel::newRow).collect(Collectors.toList());
        RowList rows = new RowList(list);
        // Row 0 holds a null value meaning no saved search. onSelectionChanged and refreshData
        // treat null that way, and it is the default selection.
        rows.items.add(0, new NamedValue(null, Text.get(8084)));
        rows.setSelection(0, 0);
        this.selectorList = new ComboBox2();
        this.selectorList.setModel(rows);
        this.selectorList.setSelectedIndex(0);
        this.selectorList.addActionListener(this::onSelectionChanged);
        // A filter kept from before a rebuild stays visible on the button; otherwise the no-filter
        // text is shown.
        String string = this.filterCategory == null ? Text.get(8065) : Text.get(this.filterCategory.labelId);
        this.filterLabel = new Button(string);
        this.filterLabel.setOnClick(this::showFilterMenu);
        Cell4 toolbar = this.tableData.root.addCell(new Widget3(null, false));
        Cell4 cell;
        Cell4 searchCell;
        Cell4 sortCell;
        // premultiplied is tested first, so a premultiplied ITEM type gets the filter-button
        // toolbar rather than the saved-search one. Each branch chains cells left to right and
        // ends the row after the sort box; a type matching no branch gets an empty toolbar cell.
        if (this.brokerType.premultiplied) {
            cell = toolbar.table.addCell(this.filterLabel).fillX();
            searchCell = cell.table.addCell(this.scroller);
            searchCell.padLeft = new Insets(5.0f);
            searchCell.expandX = 1;
            cell = searchCell.fillX();
            cell = cell.table.addCell(this.actionButton);
            sortCell = cell.table.addCell(this.sortState);
            sortCell.fillX = 1.0f;
            sortCell.padLeft = new Insets(GameGlobals.isTouchOrMobile() ? 60.0f : 0.0f);
            sortCell.table.row();
        } else if (this.brokerType.mode == BlendFactor.POKEMON || this.brokerType.mode == BlendFactor.ITEM) {
            // Saved-search modes: combo box, search field, refresh, clear-selection, action and
            // sort controls, in that order.
            cell = toolbar.table.addCell(this.selectorList).fillX().expandY();
            searchCell = cell.table.addCell(this.scroller);
            searchCell.padLeft = new Insets(5.0f);
            searchCell.expandX = 1;
            cell = searchCell.fillX();
            cell = cell.table.addCell(this.refreshButton);
            cell = cell.table.addCell(this.checkButton);
            cell = cell.table.addCell(this.actionButton);
            sortCell = cell.table.addCell(this.sortState);
            sortCell.fillX = 1.0f;
            sortCell.padLeft = new Insets(GameGlobals.isTouchOrMobile() ? 60.0f : 0.0f);
            sortCell.table.row();
        } else if (this.brokerType.mode == BlendFactor.OWN_LISTINGS) {
            // Own listings show the send button, which requests every eligible owner, where the
            // other modes show filter or saved-search controls.
            cell = toolbar.table.addCell(this.sendButton);
            cell.prefWidth = new Insets(200.0f);
            searchCell = cell.table.addCell(this.scroller);
            searchCell.padLeft = new Insets(5.0f);
            searchCell.expandX = 1;
            cell = searchCell.fillX();
            cell = cell.table.addCell(this.actionButton);
            sortCell = cell.table.addCell(this.sortState);
            sortCell.fillX = 1.0f;
            sortCell.padLeft = new Insets(GameGlobals.isTouchOrMobile() ? 60.0f : 0.0f);
            sortCell.table.row();
        }
        // Row order is toolbar, then tableLayout (whose content buildBrokerTable,
        // buildMonsterTable and showEmptyState replace), then the pager.
        this.root.addCell(this.tableData).fillX().table.row();
        Cell4 tableCell = this.root.addCell(new Widget3(null, false));
        this.tableLayout = tableCell;
        tableCell.expandX = 1;
        Cell4 filledCell = tableCell.expandY();
        filledCell.fillY = 1.0f;
        filledCell.table.row();
        if (!GameGlobals.isTouchOrMobile()) {
            this.tableLayout.spaceTop = 10.0f;
        }
        Cell4 refresherCell = this.root.addCell(this.refresher);
        refresherCell.expandX = 1;
        // The pager spans every column of the root.
        refresherCell.colspan = this.root.columns;
    }

    /**
     * Adds the column header row for the current mode. Sortable headers take their style from
     * sortState's current selection, so the active column shows its direction. Cells are added in
     * the same order as the row builders add theirs; e.g. an item row has icon, name, amount,
     * price, three tiers and trade, and the premultiplied item header has icon, name, 8016, level,
     * three sort buttons and 8014.
     */
    public final void buildHeader(TableView table, boolean empty) {
        LayoutRoot root = table.root;
        if (GameGlobals.isTouchOrMobile()) {
            root.setSpacing(5.0f);
        }
        root.defaults.fillX = 1.0f;
        root.getContainer().rows = 1;
        Cell4 goldCell = null;
        // On touch, the player's gold gets its own row above the headers. Its colspan is set at
        // the end, once the header row has set the column count.
        if (GameGlobals.isTouchOrMobile()) {
            String goldText = Text.format(1928, NumberFormat.getInstance().format(GameGlobals.versionInfo.character.gold));
            TextLabel goldLabel = new TextLabel(null, 0);
            goldLabel.setText2(goldText);
            goldLabel.setStyleName("label-info");
            goldCell = root.addCell(goldLabel);
            goldCell.table.row();
        }
        Cell4 column;
        BlendFactor mode = this.brokerType.mode;
        if (mode == BlendFactor.POKEMON) {
            column = AssetFactory.createAsset(0, "header-column", root);
            column.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 315.0f : 0.0f);
            column.colspan = 2;
            column.fillX();
            KeyedLabel speciesLabel = new KeyedLabel(8106);
            speciesLabel.setStyleName("header-column");
            column = root.addCell(speciesLabel);
            column.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 95.0f : 63.0f);
            column.fillY = 1.0f;
            column = AssetFactory.createAsset(8132, "header-column", root);
            // The stats header spans six columns when there are rows and one when the table is
            // empty.
            column.colspan = empty ? 1 : 6;
            column.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 200.0f : 190.0f);
            column.fillY = 1.0f;
        } else if (mode == BlendFactor.ITEM) {
            column = root.addText("", "header-column");
            column.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 120.0f : 70.0f);
            column.fillY = 1.0f;
            // Only premultiplied item tables sort by id; there the name header toggles between
            // ID_ASC and ID_DESC.
            if (this.brokerType.premultiplied) {
                Button nameButton = new Button(Text.get(8015));
                if (this.sortState.getSelectedItem() == SortKey.ID_DESC) {
                    nameButton.setStyleName("header-column-sort-desc");
                } else if (this.sortState.getSelectedItem() == SortKey.ID_ASC) {
                    nameButton.setStyleName("header-column-sort-asc");
                } else {
                    nameButton.setStyleName("header-column-sort-default");
                }
                root.addCell(nameButton).fillX();
                nameButton.setOnClick(this::toggleIdSort);
            } else {
                KeyedLabel nameLabel = new KeyedLabel(8015);
                nameLabel.setStyleName("header-column");
                root.addCell(nameLabel).fillX();
            }
            column = AssetFactory.createAsset(8016, "header-column", root);
            column.prefWidth = new Insets(!GameGlobals.isTouchOrMobile() ? 60.0f : 0.0f);
            column.fillY = 1.0f;
        } else if (mode == BlendFactor.OWN_LISTINGS) {
            column = root.addText("", "header-column");
            column.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 120.0f : 70.0f);
            column.fillY = 1.0f;
            column = AssetFactory.createAsset(8015, "header-column", root);
            if (GameGlobals.isTouchOrMobile()) {
                column.fillX();
            } else {
                column.prefWidth = new Insets(220.0f);
                column.fillY = 1.0f;
            }
            column = AssetFactory.createAsset(8017, "header-column", root);
            column.prefWidth = new Insets(!GameGlobals.isTouchOrMobile() ? 60.0f : 0.0f);
            column.fillY = 1.0f;
        }
        Button levelButton = new Button(Text.get(8012));
        column = root.addCell(levelButton);
        column.fillY = 1.0f;
        column.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 148.0f : 102.0f);
        // For own listings the level header is a plain label. Elsewhere it shows the level sort
        // direction and toggles it when clicked.
        if (this.brokerType.mode == BlendFactor.OWN_LISTINGS) {
            levelButton.setStyleName("header-column");
        } else {
            if (this.sortState.getSelectedItem() == SortKey.LEVEL_DESC) {
                levelButton.setStyleName("header-column-sort-desc");
            } else if (this.sortState.getSelectedItem() == SortKey.LEVEL_ASC) {
                levelButton.setStyleName("header-column-sort-asc");
            } else {
                levelButton.setStyleName("header-column-sort-default");
            }
            levelButton.setOnClick(this::toggleLevelSort);
        }
        if (this.brokerType.mode == BlendFactor.OWN_LISTINGS) {
            column = AssetFactory.createAsset(8018, "header-column", root);
            column.prefWidth = new Insets(92.0f);
            column.fillY = 1.0f;
            column = AssetFactory.createAsset(8019, "header-column", root);
            column.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 48.0f : 90.0f);
            column.fillY = 1.0f;
            column = AssetFactory.createAsset(8020, "header-column", root);
            column.prefWidth = new Insets(!GameGlobals.isTouchOrMobile() ? 105.0f : 140.0f);
            column.fillY = 1.0f;
            column = AssetFactory.createAsset(8021, "header-column", root);
            column.prefWidth = new Insets(!GameGlobals.isTouchOrMobile() ? 105.0f : 140.0f);
            column.fillY = 1.0f;
        } else if (this.brokerType.premultiplied) {
            // Price, count and time headers come as descending/ascending pairs. Each button's
            // style marks which key of its pair is selected, and a click passes the pair to
            // toggleSortPair.
            int[] textIds = new int[]{8066, 8067, 8068};
            SortKey[][] sortPairs = new SortKey[][]{{SortKey.PRICE_DESC, SortKey.PRICE_ASC}, {SortKey.COUNT_DESC, SortKey.COUNT_ASC}, {SortKey.TIME_DESC, SortKey.TIME_ASC}};
            for (int i = 0; i < 3; ++i) {
                Button2 sortButton = new Button2(textIds[i]);
                sortButton.setStyle("header-column");
                // Effectively final copies, so the lambda can capture this iteration's pair.
                SortKey descending = sortPairs[i][0];
                SortKey ascending = sortPairs[i][1];
                if (this.sortState.getSelectedItem() == sortPairs[i][0]) {
                    sortButton.setStyle("header-column-sort-desc");
                } else if (this.sortState.getSelectedItem() == sortPairs[i][1]) {
                    sortButton.setStyle("header-column-sort-asc");
                } else {
                    sortButton.setStyle("header-column-sort-default");
                }
                sortButton.setOnClick(() -> this.toggleSortPair(descending, ascending));
                column = root.addCell(sortButton);
                column.prefWidth = new Insets(!GameGlobals.isTouchOrMobile() ? 60.0f : 0.0f);
                column.fillY = 1.0f;
            }
            column = AssetFactory.createAsset(8014, "header-column", root);
            column.fillY = 1.0f;
            column.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 100.0f : 96.0f);
        } else {
            Button nameButton = new Button(Text.get(8037));
            if (this.sortState.getSelectedItem() == SortKey.NAME_DESC) {
                nameButton.setStyleName("header-column-sort-desc");
            } else if (this.sortState.getSelectedItem() == SortKey.NAME_ASC) {
                nameButton.setStyleName("header-column-sort-asc");
            } else {
                nameButton.setStyleName("header-column-sort-default");
            }
            nameButton.setOnClick(this::toggleNameSort);
            column = root.addCell(nameButton);
            column.fillY = 1.0f;
            column.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 150.0f : 92.0f);
            // On touch this column is left out. buildMonsterTable matches that by putting one
            // progress bar where desktop rows have two time buttons.
            if (!GameGlobals.isTouchOrMobile()) {
                column = AssetFactory.createAsset(8013, "header-column", root);
                column.fillY = 1.0f;
                column.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 120.0f : 92.0f);
            }
            column = AssetFactory.createAsset(8014, "header-column", root);
            column.fillY = 1.0f;
            column.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 100.0f : 96.0f);
        }
        root.row();
        if (GameGlobals.isTouchOrMobile() && goldCell != null) {
            goldCell.colspan = root.columns;
        }
    }

    /**
     * Renders slot rows, posted by loadBrokerSlots. A token that differs from requestId means a
     * newer request has been sent, so the result is dropped. A negative count means the total came
     * from the locally built list, and totalCount is used instead.
     */
    public final void buildBrokerTable(byte requestToken, int count, SlotData[] slots) {
        if (this.requestId != requestToken) {
            return;
        }
        if (count < 0) {
            count = this.totalCount;
        }
        MenuKeyHandler table = new MenuKeyHandler(this, count);
        table.setStyle("/broker-table");
        LayoutRoot root = table.root;
        root.defaults.expand().fill().minHeight = new Insets(GameGlobals.isTouchOrMobile() ? 40.0f : 36.0f);
        if (GameGlobals.isTouchOrMobile()) {
            root.row().height(46.0f);
        }
        // slots.length < 1 tells the header that the table is empty.
        this.buildHeader(table, slots.length < 1);
        for (SlotData slot : slots) {
            // Only ITEM slots get an icon and a name cell; other kinds go straight to the numeric
            // cells.
            if (slot.kind == BlendFactor.ITEM) {
                Item item = EntryRegistry2.INSTANCE.getOrCreate(slot.itemId);
                Badge icon = new Badge(-1, -1, 0);
                icon.layout.setImage(SpriteCache.INSTANCE.resolveSprite(item, false));
                LayoutCache iconLayout = icon.layout;
                iconLayout.sizeOverridden = true;
                iconLayout.frameWidth = 24;
                iconLayout.frameHeight = 24;
                iconLayout.drawMode = 1;
                icon.applyLayout();
                icon.setStyleName("cell-icon");
                if (GameGlobals.isTouchOrMobile()) {
                    icon.layout.scale = 2.0f;
                }
                Cell4 iconCell = root.addCell(icon);
                if (GameGlobals.isTouchOrMobile()) {
                    // On touch the icon is drawn at double scale, and the cell's preferred width
                    // is 120 for own listings and 0 otherwise; desktop uses a fixed width of 70.
                    iconCell.prefWidth = new Insets(GameGlobals.isTouchOrMobile() && this.brokerType.mode == BlendFactor.OWN_LISTINGS ? 120.0f : 0.0f);
                    iconCell.fillY = 1.0f;
                } else {
                    iconCell.width(70.0f).expandX = 1;
                }
                String itemName = Text.get(item.nameKey);
                Cell4 nameCell;
                // Items with a linked pokemon get a clickable name that opens a preview; the name
                // text is set in a posted task through setButtonText.
                if (item.pokemon != null) {
                    Button nameButton = new Button(null, false, null);
                    ServiceRegistry.platformInfo.post(() -> BrokerPanel.setButtonText(nameButton, itemName));
                    nameButton.setStyleName("cell-button-addon");
                    nameButton.setOnClick(() -> this.showItemDialog(slot, item, nameButton));
                    nameButton.tooltipDelay = 1;
                    icon.tooltipDelay = 1;
                    icon.setTooltip(new ItemImage(item, slot.getLevel(), null));
                    nameCell = root.addCell(nameButton);
                } else {
                    TextLabel nameLabel = new TextLabel(null, 0);
                    nameLabel.setText2(itemName);
                    nameLabel.setStyleName("cell");
                    nameCell = root.addCell(nameLabel);
                    icon.tooltipDelay = 1;
                    nameLabel.tooltipDelay = 1;
                    icon.setTooltip(Icons.iconFor(item));
                    nameLabel.setTooltip(Icons.iconFor(item));
                }
                if (GameGlobals.isTouchOrMobile()) {
                    nameCell.fillX();
                } else {
                    nameCell.fillY = 1.0f;
                }
            }
            NumberFormat numberFormat = NumberFormat.getInstance();
            // Price of the first listing, or 0 when the slot has none.
            int amount = slot.items.length < 1 ? 0 : slot.items[0].price;
            root.addText(numberFormat.format(amount), "cell").fillY = 1.0f;
            StringBuilder stringBuilder = new StringBuilder("$");
            // Slot price, formatted after a leading $.
            String priceText = NumberText.appendFormatted(NumberFormat.getInstance(), slot.getPrice(), stringBuilder);
            TextLabel priceLabel = new TextLabel(null, 0);
            priceLabel.setText2(priceText);
            priceLabel.setStyleName("cell");
            root.addCell(priceLabel).fillY = 1.0f;
            int average;
            // Item prices well above the slot's average are flagged. With an average of 100, a
            // first-listing price of 160 exceeds 150 and gets cell-danger, 130 exceeds 125 and
            // gets cell-warn, and 120 keeps the plain style. An average of 0 or less skips the
            // check.
            if (this.brokerType.mode == BlendFactor.ITEM && (average = slot.average) > 0) {
                int lowest = slot.items.length < 1 ? 0 : slot.items[0].price;
                if (lowest > average * 1.5) {
                    priceLabel.setStyleName("cell-danger");
                } else {
                    int lowestAgain = slot.items.length < 1 ? 0 : slot.items[0].price;
                    if (lowestAgain > average * 1.25) {
                        priceLabel.setStyleName("cell-warn");
                    }
                }
            }
            // Three comparison tiers. A tier missing from the array counts as 0, and a negative
            // tier prints --.
            for (int i = 0; i < 3; ++i) {
                int tier = i >= 0 && i < slot.tiers.length ? slot.tiers[i] : 0;
                if (tier < 0) {
                    root.addText("--", "cell").fillY = 1.0f;
                    continue;
                }
                // ratio is the slot price over the tier. Price 80 against tier 100 gives 0.8,
                // shown as ▼20% in danger style; 120 against 100 gives 1.2, shown as ▲20% in
                // positive style; approximately equal values show 0%.
                float ratio = (float)slot.getPrice() / tier;
                TextLabel tierLabel = new TextLabel(null, 0);
                tierLabel.tooltipDelay = 1;
                StringBuilder tierBuilder = new StringBuilder("$");
                tierLabel.setTooltip(NumberText.appendFormatted(NumberFormat.getInstance(), tier, tierBuilder));
                if (MathUtils.approxEquals(ratio, 1.0f)) {
                    tierLabel.setText2("0%");
                    tierLabel.setStyleName("cell");
                } else if (ratio < 1.0f) {
                    tierLabel.setText2("\u25bc" + percentFormat.format((1.0f - ratio) * 100.0f) + "%");
                    tierLabel.setStyleName("cell-danger");
                } else {
                    // Capping at 10.99 limits the shown rise to 999%.
                    if (ratio > 10.99f) {
                        ratio = 10.99f;
                    }
                    tierLabel.setText2("\u25b2" + percentFormat.format((ratio - 1.0f) * 100.0f) + "%");
                    tierLabel.setStyleName("cell-positive");
                }
                root.addCell(tierLabel).fillY = 1.0f;
            }
            Button tradeButton = new Button(Text.get(8014));
            tradeButton.setStyleName("cell-button");
            tradeButton.setAlignment(Align.CENTER);
            // Each row's trade button opens the trade dialog for its slot; showTradeDialog throws
            // for slots that are not ITEM.
            tradeButton.setOnClick(() -> this.showTradeDialog(slot, tradeButton));
            root.addCell(tradeButton).fillY = 1.0f;
            root.row();
        }
        // An empty result gets one full-width message row instead of data rows.
        if (slots.length < 1) {
            Cell4 emptyCell = AssetFactory.createAsset(1655, "cell", root);
            emptyCell.colspan = root.columns;
            emptyCell.expandX = 1;
            emptyCell.fillY = 1.0f;
            emptyCell.table.row();
        }
        if (this.refresher != null) {
            // The refresher builds its page controls from the current page and count.
            this.refresher.buildPager(this.requestPage, count);
        }
        // A zero-height filler that expands vertically keeps the rows packed at the top.
        Cell4 fillerCell = root.addCell(new Widget3(null, false)).height(0.0f);
        fillerCell.colspan = root.columns;
        fillerCell.expandY();
        // The content is swapped only once the table is complete, replacing the loading view.
        this.tableLayout.setContent(table);
        // When the panel is shown and the search field is hidden, focus moves into the table
        // through clampScroll(0, 0).
        if (this.isVisible() && !this.scroller.isVisible()) {
            this.clampScroll(0, 0);
        }
    }

    /**
     * One preview popup per broker window: an open one is disposed and replaced, and focus is
     * requested only when none was open.
     */
    public final void showItemDialog(SlotData slot, Item item, Button button) {
        BrokerWindow window = HudScreen.instance.brokerWindow;
        PreviewWidget preview = new PreviewWidget(this, null, slot, item, slot.getLevel(), button);
        Widget3 current = window.activePopup;
        if (current == null) {
            window.activePopup = preview;
            window.insertChild(window.childCount(), preview);
            FocusManager2.requestFocus(preview);
        } else {
            current.dispose();
            window.activePopup = preview;
            window.insertChild(window.childCount(), preview);
        }
    }

    /**
     * Renders player listings, posted by loadMonsters, with the same stale-token check as
     * buildBrokerTable. POKEMON or ITEM cells come first in each row, then price and time columns
     * that depend on the mode, then a range label and the pager.
     */
    public final void buildMonsterTable(byte requestToken, int count, PlayerState[] entries, int page, boolean moreAvailable, ShortIntMap averages) {
        if (this.requestId != requestToken) {
            return;
        }
        MenuKeyHandler table = new MenuKeyHandler(this, count);
        table.setStyle("/broker-table");
        LayoutRoot root = table.root;
        root.defaults.expand().fill().minHeight = new Insets(GameGlobals.isTouchOrMobile() ? 40.0f : 36.0f);
        if (GameGlobals.isTouchOrMobile()) {
            root.row().height(46.0f);
        }
        this.buildHeader(table, entries.length < 1);
        // On page 2 with 7 entries, a count of 27 and more available, the range reads first 21,
        // last 27, total 27+. With no entries the first number equals firstIndex rather than
        // firstIndex + 1.
        int firstIndex = page * 10;
        String[] rangeArgs = new String[3];
        rangeArgs[0] = NumberFormat.getInstance().format(firstIndex + (entries.length > 0 ? 1 : 0));
        rangeArgs[1] = NumberFormat.getInstance().format(firstIndex + entries.length);
        rangeArgs[2] = NumberFormat.getInstance().format(count) + (moreAvailable ? "+" : "");
        String rangeText = Text.formatArray(8028, rangeArgs);
        TextLabel rangeLabel = new TextLabel(null, 0);
        rangeLabel.setText2(rangeText);
        rangeLabel.setStyleName("label-info");
        for (PlayerState entry : entries) {
            if (entry.context == BlendFactor.POKEMON) {
                PokemonWidget pokemonWidget = new PokemonWidget();
                pokemonWidget.mode = TextureMode.ICON;
                pokemonWidget.clickable = false;
                pokemonWidget.bindPokemon(entry);
                if (GameGlobals.isTouchOrMobile()) {
                    pokemonWidget.paddingY = 0;
                    pokemonWidget.paddingX = 0;
                    LayoutCache pokemonLayout = pokemonWidget.layout;
                    pokemonLayout.offsetX = 0;
                    pokemonLayout.offsetY = -20;
                    pokemonLayout.scale = 2.0f;
                }
                Cell4 pokemonCell = root.addCell(pokemonWidget);
                pokemonCell.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 120.0f : 70.0f);
                pokemonCell.asCell();
                // With weapon data, form and species come from it; otherwise mana and hp supply
                // them.
                byte form = entry.weapon != null ? entry.weapon.formNumber : entry.mana;
                short species = entry.weapon != null ? entry.weapon.species : entry.hp;
                Button speciesButton = new Button(Text.get(59) + " " + form + " " + Text.get(species + 150000));
                // Only entries with weapon data are clickable, and both the icon and the species
                // button then open the detail window.
                if (entry.weapon != null) {
                    pokemonWidget.setStyle("button-monster");
                    Runnable openDetail = () -> this.openMonsterDetail(pokemonWidget);
                    pokemonWidget.onClick = openDetail;
                    speciesButton.setStyleName("button-species");
                    speciesButton.setOnClick(openDetail);
                } else {
                    pokemonWidget.setStyle("cell");
                    speciesButton.setStyleName("cell");
                }
                if (GameGlobals.isTouchOrMobile()) {
                    Cell4 speciesCell = root.addCell(speciesButton);
                    speciesCell.prefWidth = new Insets(190.0f);
                    speciesCell.fillX();
                } else {
                    Cell4 speciesCell = root.addCell(speciesButton);
                    speciesCell.fillY = 1.0f;
                    speciesCell.align(Cell4.alignOf(this.brokerType.mode != BlendFactor.OWN_LISTINGS ? 1 : 0, 0));
                }
                // The nature and rank columns appear only outside own listings and only when
                // weapon data exists.
                if (this.brokerType.mode != BlendFactor.OWN_LISTINGS && entry.weapon != null) {
                    String natureLabel = entry.weapon.nature.toString();
                    Cell4 natureCell = root.addText(natureLabel, "cell");
                    natureCell.fillY = 1.0f;
                    Widget3 natureWidget = natureCell.content;
                    natureWidget.setMaxWidth(50);
                    if (entry.weapon.nature.nickname == null) {
                        natureWidget.setTooltip(natureLabel + "\n" + Text.get(1806));
                    } else {
                        natureWidget.setTooltip(natureLabel + "\n" + Icons.nameOf(entry.weapon.nature));
                    }
                    for (Cell2 stat : Cell2.VALUES) {
                        // A rank of 31 or 0 is wrapped in colour markup, which the cell-markup
                        // style renders.
                        byte rank = entry.weapon.getContestRank(stat);
                        String rankText = String.valueOf(entry.weapon.getContestRank(stat));
                        if (rank == 31) {
                            rankText = rankText.replace("31", "[#6fb76f]31[]");
                        } else if (rank == 0) {
                            rankText = rankText.replace("0", "[#ff6666]0[]");
                        }
                        Cell4 rankCell = root.addText(rankText, "cell-markup");
                        rankCell.prefWidth = new Insets(GameGlobals.isTouchOrMobile() ? 20.0f : 30.0f);
                        rankCell.fillY = 1.0f;
                    }
                }
            } else if (entry.context == BlendFactor.ITEM) {
                // For ITEM entries, hp is used as the item id and mana as the variant.
                Item item = EntryRegistry2.INSTANCE.getOrCreate(entry.hp);
                Badge icon = new Badge(-1, -1, 0);
                icon.layout.setImage(SpriteCache.INSTANCE.resolveSprite(item, false));
                LayoutCache iconLayout = icon.layout;
                iconLayout.sizeOverridden = true;
                iconLayout.frameWidth = 24;
                iconLayout.frameHeight = 24;
                iconLayout.drawMode = 1;
                icon.applyLayout();
                icon.setStyleName("cell-icon");
                if (GameGlobals.isTouchOrMobile()) {
                    icon.layout.scale = 2.0f;
                }
                Cell4 iconCell = root.addCell(icon);
                if (GameGlobals.isTouchOrMobile()) {
                    iconCell.prefWidth = new Insets(GameGlobals.isTouchOrMobile() && this.brokerType.mode == BlendFactor.OWN_LISTINGS ? 120.0f : 0.0f);
                    iconCell.fillY = 1.0f;
                } else {
                    iconCell.width(70.0f).expandX = 1;
                }
                String itemName = Text.get(item.nameKey);
                // Cosmetic items whose linked pokemon is available get the variant's display name
                // appended.
                if (item.category == Category3.COSMETICS && item.pokemon != null && item.pokemon.isAvailable()) {
                    itemName = itemName + " (" + ColorVariant.fromId(entry.mana).getDisplayName() + ")";
                }
                Cell4 nameCell;
                if (item.pokemon != null) {
                    Button nameButton = new Button(null, false, null);
                    nameButton.setStyleName("cell-button-addon");
                    String buttonText = itemName;
                    ServiceRegistry.platformInfo.post(() -> BrokerPanel.setButtonLabel(nameButton, buttonText));
                    nameButton.setOnClick(() -> this.showMonsterDialog(entry, item, nameButton));
                    nameButton.tooltipDelay = 1;
                    icon.tooltipDelay = 1;
                    icon.setTooltip(new ItemImage(item, entry.mana, null));
                    nameCell = root.addCell(nameButton);
                } else {
                    TextLabel nameLabel = new TextLabel(null, 0);
                    nameLabel.setText2(itemName);
                    nameLabel.setStyleName("cell");
                    nameCell = root.addCell(nameLabel);
                    icon.tooltipDelay = 1;
                    nameLabel.tooltipDelay = 1;
                    icon.setTooltip(Icons.iconFor(item));
                    nameLabel.setTooltip(Icons.iconFor(item));
                }
                if (GameGlobals.isTouchOrMobile()) {
                    nameCell.fillX();
                } else {
                    nameCell.fillY = 1.0f;
                }
            }
            BlendFactor mode = this.brokerType.mode;
            // Own listings show speed, then score as a bid button, then score times shield as a
            // total. The bid button is enabled only while speed > 0 and flags == 0.
            if (mode == BlendFactor.OWN_LISTINGS) {
                root.addText(NumberFormat.getInstance().format(entry.speed), "cell").fillY = 1.0f;
                StringBuilder stringBuilder = new StringBuilder("$");
                Button bidButton = new Button(NumberText.appendFormatted(NumberFormat.getInstance(), entry.score, stringBuilder));
                bidButton.setStyleName("cell-button");
                bidButton.setAlignment(Align.CENTER);
                bidButton.setOnClick(() -> this.showBidDialog(entry));
                bidButton.setEnabled(entry.speed > 0 && entry.flags == 0);
                root.addCell(bidButton).fillY = 1.0f;
                StringBuilder totalBuilder = new StringBuilder("$");
                // Cast to long before multiplying, so 50,000 × 50,000 yields 2,500,000,000 instead
                // of wrapping.
                String totalText = NumberText.appendFormatted(NumberFormat.getInstance(), (long)entry.score * entry.shield, totalBuilder);
                TextLabel totalLabel = new TextLabel(null, 0);
                totalLabel.setText2(totalText);
                totalLabel.setStyleName("cell");
                root.addCell(totalLabel).fillY = 1.0f;
            } else {
                // POKEMON rows leave out the speed column.
                if (mode != BlendFactor.POKEMON) {
                    root.addText(NumberFormat.getInstance().format(entry.speed), "cell").fillY = 1.0f;
                }
                StringBuilder stringBuilder = new StringBuilder("$");
                String priceText = NumberText.appendFormatted(NumberFormat.getInstance(), entry.score, stringBuilder);
                TextLabel priceLabel = new TextLabel(null, 0);
                priceLabel.setText2(priceText);
                priceLabel.setStyleName("cell");
                // Any label event other than LAYOUT opens the auction menu for this entry.
                priceLabel.addListener(event -> this.onPriceLabelEvent(entry, priceLabel, (LabelEvent)event));
                root.addCell(priceLabel).fillY = 1.0f;
                // averages maps item ids to prices. The same 1.5× and 1.25× thresholds as in
                // buildBrokerTable apply, and items missing from the map keep the plain style.
                if (this.brokerType.mode == BlendFactor.ITEM && averages != null && averages.indexOf(entry.hp) >= 0) {
                    if (entry.score > averages.getValue(entry.hp) * 1.5) {
                        priceLabel.setStyleName("cell-danger");
                    } else if (entry.score > averages.getValue(entry.hp) * 1.25) {
                        priceLabel.setStyleName("cell-warn");
                    }
                }
            }
            // bonus and combo are epoch seconds, scaled to milliseconds for Date.
            Date startDate = new Date();
            startDate.setTime(entry.bonus * 1000L);
            Date endDate = new Date();
            endDate.setTime(entry.combo * 1000L);
            Cell4 lastCell;
            if (this.brokerType.mode == BlendFactor.OWN_LISTINGS) {
                // The status text depends on flags == 0, and the tooltip shows the end date.
                Button statusButton = new Button(Text.get(entry.flags == 0 ? 8022 : 8023));
                statusButton.setStyleName("cell");
                statusButton.setTooltip(this.dateFormatter.format(endDate));
                statusButton.tooltipDelay = 150;
                root.addCell(statusButton).fillY = 1.0f;
                Button noticeButton = new Button(Text.get(entry.flags == 0 ? 8020 : 8024));
                noticeButton.setEnabled(entry.flags == 0);
                noticeButton.setAlignment(Align.CENTER);
                noticeButton.setStyleName("cell-button");
                noticeButton.setOnClick(() -> this.session.showNotice(entry));
                root.addCell(noticeButton).fillY = 1.0f;
                Button requestButton = new Button(Text.get(8021));
                // The same condition sendSelectedRequest uses to include an owner.
                requestButton.setEnabled(entry.flags == 1 || entry.shield > 0);
                requestButton.setAlignment(Align.CENTER);
                requestButton.setStyleName("cell-button");
                requestButton.setOnClick(() -> this.sendMonsterRequest(entry));
                lastCell = root.addCell(requestButton);
            } else {
                // Elapsed time is now minus bonus, remaining is combo minus now, and duration is
                // combo minus bonus.
                String elapsedText = Decompressor.formatTime((int)(System.currentTimeMillis() / 1000L) - entry.bonus, false);
                int remaining = (int)(entry.combo - System.currentTimeMillis() / 1000L);
                int duration = entry.combo - entry.bonus;
                Cell4 timeCell;
                if (GameGlobals.isTouchOrMobile()) {
                    AccessCheck progressBar = new AccessCheck();
                    // The fill is remaining over duration: 500 of 1000 seconds left gives 0.5 and
                    // the progressbar-60 style. Above 0.8 uses progressbar-100, and 0.2 or below
                    // uses progressbar-20.
                    progressBar.setProgress((float)remaining / duration);
                    progressBar.setLabel(elapsedText);
                    float progress = progressBar.progress;
                    if (progress > 0.8f) {
                        progressBar.setStyleName("progressbar-100");
                    } else if (progress > 0.6f) {
                        progressBar.setStyleName("progressbar-80");
                    } else if (progress > 0.4f) {
                        progressBar.setStyleName("progressbar-60");
                    } else if (progress > 0.2f) {
                        progressBar.setStyleName("progressbar-40");
                    } else {
                        progressBar.setStyleName("progressbar-20");
                    }
                    progressBar.visible = true;
                    progressBar.tooltipDelay = 150;
                    TableView tooltip = new TableView(new LayoutRoot());
                    LayoutRoot tooltipRoot = tooltip.root;
                    tooltipRoot.setPadding(1.0f);
                    tooltipRoot.addKeyedLabel(8037).padLeft = new Insets(8.0f);
                    tooltipRoot.addLabel(this.dateFormatter.format(startDate)).table.row();
                    tooltipRoot.addKeyedLabel(8013).padLeft = new Insets(8.0f);
                    tooltipRoot.addLabel(this.dateFormatter.format(endDate));
                    progressBar.setTooltip(tooltip);
                    timeCell = root.addCell(progressBar);
                } else {
                    Button elapsedButton = new Button(elapsedText);
                    elapsedButton.setStyleName("cell");
                    elapsedButton.setTooltip(this.dateFormatter.format(startDate));
                    elapsedButton.tooltipDelay = 150;
                    root.addCell(elapsedButton).fillY = 1.0f;
                    Button remainingButton = new Button(Decompressor.formatTime(remaining, true));
                    remainingButton.setStyleName("cell");
                    remainingButton.setTooltip(this.dateFormatter.format(endDate));
                    remainingButton.tooltipDelay = 150;
                    timeCell = root.addCell(remainingButton);
                }
                timeCell.fillY = 1.0f;
                Button detailButton = new Button(Text.get(8014));
                detailButton.setStyleName("cell-button");
                detailButton.setAlignment(Align.CENTER);
                detailButton.setOnClick(() -> this.session.showDetail(entry, this.brokerType));
                lastCell = root.addCell(detailButton);
            }
            lastCell.fillY = 1.0f;
            root.row();
        }
        if (entries.length < 1) {
            Cell4 emptyCell = AssetFactory.createAsset(1655, "cell", root);
            emptyCell.colspan = root.columns;
            emptyCell.expandX = 1;
            emptyCell.fillY = 1.0f;
            emptyCell.table.row();
        }
        // The range label row follows the data rows or the empty row.
        Cell4 rangeCell = root.addCell(rangeLabel);
        rangeCell.colspan = root.columns;
        Cell4 sizedRangeCell = rangeCell.height(30.0f);
        sizedRangeCell.expandX = 1;
        sizedRangeCell.fillY = 1.0f;
        sizedRangeCell.table.row();
        if (this.refresher != null) {
            this.refresher.buildPager(this.requestPage, count);
        }
        Cell4 fillerCell = root.addCell(new Widget3(null, false)).height(0.0f);
        fillerCell.colspan = root.columns;
        fillerCell.expandY();
        this.tableLayout.setContent(table);
        if (this.isVisible() && !this.scroller.isVisible()) {
            this.clampScroll(0, 0);
        }
    }

    public final void sendMonsterRequest(PlayerState entry) {
        // Requires seller mode on the session; otherwise a notification is shown and nothing is
        // sent.
        if (!this.session.sellerMode) {
            GameGlobals.versionInfo.showMessage(Text.get(8029), Channels.GAME_NOTIFICATIONS);
        } else {
            CacheKey2[] owners = new CacheKey2[1];
            owners[0] = entry.owner;
            GameGlobals.versionInfo.connection.sendPacket(new SendRequest(owners));
        }
    }

    public final void onPriceLabelEvent(PlayerState entry, TextLabel priceLabel, LabelEvent event) {
        if (event == LabelEvent.LAYOUT) {
            return;
        }
        BrokerWindow.showAuctionMenu(entry, priceLabel);
    }

    /**
     * Offers a bid range from a minimum fee up to below the listed price, and only in seller mode.
     * ITEM prices are reduced by Rounding.remainderOf(price, 3) with a step of 3; other kinds use
     * price - 1 with step 0. POKEMON entries use the card fee, or the high-tier fee when their
     * weapon reports isFlagA. An upper bound below 1 or below the minimum fee shows a notification
     * instead of the dialog.
     */
    public final void showBidDialog(PlayerState entry) {
        BrokerWindow window = this.session;
        if (!window.sellerMode) {
            GameGlobals.versionInfo.showMessage(Text.get(8029), Channels.GAME_NOTIFICATIONS);
            return;
        }
        int price = entry.score;
        int maxBid = price - 1;
        int step = 0;
        if (entry.context == BlendFactor.ITEM) {
            maxBid = price - Rounding.remainderOf(price, 3);
            step = 3;
        }
        if (maxBid < 1) {
            GameGlobals.versionInfo.showMessage(Text.get(8059), Channels.GAME_NOTIFICATIONS);
            return;
        }
        int minPrice = Config2.minimumFee;
        if (entry.context == BlendFactor.POKEMON) {
            if (entry.weapon != null && entry.weapon.isFlagA()) {
                minPrice = Config2.minimumHighTierFee;
            } else {
                minPrice = Config2.minimumCardFee;
            }
        }
        if (minPrice <= maxBid) {
            // The dialog's initial value is maxBid.
            ConfirmDialog9 notice = new ConfirmDialog9(Text.format(8060, minPrice + "") + "\n", minPrice, maxBid, maxBid, step, new MonsterRef(entry), window.getParent());
            Widget3 gameRoot = GameRoot.instance;
            gameRoot.addChild(gameRoot.childCount(), notice);
            return;
        }
        GameGlobals.versionInfo.showMessage(Text.get(8059), Channels.GAME_NOTIFICATIONS);
    }

    /**
     * Same single-popup rule as showItemDialog, for a player entry, with its variant taken from
     * mana.
     */
    public final void showMonsterDialog(PlayerState entry, Item item, Button button) {
        BrokerWindow window = HudScreen.instance.brokerWindow;
        PreviewWidget preview = new PreviewWidget(this, entry, null, item, entry.mana, button);
        Widget3 current = window.activePopup;
        if (current == null) {
            window.activePopup = preview;
            window.insertChild(window.childCount(), preview);
            FocusManager2.requestFocus(preview);
        } else {
            current.dispose();
            window.activePopup = preview;
            window.insertChild(window.childCount(), preview);
        }
    }

    public final void openMonsterDetail(PokemonWidget pokemonWidget) {
        HudScreen.instance.openWindow(pokemonWidget.target, this.getParent(), Tag2.Alpha, false);
    }

    /**
     * Starts descending. A click on a descending name sort flips it to ascending, and a click from
     * ascending returns to descending.
     */
    public final void toggleNameSort() {
        SortKey sortKey = SortKey.NAME_DESC;
        if (this.sortState.getSelectedItem() == SortKey.NAME_DESC) {
            sortKey = SortKey.NAME_ASC;
        }
        this.sortState.setSelectedItem(sortKey);
    }

    /**
     * Generic form of the header toggles: the first key is the default, and the second is chosen
     * only when the first is already selected.
     */
    public final void toggleSortPair(SortKey first, SortKey second) {
        SortKey sortKey = first;
        if (this.sortState.getSelectedItem() == first) {
            sortKey = second;
        }
        this.sortState.setSelectedItem(sortKey);
    }

    public final void toggleLevelSort() {
        SortKey sortKey = SortKey.LEVEL_DESC;
        if (this.sortState.getSelectedItem() == SortKey.LEVEL_DESC) {
            sortKey = SortKey.LEVEL_ASC;
        }
        this.sortState.setSelectedItem(sortKey);
    }

    /**
     * Unlike the name and level toggles, the id toggle starts ascending.
     */
    public final void toggleIdSort() {
        SortKey sortKey = SortKey.ID_ASC;
        if (this.sortState.getSelectedItem() == SortKey.ID_ASC) {
            sortKey = SortKey.ID_DESC;
        }
        this.sortState.setSelectedItem(sortKey);
    }

    /**
     * Loading view: the header with the empty flag set, then a full-width loading label.
     * refreshTable posts it while a request is outstanding.
     */
    public final void showEmptyState() {
        TableView table = new TableView(new LayoutRoot());
        table.setStyleName("/broker-table");
        table.root.defaults.expand().fill().minHeight = new Insets(GameGlobals.isTouchOrMobile() ? 40.0f : 36.0f);
        LayoutRoot root = table.root;
        if (GameGlobals.isTouchOrMobile()) {
            root.row().height(46.0f);
        }
        this.buildHeader(table, true);
        KeyedLabel message = new KeyedLabel(Keys.LOADING);
        message.setStyleName("label-info");
        Cell4 cell = root.addCell(message);
        cell.expandX = 1;
        cell.colspan = root.columns;
        Cell4 filled = cell.fill();
        // Keeps the current horizontal alignment and changes only the vertical one.
        filled.align(Cell4.alignOf(filled.align.horizontalFactor, 1));
        filled.fillY = 1.0f;
        this.tableLayout.setContent(table);
        root.invalidate();
    }

    /**
     * Builds the category filter menu from the item ids in weatherIds, collecting each item's sort
     * key under its category.
     */
    public final void showFilterMenu() {
        GameGlobals.isTouchOrMobile();
        GameClient client = GameGlobals.versionInfo;
        short[] itemIds = client.weatherIds;
        HashMap<Category3, Set<Short>> map = new HashMap<>();
        for (int i = 0; i < itemIds.length; ++i) {
            Item item = EntryRegistry2.INSTANCE.getOrCreate(itemIds[i]);
            map.computeIfAbsent(item.category, key -> new HashSet<>()).add(item.getSortKey());
        }
        ScrollableTransformer menu = new ScrollableTransformer();
        menu.addEntry(Text.get(8065), () -> this.setFilter(null, (short)-1));
        for (Category3 category : Category3.ALL) {
            Set<Short> set;
            // Key items and categories with no listed item are left out.
            if (category == Category3.KEY_ITEMS || (set = map.get(category)) == null) continue;
            ScrollableTransformer subMenu = new ScrollableTransformer(Text.get(category.labelId));
            ArrayList<Short> sortKeys = new ArrayList<>(set);
            Collections.sort(sortKeys);
            subMenu.addEntry(Text.get(49), () -> this.setFilter(category, (short)-1));
            for (Short sortKey : sortKeys) {
                // Sort keys of 800 and above get no entry. A key's label is text id key + 10000
                // with colons removed when that text exists, else the category label.
                if (sortKey >= 800) continue;
                int textId = sortKey + 10000;
                String label = Text.keys.contains(textId) ? Text.get(sortKey + 10000).replace(":", "") : Text.get(category.labelId);
                subMenu.addEntry(label, () -> this.setFilter(category, sortKey));
            }
            // A submenu with two or fewer items is replaced by a single top-level entry for the
            // whole category.
            if (subMenu.items.size() <= 2) {
                menu.addEntry(Text.get(category.labelId), () -> this.setFilter(category, (short)-1));
                continue;
            }
            menu.items.add(subMenu);
        }
        MenuScreen3.openMenu(menu, this.filterLabel);
    }

    /**
     * A null value (row 0) clears and hides the search field. Otherwise the first ShortPacket3
     * decoded from the saved search's data becomes the visible search text. Either way the list
     * restarts at page 0.
     */
    public final void onSelectionChanged() {
        BindingEntry entry = (BindingEntry)((NamedValue)this.selectorList.getSelectedItem()).value;
        if (entry == null) {
            this.scroller.setText("");
            this.scroller.setVisible(false);
        } else {
            PacketCodecs.decodeItems(entry.data, 0).stream().filter(hit -> hit instanceof ShortPacket3).map(hit -> (ShortPacket3)hit).map(this::labelFor).findFirst().ifPresent(this::setSelectedText);
        }
        this.requestPage = 0;
        this.refreshData();
    }

    public final void setSelectedText(String string) {
        this.scroller.setText(string);
        this.scroller.setVisible(true);
    }

    public final String labelFor(ShortPacket3 hit) {
        // POKEMON mode takes names from Registry; other modes use item name keys.
        if (this.brokerType.mode == BlendFactor.POKEMON) {
            return Registry.getInstance().getItemById(hit.itemId).getName(true);
        }
        return Text.get(EntryRegistry2.INSTANCE.getOrCreate(hit.itemId).nameKey);
    }

    public final boolean matchesType(BindingEntry entry) {
        // Used by rebuildLayout to offer only the saved searches of this panel's mode.
        return entry.mode == this.brokerType.mode;
    }

    /**
     * Collects the owner of each non-null own listing with flags == 1 or shield > 0 and sends them
     * all in one request. If none qualifies, a notification is shown instead.
     */
    public final void sendSelectedRequest(boolean canSell) {
        if (!canSell) {
            GameGlobals.versionInfo.showMessage(Text.get(8029), Channels.GAME_NOTIFICATIONS);
            return;
        }
        ArrayList<CacheKey2> owners = new ArrayList<>();
        for (PlayerState entry : this.monsters) {
            if (entry == null) continue;
            if (!(entry.flags == 1 || entry.shield > 0)) continue;
            owners.add(entry.owner);
        }
        if (owners.isEmpty()) {
            GameGlobals.versionInfo.showMessage(Text.get(7989), Channels.GAME_NOTIFICATIONS);
            return;
        }
        GameGlobals.versionInfo.connection.sendPacket(new SendRequest(owners.toArray(new CacheKey2[0])));
    }

    public final void onScrollChanged(int value) {
        // Each change restarts at page 0 and goes through the debounce in scheduleRefresh.
        this.requestPage = 0;
        this.scheduleRefresh();
        String string = this.scroller.getText();
    }

    /**
     * Focuses a table cell by row and column. The column count is the summed colspan of the first
     * row, and the row count is the cell total divided by it. Example: 9 cells with a first row
     * summing to 3 give rows 0–2 and columns 0–2, so (5, -1) becomes (2, 0). A column count of 0
     * returns without change.
     */
    public final void clampScroll(int page, int row) {
        ArrayList<Cell4> cells = ((TableView)this.tableLayout.content).root.cells;
        int columns = 0;
        for (Cell4 cell : cells) {
            columns += cell.colspan;
            if (cell.endRow) break;
        }
        if (columns == 0) {
            return;
        }
        int lastRow = cells.size() / columns - 1;
        if (page < 0) {
            page = 0;
        } else if (page > lastRow) {
            page = lastRow;
        }
        this.pageIndex = page;
        int lastColumn = columns - 1;
        if (row < 0) {
            row = 0;
        } else if (row > lastColumn) {
            row = lastColumn;
        }
        this.rowIndex = row;
        this.scrollToSelection();
    }

    /**
     * Walks the cells, counting row ends. The counter starts at -1, so cells before the first row
     * end are never focused and pageIndex 0 means the second row. If no cell matches, it resets to
     * (0, 0).
     */
    public final void scrollToSelection() {
        ArrayList<Cell4> cells = ((TableView)this.tableLayout.content).root.cells;
        int row = -1;
        int column = 0;
        for (Cell4 cell : cells) {
            if (row == this.pageIndex) {
                if (column == this.rowIndex) {
                    FocusManager2.requestFocus(cell.content);
                    return;
                }
                ++column;
            }
            if (cell.endRow) {
                ++row;
            }
        }
        this.clampScroll(0, 0);
    }

    public final Bag activeSelection() {
        // ITEM mode uses selectionMain; every other mode shares selectionAlt.
        return this.brokerType.mode == BlendFactor.ITEM ? this.selectionMain : this.selectionAlt;
    }

    /**
     * Leaves batch mode, re-enables the clear button if a selection remains, and rebuilds the
     * layout that the dialog replaced.
     */
    public final void resetAfterBatch() {
        this.batchSelect = false;
        if (this.checkButton != null) {
            this.checkButton.setEnabled(this.activeSelection().size > 0);
        }
        this.rebuildLayout();
    }

    /**
     * Replaces the panel's contents with the advanced search dialog, which is created once and
     * reused until searchDialog is cleared. The first callback drops the dialog and the selection
     * and refreshes. The second keeps the dialog, replaces the selection with the given commands
     * and refreshes from page 0.
     */
    public final void startBatchSelect() {
        this.batchSelect = true;
        if (this.searchDialog == null) {
            this.searchDialog = new AdvancedSearchDialog(Rules.DEFAULT, this.brokerType.mode, GameGlobals.versionInfo.inventoryLog, () -> {
                this.resetAfterBatch();
                this.searchDialog = null;
                this.activeSelection().clear();
                this.refreshData();
            }, (Consumer<List>) list -> {
                this.activeSelection().clear();
                list.forEach((Consumer<Command>) this.activeSelection()::add);
                this.resetAfterBatch();
                this.requestPage = 0;
                this.refreshData();
            });
        }
        this.root.clear();
        Cell4 dialogCell = this.root.addCell(this.searchDialog);
        dialogCell.fill();
        if (GameGlobals.isTouchOrMobile()) {
            dialogCell.padLeft = new Insets(160.0f);
            dialogCell.spaceTop = 0.0f;
        }
    }

    @Override
    public final void layout() {
        super.layout();
        // On touch, after the normal layout, the panel is resized to its parent and the table area
        // is padded by the grid view's preferred height.
        if (GameGlobals.isTouchOrMobile()) {
            this.updateScale();
            this.tableLayout.padLeft = ShapeFactory.create(this.tableLayout, this.session.grid.view.getPrefHeight());
        }
    }

    /**
     * The code doesn't give this: on touch devices the panel is fitted to its window's inner area
     * on each layout.
     */
    public final void updateScale() {
        if (this.parent != null) {
            this.setSize(this.parent.getInnerWidth(), this.parent.getInnerHeight());
        }
    }

    /**
     * A null category clears the filter, and level -1 means the whole category. The list restarts
     * at page 0.
     */
    public final void setFilter(Category3 category, short level) {
        this.filterCategory = category;
        this.filterLevel = level;
        if (category == null) {
            this.filterLabel.setText(Text.get(8065));
        } else {
            this.filterLabel.setText(Text.get(category.labelId));
        }
        this.requestPage = 0;
        this.refreshData();
    }

    public final void refreshTable() {
        // Posts the loading view; refreshData and scheduleRefresh call it before a request goes
        // out.
        ServiceRegistry.platformInfo.post(this::showEmptyState);
    }

    /**
     * Receives one page of player listings and posts buildMonsterTable with the same token, so any
     * staleness is judged there.
     */
    public final void loadMonsters(byte requestToken, int page, int count, PlayerState[] entries, ShortIntMap averages) {
        // Only own listings of the current request are kept, because sendSelectedRequest works
        // from this array.
        if (this.brokerType.mode == BlendFactor.OWN_LISTINGS && this.requestId == requestToken) {
            this.monsters = entries;
        }
        // A negative count signals that more listings exist beyond it: -30 becomes a count of 30,
        // shown as 30+.
        boolean moreAvailable = count < 0;
        if (moreAvailable) {
            count = -count;
        }
        int finalCount = count;
        ServiceRegistry.platformInfo.post(() -> this.buildMonsterTable(requestToken, finalCount, entries, page, moreAvailable, averages));
    }

    /**
     * Only ITEM slots are handled, and any other kind throws. An open SlotHolder is removed first,
     * so only one trade dialog is shown at a time.
     */
    public final void showTradeDialog(SlotData slot, Widget3 parent) {
        if (slot.kind == BlendFactor.ITEM) {
            SlotHolder existing = AddonUtils.findType(GameRoot.instance, SlotHolder.class);
            if (existing != null) {
                GameRoot.instance.removeChild(existing);
            }
            Widget3 gameRoot = GameRoot.instance;
            gameRoot.addChild(gameRoot.childCount(), new SlotHolder(this.session, slot, parent));
            return;
        }
        throw new RuntimeException();
    }

    public final void scheduleRefresh() {
        // The default wait is 250 ms.
        long delay = 250L;
        ScheduledTask task = this.refreshTask;
        if (task != null) {
            long deadline;
            synchronized (task) {
                deadline = task.scheduledAt;
            }
            // A pending task keeps its deadline. Typing at 100 ms into a 250 ms wait reschedules
            // with 150 ms left, so further input does not push the refresh later.
            if (deadline > 0L) {
                delay = this.refreshTask.getScheduledAt() - System.nanoTime() / 1000000L;
                this.refreshTask.cancel();
                this.refreshTask = null;
            }
        }
        // The loading view appears at once, before the delayed request.
        this.refreshTable();
        DelayedRefresh delayedRefresh = new DelayedRefresh(this);
        // delay is in milliseconds, and the scheduler takes seconds.
        this.refreshTask = TaskScheduler.instance().schedule(delayedRefresh, delay / 1000.0f);
    }

    public final void refreshData() {
        // A manual refresh supersedes any pending debounced one.
        if (this.refreshTask != null) {
            this.refreshTask.cancel();
            this.refreshTask = null;
        }
        BlendFactor mode = this.brokerType.mode;
        // The normalized query is matched against names. Matching definitions (top-level, baseId
        // below 1000) count for POKEMON and OWN_LISTINGS, and matching discardable, released items
        // count for ITEM and OWN_LISTINGS; all their ids go into one filter. An empty query sends
        // no name filter.
        String query = Decompressor.normalize(this.scroller.getText(), true);
        ShortArrayMessage nameFilter = null;
        if (!query.isEmpty()) {
            SparseShortSet ids = new SparseShortSet();
            if (this.brokerType.mode == BlendFactor.POKEMON || this.brokerType.mode == BlendFactor.OWN_LISTINGS) {
                for (Definition definition : Registry.getInstance().definitions.values()) {
                    if (definition.parent != null || definition.baseId >= 1000 || !Decompressor.matches(Decompressor.normalize(definition.getName(false), false), query)) continue;
                    ids.add(definition.baseId);
                }
            }
            if (this.brokerType.mode == BlendFactor.ITEM || this.brokerType.mode == BlendFactor.OWN_LISTINGS) {
                for (Item item : EntryRegistry2.INSTANCE.entries.values()) {
                    if (item.isDiscardable() && !item.unreleased && Decompressor.matches(Decompressor.normalize(Text.get(item.nameKey), false), query)) {
                        ids.add(item.id);
                    }
                }
            }
            nameFilter = new ShortArrayMessage(ids);
        }
        // A selected saved search takes precedence: its slot key in the inventory log is sent
        // instead of the filters. When findKeyOf returns -1, nothing is sent and requestId stays
        // unchanged.
        if (this.selectorList.list.itemCount > 0) {
            BindingEntry entry = (BindingEntry)((NamedValue)this.selectorList.getSelectedItem()).value;
            if (entry != null) {
                byte slot = PacketCodecs.findKeyOf(entry, GameGlobals.versionInfo.inventoryLog);
                if (slot == -1) {
                    return;
                }
                // Incremented before sending so the reply can be matched; (byte)(127 + 1) wraps to
                // -128.
                byte token = (byte)(this.requestId + 1);
                this.requestId = token;
                this.refreshTable();
                GameGlobals.versionInfo.connection.sendPacket(new OutboundPacket(slot, token, (SortKey)this.sortState.getSelectedItem(), nameFilter, this.requestPage));
                return;
            }
        }
        // Without a saved search, the name filter and this mode's batch selection form the filter
        // list.
        Bag filters = new Bag();
        if (nameFilter != null) {
            filters.add(nameFilter);
        }
        Bag selection = this.activeSelection();
        filters.addAll(selection.items, 0, selection.size);
        byte token = (byte)(this.requestId + 1);
        this.requestId = token;
        BagIterator iterator = filters.iterator();
        // If any command reports isEnabled, no request is sent, and an empty result goes straight
        // through loadMonsters with the new token.
        while (iterator.hasNext()) {
            if (((Command)iterator.next()).isEnabled()) {
                this.loadMonsters(token, 0, 0, new PlayerState[0], null);
                return;
            }
        }
        this.refreshTable();
        // For premultiplied item types, sorts other than id and random go to the server with the
        // category, level and name filters.
        if (mode == BlendFactor.ITEM && this.brokerType.premultiplied) {
            SortKey sortKey = (SortKey)this.sortState.getSelectedItem();
            if (sortKey != SortKey.ID_ASC && sortKey != SortKey.ID_DESC && sortKey != SortKey.RANDOM) {
                GameGlobals.versionInfo.connection.sendPacket(new EntryRecord(token, mode, (SortKey)this.sortState.getSelectedItem(), this.requestPage, new short[0], this.filterCategory, this.filterLevel, nameFilter));
                return;
            }
            // For id or random sort, the item ids in weatherIds are filtered, sorted and paged
            // here. A weatherTime below one epoch second is treated as not ready, and the refresh
            // is retried through scheduleRefresh.
            short[] itemIds = mode == BlendFactor.ITEM ? GameGlobals.versionInfo.weatherIds : new short[0];
            // Sorting by id, or shuffling, is done locally once the item list has arrived.
            if ((mode == BlendFactor.ITEM ? GameGlobals.versionInfo.weatherTime : Instant.now()).getEpochSecond() < 1L) {
                this.scheduleRefresh();
                return;
            }
            ArrayList<Item> items = new ArrayList<>(itemIds.length);
            for (int i = 0; i < itemIds.length; ++i) {
                short itemId = itemIds[i];
                if (nameFilter == null || nameFilter.values.contains(itemId)) {
                    Item item = EntryRegistry2.INSTANCE.getOrCreate(itemIds[i]);
                    if ((this.filterCategory == null || this.filterCategory == item.category) && (this.filterLevel < 0 || this.filterLevel == item.getSortKey())) {
                        items.add(item);
                    }
                }
            }
            Comparator<String> collator = CollatorFactory.forLocale(LocaleHolder.current());
            // Ordinals 4 and 5 sort by locale-collated name, ascending and reversed, and 6
            // shuffles; any other ordinal keeps the weatherIds order.
            switch (((SortKey)this.sortState.getSelectedItem()).ordinal()) {
                case 4: {
                    items.sort(Comparator.comparing(Item::getName, collator));
                    break;
                }
                case 5: {
                    items.sort(Comparator.comparing(Item::getName, collator).reversed());
                    break;
                }
                case 6: {
                    Collections.shuffle(items);
                    break;
                }
                default: {
                    break;
                }
            }
            // buildBrokerTable reads totalCount when the reply carries a negative count.
            this.totalCount = items.size();
            short[] pageIds = new short[0];
            // Ten items per page: 23 matching items on page 2 give offset 20 and ids 20 to 22. A
            // page past the end sends an empty id array.
            int offset = this.requestPage * 10;
            if (items.size() > offset) {
                List<Item> pageItems = items.subList(offset, Math.min(items.size() - offset, 10) + offset);
                short[] ids = new short[pageItems.size()];
                for (int k = 0; k < pageItems.size(); ++k) {
                    ids[k] = pageItems.get(k).id;
                }
                pageIds = ids;
            }
            // Only the page's ids are sent, since the filters were already applied here.
            GameGlobals.versionInfo.connection.sendPacket(new EntryRecord(token, mode, (SortKey)this.sortState.getSelectedItem(), this.requestPage, pageIds, null, (short)-1, null));
            return;
        }
        // Every other case sends the filter commands as one EntryBlock.
        Command[] commands = (Command[])filters.toArray(Command.class);
        GameGlobals.versionInfo.connection.sendPacket(new EntryBlock(token, mode, (SortKey)this.sortState.getSelectedItem(), this.requestPage, commands));
    }

    public final void loadBrokerSlots(byte requestToken, int count, SlotData[] slots) {
        // Posts buildBrokerTable, which performs the token check when it runs.
        ServiceRegistry.platformInfo.post(() -> this.buildBrokerTable(requestToken, count, slots));
    }
}
