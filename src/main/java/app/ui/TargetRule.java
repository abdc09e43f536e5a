package app.ui;

import java.nio.ByteBuffer;

/**
 * Target rule of kind 21 that writes only its kind byte.
 */
public final class TargetRule extends Command {
	@Override
	public final boolean matches(PokemonData data, Definition target) {
		// a linked definition is checked in place of the given one
		if (target.parent != null) {
			target = target.parent;
		}

		return target.isSpecial((byte) 0) ||
				target.isSpecial((byte) -1) ||
				target.baseId == 29 ||
				target.baseId == 314;
	}

	@Override
	public final void write(ByteBuffer buffer) {
		buffer.put(this.kind);
	}

	public TargetRule() {
		super((byte) 21);
	}
}
