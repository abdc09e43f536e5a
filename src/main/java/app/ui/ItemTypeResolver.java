/*
 * Reacts to an entity on a tile by rewriting the tile state and then, unless the entity has flag
 * 8, scheduling a move chosen from byte0 and the entity's lock state. A non-Entity returns false
 * before anything changes.
 */
package app.ui;

public final class ItemTypeResolver extends TileBehavior {

    public ItemTypeResolver() {
    }

    /**
     * Only Entity entities are handled; the type id is swapped to 567 when it was 566,
     * otherwise set to 518, before any early return.
     */
    @Override
    public final boolean isBlocking(Event3 m, Entity2 ti1, byte byte0, byte byte1) {
        if(!(ti1 instanceof Entity))
			return false;
		int i;
		if(m.getTileId() == 566)
			i = 567;
		else
			i = 518;
		m.setState(m.getMetadata(), (short)i);
		// Flag 8 returns only after setState, so the tile is updated either way.
		if(((Entity)ti1).hasFlag((byte)8))
			return false;
		
		MoveCommand flag;
        // Values 0, 1 and 3 pick their own pair, while 2 and any other value, such as 7, fall to
        // the THIRD pair.
        switch(byte0) {
        case 0: // '\0'
			if(ti1.isLocked())
				flag = Flag.FIRST_LOCKED;
			else
				flag = Flag.FIRST_OPEN;
            break;

        case 1: // '\001'
            if(ti1.isLocked())
                flag = Flag.SECOND_LOCKED;
            else
                flag = Flag.SECOND_OPEN;
            break;

        case 2: // '\002'
        default:
			if(ti1.isLocked())
				flag = Flag.THIRD_LOCKED;
			else
				flag = Flag.THIRD_OPEN;
            break;

        case 3:
            if(ti1.isLocked())
                flag = Flag.FOURTH_LOCKED;
            else
                flag = Flag.FOURTH_OPEN;
            break;
        }
        return ti1.pathing.scheduleMove(m, false, new MoveCommand[] {
            flag
        });
    }
}
