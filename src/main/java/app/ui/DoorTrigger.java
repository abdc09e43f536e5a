package app.ui;

/**
 * The cell beside one of a room's doors (RoomView puts one there for each door). The player
 * stepping onto it plays the room's door animation (ActionTask3), and once that has played the
 * move through the door is sent (DelayedTransitionTask, run as the room's onFinish). The code
 * doesn't give this class; ActionTask3 and DelayedTransitionTask name it Bank, and the order of
 * the two tasks is a guess from what each does.
 */
public final class DoorTrigger extends TileBehavior {
    public final RoomView room;
    public final byte roomIndex;
    /** DelayedTransitionTask's name for roomIndex. */
    public final byte type;
    public final byte door;

    public DoorTrigger(RoomView room, byte roomIndex, byte door) {
        this.room = room;
        this.roomIndex = roomIndex;
        this.type = roomIndex;
        this.door = door;
    }

    /** Entering the cell (GameClient asks the cell entered so). */
    @Override
    public boolean canMergeInto(Event3 cell, Event3 from, Entity2 entity, byte flags) {
        EntityManager2 world = GameGlobals.gameWorld;
        if (world != null && entity == world.player) {
            this.room.onFinish = new DelayedTransitionTask(this, entity.template.clone(), this.door, entity);
            TaskScheduler.instance().schedule(new ActionTask3(this, this.door, entity), 0.0f);
        }
        return false;
    }
}
