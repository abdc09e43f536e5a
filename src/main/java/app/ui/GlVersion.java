package app.ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The OpenGL version a context reports, parsed from its GL_VERSION string.
 */
public final class GlVersion {
	public final PlatformType type;
	public final String vendor;
	public final String renderer;
	public int major;
	public int minor;
	public int release;

	public GlVersion(PlatformType type, String version, String vendor, String renderer) {
		this.type = type;
		this.vendor = vendor == null ? "" : vendor;
		this.renderer = renderer == null ? "" : renderer;
		// Desktop strings start with the number ("4.5 (Core Profile) Mesa ..."), ES strings with
		// "OpenGL ES ".
		Pattern pattern = Pattern.compile(type == PlatformType.Desktop || type == PlatformType.HeadlessDesktop
			? "(\\d(\\.\\d){0,2})" : "OpenGL ES (\\d(\\.\\d){0,2})");
		Matcher matcher = pattern.matcher(version == null ? "" : version);
		if (matcher.find()) {
			String[] parts = matcher.group(1).split("\\.");
			major = Integer.parseInt(parts[0]);
			minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
			release = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
		} else {
			major = 2;
			minor = 0;
			release = 0;
		}
	}
}
