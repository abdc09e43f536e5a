/*
 * The constructor builds the list, side labels and button panel, and gives each prize button a
 * StatusUpdater that carries its list index. layout fixes every size and position relative to the
 * window's origin before the children are laid out. Keys move selectedIndex, and refreshSelection
 * clamps it into range and then clicks, focuses and scrolls to that button. Cancel disposes
 * whatever dialog the HudScreen holds in prizeScreen, clears that reference, and sends a closing
 * packet for slotIndex. selectedIndex, prizeButtons and game.prizeScreen are the state these paths
 * share.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Shop dialog listing prize buttons in a two-column scroller, with a side label area for the
 * selected item and one main button that sends the pending action for slotIndex.
 * It is a focusable window (its setFocusable and setMode are FocusableWidget's): its prizes take
 * the keys, and Escape closes it as it closes the HUD's other windows.
 */
public final class PrizeCornerScreen extends FocusableWidget implements InputListener {
    /**
     * Given to the main button's PendingAction and sent with the closing packet on cancel.
     */
    public final byte slotIndex;
    public final HudScreen game;
    public final Scroller itemList;
    public final Container marketArea;
    public final Container sidePanel;
    public Slot selectedPrize;
    public final Button[] prizeButtons;
    public final TextLabel coinsLabel;
    /**
     * Clamped by refreshSelection to 0 up to the last button index; the key handlers only step it
     * by one.
     */
    public byte selectedIndex;
    public final TextLabel pointsLabel;
    public final TextLabel itemNameLabel;
    public final TextLabel itemPriceLabel;
    public final TextLabel itemCountLabel;
    /**
     * Cleared in removeChild so it never refers to a removed child.
     */
    public Widget3 focusedWidget;
    public final Button mainButton;

    public PrizeCornerScreen(HudScreen game, byte slotIndex, ArrayList<Slot> prizes) {
        this.game = game;
        this.slotIndex = slotIndex;
        setOnClose(new ConnectionCloser(this));
        addBackground(new ColorTween(this, new Color3((byte)-1, (byte)-1, (byte)-1, (byte)-1)));
        this.setStyleName("gc-shop");
        this.setTitle(Strings2.getText(0) + " PRIZE CORNER");
        this.setMode(1);
        this.setFocusable(true);
        this.itemList = new Scroller();
        this.itemList.setScrollMode(2);
        this.pointsLabel = new TextLabel(Strings2.getText(1137));
        Container listContainer = new Container();
        GroupBase listSequence = listContainer.createSequence();
        GroupBase listGroup = listContainer.createGroup();
        this.itemNameLabel = new TextLabel("");
        this.itemPriceLabel = new TextLabel("");
        this.itemCountLabel = new TextLabel("");
        this.mainButton = new Button(Strings2.getText(56));
        this.mainButton.setEnabled(false);
        this.coinsLabel = new TextLabel(Strings2.formatText(1925, "0"));
        this.mainButton.addListener(new PendingAction(this, slotIndex, game));
        // One button per prize, in list order. The array's runtime type is MarketButton[], so
        // storing any other Button subtype would throw ArrayStoreException.
        this.prizeButtons = new MarketButton[prizes.size()];
        int i = 0;
        for (Slot prize : prizes) {
            Button button;
            // Prizes that carry a weapon get a weapon-based button; all others are built from the
            // slot itself.
            if (prize.getWeapon() != null) {
                button = new MarketButton(prize.getWeapon());
            } else {
                button = new MarketButton(prize, false);
            }
            // i++ passes the old value. The first prize's listener gets index 0 and is stored at
            // i-1 = 0, so a button's listener index always equals its array position.
            button.addListener(new StatusUpdater(this, prize, (byte)i++));
            this.prizeButtons[(i - 1)] = button;
        }
        // The same buttons go into both the vertical sequence and the horizontal group, since the
        // container needs every child placed on both axes.
        listSequence.addItems(prizeButtons);
        listGroup.addItems(prizeButtons);
        listContainer.setVertical(listSequence);
        listContainer.setHorizontal(listGroup);
        this.itemList.setContent(listContainer);
        Container sidePanelContainer = new Container();
        this.sidePanel = sidePanelContainer;
        // The side panel's horizontal group holds the list in a sequence, and attach adds the
        // plain group holding the same list.
        sidePanelContainer.setHorizontal(ProcedureRunner.runProcedure(sidePanelContainer.createGroup(), new LayoutItem[]{sidePanelContainer.createSequence().addItems(itemList).finish()}, sidePanelContainer).attach(sidePanelContainer.createGroup().addItems(itemList)));
        addChild(this.sidePanel);
        Container unusedContainer = new Container();
        Container marketContainer = new Container();
        this.marketArea = marketContainer;
        marketContainer.setStyleClass("label-area-market");
        ParallelGroup marketGroup = marketContainer.createGroup();
        LayoutItem[] labelItems = new LayoutItem[]{marketContainer.wrapAsItem(this.itemNameLabel), marketContainer.wrapAsItem(this.itemPriceLabel), marketContainer.wrapAsItem(this.itemCountLabel)};
        GroupBase marketLayout = ProcedureRunner.runProcedure(marketGroup, labelItems, marketContainer);
        LayoutItem[] labelBlocks = new LayoutItem[]{marketContainer.wrapAsBlock(this.itemNameLabel), marketContainer.wrapAsBlock(this.itemPriceLabel), marketContainer.wrapAsBlock(this.itemCountLabel)};
        marketLayout = marketLayout.attach(labelBlocks);
        marketContainer.setHorizontal(marketLayout);
        // The chains above (attach adds to the group runProcedure fills) give the two panels their
        // horizontal groups; these are their vertical ones: the labels one under another, the list
        // filling its panel's height.
        marketContainer.setVertical(marketContainer.createSequence().addItems(this.itemNameLabel, this.itemPriceLabel, this.itemCountLabel));
        sidePanelContainer.setVertical(sidePanelContainer.createGroup().addItems(this.itemList));
        unusedContainer.setVertical(unusedContainer.createGroup());
        unusedContainer.setHorizontal(unusedContainer.createSequence());
        Container buttonPanel = new Container();
        this.coinsLabel.setStyleName("label");
        this.pointsLabel.setStyleName("label");
        buttonPanel.addChild(this.mainButton);
        buttonPanel.addChild(this.coinsLabel);
        buttonPanel.addChild(this.pointsLabel);
        buttonPanel.addChild(this.marketArea);
        addChild(buttonPanel);
        // Shows the current level at once instead of leaving the label unformatted until the next
        // update.
        updatePointsLabel();
    }

