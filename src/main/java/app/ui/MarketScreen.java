package app.ui;

import com.badlogic.gdx.math.MathUtils;
import java.text.NumberFormat;

/**
 * Broker screen for offering a card or an item stack at a chosen price.
 *
 * <p>The left table holds the selected item slot, the card grid, the price input and the
 * fee and total readouts. The right panel shows the current market prices and the listed
 * stacks of the selected item.</p>
 */
public final class MarketScreen extends Container {

    /**
     * Owning broker window; used to report failed trades and to reach its input field for the
     * focus hotkey.
     */
    public final BrokerWindow broker;

    // --- INPUT COMPONENTS ---
    public final MarketSlot selection;          // Item stack to offer
    public final ItemGrid itemGrid;        // Cards that can be offered
    public final ValueAdjuster2 stackTable;              // Price input
    /**
     * Replaced on every refreshPrices call, so it is not final; the adjuster's source is swapped
     * along with it.
     */
    public SteppedIntRange orderModel;     // Range model of the price input

    // --- TRANSACTION STATS ---
    public final NumberField totalLabel;
    public final NumberField warningLabel;
    public final Button actionButton;
    /**
     * The same button under the name BrokerWindow enables it by when the broker answers
     * (onTradeClick disables it while the request is out).
     */
    public final Button searchPanel;

    // --- MARKET PANEL ---
    public final TableView tradePanel;
    public final Command2 priceBox;                  // Lowest current price
    public final Command2[] priceBoxes = new Command2[3];     // Reference prices compared to the lowest price
    public final Scroller stackList;           // Listed stacks
    public final TextLabel stackHeader;                 // Total listed quantity

    /**
     * Minimum price for the current selection, set by refreshPrices; onTradeClick rejects any
     * lower price.
     */
    public int lastValue = 0;
    /**
     * Null until data for the selected item arrives; onSellAll resets it so a stale average never
     * drives the low-price confirmation.
     */
    public SlotData market; // Last received market data

