/*
 * One-shot action that sets its owner's text to the stored name the first time it starts and
 * reports finished from then on.
 */
package app.ui;

public final class SingleFlagTask extends Action2 {
	public final String name;
	public boolean done = false;
	public final TypewriterText owner;

	public SingleFlagTask(String name, TypewriterText owner) {
		this.name = name;
		this.owner = owner;
	}

	@Override
	public final boolean isFinished() {
		return done;
	}

	@Override
	public final void start() {
		// Later start calls do nothing, so each task sets the text at most once.
		if(!this.done) {
			this.done = true;
			this.owner.setText(Integer.MAX_VALUE, this.name);
		}
	}

	@Override
	public final Kind3 getPhase() {
		return Kind3.SINGLE;
	}
}
