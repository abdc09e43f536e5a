package app.ui;

import java.beans.PropertyChangeEvent;
import java.util.Comparator;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Window listing up to ten of the player's effects; its position is remembered in {@link GameConfig}.
 */
public final class PlayerEffectsFrame extends WindowBase {

	public final NoOpStub layout;
	public final Bag listeners;
	public boolean positioned;
	/** Set with the place: false while docked to a corner (touch), true once placed freely. */
	public boolean draggable, anchored;
	public Predicate filter;
	public EffectsSlot pendingChild;

	public PlayerEffectsFrame() {
		this.listeners = new Bag();
		this.positioned = false;
		this.filter = (Predicate<Category6>) s -> true;
		this.setStyleName("playereffectsframe");
		NoOpStub contentLayout = new NoOpStub();
		this.layout = contentLayout;
		contentLayout.setStyleName("dialoglayout");
		this.setAnchorMode(1);
		this.addPropertyListener(this::onPropertyChanged);
		this.setMovable(true);
		this.setResizable(true);
		this.addChild(contentLayout);
	}

	@Override
	public final void onAttach(Event ctx) {
		EventRegistry.instance.register(this);
		GameClient versionInfo = GameGlobals.versionInfo;
		if (versionInfo == null) return;
		Cooldowns notifier = versionInfo.notifier;
		if (notifier == null) return;
		this.rebuildItems(notifier);
	}

	@Override
	public final void onDetach(Event ctx) {
		EventRegistry.instance.unregister(this);
	}

	@Override
	public final void onUpdate(UpdateHook listener) {
	}

	@Override
	public final void layout() {
		super.layout();
		this.repositionWindow();
	}

	public final void repositionWindow() {
		if (GameGlobals.isTouchOrMobile()) {
			this.setAnchor(Align.BOTTOMLEFT, 100, 0);
			this.draggable = false;
			this.anchored = false;
			this.setAnchorMode(1);
		} else {
			this.setAnchorMode(1);
			this.draggable = true;
			this.anchored = true;
			if (GameConfig.playerEffectsX >= 0 && GameConfig.playerEffectsY >= 0) {
				this.setPosition(Math.min(GameConfig.playerEffectsX, GameGlobals.tutorialState.getAreaWidth() - this.width),
					Math.min(GameConfig.playerEffectsY, GameGlobals.tutorialState.getAreaHeight() - this.height));
			} else {
				// Place below the hotkey bar if there is room, else above it
				Widget3 hotkeyBar = HudScreen.instance.hotkeyBar;
				int barTop = hotkeyBar.y;
				int barBottom = barTop + hotkeyBar.height;
				int ownHeight = this.height;
				if (GameRoot.rootWidget.height > barBottom + ownHeight + 5) {
					this.setPosition(hotkeyBar.x, barBottom + 5);
				} else {
					this.setPosition(hotkeyBar.x, barTop - ownHeight - 5);
				}
			}
			this.positioned = true;
		}
	}

	@Override
	public final void setVisible(boolean active) {
		if (active && !this.visible) {
			BagIterator it = this.listeners.iterator();
			while (it.hasNext()) {
				((Updatable) it.next()).update();
			}
		}
		super.setVisible(active);
	}

	@Override
	public final void updateLayers(Event ctx) {
		BagIterator it = this.listeners.iterator();
		while (it.hasNext()) {
			((Updatable) it.next()).update();
		}
		super.updateLayers(ctx);
	}

	public final void setFilter(Predicate filter) {
		this.filter = filter;
	}

	public final void rebuildItems(Cooldowns notifier) {
		this.listeners.clear();
		this.layout.root.clear();
		if (this.pendingChild != null) {
			Widget3 pendingParent = this.pendingChild.parent;
			if (pendingParent != null) {
				pendingParent.removeChild(this.pendingChild);
			}
		}
		SlotCollection activeSlot;
		if (GameGlobals.versionInfo.hasActiveSlot() && this.filter.test(Category6.LEVEL_THIRTEEN)) {
			activeSlot = GameGlobals.versionInfo.getSlot(Config.ACTIVE_SLOT);
			if (activeSlot != null && activeSlot.slots.size() > 0) {
				if (this.pendingChild == null) {
					this.pendingChild = new EffectsSlot(this);
				}
				this.listeners.add(this.pendingChild);
				this.layout.root.add(this.pendingChild);
			}
		}
		Stream<ProgressCounter> stream = new MapKeySet2(notifier.cooldowns).stream();
		Stream<ProgressCounter> filtered = stream.filter(this::matchesFilter);
		Stream<ProgressCounter> sorted = filtered.sorted(Comparator.comparingInt(ProgressCounter::getCount));
		Stream<ProgressCounter> limited = sorted.limit(10L);
		Stream<EffectSlotWidget> effects = limited.map(item -> new EffectSlotWidget(this, item));
		effects.forEach(this::addItem);
		this.invalidateLayout();
	}

	/** GameHandler refreshes the ticker so when a card is added: its items are built again. */
	public final void update() {
		this.rebuildItems(GameGlobals.versionInfo.notifier);
	}

	public final boolean matchesFilter(ProgressCounter entry) {
		return this.filter.test(entry.owner.layer);
	}

	public final void addItem(EffectSlotWidget component) {
		this.listeners.add(component);
		this.layout.root.add(component);
	}

	@Override
	public final boolean handleEvent(Event2 event) {
		return super.handleEvent(event);
	}

	/** Set while a slot's event is in the frame's hands, whose routing gives it to the slot again. */
	public boolean forwarding;

	/** The slots hand their pointer events to the frame under this name (so a touch drags it). */
	public final boolean onInput(Event2 event) {
		// The frame routes the event to the slot under the pointer, which hands it back: the
		// second time round the slot declines it and the frame takes it itself.
		if (this.forwarding) return false;
		this.forwarding = true;
		try {
			return handleEvent(event);
		} finally {
			this.forwarding = false;
		}
	}

	public final void onPropertyChanged(PropertyChangeEvent event) {
		if (!this.positioned) return;
		if ("x".equals(event.getPropertyName())) {
			int posValue = this.x;
			if (GameConfig.playerEffectsX != posValue) {
				GameConfig.playerEffectsX = posValue;
				GameConfig.configDirty = true;
			}
		} else if ("y".equals(event.getPropertyName())) {
			int posValue = this.y;
			if (GameConfig.playerEffectsY != posValue) {
				GameConfig.playerEffectsY = posValue;
				GameConfig.configDirty = true;
			}
		}
	}
}
