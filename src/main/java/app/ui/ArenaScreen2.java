/*
 * Builds a group of sprites: one body sprite driven by an ElevatorController2, one head sprite and
 * four leg sprites, all registered as entities. Short-array commands drive it. Command 442 sets
 * each leg's animation from four flags and starts the body and head animations only when all four
 * flags are set. Command 443 resets the controller's level. Each update advances the controller
 * toward its target, and dispose detaches the player's pathing model.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class ArenaScreen2 extends EntityManager {
	
	public final static float[] OFFSET_VALUES = { 32F, 42F, 0F, -10F };
	public final static byte[] ZERO_PAIR = {0, 0};
	public final Sprite bodyNode;
	public final Sprite headNode;
	public final Sprite[] legNodes = new Sprite[4];
	public final ElevatorController2 animator;
	
	
	public ArenaScreen2(RoadBuilder entitySpawner){
		super(entitySpawner);

		bodyNode = SpriteFactory.getInstance().createPortalSprite();
		animator = new ElevatorController2(this, this.bodyNode, 0, OFFSET_VALUES, ZERO_PAIR, 0, false);
		animator.animated = false;
		addEntity(animator.model);
		

		this.headNode = SpriteFactory.getInstance().createLadderSprite();
		this.headNode.transform.setTranslation(8F, 0F, 10.5F);
		addEntity(headNode);
		
		float[][] vec2s = new float[4][];
		vec2s[0] = new float[] {26F, 44F};
		vec2s[1] = new float[] {26F, 37F};
		vec2s[2] = new float[] {34F, 44F};
		vec2s[3] = new float[] {34F, 37F};
		for (int i = 0; i < 4; i++) {
			legNodes[i] = SpriteFactory.getInstance().createFenceSprite();
			Matrix4 transform = legNodes[i].transform;
			// Leg coordinates are scaled by a quarter, so {26, 44} becomes a translation of (6.5,
			// 0, 11).
			transform.setTranslation(vec2s[i][0] * 0.25F, 0.0F, vec2s[i][1] * 0.25F);
			legNodes[i].setPartVisible(2, true);
			addEntity(legNodes[i]);
		}
	}

	@Override
	public final void processShorts(short[] params){
		if (params.length < 1) { return; }
		switch (params[0]) {
			case 442: {
				// Command 442 needs the opcode plus four leg flags; shorter arrays are ignored,
				// just as an empty array is ignored above.
				if (params.length < 5) { return; }
				int count = 0;
				Sprite[] legs = legNodes;
				for (int i = 0; i < 4; i = i + 1) {
					short stateI = params[i + 1];
					// A non-zero flag plays animation 1 on that leg and counts it; a zero flag
					// plays animation 2.
					if (stateI != 0) {
						legs[i].play(1, true, null);
						count++;
					} else {
						legs[i].play(2, true, null);
					}
				}
				// Four legs is the maximum, so this fires only when every flag was non-zero.
				if (count >= 4) {
					this.bodyNode.play(0, true, null);
					this.headNode.play(0, true, null);
				}
				break;
			}
			case 443: {
				// currentLevel is assigned 1 only after setLevel(0) has run.
				this.animator.setLevel(0);
				this.animator.currentLevel = 1;
				break;
			}
		}
	}

	@Override
	public final void update(float elapsed) {
		super.update(elapsed);
		this.animator.moveTowardsTarget();
	}

	@Override
	public final void dispose() {
		super.dispose();
		EntityManager2 worldState = GameGlobals.gameWorld;
		if (worldState == null) {
			return;
		}
		if (worldState.player != null) {
			// Passes a zero offset; this is skipped when there is no world or no player.
			worldState.player.pathing.attachModel(null, false, Vector3.Zero);
		}
	}

}
