package app.ui;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

/**
 * The window's input processor once a world view is up: it wraps the processor that was there and
 * hands every event to its processors in order (AbstractWorldRenderer puts its camera controller
 * first).
 */
public class InputRouter extends InputMultiplexer {
	/** The processors the events go through: the router itself. */
	public final InputMultiplexer multiplexer = this;

	public InputRouter(InputProcessor wrapped) {
		super(wrapped);
	}
}