    /**
     * Builds the input table and the market panel.
     */
    public MarketScreen(BrokerWindow broker) {
        this.broker = broker;
        // The input table keeps the width its cells ask for: the market panel beside it asks for
        // its parent's whole width (fillParent) and gives up what the table needs.
        TableView p = new TableView() {
            @Override
            public int getMinWidth() {
                return getPrefWidth();
            }
        };
        p.setStyleClass("/broker-table");
        LayoutRoot tp0 = p.root;
        tp0.setPadding(5.0F);
        tp0.getDefaults().center().fillX().expand().height(GameGlobals.isMobile() ? 96.0F : 48.0F).expandX(1);
        tp0.column(0).width(160.0F);
        tp0.invalidate();
        tp0.padLeft(GameGlobals.isMobile() ? 40.0F : 10.0F);

        MarketSlot slot = new MarketSlot();
        selection = slot;
        slot.setOnClick(this::onSellAll);
        slot.setOnSecondaryClick(this::openItemInfo);
        tp0.addHeader(8005, "header-column");
        tp0.add(slot);
        tp0.row();

        ItemGrid grid = new ItemGrid();
        itemGrid = grid;
        grid.setSelectable(true);
        grid.rebuild();
        grid.setOnClick(this::onInventoryChanged);
        grid.setOnMenu(this::openFilterDialog);
        if (GameGlobals.isMobile()) {
            grid.setSlotSize(100, 120);
            grid.getLayout().setOffset(14, 30);
        }
        tp0.addHeader(0, "header-column").height(GameGlobals.isMobile() ? 120.0F : 48.0F);
        tp0.add(grid);
        tp0.row();

        // Placeholder range; refreshPrices below replaces it with bounds that fit the selection.
        orderModel = new SteppedIntRange(0, Integer.MAX_VALUE, 0, 0);
        ValueAdjuster2 adjuster = new ValueAdjuster2(orderModel);
        stackTable = adjuster;
        adjuster.showControls();
        tp0.addHeader(8006, "header-column");
        tp0.add(adjuster).width(180.0F);
        tp0.row();

        NumberField total = new NumberField();
        totalLabel = total;
        total.setEnabled(false);
        Text.resolve(8007);
        tp0.addHeader(8007, "header-column");
        tp0.add(total);
        tp0.row();

        NumberField warning = new NumberField();
        warningLabel = warning;
        warning.setEnabled(false);
        Text.resolve(8047);
        tp0.addHeader(8047, "header-column");
        tp0.add(warning);
        tp0.row();

        Button tradeButton = new Button(Text.resolve(8009));
        actionButton = tradeButton;
        searchPanel = tradeButton;
        tradeButton.setAlignment(Align.CENTER);
        tradeButton.setStyleClass("cell-button");
        tradeButton.setOnClick(this::onTradeClick);
        Button clearButton = new Button(Text.resolve(8008));
        clearButton.setAlignment(Align.CENTER);
        clearButton.setStyleClass("cell-button");
        clearButton.setOnClick(this::onClearClick);
        TableView buttons = new TableView();
        buttons.root.defaults.width(100.0F).height(36.0F);
        buttons.root.add(clearButton).alignRight().center();
        buttons.root.add(tradeButton).fill();
        tp0.add(buttons).expand().colspan(2);
        tp0.row();
        // Must run after the adjuster, fee readouts and button exist, since it reads and updates
        // all of them.
        refreshPrices();

        TableView panel = new TableView();
        tradePanel = panel;
        panel.setStyleClass("/broker-table");
        panel.setFitBoth();
        // Hidden until showMarketData receives data for the selected item stack.
        panel.setVisible(false);
        LayoutRoot panelRoot = panel.root;
        panelRoot.setPadding(8.0F);
        panelRoot.getDefaults().center().fillX().expand().height(GameGlobals.isMobile() ? 96.0F : 48.0F).expandX(1);
        if (GameGlobals.isMobile()) {
            panelRoot.padTop(140.0F);
        }

        TableView summary = new TableView();
        summary.root.defaults.height(50.0F).space(8.0F);
        summary.setStyleClass("/broker-table");
        LayoutRoot summaryRoot = summary.root;
        Command2 lowestPrice = new Command2(Text.resolve(8052), "");
        priceBox = lowestPrice;
        lowestPrice.setStyleClass("box-double-positive");
        summaryRoot.add(lowestPrice).growX();
        for (int i = 0; i < 3; i++) {
            // Reference box i takes its caption from text key 8250 + i, so the three boxes use
            // 8250 to 8252.
            priceBoxes[i] = new Command2(Text.resolve(i + 8250), "");
            priceBoxes[i].setValueAlign(1);
            priceBoxes[i].setStyleClass("box-double");
            summaryRoot.add(priceBoxes[i]).growX();
        }
        panelRoot.add(summary).colspan(2).growX().row();

        TextLabel sectionHeader = new TextLabel(Text.resolve(8254));
        sectionHeader.setStyleClass("market-section-header");
        panelRoot.add(sectionHeader).growX();
        TextLabel supply = new TextLabel();
        stackHeader = supply;
        supply.setStyleClass("label-muted");
        panelRoot.add(supply).fill().row();

        // Configured here but never attached to the panel
        LayoutRoot listRoot = new TableView().root;
        listRoot.setPadding(2.0F);
        listRoot.invalidate();
        listRoot.getDefaults().fillX().center();
        listRoot.column(0).width(150.0F).expandX(1);
        listRoot.column(1).width(80.0F).alignRight().center();

        Scroller scroller = new Scroller();
        stackList = scroller;
        scroller.setScrollMode(2);
        panelRoot.add(scroller).grow().colspan(2).row();
        panelRoot.invalidate();
        if (GameGlobals.isMobile()) {
            panelRoot.padLeft(40.0F);
            panelRoot.padRight(60.0F);
        } else {
            panelRoot.padLeft(10.0F);
        }

        // The input table and the market panel side by side: the code builds both and hands them on
        // to nothing else, and the show animation below fades them in here.
        setHorizontalGroup(factory().addWidgets(p, tradePanel));
        setVerticalGroup(root().addWidgets(p, tradePanel));
        // Both the input table and the market panel fade together on show and hide.
        setShowAnimation(getShowAnimation().append(new Animation[] {fadeIn(new Widget3[] {p, tradePanel})}));
        setHideAnimation(getHideAnimation().withDuration(30).append(new Animation[] {fadeOut(new Widget3[] {p, tradePanel})}));
    }

