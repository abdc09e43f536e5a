/*
 * Connects a widget to a LocalizedString setting through a setter and a getter. submit and
 * resetToDefault push a value to the setter, the latter pushing fallbackKey. emitCurrent pushes
 * getResolvedKey, and isModified compares the getter's value with getResolvedKey. updateSelection
 * stores the current value as resolvedKey, or clears it to null when it equals fallbackKey.
 */
package app.ui;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class ValueBinder {
	public ValueBinder(final Widget3 widget, final LocalizedString config, final Consumer setter, final Supplier getter) {
		this.handler = widget;
		this.state = config;
		this.sink = setter;
		this.valueSupplier = getter;
	}

	public final LocalizedString state;
	public final Consumer sink;
	public final Supplier valueSupplier;
	public final Widget3 handler;

	public final void resetToDefault() {
		final String string = state.fallbackKey;
		sink.accept(string);
	}

	public final void submit(final String value) {
		Consumer callback = sink;
		callback.accept(value);
	}

	public final boolean isModified() {
		// The getter's value is cast to String, and a null value throws on equals.
		String current = (String) valueSupplier.get();
		LocalizedString config = state;
		String baseline = config.getResolvedKey();
		return !current.equals(baseline);
	}

	public final void updateSelection() {
		String current = (String) valueSupplier.get();
		LocalizedString config = state;
		String fallback = config.fallbackKey;
		if (current.equals(fallback)) {
			state.resolvedKey = null;
			return;
		}
		String defaultValue = config.fallbackKey;
		if (current.equals(defaultValue)) {
			state.resolvedKey = null;
			return;
		}
		state.resolvedKey = current;
	}

	public final void emitCurrent() {
		LocalizedString config = state;
		String baseline = config.getResolvedKey();
		sink.accept(baseline);
	}

	public final LocalizedString getState() {
		return state;
	}

	public final Widget3 getHandler() {
		return handler;
	}
}
