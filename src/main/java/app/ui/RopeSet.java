/*
 * Builds a scene with a mast and three hubs, each hub with two switches and two triggers, and
 * animates them from short command arrays. Two pieces of state work together: switchStates holds
 * the on/off value of each switch, and hubStates holds the hub state derived from its pair of
 * switches. processShorts changes that state one command at a time and plays the matching
 * transition animation. refreshAll recomputes every hub and switch from switchStates and snaps
 * each sprite to its current pose; the constructor calls it last so the initial poses match
 * all-zero switches.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class RopeSet extends EntityManager {
	public final Sprite[] hubs = new Sprite[3];
	public final Sprite[][] switches = new Sprite[3][2];
	public final Sprite[][] triggers = new Sprite[3][2];
	public byte[][] switchStates = new byte[3][2];
	public final byte[] hubStates = new byte[3];
	// Picks the hub animation for a change from state `from` to state `to`.
	public static byte animationFor(byte from, byte to) {
		return (to == 1 ? (from == 3 ? (byte)2 : (byte)6)
				: to == 2 ? (from == 3 ? (byte)0 : (byte)4)
				: to == 3 ? (from == 1 ? (byte)3 : (byte)1)
				: (from == 1 ? (byte)7 : (byte)5));
	}
	public RopeSet(RoadBuilder rbTextures) {
		super(rbTextures);
		Sprite mast;
		mast = SpriteFactory.instance().createBase();
		mast.transform.translate(8,0,8);
		addEntity(mast);
		final float[][] pos = new float[][] {
				{	3.125f,	0   ,	7.75f },
				{ 10.625f,	0   ,	5.25f },
				{ 6.875f,   1.5f,	6.5f }
		};
		// Hub 0 is rotated 180 degrees about Y. Its switches and triggers are therefore offset
		// toward -z instead of +z, so they stay on the hub's front side.
		for(int i = 0; i < hubs.length; i++) {
			hubs[i] = SpriteFactory.instance().createHub();
			hubs[i].transform.translate(pos[i][0],pos[i][1],pos[i][2]);
			if(i == 0) {
				hubs[i].transform.rotate(Vector3.Y,180);
			}
			addEntity(hubs[i]);
			hubs[i].setScale(0.75f,0.75f,0.75f);
		}
		for(int i = 0; i < hubs.length; i++)
			for(int k = 0; k < 2; k++) {
				switches[i][k] = SpriteFactory.instance().createSwitch(k==1);
				switches[i][k].transform.translate(pos[i][0],
						pos[i][1],
						pos[i][2]+(i==0 ? -0.5f : 0.5f));
				if(i == 0)
					switches[i][k].transform.rotate(Vector3.Y,180);
				addEntity(switches[i][k]);
				switches[i][k].setScale(0.75f,0.75f,0.75f);
				// Each trigger sits 1.25 units left (k 0) or right (k 1) of its hub.
				triggers[i][k] = SpriteFactory.instance().createTrigger();
				triggers[i][k].transform.translate(
						pos[i][0]+(k==0 ? -1.25f : 1.25f),
						pos[i][1],
						pos[i][2]+(i==0 ? -0.375f : 0.375f));
				triggers[i][k].flip();
				addEntity(triggers[i][k]);
				triggers[i][k].setScale(0.75f,0.75f,0.75f);
			}
		refreshAll();
	}
@Override
	public final void processShorts(short[] values) {
		// The first value selects the command. A command that is too short returns silently, and
		// an unknown command does nothing. The index values are not checked against the arrays, so
		// an index outside 0 to 2 or 0 to 1 throws ArrayIndexOutOfBoundsException.
		if(values.length < 1) return;
		switch(values[0]) {
		case 0x196: {
			if(values.length < 2) return;
			// Bit i*2+k of the mask turns switch [i][k] on. For example, 0b000110 sets bits 1 and
			// 2, which are [0][1] and [1][0]. Every other switch becomes 0, because the whole
			// array is replaced.
			short a = values[1];
			byte[][] b = new byte[3][2];
			for(int i = 0; i < hubs.length; i++)
				for(int k = 0; k < 2; k++)
					if((a & (1<<(i*2+k))) != 0)
						b[i][k] = 1;
			switchStates = b;
			refreshAll();
			break;
		}
		case 0x197: {
			if(values.length < 3) return;
			byte k = (byte)values[1], f = (byte)values[2];
			Sprite s = triggers[k][f];
			s.speed = 1.0f;
			s.play((byte)0,false,null);
			break;
		}
		case 0x19A: {
			if(values.length < 4) return;
			byte k = (byte)values[1], f = (byte)values[2], d = (byte)values[3];
			// If the requested state equals the current one, the call returns without replaying
			// the animation.
			if(switchStates[k][f] == d) return;
			switchStates[k][f] = d;
			Sprite s = switches[k][f];
			s.speed = 1.0f;
			s.play(d,false,null);
			break;
		}
		case 0x199: {
			if(values.length < 2) return;
			byte k = (byte)values[1];
			byte oldState = hubStates[k];
			byte newState;
			// Both switches off gives 3, only switch 0 off gives 2, only switch 1 off gives 1, and
			// both on gives 0. refreshAll uses the same rule.
			if(switchStates[k][0] == 0 && switchStates[k][1] == 0)
				newState = 3;
			else if(switchStates[k][0] == 0)
				newState = 2;
			else if(switchStates[k][1] == 0)
				newState = 1;
			else
				newState = 0;
			hubStates[k] = newState;
			Sprite s = hubs[k];
			s.speed = 1.0f;
			s.play(animationFor(oldState,newState),false,null);
		}
	}}
	public final void refreshAll() {
		byte newState;
		for(int i = 0; i < hubs.length; i++) {
			if(switchStates[i][0] == 0 && switchStates[i][1] == 0)
				newState = 3;
			else if(switchStates[i][0] == 0)
				newState = 2;
			else if(switchStates[i][1] == 0)
				newState = 1;
			else
				newState = 0;
			hubStates[i] = newState;
			Sprite s = hubs[i];
			s.speed = 1e8f;
			// Passing the same state as both from and to selects the resting animation: 3 gives 1,
			// 2 gives 4, 1 gives 6 and 0 gives 5. A speed of 1e8, instead of the 1.0 used by the
			// commands, shows the end pose rather than a visible transition.
			s.play(animationFor(newState,newState),false,null);
			for(int k = 0; k < 2; k++) {
				s = switches[i][k];
				s.speed = 1e8f;
				s.play(switchStates[i][k],false,null);
			}
		}}}
