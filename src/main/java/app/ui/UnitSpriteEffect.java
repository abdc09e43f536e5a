/*
 * Creates and draws the sprite for a unit on the board. The constructor picks the sprite and
 * animation from the unit's state and places the sprite on a 0.25 grid. drawPrimitive advances the
 * sprite's own clock on each frame and renders it. isReady reports true once the unit has left its
 * board slot.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Sprite effect drawn for a unit; the sprite and its animation depend on the unit's state.
 */
public final class UnitSpriteEffect extends Effect2 {
	public final byte slot;		// index of the unit in the board's occupants
	public final Event3 unit;		// unit this sprite represents
	public final Sprite sprite;	// the animated sprite
	public float elapsed = 0;		// elapsed animation time
	public UnitSpriteEffect(byte slot, Event3 unit) {
		this.slot=slot;this.unit=unit;

		Sprite sprite; int delay; short anim;
		// States 4, 6 and 33 use the month index, state 5 adds 4 and state 8 adds 8; every other
		// state uses a fixed value. For example, with month index 2 and state 5, createSprite
		// receives 6 and animation 1749 is used.
		switch(unit.getState()) {
		case 4:case 6:case 33:
			delay=Clock3.INSTANCE.getMonthIndex()+0;
			sprite=Stage.get().createSprite(delay);
			anim=1749;
			break;
		case 5:
			delay=Clock3.INSTANCE.getMonthIndex()+4;
			sprite=Stage.get().createSprite(delay);
			anim=1749;
			break;
		case 8:
			delay=Clock3.INSTANCE.getMonthIndex()+8;
			sprite=Stage.get().createSprite(delay);
			anim=1749;
			break;
		case 0x0a:
			delay=16;
			sprite=Stage.get().createSprite(delay);
			anim=1752;
			break;
		case 0x3d:
			delay=13;
			sprite=Stage.get().createSprite(delay);
			anim=1750;
			break;
		case 0x3f:
			delay=14;
			sprite=Stage.get().createSprite(delay);
			anim=1750;
			break;
		default:
			delay=15;
			sprite=Stage.get().createSprite(delay);
			anim=1751;
		}
		this.sprite=sprite;
		this.sprite.setPartVisible(0,true);
		this.sprite.setPartVisible(1, true);
		sprite.setAnimation(anim);
		
		// Position
		if(unit.hasExactPosition()) {
			Vector3 v=unit.getPosition();
			sprite.transform.translate(
				0.125f+v.x*0.25f,
				0.05f+v.y*0.25f,
				0.175f+v.z*0.25f);
		} else {
			// Without an exact position, getTime supplies the height and getY supplies the depth.
			sprite.transform.translate(
				0.125f+unit.getX()*0.25f,
				( unit.getTime()*0.25f)+0.05f,
				( unit.getY()*0.25f)+0.175f);
		}
	}
	@Override
	public final void drawPrimitive(Renderer rs, Transform t, CameraRig c, float deltaTime, float dt2, float b) {
		// Time accumulates from the asset loader's deltaTime, not from the deltaTime parameter.
		final float deltaTimer = elapsed+ServiceRegistry.assetLoader.deltaTime;
		elapsed=deltaTimer;
		sprite.setTime(deltaTimer);
		rs.render(sprite,t);
	}
	@Override
	public final boolean isReady() {
		// The effect reports ready only once the board's slot no longer holds this unit.
		return this.unit.getMap().neighbors[slot] != unit;
	}

}
