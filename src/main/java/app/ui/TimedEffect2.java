/*
 * A mid-tick listener that holds one effect's parameters. Each onChange obtains an Action3 for a
 * CellUpdater bound to this listener, lengthens its delay by the configured speed in seconds, and
 * attaches the source effect's camera.
 */
package app.ui;

public final class TimedEffect2 implements ScheduledMidTickListener {
	
	public final int index;
	
	public final byte kind;
	
	public final short span;
	
	public final float startX;
	
	public final float endX;
	
	public final float speed;
	
	public final SkillEffect source;
	
	public TimedEffect2(SkillEffect effect, int Index, byte Kind, short Span, float StartX, float EndX, float Speed) {
		
		source = effect;
		
		index = Index;
		
		kind = Kind;
		
		span = Span;
		
		startX = StartX;
		
		endX = EndX;
		
		speed = Speed;
		
	}
	
	@Override
	public final void onChange(int index, ActionState chunk) {
		
		ActionState action = Action3.obtain(new CellUpdater(this));

		// speed is given in milliseconds
		float d = speed / 1000f;
		
		// The delay is added to any delay already set on the action; for example, a speed of 250
		// adds 0.25.
		action.delay = (d + action.delay);
		
		action.attachCamera(source.getCamera());
		
	}
	
}
