/*
 * Picks and starts a door animation for the room of the owning DoorTrigger. Door 1 of room 0 uses
 * atlas entry 21 through SpecialFloatTableReader while cooldown flag (2, 1526) is set; every other
 * door reads its atlas entry from RoomView.DOOR_FLAGS. The chosen reader is stored on the room
 * with the current clock time. The task then reads a tile model's translation into the room's
 * scratch matrix and attaches the player model to the context's pathing.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ActionTask3 extends ScheduledTask {
    public final byte index;
    public final Entity2 context;
    public final DoorTrigger owner5;

    public ActionTask3(DoorTrigger owner5, byte index, Entity2 context) {
        this.owner5 = owner5;
        this.index = index;
        this.context = context;
    }

    @Override
    public final void run() {
        RoomView room = owner5.room;
        SpriteFactory factory = SpriteFactory.INSTANCE;
        byte[][] doorFlags = RoomView.DOOR_FLAGS;
        byte roomIndex = owner5.roomIndex;
        byte doorIndex = index;
        // This lookup runs before the special case is checked, so an out-of-range room or door
        // index throws even for the main room door.
        byte flagIndex = doorFlags[roomIndex][doorIndex];

        boolean isMainRoomDoor = roomIndex == 0 && doorIndex == 1;
        if (isMainRoomDoor && GameGlobals.versionInfo.cooldowns.isFlagSet((byte) 2, (short) 1526)) {
            isMainRoomDoor = true;
        } else {
            isMainRoomDoor = false;
        }

        FloatTableReader anim;
        if (isMainRoomDoor) {
            anim = new SpecialFloatTableReader(SpriteFactory.gridAtlas.readEntry(21));
        } else {
            anim = new FloatTableReader(SpriteFactory.gridAtlas.readEntry(flagIndex));
        }

        room.currentAnim = anim;
        owner5.room.animStartTime = Clock.now;

        owner5.room.tileModels[owner5.roomIndex].transform.getTranslation(owner5.room.tmpMatrix);

        context.pathing.attachModel(owner5.room.playerModel, false, Vector3.Zero);
    }
}
