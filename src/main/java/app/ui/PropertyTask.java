/*
 * Deferred action that looks up the region at a stored index and puts it under the candidate key
 * in the given properties map.
 */
package app.ui;

public final class PropertyTask implements Runnable {
	public final int index;
	public final MapProperties key;
	public final String candidate;
	public final TileObjects region;

	public PropertyTask(TileObjects m, int i, MapProperties map, String c) {
		this.region = m;
		this.index = i;
		this.key = map;
		this.candidate = c;
	}

	@Override
	public final void run() {
		Region m = (Region)this.region.regions.get(this.index);
		this.key.properties.put(this.candidate,m);
	}
}
