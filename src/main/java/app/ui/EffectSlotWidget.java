/*
 * Displays one timed effect as a badge with an icon, a multi-line label and a short countdown
 * text. setEffect picks the icon and the header and bonus lines from the effect owner's layer kind
 * and tile id, sizes and centres the icon, then fills both texts; a null effect empties the badge.
 * update, called repeatedly, recomputes the remaining seconds from the effect's limit against the
 * wall clock and rewrites the texts only when that count changes. refreshText assembles the label
 * and invalidates it only when the result differs from lastText. Pointer input is passed to the
 * owning frame.
 */
package app.ui;

public final class EffectSlotWidget extends Badge implements Updatable {
    public final PlayerEffectsFrame owner;

    /**
     * Null when the slot is empty; setEffect, update and refreshText test it before touching the
     * owner or the count.
     */
    public ProgressCounter effect;

    /** Last seen remaining count of the effect; the text is refreshed when it changes. */
    public int lastSeconds;

    /**
     * Header and bonus lines, written by setEffect and joined by refreshText; an empty bonus adds
     * no line.
     */
    public String headerText = "";
    public String bonusText = "";

    /**
     * Not empty if the effect's name differs from the label of the selected entity.
     */
    public String sourceName = "";

    /**
     * Text last pushed to the label, compared in refreshText so an unchanged result does not
     * invalidate the label again.
     */
    public String lastText = "";

    public EffectSlotWidget(
            final PlayerEffectsFrame owner,
            final ProgressCounter effect) {
        this.owner = owner;

        setStyleName("effects-slot");
        setEffect(effect);
    }

    public void setEffect(final ProgressCounter effect) {
        this.effect = effect;

        // Empty slot: drops the icon frames and label text and resets lastText so the next
        // non-empty text is always applied; headerText, bonusText and sourceName keep their
        // previous values here.
        if (this.effect == null) {
            layout.clearFrames();
            text = null;
            lastText = "";
            invalidateLabel();
            setText2("");
            setActive(false);
        } else {
            setActive(true);

            short texId;

            bonusText = "";

            // the layer kind is mapped to a case number through a lookup table
            switch (LayerKindCases.table[this.effect.owner.layer.index]) {
                // Tile 2 swaps in another icon and tiles 100 to 199 a third one. The bonus is the
                // chance above 100%, e.g. spawnChance 1.5 gives 150.0 - 100.0, shown as "+50.0%".
                case 1:
                    texId = 5231;
                    if (this.effect.owner.tileId == 2) {
                        texId = 1193;
                    }
                    if (this.effect.owner.tileId >= 100 && this.effect.owner.tileId <= 199) {
                        texId = 1400;
                    }

                    headerText = Text.getString(101120);
                    bonusText = "+" + (this.effect.owner.spawnChance * 100.0f - 100.0f) + "%";

                    break;

                case 2:
                    texId = 5242;
                    if (this.effect.owner.tileId >= 100 && this.effect.owner.tileId <= 199) {
                        texId = 1403;
                    }

                    headerText = Text.getString(101122);
                    bonusText = "+" + (this.effect.owner.spawnChance * 100.0f - 100.0f) + "%";

                    break;

                case 3:
                    texId = 5241;
                    if (this.effect.owner.tileId >= 100 && this.effect.owner.tileId <= 199) {
                        texId = 1406;
                    }

                    headerText = Text.getString(101124);
                    bonusText = "+" + (this.effect.owner.spawnChance * 100.0f - 100.0f) + "%";

                    break;

                case 4:
                    texId = 5550;
                    if (this.effect.owner.tileId >= 100 && this.effect.owner.tileId <= 199) {
                        texId = 1409;
                    }

                    headerText = Text.getString(101126);
                    // This case inverts the bonus: spawnChance 0.75 gives 100.0 - 75.0, shown as
                    // "+25.0%".
                    bonusText = "+" + (100.0f - this.effect.owner.spawnChance * 100.0f) + "%";

                    break;

                case 5:
                    texId = 5223;
                    if (this.effect.owner.tileId >= 100 && this.effect.owner.tileId <= 199) {
                        texId = 1412;
                    }

                    headerText = Text.getString(101128);
                    bonusText = "+" + (this.effect.owner.spawnChance * 100.0f - 100.0f) + "%";

                    break;

                case 6:
                    texId = 5281;
                    if (this.effect.owner.tileId >= 200 && this.effect.owner.tileId <= 217) {
                        texId = 1500;
                    }

                    // Cases from here on show no bonus text; it is cleared before the
                    // switch.
                    headerText = Text.getString(101116);

                    break;

                case 7:
                    texId = 5079;
                    headerText = Text.getString(16777237);

                    break;

                case 8:
                    texId = 1040;
                    headerText = Text.getString(16777248);

                    break;

                case 9:
                    texId = 1308;
                    headerText = Text.getString(16804151);

                    break;

                case 10:
                    // Only tile ids 1003 and 1004 are accepted here; any other id throws
                    // IllegalArgumentException carrying the id.
                    switch (this.effect.owner.tileId) {
                        case 1003:
                            texId = 1497;
                            headerText = Text.getString(16777278);

                            break;

                        case 1004:
                            // The texture id comes from a registry entry's value cast down to
                            // short, and the header from an item's localized name rather than a
                            // string id.
                            texId = (short) EntryRegistry2.INSTANCE.getOrCreate((short) 1446).getValue();
                            headerText = Registry.getInstance().itemsById.get((short) 655).getLocalizedName();

                            break;

                        default:
                            throw new IllegalArgumentException(String.valueOf(this.effect.owner.tileId));
                    }

                    break;

                case 11:
                    texId = 1232;
                    headerText = Text.getString(16805127);

                    break;

                case 12:
                    texId = 1409;
                    headerText = Text.getString(16804165);

                    break;

                case 13:
                    texId = 1547;
                    headerText = Text.format(101801, Text.getString(101799));

                    break;

                default:
                    // Unlisted layer kinds get texture id 0 and empty header and bonus, so the
                    // label holds only the time and source lines.
                    texId = 0;
                    headerText = "";
                    bonusText = "";

                    break;
            }

            this.layout.setTileSets(SpriteCache.INSTANCE.lookupSprite(texId, false));

            // Centres the icon horizontally: a width of 100 with a scaled icon width of 24 gives
            // offsetX 38; the top inset is a fixed 5.
            this.layout.offsetX = (width - this.layout.getScaledWidth()) / 2;
            this.layout.offsetY = 5;

            // Icon frames are fixed at 48 by 48 on touch or mobile devices and 24 by 24 elsewhere.
            if (GameGlobals.isTouchOrMobile()) {
                this.layout.sizeOverridden = true;
                this.layout.frameWidth = 48;
                this.layout.frameHeight = 48;
            } else {
                this.layout.sizeOverridden = true;
                this.layout.frameWidth = 24;
                this.layout.frameHeight = 24;
            }

            final Entity selected = GameGlobals.gameWorld.player;

            // sourceName is cleared for each effect and set only when the name differs from
            // the player's label.
            sourceName = "";
            if (selected != null && !this.effect.name.equals(selected.label)) {
                sourceName = this.effect.name;
            }

            // Seeding lastSeconds with the current count means the next update sees no change
            // unless the count moves.
            lastSeconds = this.effect.count;
            refreshText();

            // A negative count means no time limit and shows the infinity sign; a count of 0 shows
            // a single space; positive counts are formatted.
            if (this.effect.count < 0) {
                setText2("\u221e");
            } else {
                setText2((lastSeconds < 1) ? " " : Decompressor.formatTime(lastSeconds, 1));
            }

            // Fixed preferred height, then a layout is requested both through the setter and the
            // field.
            prefHeight = 100;

            setNeedsLayout(true);
            needsLayout = true;
        }
    }

