/*
 * Builds and drives a two-column trade window. The first column lets the local player set money,
 * tap party slots and choose offer items. The second column mirrors the partner's side, and its
 * party slots cannot be dragged. All shown data comes from the shared SoundChannel, whose ready,
 * confirmed, money, items and parties arrays are indexed by side through localSide and
 * remoteSide(). User actions send packets and set local flags, then refreshSlots redraws both
 * columns. onUpdate also refreshes when a party reports a change or the active flag is raised.
 * Once both sides are ready the confirm buttons appear, and confirming opens the summary popup
 * from showConfirmDialog.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class TradeScreen extends Window {
    /**
     * Played on the partner status label when the window opens. refreshSlots calls
     * fadeTo(dimColor, 300) on that label once the remote side is ready.
     */
    public static final Color3 highlightColor;
    public static final Color3 dimColor;

    /**
     * Shared trade state read by every refresh. The per-side arrays ready, confirmed, money, items
     * and parties are indexed 0 or 1, and localSide and remoteSide() pick which index belongs to
     * this client. So side index 0 may be shown in either screen column.
     */
    public final SoundChannel tradeState;
    public final TableView confirmPanel;
    public final TableView rootPanel;
    public final Spinner amountSpinner;
    public final TextLabel valueLabel;
    /**
     * Row 0 holds the local party slots and row 1 the partner's. refreshSlots fills row 0 from
     * parties[localSide] and row 1 from parties[remoteSide()], six slots each, matching the two
     * three-by-two grids built in the constructor.
     */
    public final PartySlot[][] partySlots = new PartySlot[2][6];
    /**
     * One label per party row. refreshSlots reveals it when that side has more than six units, and
     * clicking either label opens the confirm summary in overflow mode.
     */
    public final Button[] overflowLabels = new Button[2];
    /**
     * Row 0 is the local offer grid with click handlers, and row 1 is the partner's grid without
     * them. refreshSlots maps side s to row 0 when s equals localSide, otherwise to row 1.
     */
    public final OpponentSlot[][] opponentSlots = new OpponentSlot[2][6];
    public final Button readyButton;
    public final ActionScene statusLabel;
    public final ToggleableLabel confirmButton;
    public final ToggleableLabel opponentConfirmButton;
    public final ButtonWidget2 tooltip;
    public final ValueAdjuster2 valueAdjuster;
    public final ToggleableLabel searchButton;
    /**
     * The currently open summary popup, or null. showConfirmDialog closes any previous one before
     * replacing it. The search and filter dialogs push onto it, so they expect it to be set.
     */
    public Popup popup;
    /**
     * Read only while building the confirm dialog. Each Card key found by id in the remote party
     * yields one warning line with its ActionKind text, shown before the summary.
     */
    public final HashMap offersByTrader = new HashMap<>();
    /**
     * Maps a unit id to a Trade record of that unit's met location and slot index. addPartySlots
     * fills it before asking the client to move the units.
     */
    public final HashMap pendingMoves = new HashMap<>();

    static {
        highlightColor = new Color3((byte) -1, (byte) 89, (byte) 123, (byte) -1);
        dimColor = new Color3((byte) 89, (byte) -1, (byte) 123, (byte) -1);
    }

    /**
     * Builds the local column, then the partner column, then the player-name header and a floating
     * tooltip button. Slot and adjuster enablement reads the role's canEditOffer or canEditParty
     * once, here. Afterwards refreshSlots only disables the value adjuster once the local side is
     * ready.
     */
    public TradeScreen(final SoundChannel role) {
        super(GameGlobals.isTouchOrMobile());
        this.tradeState = role;
        // The window listener is switchToLobby, which sends one-byte op 0 and clears the HUD
        // selection.
        this.registerListener(TradeScreen::switchToLobby);
        this.setAnimation(new ColorTween(this, new Color3((byte) -1, (byte) -1, (byte) -1, (byte) -1)));
        this.setStyleName("trade-frame");
        this.setTitle(Text.get(1950));
        this.setTitleMode(1);
        Button readyButton = new Button(Text.get(1951));
        this.readyButton = readyButton;
        final ActionScene statusLabel = new ActionScene(Text.get(1952));
        this.statusLabel = statusLabel;
        // Starts the partner status label in highlightColor. refreshSlots later fades it once the
        // remote side is ready.
        statusLabel.play(TradeScreen.highlightColor);
        ToggleableLabel confirmButton = new ToggleableLabel(Text.get(1953));
        this.confirmButton = confirmButton;
        ToggleableLabel opponentConfirmButton = new ToggleableLabel(Text.get(1954));
        this.opponentConfirmButton = opponentConfirmButton;
        // The partner's confirm button is only a display. It is disabled here, and within this
        // class refreshSlots only relabels it and makes it visible.
        opponentConfirmButton.setEnabled(false);
        // Ready sends op 1 and locks the local side. Confirm opens the summary in non-overflow
        // mode, and confirming that summary sends op 2 through onDeclined.
        readyButton.setOnClick(() -> this.onReadyClicked(role));
        confirmButton.setOnClick(() -> this.showConfirmDialog(false));
        // Both confirm buttons stay hidden until refreshSlots sees both ready flags set.
        confirmButton.setVisible(false);
        opponentConfirmButton.setVisible(false);
        TableView rootPanel = new TableView();
        this.rootPanel = rootPanel;
        rootPanel.setStyleName("dialoglayout");
        // The spinner runs from 0 up to the character's money at the moment the window is built,
        // and starts at 0. This class does not update the upper bound later.
        final Spinner amountSpinner = new Spinner(0, GameGlobals.versionInfo.getCharacter().getMoney(), 0);
        this.amountSpinner = amountSpinner;
        // Each change runs applyAmountChange, which does nothing once the local side is ready.
        amountSpinner.setOnChange(() -> this.applyAmountChange(role));
        final ValueAdjuster2 valueAdjuster = new ValueAdjuster2(amountSpinner);
        this.valueAdjuster = valueAdjuster;
        valueAdjuster.compact();
        // Editing of money and of the local offer slots both follow role.canEditOffer.
        // refreshSlots also disables the adjuster once the local side is ready.
        valueAdjuster.setEnabled(role.canEditOffer());
        for (short s = 0; s < this.partySlots[0].length; s++) {
            // The local party slots are bound to the container found for the role's own container
            // key: the trade's party (ARENA), the parties[localSide] that the refresh later reads.
            this.partySlots[0][s] = new PartySlot(role.containerFor(role.ownContainerKey()), s);
            this.partySlots[0][s].setStyleName("partyslot");
            this.partySlots[0][s].setEnabled(role.canEditParty());
            final PartySlot slot = this.partySlots[0][s];
            // Captures the slot in a final local so each tap handler opens the menu for its own
            // slot. onPartySlotClick ignores taps after the local ready flag is set.
            slot.setOnTap(() -> onPartySlotClick(role, slot));
        }
        valueAdjuster.setStyleName("valueadjuster-bg");
        TextLabel moneyTitle = new TextLabel(Text.get(1957));
        TextLabel partyTitle = new TextLabel(Labels.formatLabel(0, new StringBuilder(), ": "));
        TableView partyPanel = new TableView();
        partyPanel.setStyleName("pokeframe");
        partyPanel.table.padLeft(20.0f).padRight(20.0f);
        partyPanel.table.add(this.partySlots[0][0]).spaceRight(5.0f).add(this.partySlots[0][1]).spaceRight(5.0f).add(this.partySlots[0][2]);
        partyPanel.table.row().padTop(5.0f);
        partyPanel.table.add(this.partySlots[0][3]).spaceRight(5.0f).add(this.partySlots[0][4]).spaceRight(5.0f).add(this.partySlots[0][5]);
        // Starts hidden, disabled and with empty text. Only refreshSlots fills and shows it.
        this.overflowLabels[0] = new ToggleableLabel("");
        this.overflowLabels[0].setEnabled(false);
        this.overflowLabels[0].setVisible(false);
        // Opens the summary with isOverflow true. That gives a close-style dialog with no
        // countdown, and its action marks nothing confirmed.
        this.overflowLabels[0].setOnClick(() -> this.showConfirmDialog(true));
        partyPanel.table.row().padTop(5.0f);
        partyPanel.table.add(this.overflowLabels[0]).colspan(3).fillX();
        // The search button starts disabled. It is enabled only when the client's entity manager
        // and its session info both exist and the info reports enabled. With a null entity manager
        // it stays disabled and gets no tooltip.
        final ToggleableLabel searchButton = new ToggleableLabel(Text.get(2320));
        this.searchButton = searchButton;
        searchButton.setOnClick(this::onSearchToggle);
        searchButton.setEnabled(false);
        partyPanel.table.row().padTop(5.0f);
        partyPanel.table.add(searchButton).colspan(3).fillX();
        EntityManager2 entityManager;
        if ((entityManager = GameGlobals.versionInfo.getEntityManager()) != null) {
            SessionInfo info;
            if ((info = entityManager.getInfo()) != null && info.isEnabled()) {
                searchButton.setEnabled(true);
            } else {
                searchButton.setTooltip(Text.get(2323));
                searchButton.setTooltipDelay(100);
            }
        }
        TextLabel offerTitle = new TextLabel(Text.get(1967));
        // Local offer slots are created with true as the second argument. Each one opens the
        // filtered offer-item menu for its index. The partner's slots are built later with false
        // and get no handler.
        for (short s2 = 0; s2 < this.opponentSlots[0].length; ++s2) {
            this.opponentSlots[0][s2] = new OpponentSlot(s2, true);
            this.opponentSlots[0][s2].setEnabled(role.canEditOffer());
            // Copies the loop counter into a final local, because the lambda can only capture an
            // effectively final value. This also pins each handler to its own slot index.
            final short n = s2;
            this.opponentSlots[0][s2].setOnClick(() -> this.onOpponentSlotClick(role, n));
        }
        TableView offerPanel = new TableView();
        offerPanel.setStyleName("pokeframe");
        offerPanel.table.padLeft(20.0f).padRight(20.0f);
        offerPanel.table.add(this.opponentSlots[0][0]).spaceRight(5.0f).add(this.opponentSlots[0][1]).spaceRight(5.0f).add(this.opponentSlots[0][2]);
        offerPanel.table.row().padTop(5.0f);
        offerPanel.table.add(this.opponentSlots[0][3]).spaceRight(5.0f).add(this.opponentSlots[0][4]).spaceRight(5.0f).add(this.opponentSlots[0][5]);
        final TableView confirmPanel = new TableView();
        this.confirmPanel = confirmPanel;
        confirmPanel.setStyleName("dialoglayout");
        // Touch or mobile layouts drop the top padding to 0; other layouts keep 8 on all sides.
        confirmPanel.table.pad(8.0f).padTop(GameGlobals.isTouchOrMobile() ? 0.0f : 8.0f);
        confirmPanel.table.defaults().spaceBottom(5.0f);
        confirmPanel.table.add(moneyTitle).newLine();
        confirmPanel.table.add(valueAdjuster).fillX().newLine();
        confirmPanel.table.add(partyTitle).newLine();
        confirmPanel.table.add(partyPanel).newLine();
        confirmPanel.table.add(offerTitle).newLine();
        confirmPanel.table.add(offerPanel).newLine();
        confirmPanel.table.add(readyButton).fillX().newLine();
        confirmPanel.table.add(confirmButton).fillX().spaceBottom(0.0f);
        // An expanding empty widget takes up the leftover height below the rows above it.
        confirmPanel.table.add(new Widget3()).expandY();
        final TextLabel valueLabel = new TextLabel();
        this.valueLabel = valueLabel;
        valueLabel.setText("$0");
        valueLabel.setEnabled(false);
        valueLabel.setStyleName("label-horizontal-value");
        // Partner party slots read role.getPartnerParty(), cannot be dragged and have no tap
        // handler. Their enabled flag still follows role.canEditParty().
        for (short s3 = 0; s3 < this.partySlots[1].length; ++s3) {
            this.partySlots[1][s3] = new PartySlot(role.getPartnerParty(), s3);
            this.partySlots[1][s3].setStyleName("partyslot");
            this.partySlots[1][s3].setDraggable(false);
            this.partySlots[1][s3].setEnabled(role.canEditParty());
        }
        TextLabel partnerMoneyTitle = new TextLabel(Text.get(1957));
        TextLabel partnerPartyTitle = new TextLabel(Labels.formatLabel(0, new StringBuilder(), ": "));
        TableView partnerPartyPanel = new TableView();
        partnerPartyPanel.setStyleName("pokeframe");
        partnerPartyPanel.table.padLeft(20.0f).padRight(20.0f);
        partnerPartyPanel.table.add(this.partySlots[1][0]).spaceRight(5.0f).add(this.partySlots[1][1]).spaceRight(5.0f).add(this.partySlots[1][2]);
        partnerPartyPanel.table.row().padTop(5.0f);
        partnerPartyPanel.table.add(this.partySlots[1][3]).spaceRight(5.0f).add(this.partySlots[1][4]).spaceRight(5.0f).add(this.partySlots[1][5]);
        this.overflowLabels[1] = new ToggleableLabel("");
        this.overflowLabels[1].setEnabled(false);
        this.overflowLabels[1].setVisible(false);
        this.overflowLabels[1].setOnClick(() -> this.showConfirmDialog(true));
        partnerPartyPanel.table.row().padTop(5.0f);
        partnerPartyPanel.table.add(this.overflowLabels[1]).colspan(3).fillX();
        TextLabel partnerOfferTitle = new TextLabel(Text.get(1967));
        // Partner offer slots only display items; no click handler is attached.
        for (short s4 = 0; s4 < this.opponentSlots[1].length; ++s4) {
            this.opponentSlots[1][s4] = new OpponentSlot(s4, false);
            this.opponentSlots[1][s4].setEnabled(role.canEditOffer());
        }
        TableView partnerOfferPanel = new TableView();
        partnerOfferPanel.setStyleName("pokeframe");
        partnerOfferPanel.table.padLeft(20.0f).padRight(20.0f);
        partnerOfferPanel.table.add(this.opponentSlots[1][0]).spaceRight(5.0f).add(this.opponentSlots[1][1]).spaceRight(5.0f).add(this.opponentSlots[1][2]);
        partnerOfferPanel.table.row().padTop(5.0f);
        partnerOfferPanel.table.add(this.opponentSlots[1][3]).spaceRight(5.0f).add(this.opponentSlots[1][4]).spaceRight(5.0f).add(this.opponentSlots[1][5]);
        final TableView opponentPanel = new TableView();
        opponentPanel.setStyleName("dialoglayout");
        opponentPanel.table.pad(8.0f).padTop(GameGlobals.isTouchOrMobile() ? 0.0f : 8.0f);
        opponentPanel.table.defaults().spaceBottom(8.0f);
        opponentPanel.table.add(partnerMoneyTitle).newLine();
        opponentPanel.table.add(valueLabel).fillX().newLine();
        opponentPanel.table.add(partnerPartyTitle).newLine();
        opponentPanel.table.add(partnerPartyPanel).newLine();
        opponentPanel.table.add(partnerOfferTitle).newLine();
        opponentPanel.table.add(partnerOfferPanel).newLine();
        opponentPanel.table.add(statusLabel).fillX().newLine();
        opponentPanel.table.add(opponentConfirmButton).fillX().spaceBottom(0.0f);
        opponentPanel.table.add(new Widget3()).expandY();
        // The header row pairs the local player's display name with role.getPartnerTitle(), each
        // centred over its column. The next row places both columns aligned to the top.
        TextLabel playerName = new TextLabel(GameGlobals.gameWorld.getPlayer().getDisplayName());
        TextLabel partnerName = new TextLabel(role.getPartnerTitle());
        rootPanel.table.add(playerName).expand().center().add(partnerName).expand().center();
        rootPanel.table.row().padTop(5.0f);
        rootPanel.table.add(confirmPanel).top().add(opponentPanel).top();
        this.addChild(rootPanel);
        boolean touchOrMobile = GameGlobals.isTouchOrMobile();
        // The tooltip button is 60 by 60 on touch or mobile and 16 by 16 otherwise. layout
        // positions it differently in each mode.
        final ButtonWidget2 tooltip = new ButtonWidget2("", (touchOrMobile ? 60 : 16), (touchOrMobile ? 60 : 16));
        this.tooltip = tooltip;
        tooltip.setStyleName("tooltip-button");
        TableView tooltipPanel = new TableView();
        TextLabel tooltipText = new TextLabel(Text.get(7000));
        // The hover panel pairs a text with a fixed sprite preview styled like a shiny party slot.
        ButtonWidget2 shinyPreview = new ButtonWidget2("", 40, 30);
        shinyPreview.getIcon().setFrames(Sprites.instance().getFrames((byte) 0, (short) 25, true, false));
        shinyPreview.getIcon().setOffset(1, -4);
        shinyPreview.setStyleName("partyslot-shiny");
        tooltipPanel.table.add(tooltipText);
        tooltipPanel.table.row();
        tooltipPanel.table.add(shinyPreview).left();
        tooltip.setTooltipDelay(0);
        tooltip.setTooltipPanel(tooltipPanel);
        this.addChild(tooltip);
    }

    /**
     * Opens the unit's window through the HUD, passing the given dialog along. It is the click
     * action of each unit button built by buildOfferPanel.
     */
    public static void sendTradeOffer(final Card offerUnit, final Widget3 dialog) {
        HudScreen.instance.openWindow(offerUnit, dialog, Tag2.Alpha, false);
    }

    // Groups of fewer than ten are only counted; larger groups get their own warning line
    public static boolean collectWarning(final Counter counter, final StringBuilder sb, final short upgradeCost, final int count) {
        // Example: a species with 4 units adds 4 to counter.value. A species with 12 units instead
        // appends a line built from text 1978, the count 12 and the name looked up by upgradeCost.
        // Both branches return true, so the scan in showConfirmDialog visits every occupied slot.
        if (count < 10) {
            counter.value += count;
            return true;
        }
        String name = Registry.instance().lookup(upgradeCost).getName(false);
        sb.append(Text.format(1978, String.valueOf(count), name)).append("\n");
        return true;
    }

    /**
     * Static so the constructor's tap lambdas can call it. Once the local ready flag is set, taps
     * are ignored; otherwise the party-slot menu opens anchored to the tapped slot.
     */
    public static void onPartySlotClick(final SoundChannel state, final PartySlot partySlot) {
        if (state.ready[state.localSide]) {
            return;
        }
        ActionDispatcher.openMenu(ItemMenus.forPartySlot(partySlot), partySlot);
    }

    /**
     * Registered as the window listener in the constructor. It sends one-byte op 0 over the client
     * connection, then clears the HUD selection.
     */
    public static void switchToLobby() {
        final GameClient client = GameGlobals.versionInfo;
        client.connection.sendPacket(new ByteWriteOp((byte) 0));
        client.hud.selection.set(null);
    }

    /**
     * Builds one row per unit. The row has a column with shiny and item badges, and a button
     * showing the unit's first sprite frame that opens the unit window through sendTradeOffer. It
     * ends with an info column holding the title, held item and marked-up values. The dialog is
     * only passed through to the click action. Both the summary popup and the search results use
     * this.
     */
    public static TableView buildOfferPanel(final Card offerUnit, final ConfirmDialog5 dialog) {
        final TableView panel = new TableView(new LayoutRoot());
        // Badges are 32 on touch or mobile and 16 otherwise. The touch offsets below are half of
        // that, which is 16.
        final int badgeSize = GameGlobals.isTouchOrMobile() ? 32 : 16;
        final Badge itemBadge = new Badge(badgeSize, badgeSize, 0);
        final Badge shinyBadge = new Badge(badgeSize, badgeSize, 0);
        final ButtonWidget2 offerButton = new ButtonWidget2("", 0, 0);
        final LayoutCache icon = offerButton.layoutCache;
        int offsetY;
        // On touch or mobile the sprite frame is forced to 72 by 72 with offset -10. Otherwise it
        // is 36 by 36 with offset -4, and that desktop frame is later scaled by 1.5 before the
        // button size is synced.
        if (GameGlobals.isTouchOrMobile()) {
            icon.sizeOverridden = true;
            icon.frameWidth = 72;
            icon.frameHeight = 72;
            offsetY = -10;
        }
        else {
            icon.sizeOverridden = true;
            icon.frameWidth = 36;
            icon.frameHeight = 36;
            offsetY = -4;
        }
        icon.offsetX = 0;
        icon.offsetY = offsetY;
        offerButton.setOnClick(() -> sendTradeOffer(offerUnit, dialog));
        final Entry2[] frames = new Entry2[1];
        final Sprites sprites = Sprites.INSTANCE;
        final short spriteId = offerUnit.data.getSpriteId();
        // Only the first frame of the returned set is kept. It is chosen by variant, sprite id,
        // shiny flag and alternate form.
        frames[0] = sprites.getFrames(offerUnit.getVariant(), spriteId, offerUnit.data.isShiny(), offerUnit.data.getAltForm())[0];
        offerButton.layoutCache.setFrames(frames);
        offerButton.tooltipDelay = 0;
        offerButton.setTooltip(Icons.formatTooltip(offerUnit, false, true, false));
        if (!GameGlobals.isTouchOrMobile()) {
            offerButton.layoutCache.scale = 1.5f;
        }
        // Runs after the scale change so the button's size follows the scaled frame.
        offerButton.syncSizeFromLayout();
        // The shiny badge takes the special icon when isSpecialShiny, else the regular one. For
        // non-shiny units it gets no regions but is still added to the badge column.
        if (offerUnit.data.isShiny()) {
            final TextureRegion[] regions = new TextureRegion[1];
            final Assets assets = Assets.get();
            regions[0] = offerUnit.data.isSpecialShiny() ? assets.specialShinyIcon : assets.shinyIcon;
            shinyBadge.layout.setRegions(regions);
            if (GameGlobals.isTouchOrMobile()) {
                shinyBadge.layout.offsetX = badgeSize / 2;
                shinyBadge.layout.offsetY = 0;
            }
        }
        // One or more origin marks show the item icon badge.
        if (offerUnit.data.originMarks.length > 0) {
            itemBadge.layout.setRegions(Assets.get().itemIcon);
            if (GameGlobals.isTouchOrMobile()) {
                itemBadge.layout.offsetX = badgeSize / 2;
                itemBadge.layout.offsetY = 0;
            }
        }
        final TableView infoPanel = new TableView(new LayoutRoot());
        // The title is text 59, a space, the form number, a space and the display name.
        final String title = Strings.appendText(59, new StringBuilder(), " ").append(offerUnit.data.formNumber).append(" ").append(offerUnit.getDisplayName()).toString();
        final TextLabel titleLabel = new TextLabel(null, 0);
        titleLabel.setText(title);
        final TableView heldItemPanel = new TableView(new LayoutRoot());
        // With a held item, the row shows its sprite and its name fitted to the default font.
        // Without one, it shows text 1842 followed by the no-held-item text.
        if (offerUnit.data.hasHeldItem()) {
            final Badge heldItemBadge = new Badge(-1, -1, 0);
            heldItemBadge.layout.setImage(SpriteCache.INSTANCE.getSpriteById(offerUnit.data.getHeldItem()));
            heldItemBadge.sizeToIcon();
            final TextLabel heldItemLabel = new TextLabel(null, 0);
            heldItemLabel.setText(TextUtil.fitText(GameConfig.defaultFont(), Text.get(DataRegistry.items.get(offerUnit.data.getHeldItem()).nameId), 13, null, true));
            heldItemPanel.table.add(heldItemBadge);
            heldItemPanel.table.add(heldItemLabel);
        }
        else {
            final TextLabel heldItemLabel = new TextLabel(null, 0);
            heldItemLabel.setText(Strings.appendText(1842, new StringBuilder(), " ").append(Text.get(Keys.NO_HELD_ITEM)).toString());
            heldItemPanel.table.add(heldItemLabel);
        }
        // Highlight perfect (31) values in green and zero values in red
        final String ivText = Text.formatOne(1989, Icons.ivText(offerUnit.data).replace("31", "[#6fb76f]31[]").replaceAll("([^0-9])0", "$1[#ff6666]0[]").replaceAll("^0/", "[#ff6666]0[]/"));
        final TextLabel ivLabel = new TextLabel(null, 0);
        ivLabel.setText(ivText);
        ivLabel.setStyleName("label-markup");
        infoPanel.table.add(titleLabel).left();
        infoPanel.table.row();
        infoPanel.table.add(heldItemPanel).left();
        infoPanel.table.row();
        infoPanel.table.add(ivLabel).left();
        final TableView badgePanel = new TableView(new LayoutRoot());
        badgePanel.table.add(shinyBadge);
        badgePanel.table.row();
        badgePanel.table.add(itemBadge);
        // Adds the badge column and the sprite button in one row, with 4 padding on both sides of
        // the button cell. The info column goes to the same row, left aligned.
        final Cell4 cell = panel.table.add(badgePanel).table.add(offerButton);
        cell.padLeft = new Insets(4.0f);
        cell.padRight = new Insets(4.0f);
        cell.table.add(infoPanel).left();
        return panel;
    }

    /**
     * Replaces any open popup with a new one holding a scrolling summary of both sides: money,
     * unit count with warnings, a filter button, one row per unit and the offered items. With
     * isOverflow false it is a confirm dialog with a 2000 countdown, and confirming runs
     * onDeclined(false), which sends op 2. With true it is a close-only view with a blank header.
     */
    public final void showConfirmDialog(final boolean isOverflow) {
        Widget3 previous;
        if ((previous = this.popup) != null) {
            previous.close();
            this.popup = null;
        }
        this.popup = new Popup();
        final TableView content = new TableView(new LayoutRoot());
        content.setStyleName("trade-confirm-widget");
        final Runnable onConfirm = () -> this.onDeclined(isOverflow);
        final ConfirmDialog5 dialog = new ConfirmDialog5(content, onConfirm, this, (isOverflow ? ConfirmStyle.CLOSE : ConfirmStyle.CONFIRM));
        dialog.modal = true;
        // Only the non-overflow confirmation gets startCountdown(2000); the overflow view gets
        // none.
        if (!isOverflow) {
            dialog.startCountdown(2000);
        }
        dialog.setStyleName("trade-confirm-widget");
        final TableView[] panels = new TableView[2];
        final TextLabel importantLabel;
        if (isOverflow) {
            importantLabel = UiFactory.createLabel(null, 0, "");
        }
        else {
            importantLabel = new TextLabel(null, 0);
            importantLabel.setText(Text.get(1963));
        }
        // Builds panels[s] for both side indices. After the loop they are placed local first and
        // remote second, whatever their index.
        for (int s = 0; s < 2; ++s) {
            final TableView panel = new TableView(new LayoutRoot());
            panels[s] = panel;
            panel.setMinSize(250, 250);
            final Cell4 defaults = panels[s].table.defaults;
            defaults.center();
            defaults.padTop = new Insets(4.0f);
            final SoundChannel state = this.tradeState;
            final Offer[] items = state.items[s];
            final Card[] units = state.parties[s].snapshot();
            final TableView tableView = new TableView(new LayoutRoot());
            tableView.table.defaults.uniform();
            // The side heading uses text 1965 for the local side and text 1964 for the other side.
            if (this.tradeState.localSide == s) {
                final TextLabel sideLabel = new TextLabel(null, 0);
                sideLabel.setText(Text.get(1965));
                tableView.table.add(sideLabel);
            }
            else {
                final TextLabel sideLabel = new TextLabel(null, 0);
                sideLabel.setText(Text.get(1964));
                tableView.table.add(sideLabel);
            }
            tableView.table.row();
            final TableView moneyPanel = new TableView(new LayoutRoot());
            final Badge badge = new Badge(24, 24, 0);
            badge.layout.setRegions(Assets.get().moneyIcon);
            final StringBuilder moneyBuilder = new StringBuilder("$");
            // The side's money is formatted with the default-locale NumberFormat after a $ prefix.
            // So 12345 appears as $12,345 in an English locale.
            final String moneyText = NumberText.appendFormatted(NumberFormat.getInstance(), this.tradeState.money[s], moneyBuilder);
            final TextLabel moneyLabel = new TextLabel(null, 0);
            moneyLabel.setText(moneyText);
            moneyPanel.table.add(badge);
            moneyPanel.table.add(moneyLabel);
            final int count = units.length;
            final ShortCountMap speciesCounts = new ShortCountMap();
            final ObjectCountMap perfectStats = new ObjectCountMap();
            final IntCountMap perfectCounts = new IntCountMap();
            int count2 = 0;
            int mcCount = 0;
            int lvl1Count = 0;
            // One pass per unit fills three tallies: species to unit count, stat to the number of
            // units with that stat at 31 or more, and perfect-stat count to number of units. It
            // also counts variant 0 units, variant 1 units and units whose lowest value is 0.
            for (final Card unit : units) {
                final short species = unit.data.species;
                // Count units per species
                int index;
                boolean added;
                // slotFor returns a negative value when the species is already present; it is
                // decoded as -index - 1 and incremented. A non-negative value is a free slot that
                // starts at 1 and grows the map.
                if ((index = speciesCounts.slotFor(species)) < 0) {
                    index = -index - 1;
                    speciesCounts.values[index] += 1;
                    added = false;
                }
                else {
                    speciesCounts.values[index] = 1;
                    added = true;
                }
                final byte speciesState = speciesCounts.states[index];
                if (added) {
                    speciesCounts.grow(speciesCounts.size);
                }
                // Variant 1 feeds mcCount and variant 0 feeds count2; other variants are counted
                // by neither.
                if (unit.getVariant() == 1) {
                    ++mcCount;
                }
                else if (unit.getVariant() == 0) {
                    ++count2;
                }
                final PokemonData pd = unit.data;
                // Starts at 31 and takes the minimum over every stat. A unit with values 5, 0 and
                // 31 ends at 0 and counts toward lvl1Count.
                byte lowestIv = 31;
                for (final Cell2 stat : Cell2.VALUES) {
                    final byte iv;
                    if ((iv = pd.getIv(stat)) < lowestIv) {
                        lowestIv = iv;
                    }
                }
                if (lowestIv == 0) {
                    ++lvl1Count;
                }
                // Counts the stats at 31 or more for each unit. For example, a unit with three
                // such stats adds one to key 3 in perfectCounts and one to each of those three
                // stats in perfectStats.
                int perfectIvs = 0;
                for (final Cell2 stat : Cell2.VALUES) {
                    if (unit.data.getIv(stat) >= 31) {
                        ++perfectIvs;
                        perfectStats.increment(stat);
                    }
                }
                if (perfectIvs > 0) {
                    // Count units per number of perfect values
                    int slot;
                    boolean inserted;
                    // Uses the same negative-means-present protocol as the species map. Units with
                    // no such stat are skipped entirely.
                    if ((slot = perfectCounts.slotFor(perfectIvs)) < 0) {
                        slot = -slot - 1;
                        perfectCounts.values[slot] += 1;
                        inserted = false;
                    }
                    else {
                        perfectCounts.values[slot] = 1;
                        inserted = true;
                    }
                    final byte slotState = perfectCounts.states[slot];
                    if (inserted) {
                        perfectCounts.grow(perfectCounts.size);
                    }
                }
            }
            // Warnings are appended in a fixed order: large species groups, the small-group total,
            // the variant 0 count, the variant 1 count and the lowest-value count. Then come each
            // perfect-stat count from 1 to 6, and finally each displayed stat.
            final StringBuilder warnings = new StringBuilder();
            final Counter counter = new Counter();
            final IdChecker checker = (upgradeCost, amount) -> collectWarning(counter, warnings, upgradeCost, amount);
            final byte[] states = speciesCounts.states;
            final short[] keys = speciesCounts.keys;
            final int[] values = speciesCounts.values;
            int max;
            // Walks the species map slots from last to first and tests only occupied slots, those
            // with state 1. The break never fires here, because collectWarning returns true on
            // both paths.
            for (max = keys.length - 1; max >= 0; --max) {
                if (states[max] == 1 && !checker.test(keys[max], values[max])) {
                    break;
                }
            }
            final int smallGroups;
            // Example: groups of 3 and 5 units give counter.value 8 and one summary line carrying
            // 8.
            if ((smallGroups = counter.value) > 0) {
                warnings.append(Text.formatOne(1979, String.valueOf(smallGroups))).append("\n");
            }
            if (count2 > 0) {
                warnings.append(Text.formatOne(1980, String.valueOf(count2))).append("\n");
            }
            if (mcCount > 0) {
                warnings.append(Text.formatOne(1981, String.valueOf(mcCount))).append("\n");
            }
            if (lvl1Count > 0) {
                warnings.append(Text.formatOne(1983, String.valueOf(lvl1Count))).append("\n");
            }
            // Only perfect-stat counts 1 through 6 are looked up; any other key in perfectCounts
            // produces no line.
            for (int threshold = 1; threshold <= 6; ++threshold) {
                if (perfectCounts.indexOf(threshold) >= 0) {
                    warnings.append(Text.format(1982, String.valueOf(perfectCounts.get(threshold)), String.valueOf(threshold))).append("\n");
                }
            }
            for (final Cell2 key : Cell2.DISPLAYED) {
                if (perfectStats.contains(key)) {
                    warnings.append(Text.format(1987, String.valueOf(perfectStats.get(key)), Text.get(key.nameIndex + 520))).append("\n");
                }
            }
            // The filter button searches this side's units. It is added only when the side has at
            // least one unit.
            final Button2 filterButton = new Button2(1984);
            filterButton.setOnClick(() -> this.showAdvancedSearch(units, dialog));
            final TableView tableView3 = new TableView(new LayoutRoot());
            final Badge badge2 = new Badge(24, 24, 0);
            final SpriteCache atlas = SpriteCache.INSTANCE;
            badge2.layout.setImage(atlas.findSprite((short) 5004));
            final TextLabel unitsLabel = new TextLabel(null, 0);
            unitsLabel.setText(Text.format(5026, String.valueOf(count), Text.get(0)));
            tableView3.table.add(badge2);
            tableView3.table.add(unitsLabel).left();
            tableView3.table.row();
            final Cell4 warningsCell = tableView3.table.addLabel(warnings.toString().trim());
            warningsCell.colspan = 2;
            warningsCell.table.row();
            if (count > 0) {
                tableView3.table.add(filterButton).colspan = 2;
            }
            final TableView tableView4 = new TableView(new LayoutRoot());
            final Badge badge3 = new Badge(24, 24, 0);
            badge3.layout.setImage(atlas.findSprite((short) 5017));
            final TextLabel itemsLabel = new TextLabel(null, 0);
            // The item total counts every non-null offer entry. The list below shows only entries
            // with an id and a count of at least 1.
            itemsLabel.setText(Text.formatOne(1977, String.valueOf(Arrays.stream(items).filter(Objects::nonNull).count())));
            tableView4.table.add(badge3);
            tableView4.table.add(itemsLabel);
            final Cell4 moneyCell = tableView.table.add(moneyPanel);
            moneyCell.fillY = 1.0f;
            moneyCell.table.row();
            final Cell4 unitsCell = tableView.table.add(tableView3);
            unitsCell.padBottom = new Insets(5.0f);
            unitsCell.center();
            unitsCell.table.row();
            tableView.table.add(tableView4).center();
            final Cell4 summaryCell = panels[s].add(tableView);
            summaryCell.center();
            summaryCell.fillY = 1.0f;
            summaryCell.grow();
            panels[s].table.row();
            final TableView tableView5 = new TableView(new LayoutRoot());
            // Null entries are skipped. Each other unit gets a row from buildOfferPanel tied to
            // this dialog.
            for (final Card unit : units) {
                final Card offerUnit;
                if ((offerUnit = unit) != null) {
                    final TableView offerPanel = buildOfferPanel(offerUnit, dialog);
                    tableView5.table.add(offerPanel).left().padTop = new Insets(5.0f);
                    tableView5.table.row();
                }
            }
            panels[s].add(tableView5).table.row();
            final TableView tableView6 = new TableView(new LayoutRoot());
            for (final Offer entry : items) {
                final Offer item;
                final short itemId;
                if ((item = entry) != null && (itemId = item.itemId) >= 1 && item.count >= 1) {
                    final Item def = EntryRegistry2.INSTANCE.getOrCreate(itemId);
                    final TableView tableView7 = new TableView(new LayoutRoot());
                    final int iconSize = GameGlobals.isTouchOrMobile() ? 48 : 24;
                    final Badge itemIcon = new Badge(iconSize, iconSize, 0);
                    final LayoutCache layer = itemIcon.layout;
                    layer.sizeOverridden = true;
                    layer.frameWidth = iconSize;
                    layer.frameHeight = iconSize;
                    itemIcon.layout.setImage(SpriteCache.INSTANCE.resolveSprite(def, false));
                    itemIcon.setTooltip(Icons.iconFor(def));
                    itemIcon.tooltipDelay = 0;
                    // The label is the count, an x and a space, then the item's name text. So a
                    // count of 3 gives 3x followed by the name.
                    final StringBuilder countBuilder = new StringBuilder().append(item.count).append("x ");
                    final String itemText = Strings.appendText(def.nameKey, countBuilder, "").toString();
                    final TextLabel itemLabel = new TextLabel(null, 0);
                    itemLabel.setText(itemText);
                    tableView7.table.add(itemIcon).table.add(itemLabel);
                    tableView6.table.add(tableView7).left();
                    tableView6.table.row();
                }
            }
            panels[s].add(tableView6);
        }
        // A scroller with mode 2 wraps the whole bar of both side panels inside the popup content.
        final Scroller vm = new Scroller(null);
        vm.setScrollMode(2);
        content.table.add(vm);
        final TableView buttonBar = new TableView(new LayoutRoot());
        buttonBar.table.defaults.uniform();
        buttonBar.setStyleName("trade-frame-confirm-dialog");
        final Cell4 headerCell = buttonBar.table.add(importantLabel);
        headerCell.colspan = 2;
        headerCell.padTop = new Insets(5.0f);
        headerCell.padRight = new Insets(5.0f);
        headerCell.padLeft = new Insets(5.0f);
        headerCell.padBottom = new Insets(10.0f);
        buttonBar.table.row();
        // The local panel always comes first and the remote one on the next line, regardless of
        // which index is local.
        final Cell4 localCell = buttonBar.table.add(panels[this.tradeState.localSide]).grow();
        localCell.center();
        final Cell4 nextCell = localCell.newLine();
        final TableView remotePanel = panels[this.tradeState.remoteSide()];
        final Cell4 remoteCell = nextCell.table.add(remotePanel).grow();
        remoteCell.center();
        remoteCell.newLine();
        vm.setContent(buttonBar);
        final StringBuilder offeringText = new StringBuilder();
        // Collects one warning line per offersByTrader entry whose card is in the remote party;
        // see appendOfferLine.
        this.offersByTrader.forEach((BiConsumer<Card, ActionKind>) (actor, qb) -> this.appendOfferLine(offeringText, actor, qb));
        final HudScreen manager = HudScreen.instance;
        final Widget3 shown = this.popup;
        manager.addWidget(shown);
        shown.pack();
        // Centres the packed popup on the screen. With a screen width of 800 and a popup width of
        // 300, the x position is 400 - 150 = 250.
        shown.setPosition(GameGlobals.tutorialState.getWidth() / 2 - shown.width / 2, GameGlobals.tutorialState.getHeight() / 2 - shown.height / 2);
        // If any warning line was produced, a warning dialog comes first and its continue action
        // pushes the summary. Otherwise the summary is pushed directly.
        if (!offeringText.toString().isEmpty()) {
            this.popup.push(new ConfirmDialog5(offeringText.toString().trim(), Text.get(Keys.WARNING_TITLE), Text.get(Keys.CONTINUE), () -> this.popup.push(dialog), this.confirmButton));
        }
        else {
            this.popup.push(dialog);
        }
    }

    /**
     * Adds a line only when the actor's id is found in the remote side's party; actors from the
     * local party add nothing. The line names the offer text, the actor and the partner.
     */
    public final void appendOfferLine(final StringBuilder sb, final Card actor, final ActionKind offerText) {
        final SoundChannel state;
        if ((state = this.tradeState).parties[state.remoteSide()].findById(actor.id) != null) {
            sb.append(Text.format(1975, offerText.toString(), actor.getDisplayName(), this.tradeState.partnerName)).append("\n");
        }
    }

    /**
     * Opens the advanced search for one side's units on top of the current popup. On desktop the
     * window listener closes it, and the dialog's cancel action closes it in both modes. Applying
     * runs applySearchFilter with the chosen commands. It needs popup to be set, which
     * showConfirmDialog does before creating the filter button that calls this.
     */
    public final void showAdvancedSearch(final Card[] units, final ConfirmDialog5 parentDialog) {
        final Window searchWindow = new Window(GameGlobals.isTouchOrMobile(), true);
        searchWindow.setStyleName("advanced-search-frame");
        if (!GameGlobals.isTouchOrMobile()) {
            searchWindow.registerListener(() -> searchWindow.close());
        }
        final TableView dialog = new AdvancedSearchDialog(Rules.DEFAULT, BlendFactor.POKEMON, GameGlobals.versionInfo.inventoryLog, () -> searchWindow.close(), (Consumer<List>) commands -> this.applySearchFilter(searchWindow, units, parentDialog, commands));
        dialog.scrollable = true;
        dialog.setFitBoth();
        if (!GameGlobals.isTouchOrMobile()) {
            dialog.table.pad(10.0f);
        }
        searchWindow.addPart(searchWindow.getContentArea(), dialog);
        this.popup.push(searchWindow);
    }

    /**
     * Closes the search window first. It then collects each unit for which at least one command
     * does not match its data and active info; the inner break stops at the first such command, so
     * each unit is added at most once. An empty result shows a close-only notice; otherwise a
     * scrolling list of unit rows is shown. Either one is pushed on the popup.
     */
    public final void applySearchFilter(final Window searchWindow, final Card[] units, final ConfirmDialog5 tradeDialog, final List commands) {
        searchWindow.close();
        final List<Card> matching = new ArrayList<Card>();
        for (final Card blobEntity : units) {
            for (final Command rule : (List<Command>) commands) {
                // Example with two commands: a unit failing the first is added at once, while a
                // unit passing both is left out.
                if (!rule.matches(blobEntity.data, blobEntity.activeInfo)) {
                    matching.add(blobEntity);
                    break;
                }
            }
        }
        Widget3 widget;
        if (matching.isEmpty()) {
            final TextLabel notFound = new TextLabel(null, 0);
            notFound.setText(Text.get(1988));
            widget = new ConfirmDialog5(notFound, () -> {}, tradeDialog, ConfirmStyle.CLOSE);
        }
        else {
            final TableView p3 = new TableView(new LayoutRoot());
            p3.setStyleName("trade-confirm-widget");
            final ConfirmDialog5 cd = new ConfirmDialog5(p3, () -> {}, tradeDialog, ConfirmStyle.CLOSE);
            final Scroller vm = new Scroller(null);
            vm.setScrollMode(2);
            final TableView buttonBar = new TableView(new LayoutRoot());
            buttonBar.table.addKeyedLabel(1985);
            buttonBar.table.row();
            for (final Card blobEntity2 : matching) {
                final TableView tableView = buildOfferPanel(blobEntity2, cd);
                buttonBar.table.add(tableView).left().padTop = new Insets(5.0f);
                buttonBar.table.row();
            }
            vm.setContent(buttonBar);
            p3.table.add(vm);
            widget = cd;
        }
        widget.setStyleName("trade-confirm-widget");
        this.popup.push(widget);
    }

    /**
     * Runs as the summary dialog's confirm action and does nothing for the overflow view.
     * Otherwise it disables and relabels the confirm button, sends op 2, sets the local confirmed
     * flag and refreshes.
     */
    public final void onDeclined(final boolean isOverflow) {
        if (isOverflow) {
            return;
        }
        this.confirmButton.setEnabled(false);
        this.confirmButton.setLabel(Text.get(1956));
        GameGlobals.versionInfo.connection.sendPacket(new ByteWriteOp((byte) 2));
        this.tradeState.confirmed[this.tradeState.localSide] = true;
        this.refreshSlots();
    }

    /**
     * Ignores clicks once the local side is ready. Otherwise it opens the ItemMenus.OFFER-filtered
     * item menu on the local offer slot at that index.
     */
    public final void onOpponentSlotClick(final SoundChannel state, final short slotIndex) {
        if (state.ready[state.localSide]) {
            return;
        }
        ActionDispatcher.openMenu(ItemMenus.buildFiltered(this.opponentSlots[0][slotIndex], ItemMenus.OFFER, false), this.opponentSlots[0][slotIndex]);
    }

    /**
     * Setting active makes the next onUpdate call refreshSlots. That call rewrites the spinner and
     * the partner's money label from the trade state.
     */
    public final void applyAmountChange(final SoundChannel state) {
        if (state.ready[state.localSide]) {
            return;
        }
        // The amount is sent only while a trade is active on the client. The local money value is
        // updated only when that trade takes money and items (stereo), so it may be sent without a
        // local update.
        final GameClient client = GameGlobals.versionInfo;
        final int amount = this.amountSpinner.value;
        final SoundChannel activeTrade;
        if ((activeTrade = client.arenaState) != null) {
            if (activeTrade.stereo) {
                activeTrade.money[activeTrade.localSide] = amount;
                activeTrade.active = true;
            }
            client.connection.sendPacket(new AmountEvent(amount));
        }
    }

    /**
     * Locks the local side: it disables and relabels the ready button, sends op 1, sets the local
     * ready flag and hides the search button. The flag is set before refreshSlots, so the refresh
     * disables the value adjuster. If the partner is already ready, the same refresh reveals both
     * confirm buttons.
     */
    public final void onReadyClicked(final SoundChannel state) {
        this.readyButton.setEnabled(false);
        this.readyButton.setText(Text.get(1955));
        GameGlobals.versionInfo.connection.sendPacket(new ByteWriteOp((byte) 1));
        state.ready[state.localSide] = true;
        this.searchButton.setEnabled(false);
        this.searchButton.setVisible(false);
        this.refreshSlots();
    }

    @Override
    public final void onResize(final UpdateHook hook) {
    }

    /**
     * On desktop, the tooltip sits 35 in from the window's right edge and 45 below its y. A window
     * at x 100 with width 400 puts it at x 465. On touch or mobile, the window fills the screen
     * first, then the tooltip is packed and aligned to the top.
     */
    @Override
    public final void layout() {
        if (!GameGlobals.isTouchOrMobile()) {
            super.layout();
            final Widget3 tooltip = this.tooltip;
            final int width = this.width;
            tooltip.setPosition(this.getX() + width - 35, this.y + 45);
        }
        else {
            // fillScreen runs before super.layout, so the layout works with the full-screen size.
            this.fillScreen();
            super.layout();
            this.tooltip.pack();
            this.tooltip.alignTo(Align.TOP);
        }
    }

    /**
     * Refreshes at most once per call. Either some party reported a change, or the active flag set
     * by applyAmountChange is cleared and acted on. When a change is found the active flag is left
     * set, so a later update with no change refreshes again.
     */
    @Override
    public final void onUpdate(final Event dz) {
        final SoundChannel tradeState = this.tradeState;
        boolean b = false;
        int i = 0;
        // Stops at the first party whose consumeChanged returns true, so later parties are not
        // polled in that call.
        while (i < tradeState.parties.length) {
            if (tradeState.parties[i].consumeChanged()) {
                b = true;
                break;
            }
            ++i;
        }
        if (b) {
            this.refreshSlots();
        }
        else if (tradeState.active) {
            tradeState.active = false;
            this.refreshSlots();
        }
        super.onUpdate(dz);
    }

    /**
     * Redraws everything from the trade state: money texts, both party rows, overflow labels, both
     * offer grids, and the ready and confirm labels. It only moves controls forward, by setting
     * labels, disabling the adjuster and showing the confirm buttons. Nothing here resets them if
     * a flag is cleared.
     */
    public final void refreshSlots() {
        // The partner's money goes to the read-only label, and the local amount is written back
        // into the spinner.
        this.valueLabel.setText("$" + NumberFormat.getInstance().format(this.tradeState.money[this.tradeState.remoteSide()]));
        this.amountSpinner.setCount(this.tradeState.money[this.tradeState.localSide]);
        final Sprites t = Sprites.INSTANCE;
        // s is the screen row, 0 for local and 1 for remote, and b is the side index that row
        // shows.
        for (int s = 0; s < 2; ++s) {
            byte b;
            if (s == 0) {
                b = this.tradeState.localSide;
            }
            else {
                b = this.tradeState.remoteSide();
            }
            final SlotCollection bo;
            final int size = (bo = this.tradeState.parties[b]).units.size();
            for (short s2 = 0; s2 < 6; ++s2) {
                final PartySlot gj;
                (gj = this.partySlots[s][s2]).setState(gj.defaultState);
                final Card eb1;
                if ((eb1 = bo.getUnit(s2)) != null) {
                    final Widget3 styled = this.partySlots[s][s2];
                    // The style is changed and reapplied only when it differs, switching between
                    // partyslot-shiny and partyslot.
                    if (eb1.data.isShiny()) {
                        if (!"partyslot-shiny".equals(styled.styleName)) {
                            styled.setStyleName("partyslot-shiny");
                            styled.applyStyle();
                        }
                    }
                    else {
                        if (!"partyslot".equals(styled.styleName)) {
                            styled.setStyleName("partyslot");
                            styled.applyStyle();
                        }
                    }
                    final Entry2[] frames = new Entry2[1];
                    final short spriteId = eb1.data.getSpriteId();
                    frames[0] = t.getFrames(eb1.getVariant(), spriteId, eb1.data.isShiny(), eb1.data.getAltForm())[0];
                    this.partySlots[s][s2].layoutCache.setFrames(frames);
                    final Widget3 slotWidget = this.partySlots[s][s2];
                    slotWidget.setTooltip(Icons.formatTooltip(eb1, false, true, false));
                    ((Widget3) this.partySlots[s][s2]).tooltipDelay = 100;
                }
                else {
                    // For an empty slot, frames and tooltip are cleared and the plain style
                    // restored, so a slot vacated since the last refresh loses its old image.
                    this.partySlots[s][s2].layoutCache.clear();
                    final Widget3 slotWidget = this.partySlots[s][s2];
                    slotWidget.setTooltip(null);
                    final Widget3 styled = this.partySlots[s][s2];
                    if (!"partyslot".equals(styled.styleName)) {
                        styled.setStyleName("partyslot");
                        styled.applyStyle();
                    }
                }
            }
            // The label is shown when a side has more than six units, for example 8 units shows 2
            // more. It is hidden and disabled again if the count later drops back to six or fewer.
            if (size > 6) {
                this.overflowLabels[s].setLabel(Text.formatOne(2322, String.valueOf(size - 6)));
                this.overflowLabels[s].setVisible(true);
                this.overflowLabels[s].setEnabled(true);
                this.overflowLabels[s].invalidate();
                this.overflowLabels[s].pack();
            }
            else {
                this.overflowLabels[s].setVisible(false);
                this.overflowLabels[s].setEnabled(false);
            }
        }
        // This loop runs over side indices: side s3's six items go to row 0 when it is the local
        // side and to row 1 otherwise. On touch or mobile, slots are resized to 48 with vertical
        // padding 13 on every refresh. A null entry clears the slot with zeros.
        for (int s3 = 0; s3 < 2; ++s3) {
            for (short s4 = 0; s4 < 6; ++s4) {
                final ItemSlotWidget2 na = this.opponentSlots[(s3 == this.tradeState.localSide) ? 0 : 1][s4];
                if (GameGlobals.isTouchOrMobile()) {
                    na.width = 48;
                    na.height = 48;
                    na.paddingX = 0;
                    na.paddingY = 13;
                }
                final Offer vq;
                if ((vq = this.tradeState.items[s3][s4]) == null) {
                    na.setItem((byte) 0, (short) 0, (short) 0);
                }
                else {
                    na.setItem(vq.flags, vq.width, vq.height);
                }
            }
        }
        if (this.tradeState.ready[this.tradeState.localSide]) {
            this.readyButton.setText(Text.get(1955));
            this.valueAdjuster.setEnabled(false);
        }
        // While the remote ready flag is set, each refresh relabels the status label and starts
        // its fade to dimColor again.
        if (this.tradeState.ready[this.tradeState.remoteSide()]) {
            this.statusLabel.setLabel(Text.get(1955));
            this.statusLabel.colorAnimator.fadeTo(TradeScreen.dimColor, 300);
        }
        if (this.tradeState.confirmed[this.tradeState.localSide]) {
            this.confirmButton.setLabel(Text.get(1956));
        }
        if (this.tradeState.confirmed[this.tradeState.remoteSide()]) {
            this.opponentConfirmButton.setLabel(Text.get(1956));
        }
        // Both confirm buttons become visible only once both sides are ready, and nothing in this
        // method hides them again.
        if (this.tradeState.ready[0] && this.tradeState.ready[1]) {
            this.confirmButton.setVisible(true);
            this.opponentConfirmButton.setVisible(true);
        }
    }

    /**
     * Moves the given slots' units into the local party, starting at its first free slot; source
     * slots with no unit are dropped first. Example: with first free slot 2 and three filled
     * sources, the targets are slots 2, 3 and 4. Each unit's met location and slot index are
     * stored in pendingMoves by id, and then one client call moves all pairs.
     */
    public final void addPartySlots(final PartySlot... partySlots) {
        final SoundChannel state;
        final short n = (state = this.tradeState).parties[state.localSide].firstFreeSlot();
        final PartySlot[] filled = Arrays.stream(partySlots).filter(partySlot -> partySlot.getUnit() != null).toArray(n2 -> new PartySlot[n2]);
        final PartySlot[] array = new PartySlot[filled.length];
        for (int i = 0; i < filled.length; ++i) {
            final Card unit = filled[i].getUnit();
            assert unit != null;
            final PokemonData by0 = unit.data;
            final Trade trade = new Trade(by0.metLocation, by0.slotIndex, unit);
            // Remembers each unit's original container kind and slot by unit id before the move is
            // asked for.
            this.pendingMoves.put(unit.id, trade);
            final SoundChannel current;
            array[i] = new PartySlot((current = this.tradeState).parties[current.localSide], (short) (n + i));
        }
        GameGlobals.versionInfo.moveUnits(filled, array);
    }

    /**
     * Closes the popup and any active overlay on the game root, clearing that reference. It then
     * unpins the window, undoing onSearchToggle, before the normal close.
     */
    @Override
    public final void close() {
        if (this.popup != null) {
            this.popup.close();
        }
        final GameRoot root;
        final Widget3 overlay;
        if ((overlay = (root = GameRoot.INSTANCE).activeOverlay) != null) {
            overlay.close();
            root.activeOverlay = null;
        }
        UiManager.INSTANCE.setPinned(this, false);
        super.close();
    }

    /**
     * The search button's action pins this window in the UI manager; close() unpins it.
     */
    public final void onSearchToggle() {
        UiManager.INSTANCE.setPinned(this, true);
    }
}
