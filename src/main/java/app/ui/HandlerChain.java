/*
 * Holds handlers in a LinkedList that addHandler appends to. The array constructor copies the
 * elements in order, drops null entries, and rejects a null array with IllegalArgumentException.
 */
package app.ui;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Objects;

public final class HandlerChain {
	public final LinkedList handlers;

	public HandlerChain() {
		handlers = new LinkedList<>();
	}

	public HandlerChain(Widget3[] elements) {
		if (elements != null) {
			handlers = new LinkedList<>(Arrays.asList(elements));
			handlers.removeIf(Objects::isNull);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public final void addHandler(Button handler) {
		handlers.addLast(handler);
	}
}
