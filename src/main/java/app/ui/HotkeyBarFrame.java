/*
 * Builds a window holding a grid of hotkey slots and two pager buttons that step the grid through
 * the zones in Zone.lowTier. The constructor lays out the pagers and grid differently on touch
 * devices. rebuildGrid then swaps in a fresh grid and sets the pagers' visibility and enabled
 * state. Paging writes ClientSettings and rebuilds the grid. layout places the frame from
 * GameConfig, and once positionReady is set, moves are saved back to GameConfig.
 */
package app.ui;

import java.beans.PropertyChangeEvent;

/**
 * Frame for the hotkey bar UI, managing layout, paging, and interaction.
 */
public final class HotkeyBarFrame extends WindowBase
{
    public final TableView contentPanel = new TableView();
    public final ButtonWidget2 prevPager;
    public final ButtonWidget2 nextPager;
    public Anchor hotkeyGrid;
    public boolean fullMode = true;
    /**
     * Gates onPositionChanged, so moves made before the first restorePosition finishes are not
     * saved to GameConfig.
     */
    public boolean positionReady = false;
    public final Vector2 savedPosition = new Vector2();
    /** Cleared when a touch screen docks the bar; the code reads them nowhere. */
    public boolean importDone;
    public boolean positionDone;

    public HotkeyBarFrame(boolean fullMode)
    {
        super();
        this.fullMode = fullMode;
        this.setStyleName("hotkeybar-frame");
        this.setLayer(1);

        // The frame is fixed in place in full mode and on touch or mobile; otherwise the player
        // can drag it.
        if(fullMode || GameGlobals.isTouchOrMobile())
        {
            this.setMovable(false);
            this.setDraggable(false);
        }
        else
        {
            this.setMovable(true);
            this.setDraggable(true);
        }

        this.addPropertyListener(this::onPositionChanged);
        this.prevPager = new ButtonWidget2();
        // Touch devices get the large arrow images at scale 4 and size 16x11; other devices get
        // scale 2 and size 9x7.
        if(GameGlobals.isTouchOrMobile())
        {
            this.prevPager.getLayoutCache()
                .setImage(Assets.getInstance().pagerUpLarge());
            this.prevPager.getLayoutCache().setScale(4.0F);
            this.prevPager.getLayoutCache()
                .setSize(16, 11);
        }
        else
        {
            this.prevPager.getLayoutCache()
                .setImage(Assets.getInstance().pagerUp());
            this.prevPager.getLayoutCache().setScale(2.0F);
            this.prevPager.getLayoutCache()
                .setSize(9, 7);
        }
        this.prevPager.setStyleName("pager-up");
        this.prevPager.setOnClick(this::previousPage);
        this.nextPager = new ButtonWidget2();
        if(GameGlobals.isTouchOrMobile())
        {
            this.nextPager.getLayoutCache()
                .setImage(Assets.getInstance().pagerDownLarge());
            this.nextPager.getLayoutCache().setScale(4.0F);
            this.nextPager.getLayoutCache()
                .setSize(16, 11);
        }
        else
        {
            this.nextPager.getLayoutCache()
                .setImage(Assets.getInstance().pagerDown());
            this.nextPager.getLayoutCache().setScale(2.0F);
            this.nextPager.getLayoutCache()
                .setSize(9, 7);
        }
        this.nextPager.setStyleName("pager-down");
        this.nextPager.setOnClick(this::nextPage);
        // Placeholder grid that gives the layout a cell; rebuildGrid, called at the end of the
        // constructor, replaces it.
        this.hotkeyGrid = new Anchor(
            GameGlobals.versionInfo.getActiveProfile(), GameGlobals.isTouchOrMobile(), this.isFullMode());
        // On touch, the pagers sit side by side above the grid, and the grid spans both columns;
        // on desktop, the pagers stack in a column to the left of the grid.
        if(GameGlobals.isTouchOrMobile())
        {
            this.contentPanel.root
                .add(this.prevPager)
                    .spaceRight(3.0F)
                    .addNext(this.nextPager);
            this.contentPanel.root.row()
                .space(3.0F);
            this.contentPanel.root.add(this.hotkeyGrid)
                .colspan(2);
        }
        else
        {
            TableView pagerPanel = new TableView();
            pagerPanel.root.add(this.prevPager)
                .height(21.0F);
            pagerPanel.root.row();
            pagerPanel.root.add(this.nextPager)
                .height(21.0F);
            this.contentPanel.root.add(pagerPanel)
                .padRight(1.0F)
                .addNext(this.hotkeyGrid);
        }

        this.setContent(this.contentPanel);
        this.rebuildGrid();

    }

    public final void rebuildGrid()
    {
        final Anchor old = this.hotkeyGrid;
        this.hotkeyGrid = new Anchor(GameGlobals.versionInfo.getActiveProfile(), GameGlobals.isTouchOrMobile(), this.fullMode);

        // The old grid is unregistered before the new one is registered, so only the grid on
        // screen receives events.
        EventRegistry.instance.unregister(old);
        EventRegistry.instance.register(this.hotkeyGrid);

        this.contentPanel.root.cellFor(old).setContent(this.hotkeyGrid);

        // With an active profile there is no paging, so both pagers are hidden.
        if (GameGlobals.versionInfo.hasProfile()) {
            this.prevPager.setVisible(false);
            this.nextPager.setVisible(false);
        } else {
            this.prevPager.setVisible(true);
            this.nextPager.setVisible(true);
        }

        this.prevPager.setEnabled(Zone.lowTier[0] != this.hotkeyGrid.barData.table);

        // last non-null zone, not looking at index 0
        Zone maxZone = null;
        // Checks index 2, then index 1; for example, lowTier {A, B, null} gives B, so next is
        // disabled while B shows. If both entries are null, maxZone stays null.
        for (int i = 2; i > 0; i--) {
            final Zone zone = Zone.lowTier[i];
            if (zone != null) {
                maxZone = zone;
                break;
            }
        }

        this.nextPager.setEnabled(maxZone != this.hotkeyGrid.barData.table);
    }

