package app.ui;

/**
 * Effect that queues a dialogue and then refreshes every handler of one side of the battle.
 */
public final class Opcode68Effect extends Effect implements ActionHandler3 {
    /** Which side of the battle to refresh. */
    public final byte slot;

    public Opcode68Effect(byte side) {
        this.slot = side;
    }

    @Override
    public void apply(Unit attacker, Unit defender, boolean hasCrit, boolean isSplash, short round,
            boolean isKO, BattleScreen2 battleScreen, ActionContext actionContext) {
        Battle battle = battleScreen.battle;
        // Text 200504 is shown when the battle's normalized mode equals this side, 200505
        // otherwise; the refresh runs only once the dialogue finishes.
        battleScreen.queueDialogue(Text.getText(battle.getNormalizedMode() == this.slot
                ? 200504 : 200505), "", () -> this.refreshSlots(battle));
    }

    /**
     * Re-syncs the HP of each handler's entity for the given side and schedules a flush.
     */
    public void refreshSlots(Battle battle) {
        TaskHandler[] handlers = battle.getSlot(this.slot).getSlots();
        int handlerCount = handlers.length;

        for(int i = 0; i < handlerCount; ++i) {
            TaskHandler handler = handlers[i];
            PlayerData packet = handler.packet;
            // Current HP is set from the packet's level field, then each handler is flushed
            // separately.
            packet.entity.setCurrentHp(packet.level);
            PokemonData entity = packet.entity;
            // The cast keeps the ability value unchanged when the field is already a byte.
            entity.ability = (byte)entity.ability;
            handler.scheduleFlush();
        }

    }

    @Override
    public byte priority() {
        return (byte)104;
    }
}