    /**
     * Sends the listing request (kind, key, price, count).
     */
    public static void submitTrade(BlendFactor z, CacheKey2 k, int i, short s) {
        GameGlobals.versionInfo.connection.sendPacket(new StatePacket3(z, k, i, s));
    }

    /**
     * Sends the listing request after a confirmation.
     */
    public static void submitTradeDeferred(BlendFactor z, CacheKey2 k, int i, short s) {
        GameGlobals.versionInfo.connection.sendPacket(new StatePacket3(z, k, i, s));
    }

    /** Validates the entered price and sends the trade, asking for confirmation where needed. */
    public final void onTradeClick() {
        // Disabled first so a double click cannot post twice; paths that open a dialog enable it
        // again.
        actionButton.setEnabled(false);

        int i = stackTable.value;

        // Rejects prices below the minimum
        if (i < lastValue) {
            GameGlobals.versionInfo.showMessage(Text.format(5895, NumberFormat.getInstance().format(lastValue)), Channels.GAME_NOTIFICATIONS);
            broker.onBrokerResponse(BrokerResponse.FAILED);
            return;
        }

        Card npc = itemGrid.selected;
        BlendFactor we0;
        CacheKey2 k;
        short s;

        if (npc != null) {
            we0 = BlendFactor.POKEMON;
            k = npc.key;
            s = 1;
        } else if (selection.stack.isActive() && selection.count > 0) {
            we0 = BlendFactor.ITEM;
            k = selection.stack;
            s = selection.count;
        } else {
            broker.onBrokerResponse(BrokerResponse.FAILED);
            return;
        }

        // Asks for confirmation when a card is offered below its tier's price threshold
        if (npc != null) {
            int i1 = 0;
            int i2 = 0;
            // The top tier is checked before the high tier, so a top-tier card uses the 7,500,000
            // threshold.
            if (npc.owner.isTopTier() && i < 7500000) { i1 = 1; i2 = 5062; }
            else if (npc.owner.isHighTier() && i < 600000) { i1 = 1; i2 = 5019; }
            if (i1 != 0) {
                // The message embeds the tier text with the card name and the price, for example
                // "$500,000".
                ConfirmDialog5 lh = new ConfirmDialog5(Text.formatAll(8044, new String[] {Text.format(i2, npc.getDisplayName()), "$" + NumberFormat.getInstance().format(i)}), () -> submitTradeDeferred(we0, k, i, s), null);
                lh.modal = true;
                GameRoot.INSTANCE.showDialog(lh);
                actionButton.setEnabled(true);
                return;
            }
        }

        if (we0 == BlendFactor.ITEM && market != null) {
            int i1 = market.average;

            // Asks for confirmation when the price is far below the market average
            if (i1 > 0 && (float) i < i1 * 0.45f) {
                Item gc = EntryRegistry2.INSTANCE.getOrCreate(selection.itemId);
                ConfirmDialog5 lh = new ConfirmDialog5(Text.formatAll(5907, new String[] {NumberFormat.getInstance().format(selection.count),
                        Text.resolve(gc.nameKey), "$" + NumberFormat.getInstance().format(i)}),
                        () -> submitTrade(we0, k, i, s), null);
                lh.modal = true;
                // The dialog's confirm button waits out a countdown of 1000 ms.
                GameRoot.INSTANCE.showDialog(lh.startCountdown(1000));
                actionButton.setEnabled(true);
                return;
            }
        }

        GameGlobals.versionInfo.connection.sendPacket(new StatePacket3(we0, k, i, s));
    }

