package app.ui;

public class SideCheckRule extends TileBehavior {
	public final byte side;
	public SideCheckRule(byte side) {
		this.side = side;
		
	}
@Override
	public final boolean canEnter(Event3 ev, Entity2 entity, byte t) {
		// This exact map (game, bank, number) blocks entry at height 4 regardless of side.
		if(ev.getMap().baseType == 0 && ev.getMap().variant == 1 && ev.getMap().subVariant == 8
				&& ev.getLevel() == 4)
			return false;
		// Entry needs the matching side and the entity's pathing check.
		if(t == side)
			return entity.pathing.scheduleMove(ev,false);
		else
			return false;
	}

}
