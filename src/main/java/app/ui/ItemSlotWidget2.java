package app.ui;

/**
 * A widget that displays an item icon and its stack count in a slot. Negative item ids refer to definitions whose
 * kind selects the icon.
 */
public abstract class ItemSlotWidget2 extends Command2 implements SlotSelector {

	public ItemSprite sprite;
	public short itemId;
	public short stackCount;
	public boolean available;
	public final short slot;
	public byte variant;
	public int paddingX = 6;
	public int paddingY = 4;
	public int width = 24;
	public int height = 24;
	public CacheKey2 handle;
	public boolean hidden;
	public Runnable onClick;
	public static final InternedName dragActive = InternedName.intern("dragActive");
	public static final InternedName dropOk = InternedName.intern("dropOk");
	public static final InternedName dropBlocked = InternedName.intern("dropBlocked");

	/**
	 * The constructor calls refresh and updateDisplay, so subclasses overriding them run before
	 * their own fields are initialised.
	 */
	public ItemSlotWidget2(final short itemId, final CacheKey2 handle, final short stackCount, final short slot,
			final boolean available) {
		super("", "");
		setStyleName("item-slot");
		this.slot = slot;
		this.itemId = itemId;
		this.handle = handle;
		this.stackCount = stackCount;
		this.available = available;
		refresh();
		updateDisplay();
	}

	public void refresh() {
		// Every slot update callback runs on each refresh, not just this slot's.
		CallbackArrays.runAll(SlotCallbacks.UPDATE_ALL);
		tooltipDelay = 100;
		short id = itemId;
		// Ids below 1, including negative definition ids, get no label and no image here;
		// updateDisplay handles their icon.
		if (id < 1) {
			setLabel("");
			setTooltip(null);
		} else {
			Item item = EntryRegistry2.INSTANCE.getOrCreate(id);
			// A stack count of -1 or less hides the count label; 0 shows "0x".
			if (stackCount > -1)
				setLabel(stackCount + "x");
			else
				setLabel("");
			if (item.pokemon != null) {
				setTooltip(new ItemImage(item, variant, null));
			} else {
				setTooltip(Icons.iconFor(item));
			}
		}
	}

	@Override
	public boolean handleEvent(final Event2 chainedActionState) {
		if (handleClick(chainedActionState)) {
			return true;
		}
		// A slot whose item menu is its other button's (the mail's and the market's) opens it on a left click too.
		if (chainedActionState.type == Event2.MOUSE_CLICKED && chainedActionState.button == 0 && menuOnClick && onAlternateClick != null) {
			onAlternateClick.run();
		}
		// Only a click with button 0 triggers onClick; it is consumed even when no handler is set.
		if (chainedActionState.type == Event2.MOUSE_CLICKED && chainedActionState.button == 0) {
			Runnable stateGroupStack = onClick;
			if (stateGroupStack != null) {
				stateGroupStack.run();
			}
			return true;
		}
		if (chainedActionState.type == Event2.MOUSE_CLICKED && chainedActionState.button == 1 && onAlternateClick != null) {
			onAlternateClick.run();
			return true;
		}
		return super.handleEvent(chainedActionState);
	}

	@Override
	public final void setOnClick(final Runnable onClick) {
		this.onClick = onClick;
	}

	/** A click that a key gives (ItemPickerDialog's confirm): onClick runs, as for a mouse click. */
	@Override
	public void fireClick() {
		super.fireClick();
		if (onClick != null) {
			onClick.run();
		}
	}

	/** Run by a click with the other button (ItemPickerDialog); the code doesn't give the member. */
	public Runnable onAlternateClick;

	public final void setOnAlternateClick(final Runnable onAlternateClick) {
		this.onAlternateClick = onAlternateClick;
	}

	/**
	 * ItemPickerDialog's slot that only shows its item: clicks do nothing (makeStatic) and it takes
	 * no focus (setSelectable(false)). The code doesn't give these members.
	 */
	public final void makeStatic() {
		this.onClick = null;
	}

	public final void setSelectable(final boolean selectable) {
		this.focusable = selectable;
	}

	/** MailWindow's name for the slot's item menu: it opens on a click with the other button (setAction takes the plain click). */
	public final void setMenuAction(final Runnable openMenu) {
		setOnAlternateClick(openMenu);
		this.menuOnClick = true;
	}

	/** Whether a left click opens the item menu (onAlternateClick) as well (MailWindow, MarketSlot). */
	public boolean menuOnClick;

	@Override
	public void paint(final Event chainedActionState) {
		if (!(hidden)) {
			super.paint(chainedActionState);
		}
	}

	public void drawOverlay(final Event chainedActionState, int x, int y, int w) {
	}

