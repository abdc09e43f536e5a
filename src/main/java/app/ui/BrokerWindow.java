/*
 * Builds and drives the broker window: one tab per Category2 value, each holding a BrokerPanel,
 * then a seller tab, then a history tab whose table populateTable fills. Because the constructor
 * adds tabs in that order, tab index i below panels.length maps to panels[i], and index
 * panels.length is the seller tab (the MarketScreen when selling, an info label otherwise). Tab
 * clicks, server responses and confirmed dialogs lead either to scheduleRefresh on a panel or to
 * packets sent over GameGlobals.versionInfo.connection. Static helpers build the listing rows and
 * price text that the dialogs and the history table show. Keys arrive in handleEvent, which steers
 * the tab bar while it is active and none of its children holds the focus.
 */
package app.ui;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

public final class BrokerWindow extends Window implements InputListener {
    /**
     * Holds the history table; buildContent sets it, and populateTable does nothing while it is
     * still null.
     */
    public TableView tableHolder;
    /**
     * Cell added to the root layout before the tab bar; onTabClicked replaces its content with an
     * empty widget.
     */
    public final Cell4 footerRight;
    /**
     * One panel per category, stored by Category2.getIndex() in the constructor and read back
     * through cat.index and the tab bar's selected index.
     */
    public final BrokerPanel[] panels;
    /**
     * The tab bar; inputField, grid and focusTarget are set to this same object, so all four names
     * refer to one widget.
     */
    public final BaseHandler topBar;
    /** MarketScreen's name for the tab bar: its focus hotkey activates and focuses it. */
    public final BaseHandler inputField;
    /** BrokerPanel's name for the tab pane (its touch layout pads by the tab bar's height). */
    public final BaseHandler grid;
    /** MenuKeyHandler's name for the tab bar: the activate key hands the focus back to it. */
    public final BaseHandler focusTarget;
    /** The close button, under the name the touch layout places it by (top right). */
    public final Button overlay = this.closeButton;
    /** Cleared on each touch layout (the code doesn't give what else sets or reads it). */
    public int pendingOffset;
    /**
     * Category whose tab onBrokerResponse refreshes for response groups 16 to 18; while null,
     * those responses refresh nothing.
     */
    public Category2 selectedCategory;
    /**
     * Built after the panels; onBrokerResponse re-enables its search panel on every response, and
     * a passed-in item is handed to it.
     */
    public final MarketScreen controller;
    /**
     * Decides what the seller tab holds, whether close sends a packet, and whether showNotice
     * offers a cancel dialog or only posts a message.
     */
    public boolean sellerMode;
    /**
     * Lets the non-touch layout center the window on its first layoutWindow only, so later layouts
     * keep the position the window has by then.
     */
    public boolean inited = false;
    /**
     * Cleared by removeChild when this widget is removed, so the field never keeps a widget that
     * has left the window.
     */
    public Widget3 activePopup;

