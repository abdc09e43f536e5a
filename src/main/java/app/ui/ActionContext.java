package app.ui;

import java.util.ArrayList;

/**
 * Source, flags and entries of an action being processed
 */
public final class ActionContext {
	static {
		LogFactory.getLogger(ActionContext.class);
	}

	public final short flags;
	public final CacheKey2 source;
	/** The entries of this action context */
	public final ArrayList entries = new ArrayList();
	/** ItemUseAction2's names: the target's key (source) and the effects on it (entries). */
	public final CacheKey2 targetKey;
	public final ArrayList effects = entries;

	public ActionContext(CacheKey2 source, short flags) {
		this.source = source;
		this.targetKey = source;
		this.flags = flags;
	}

	/**
	 * True when any bit of the given mask is set in flags.
	 */
	public final boolean hasFlag(short flag) {
		return (flags & flag) != 0;
	}
}
