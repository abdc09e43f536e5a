package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A material's texture takes the window of a region (a billboard's animation frame) and sorts by it. */
class MaterialTextureTest {
	@BeforeAll
	static void quietGl() {
		TextureRegionTest.quietGl();
	}

	@Test
	void takesTheRegionsWindowAndTellsFramesApart() {
		Texture sheet = TextureRegionTest.texture(64, 32);
		AttributeKey first = new AttributeKey(AttributeKey.TEXTURE, new TextureRegion(sheet, 0, 0, 16, 16));
		assertEquals(0f, first.startU);
		assertEquals(0.25f, first.sizeU);
		assertEquals(0.5f, first.sizeV);

		// The next frame of the same sheet: same texture, other window.
		AttributeKey next = new AttributeKey(AttributeKey.TEXTURE, new TextureRegion(sheet, 16, 16, 16, 16));
		assertEquals(0.25f, next.startU);
		assertEquals(0.5f, next.startV);
		assertNotEquals(first, next);
		assertTrue(first.compareTo(next) < 0 && next.compareTo(first) > 0);

		// Switching the frame back makes it the same material again.
		next.setRegion(new TextureRegion(sheet, 0, 0, 16, 16));
		assertEquals(first, next);
		assertEquals(0, first.compareTo(next));
		assertEquals(first, first.duplicate());
	}
}