    @Override
    public void updateSize() {
        super.updateSize();

        // Re-centres the icon with the same formula as setEffect, since the base call may have
        // changed width.
        this.layout.offsetX = (width - this.layout.getScaledWidth()) / 2;
        this.layout.offsetY = 5;
    }

    @Override
    public void update() {
        if (effect != null) {
            // Only positive counts are recomputed: limit is compared with the current epoch
            // second, so limit 1000 at second 940 gives 60. The result clamps at 0, after which
            // the count is no longer positive and stays 0; negative, unlimited counts are never
            // touched.
            if (effect.count > 0) {
                effect.count = Math.max(effect.limit - (int) (System.currentTimeMillis() / 1000L), 0);
            }

            // Texts are rebuilt only when the count differs from the one last shown.
            if (effect.count != lastSeconds) {
                lastSeconds = effect.count;

                refreshText();

                if (effect.count < 0) {
                    setText2("\u221e");
                } else {
                    setText2((lastSeconds < 1) ? " " : Decompressor.formatTime(lastSeconds, 1));
                }
            }
        }
    }

    @Override
    public boolean handleEvent(final Event2 evt) {
        // Pointer events go to the owning frame and its answer is returned; all other events take
        // the base badge path.
        if (InputTypes.isPointer(evt.type)) {
            return owner.onInput(evt);
        }

        return super.handleEvent(evt);
    }

    public void refreshText() {
        // The label is the header, then the bonus, then the remaining time when lastSeconds is
        // above 0, then the formatted source name, each extra line joined with a newline; e.g.
        // header H, bonus "+50.0%" and 90 seconds left give three lines. Time and source lines
        // need a non-null effect.
        String s = headerText;

        if (!bonusText.isEmpty()) {
            s = Strings.concat(s, "\n").append(bonusText).toString();
        }

        if (effect != null) {
            if (lastSeconds > 0) {
                s = Strings.concat(s, "\n").append(Decompressor.formatTime(lastSeconds, 2)).toString();
            }

            if (!sourceName.isEmpty()) {
                s = Strings.concat(s, "\n").append(Text.format(6069, sourceName)).toString();
            }
        }

        if (!s.equals(lastText)) {
            text = s;

            invalidateLabel();

            lastText = s;
        }
    }

}