    /**
     * Builds every panel first, then the MarketScreen, then the tabs; a non-null item selects the
     * seller tab and preselects that item.
     */
    public BrokerWindow(Card item, boolean sellerMode) {
        super(GameGlobals.isTouchOrMobile());
        this.sellerMode = sellerMode;
        // Touch and mobile builds get the "mobile-" prefixed style and, on the next line, an empty
        // title.
        this.setStyleName((GameGlobals.isTouchOrMobile() ? "mobile-" : "") + "broker-window");
        this.setTitle(GameGlobals.isTouchOrMobile() ? "" : Strings2.getString(8000));
        this.setLayer(1);
        this.setCloseAction(this::close);
        this.topBar = new BaseHandler();
        // The tab bar takes the keys as the window opens (onResize): Up and Down switch its tabs.
        this.topBar.focusable = true;
        this.inputField = this.topBar;
        this.grid = this.topBar;
        this.focusTarget = this.topBar;
        // Array length equals the number of Category2 values, so each category's index must lie
        // below that count.
        this.topBar.setScrollable(false);
        Category2[] categories = Category2.values();
        this.panels = new BrokerPanel[categories.length];

        for (Category2 cat : categories) {
            this.panels[cat.getIndex()] = new BrokerPanel(this, cat, sellerMode);
        }

        // Created only after the panels exist; refreshTab on the next line then schedules the
        // NORMAL panel's first load.
        this.controller = new MarketScreen(this);
        this.refreshTab(Category2.NORMAL);

        String label;
        // On touch builds spaces become line breaks so long labels wrap, e.g. "Two Words" becomes
        // "Two\nWords".
        for (Category2 cat : categories) {
            label = Strings2.getString(cat.getGlFormat());
            if (GameGlobals.isTouchOrMobile()) {
                label = label.replaceAll(" ", "\n");
            }

            // The lambda captures this loop's category, so each tab reports its own category to
            // onTabClicked.
            this.topBar.addItem(this.panels[cat.getIndex()], label).onSelect(() -> {
                this.onTabClicked(cat);
            });
        }

        label = Strings2.getString(8004);
        if (GameGlobals.isTouchOrMobile()) {
            label = label.replaceAll(" ", "\n");
        }

        if (sellerMode) {
            this.topBar.addItem(this.controller, label);
            // JUDGEMENT: the code picks no first tab; a broker opened to sell (the counter's
            // script, the terminal's menu) opens on its seller tab.
            this.topBar.setSelectedIndex(this.panels.length);
        } else {
            // Outside seller mode the seller tab holds only an info label, in a layout with the
            // label as its sole row.
            ActionButton container = new ActionButton();
            TextLabel msg = new TextLabel(Strings2.getString(8029));
            msg.setStyleName("label-info");
            container.add(container.createSequentialGroup().end().add(msg).end());
            container.setVertical(container.createSequentialGroup().end().withRow(msg).end());
            this.topBar.addItem(container, label);
        }

        label = Strings2.getString(8070);
        if (GameGlobals.isTouchOrMobile()) {
            label = label.replaceAll(" ", "\n");
        }

        // The history tab's content comes from buildContent, which also creates tableHolder;
        // selecting it calls openAuctionTab.
        this.topBar.addItem(this.buildContent(), label).onSelect(this::openAuctionTab);
        TableView layout = new TableView();
        this.footerRight = layout.root.add(new Widget3());
        this.footerRight.expandY();
        layout.root.add(this.topBar).expand();
        this.addChild(layout);
        // Registers the window with CursorUtil only after the whole tree of tabs and layout has
        // been attached.
        CursorUtil.register(this);
        if (item != null) {
            // Selects index panels.length whatever the mode; the item goes to the controller even
            // when the tab holds the info label.
            this.topBar.setSelectedIndex(this.panels.length);
            this.controller.setSelectedItem(item);
        }

        // Ends in the mode that was passed in
        this.sellerMode = sellerMode;
    }

    /**
     * Appends one row for entry: item entries get a sized icon and a "count x name" label between
     * two expanding spacers, and entries with a weapon get a card plus a labelled button. Any
     * other entry adds only an empty row, since the row is always closed at the end.
     */
    public static void buildRow(PlayerState entry, LayoutRoot container) {
        if (entry.context == BlendFactor.ITEM) {
            Item item = EntryRegistry2.INSTANCE.getOrCreate(entry.hp);
            Badge imgRetail = new Badge(-1, -1, 0);
            imgRetail.layout.setSprite(SpriteCache.INSTANCE.resolveSprite(item, false));
            LayoutCache layout = imgRetail.layout;
            // Fixes the icon frame at 24 by 24 pixels with one column and marks the size as
            // overridden; touch builds also double its scale.
            layout.frameWidth = 24;
            layout.frameHeight = 24;
            layout.sizeOverridden = true;
            layout.columnCount = 1;
            if (GameGlobals.isTouchOrMobile()) {
                imgRetail.layout.scale = 2.0F;
            }

            container.addCell(new Widget3(null, false)).expandX();
            Cell4 cell = container.addCell(imgRetail);
            cell.prefWidth = new Insets(32.0F);
            cell.padLeft = new Insets(GameGlobals.isTouchOrMobile() ? 10.0F : 5.0F);
            String name = Strings2.getString(item.nameKey);
            // Label text is the count then the name, e.g. speed 3 with name Potion gives "3x
            // Potion".
            container.addText(entry.speed + "x " + name, "label-lalign").fillY = 1.0F;
            container.addCell(new Widget3(null, false)).expandX();
        } else if (entry.weapon != null) {
            PokemonWidget card = new PokemonWidget();
            card.mode = TextureMode.ICON;
            card.clickable = false;
            card.bindPokemon(entry);
            if (GameGlobals.isTouchOrMobile()) {
                card.paddingY = 0;
                card.paddingX = 0;
                card.layout.offsetX = 0;
                card.layout.offsetY = -20;
                card.layout.scale = 2.0F;
                card.setStyleName("label");
            }

            Cell4 cell = container.addCell(card);
            cell.fill();
            if (GameGlobals.isTouchOrMobile()) {
                cell.prefHeight = new Insets(48.0F);
                cell.prefWidth = new Insets(130.0F);
            } else {
                cell.prefWidth = new Insets(70.0F);
                cell.prefHeight = new Insets(40.0F);
            }

            PokemonData poke = entry.weapon;
            byte form = poke.formNumber;
            short species = poke.species;
            // The species name key is species + 150000, so species 25 reads key 150025; the button
            // also shows the form number.
            container.addCell(new Button(Strings2.getString(59) + " " + form + " " + Strings2.getString(species + 150000))).expandX().fillX = 1.0F;
        }

        container.row();
    }

