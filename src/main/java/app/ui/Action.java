/*
 * Base for actions that carry a ClauseKey context and run through execute.
 */
package app.ui;

public abstract class Action
{
	public final ClauseKey context;
	
	public Action(ClauseKey context)
	{
		this.context = context;
	}

	public abstract boolean execute(Entity game, Card[] cards, RelationIndex hand);
}
