/*
 * Plays a flip-book animation on billboard particles. The constructor loads 41 numbered PNG
 * textures through config.assets and wraps each one as an aspect-aware region. On each update,
 * every particle gets a frame picked from its life value, and that frame's UVs and size are
 * written into the texture-region channel. allocateChannels must run before update, because update
 * reads the life and region channels it creates. dispose unloads the same 41 names that
 * loadTextures requested.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.particles.ParallelArray;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.batches.BillboardParticleBatchExt;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencerExt;

public final class AnimatedTextureInfluencer extends RegionInfluencerExt.AnimatedExt {

	public final AnimatedTextureConfig config;

	public final BillboardParticleBatchExt batch;
	public ParallelArray.FloatChannel regionChannel;
	public ParallelArray.FloatChannel lifeChannel;

	public final Texture[] textures;

	public final com.badlogic.gdx.graphics.g2d.TextureRegion[] regionWrappers;

	public AnimatedTextureInfluencer(AnimatedTextureConfig config, BillboardParticleBatchExt batch) {
		super();
		this.config = config;
		Texture[] textures = loadTextures();
		// The first 41 loaded textures are copied into an array of exactly 41, so textures.length,
		// and with it the frame count used by update, is 41.
		this.textures = new Texture[]{textures[0], textures[1], textures[2], textures[3], textures[4], textures[5], textures[6], textures[7], textures[8], textures[9], textures[10], textures[11], textures[12], textures[13], textures[14], textures[15], textures[16], textures[17], textures[18], textures[19], textures[20], textures[21], textures[22], textures[23], textures[24], textures[25], textures[26], textures[27], textures[28], textures[29], textures[30], textures[31], textures[32], textures[33], textures[34], textures[35], textures[36], textures[37], textures[38], textures[39], textures[40]};
		regionWrappers = new com.badlogic.gdx.graphics.g2d.TextureRegion[41];
		// The regions array is unordered, with room for 41 entries. Region i wraps texture i, so
		// an index picked in update selects matching entries in regions and textures.
		regions = new com.badlogic.gdx.utils.Array(false, 41, RegionInfluencer.AspectTextureRegion.class);
		regions.ensureCapacity(41);
		for (int i = 0; i < this.textures.length; i++) {
			regionWrappers[i] = new com.badlogic.gdx.graphics.g2d.TextureRegion(this.textures[i]);
			regions.add(new RegionInfluencer.AspectTextureRegion(regionWrappers[i]));
		}
		this.batch = batch;
	}

	@Override
	public void update() {
		// c walks the region channel and l walks the life channel, one stride per particle. l
		// starts at 2, the life-percent slot in libGDX's Life channel layout.
		for (int i = 0, c = 0, l = 2, n = controller.particles.size * regionChannel.strideSize; c < n; c += regionChannel.strideSize, l += lifeChannel.strideSize) {
			// The life percent is scaled to a frame index and clamped to the last frame. With 41
			// frames, 0.5 gives (int) 20.5 = 20, and 1.0 gives 41, which is clamped to 40.
			int frame = Math.min(textures.length - 1, (int) (lifeChannel.data[l] * textures.length));
			RegionInfluencer.AspectTextureRegion region = (RegionInfluencer.AspectTextureRegion) regions.get(frame);
			batch.setTexture(textures[frame]);
			regionChannel.data[i + ParticleChannels.UOffset] = region.u;
			regionChannel.data[i + ParticleChannels.VOffset] = region.v;
			regionChannel.data[i + ParticleChannels.U2Offset] = region.u2;
			regionChannel.data[i + ParticleChannels.V2Offset] = region.v2;
			// The half width is fixed at 0.5, and the half height comes from the region's inverse
			// aspect ratio. Width stays constant while height follows each frame's shape.
			regionChannel.data[i + ParticleChannels.HalfWidthOffset] = 0.5f;
			regionChannel.data[i + ParticleChannels.HalfHeightOffset] = region.halfInvAspectRatio;
			i += regionChannel.strideSize;
		}
	}

	@Override
	public RegionInfluencerExt.AnimatedExt copy() {
		// The copy shares the config and batch, but its constructor runs loadTextures again.
		return new AnimatedTextureInfluencer(config, batch);
	}

	@Override
	public void allocateChannels() {
		lifeChannel = (ParallelArray.FloatChannel) controller.particles.addChannel(ParticleChannels.Life);
		regionChannel = (ParallelArray.FloatChannel) controller.particles.addChannel(ParticleChannels.TextureRegion);
	}

	@Override
	public void dispose() {
		// Names are rebuilt exactly as in loadTextures, numbered 1 to 41. Only names that
		// config.assets still contains are unloaded.
		for (int i = 0; i < 41; i++) {
			String name = StringUtils.appendIntAndString(new StringBuilder().append(config.namePrefix), i + 1, ".png");
			if (config.assets.contains(name))
				config.assets.unload(name);
		}
	}

	public Texture[] loadTextures() {
		if (config.assets != null) {
			Texture[] textures = new Texture[41];
			for (int i = 0; i < 41; i++) {
				// Each name is built from namePrefix, i + 1 and ".png", so the first frame uses
				// number 1.
				String name = StringUtils.appendIntAndString(new StringBuilder().append(config.namePrefix), i + 1, ".png");
				config.assets.load(name);
				AssetKey assets = config.assets;
				// The lookup synchronizes on the assets object while it fetches the texture.
				synchronized (assets) {
					textures[i] = (Texture) assets.get(Texture.class, name);
				}
			}
			return textures;
		}
		// With no assets object, no textures are loaded and an empty array is returned.
		return new Texture[0];
	}


}
