package app.ui;

import java.util.function.IntPredicate;

/**
 * Tests whether a key code is bound to one of the game's direction and button actions; GameConfig
 * sets them when it loads, so code that must not depend on GameConfig can still ask.
 */
public final class KeyChecks {
	public static IntPredicate aKey;
	public static IntPredicate bKey;
	public static IntPredicate upKey;
	public static IntPredicate downKey;
	public static IntPredicate rightKey;
	public static IntPredicate leftKey;
	public static IntPredicate nextKey;
	public static IntPredicate previousKey;
}
