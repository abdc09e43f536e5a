package app.ui;

/**
 * Status effect whose mode chooses between adding and removing the TYPE_0 field state.
 */
public final class OpcodeF7Effect extends Effect
    implements ActionHandler3
{

    public final byte mode;

    public OpcodeF7Effect(byte mode)
    {
        this.mode = mode;
    }

    @Override
    public final byte priority()
    {
        // Fixed code that identifies this effect.
        return -9;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean primary, boolean secondary, short value, boolean extra, BattleScreen2 screen, ActionContext context)
    {
        switch (mode)
        {
        case 0:
            // Mode 0 shows message 178, updates the source and puts a TYPE_0 state lasting 5,
            // replacing any state already under that key.
            screen.queueDialogue(Text.lookup((byte)2, ServerMessages.catalog, 15, 178, Text.locale), "", null);
            source.resetCounter();
            screen.battle.effectStates.put(Kind2.TYPE_0, new TypeTag(Kind2.TYPE_0, (byte)5));
            break;

        // Mode 1 shows message 179 and removes the state; any other mode does nothing.
        case 1:
            screen.queueDialogue(Text.lookup((byte)2, ServerMessages.catalog, 15, 179, Text.locale), "", null);
            screen.battle.effectStates.remove(Kind2.TYPE_0);
            break;
        }
    }
}
