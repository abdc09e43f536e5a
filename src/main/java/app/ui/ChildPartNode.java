/*
 * A LayerSet that holds exactly one MoveCommand; every lookup resolves to that command.
 */
package app.ui;

public final class ChildPartNode extends LayerSet {
	public ChildPartNode(byte id, MoveCommand s) {
		super(id,s.direction,new MoveCommand[] { s });
	}
	@Override
	public final MoveCommand findLayer(int xOff, int yOff, int zOff) {
		return layers[0];
	}
	@Override
	public final int randomDelay() {
		// This is not random: it is a fixed value, for example a delay of 5 gives 15.
		return layers[0].delay + 10;
	}
	
	

}
