/*
 * Immutable holder that pairs an int code and a CacheKey2 kind with a text label.
 */
package app.ui;

public final class ResourceRef {
	
	public final int code;
	public final CacheKey2 kind;
	
	public final String label;
	
	public ResourceRef(int code, CacheKey2 kind, String label) {
		this.kind = kind;
		this.label = label;
		this.code = code;
	}
}
