/*
 * Shows the items a player can still use in battle, grouped by category tab. The constructor
 * groups the current slot's descriptors by item into ItemGroup buckets, skipping any whose effect
 * resolves to LEVEL0, and files each bucket under its category. setVisible drops descriptors no
 * longer in the slot and picks a tab. setTab rebuilds the buttons and hides groups whose queued
 * ITEM_USE moves already cover their total. Keys reach an open popup or detail panel first, and
 * otherwise switch tabs or move index. onConfirm and onRequest send the move through host,
 * sometimes after a confirmation dialog, and record the static focusedGroup, which every instance
 * shares, so the next showing reopens on that item.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The panel for selecting items to use in battle, built from the entries still usable.
 */
public final class BattlePanel extends Container implements ClosableHandler {

    public final BattleScreen2 host;

    /**
     * A fixed-size view over TAB_ORDER; tab positions in this list decide whether prev and next
     * are enabled.
     */
    public List tabs = Arrays.asList(Category3.TAB_ORDER);

    public Category3 currentTab;

    /**
     * One list of ItemGroup per category, created in the constructor; later showings only prune
     * these lists and never refill them.
     */
    public final EnumMap entriesByTab = new EnumMap(Category3.class);

    public final Scroller listPane;

    public final TableView rootPane;

    public final ValueKind battleRef;

    /**
     * Rebuilt by every setTab call, one button per group shown in the current tab; index points
     * into this array.
     */
    public ItemSlotButton[] entries;

    /**
     * UP and DOWN keep this in [0, entries.length - 1]; it stays 0 when the tab is empty, and
     * selectCurrent then clears the picture and text.
     */
    public int index = 0;

    public final Button prevButton;

    public final Button nextButton;

    public final TextLabel titleLabel;

    public final Button confirmButton;

    public final Button registerButton;

    public final TextLabel statusLabel;

    public final Badge itemPicture;

    /**
     * While set, it receives every key ahead of the list; setVisible clears it.
     */
    public ItemDetailPanel pendingDetail;

    /**
     * Takes keys before pendingDetail and the list; onTarget replaces it and setVisible clears it.
     */
    public ItemContextMenu pendingPopup;

    //Focus
    public static Item focusedGroup;

    //Grid
    public int gridRows;

    public int gridCols;

    public int cursorX;

    public int cursorY;

    static {
        Category3 first = Category3.TAB_ORDER[0];
    }

