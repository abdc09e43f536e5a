/*
 * apply branches on the id fixed at construction. Cases 0, 2 and 4 reset cell1's counter and store
 * a TypeTag under TYPE_4, TYPE_5 or TYPE_7, while cases 1 and 3 remove TYPE_4 and TYPE_5. Only
 * cases 0, 1 and 3 queue a dialogue, any other id does nothing, and priority is fixed at -34.
 */
package app.ui;

// Sets or clears battle effects, selected by a byte id.
public final class OpcodeDEEffect extends Effect implements ActionHandler3 {
    public OpcodeDEEffect(byte id) {
        super();
        opcode = id;
    }

    @Override
    public final void apply(Unit cell1, Unit cell2,
                             boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag,
                             BattleScreen2 ls, ActionContext context) {
        switch (opcode) {
            case 0:
                ls.queueDialogue(Text.formatOne(200557,
                        cell1.getName()), "", null);
                {
                    Battle b = ls.battle;
                    Kind2 k = Kind2.TYPE_4;
                    // The counter is reset before the tag of 5 is stored, matching cases 2 and 4.
                    cell1.resetCounter();
                    TypeTag a = new TypeTag(k, (byte) 5);
                    b.effectStates.put(k, a);
                    break;
                }

            case 1:
                ls.queueDialogue(Text.get(200558), "", null);
                {
                    Battle b = ls.battle;
                    Kind2 k = Kind2.TYPE_4;
                    b.effectStates.remove(k);
                    break;
                }

            // Unlike case 0, case 2 sets its state with no dialogue.
            case 2:
                {
                    Battle b = ls.battle;
                    Kind2 k = Kind2.TYPE_5;
                    cell1.resetCounter();
                    TypeTag a = new TypeTag(k, (byte) 5);
                    b.effectStates.put(k, a);
                    break;
                }

            case 3:
                ls.queueDialogue(Text.get(200560), "", null);
                {
                    Battle b = ls.battle;
                    Kind2 k = Kind2.TYPE_5;
                    b.effectStates.remove(k);
                    break;
                }

            case 4:
                {
                    Battle b = ls.battle;
                    Kind2 k = Kind2.TYPE_7;
                    cell1.resetCounter();
                    // TYPE_7 takes 127 instead of 5, and no case here removes it.
                    TypeTag a = new TypeTag(k, (byte) 127);
                    b.effectStates.put(k, a);
                    break;
                }
        }
    }

    @Override
    public final byte priority() {
        return -34;
    }

    public final byte opcode;
}