    @Override
    public final void layout()
    {
        super.layout();
        this.restorePosition();

        // When no position is saved (0,0) or no profile is active, savedPosition takes the frame's
        // width and height.
        if((this.savedPosition.x == 0.0F && this.savedPosition.y == 0.0F) || !GameGlobals.versionInfo.hasProfile())
        {
            this.savedPosition.x = width;
            this.savedPosition.y = height;
        }

    }

    public final void restorePosition()
    {
        // On touch, the bar is anchored bottom right when hotbarSwapParty is set and bottom left
        // otherwise; on desktop, a saved position is used only when both coordinates are
        // non-negative.
        if(GameGlobals.isTouchOrMobile())
        {
            if(GameConfig.hotbarSwapParty)
            {
                this.setAlignment(Align.BOTTOMRIGHT);
            }
            else
            {
                this.setAlignment(Align.BOTTOMLEFT);
            }

            this.importDone = false;
            this.positionDone = false;
            this.setLayer(1);
        }
        else if(GameConfig.hotbarX >= 0 && GameConfig.hotbarY >= 0)
        {
            // Clamps the frame inside tutorialState's area; for example, x 900 with width 200 in
            // an area 1000 wide gives x = min(900, 800) = 800.
            this.setPosition(
                Math.min(GameConfig.hotbarX, GameGlobals.tutorialState.getWidth() - width),
                Math.min(GameConfig.hotbarY, GameGlobals.tutorialState.getHeight() - height));
        }

        // Set only after positioning, so on the first call any change events from setPosition are
        // ignored and the clamped values are not written back.
        this.positionReady = true;
    }

    @Override
    public final void onResize(UpdateHook hook)
    {
    }

    /**
     * The first time, each slot gets a ColorTween starting at white; then every slot fades to the
     * given color over 100.
     */
    public final void tintSlots(Color3 color)
    {
        int i = 0;
        ItemSlotWidget3[] slots = this.hotkeyGrid.slots;

        while(i < slots.length) {
            Widget3 slot;
            if((slot = slots[i]).fader == null) {
                slot.fader = new ColorTween(
                    new FrameTimer(slot), Color3.WHITE);
            }

            slot.fader.fadeTo(color, 100);
            ++i;
        }

    }

    @Override
    public final boolean handleEvent(Event2 event) {
        // Only key presses are handled here: the grid sees them first, and then the next and
        // previous page keys trigger the pager buttons.
        if(InputTypes.isKeyEvent(event.type) && event.isPressed()) {
            GameRoot root = GameRoot.current;
            if(GameRoot.isCovered(root) && HudScreen.instance.questWindow == null) {
                return super.handleEvent(event);
            }

            if(event.isConsumed()) {
                return super.handleEvent(event);
            }

            if(this.hotkeyGrid.handleEvent(event)) {
                return true;
            }

            int keyCode = event.keyCode;
            Suit nextKey = Suit.NEXT_PAGE;
            int scheme = GameConfig.inputMode;
            if(nextKey != null && nextKey.matches(keyCode)) {
                this.nextPager.fireClick();
                return true;
            }

            Suit previousKey;
            if((previousKey = Suit.PREVIOUS_PAGE) != null && previousKey.matches(keyCode)) {
                this.prevPager.fireClick();
                return true;
            }
        }

        return super.handleEvent(event);
    }

    public final boolean isFullMode()
    {
        return this.fullMode;
    }

    public final void nextPage()
    {
        if(GameGlobals.versionInfo.hasProfile()) {
            return;
        }
        Zone zone;
        Zone[] zones;
        int index;
        // If the current table is missing from lowTier or is already last, zone stays the current
        // table and the same bar is reselected. For example, with lowTier {A, B, null}, paging
        // from A moves to B, while paging from B finds null and returns.
        if((index = Utils.indexOf(zone = this.hotkeyGrid.barData.table, zones = Zone.lowTier)) != -1 && index != 2) {
            zone = zones[index + 1];
        }

        if(zone == null) {
            return;
        }

        ClientSettings.selectedHotbar = zone.id;
        ClientSettings.needsSave = true;
        this.rebuildGrid();
    }

    public final void previousPage()
    {
        if(GameGlobals.versionInfo.hasProfile()) {
            return;
        }
        Zone zone;
        Zone[] zones;
        int index;
        // Mirror of nextPage that steps back one entry unless it is already at index 0.
        if((index = Utils.indexOf(zone = this.hotkeyGrid.barData.table, zones = Zone.lowTier)) != -1 && index != 0) {
            zone = zones[index - 1];
        }

        if(zone == null) {
            return;
        }

        ClientSettings.selectedHotbar = zone.id;
        ClientSettings.needsSave = true;
        this.rebuildGrid();
    }

    public final void onPositionChanged(PropertyChangeEvent event) {
        if(!this.positionReady) {
            return;
        }

        // Writes the new coordinate only when it differs, and marks the config dirty so it gets
        // saved.
        if ("x".equals(event.getPropertyName())) {
            final int x = this.x;
            if (GameConfig.hotbarX != x) {
                GameConfig.hotbarX = x;
                GameConfig.configDirty = true;
            }
        } else if ("y".equals(event.getPropertyName())) {
            final int y = this.y;
            if (GameConfig.hotbarY != y) {
                GameConfig.hotbarY = y;
                GameConfig.configDirty = true;
            }
        }
    }
}
