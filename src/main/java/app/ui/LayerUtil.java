/*
 * Attaches an action made from the listener to the chain, then applies speed.
 */
package app.ui;

public abstract class LayerUtil
{
	public static Chain withFade(ScheduledMidTickListener anim, Chain eff, float speed)
	{
	    return eff.with(Action3.create(anim)).speed(speed);
	}
}
