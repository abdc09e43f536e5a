/*
 * Effect that, when applied, finds the task handler for its stored location in the current battle
 * and queues a dialogue built from its label. Confirming the dialogue passes that handler to its
 * host's relocateSlot. It does nothing when there is no battle or no matching handler.
 */
package app.ui;

public final class ActionOption extends Effect implements ActionHandler3
{
    public final CacheKey2 location;
    public final String label;

    public ActionOption(CacheKey2 location, String label)
    {
        this.location = location;
        this.label = label;
    }

    public static void selectTarget(TaskHandler handler)
    {
        handler.host.relocateSlot(handler);
    }

    @Override
    public final void apply(Unit target, Unit attacker, boolean enabled, boolean selected, short index, boolean confirm, BattleScreen2 frame, ActionContext context)
    {
		Battle basis = GameGlobals.stageHolder;

		if (basis == null)
        {
			return;
		}

        TaskHandler handler = basis.findAction(location);

	 	if (handler == null)
	 	{
			return;
		}

		// Labels starting with "{STRING_" are looked up first; other labels are used as written.
		String operation = label.startsWith("{STRING_") ? Text.lookup(label) : label;
        operation = Text.format(200368, operation);

        frame.queueDialogue(operation, "", () ->
        {
            selectTarget(handler);
        });
    }

    @Override
	public final byte priority()
    {
        return 117;
    }
}
