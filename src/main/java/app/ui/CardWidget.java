/*
 * Builds a battle card for one unit: a title label, a rank count label, a progress bar, and
 * portrait, type, aura and optional phase badges placed in a table. Sizes and paddings depend on
 * whether the device is touch or mobile, and on whether the card is a LargeCardWidget or an
 * AuxiliaryCardWidget. Subclasses supply the title, size, rank and setBounds, and their getters
 * run inside this constructor. After construction, setUnit or refresh redraws the type badge, then
 * the aura badge, then the count label from the stored unit.
 */
package app.ui;

public abstract class CardWidget extends Widget3 {
    public final TableView table;
    public final CardSelection colorValue;
    public final BaseStage context;
    public final Battle gameState;
    public final ProgressBar progressBar;
    public final Badge portrait, auraBadge, typeBadge;
    public Badge phaseBadge = null;
    public final TextLabel titleLabel;
    public Unit item;
    public TextLabel label = null;
    public final TextLabel countLabel;

    public int lastLayoutMode;
    /** The unit's HP in percent, as BaseStage last showed it. */
    public int hpPercent;

    /**
     * Order matters here: the table must exist before applyLayout fills its cells, and every badge
     * must exist before applyLayout looks up a cell for it. Only phaseBadge may stay null.
     */
    public CardWidget(BaseStage ctx, byte mapId, byte state, Battle index) {
        this.table = new TableView();
        this.context = ctx;
        this.gameState = index;
        this.colorValue = CardSelection.of(mapId, state);

        gameState.rowLength(mapId);
        item = index.getTile(mapId, state);
        // getTitle is abstract, so the subclass's override supplies this style name before the
        // subclass's own constructor body has run.
        setStyleName(getTitle());

        this.titleLabel = new TextLabel("");
        // The large red style is used only for a large card on a non-touch device; a large card on
        // a touch device still gets "redlabel".
        String style = isLargeLayout() && GameGlobals.isNotTouch() ? "redlabel-large" : "redlabel";
        titleLabel.setStyleName(style);
        titleLabel.setAlignment(Align.BOTTOM);
        countLabel = new TextLabel("");
        countLabel.setStyleName("redlabel-large");
        progressBar = new ProgressBar(1, 1, label);
        progressBar.setStyleName("health-progressbar");
        progressBar.setProgress(1f);

        // Touch and mobile get larger badges and a taller bar. A large card's bar is 384 by 14
        // here against 400 by 9 on desktop, and only desktop gives auxiliary cards their own width
        // of 214.
        if (GameGlobals.isTouchOrMobile()) {
            portrait = new Badge(32, 32);
            portrait.getLayout().setOffset(6, -5);
            if (isLargeLayout()) {
                progressBar.resize(384, 14);
            } else {
                progressBar.resize(200, 12);
            }
            typeBadge = new Badge(24, 24);
            typeBadge.getLayout().setSize(24, 24);
            typeBadge.getLayout().setOffset(4, -5);
            auraBadge = new Badge(32, 32);
            auraBadge.getLayout().setSize(25, 22);
            auraBadge.getLayout().setOffset(0, 0);
            Phase rank = getDefaultRank();
            // The phase badge exists only for a non-ZERO rank. With the base getDefaultRank it
            // stays null, which is why applyLayout checks it.
            if (rank != Phase.ZERO) {
                phaseBadge = new Badge(32, 32);
                phaseBadge.getLayout().setImage(Assets.current().lookupIcon(rank.toFlag()));
                phaseBadge.getLayout().setScale(2f);
                phaseBadge.getLayout().setOffset(0, -6);
            }
        } else {
            portrait = new Badge(9, 15);
            if (isLargeLayout()) {
                progressBar.resize(400, 9);
            } else if (isAuxiliary()) {
                progressBar.resize(214, 8);
            } else {
                progressBar.resize(220, 8);
            }
            typeBadge = new Badge(16, 16);
            typeBadge.getLayout().setSize(16, 16);
            auraBadge = new Badge(16, 16);
            auraBadge.getLayout().setSize(16, 14);
            Phase rank = getDefaultRank();
            if (rank != Phase.ZERO) {
                phaseBadge = new Badge(16, 16);
                phaseBadge.getLayout().setImage(Assets.current().lookupIcon(rank.toFlag()));
                phaseBadge.getLayout().applyAlignment(Align.CENTER);
                phaseBadge.getLayout().setSize(16, 16);
            }
        }
        // The aura and count stay hidden until updateAuraBar and updateLabel decide otherwise, and
        // the type badge is raised to z-order 100.
        auraBadge.setVisible(false);
        typeBadge.setZOrder(100);
        countLabel.setVisible(false);
        addChild(progressBar);
        addChild(countLabel);
        applyLayout();
        addChild(table);
        // The card's width and height (ModelPathTask sizes its cell by the same pair). Subclass
        // getters run during construction, so they must not depend on subclass fields.
        setSize(getMaxValue(), getCount());

    }

    public Phase getDefaultRank() {
        return Phase.ZERO;
    }

