/*
 * Runs once to switch a board entity and its attachment to a door state. It sends a record built
 * from the entity data, applies template states to both, then restores the attachment's pathing
 * and queues its default move.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Sends the entity data, then sets the template states of the board and its
 * attachment, from the door table or, in one special case, fixed values,
 * and resets their pathing.
 */
public final class DelayedTransitionTask
        implements Runnable {
    public final DoorTrigger state;
    public final EntityData window;
    public final byte mode;
    public final Entity2 board;

    public DelayedTransitionTask(DoorTrigger bank, EntityData data, byte b, Entity2 entity) {
        state = bank;
        window = data;
        mode = b;
        board = entity;
    }

    @Override
    public final void run() {
        GameGlobals.versionInfo.connection.sendPacket(new RecordWriter2(window, false, false));
        // The fixed pair 15/7 and 15/8 replaces the table only when door type is 0, mode is 1 and
        // cooldown flag 2/1526 is set; in that case the two templates get different second values.
        if (state.type == 0 && mode == 1 && GameGlobals.versionInfo.cooldowns.isFlagSet((byte) 2, (short) 1526)) {
            board.template.setState(false, (short) 15, (short) 7, (byte) 0, mode);
            board.attachment
                .template.setState(false, (short) 15, (short) 8, (byte) 0, mode);
        } else {
            board.template.setState(false, RoomView.DOOR_DATA[state.type][mode][0], RoomView.DOOR_DATA[state.type][mode][1], (byte) 0, mode);
            board.attachment
                .template.setState(false, RoomView.DOOR_DATA[state.type][mode][0], RoomView.DOOR_DATA[state.type][mode][1], (byte) 0, mode);
        }
        // Pathing is restored from the attachment's template only after both templates have been
        // set.
        board.attachment
            .pathing.restoreState(board.attachment
            .template);
        board.pathing.attachModel(null, false, Vector3.Zero);
        board.attachment
            .pathing.enqueueActions(MoveCommand.DEFAULT);
    }
}
