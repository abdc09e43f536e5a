/*
 * A scheduled task that puts two linked entities back at host.coords. The context entity is placed
 * two units below y, its pathing state restored and RESET then HALT queued. The attachment is
 * placed at y itself, restored, and given SYNC then RESET.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ResetTask2 extends ScheduledTask {

	public final Host host;

	public ResetTask2(Host host) {

		super();
		this.host = host;

	}

	@Override
	public final void run() {

		EntityData t = host.context.template;
		short[] y = host.coords;
		// For coords (10, 20) the template gets (10, 18); the subtraction yields an int, hence the
		// short cast.
		t.setState(false, y[0], (short) (y[1] - 2), (byte) 0, (byte) 0);

		host.context.pathing.restoreState(host.context.template);
		host.context.pathing.attachModel(null, false,
				Vector3.Zero);

		host.context.pathing.enqueueActions(MoveCommand.RESET,
				MoveCommand.HALT);

		(t = host.context.attachment.template).setState(false, y[0],
				y[1], (byte) 0, (byte) 0);

		host.context.attachment.pathing.restoreState(host.context.attachment.template);

		host.context.attachment.pathing.enqueueActions(
				MoveCommand.SYNC,
				MoveCommand.RESET);
		return;

	}

}
