/*
 * A mutable per-player record. The owner and context are fixed at construction, every numeric stat
 * starts at zero, weapon stays null until it is assigned, and there are six short slots that start
 * at zero.
 */
package app.ui;

public final class PlayerState {
	public final CacheKey2 owner;
	public final BlendFactor context;
	public short hp;
	public byte mana;
	public short level;
	public byte rank;
	public byte lives;
	public int score;
	public int bonus;
	public int combo;
	public short speed;
	public short shield;
	public byte flags;
	public PokemonData weapon;
	public final short[] slots;

	public PlayerState(final CacheKey2 owner, final BlendFactor context) {
		this.slots = new short[6];
		this.owner = owner;
		this.context = context;
		this.hp = 0;
		this.mana = 0;
		this.level = 0;
		this.rank = 0;
		this.lives = 0;
		this.score = 0;
		this.bonus = 0;
		this.combo = 0;
		this.speed = 0;
		this.shield = 0;
		this.flags = 0;
	}
}
