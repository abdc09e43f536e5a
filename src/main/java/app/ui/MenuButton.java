package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class MenuButton extends Button implements PropertyChangeListener {
	public final ObservableItem menu;

	@Override
	public String getWidgetType () {
		return "menubtn";
	}

	/** The toggle this button shows and flips on each click (CheckboxWidget binds one; the code doesn't give the member). */
	public BaseToggle binding;

	public final void bind (final BaseToggle binding) {
		this.binding = binding;
		this.setOnClick(binding::toggle);
		// The button shows the toggle's on-state as the theme's "selected" (a check box's tick).
		binding.changeCallbacks = CallbackArrays.appendElement(binding.changeCallbacks,
				(Runnable) () -> this.animState.set(SELECTED, binding.isOn()), Runnable.class);
		this.animState.set(SELECTED, binding.isOn());
	}

	public MenuButton (final ObservableItem item) {
		super();
		this.menu = item;
		this.refresh();
	}

	/**
	 * WorkerTask2's form: a menu button for one player's entry, its text the entry's title. The
	 * code doesn't give how the headshot is drawn (see HeadshotButton); the button shows the text.
	 */
	public MenuButton (final ObservableItem item, final String text, final int scale, final Entity source) {
		this(item);
		this.setText(text);
	}

	@Override
	public final void onAttach (final Event event) {
		super.onAttach(event);
		this.menu.addChangeListener(this);
		// (windows) The bound toggle follows its value while shown (a check box's tick).
		if (this.binding != null) this.binding.onAttach();
	}

	@Override
	public final void onDetach (final Event event) {
		// The listener is removed before the superclass detach, mirroring the attach order.
		this.menu.removeChangeListener(this);
		if (this.binding != null) this.binding.onDetach();
		super.onDetach(event);
	}

	@Override
	public void propertyChange (final PropertyChangeEvent evt) {
		this.refresh();
	}

	/**
	 * Called from the constructor before attach, so the button starts in step with the item.
	 */
	public final void refresh () {
		this.setEnabled(this.menu.enabled);
		this.setTooltip(null);
		this.setText(this.menu.title);
	}

}
