package app.ui;

/**
 * The OpenGL profile a window's context is created for; WindowGraphics picks its GL binding by it.
 */
public enum GlProfile {
	ANGLE_GLES20, GL20, GL30, GL31, GL32
}
