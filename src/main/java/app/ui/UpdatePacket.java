/*
 * Reads a partial update of an item definition: a short bitmask followed only by the fields whose
 * bits are set, in ascending bit order. apply() then copies those fields onto the attachment's
 * itemDefinition and triggers the related UI refreshes. read() must run before apply(), and both
 * test the same bits, so fields of unset bits keep their earlier values.
 */
package app.ui;

public final class UpdatePacket extends BaseRecord {
    /**
     * Each test (mask | b) == mask is true exactly when bit b is set; mask 5 means an int (bit 1)
     * then a short (bit 4) follow.
     */
    public short updateMask;
    public int intValue;
    public short shortValueA;
    public byte byteValueA;
    public short shortValueB;
    public byte byteValueB;
    public byte byteValueC;
    public byte byteValueD;
    public short shortValueC;
    public short shortValueD;
    public int intValueB;
    public BlendFactor2 ownerKind;
    public short shortValueE;
    public short shortValueF;
    /**
     * Stays the shared empty array when bit 128 is absent.
     */
    public ActionKind[] entries = ActionKind.EMPTY_TYPES;
    public byte flagByte;

    @Override
    public final void read() {
        this.updateMask = reader.getShort();
        if ((this.updateMask | 1) == this.updateMask) {
            this.intValue = reader.getInt();
        }
        if ((this.updateMask | 2) == this.updateMask) {
            this.shortValueA = reader.getShort();
            this.byteValueA = reader.get();
        }
        if ((this.updateMask | 4) == this.updateMask) {
            this.shortValueB = reader.getShort();
        }
        if ((this.updateMask | 8) == this.updateMask) {
            this.byteValueB = reader.get();
            this.byteValueC = reader.get();
            this.byteValueD = reader.get();
        }
        if ((this.updateMask | 16) == this.updateMask) {
            this.shortValueC = reader.getShort();
            this.shortValueD = reader.getShort();
        }
        if ((this.updateMask | 32) == this.updateMask) {
            this.intValueB = reader.getInt();
        }
        if ((this.updateMask | 64) == this.updateMask) {
            byte encodedState = reader.get();
            // Lookups.require handles unknown state codes; a NONE state is followed by no shorts,
            // so shortValueE and shortValueF keep their earlier values.
            this.ownerKind = Lookups.require(BlendFactor2.BY_CODE.get(encodedState), BlendFactor2.class, encodedState);
            if (this.ownerKind != BlendFactor2.NONE) {
                this.shortValueE = reader.getShort();
                this.shortValueF = reader.getShort();
            }
        }
        if ((this.updateMask | 128) == this.updateMask) {
            // reader.get() returns a signed byte, so a count above 127 arrives negative and the
            // array allocation throws NegativeArraySizeException.
            this.entries = new ActionKind[reader.get()];
            for (int i = 0; i < this.entries.length; i++) {
                this.entries[i] = ActionKind.fromCode(reader.get());
            }
        }
        if ((this.updateMask | 256) == this.updateMask) {
            this.flagByte = reader.get();
        }
    }

    @Override
    public final void apply() {
        // Without an item definition the whole update is dropped.
        ItemDefinition2 itemDefinition = this.getAttachment().itemDefinition;
        if (itemDefinition == null) {
            return;
        }

        // Bits 1, 4 and 32 each set this flag, so tickPanels runs once however many of them
        // arrive.
        boolean recalcLevel = false;
        if ((this.updateMask | 1) == this.updateMask) {
            itemDefinition.priority = this.intValue;
            recalcLevel = true;
        }
        if ((this.updateMask | 2) == this.updateMask) {
            ItemDefinition2 currentDefinition = this.getAttachment().itemDefinition;
            currentDefinition.cost = this.shortValueA;
            currentDefinition.rarity = this.byteValueA;
            // A cost or rarity change shows a warning on the battle HUD when a battle view with a
            // HUD exists.
            BattleViewBase battleView = GameGlobals.tutorialState.battleView;
            BattleScreen2 battleHud;
            if (battleView != null && (battleHud = battleView.hud) != null) {
                battleHud.showWarning();
            }
        }
        if ((this.updateMask | 4) == this.updateMask) {
            // Clamped to 9999, so 12000 becomes 9999; negative values pass unchanged.
            itemDefinition.weight = this.shortValueB > 9999 ? (short) 9999 : this.shortValueB;
            recalcLevel = true;
        }
        if ((this.updateMask | 8) == this.updateMask) {
            itemDefinition.tint = this.byteValueB;
            itemDefinition.minLevel = this.byteValueC;
            itemDefinition.maxLevel = this.byteValueD;
            GameHandler handler = (GameHandler) this.getAttachment();
            HudScreen screen = handler.game.hud;
            // Only when a trade window is open, queueTradeWindow is called with false and then
            // with true.
            if (screen != null && screen.tradeWindow != null) {
                screen.queueTradeWindow(null, false);
                handler.game.hud.queueTradeWindow(null, true);
            }
        }
        if ((this.updateMask | 16) == this.updateMask) {
            itemDefinition.offsetX = this.shortValueC;
            itemDefinition.offsetY = this.shortValueD;
        }
        if ((this.updateMask | 32) == this.updateMask) {
            itemDefinition.level = this.intValueB;
            recalcLevel = true;
        }
        if ((this.updateMask | 64) == this.updateMask) {
            itemDefinition.state = this.ownerKind;
            // The state's two shorts, as readTableDef reads them after the state byte.
            itemDefinition.durability = this.shortValueE;
            itemDefinition.wear = this.shortValueF;
        }
        // Runs before the bit 128 and bit 256 fields are applied.
        if (recalcLevel) {
            this.getAttachment().tickPanels();
        }
        if ((this.updateMask | 128) == this.updateMask) {
            ActionKind[] updatedEntries = this.entries;
            // The targets array is swapped under itemDefinition.lock, so code that holds the lock
            // sees either the old array or the new one.
            synchronized (itemDefinition.lock) {
                itemDefinition.targets = updatedEntries;
            }
        }
        if ((this.updateMask | 256) == this.updateMask) {
            byte opacity = this.flagByte;
            // Opacity is written only when it changes.
            if (itemDefinition.opacity != opacity) {
                itemDefinition.opacity = opacity;
            }
        }
    }
}
