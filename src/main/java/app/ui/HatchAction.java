/*
 * Handles the "hatch" message by playing the tutorial hatch for slot 0 of the configured species,
 * ignoring the message arguments.
 */
package app.ui;

public final class HatchAction extends NamedHandler
{

	public HatchAction()
	{
		super("hatch");
	}

	@Override
	public final void onMessage(String msg[])
	{
		TutorialState tutorialstate = GameGlobals.tutorialState;
		SlotCollection speciesdata = GameGlobals.versionInfo.getSlot(Config.HATCH_SPECIES_ID);
		tutorialstate.playHatch(speciesdata.findBySlot((short) 0));
	}
}