    /** Resets the price and clears the selected card and item stack. */
    public final void onClearClick() {
        stackTable.setValue(0);
        orderModel.value = 0;
        // Resets the model after the adjuster is zeroed, before refreshPrices builds a new model.
        orderModel.setCount(orderModel.min);
        itemGrid.setSelectedItem(null);
        selection.setStack(null);
        refreshPrices();
    }

    /** Recomputes the price range, the minimum price, the fee and the total. */
    public final void refreshPrices() {
        // Defaults with nothing selected: quantity 1, minimum 1, ceiling 2,000,000,000 and mode 0.
        short s = 1;
        int i = 1;
        int i1 = 2000000000;
        int i2 = 0;

        if (selection.itemId > 0) {
            if (selection.count > 0) {
                s = selection.count;
            }

            Item gc = EntryRegistry2.INSTANCE.getOrCreate(selection.itemId);

            // Stackable items get a lower price ceiling
            if (gc.stackSize > 1) {
                // Stackable items capped at 250,000,000 outside the default region and 50,000,000
                // inside it.
                i1 = gc.region != RegionKind.DEFAULT ? 250000000 : 50000000;
            }

            // Items with a fixed price are capped close to their base price
            if (gc.hasFixedPrice) {
                // Example: base price 1,000 gives a ceiling of 1,105. If the fee on that stays
                // below the minimum fee, the ceiling becomes 1,050 plus the minimum fee instead.
                i1 = Math.round(gc.basePrice * 1.105f);
                if ((int) (i1 * Config2.feeRate) < Config2.minimumFee) {
                    i1 = Math.round(gc.basePrice * 1.05f + Config2.minimumFee);
                }
            }

            i2 = 3;
            i = Config2.minimumFee;
        }

        Card npc = itemGrid.selected;
        if (npc != null) {
            // A selected card overrides the item minimum with a card or high-tier card fee.
            i = npc.owner.isHighTier() ? Config2.minimumHighTierFee : Config2.minimumCardFee;
        }

        orderModel = new SteppedIntRange(0, i1, stackTable.value, i2);
        stackTable.setSource(orderModel);
        // Re-applies the kept value so it is clamped to the new range.
        stackTable.setValue(stackTable.value);
        lastValue = i;
        // Price changes call back into this method, so the fee and total readouts follow each
        // edit.
        orderModel.setOnChange(this::refreshPrices);

        int i3 = stackTable.value;
        int i4 = (int) (i3 * Config2.feeRate);

        // The card minimum applies only when a card is selected; otherwise the general minimum fee
        // applies. The maximum cap is applied after either.
        if (i4 < Config2.minimumCardFee && itemGrid.selected != null) {
            i4 = Config2.minimumCardFee;
        } else if (i4 < Config2.minimumFee) {
            i4 = Config2.minimumFee;
        }

        if (i4 > Config2.maximumFee) {
            i4 = Config2.maximumFee;
        }

        // The per-unit fee is multiplied by the stack count. Example: fee 50 × count 20 shows
        // $1,000.
        int i5 = i4 * s;
        // Computed as long so a large price times a large count cannot overflow int before the
        // limit check.
        long l = (long) s * i3;

        totalLabel.setDisplayText("$" + NumberFormat.getInstance().format(i5));

        // Totals above the allowed maximum disable the trade
        if (l > 2_000_000_000L) {
            String s2 = Text.format(8048, NumberFormat.getInstance().format(2_000_000_000L));
            actionButton.setTooltip(s2);
            actionButton.setEnabled(false);
            actionButton.tooltipDelay = 0;
            warningLabel.setTooltip(s2);
            warningLabel.tooltipDelay = 0;
            warningLabel.setDisplayText("(!!) $" + NumberFormat.getInstance().format(l));
        } else {
            actionButton.setTooltip(null);
            warningLabel.setDisplayText("$" + NumberFormat.getInstance().format(l));
            warningLabel.setTooltip(null);

            // Only enabled for a positive total, and for a stack only once its market data is in;
            // otherwise the button is left as it was.
            if (l > 0 && (selection.itemId <= 0 || market != null)) {
                actionButton.setEnabled(true);
            }
        }
    }