    @Override
    public final boolean removeChild(Widget3 widget) {
        if (widget == this.focusedWidget) {
            this.focusedWidget = null;
        }
        return super.removeChild(widget);
    }

    @Override
    public final void layout() {
        // Fixed 472x350 layout; children are placed relative to x/y, so this must run before
        // super.layout() lays out the children.
        this.setSize(472, 350);
        this.mainButton.setPrefSize(250, 25);
        this.mainButton.setSize(250, 25);
        this.marketArea.setPrefSize(260, 200);
        this.marketArea.setSize(260, 200);
        this.sidePanel.setSize(170, 250);
        // Inside the 472x350 window the button spans y 310 to 335. The label area spans y 67 to
        // 267, and both labels sit at y 298 between the two.
        this.mainButton.setPosition(this.x + 200, this.y + 310);
        this.marketArea.setPosition(this.x + 200, this.y + 67);
        this.coinsLabel.setPosition(this.x + 370, this.y + 298);
        this.pointsLabel.setPosition(this.x + 200, this.y + 298);
        super.layout();
    }

    public final void updatePointsLabel() {
        short level;
        GameClient client;
        // Without a client or a character, the label shows level 0.
        if ((client = GameGlobals.versionInfo) != null && client.character != null) {
            level = client.character.level;
        } else {
            level = 0;
        }
        this.pointsLabel.setText2(Strings2.formatText(1941, level + ""));
    }

    @Override
    public final void onShow() {
        // Each time the window is shown, the current prize is re-selected and clicked so the side
        // labels match it.
        refreshSelection();
    }

    /** It takes the keys as it opens, also from the chat line, as the HUD's windows do (TrainerCard). */
    @Override
    public final void restoreFocus() {
        super.restoreFocus();
        FocusManager2.requestFocus(this);
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        if (InputUtil.isKeyEvent(event.type) &&
                event.isPressed()) {
            int i = event.keyCode;
            // At the first prize the key is still consumed, but nothing changes.
            if ((Suit.PREV != null) && (Suit.PREV.matches(i))) {
                if (this.selectedIndex > 0) {
                    this.selectedIndex = (byte)(this.selectedIndex - 1);
                    refreshSelection();
                }
                return true;
            }
            if ((Suit.NEXT != null) && (Suit.NEXT.matches(i))) {
                // No upper bound is checked here; refreshSelection clamps it. With three prizes,
                // index 2 becomes 3 and is set back to 2.
                this.selectedIndex = (byte)(this.selectedIndex + 1);
                refreshSelection();
                return true;
            }
            if ((Suit.CONFIRM != null) && (Suit.CONFIRM.matches(i))) {
                // Takes the same path as clicking the main button.
                this.mainButton.fireClick();
                return true;
            }
            if ((Suit.CANCEL != null) && (Suit.CANCEL.matches(i))) {
                HudScreen screen = this.game;
                Widget3 dialog = screen.prizeScreen;
                if (dialog != null) {
                    dialog.dispose();
                    screen.prizeScreen = null;
                }
                // Sends slotIndex with one past the prize count, for example 4 for three prizes.
                // No prize button's index (0 to 2) can equal this value.
                GameGlobals.versionInfo.sendPacket(this.slotIndex, (byte)(this.prizeButtons.length + 1));
                return true;
            }
        }
        // Key releases, non-key events and unmatched keys go to the base handler.
        return super.handleEvent(event);
    }

    public final void refreshSelection() {
        // With no prizes the index is set to -1 and then 0. focusedButton is then null, so nothing
        // is clicked.
        if (selectedIndex >= prizeButtons.length) {
            selectedIndex = (byte) (prizeButtons.length - 1);
        }
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        Button focusedButton = selectedIndex < prizeButtons.length ? prizeButtons[selectedIndex] : null;
        if (focusedButton != null) {
            // Clicking runs the button's StatusUpdater before focus and scrolling move to it.
            focusedButton.fireClick();
            FocusManager2.requestFocus(focusedButton);
            itemList.scrollTo(focusedButton);
        }
    }
}
