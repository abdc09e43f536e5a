package app.ui;

// Fixed set of subsystems, null-filled when their kind isn't referenced.
public final class ComponentSet2 {

	public final Subsystem[] components = new Subsystem[5], loaders = components;
	public final Bag registry = new Bag();
	public ComponentSet2() {
		// Slots 0 and 1 (the GBA games) are never filled here; slots 2 to 4 stay null unless the
		// matching DS cartridge is loaded.
		if (GameGlobals.currentLevel.primaryArchive != null) {
			components[2] = new DsModelCache(2);
		}
		if (GameGlobals.currentLevel.secondaryArchive != null) {
			components[3] = new DsModelCache(3);
		}
		if (GameGlobals.currentLevel.cartridge != null) {
			components[4] = new DsModelCache(4);
		}
		// The regenerate flag is cleared and saved once per construction.
		if (GameConfig.modelCacheRegenerate) {
			GameConfig.modelCacheRegenerate = false;
			GameConfig.saveConfig();
		}
		if (!GameConfig.modelCacheEnabled) {
			return;
		}
		// Only present, not-yet-loaded subsystems are queued in the bag.
		for (Subsystem j : components) {
			if (j == null || j.isLoaded()) {
				continue;
			}
			registry.add(j);
		}
	}



	/**
	 * The byte is used directly as an array index, so values outside 0 to 4 throw, and absent
	 * kinds return null.
	 */
	public final Subsystem getComponent(byte v) {
		return components[v];
	}
}
