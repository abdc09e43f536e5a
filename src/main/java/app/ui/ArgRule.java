/*
 * Returns a random rule on each lookup, ignoring position and ordinal; construction fails with no
 * rules.
 */
package app.ui;

public class ArgRule extends LayerSet {

	public ArgRule(byte seed, byte param, MoveCommand... rules) {
		super(seed, param, rules);
		if (rules.length == 0)
			throw new RuntimeException();
	}

	@Override
	public final MoveCommand findLayer(int x, int y, int ordinal) {
		return layers[RandomUtil.nextInt(layers.length)];
	}

}
