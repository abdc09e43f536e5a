/*
 * A glow attribute whose type bit is registered once under the name "glow", and any type value
 * without that bit is refused at construction. Each instance holds a scale, a fixed minimum scale,
 * an intensity and a tint that starts white. Hashing uses the bit index and the tint, ordering
 * uses the type flags and the tint, and duplicate carries over the tint, intensity and scale.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class GlowEffect2 extends Attribute {
	public static final long GLOW_TYPE;
	/** ShipSpawnAction's name for the glow attribute's type. */
	public static final long TINT;
	public float glowScale;
	public final float minScale;
	public float intensity;
	public final Color tint;
	static {
		GLOW_TYPE = registerAttribute("glow");
		TINT = GLOW_TYPE;
	}

	/**
	 * True when any bit of n overlaps the glow bits, so a combined mask that includes glow also
	 * passes.
	 */
	public static final boolean isGlow(final long n) {
		return (n & GlowEffect2.GLOW_TYPE) != 0x0L;
	}

	public GlowEffect2(final long n) {
		super(n);
		this.glowScale = 1.75f;
		this.minScale = 0.1f;
		this.intensity = 0.2f;
		this.tint = new Color(1.0f, 1.0f, 1.0f, 1.0f);
		if (isGlow(n)) {
			return;
		}
		throw new NestedIterationException("Invalid type specified");
	}

	public GlowEffect2(final long n, final Color color, final float intensity) {
		this(n);
		// A null color keeps the white default, and any other color has its components copied into
		// the existing tint.
		if (color != null) {
			this.tint.set(color);
		}
		this.intensity = intensity;
	}

	@Override
	public final Attribute duplicate() {
		final GlowEffect2 copy = new GlowEffect2(this.flags, this.tint, this.intensity);
		// The constructor resets glowScale to 1.75, so it has to be copied by hand; minScale needs
		// no copy because it is always 0.1.
		copy.glowScale = this.glowScale;
		return copy;
	}

	@Override
	public final int hashCode() {
		return this.bitIndex * 7137017 + this.tint.toIntBits();
	}

	@Override
	public final int compareTo(final Object o) {
		final Attribute other;
		final long diff;
		// Sorts by type flags first, returning -1 or 1 from the sign of the difference; when the
		// flags are equal, the other tint's bits minus this tint's bits decide, which reverses the
		// tint order.
		return ((diff = this.flags - (other = (Attribute) o).flags) == 0L) ? (((GlowEffect2)other).tint.toIntBits() - this.tint.toIntBits()) : (diff < 0L ? -1 : 1);
	}
}