	public void updateDisplay() {
		short id;
		// Id 0 clears the layout and skips the size and padding setup.
		if ((id = itemId) == 0) {
			layoutCache.clear();
			return;
		}
		if (id < 0) {
			CardDefinition definition;
			// A negative id is negated to look up a definition; for example -12 looks up
			// definition 12.
			if ((definition = (CardDefinition) Catalog.getInstance().cards.get((short) (id * -1))) == null) {
				layoutCache.clear();
			} else {
				// The kind's ordinal picks a fixed sprite; ordinal 9 and any unlisted kind fall to
				// sprite 0.
				switch (definition.resolveType(null, null).ordinal()) {
					case 0:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5420, false));
						break;
					case 1:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5335, false));
						break;
					case 2:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5421, false));
						break;
					case 3:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5333, false));
						break;
					case 4:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5353, false));
						break;
					case 5:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5350, false));
						break;
					case 6:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5403, false));
						break;
					case 7:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5392, false));
						break;
					case 8:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5401, false));
						break;
					case 10:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5388, false));
						break;
					case 11:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5422, false));
						break;
					case 12:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5349, false));
						break;
					case 13:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5351, false));
						break;
					case 14:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5330, false));
						break;
					case 15:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5334, false));
						break;
					case 16:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5329, false));
						break;
					case 17:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 5328, false));
						break;
					default:
						layoutCache.setSprite(SpriteCache.INSTANCE.getSprite((short) 0, false));
				}
				layoutCache.setSize(width, height);
				layoutCache.setOffset(paddingX, paddingY);
			}
		} else {
			// Positive ids are used directly as the sprite id.
			layoutCache.setSprite(SpriteCache.INSTANCE.getSprite(itemId, false));
			layoutCache.setSize(width, height);
			layoutCache.setOffset(paddingX, paddingY);
		}
	}

	public void setPadding(final int paddingX, final int paddingY) {
		this.paddingX = paddingX;
		this.paddingY = paddingY;
	}

	/**
	 * Takes effect on the next updateDisplay, since it only changes the stored size.
	 */
	public final void setLargeSize() {
		width = 48;
		height = 48;
	}

	/** A stack dropped on the slot (ToolLayout) or handed to it; the subclasses that take drops answer onDrop. */
	public void setDescriptor(final Descriptor2 descriptor2) {
		onDrop(descriptor2);
	}

	public void onDrop(final Descriptor2 descriptor2) {
		onSelect(descriptor2);
	}

	/** ItemWidget's name for the stack picked for the slot (null: cleared). */
	public void onSelect(final Descriptor2 descriptor2) {
	}

	/** ItemWidget's hook for an event before the slot's own handling: true takes it. */
	public boolean handleClick(final Event2 event) {
		return false;
	}

	/** ItemWidget fixes its size here; applyDefaultLayout runs it. */
	public void layoutWidgets() {
	}

	/** ApplyTask's name for setDescriptor: the stack picked from the seed menu goes into the slot. */
	public final void setItem(final Descriptor2 descriptor2) {
		setDescriptor(descriptor2);
	}

	/** ItemSlot3's name of setDescriptor (MailWindow and ResetTask empty its slots with null). */
	public void useSlot(final Descriptor2 descriptor2) {
		setDescriptor(descriptor2);
	}

	/** ItemMenus' name: the slot menus hand the picked stack (null for back) to the slot. */
	@Override
	public void select(final Descriptor2 slot) {
		useSlot(slot);
	}

	/** Sizes the slot to its default; ItemSlot3 fixes its own size in it. */
	public void applyDefaultLayout() {
		layoutWidgets();
	}

	/** Takes the theme, then the slot's own step (ItemSlot5 fixes its size there). */
	@Override
	public void readState(final UpdateHook theme) {
		super.readState(theme);
		onEvent(theme);
	}

	public void onEvent(final UpdateHook theme) {
	}

	/** ItemSlot5's name for applyDefaultLayout. */
	public void refresh2() {
		applyDefaultLayout();
	}

	/**
	 * ItemSlot5's and ItemSlot7's names for fixing the slot's size, in ItemSlot6's order:
	 * setWidth = setPreferredSize, setHeight = setMinSize.
	 */
	public final void setWidth(int width, int height) {
		setPreferredSize(width, height);
	}

	public final void setHeight(int width, int height) {
		setMinSize(width, height);
	}

	public final void clearAvailable() {
		available = false;
	}

	public void setItem(final byte variant, final short itemId, final short stackCount) {
		this.itemId = itemId;
		// Empty or negative item ids force the stack count to 0.
		this.stackCount = itemId <= 0 ? 0 : stackCount;
		this.variant = variant;
		refresh();
		updateDisplay();
	}

	public final void updateDropState(final boolean dragging, final boolean accepted) {
		// At most one of the two drop flags is set; both are cleared when not dragging.
		animState.set(dropOk, dragging && accepted);
		animState.set(dropBlocked, dragging && !accepted);
	}
}