    /** Selects a card in the grid and focuses it. */
    public final void setSelectedItem(Card t) {
        itemGrid.setSelectedItem(t);
        FocusManager2.requestFocus(itemGrid);
    }

    /** Shows received market data for the selected item stack. */
    public final void showMarketData(SlotData bK0) {
        // Ignores data for other kinds or other items
        if (bK0.kind != BlendFactor.ITEM
                || bK0.itemId != selection.itemId) {
            return;
        }

        market = bK0;
        // Re-enables trading, which onSellAll disabled while waiting for this data; refreshPrices
        // turns it off again when the total is over the limit.
        actionButton.setEnabled(true);
        refreshPrices();

        priceBox.setValueText(bK0.items.length < 1 ? "???" : "$" + NumberFormat.getInstance().format(bK0.getLowestPrice()));

        for (int i = 0; i < priceBoxes.length; i++) {
            // Missing reference prices count as 0
            int i1 = i >= 0 && i < bK0.tiers.length ? bK0.tiers[i] : 0;

            if (i1 <= 0 || bK0.items.length < 1) {
                priceBoxes[i].setValueText("--");

                if (!"box-double".equals(priceBoxes[i].styleName)) {
                    priceBoxes[i].setStyleClass("box-double");
                    priceBoxes[i].applyStyle();
                }

                continue;
            }

            // Ratio of lowest to reference price. Example: lowest 80 against reference 100 gives
            // 0.8, shown as "▼ 20%".
            float f = (float) bK0.getLowestPrice() / i1;

            priceBoxes[i].text = "$" + NumberFormat.getInstance().format(i1);
            priceBoxes[i].refresh();

            // Colors the box by how the lowest price compares to the reference price
            if (MathUtils.isEqual(f, 1.0f)) {
                priceBoxes[i].setValueText("0%");
                if (!"box-double".equals(priceBoxes[i].styleName)) {
                    priceBoxes[i].setStyleClass("box-double");
                    priceBoxes[i].applyStyle();
                }
            } else if (f < 1.0f) {
                priceBoxes[i].setValueText("\u25BC " + BrokerPanel.percentFormat.format(100.0f * (1.0f - f)) + "%");

                if (!"box-double-danger".equals(priceBoxes[i].styleName)) {
                    priceBoxes[i].setStyleClass("box-double-danger");
                    priceBoxes[i].applyStyle();
                }
            } else {
                priceBoxes[i].setValueText("\u25B2 " + BrokerPanel.percentFormat.format(100.0f * (f - 1.0f)) + "%");

                if (!"box-double-positive".equals(priceBoxes[i].styleName)) {
                    priceBoxes[i].setStyleClass("box-double-positive");
                    priceBoxes[i].applyStyle();
                }
            }
        }

        TableView p = new TableView(new LayoutRoot());
        p.setStyleClass("/broker-table");

        LayoutRoot tp0 = p.root;
        LayoutRoot uo = tp0;

        tp0.invalidate();
        tp0.defaults.fillX().center();
        Cell4 firstColumn = tp0.column(0);
        firstColumn.prefWidth = new Insets(150.0F);
        firstColumn.expandX(GameGlobals.isMobile() ? 3 : 1);
        uo.column(1).prefWidth = new Insets(80.0F);

        // Largest and total listed quantity
        int i = 1;
        int i1 = 0;

        for (BitFlags2 bt : bK0.items) {
            i = Math.max(i, bt.quantity);
            i1 += bt.quantity;
        }

        stackHeader.setText(Text.format(8253, i1 + ""));

        for (BitFlags2 bt : bK0.items) {
            Button iz = new Button("$" + NumberFormat.getInstance().format(bt.price));
            iz.setStyleClass("market-stack-button");
            // Clicking a stack copies its price into the price input.
            iz.setOnClick(() -> selectStack(bt));

            Condition oo = new Condition();
            // Each bar is scaled to the largest listed quantity, so that stack shows full.
            oo.setProgress(bt.quantity / (float) i);
            oo.setStyleClass("market-stack-progressbar");

            String s = NumberFormat.getInstance().format(bt.quantity);
            TextLabel i2 = new TextLabel(null, 0);
            i2.setText(s);
            i2.setStyleClass("market-stack-right");

            uo.add(iz).growX();
            Cell4 progressCell = uo.add(oo).growX();
            progressCell.fillX = 1.0F;
            progressCell.center();
            Cell4 countCell = uo.add(i2);
            countCell.fillX = 1.0F;
            countCell.fill().table.row();
        }

        // The whole stack table is rebuilt on each update and replaces the previous one.
        stackList.setContent(p);
        tradePanel.setVisible(true);
    }

