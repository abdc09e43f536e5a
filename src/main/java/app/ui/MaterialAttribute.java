package app.ui;

/**
 * A material attribute holding a single float value.
 *
 */
public final class MaterialAttribute extends Attribute {
	/** Attribute type for the shininess */
	public static final long Shininess = Attribute.registerAttribute("shininess");
	/** Attribute type for alpha testing */
	public static final long AlphaTest = Attribute.registerAttribute("alphaTest");
	/**
	 * Nothing here reads or writes this counter.
	 */
	public static int counter;

	/** The value associated with this attribute, the meaning depends on the {@link #flags} */
	public float value;

	/**
	 * Constructs a MaterialAttribute with the given type and value.
	 * @param type The attribute type.
	 * @param value The value.
	 */
	public MaterialAttribute (final long type, final float value) {
		super(type);
		this.value = value;
	}

	/** Constructs a MaterialAttribute with the given type. */
	public MaterialAttribute (final long type) {
		super(type);
	}

	@Override
	public final Attribute duplicate() {
		// The copy is built from flags and value.
		return new MaterialAttribute(flags, value);
	}

	@Override
	public final int hashCode() {
		// Hash mixes bitIndex, while equality ordering uses flags; raw bits make 0.0f and -0.0f
		// hash differently.
		final int result = bitIndex * 7316753;
		return Float.floatToRawIntBits(value) + result;
	}

	@Override
	public final int compareTo (final Object o) {
		final Attribute other = (Attribute)o;
		// Attributes with differing flags are ordered by their flags.
		if (flags != other.flags) return flags < other.flags ? -1 : 1;
		// Throws ClassCastException if the other attribute has the same flags but is not a
		// MaterialAttribute.
		final float otherValue = ((MaterialAttribute)other).value;
		if (MathUtils.approxEqual(value, otherValue)) return 0;
		return value < otherValue ? -1 : 1;
	}
}
