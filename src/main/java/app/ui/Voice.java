/*
 * Entity carrying six integer timing fields on top of the base entity's size, speed, layer and
 * frame.
 */
package app.ui;

public final class Voice extends BaseEntity {

	public int attack;
	public int decay;
	public int sustain;
	public int release;
	public int startDelay;
	public int endDelay;

	public Voice(int width, int height, int speed) {
		// Arguments are narrowed to short, so values outside the short range wrap.
		this.width = (short)width;
		this.height = (short)height;
		this.speed = (short)speed;
		this.layer = 4;
		this.frame = 1;
	}

	public static Voice create(int targetId, int attack, int decay, int sustain, int release, int startDelay, int endDelay) {
		Voice voice = new Voice(0, 0, 0);
		// Resets the frame the constructor set to 1, and leaves width, height and speed at 0.
		voice.frame = 0;
		voice.targetId = (short)targetId;
		voice.attack = attack;
		voice.decay = decay;
		voice.sustain = sustain;
		voice.release = release;
		voice.startDelay = startDelay;
		voice.endDelay = endDelay;
		return voice;
	}

	/**
	 * Marks the voice active, narrows direction to a byte and the target to a short, and returns
	 * this for chaining.
	 */
	public final Voice withLevels(int direction, int targetId) {
		byte directionByte = (byte)direction;
		short targetShort = (short)targetId;
		this.active = true;
		this.direction = directionByte;
		this.targetId = targetShort;
		return this;
	}
}
