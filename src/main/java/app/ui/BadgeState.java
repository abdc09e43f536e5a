/*
 * Holds one badge's fixed attributes plus a mutable expiry and stage, and derives display text, an
 * icon id and a rate from them. The kind byte drives every choice: kinds 6 to 8 have their own
 * text, negative kinds map in pairs to icon ids, and their parity picks one of two text formats.
 * Kinds 0 to 4 take their rate from stage.
 */
package app.ui;

public final class BadgeState {

    public final byte kind;
    public final byte tier;
    public final int textId;
    public final byte defaultRate;
    public final byte flags;
    public final short iconBase;
    public final Schedule owner;

    /**
     * Epoch seconds at which the badge runs out; any value below 1 means no expiry, and
     * getRemainingSeconds then reports 0.
     */
    public int expiresAt = 0;
    /**
     * Only read by getRate, and only for kinds 0 to 4.
     */
    public short stage = 0;

    public BadgeState(byte kind, byte tier, int textId, byte defaultRate, byte flags, short iconBase, Schedule battle) {
        this.kind = kind;
        this.tier = tier;
        this.textId = textId;
        this.defaultRate = defaultRate;
        this.flags = flags;
        this.iconBase = iconBase;
        this.owner = battle;
    }

    public String describe() {
        if (kind == 6) {
            // Kind 6 shows badge 4's entry only if cartridge 4 is loaded, and "???"
            // otherwise.
            if (GameGlobals.currentLevel.cartridgeFor((byte)4) != null) {
                TypedEntry wv1 = Registry2.INSTANCE.getEntry((byte)4, (short) 260);
                return Text.get(190480 + wv1.getKind()) + " " + wv1.getLabel();
            }
            else {
                return "???";
            }
        }
        else if (kind == 7) {
            return StringFormatter.appendTagged(150491, new StringBuilder(), " ★★★★★");
        }
        else if (kind == 8) {
            return StringFormatter.appendTagged(150385, new StringBuilder(), " ★★★★★");
        }
        else if (kind < 0) {
            // Even negative kinds show the icon text with six stars, and odd ones pass it through
            // a format template; for example, kind -2 is even and kind -1 is odd.
            short iconId = getIconId();
            if (this.kind % 2 == 0) {
                return Text.get(150000 + iconId) + " ★★★★★★";
            }
            else {
                return Text.format(0x1000044, Text.get(150000 + iconId));
            }
        }
        // Kinds 0 to 5 and kinds above 8 fall back to their own text id.
        return Text.get(textId);
    }

    public short getIconId() {
        if (this.kind >= 0) return 0;
        // Unary minus binds first, so each pair of negative kinds shares a case: -1 gives 0/2=0
        // and -2 gives 1/2=0, so both return 485; -3 and -4 give 1 and return 488. Cases 3 to 8
        // and those above 12 return 0.
        switch (-(this.kind + 1) /2) {
            case 0:  return 485;
            case 1:  return 488;
            case 2:  return 648;
            case 9:  return 638;
            case 10: return 639;
            case 11: return 640;
            case 12: return 647;
            default: return 0;
        }
    }

    public byte getRate() {
        // kinds 0–4 take their rate from the current stage, all others use defaultRate
        if (this.kind >= 0 && this.kind <= 4) {
            // A stage of 0 or below falls through to defaultRate even for these kinds.
            if (stage == 1) return 70;
            if (stage == 2) return 75;
            if (stage == 3) return 80;
            if (stage > 3)  return 90;
        }
        return defaultRate;
    }

    public int getRemainingSeconds() {
        if (expiresAt < 1) return 0;
        // Current epoch second subtracted from the stored one; the result turns negative once the
        // expiry has passed.
        return (int) (expiresAt - System.currentTimeMillis() / 1000L);
    }

    public short getStage() {
        return stage;
    }
}
