package app.ui;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Text widget that can stand in for another widget's value and focus, and forwards clicks and
 * layout to listeners.
 */
public class TextLabel extends TextWidget {
	/** GameClient's name for the label's font setting (the chat's font by language). */
	public final FontSetter layoutCache = new FontSetter();

	/** Shows the text in the first font given; a missing font leaves the current one. */
	public final class FontSetter {
		public void setFonts(Hint[] fonts) {
			if (fonts.length > 0 && fonts[0] != null) {
				setPeer(fonts[0]);
			}
		}
	}

	public TextLabel() {
		this(null, 0);
	}

	public TextLabel(final AnimationState tooltip) {
		this(tooltip, 0);
	}

	/**
	 * mask is accepted but not used.
	 */
	public TextLabel(final AnimationState tooltip, final int mask) {
		super(tooltip, false);
	}

	public TextLabel(final String text) {
		this();
		setText2(text);
	}

	@Override
	public String getWidgetType() {
		return "label";
	}

	public LabelListener[] listeners;

	public final void addListener(final LabelListener listener) {
		listeners = CallbackArrays.appendElement(listeners, listener, LabelListener.class);
	}

	/** ConfirmWidget2 calls it once the label is made; the code doesn't give it, so it lays the label out again for its text. */
	public final void setupLabel() {
		invalidateLayout();
	}

	/** MonsterEncounterWidget's leader badge: a label that shows only its themed image, no text. */
	public final void setIconOnly(final boolean iconOnly) {
		if (iconOnly) {
			setText2("");
		}
	}

	public final void disableAutoRefresh() {
		autoRefresh = false;
	}

	/** The value the label shows (TimedGate's setTarget); null before one is set. */
	public Object currentTarget;
	/** While set, the label draws in this tint instead of its fader's (TimedGate's blink). */
	public ColorTween highlightTween;

	public final Object getCurrentTarget() {
		return currentTarget;
	}

	/** Shows the value's text; the code doesn't give these members, written from TimedGate. */
	public void setTarget(final Object target) {
		currentTarget = target;
		refreshText();
	}

	public void refreshText() {
		setText2(currentTarget == null ? "" : currentTarget.toString());
	}

	@Override
	public void paint(final Event root) {
		final ColorTween highlight = highlightTween;
		if (highlight == null) {
			super.paint(root);
			return;
		}
		final ColorTween own = fader;
		fader = highlight;
		try {
			super.paint(root);
		} finally {
			fader = own;
		}
	}

	@Override
	public final void setPeer(final Hint peer) {
		super.setPeer(peer);
		// A new font only resets the layout while auto refresh is on.
		if (autoRefresh) {
			this.invalidateLayout();
		}
	}

	public boolean autoRefresh = true;

	public final String getText() {
		return text.toString();
	}

	/**
	 * Null counts as empty text; the text is set and the layout reset only when the text changes.
	 */
	public void setText2(final String text) {
		final ConcurrentHashMap cache = TextFormatter.CACHE;
		String newText = text;
		if (text == null) {
			newText = "";
		}

		if (!newText.equals(this.text.toString())) {
			this.setText(newText);
			if (autoRefresh) {
				this.invalidateLayout();
				return;
			}
		}

	}

	/** Where the text starts scrolled; ContestScreen resets it with a new name. Nothing in the code reads it. */
	public int textOffset;

	public Widget3 labelFor;

	@Override
	public final Object getTooltipContent() {
		final Object current = tooltip;
		Widget3 target;
		// With no tooltip of its own, the label reports the tooltip of the widget it labels.
		if (current == null && (target = labelFor) != null) {
			return target.getTooltipContent();
		}
		return current;
	}

	public final void setLabelFor(final Widget3 widget) {
		// A label may not label itself, as getTooltipContent and isFocusable would then recurse without
		// end.
		if (widget != this) {
			labelFor = widget;
		} else {
			throw new IllegalArgumentException("labelFor == this");
		}
	}

	@Override
	public void readState(final UpdateHook prefs) {
		super.readState(prefs);
		final String newText = prefs.get("text", false, String.class, null);
		if (newText != null) {
			this.setText2(newText);
		}

		final Hint font = prefs.get("font", false, Hint.class, null);
		if (font != null) {
			this.setPeer(font);
		}
	}

	@Override
	public final boolean isFocusable() {
		final Widget3 target = labelFor;
		return target != null ? target.isFocusable() : super.isFocusable();
	}

	@Override
	public int getMinWidth() {
		return Math.max(super.getMinWidth(), this.getPrefWidth());
	}

	@Override
	public int getMinHeight() {
		return Math.max(super.getMinHeight(), this.getPrefHeight());
	}

	public boolean disabled;

	@Override
	public boolean handleEvent(final Event2 event) {
		super.handleEvent(event);
		final int action = event.type;
		if (InputUtil.isPointer(action)) {
			if (this.disabled) {
				return false;
			} else {
				// Action 5 dispatches CLICK for a single click and DOUBLE_CLICK for a double;
				// higher counts dispatch nothing.
				if (action == 5) {
					int clickCount = event.clickCount;
					LabelEvent labelEvent;
					if (clickCount != 1) {
						if (clickCount == 2) {
							labelEvent = LabelEvent.DOUBLE_CLICK;
							CallbackArrays.dispatch(this.listeners, labelEvent);
						}
					} else {
						labelEvent = LabelEvent.CLICK;
						CallbackArrays.dispatch(this.listeners, labelEvent);
					}
				}

				// Pointer events are consumed except action 8; disabled labels consume none.
				return event.type != 8;
			}
		} else {
			return false;
		}
	}

	public final void disable() {
		disabled = true;
	}

	@Override
	public void layout() {
		// Layout only notifies listeners; the label sizes itself from its content in getMinWidth
		// and getMinHeight.
		LabelEvent layoutEvent = LabelEvent.LAYOUT;
		LabelListener[] targets = listeners;
		CallbackArrays.dispatch(targets, layoutEvent);
	}
}