    public BattlePanel(BattleScreen2 host) {
        this.host = host;

        if (GameGlobals.isTouchOrMobile()) {
            setStyleName("battle-panel");
        } else {
            setStyleName("battle-item-usage-panel");
        }

        titleLabel = new TextLabel();
        prevButton = new Button("\u226a");
        nextButton = new Button("\u226b");
        prevButton.setOnClick(this::previousTab);
        nextButton.setOnClick(this::nextTab);

        // Looked up once; every later getSpellSlot call uses this region.
        battleRef = GameGlobals.versionInfo.getCurrentRegion();

        listPane = new Scroller();
        listPane.setScrollMode(2);
        rootPane = new TableView();
        rootPane.setStyleName("dialoglayout");

        statusLabel = new TextLabel("");
        Scroller pane = new Scroller();
        pane.setContent(statusLabel);
        pane.setScrollMode(2);

        itemPicture = new Badge(64, 64);
        itemPicture.setPadding(6, 6, 6, 6);
        itemPicture.setStyleName("battle-item-pic");
        registerButton = new Button(Text.get(1408));
        registerButton.setOnClick(this::showUsageMenu);
        confirmButton = new Button(Text.get(1410));
        confirmButton.setOnClick(this::onConfirm);

        // Maps each Item to its ItemGroup, so descriptors that share an item stack into one entry.
        HashMap bucketing = new HashMap();

        for (Descriptor2 i : GameGlobals.versionInfo.getSpellSlot(this.battleRef).snapshot()) {
            if (i.item.resolveEffect(true) != Layer.LEVEL0) {
                ItemGroup stackedItem = (ItemGroup) bucketing.computeIfAbsent(i.item, (Function<Item, ItemGroup>) (a) -> {
                    return new ItemGroup(a);
                });
                stackedItem.addItem(i);
            }
        }

        // Every category gets a list before filing, so the get below always finds one for
        // categories in ALL.
        for (Category3 c : Category3.ALL) {
            entriesByTab.put(c, new ArrayList());
        }

        for (ItemGroup i : (Collection<ItemGroup>) bucketing.values()) {
            Category3 cat = i.owner.getCategory();
            ((List) entriesByTab.get(cat)).add(i);
        }

        // Items are sorted inside each group first, then the groups in each tab use ItemGroup's
        // natural order.
        for (List i2 : (Collection<List>) entriesByTab.values()) {
            for (ItemGroup j : (List<ItemGroup>) i2) {
                j.sortItems();
            }
            Collections.sort(i2);
        }

        //Layout
        if (GameGlobals.isNotTouch()) {
            confirmButton.setText(Text.get(5029));
            confirmButton.setStyleName("battle-button-confirm");
            registerButton.setStyleName("battle-button-register");

            TableView descriptionTable;
            (descriptionTable = (new TableView())).root.add(itemPicture).alignTop().alignLeft().padRight(5.0F).addNext(pane);
            rootPane.root.add(descriptionTable).colspan(3).grow();
            rootPane.root.row();
            rootPane.root.add(confirmButton).addNext(new BaseComponent()).expandX().addNext(registerButton);
        } else {
            // On touch, the picture and text share a row, with register and confirm stretched full
            // width beneath.
            rootPane.setFitBoth();
            rootPane.root.add(itemPicture).expand().alignLeft().fill().spaceRight(5.0F).addNext(pane).endRow();
            rootPane.root.add(registerButton).colspan(2).fillX().padBottom(5.0F).endRow();
            rootPane.root.add(confirmButton).colspan(2).fillX().endRow();
        }

        // These groups are replaced almost at once by layoutButtons, which sets both again.
        this.setHorizontalGroup(this.horizontalGroup().addAll(listPane, rootPane));
        this.setVerticalGroup(this.verticalGroup().addAll(listPane, rootPane));

        statusLabel.setStyleName("label-black");

        titleLabel.setStyleName("label-black");

        layoutButtons();
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    /**
     * Rebuilds the default layout of the tab header, list and details; onTarget and openDetail
     * replace it, so setVisible calls this after clearLayout to restore it. The touch branch puts
     * gaps between the header controls and adds an extra trailing gap.
     */
    public final void layoutButtons() {
        GroupBase v = new ParallelGroup(this);
        GroupBase h = new SequentialGroup(this);
        Widget3[] buttons = new Widget3[3];
        buttons[0] = prevButton;
        buttons[1] = titleLabel;
        buttons[2] = nextButton;
        this.setHorizontalGroup(v.addGroup(h.addGroup(sequenceOf(buttons)).addWidget(listPane)).addWidget(rootPane));

        if (GameGlobals.isTouchOrMobile()) {
            //Layout
            GroupBase h2 = new SequentialGroup(this);
            GroupBase v2 = new ParallelGroup(this);

            GroupBase h22 = new SequentialGroup(this);
            setVerticalGroup(h2.addGroup(v2.addGroup(h22.addAligned(Align.LEFT, prevButton).addGap().addAligned(Align.CENTER, titleLabel).addGap().addAligned(Align.RIGHT, nextButton)).addAligned(Align.FILL, listPane)).addAligned(Align.FILL, rootPane).addGap().addGap());
        } else {
            //Layout
            GroupBase h2 = new SequentialGroup(this);
            GroupBase v2 = new ParallelGroup(this);

            GroupBase h22 = new SequentialGroup(this);
            setVerticalGroup(h2.addGroup(v2.addGroup(h22.addAligned(Align.LEFT, prevButton).addAligned(Align.FILL, titleLabel).addAligned(Align.RIGHT, nextButton)).addAligned(Align.FILL, listPane)).addAligned(Align.FILL, rootPane).addGap());
        }
    }

    @Override
    public final void onReset() {
    }

    /**
     * Pop-ups are dropped and the default layout restored on both show and hide. On show, each
     * group keeps only descriptors still in the live snapshot, recomputes its total and is dropped
     * if empty. For example, a group of 3 with one spent keeps 2; if all 3 are gone, the group is
     * removed for good.
     */
    @Override
    public final void setVisible(boolean visible) {
        super.setVisible(visible);
        this.pendingDetail = null;
        this.pendingPopup = null;
        clearLayout();
        layoutButtons();
        if (visible) {
            ConnectionRegistry used = GameGlobals.versionInfo.getSpellSlot(this.battleRef);
            HashSet set = new HashSet(Arrays.asList(used.snapshot()));

            for (List it : (Collection<List>) entriesByTab.values()) {
                it.removeIf((Predicate<ItemGroup>) (a) -> {
                    a.items.removeIf((Predicate<Descriptor2>) (b) -> {
                        return !set.contains(b);
                    });
                    a.recomputeTotal();
                    return a.items.size() == 0;
                });
            }

            // Reopens the tab holding the last requested item, or the first tab when nothing was
            // requested.
            Category3 tab;
            if (focusedGroup == null) {
                tab = (Category3) this.tabs.get(0);
            } else {
                tab = focusedGroup.category;
            }
            setTab(tab);
        }
    }

    /** The battle screen's keys while the menu is up (BattleScreen2.handleEvent). */
    public final void dispatchKey(Event2 event) {
        handleInput(event);
    }

    /**
     * Priority is popup, then detail panel, then the panel's own keys, so a dialog swallows
     * navigation. A null Suit binding simply skips that key.
     */
    public final void handleInput(Event2 event) {
        //Forward input to subwidget
        if (pendingPopup != null) {
            pendingPopup.handleKey(event);
            return;
        }
        if (pendingDetail != null) {
            pendingDetail.handleKey(event);
            return;
        }

        int keyCode;
        if (Suit.PREV != null && Suit.PREV.matches(keyCode = event.keyCode)) {
            if (prevButton.enabled)
                prevButton.fireClick();
        } else if (Suit.NEXT != null && Suit.NEXT.matches(keyCode = event.keyCode)) {
            if (nextButton.enabled)
                nextButton.fireClick();
        } else if (Suit.UP != null && Suit.UP.matches(keyCode = event.keyCode)) {
            if (this.index > 0)
                this.index--;
            selectCurrent();
        } else if (Suit.DOWN != null && Suit.DOWN.matches(keyCode = event.keyCode)) {
            // Stops at the last entry; on an empty array index stays 0.
            if (this.index + 1 < this.entries.length)
                this.index++;
            selectCurrent();
        } else if (GameConfig.checkKeyBinding(event, Suit.CONFIRM)) {
            if (this.confirmButton != null) {
                this.confirmButton.fireClick();
            } else if (index < entries.length) {
                entries[index].fireClick();
            }
        }
    }

    /**
     * With index past the end, as on an empty tab, the description is cleared. Otherwise the entry
     * gets focus and is scrolled into view.
     */
    public final void selectCurrent() {
        if (index >= this.entries.length) {
            statusLabel.setText2("");
            itemPicture.layout.clear();
        } else {
            FocusManager2.requestFocus(entries[this.index]);
            listPane.scrollTo(entries[this.index]);
        }
    }

    public final void setTab(Category3 tab) {
        if (tab == null)
            return;

        currentTab = tab;
        titleLabel.setText2(Text.get(currentTab.labelKey));

        // Prev is enabled only when the tab is not first, and next only when it is not last.
        prevButton.setEnabled(this.tabs.indexOf(tab) > 0);
        nextButton.setEnabled(this.tabs.indexOf(tab) < this.tabs.size() - 1);

        // This local container holds the entry buttons; the listPane field is the scroller it goes
        // into.
        Container listPane = new Container();

        GroupBase h = new SequentialGroup(listPane);
        GroupBase v = new ParallelGroup(listPane);

        //Get usage counts
        KeyCounter usedCounter = new KeyCounter();
        MoveEvent[] events;
        // Counts queued ITEM_USE moves per owner key, so items already committed this turn are
        // taken into account.
        int count = (events = GameGlobals.stageHolder.moveEvents).length;

        for (int i = 0; i < count; i++) {
            MoveEvent ent;
            if ((ent = events[i]) != null && ent.kind == ShaderKind.ITEM_USE) {
                Descriptor2 used = ent.source;
                if (used != null)
                    usedCounter.increment(used.info.owner);
            }
        }

        //Filter items
        List filtered = new ArrayList();

        for (ItemGroup it : (List<ItemGroup>) entriesByTab.get(tab)) {
            long queued = 0;
            for (Descriptor2 d : (List<Descriptor2>) it.items) {
                queued += usedCounter.count(d.info.owner);
            }
            // Hides a group once its queued uses reach its total. For example, totalSize 3 with
            // counts 1 and 1 gives 2, so the group stays; with counts 2 and 1 it hides.
            if (queued >= it.totalSize) {
                continue;
            }
            filtered.add(it);
        }

        this.entries = new ItemSlotButton[filtered.size()];

        for (int i = 0; i < this.entries.length; i++) {
            this.entries[i] = new ItemSlotButton(this, (ItemGroup) filtered.get(i), i);
        }
        // With nothing usable in the tab, the confirm button is hidden.
        if (this.confirmButton != null)
            this.confirmButton.setVisible(!filtered.isEmpty());

        h.addAll(this.entries);
        v.addAll(this.entries);
        listPane.setHorizontalGroup(h);
        listPane.setVerticalGroup(v);
        this.listPane.setContent(listPane);

        // If the last requested item is in this tab, its entry is selected. Otherwise the
        // selection resets to the top and focusedGroup is cleared, so later tabs also start at the
        // top.
        if (focusedGroup != null) {
            for (int i = 0; i < this.entries.length; i++) {
                if (this.entries[i] != null && (this.entries[i].slot).owner == focusedGroup) {
                    //Switch active focus to match focused item
                    FocusManager2.requestFocus(this.entries[i]);
                    this.listPane.scrollTo(this.entries[i]);
                    this.index = i;
                    selectCurrent();
                    relayout();
                    return;
                }
            }
        }

        this.index = 0;
        focusedGroup = null;
        selectCurrent();
        relayout();
    }

    /**
     * Swaps the list layout for a context menu on the item, removing any earlier menu first. The
     * menu's selected button is focused only when its index is in range.
     */
    @Override
    public final void onTarget(Item item, CacheKey2 id, Card team) {
        if (this.pendingPopup != null) {
            removeWidget(this.pendingPopup);
            this.pendingPopup = null;
        }
        clearLayout();
        this.pendingPopup = new ItemContextMenu(this, item, id, team);
        this.setHorizontalGroup(this.stackOf(this.pendingPopup));
        this.setVerticalGroup(this.sequenceOf(this.pendingPopup));
        int selected;
        if ((selected = this.pendingPopup.selectedIndex) >= 0 && selected < this.pendingPopup.buttons.length) {
            FocusManager2.requestFocus(this.pendingPopup.buttons[selected]);
        }
    }

    /**
     * Like onTarget, but fills the panel with a detail view of the entry's item and owner; any
     * earlier detail panel is removed first.
     */
    public final void openDetail(Descriptor2 entry) {
        if (this.pendingDetail != null) {
            removeWidget(this.pendingDetail);
            this.pendingDetail = null;
        }
        clearLayout();
        this.pendingDetail = new ItemDetailPanel(this, entry.item, entry.info.owner, false);
        FocusManager2.requestFocus(this.pendingDetail.getSelectedButton());
        this.setHorizontalGroup(this.stackOf(this.pendingDetail));
        this.setVerticalGroup(this.sequenceOf(this.pendingDetail));
    }

    /**
     * Works on the selected group only; an out-of-range index, as on an empty tab, does nothing.
     */
    public final void onConfirm() {
        int current;
        if ((current = this.index) >= 0 && current < this.entries.length) {
            ItemGroup group = (this.entries[current]).slot;
            // Recounts queued uses so the entry that acts is the first one still under its
            // count (info.level); if all are used up, first keeps its old value.
            if (GameGlobals.stageHolder != null) {
                KeyCounter usedCounter = new KeyCounter();
                MoveEvent[] events;
                int count = (events = GameGlobals.stageHolder.moveEvents).length;

                for (int i = 0; i < count; i++) {
                    MoveEvent event;
                    if ((event = events[i]) != null && event.kind == ShaderKind.ITEM_USE) {
                        Descriptor2 used;
                        if ((used = event.source) != null) {
                            usedCounter.increment(used.info.owner);
                        }
                    }
                }

                // Pick the first entry that still has uses left
                for (Descriptor2 candidate : (ArrayList<Descriptor2>) group.items) {
                    // Skips candidates whose owner already has queued uses at or above info.level.
                    // With a at level 2 used twice and b at level 1 unused, b becomes first.
                    if (usedCounter.count(candidate.info.owner) >= candidate.info.level) {
                        continue;
                    }
                    group.first = candidate;
                    break;
                }
            }

            // The effect id is looked up in TYPE_INDEX. Case 1 requests the move straight away,
            // with the group's id as opcode, a ZERO slot and enhancements -1. Cases 2 to 5 open
            // the detail panel, and any other value does nothing.
            switch (EffectSwitchMap.TYPE_INDEX[group.owner.resolveEffect(true).id]) {
                case 1: {
                    this.onRequest(group.owner.id, group.first.info.owner, CacheKey2.ZERO, (byte) -1);
                    break;
                }
                case 2:
                case 3:
                case 4:
                case 5: {
                    //Open descriptor panel
                    this.openDetail(group.first);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Builds a menu with one option per deck slot, shown 1-based (slot 0 reads as 1), and opens it
     * under the register button. Nothing happens while no entry is selected.
     */
    public final void showUsageMenu() {
        int i;
        if ((i = index) >= 0 && i < entries.length) {
            //Load deck
            Deck deck = ClientSettings.slotsByType.get(Zone.DECK);

            //Make contextual menu
            ScrollableTransformer contextMenu = new ScrollableTransformer(Text.get(1408));

            for (CardSlot j : deck.slots) {
                TextButton option2;
                (option2 = new TextButton(Text.format(1413, j.slot + 1 + ""))).onClick = () -> {
                    onUseItem(deck, j);
                };
                contextMenu.options.add(option2);
            }

            MenuScreen3.openMenuBelow(contextMenu, registerButton, registerButton);
        }
    }

    /**
     * Reads entries[index] when the option is clicked, not when the menu was built. replaceId runs
     * before trySetSlot whether or not the slot is then set, and a message appears only on
     * success.
     */
    public final void onUseItem(final Deck deck, final CardSlot slot) {
        Descriptor2 item = (this.entries[index]).slot.first;
        deck.replaceId(item.info.typeCode, (short) 0);
        if (deck.trySetSlot(slot.slot, item.info.owner, item.info.typeCode)) {
            //Report success to user
            GameRoot.INSTANCE.showMessage(-1, Text.formatPair(1415, item.getName(), slot.slot + 1 + ""));
        }
    }

    public final void nextTab() {
        // If currentTab is missing from tabs, indexOf gives -1, so next is 0 and the first tab
        // opens; previousTab gets -2 and does nothing.
        int next = this.tabs.indexOf(this.currentTab) + 1;
        if (this.tabs.size() > next && next >= 0)
            this.setTab((Category3) this.tabs.get(next));
    }

    public final void previousTab() {
        int next = this.tabs.indexOf(this.currentTab) - 1;
        if (this.tabs.size() > next && next >= 0)
            this.setTab((Category3) this.tabs.get(next));
    }

    /**
     * Returns quietly, leaving focusedGroup unchanged, when the slot or the descriptor cannot be
     * found.
     */
    @Override
    public final void onRequest(short opcode, CacheKey2 descId, CacheKey2 slotId, byte enhancements) {
        ConnectionRegistry team;
        if ((team = GameGlobals.versionInfo.getSpellSlot(this.battleRef)) == null)
            return;

        //Reroute to player move matching ID
        Descriptor2 target;
        if ((target = team.find(descId)) == null) {
            return;
        }

        // Legacy ids 1, 5001, 5016 and 5044 ask for confirmation with the item's name, and do
        // nothing while a ConfirmDialog5 is already on host. Ids 5063 and 5064 send at once when
        // the other side has no active units; otherwise they show a warning dialog with
        // startCountdown(10000). Every other id sends directly.
        switch (Hashing.toLegacyId(opcode)) {
            case 1:
            case 5001:
            case 5016:
            case 5044: {
                if (AddonUtils.containsType(this.host, ConfirmDialog5.class))
                    return;
                Item item = EntryRegistry2.INSTANCE.getOrCreate(opcode);
                GameRoot root = GameRoot.INSTANCE;
                ConfirmDialog5 dialog = new ConfirmDialog5(Text.format(1435, Text.get(item.nameKey)), () -> {
                    this.host.sendMove(target, slotId, enhancements);
                }, this);
                dialog.modal = true;
                root.showDialog(dialog);
                break;
            }
            case 5063:
            case 5064: {
                Battle battle;
                if ((battle = this.host.battle).countActive(battle.getOtherIndex()) < 1) {
                    this.host.sendMove(target, slotId, enhancements);
                } else {
                    GameRoot root = GameRoot.INSTANCE;
                    ConfirmDialog5 dialog = new ConfirmDialog5(Text.get(5091), () -> {
                        this.host.sendMove(target, slotId, enhancements);
                    }, this);
                    dialog.modal = true;
                    root.showDialog("confirm-widget-warning", dialog.startCountdown(10000));
                }
                break;
            }
            default:
                this.host.sendMove(target, slotId, enhancements);
                break;
        }
        // Recorded even while the move waits on a dialog, so setVisible and setTab return to this
        // item.
        focusedGroup = target.item;
    }

    @Override
    public final void onEvent(short opcode, PokemonData ops) {
    }
}
