/*
 * Lists the graphics back ends: both are offered on non-ARM Windows and on macOS, and only OpenGL
 * on any other system.
 */
package app.ui;

public enum GraphicsApi2 {
	OpenGL,
	ANGLE;


	public static GraphicsApi2[] availableApis() {
		OsFamily osFamily;
		if ((osFamily = ArchInfo.os) == OsFamily.Windows && ArchInfo.arch != Arch.ARM) {
			return GraphicsApi2.values();
		}
		if (osFamily == OsFamily.MacOsX) {
			return GraphicsApi2.values();
		}
		return new GraphicsApi2[]{OpenGL};
	}
}
