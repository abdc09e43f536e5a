package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValueExt;
import org.junit.jupiter.api.Test;

/** A particle value scaled along its curve over an effect's life. */
class ScaledValueUtilTest {
	@Test
	void scalesByTheCurveAtThatPointOfLife() {
		ScaledNumericValueExt value = new ScaledNumericValueExt();
		value.setTimeline(new float[] {0, 1});
		value.setScaling(new float[] {0, 1});
		// halfway the curve gives 0.5, so 0.5 * 10 + 2
		assertEquals(7f, ScaledValueUtil.scaledValue(value, 0.5f, 10, 2), 1e-6f);
		// past the last point the curve stays at its end
		assertEquals(12f, ScaledValueUtil.scaledValue(value, 2f, 10, 2), 1e-6f);
	}
}