    /** Handles the key bindings for switching tabs and focusing the input field. */
    @Override
    public final boolean handleEvent(Event2 com) {
        if (InputUtil.isKeyEvent(com.type) && com.isPressed()) {
            // Each action has an optional primary and alternate binding; null bindings are
            // skipped.
            if (Suit.nextTab != null && Suit.nextTab.matches(com.keyCode)) {
                moveFocus(1, true);
                return true;

            } else if (Suit.nextTabAlt != null && Suit.nextTabAlt.matches(com.keyCode)) {
                moveFocus(1, true);
                return true;

            } else if (Suit.previousTab != null && Suit.previousTab.matches(com.keyCode)) {
                moveFocus(-1, true);
                return true;

            } else if (Suit.previousTabAlt != null && Suit.previousTabAlt.matches(com.keyCode)) {
                moveFocus(-1, true);
                return true;

            } else if (Suit.focusInput != null && Suit.focusInput.matches(com.keyCode)) {
                broker.inputField.activate();
                FocusManager2.requestFocus(broker.inputField);
                return true;
            }
        }

        return super.handleEvent(com);
    }

    public final void selectStack(BitFlags2 bt) {
        stackTable.setValue(bt.price);
    }

    // --- MENUS AND CALLBACKS ---

    /** Opens the context menu of the card grid. */
    public final void openFilterDialog() {
        ActionDispatcher.openMenu(ItemMenus.gridMenu(itemGrid, GameGlobals.versionInfo.primarySlot), itemGrid);
    }

    /** Clears the item stack when a card gets selected. */
    public final void onInventoryChanged() {
        // A card and an item stack are exclusive: picking a card drops the stack and hides its
        // market panel.
        if (itemGrid.selected != null) {
            selection.setStack(null);
            tradePanel.setVisible(false);
        }

        refreshPrices();
    }

    public final void openItemInfo() {
        ActionDispatcher.openMenu(ItemMenus.buildFiltered(selection, ItemMenus.defaultMode, selection.itemId > 0), selection);
    }

    /** Clears the card when an item stack gets selected and requests its market data. */
    public final void onSellAll() {
        // Picking a stack drops any card before the prices are recomputed.
        if (selection.itemId > 0) {
            itemGrid.setSelectedItem(null);
        }

        refreshPrices();
        short oQ0;

        if ((oQ0 = selection.itemId) > 0) {
            market = null;
            GameGlobals.versionInfo.connection.sendPacket(new EntryWriter(BlendFactor.ITEM, oQ0));
            // Trading stays off until showMarketData handles the reply for this item.
            actionButton.setEnabled(false);
        } else {
            tradePanel.setVisible(false);
        }
    }
}