    /**
     * Gives up without a menu unless GameGlobals.checkVersion(1) holds; otherwise offers options
     * to copy the auction id and open its web page.
     */
    public static void showAuctionMenu(PlayerState entry, Widget3 anchor) {
        if (!GameGlobals.checkVersion(1)) {
            return;
        }
        ScrollableTransformer menu = new ScrollableTransformer();
        menu.addOption("Auction #" + entry.owner, () -> {
            copyAuctionId(entry);
        });
        menu.addOption("ACP", () -> {
            openAuctionWeb(entry);
        });
        MenuScreen3.openMenu(menu, anchor);
    }

    /**
     * Acts only when the tab bar's selected index equals this category's index; it then clears the
     * footer cell and resets the panel.
     */
    public final void onTabClicked(Category2 cat) {
        if (this.topBar.getSelectedIndex() == cat.index) {
            this.footerRight.setContent(new Widget3(null, false));
            this.panels[cat.index].resetAfterBatch();
            BrokerPanel panel = this.panels[cat.index];
            // Panels whose broker type is premultiplied also send the server a TimestampedRecord
            // with the type's mode and the client's weatherTime before refreshing.
            if (panel.brokerType.premultiplied) {
                GameClient client = GameGlobals.versionInfo;
                BlendFactor mode = panel.brokerType.mode;
                client.connection.sendPacket(new TimestampedRecord(mode, client.weatherTime));
            }

            panel.scheduleRefresh();
        }

    }

