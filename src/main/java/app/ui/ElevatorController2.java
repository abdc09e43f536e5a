/*
 * Moves a lift sprite between stored level heights and carries riders. The constructor and
 * setLevel snap the sprite to a level. moveTowardsTarget is called each frame while currentLevel
 * and targetLevel differ: it steps the height, gathers riders on the first moving frame and
 * releases them on arrival. Level values are four times the sprite's transform units.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;

public final class ElevatorController2 implements Roller {
	public final EntityManager owner;
	public final int liftType;
	public final float[] levels; // 0..1 x and z position, 2..n height of each level
	public final byte[] levelOffsets; // rotation given to riders on arrival at each level
	public final Sprite model;
	public final Vector3 position;
	public final SpecialStageScreen lever;
	public final boolean flipped;
	public boolean animated = true;
	public int currentLevel, targetLevel;
	public ArrayList<Entity2> riders = null;

	public ElevatorController2 (EntityManager owner, int type, float[] levels, byte[] offsets, int currentLevel,
		boolean flipTex) {
		this(owner, SpriteFactory.getInstance().createSignSprite(type == 5), type, levels, offsets, currentLevel, flipTex);
	}

	public ElevatorController2 (EntityManager owner, Sprite model, int type, float[] levels, byte[] offsets,
		int currentLevel, boolean flipTex) {
		position = new Vector3();
		this.owner = owner;
		// lever is non-null only when the owner is a SpecialStageScreen, and both the type-5 hold
		// and the stage animation depend on it.
		this.lever = owner instanceof SpecialStageScreen s ? s : null;
		this.liftType = type;
		this.levels = levels;
		this.levelOffsets = offsets;
		this.currentLevel = currentLevel;
		targetLevel = currentLevel;
		flipped = flipTex;
		model.reset();
		// Each coordinate is scaled by 0.25 into transform units, and a flipped texture shifts x
		// and z by 0.375.
		model.transform.setTranslation(levels[0] * 0.25f + (flipTex ? 0.375f : 0), levels[currentLevel + 2] * 0.25f,
			levels[1] * 0.25f + (flipTex ? 0.375f : 0));
		// The huge playback speed makes update jump the animation straight to its end.
		model.speed = 100000000.0f;
		model.update(ServiceRegistry.assetLoader.getDeltaTime());
		model.play(currentLevel, false, null);
		this.model = model;
	}

	public final void moveTowardsTarget () {
		if (targetLevel == currentLevel) return;
		model.transform.getTranslation(position);
		position.scl(4.0f);
		// The height moves toward levels[currentLevel + 2] at 10 level units per second and is
		// clamped there. The direction comes from comparing the current and target level heights.
		if (levels[currentLevel + 2] > levels[targetLevel + 2]) {
			position.y += ServiceRegistry.assetLoader.deltaTime * 10;
			if (position.y >= levels[currentLevel + 2])
				position.y = levels[currentLevel + 2];
		} else {
			position.y -= ServiceRegistry.assetLoader.deltaTime * 10;
			if (position.y <= levels[currentLevel + 2])
				position.y = levels[currentLevel + 2];
		}
		// A type-5 lift on a SpecialStageScreen is held at -36.8 until the lever has run for 2.75
		// seconds. The first held frame, while elapsed is still 0, starts the stage animation.
		if (lever != null && lever.elapsed < 2.75f && liftType == 5 && position.y < -36.8f) {
			position.y = -36.8f;
			if (lever.elapsed == 0) {
				lever.stage.speed = 2.5f;
				lever.stage.play(0, false, null);
			}
			lever.elapsed += ServiceRegistry.assetLoader.deltaTime;
		}
		// On arrival, making targetLevel equal currentLevel makes later calls return early. Riders
		// are detached and turned to this level's offset.
		if (MathUtils.isEqual(position.y, levels[currentLevel + 2])) {
			if (animated) {
				model.speed = 1.0f;
				model.play(currentLevel, false, null);
			}
			targetLevel = currentLevel;
			if (riders != null) {
				for (Entity2 cg : riders) {
					cg.pathing.attachModel(null, false, Vector3.Zero);
					cg.template.rotation = levelOffsets[currentLevel];
					cg.template.cachedModel = null;
				}
				riders = null;
			}
			GameGlobals.screenManager.stopMatchingSounds((byte) 2, (short) 1747);
		} else if (riders == null) {
			ArrayList<Entity2> list = new ArrayList<>();
			float[] slot = SpecialStageScreen.slotBounds[liftType];
			// The pick-up area is five columns by three rows. For example, slot {10.5, 7} gives x
			// 9..13 and y 7..9.
			int minX = (int) (slot[0] - 1), minY = (int) slot[1], maxX = minX + 4, maxY = minY + 2;
			// collect riders
			byte targetRotation = SpecialStageScreen.slotRoles[liftType][targetLevel];
			for (Entity2 cg : (Iterable<Entity2>) GameGlobals.gameWorld.entities.values()) {
				if (cg.template.x >= minX && cg.template.x <= maxX && cg.template.y >= minY
					&& cg.template.y <= maxY && cg.template.rotation == targetRotation)
					list.add(cg);
			}
			final EntityManager2 s = GameGlobals.gameWorld;
			if (s != null) {
				final Entity2 player = s.player;
				if (player != null) list.add(player);
			}
			riders = list;
			for (Entity2 cg : list)
				cg.pathing.attachModel(model, true, Vector3.Zero);
			GameGlobals.versionInfo.pendingTask = this;
		}
		model.transform.setTranslation(position.scl(0.25f));
		model.calculateTransforms();
	}

	/**
	 * Places the lift at a level at once, with no motion or rider handling.
	 */
	public final void setLevel (int level) {
		targetLevel = currentLevel = level;
		position.x = levels[0];
		position.y = levels[level + 2];
		position.z = levels[1];
		position.scl(0.25f);
		if (flipped) {
			position.x += 0.375f;
			position.z += 0.375f;
		}
		if (animated) {
			model.speed = 100000000.0f;
			model.play(currentLevel, false, null);
		}
		model.transform.setTranslation(position);
		// If the lever has barely run, setting elapsed to 10000 skips the hold in
		// moveTowardsTarget, and the stage animation snaps to its end.
		if (lever != null && lever.elapsed < 1 && liftType == 5 && level == 1) {
			lever.elapsed = 10000;
			lever.stage.speed = 100000000.0f;
			lever.stage.play(0, false, null);
		}
	}

	@Override
	public final boolean roll (boolean requireKeyPress, int keyHits) {
		TileLayer3 tile;
		if (GameGlobals.gameWorld != null && GameGlobals.gameWorld.getPlayerTile() != null
			&& ByteUtils.toShort((tile = GameGlobals.gameWorld.getPlayerTile()).variant, tile.subVariant) == owner.getScale())
			return targetLevel != currentLevel;
		return false;
	}
}
