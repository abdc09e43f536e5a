/*
 * Reads a player type byte and a tier byte from reader, then queues a status effect holding both
 * on the current battle; when there is no battle, apply drops the record.
 */
package app.ui;

public final class PlayerStateSync extends BaseRecord {


    public CardSelection playerType;
    public Tier playerState;

    @Override
    public final void read() {
        this.playerType = CardSelection.fromByte(reader.get());
        // Byte 1 and any unlisted value map to ONE.
        this.playerState = switch (reader.get()) {
            case 0 -> Tier.ZERO;
            case 2 -> Tier.TWO;
            case 3 -> Tier.THREE;
            case 4 -> Tier.FOUR;
            case 5 -> Tier.FIVE;
            default -> Tier.ONE;
        };
    }

    @Override
    public final void apply() {
        Battle stageHolder = GameGlobals.stageHolder;
        if (stageHolder != null)
            stageHolder.pendingMessages.add(new TargetStatusEffect(this.playerType, this.playerState));
    }
}
