package app.ui;

/**
 * Stand-in for the model cache loader of a DS cartridge (ComponentSet2's slots 2 to 4, the
 * client.roms.nds, nds2 and nds3 images; client.cache.model_cache.*). The files hold no loader
 * code for it, and no DS cartridge reader either, so SettingFlags never holds such a cartridge
 * and none of these is created.
 */
public final class DsModelCache extends Subsystem {
	public final int slot;

	public DsModelCache(int slot) {
		this.slot = slot;
	}

	@Override
	public boolean isLoaded() {
		throw new UnsupportedOperationException("No model cache loader for DS cartridge slot " + slot);
	}
}
