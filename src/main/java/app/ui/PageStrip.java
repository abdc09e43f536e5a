/*
 * Shows a strip of up to four pages taken from a terrain data slot, each drawn as a base icon, an
 * overlay icon and a centred name label. Attaching the window positions it and calls scheduleNext,
 * which steps pageIndex through pageModel.heights. Each step opens a dialog carrying a
 * PageCallback. Once the index runs past the last height, the window removes itself and sends a
 * packet. Between steps, update keeps the open dialog placed over the selected page, and onUpdate
 * lays out the labels again.
 */
package app.ui;

public final class PageStrip extends WindowBase implements InputListener {
    public final byte pageSide;
    public final TerrainData pageModel;
    public int pageIndex;
    public final TextLabel[] pageLabels;
    public byte selectedSide;
    public int pageCount;
    public final int unitSize;
    
    public PageStrip(final int pageCategory, final byte pageSide) {
        // Starting at -1 means the first scheduleNext lands on page 0; a selectedSide of -1 stops
        // update from moving any dialog.
        pageIndex = -1;
        selectedSide = -1;
        setStyleName("base-frame-padded");
        setName(EntryRegistry2.getInstance().getOrCreate((short)5621).getName());
        setDepth(1);
        this.pageSide = pageSide;
        pageModel = ResourceLoader.INSTANCE.newSlot(pageCategory);
        // Pages are counted from 0 until typeAt turns negative or four pages are reached, so
        // pageCount is between 0 and 4.
        for (pageCount = 0; pageCount < 4 && pageModel.typeAt(pageCount) >= 0; ++pageCount){}
        // The strip is a quarter of three quarters of the tutorial width, or a quarter of the full
        // width on touch. For example, a width of 1024 gives 192, and 192 / 128 gives a unitSize
        // of 1. Any width below 128 truncates unitSize to 0.
        int palWidth = (int)(GameGlobals.tutorialState.getWidth() * 0.75 / 4.0);
        if (GameGlobals.isTouchOrMobile()) {
            palWidth = GameGlobals.tutorialState.getWidth() / 4;
        }
        unitSize = palWidth / 128;
        String name = "";
        byte type = 0;
        // Without a player, the overlays are classified with type 0 and the labels are built from
        // an empty name.
        if (GameGlobals.gameWorld.getPlayer() != null) {
            name = GameGlobals.gameWorld.getPlayer().getName();
            type = GameGlobals.gameWorld.getPlayer().getType();
        }
        pageLabels = new TextLabel[pageCount];
        for (byte page = 0; page < pageCount; ++page) {
            final Icon bi1 = new Icon(0, 0);
            int icon = pageModel.flagAt(page);
            // The current clock phase shifts the icon index: +1 for mapped case 1, +2 for cases 2
            // and 3, and no shift otherwise.
            switch (EnumIndexMap7.ordinals[Clock3.getInstance().getPhase().ordinal()]) {
                case 1: {
                    ++icon;
                    break;
                }
                case 2:
                case 3: {
                    icon += 2;
                    break;
                }
            }
            bi1.getLayout().setImage(ResourceLoader.INSTANCE.getPrimary(icon));
            bi1.getLayout().setScale(unitSize);
            // Each page owns a column 128 units wide starting 2 pixels in, and both icons share
            // that column's origin so the overlay covers the base.
            bi1.getLayout().setOffset(128 * page * unitSize + 2, 0);
            this.addChild(bi1);
            final Icon bi2 = new Icon(0, 0);
            bi2.getLayout().setImage(ResourceLoader.INSTANCE.getSecondary(pageModel.classify(page, type)));
            bi2.getLayout().setScale(unitSize);
            bi2.getLayout().setOffset(128 * page * unitSize + 2, 0);
            // Pages of type 0 or 5 have their overlay tinted black.
            if (pageModel.typeAt(page) == 0 || pageModel.typeAt(page) == 5) {
                bi2.getLayout().setBlendColor(Color3.BLACK);
            }
            this.addChild(bi2);
            (this.pageLabels[page] = new TextLabel(this.pageModel.typeName(page, name))).setAlign(Align.CENTER);
            this.addChild(this.pageLabels[page]);
        }
        // The size fits every column plus a small border: 3 pages at unitSize 1 give 387 by 194.
        this.setMinimumSize(128 * this.pageCount * this.unitSize + 3, 192 * this.unitSize + 2);
        this.setSize(128 * this.pageCount * this.unitSize + 3, 192 * this.unitSize + 2);
    }
    
