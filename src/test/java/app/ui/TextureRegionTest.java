package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import java.lang.reflect.Proxy;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** How a region of a texture turns texels into texture coordinates and back, and how it flips. */
class TextureRegionTest {
	/** A GL and a display that do nothing: the textures here are never drawn, only measured. */
	@BeforeAll
	static void quietGl() {
		Gdx.gl = Gdx.gl20 = quiet(GL20.class);
		Gdx.graphics = quiet(Graphics.class);
	}

	@SuppressWarnings("unchecked")
	static <T> T quiet(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			Class<?> r = method.getReturnType();
			if (r == int.class) return 1;
			if (r == boolean.class) return false;
			if (r == float.class) return 0f;
			if (r == long.class) return 0L;
			return null;
		});
	}

	/** A texture of the given size with no pixels behind it. */
	static Texture texture(int width, int height) {
		return new Texture(new TextureData() {
			public TextureDataType getType() { return TextureDataType.Custom; }
			public boolean isPrepared() { return true; }
			public void prepare() { }
			public Pixmap consumePixmap() { return null; }
			public boolean disposePixmap() { return false; }
			public void consumeCustomData(int target) { }
			public int getWidth() { return width; }
			public int getHeight() { return height; }
			public Pixmap.Format getFormat() { return Pixmap.Format.RGBA8888; }
			public boolean useMipMaps() { return false; }
			public boolean isManaged() { return false; }
		});
	}

	@Test
	void mapsTexelsToCoordinatesAndBack() {
		TextureRegion region = new TextureRegion(texture(64, 32), 16, 8, 32, 16);
		assertEquals(0.25f, region.u);
		assertEquals(0.25f, region.v);
		assertEquals(0.75f, region.u2);
		assertEquals(0.75f, region.v2);
		assertEquals(32, region.regionWidth);
		assertEquals(16, region.getRegionX());
		assertEquals(8, region.getRegionY());

		// A part of a region counts from the region's corner, not the texture's.
		TextureRegion part = new TextureRegion(region, 4, 2, 8, 8);
		assertEquals(20, part.getRegionX());
		assertEquals(10, part.getRegionY());
		assertEquals(8, part.regionHeight);
	}

	@Test
	void flipSwapsCoordinatesButKeepsTheTexels() {
		TextureRegion region = new TextureRegion(texture(64, 32), 16, 8, 32, 16);
		region.flip(true, false);
		assertEquals(0.75f, region.u);
		assertEquals(0.25f, region.u2);
		assertEquals(16, region.getRegionX());
		// setFlip brings the region to a state, so asking twice changes nothing more.
		region.setFlip(false, true);
		region.setFlip(false, true);
		assertEquals(0.25f, region.u);
		assertEquals(0.75f, region.v);
		assertEquals(0.25f, region.v2);
	}

	@Test
	void aOneTexelRegionIsPulledInsideItsTexel() {
		TextureRegion region = new TextureRegion(texture(4, 4), 1, 1, 1, 1);
		assertEquals(0.25f + 0.0625f, region.u);
		assertEquals(0.5f - 0.0625f, region.u2);
		assertEquals(1, region.regionWidth);
	}

	@Test
	void aSpriteCornersFollowItsRegionAndRotation() {
		ParticleSprite sprite = new ParticleSprite(texture(64, 32), 0, 0, 16, 8);
		sprite.setPosition(10, 20);
		float[] v = sprite.getVertices();
		// bottom left, then top right, with u, v2 at the bottom left
		assertEquals(10f, v[0]);
		assertEquals(20f, v[1]);
		assertEquals(0f, v[3]);
		assertEquals(0.25f, v[4]);
		assertEquals(26f, v[10]);
		assertEquals(28f, v[11]);

		// A half turn about the middle puts the bottom left corner at the top right.
		sprite.setRotation(180);
		v = sprite.getVertices();
		assertEquals(26f, v[0], 1e-4f);
		assertEquals(28f, v[1], 1e-4f);
	}
}
