/*
 * Raises and lowers an invisible body sprite between heights 0.5 and 7.725, and can carry the
 * player. processShorts turns command codes into applyState calls, which pick the height and
 * either snap the body there or attach the player. update then moves the body each frame and
 * releases the rider once the body reaches that height.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class PlatformController extends EntityManager {
	public static final Vector3 scratch = new Vector3();
	public final Sprite body;
	public boolean hardMode = false;
	public boolean hasTarget = false;
	public Entity2 target = null;

	public PlatformController (TiledRouteBase context) {
		super(context);
		this.body = Scene2.getInstance().createActor((byte) 4, 111, false);
		body.transform.setTranslation(3.875f, 0.5f, 5.125f);
		body.visible = false;
		body.play(0, true, null);
		addEntity(body);
	}

	@Override
	public final void update (float delta) {
		body.transform.getTranslation(scratch);
		// The body moves 5 units per second and is clamped when it crosses the threshold. For
		// example, going from 7.725 to 0.5 takes about 1.45 seconds.
		float threshold = hardMode ? 7.725f : 0.5f;
		if (scratch.y < threshold) {
			float old = scratch.y;
			scratch.y += ServiceRegistry.assetLoader.deltaTime * 5;
			if (old < threshold && scratch.y >= threshold) scratch.y = threshold;
			body.transform.setTranslation(scratch);
		} else if (scratch.y > threshold) {
			float old = scratch.y;
			scratch.y -= ServiceRegistry.assetLoader.deltaTime * 5;
			if (old > threshold && scratch.y <= threshold) scratch.y = threshold;
			body.transform.setTranslation(scratch);
		} else {
			hasTarget = false;
			if (target != null) {
				GameGlobals.screenManager.playEffect((byte) 4, (short) 1552);
				GameGlobals.screenManager.stopMatchingSounds((byte) 4, (short) 1561);
				target.pathing.attachModel(null, false, Vector3.Zero);
				target.attachment.pathing.attachModel(null, false, Vector3.Zero);
				target = null;
			}
		}
		super.update(delta);
	}

	@Override
	public final void processShorts (short[] ss) {
		if (ss.length < 1) return;
		switch (ss[0]) {
			// 4699 snaps the body without a rider, and 4700 carries the player. Other codes are
			// ignored.
			case (short) 4699 -> applyState(ss[1], null);
			case (short) 4700 -> {
				final EntityManager2 s = GameGlobals.gameWorld;
				if (s == null) return;
				final Entity2 cy = s.player;
				applyState(ss[1], cy);
			}
			default -> {
			}
		}
	}

	public final void applyState (short id, Entity2 cy) {
		hardMode = id == 1;
		if (cy == null) {
			body.transform.getTranslation(scratch);
			scratch.y = hardMode ? 7.725f : 0.5f;
			body.transform.setTranslation(scratch);
			body.calculateTransforms();
			target = null;
		} else {
			hasTarget = true;
			GameGlobals.screenManager.stopMatchingSounds((byte) 4, (short) 1552);
			final Entity2 p = GameGlobals.gameWorld.player;
			if (p != null) {
				target = p;
				p.pathing.attachModel(body, true, Vector3.Zero);
				p.attachment.pathing.attachModel(body, true, Vector3.Zero);
				GameGlobals.versionInfo.pendingTask = new TrainerMatchCondition(this);
			}
		}
		// Sets time on the 3x3 layer-0 grid around (15, 20). A missing entity ends the method and
		// leaves later cells unchanged.
		for (short i = -1; i < 2; i++) {
			for (short j = -1; j < 2; j++) {
				TimedEntity cg = context.findEntity((byte) 0, (short) (i + 15), (short) (j + 20));
				if (cg == null) return;
				cg.time = hardMode ? 31 : 2;
			}
		}
	}
}