    @Override
    public final void onAttach(final Event event) {
        // The position is derived from the parent's size and inset origin; only after it is set
        // does scheduleNext open the first page's dialog.
        final int newX = Layout4.scaleIndex(this.parent.getWidth(), this.width, 2, this.parent.x + this.parent.insetLeft);
        final int newY = Layout4.scaleIndex(this.parent.getHeight(), this.height, 4, this.parent.y + this.parent.insetTop);
        this.setPosition(newX, newY);
        this.scheduleNext();
    }
    
    public final void scheduleNext() {
        // The pre-increment advances before the bound check, so one call past the last page ends
        // the strip instead of opening another dialog.
        if (++this.pageIndex >= this.pageModel.heights.length) {
            HudScreen.instance.removeChild(this);
            GameGlobals.versionInfo.sendPacket(this.pageSide, (byte)0);
            return;
        }
        final EntityManager2 world = GameGlobals.gameWorld;
        String name = "";
        if (world != null && world.player != null) {
            name = world.player.label;
        }
        // The message is formatted from level plus 191, the current page's height and the player's
        // label, then trimmed before it goes into the dialog.
        String content = Text.format((byte)2, ServerMessages.PAGE,
				this.pageModel.level + 191, this.pageModel.heights[this.pageIndex < 0 || this.pageIndex >= this.pageModel.heights.length ? 0 : this.pageIndex], new String[]{name});
        // selectedSide comes from offsets at the same index and chooses the column that update
        // centres the dialog over.
        this.selectedSide = this.pageModel.offsets[this.pageIndex < 0 || this.pageIndex >= this.pageModel.heights.length ? 0 : this.pageIndex];
        final NameplateManager nameplate = GameGlobals.pauseState;
        content = content.trim();
        final DialogRequest eventData = new DialogRequest(content, DialogType.CODE_55, SentinelIds.ANY_ID, new PageCallback(this));
        nameplate.onEvent(eventData);
    }
    
    @Override
    public final boolean handleEvent(final Event2 ie) {
        // On touch devices, a key event of type 5 lets the top dialog check the configured B key
        // binding before normal handling.
        if (GameGlobals.isTouchOrMobile() && InputTypes.isKeyEvent(ie.type) && ie.type == 5) {
            final DialogBase n = GameGlobals.pauseState.peekNameplate();
            if (n != null) {
                final DialogBase dialogBase = n;
                final int keybind = GameConfig.keyB;
                dialogBase.canAccept(keybind);
            }
        }
        return super.handleEvent(ie);
    }
    
    @Override
    public final void update(final Event event) {
        final DialogBase n = GameGlobals.pauseState.peekNameplate();
        if (this.selectedSide != -1 && n != null) {
            // The dialog target is the middle of the selected column, 45 units below the top. For
            // side 1 at unitSize 2, that is 256 + 128 pixels across from the inset origin.
            final int newX = this.x + this.insetLeft + 128 * this.selectedSide * this.unitSize + 64 * this.unitSize;
            final int newY = this.y + this.insetTop + 45 * this.unitSize;
            // The dialog is moved only while it reports closing, and it receives focus only while
            // this strip has focus.
            if (n.isClosing()) {
                n.resize(newX, newY);
            }
            if (this.hasFocus()) {
                FocusManager2.requestFocus(n);
            }
        }
        super.update(event);
    }
    
    @Override
    public final void onUpdate(Event root) {
        super.onUpdate(root);
        // Labels are re-laid out on every update: 128 units wide, 20 high, 10 pixels below the
        // inset top of their column.
        for (byte page = 0; page < this.pageCount; ++page) {
            this.pageLabels[page].setAlign(Align.CENTER);
            this.pageLabels[page].setSize(128 * this.unitSize, 20);
            this.pageLabels[page].setPosition(this.x + this.insetLeft + 2 + 128 * page * this.unitSize, this.y + this.insetTop + 10);
        }
    }
}
