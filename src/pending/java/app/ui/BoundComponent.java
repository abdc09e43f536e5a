/*
 * A label that mirrors its owning HeadshotMenu's font and style. refresh copies both at
 * construction and on every property change, clearing world and resetting layout in between.
 * Attaching registers it with the owner, and detaching unregisters it before the superclass detach
 * runs.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class BoundComponent extends SpriteLabel implements PropertyChangeListener {
	public final HeadshotMenu owner;

	public BoundComponent(HeadshotMenu owner, String text, int index, Entity entity) {
		super(text, index, entity);
		this.owner = owner;
		// Runs only after owner is assigned, because refresh reads owner.font and owner.style.
		this.refresh();
	}

	@Override
	public final void onAttach(Canvas canvas) {
		super.onAttach(canvas);
		this.owner.addBound(this);
	}

	@Override
	public final void onDetach(Canvas canvas) {
		this.owner.removeBound(this);
		super.onDetach(canvas);
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		this.refresh();
	}

	public final void refresh() {
		this.setFont(this.owner.font);
		this.world = null;
		this.resetLayout();
		this.applyStyle(this.owner.style);
	}
}