    /**
     * Clears the table's cells with reset first, so this can be rerun. Both branches pad the same
     * cells and differ only in the portrait cell: 6 on the left for touch, against 10 left, 8 top
     * and 1 right on desktop.
     */
    public final void applyLayout() {
        LayoutRoot t = table.root;
        if (GameGlobals.isTouchOrMobile()) {
            t.reset();
            t.cellFor(typeBadge).padTop = new Insets(6);
            t.cellFor(titleLabel).minWidth = new Insets(24);
            t.cellFor(portrait).padLeft = new Insets(6);
            if (phaseBadge != null) {
                t.cellFor(phaseBadge).padTop = new Insets(4);
            }
            t.cellFor(auraBadge).padRight = new Insets(2);
        } else {
            t.reset();
            t.cellFor(typeBadge).padTop = new Insets(6);
            t.cellFor(titleLabel).minWidth = new Insets(24);
            Cell4 portraitCell = t.cellFor(portrait);
            portraitCell.padLeft = new Insets(10);
            portraitCell.padTop = new Insets(8);
            portraitCell.padRight = new Insets(1);
            if (phaseBadge != null) {
                t.cellFor(phaseBadge).padTop = new Insets(4);
            }
            t.cellFor(auraBadge).padRight = new Insets(2);
        }
    }

    public boolean isAuxiliary() {
        return this instanceof AuxiliaryCardWidget;
    }

    public abstract int getCount();

    public abstract int getMaxValue();

    public abstract void setBounds(int x, int y, int width, int height, boolean b);

    /**
     * Always returns false, so the card never consumes an event.
     */
    @Override
    public final boolean handleEvent(Event2 evt) {
        return false;
    }

    /** Shows another unit (or none) on this card: its status badge, aura and rank glyph. */
    public final void setUnit(Unit unit) {
        // The unit is stored before the three updates because updateAuraBar and updateLabel read
        // the field, not the argument.
        this.item = unit;
        updateIcon(unit);
        updateAuraBar();
        updateLabel();
    }

    /** Shows the current unit's state again (effects call it after they change the unit). */
    public final void refresh() {
        setUnit(this.item);
    }

    /**
     * Picks the type badge's tooltip and icon from PokemonData.lowestFlagBit applied to
     * statusValue. Any other result, a null unit or a null stage holder clears both, so no stale
     * status stays on the badge.
     */
    public final void updateIcon(Unit item) {
        if (item != null && GameGlobals.stageHolder != null) {
            byte status = PokemonData.lowestFlagBit(item.statusValue);
            // status is a byte, so 0x80 arrives as -128. That is why this case is written negative
            // while the others match their hex icon index.
            switch (status) {
                case 7:
                    typeBadge.setTooltip(Text.getString(5220));
                    typeBadge.layout.setRegions(Assets.getTextures().abilityIcons[Assets.iconIndex((byte) 0x07)]);
                    break;

                case 8:
                    typeBadge.setTooltip(Text.getString(5221));
                    typeBadge.layout.setRegions(Assets.getTextures().abilityIcons[Assets.iconIndex((byte) 0x08)]);
                    break;

                case 16:
                    typeBadge.setTooltip(Text.getString(5222));
                    typeBadge.layout.setRegions(Assets.getTextures().abilityIcons[Assets.iconIndex((byte) 0x10)]);
                    break;

                case 32:
                    typeBadge.setTooltip(Text.getString(5223));
                    typeBadge.layout.setRegions(Assets.getTextures().abilityIcons[Assets.iconIndex((byte) 0x20)]);
                    break;

                case 64:
                    typeBadge.setTooltip(Text.getString(5224));
                    typeBadge.layout.setRegions(Assets.getTextures().abilityIcons[Assets.iconIndex((byte) 0x40)]);
                    break;

                case -128:
                    typeBadge.setTooltip(Text.getString(5225));
                    typeBadge.layout.setRegions(Assets.getTextures().abilityIcons[Assets.iconIndex((byte) 0x80)]);
                    break;

                default:
                    typeBadge.layout.clear();
                    typeBadge.setTooltip(null);
            }
        } else {
            typeBadge.layout.clear();
            typeBadge.setTooltip(null);
        }
    }

    public final void updateAuraBar() {
        // The badge shows only for a unit with HP above 0; at 0 HP it is hidden and its texture
        // regions are cleared.
        boolean visible = item != null && item.getHp() > 0;
        if (item != null && item.getHp() > 0) {
            auraBadge.setVisible(visible);
            auraBadge.layout.setRegions(Assets.current().auraTexture);
        } else {
            auraBadge.setVisible(false);
            auraBadge.layout.clear();
        }
    }

    public final void updateLabel() {
        if (item != null) {
            if (item.data.isHidden()) {
                countLabel.setText2("");
            } else {
                byte rank = item.trait;
                // A rank outside 1..10 blanks the text but leaves the label's visibility as it
                // was.
                if (rank < 1 || rank > 10) {
                    countLabel.setText2("");
                } else {
                    // The text is a single character at code point 10101 plus the rank, so rank 4
                    // gives 10105. It is shown only while the battle's rules are ActorType.PLAYER.
                    String s = String.valueOf(Character.toChars(101 + 10000 + rank));
                    countLabel.setText2(s);
                    countLabel.setVisible(gameState.rules == ActorType.PLAYER);
                }
            }
        } else {
            countLabel.setText2("");
            countLabel.setVisible(false);
        }
    }

    public abstract boolean canAct();

    public boolean isLargeLayout() {
        return this instanceof LargeCardWidget;
    }

    public abstract String getTitle();
}
