/*
 * Each test registers a Rectangle accessor, builds a chain of Action3 steps and starts it on an
 * EffectList. It then drives time only through update deltas, and checks the callback order and
 * each Rectangle's x after each delta. The worked times follow from the durations: tweens of 1 and
 * 2 seconds, and a pause of 0.5.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aurelienribon.tweenengine.equations.Linear;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The animation chain: steps of a sequence one after another, those of a group together. */
class ChainTest {
	@Test
	void runsSequenceStepsInOrderAndGroupStepsTogether() {
		Action3.registerAccessor(Rectangle.class, new FloatPropertyAccessor2());
		Rectangle a = new Rectangle();
		Rectangle b = new Rectangle();
		List<String> calls = new ArrayList<>();
		EffectList pipeline = new EffectList();
		Chain chain = Chain.createSequence()
				.push(Action3.of((type, state) -> calls.add("first")))
				.beginParallel()
				.push(Action3.to(a, 1, 1.0F).target(10.0F).ease(Linear.INOUT))
				.push(Action3.to(b, 1, 2.0F).target(20.0F).ease(Linear.INOUT))
				.end()
				.pushPause(0.5F)
				.push(Action3.of((type, state) -> calls.add("last")))
				.start(pipeline);

		// After 0.5 s the zero-length callback has run, and both tweens are halfway: a goes 0 to
		// 10 over 1 s, b goes 0 to 20 over 2 s, so each is at 5.
		pipeline.update(0.5F);
		assertEquals(List.of("first"), calls);
		assertEquals(5.0F, a.x, 1e-4F);
		assertEquals(5.0F, b.x, 1e-4F);

		// At 1.5 s, a has finished at 10, and b is three quarters of the way at 15.
		pipeline.update(1.0F);
		assertEquals(10.0F, a.x, 1e-4F);
		assertEquals(15.0F, b.x, 1e-4F);

		// The group lasts as long as its longest step; the pause follows it.
		pipeline.update(0.9F);
		// At 2.4 s, b has ended at 2.0 s, but the pause runs until 2.5 s, so "last" has not run
		// yet.
		assertEquals(20.0F, b.x, 1e-4F);
		assertEquals(List.of("first"), calls);
		assertFalse(chain.isFinished());

		// The extra 0.2 s reaches 2.6 s, past the pause, so "last" runs and the chain ends.
		pipeline.update(0.2F);
		assertEquals(List.of("first", "last"), calls);
		assertTrue(chain.isFinished());
		// The list drops a finished chain on its next update.
		pipeline.update(0.0F);
		assertEquals(0, pipeline.effects.size());
	}

	@Test
	void repeatPlaysTheStepsAgainFromTheirStart() {
		Action3.registerAccessor(Rectangle.class, new FloatPropertyAccessor2());
		Rectangle a = new Rectangle();
		List<String> calls = new ArrayList<>();
		EffectList pipeline = new EffectList();
		Chain.createSequence()
				.push(Action3.of((type, state) -> calls.add("step")))
				.push(Action3.to(a, 1, 1.0F).target(10.0F).ease(Linear.INOUT))
				.repeat(1, 0.0F)
				.start(pipeline);

		// repeat(1, 0) plays the steps twice with no gap: the first pass ends at 1.0 s, so at 1.5
		// s the callback has run again and the tween is halfway, at 5.
		pipeline.update(1.5F);
		assertEquals(List.of("step", "step"), calls);
		assertEquals(5.0F, a.x, 1e-4F);
	}
}