    /**
     * Rebuilds the history table from scratch: it clears it, applies cell defaults, adds four
     * header columns 250, 140, 100 and 100 wide, then adds either one row per listing or an empty
     * notice.
     */
    public final void populateTable(AuctionEntry[] listings) {
        TableView holder;
        if ((holder = this.tableHolder) == null) {
            return;
        }

        LayoutRoot table = holder.root;
        table.clear();
        table.getParent().alignment = 1;
        Cell4 defaults = table.defaults;
        defaults.center();
        defaults.top().left().fill().prefHeight = new Insets(36.0F);
        table.padTop(GameGlobals.isTouchOrMobile() ? 5.0F : 0.0F);
        table.padLeft(GameGlobals.isTouchOrMobile() ? 0.0F : 5.0F);
        table.padRight(GameGlobals.isTouchOrMobile() ? 5.0F : 0.0F);
        Widget3 header = new KeyedLabel(8071);
        header.setStyleName("header-column");
        Cell4 cell = table.addCell(header);
        cell.prefWidth = new Insets(250.0F);
        cell.left().fillY = 1.0F;
        cell = AssetFactory.createAsset(8072, "header-column", table);
        cell.prefWidth = new Insets(140.0F);
        cell.fillY = 1.0F;
        cell = AssetFactory.createAsset(8073, "header-column", table);
        cell.prefWidth = new Insets(100.0F);
        cell.fillY = 1.0F;
        cell = AssetFactory.createAsset(5837, "header-column", table);
        cell.prefWidth = new Insets(100.0F);
        cell.fillY = 1.0F;
        cell = table.row();
        cell.padBottom = ShapeFactory.create(cell, 3.0F);
        // Rows are drawn only if at least one listing has items; e.g. two listings that both have
        // zero items fall through to the empty notice.
        if (listings.length != 0 && !Arrays.stream(listings).noneMatch(BrokerWindow::hasListings)) {
            // One UTC calendar is shared across all rows, because addHistoryRows sets its time
            // again for each entry.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            Arrays.stream(listings).forEach((listing) -> {
                addHistoryRows(calendar, table, listing);
            });
            return;
        }

        // Nothing to list: show the empty notice instead
        TextLabel emptyLabel = new TextLabel();
        emptyLabel.setText(Strings2.getString(8069));
        emptyLabel.setStyleName("label-info");
        cell = table.addCell(emptyLabel);
        // Spans the four header columns so the notice runs the full table width.
        cell.colspan = 4;
        cell.fillY = 1.0F;
        table.row();
        // An expanding filler below the notice pushes it to the top of the table.
        cell = table.addCell(new Widget3(null, false));
        cell.colspan = 4;
        cell.expandY();
    }

    /**
     * In seller mode a packet goes to the server only when the HUD has neither a trade window nor
     * a notice dialog open; the info window is toggled off in every case.
     */
    public final void close() {
        HudScreen screen;
        if (this.sellerMode && (screen = HudScreen.instance).tradeWindow == null && screen.noticeDialog == null) {
            GameGlobals.versionInfo.connection.sendPacket(new NoOpRecordReader());
        }

        HudScreen.instance.toggleInfoWindow(null, false, false);
    }

    @Override
    public final void onDetach(Event ev) {
        // Takes the focus away from this window first, then activates whatever CursorUtil now
        // reports as focused, before the normal detach runs.
        CursorUtil.removeFocus(this, false);
        Widget3 focused;
        if ((focused = CursorUtil.currentFocus) != null) {
            focused.activate();
        }

        super.onDetach(ev);
    }

    public final void refreshTab(Category2 category) {
        // Only schedules the panel's refresh; the panel decides when the reload happens.
        this.panels[category.index].scheduleRefresh();
    }

    /**
     * Re-enables the search panel, then maps the response code to a group through
     * ResponseCodes.GROUPS: group 1 clears the market search, groups 16 to 18 refresh the selected
     * category and groups 19 to 21 refresh INVERTED.
     */
    public final void onBrokerResponse(BrokerResponse response) {
        this.controller.searchPanel.setEnabled(true);
        int group;
        if ((group = ResponseCodes.GROUPS[response.code]) != 1) {
            // Refresh the tab that the response affects
            switch (group) {
                case 16:
                case 17:
                case 18: {
                    Category2 category;
                    if ((category = this.selectedCategory) != null) {
                        this.refreshTab(category);
                    }
                    break;
                }
                case 19:
                case 20:
                case 21:
                    this.refreshTab(Category2.INVERTED);
                    break;
                default:
                    break;
            }
        } else {
            this.controller.onClearClick();
        }
    }

    public static void copyAuctionId(PlayerState entry) {
        // Concatenating with an empty string turns the owner id into its text form before it is
        // copied.
        ClipboardUtil.copyToClipboard(entry.owner + "");
        GameRoot.instance.show(-1, "Auction id copied to clipboard");
    }

    public static void openAuctionWeb(PlayerState entry) {
        // The page address is built by appending the entry's owner id to a fixed path.
        ServiceRegistry.displayManager.openUrl("https://manage.game.example/auctions/" + entry.owner);
    }

    /**
     * Adds one four-column row for entry: non-stackable offer lines, stackable offer lines, the
     * category label and the date.
     */
    public static void addHistoryRows(Calendar calendar, LayoutRoot b, AuctionEntry entry) {
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        ItemStack[] offerItems;
        // Entries with no items or a category without a name id produce no row at all.
        if ((offerItems = entry.items).length == 0) {
            return;
        }

        if (entry.info.nameId == 0) {
            return;
        }

        // Argument order matters: sb2 receives the stackable lines and sb1 the plain ones, so sb1
        // fills the first column.
        Arrays.stream(offerItems).forEach((offerItem) -> {
            appendPriceLine(sb2, sb1, offerItem);
        });
        if (sb1.length() == 0) {
            // An empty column shows "----" instead of a blank cell.
            sb1.append("----");
        }

        if (sb2.length() == 0) {
            sb2.append("----");
        }

        calendar.setTimeInMillis(entry.timestamp);
        // The calendar only carries the entry's millisecond timestamp into a Date for the default
        // date format.
        String date = DateFormat.getDateInstance().format(calendar.getTime());
        // Trimming drops the trailing newline that appendPriceLine leaves after the last line.
        Cell4 cell = b.addText(sb1.toString().trim(), "cell");
        cell.fillX = 1.0F;
        cell.minWidth = new Insets(250.0F);
        b.addText(sb2.toString().trim(), "cell").fillX = 1.0F;
        // The category label key is offset from 8074, so category code 0 uses key 8074 and 1 uses
        // 8075.
        AssetFactory.createAsset(entry.info.code + 8074, "cell", b).fillX = 1.0F;
        b.addText(date, "cell").fillX = 1.0F;
        cell = b.row();
        cell.padBottom = ShapeFactory.create(cell, 3.0F);
    }

    public static boolean hasListings(AuctionEntry entry) {
        // True when the entry has at least one item; populateTable uses it to decide between rows
        // and the empty notice.
        return entry.items.length > 0;
    }

    /**
     * Formats one offer line and appends it, plus a newline, to stackableLines or plainLines
     * according to o.stackable.
     */
    public static void appendPriceLine(StringBuilder stackableLines, StringBuilder plainLines, ItemStack o) {
        String line;
        Definition kind;
        if ((kind = o.secondaryItem) != null) {
            // With a secondary item the line is its name, followed by " + " and the primary item's
            // name when one exists.
            line = kind.getName(false);
            if (o.primaryItem != null) {
                line = NumberText.appendIntName(o.primaryItem.nameKey, Strings.concat(line, " + "));
            }
        } else if (o.primaryItem == null) {
            // With no item at all the line is only a money amount, e.g. quantity 500 gives "$500".
            line = "$" + o.quantity;
        } else {
            // With only a primary item the line is the quantity, "x " and the item's name, e.g.
            // "3x " and then the name.
            line = NumberText.appendIntName(o.primaryItem.nameKey, new StringBuilder().append(o.quantity).append("x "));
        }

        if (o.stackable) {
            stackableLines.append(line).append("\n");
        } else {
            plainLines.append(line).append("\n");
        }

    }

    /**
     * Outside seller mode this only posts a notification; in seller mode it shows the entry's row
     * and a prompt in a confirm dialog whose confirm cancels the listing.
     */
    public final void showNotice(PlayerState entry) {
        if (!this.sellerMode) {
            GameClient client = GameGlobals.versionInfo;
            String message = Strings2.getString(8029);
            client.showMessage(message, Channels.GAME_NOTIFICATIONS);
        } else {
            TableView table;
            LayoutRoot container = (table = new TableView(new LayoutRoot())).root;
            buildRow(entry, container);
            Cell4 cell = container.addKeyedLabel(8030);
            cell.padBottom = new Insets(10.0F);
            cell.padTop = new Insets(10.0F);
            // Colspan 4 matches the widest row buildRow can produce, so the prompt spans the
            // dialog table.
            cell.colspan = 4;
            cell.table.row();
            GameRoot.instance.showDialog(new ConfirmDialog5(table, () -> {
                onCancelConfirmed(entry);
            }, null, ConfirmStyle.DEFAULT));
        }

    }

    public static void onCancelConfirmed(PlayerState entry) {
        GameClient client = GameGlobals.versionInfo;
        CacheKey2 id = entry.owner;
        // Sends a CancelListingAction with the entry's owner id as the listing id.
        client.connection.sendPacket(new CancelListingAction(id));
    }

    public static void retryAction(PlayerState entry) {
        GameClient client = GameGlobals.versionInfo;
        CacheKey2 id = entry.owner;
        // Sends a ListingAction with the owner id and the value 1, the same packet that
        // retryListing sends.
        client.connection.sendPacket(new ListingAction(id, (short) 1));
    }

    /**
     * Records the category first so a later broker response refreshes its tab, then shows a
     * confirm dialog whose contents depend on the entry.
     */
    public final void showDetail(PlayerState entry, Category2 category) {
        this.selectedCategory = category;
        if (entry.context == BlendFactor.ITEM) {
            Window modal;
            // Removes any open ConfirmDialog first, so at most one such dialog stays in the root.
            if ((modal = AddonUtils.findType(GameRoot.instance, ConfirmDialog.class)) != null) {
                GameRoot.instance.removeChild(modal);
            }

            String name = Strings2.getString(EntryRegistry2.INSTANCE.getOrCreate(entry.hp).nameKey);
            // With a count below 2 a plain confirm shows quantity "1", the name and the price as
            // "$" plus the formatted score; otherwise a quantity dialog starts from entry.speed.
            if (entry.speed < 2) {
                String message = Strings2.format(8039, new String[]{"1", name, NumberText.appendFormatted(NumberFormat.getInstance(), entry.score, new StringBuilder("$"))});
                modal = new ConfirmDialog5(message, () -> {
                    retryListing(entry);
                }, this.defaultStyle());
            } else {
                modal = new ConfirmDialog(Strings2.formatSingle(8031, name), entry.speed, new PrizePurchaseListener(name, entry), this.defaultStyle());
            }

            GameRoot hud = GameRoot.instance;
            // The dialog is placed at the index given by the root's current popup count.
            hud.addLayer(hud.popupCount(), modal);
        } else {
            TableView table;
            LayoutRoot b = (table = new TableView(new LayoutRoot())).root;
            buildRow(entry, b);
            if (entry.context == BlendFactor.POKEMON) {
                PokemonData pokemon;
                if ((pokemon = entry.weapon) == null) {
                    // A POKEMON entry must carry a weapon; without one no dialog is built and the
                    // call throws.
                    throw new IllegalArgumentException();
                }

                byte form = pokemon.formNumber;
                short species = pokemon.species;
                // Picks one of three notes: flag H without flag C gives the first, a form above
                // the level cap for the current map level gives the second, e.g. form 60 against
                // cap 50, and anything else gives the plain prompt.
                if (pokemon.isFlagH() && !entry.weapon.isFlagC()) {
                    Cell4 cell = b.addLabel(Strings2.formatSingle(8057, Strings2.getString(species + 150000)));
                    cell.colspan = 4;
                    cell.padTop = new Insets(10.0F);
                    cell.padBottom = new Insets(15.0F);
                } else if (form > GameGlobals.versionInfo.cooldowns.getLevelCap(GameGlobals.gameWorld.mapLevel)) {
                    String name = Strings2.getString(species + 150000);
                    String[] args = new String[]{name, Integer.toString(form)};
                    Cell4 cell = b.addLabel(Strings2.format(8038, args));
                    cell.colspan = 4;
                    cell.padTop = new Insets(10.0F);
                    cell.padBottom = new Insets(15.0F);
                } else {
                    Cell4 cell;
                    (cell = b.addKeyedLabel(8032)).colspan = 4;
                    cell.padTop = new Insets(10.0F);
                    cell.padBottom = new Insets(10.0F);
                }
            }

            GameRoot.instance.showDialog(new ConfirmDialog5(table, () -> {
                retryAction(entry);
            }, this.defaultStyle(), ConfirmStyle.DEFAULT));
        }

    }

    @Override
    public final void layoutWindow() {
        // On touch builds the window fills its parent, the tab header is right-aligned once
        // attached to a root and the close button goes to the top right; on desktop it is only
        // centered once.
        super.layoutWindow();
        if (GameGlobals.isTouchOrMobile()) {
            this.setPosition(0, 0);
            this.setSize(this.parent.width, this.parent.height);
            this.topBar.header.update();
            Widget3 header = this.topBar.header;
            Align align = Align.RIGHT;
            if (header.getRoot() != null) {
                header.setPosition(align.computeX(header.parent.width, header.width), align.computeY(header.parent.height, header.height));
            }
            this.overlay.update();
            this.overlay.alignTo(Align.TOPRIGHT, 0, 0);
            this.pendingOffset = 0;
        } else if (!this.inited) {
            this.inited = true;
            this.alignTo(Align.CENTER);
        }

    }

    @Override
    public final void onResize() {
        // Runs the parent's resize first, so the focus request below comes after it.
        super.onResize();
        CursorUtil.requestFocus(this.topBar);
    }

    /** The window given the keys (the HUD focuses it once it shows) hands them on to its tab bar, as onResize does. */
    @Override
    public final void onFocusGained() {
        CursorUtil.requestFocus(this.topBar);
    }

    @Override
    public final boolean handleEvent(Event2 ev) {
        if (InputUtil.isKeyEvent(ev.type) && ev.isPressed()) {
            if (GameRoot.isCovered(this)) {
                return super.handleEvent(ev);
            }

            int key = ev.keyCode;
            // Tab keys apply only while the tab bar is active and no child holds its focus; checks
            // run Up, Down, Escape, then Enter, and a key matching none falls through.
            if (this.topBar.isActive() && this.topBar.focusChild == null) {
                Suit k;
                Widget3 focused;
                if (!(((k = Suit.UP) != null && k.matches(key)) || ((k = Suit.ALT_UP) != null && k.matches(key)))) {
                    if (!((k = Suit.DOWN) != null && k.matches(key) || (k = Suit.ALT_DOWN) != null && k.matches(key))) {
                        if ((k = Suit.ESCAPE) != null && k.matches(key)) {
                            this.close();
                            return true;
                        }

                        if ((k = Suit.ENTER) != null && k.matches(key)) {
                            // Enter on a category tab clamps that panel's scroll to 0,0; on the
                            // seller tab it moves the controller's focus forward; on later tabs it
                            // does nothing but is still consumed.
                            if (this.topBar.getSelectedIndex() >= this.panels.length) {
                                if (this.topBar.getSelectedIndex() == this.panels.length) {
                                    this.controller.moveFocus(1, false);
                                }
                            } else {
                                this.panels[this.topBar.getSelectedIndex()].clampScroll(0, 0);
                            }

                            return true;
                        }
                    } else {
                        // Moves one tab forward and activates the newly focused child, if any, so
                        // the keys follow the selection.
                        this.topBar.moveSelection(1);
                        if ((focused = this.topBar.focusChild) != null) {
                            focused.activate();
                        }

                        return true;
                    }
                } else {
                    this.topBar.moveSelection(-1);
                    if ((focused = this.topBar.focusChild) != null) {
                        focused.activate();
                    }

                    return true;
                }
            }

            Widget3 scroller;
            // A press with key code 34 and event type 4 activates the selected panel's scroller
            // when it has one, and the key is consumed.
            if (ev.keyCode == 34 && ev.type == 4 && (scroller = this.panels[this.topBar.getSelectedIndex()].scroller) != null) {
                scroller.activate();
                return true;
            }
        }

        return super.handleEvent(ev);
    }

    @Override
    public final boolean removeChild(Widget3 gamePort) {
        // Drops the popup reference when that widget leaves, then lets the parent remove it.
        if (gamePort == this.activePopup) {
            this.activePopup = null;
        }

        return super.removeChild(gamePort);
    }

    @Override
    public final void onAttached(Event ev) {
        super.onAttached(ev);
        // Gives the focus to the tab bar only if the window is active and nothing inside it holds
        // the focus already.
        if (this.isActive() && this.focusChild == null) {
            CursorUtil.requestFocus(this.topBar);
        }

    }

    public final void setSelectedCategory(Category2 category) {
        this.selectedCategory = category;
    }

    public final void openAuctionTab() {
        // Sends OpenTabAction only if the tab bar's selected index is 5 when the selection
        // callback runs.
        if (this.topBar.getSelectedIndex() == 5) {
            GameClient client = GameGlobals.versionInfo;
            client.connection.sendPacket(new OpenTabAction());
        }

    }

    public static void retryListing(PlayerState entry) {
        GameClient client = GameGlobals.versionInfo;
        CacheKey2 id = entry.owner;
        // Confirm action for single items in showDetail; it sends the owner id with the value 1 in
        // a ListingAction.
        client.connection.sendPacket(new ListingAction(id, (short) 1));
    }

    /**
     * Creates tableHolder, wraps it in a scroller and lays that out with gaps: on desktop a 38 gap
     * above; on touch 61 above, 61 below and 285 beside it.
     */
    public final ActionButton buildContent() {
        ActionButton root = new ActionButton();
        this.tableHolder = new TableView(new LayoutRoot());
        this.tableHolder.setStyleName("/broker-table");
        if (!GameGlobals.isTouchOrMobile()) {
            // On desktop every table cell gets a left padding of 2 through the table defaults.
            this.tableHolder.root.defaults.padLeft = ShapeFactory.create(this.tableHolder.root.defaults, 2.0F);
        }

        int topGap = 38;
        int bottomGap = 0;
        int sideGap = 0;
        if (GameGlobals.isTouchOrMobile()) {
            topGap = 61;
            bottomGap = 61;
            sideGap = 285;
        }

        Scroller scroller;
        (scroller = new Scroller(this.tableHolder)).setScrollMode(2);
        root.add(new ParallelGroup(root));
        root.setVertical(new VerticalGroup(root));
        // The horizontal layout puts the side gap after the scroller, and the vertical layout
        // places the scroller between the top and bottom gaps.
        root.topRow.add(root.createSequentialGroup(scroller).gap(sideGap));
        root.bottomRow.add((new VerticalGroup(root)).gap(topGap).withRow(scroller).gap(bottomGap));
        return root;
    }
}
