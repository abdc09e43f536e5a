/*
 * Holds an optional preformatted text element for a map label. Setting it notifies every
 * registered listener, and iteration yields that element or nothing.
 */
package app.ui;

import java.util.Collections;
import java.util.Iterator;

public final class TownMapLabel extends OptionBase implements Renderable3 {
	public TextElement label;

	public final ItemParent style = new ItemParent();

	public final void setLabel(String str) {
		// A child style of the shared style, so later entries in it only affect this label.
		final ItemParent labelStyle = new ItemParent(this.style);
		labelStyle.put(StyleKey.PREFORMATTED, Boolean.TRUE);
		this.label = new TextElement(labelStyle, str);
		CallbackArrays.runAll(this.listeners);
	}

	@Override
	public final Iterator iterator() {
		return (this.label != null ? Collections.singletonList(this.label) : Collections.emptyList()).iterator();
	}
}
