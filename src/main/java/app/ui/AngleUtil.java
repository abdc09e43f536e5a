package app.ui;

/** Angles in the game's 16-bit turn units, where 65536 is a full turn. */
public final class AngleUtil {
	private AngleUtil() {
	}

	/** The angle in degrees: 16384 gives 90. */
	public static float toDegrees(short angle) {
		return angle / 65536.0f * 360.0f;
	}
}
