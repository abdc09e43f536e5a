package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The step the game waits on: polled every frame, finished once and dropped when it is over. */
class ActiveStepTest {
	@Test
	void aStepIsFinishedOnceWhenItIsOverAndHeldUntilThen() {
		TutorialState state = new TutorialState(new Widget3(), null);
		int[] runs = {0};

		TimedTask later = new TimedTask(60_000, () -> runs[0]++);
		state.activeStep = later;
		state.update(0.016f, true);
		assertEquals(0, runs[0]);
		assertSame(later, state.activeStep);

		state.activeStep = new TimedTask(0, () -> runs[0]++);
		state.update(0.016f, true);
		state.update(0.016f, true);
		assertEquals(1, runs[0]);
		assertNull(state.activeStep);
	}
}
