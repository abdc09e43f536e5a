/*
 * Configures ArgRule with 2, 0 and moves up, right, down, left.
 */
package app.ui;

public final class SpriteDefaults extends ArgRule {
	public SpriteDefaults() {
		super((byte) 2, (byte) 0, new MoveCommand[] {
				MoveCommand.UP,
				MoveCommand.RIGHT,
				MoveCommand.DOWN,
				MoveCommand.LEFT
		});
	}
}
