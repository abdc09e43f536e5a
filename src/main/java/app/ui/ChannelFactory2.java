/*
 * Picks a sprite type from i (2 gives 4, 4 gives 7, anything else 1) and returns two particle
 * sprites sharing the first frame's texture region.
 */
package app.ui;

public final class ChannelFactory2 extends ChannelFactoryBase {

	public ChannelFactory2(Context context) {
		super(context);
	}

	@Override
	public final ParticleSprite[] createChannels(int i, int j, int k) {
		int type;
		switch (i) {
			case 2:
				type = 4;
				break;
			case 4:
				type = 7;
				break;
			default:
				type = 1;
		}

		SpriteFrame[] frames = Sprites.registry.lookup((short) type, (byte) 0, false);
		return new ParticleSprite[]{new ParticleSprite(frames[0].getTexture().region), new ParticleSprite(frames[0].getTexture().region)};
	}
}
