/*
 * Menu item that builds a headshot button from one of three sources: an entity, a slot state or a
 * source holder. Each constructor sets one source and nulls the other two. The built view gets the
 * menu's closeAction listener first and then the optional action.
 */
package app.ui;

public final class HeadshotButtonWidget extends ObservableItem {

	public final int scale;
	public final Entity sourceEntity;
	public final SlotState sourceProp;
	public final SourceHolder sourceObject;
	public final Runnable action;

	public HeadshotButtonWidget(String text, Entity source, Runnable action) {
		super(text);
		sourceEntity = source;
		sourceObject = null;
		sourceProp = null;
		// Touch or mobile devices get scale 2; all others get 1.
		scale = GameGlobals.isTouchOrMobile() ? 2 : 1;
		this.action = action;
	}

	public HeadshotButtonWidget(String text, SlotState source, Runnable action) {
		super(text);
		sourceEntity = null;
		sourceObject = null;
		sourceProp = source;
		scale = GameGlobals.isTouchOrMobile() ? 2 : 1;
		this.action = action;
	}

	public HeadshotButtonWidget(String text, SourceHolder source, Runnable action) {
		super(text);
		sourceEntity = null;
		sourceProp = null;
		sourceObject = source;
		scale = GameGlobals.isTouchOrMobile() ? 2 : 1;
		this.action = action;
	}

	@Override
	public final Widget3 createView(MenuBase main, int i) {
		HeadshotButton widget = null;
		// Checks run entity, then slot state, then source holder, though the constructors set at
		// most one.
		if (sourceEntity != null) {
			widget = new HeadshotButton(title, scale, sourceEntity);
		} else if (sourceProp != null) {
			widget = new HeadshotButton(title, scale, sourceProp);
		} else if (sourceObject != null) {
			widget = new HeadshotButton(title, scale, sourceObject);
		}
		if (widget != null) {
			if (styleOverride != null) {
				widget.setName(styleOverride);
			} else {
				widget.setStyleName("headshot-menu-button");
			}
			widget.addListener(main.closeAction);
			if (action != null) {
				widget.addListener(action);
			}
			return widget;
		}
		// This is reached only when the constructor was given a null source.
		throw new NestedIterationException("Missing player info data.");
	}

}
