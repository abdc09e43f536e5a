package app.ui;

/**
 * Each constant is a distinct instance, so kinds are compared by identity; the class carries no
 * data and adds no ordinal.
 */
public final class Kind3 {
	
	public static final Kind3 NONE = new Kind3();
	public static final Kind3 DUST = new Kind3();
	public static final Kind3 GRASS = new Kind3();
	public static final Kind3 WATER = new Kind3();
	public static final Kind3 CLIFF = new Kind3();
	public static final Kind3 ZONE = new Kind3();
	public static final Kind3 REED = new Kind3();
	public static final Kind3 TREE = new Kind3();
	public static final Kind3 EVERGREEN = new Kind3();
	public static final Kind3 NIGHT = new Kind3();
	public static final Kind3 ROCK = new Kind3();
	public static final Kind3 SNOW = new Kind3();
	public static final Kind3 ICE = new Kind3();
	public static final Kind3 SAND = new Kind3();
	public static final Kind3 HILL = new Kind3();
	public static final Kind3 MARSH = new Kind3();
	public static final Kind3 BRIDGE = new Kind3();
	public static final Kind3 ROAD = new Kind3();
	public static final Kind3 TOWN = new Kind3();
	/** The phase of a battle entry that plays a move animation (EffectTrigger). */
	public static final Kind3 EFFECT = new Kind3();
	/** Other phases that battle queue entries report (Action2.getPhase); the screen tells TYPEWRITER texts apart. */
	public static final Kind3 DEFAULT = new Kind3();
	public static final Kind3 NORMAL = new Kind3();
	public static final Kind3 SINGLE = new Kind3();
	public static final Kind3 TILT = new Kind3();
	public static final Kind3 TIMED = new Kind3();
	public static final Kind3 TYPEWRITER = new Kind3();
	public static final Kind3 INSTANT = new Kind3();
	public static final Kind3 POLLING = new Kind3();
	/**
	 * Phases of battle queue entries (TimedTrigger, TimedStateSync, ElevatorTriggerAction) that the
	 * code gives no other meaning.
	 */
	public static final Kind3 DEFERRED = new Kind3();
	public static final Kind3 STATE_SYNC = new Kind3();
	public static final Kind3 STANDARD = new Kind3();
	/** A system message entry (BattleMessageAction); the code gives it no other meaning. */
	public static final Kind3 MESSAGE = new Kind3();
	
}
