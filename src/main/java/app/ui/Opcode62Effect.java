/*
 * Posts a message about the target chosen by kind, and for kinds 0 and 2 also changes its heal
 * block state. Kinds 3 and 4 also name the catalog card at slotId; kind 5 hands the target and
 * text 200581 to Dispatch, and any other kind does nothing. The constructor rejects a positive id
 * unless the kind uses one.
 */
package app.ui;

public final class Opcode62Effect extends Effect implements ActionHandler3 {
    public final byte kind;
    public final short slotId;

    public Opcode62Effect(byte kind, short id) {
        // Only kinds 3 and 4 may carry an id above 0; for example kind 1 with id 7 throws, while
        // kind 1 with id 0 or -1 is accepted.
        if (!isPersistentKind(kind) && id > 0) {
            throw new IllegalStateException();
        }
        this.kind = kind;
        this.slotId = id;
    }

    /**
     * Shared test for the kinds whose message includes a card name.
     */
    public static boolean isPersistentKind(byte kind) {
        return kind == 3 || kind == 4;
    }

    @Override
    public final void apply(Unit user, Unit target, boolean isPokeQueueFull,
                              boolean restrictToFirstTarget, short combatState, boolean cardDraw,
                              BattleScreen2 ctx, ActionContext context) {
        String msg;
        switch (this.kind) {
            case 0:
                ServerMessages messages = ServerMessages.messages;
                int format = 14;
                int key = ctx.battle.addCost(881, target);
                String[] fmtArgs = new String[1];
                fmtArgs[0] = target.getName();
                msg = Text.format((byte) 2, messages, format, key, fmtArgs);
                ctx.queueDialogue(msg, "", null);
                // Kinds 0 and 2 both add HEAL_BLOCK to the status set; only healBlocked differs,
                // true here and false in kind 2.
                target.healBlocked = true;
                target.statusSet.add(StatusEffectType.HEAL_BLOCK);
                break;
            case 1:
                // Reuses the locals declared in case 0; switch cases share one scope, so they are
                // assigned, not declared again.
                messages = ServerMessages.messages;
                format = 14;
                key = ctx.battle.addCost(887, target);
                fmtArgs = new String[1];
                fmtArgs[0] = target.getName();
                msg = Text.format((byte) 2, messages, format, key, fmtArgs);
                ctx.queueDialogue(msg, "", null);
                break;
            case 2:
                messages = ServerMessages.messages;
                format = 14;
                key = ctx.battle.addCost(884, target);
                fmtArgs = new String[1];
                fmtArgs[0] = target.getName();
                msg = Text.format((byte) 2, messages, format, key, fmtArgs);
                ctx.queueDialogue(msg, "", null);
                target.healBlocked = false;
                target.statusSet.add(StatusEffectType.HEAL_BLOCK);
                break;
            case 3:
                messages = ServerMessages.messages;
                format = 14;
                key = ctx.battle.addCost(890, target);
                String[] nameArgs = new String[2];
                int nameIndex = 0;
                nameArgs[nameIndex] = target.getName();
                nameIndex = 1;

                Catalog catalog = Catalog.getInstance();
                short id = this.slotId;
                // slotId is the key into the catalog's cards, and the card's name becomes the
                // second argument.
                CardDefinition card = (CardDefinition) catalog.cards.get(id);
                nameArgs[nameIndex] = Text.resolveName(card.nameId);
                msg = Text.format((byte) 2, messages, format, key, nameArgs);
                ctx.queueDialogue(msg, "", null);
                break;
            case 4:
                // Kind 4 uses the display name and fixed text 200580 instead of an addCost key.
                nameArgs = new String[2];
                nameIndex = 0;
                nameArgs[nameIndex] = target.getDisplayName();
                nameIndex = 1;
                catalog = Catalog.getInstance();
                id = this.slotId;
                CardDefinition cardD = (CardDefinition) catalog.cards.get(id);
                nameArgs[nameIndex] = Text.resolveName(cardD.nameId);
                ctx.queueDialogue(Text.formatById(200580, nameArgs), "", null);
                break;
            case 5:
                // Kind 5 leaves formatting to Dispatch, passing the target, text 200581 and the
                // screen.
                Dispatch.sendWithLabel(target, 200581, ctx, "", null);
                break;
            default:
                break;
        }
    }

    @Override
    public final byte priority() {
        return (byte) 98;
    }
}
