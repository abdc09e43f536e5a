/*
 * Builds a prompt from actionType and shows it as a dialogue line or, when forceOption is set, as
 * a message that some types follow with a packet action. The name of the slot at menuSlot is the
 * fallback when no slot unit is passed. forceOption also keeps the effect active whatever the base
 * class's check says.
 */
package app.ui;

/**
 * Dynamic option that shows an action-based confirmation.
 */
public final class Opcode1CEffect extends Effect implements ActionHandler3 {
    /**
     * Index into the battle's slots, used both for the fallback name and as the second argument to
     * switchCost.
     */
    public final byte menuSlot;
    public final byte actionType;
    /**
     * When true, apply uses queueMessages and may enqueue a packet, and isActive returns true.
     */
    public final boolean forceOption;

    public Opcode1CEffect(byte menuSlot, byte actionType, boolean forceOption) {
        this.menuSlot = menuSlot;
        this.actionType = actionType;
        this.forceOption = forceOption;
    }

    @Override
    public final void apply(Unit targetObject, Unit slotObject, boolean selectedPokemon, boolean selectedSlot, short selectedMoveId, boolean forceTurn, BattleScreen2 screen, ActionContext context) {
        // Stays empty when no slot exists at menuSlot, so name-based prompts get an empty name if
        // slotObject is also null.
        String actorName = "";
        BaseActor slot = screen.battle.getSlot(this.menuSlot);
        if (slot != null) {
            actorName = slot.getName();
        }

        // Types 6, 7, negatives and anything above 13 match no case, so the prompt stays empty and
        // an empty line is still queued.
        String prompt = "";
        switch (this.actionType) {
            case 0:
                // Slot-based types format text 15 with the id switchCost returns for a key and
                // menuSlot plus the default style; type 0 uses key 0x84, which is 132.
                prompt = Text.format((byte) 0x02, ServerMessages.DEFAULT, 0x0F, screen.battle.switchCost(0x84, this.menuSlot), Text.DEFAULT_STYLE);
                break;
            case 1:
                prompt = Text.format((byte) 0x02, ServerMessages.DEFAULT, 0x0F, screen.battle.switchCost(0x86, this.menuSlot), Text.DEFAULT_STYLE);
                break;
            case 2: {
                String arg0 = slotObject != null ? slotObject.getName() : actorName;
                // Name-based types 2, 5, 9 and 11 use text 14 and addCost with slotObject, which
                // is passed even when null, while the name falls back to actorName.
                prompt = Text.formatWith((byte) 0x02, ServerMessages.DEFAULT, 0x0E, screen.battle.addCost(0x347, slotObject), new String[] {arg0});
                break;
            }
            case 3:
                prompt = Text.format((byte) 0x02, ServerMessages.DEFAULT, 0x0F, screen.battle.switchCost(0x88, this.menuSlot), Text.DEFAULT_STYLE);
                break;
            case 4:
                prompt = Text.format((byte) 0x02, ServerMessages.DEFAULT, 0x0F, screen.battle.switchCost(0x8A, this.menuSlot), Text.DEFAULT_STYLE);
                break;
            case 5: {
                String arg0 = slotObject != null ? slotObject.getName() : actorName;
                prompt = Text.formatWith((byte) 0x02, ServerMessages.DEFAULT, 0x0E, screen.battle.addCost(0x34A, slotObject), new String[] {arg0});
                break;
            }
            case 8:
                prompt = Text.format((byte) 0x02, ServerMessages.DEFAULT, 0x0F, screen.battle.switchCost(0xA0, this.menuSlot), Text.DEFAULT_STYLE);
                break;
            case 9: {
                String arg0 = slotObject != null ? slotObject.getName() : actorName;
                prompt = Text.formatWith((byte) 0x02, ServerMessages.DEFAULT, 0x0E, screen.battle.addCost(0x31D, slotObject), new String[] {arg0});
                break;
            }
            case 10:
                prompt = Text.format((byte) 0x02, ServerMessages.DEFAULT, 0x0F, screen.battle.switchCost(0xA2, this.menuSlot), Text.DEFAULT_STYLE);
                break;
            case 11: {
                String arg0 = slotObject != null ? slotObject.getName() : actorName;
                prompt = Text.formatWith((byte) 0x02, ServerMessages.DEFAULT, 0x0E, screen.battle.addCost(0x320, slotObject), new String[] {arg0});
                break;
            }
            case 12:
                prompt = Text.format((byte) 0x02, ServerMessages.DEFAULT, 0x0F, screen.battle.switchCost(0x90, this.menuSlot), Text.DEFAULT_STYLE);
                break;
            case 13:
                prompt = Text.format((byte) 0x02, ServerMessages.DEFAULT, 0x0F, screen.battle.switchCost(0x92, this.menuSlot), Text.DEFAULT_STYLE);
                break;
        }

        // Only types 0, 3, 8, 10 and 12 add a packet message after the prompt; the other types
        // show just the prompt through queueMessages.
        if (this.forceOption) {
            screen.queueMessages(prompt, "", null);
            switch (this.actionType) {
                case 0:
                    // The packet is built from registry id 0x00DB with slotObject and added to
                    // actionQueue as a kind 0 message after the prompt has been queued.
                    screen.actionQueue.add(new Message((byte) 0x00, PacketRegistry2.instance.create((short) 0x00DB, slotObject)));
                    break;
                case 3:
                    screen.actionQueue.add(new Message((byte) 0x00, PacketRegistry2.instance.create((short) 0x0036, slotObject)));
                    break;
                case 8:
                    screen.actionQueue.add(new Message((byte) 0x00, PacketRegistry2.instance.create((short) 0x01D5, slotObject)));
                    break;
                case 10:
                    screen.actionQueue.add(new Message((byte) 0x00, PacketRegistry2.instance.create((short) 0x01F5, slotObject)));
                    break;
                case 12:
                    screen.actionQueue.add(new Message((byte) 0x00, PacketRegistry2.instance.create((short) 0x017D, slotObject)));
                    break;
            }
            // Returning here keeps a forced prompt from also being queued as dialogue.
            return;
        }

        screen.queueDialogue(prompt, "", null);
    }

    @Override
    public final boolean isActive() {
        // A forced option is always active; otherwise the inherited check decides.
        return this.forceOption ? true : super.isActive();
    }

    @Override
    public final byte priority() {
        // Fixed layer 28 for this effect.
        return (byte) 0x1C;
    }
}
