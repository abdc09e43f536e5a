/*
 * Named settings with a Bag created with 200, a count of zero, the variant "default" and both
 * flags false.
 */
package app.ui;

public final class SessionSettings {
	public final String name;
	public final Bag cache;
	public int count;
	public String variant;
	public boolean active;
	public boolean enabled;

	public SessionSettings(String name) {
		this.name = name;
		this.cache = new Bag(200);
		this.count = 0;
		new ColorTarget("");
		this.variant = "default";
	}
}
