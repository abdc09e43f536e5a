/*
 * Provides float math helpers: table-based sine and cosine, a polynomial arctangent and atan2
 * built on it, power-of-two bit tricks, clamping, flooring and tolerance comparisons. The trig
 * methods scale the angle to an index and mask it with 16383, so any angle, including a negative
 * one, wraps into the 16384-entry SineTable.
 */
package app.ui;

public final class MathUtils
{
	public static final Logger2 helper = LogFactory.getLogger(MathUtils.class);

	private MathUtils() {
	}

	public static float sin(float radians) {
		// 2607.5945 is 16384 / (2π); for example, π/2 maps to index 4096, a quarter of the table.
		return SineTable.sineTable[(int) (radians * 2607.5945F) & 16383];
	}

	public static float cos(float radians) {
		// Adding π/2 turns the cosine into a sine lookup on the same table.
		return SineTable.sineTable[(int) ((radians + 1.5707964F) * 2607.5945F) & 16383];
	}

	public static float sinDegrees(float degrees) {
		// 45.511112 is 16384 / 360, so 90 degrees maps to index 4096.
		return SineTable.sineTable[(int) (degrees * 45.511112F) & 16383];
	}

	public static float cosDegrees(float degrees) {
		return SineTable.sineTable[(int) ((degrees + 90.0F) * 45.511112F) & 16383];
	}

	// Polynomial approximation around pi/4 on the transformed argument.
	public static float atan(double value) {
		// t = (|x| - 1) / (|x| + 1) maps [0, ∞) into [-1, 1), and atan|x| = π/4 + atan t. The sign
		// of value is restored at the end.
		double abs = Math.abs(value);
		double t = (abs - 1.0) / (abs + 1.0);
		double t2 = t * t;
		double t3 = t * t2;
		double t5 = t3 * t2;
		double t7 = t5 * t2;
		double t9 = t7 * t2;
		return (float) ((t9 * 0.05265332 + (t5 * 0.19354346 + (t * 0.99997726 - t3 * 0.33262347) - t7 * 0.11643287)
				- t9 * t2 * 0.0117212 + 0.7853981633974483) * Math.signum(value));
	}

	public static float atan2(float y, float x) {
		float ratio;
		// ratio != ratio detects NaN, as from 0/0 or ∞/∞; equal inputs then use 1 and others use
		// -1. An infinite ratio, where ratio - ratio is NaN, sets x to 0 so the axis branches
		// below return ±π/2.
		if ((ratio = y / x) != ratio) {
			if (y == x) {
				ratio = 1.0F;
			} else {
				ratio = -1.0F;
			}
		} else if (ratio - ratio != ratio - ratio) {
			x = 0.0F;
		}

		if (x > 0.0F) {
			return atan(ratio);
		} else if (x < 0.0F) {
			return y >= 0.0F ? atan(ratio) + 3.1415927F : atan(ratio) - 3.1415927F;
		} else if (y > 0.0F) {
			return x + 1.5707964F;
		} else {
			return y < 0.0F ? x - 1.5707964F : x + y;
		}
	}

	public static int nextPowerOfTwo(int value) {
		if (value == 0) {
			return 1;
		} else {
			// Copies the highest set bit of value - 1 into every lower bit, so adding 1 gives the
			// next power of two. For example, 5 → 4 → 7 → 8, and 8 → 7 → 8.
			value = value - 1 | value - 1 >> 1;
			value |= value >> 2;
			value |= value >> 4;
			value |= value >> 8;
			value |= value >> 16;
			return value + 1;
		}
	}

	public static boolean isPowerOfTwo(int value) {
		return value != 0 && (value & value - 1) == 0;
	}

	public static float clamp(float value, float min, float max) {
		if (value < min) {
			return min;
		} else {
			return value > max ? max : value;
		}
	}

	public static int floorToInt(float value) {
		// The offset makes the truncating cast floor negative values; for example, -1.5 → 16382.5
		// → 16382 → -2. This holds only for values above -16384.
		return (int) ((double) value + 16384.0) - 16384;
	}

	public static boolean isZero(float value) {
		return Math.abs(value) <= 1.0E-6F;
	}

	public static boolean approxEqual(float first, float second) {
		return Math.abs(first - second) <= 1.0E-6F;
	}

	/** approxEqual under the name BrokerPanel, ElevatorController and Piece call. */
	public static boolean approxEquals(float first, float second) {
		return approxEqual(first, second);
	}

	/** PatrolUnit's name for approxEqual. */
	public static boolean nearlyEqual(float first, float second) {
		return approxEqual(first, second);
	}
}
