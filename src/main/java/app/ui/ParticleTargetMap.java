/*
 * Maps each TargetType's ordinal to a case number from 1 to 4; array entries for unlisted
 * constants stay 0.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.particles.TargetType;

public abstract class ParticleTargetMap {

	public static final int[] $SwitchMap$com$badlogic$gdx$graphics$g3d$particles$TargetType;

	static {
		int[] map = $SwitchMap$com$badlogic$gdx$graphics$g3d$particles$TargetType = new int[TargetType.values().length];
		// Each entry is guarded so that a TargetType constant missing at run time is skipped
		// instead of failing class loading.
		try {
			map[TargetType.CASTER.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$badlogic$gdx$graphics$g3d$particles$TargetType[TargetType.ENEMY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$badlogic$gdx$graphics$g3d$particles$TargetType[TargetType.CASTER_FIELD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$badlogic$gdx$graphics$g3d$particles$TargetType[TargetType.ENEMY_FIELD.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}

}
