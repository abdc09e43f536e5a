/*
 * Scheduled task that, when run, queues a step, a jump and a wait on the entity's pathing, and a
 * single wait on its attachment's pathing.
 */
package app.ui;

public final class TeamStatusTask extends ScheduledTask {	
    
	public final Entity2 entity;
	
	public TeamStatusTask(Entity2 entity) {
		super();
		this.entity = entity;
	}
	
	@Override
	public void run() {
		this.entity.pathing.enqueueActions(new MoveCommand [] {
				MoveCommand.STEP,//
				MoveCommand.JUMP,//
				MoveCommand.WAIT
			});//
		
		this.entity.attachment.pathing.enqueueActions(
			MoveCommand.WAIT
		);
	}
}
