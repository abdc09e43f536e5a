/*
 * A dialog for using one item, the seed, on a second item the player picks. The constructor lays
 * out the seed's slot, a label, a target slot and Use and Close buttons. Clicking the target slot
 * opens a menu of eligible inventory items, and picking one fills the target slot. Use asks for
 * confirmation through ConfirmDialog5, then dispatches the action and disposes the dialog held in
 * HudScreen.itemPicker. Keyboard keys map to the buttons and to focus moves. On touch or mobile
 * the dialog uses another style, has no title and fills the screen.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class ItemPickerDialog extends Window implements InputListener {
	public final Descriptor2 obj;
	public final CacheKey2 selfKey;
	
	public final Container layout;
	
	public final ItemSlotWidget7 targetBtn;
	public final Button btnUse;
	public final Button btnClose;
	
	public MenuScreen3 popup;
	
	public ItemPickerDialog(Descriptor2 seed, CacheKey2 playerKey) {
		super();
		
		// Closing the window only disposes the HUD's picker; closeAll also refreshes the action
		// bar selection.
		setOnClose(this::close);
		
		if (GameGlobals.isTouchOrMobile()) {
			setStyleId("multi-use-item");
		} else {
			setStyleId("seed-plant-dialog");
			setTitle(seed.getName());
		}
		
		obj = seed;
		selfKey = playerKey;
		
		layout = new Container();
		btnUse = new Button(Text.get(8551));
		btnClose = new Button(Text.get(Keys.CLOSE));
		
		btnUse.setTooltip(Text.get(8551));
		// The lambda captures the seed argument, the same object stored in obj.
		btnUse.setOnClick(() -> confirmUse(seed));
		btnClose.setOnClick(this::closeAll);
		
		// Shows the seed itself; not interactive.
		final ItemSlotWidget7 seedBtn = new ItemSlotWidget7(this);
		seedBtn.setItem((byte)0, seed.getKind(), seed.getState());
		seedBtn.makeStatic();
		seedBtn.setSelectable(false);
		
		final TextLabel label = new TextLabel(Text.get(8550));
		
		targetBtn = new ItemSlotWidget7(this);
		// Both primary and alternate clicks open the list.
		final Runnable r = this::showPlantList;
		targetBtn.setOnClick(r);
		targetBtn.setOnAlternateClick(r);
		
		final LayoutRow row = layout.createSequence().addGap(15).add(label).addGap(15);
		// Both slots go to LayoutHelper.centered together with the label row, using a gap of 15.
		layout.setHorizontalGroup(LayoutHelper.centered(layout.createGroup(), new Widget3[] {seedBtn, targetBtn}, row, 15)
			.addGroup(layout.createSequence().addPair(btnUse, btnClose)).addFlexGap());
		layout.setVerticalGroup(layout.createGroup().add(label).addGroup(layout.createSequence().addFlexGap().add(
			seedBtn).addFlexGap().add(targetBtn).addFlexGap()).addGroup(layout.createGroup().add(btnUse).add(btnClose)));
		
		setContent(layout);
	}
	
	@Override public boolean handleEvent(Event2 k) {
		if (InputUtil.isKeyEvent(k.type) && k.isPressed()) {
			final int mode = GameConfig.inputMode;
			// The order of these checks matters. Confirm goes to the target slot or the Use
			// button, whichever has focus. Cancel always fires Close, even when another button has
			// focus. Confirm on Close is checked only after cancel. Both PREVIOUS keys move focus
			// back and both NEXT keys move it forward. Anything else goes to the superclass.
			if (Suit.CONFIRM != null && Suit.CONFIRM.matches(k.keyCode) && targetBtn.hasFocus()) {
				targetBtn.fireClick();
				return true;
			} else if (Suit.CONFIRM != null && Suit.CONFIRM.matches(k.keyCode) && btnUse.hasFocus()) {
				btnUse.fireClick();
				return true;
			} else if (Suit.CANCEL != null && Suit.CANCEL.matches(k.keyCode)) {
				btnClose.fireClick();
				return true;
			} else if (Suit.CONFIRM != null && Suit.CONFIRM.matches(k.keyCode) && btnClose.hasFocus()) {
				btnClose.fireClick();
				return true;
			} else if (Suit.PREVIOUS != null && Suit.PREVIOUS.matches(k.keyCode)) {
				moveFocus(-1, true);
				return true;
			} else if (Suit.PREVIOUS_ALT != null && Suit.PREVIOUS_ALT.matches(k.keyCode)) {
				moveFocus(-1, true);
				return true;
			} else if (Suit.NEXT != null && Suit.NEXT.matches(k.keyCode)) {
				moveFocus(1, true);
				return true;
			} else if (Suit.NEXT_ALT != null && Suit.NEXT_ALT.matches(k.keyCode)) {
				moveFocus(1, true);
				return true;
			}
		}
		return super.handleEvent(k);
	}
	
	@Override public void restoreFocus() {
		super.restoreFocus();
		// With a nonzero player key, the entry found for that key in slot list 1 is preselected if
		// it passes the same filter as the menu.
		if (!selfKey.isZero()) {
			final ValueKind kind = ValueKind.INVENTORY;
			final Descriptor2 sword = GameGlobals.versionInfo.spellSlots[1].find(selfKey);
			if (sword != null && sword.item.hasSlots() && sword.info.typeCode != 1446) {
				targetBtn.setDescriptor(sword);
				// If that item's level is above 1, focus stays where super.restoreFocus left it;
				// otherwise focus moves to the target slot.
				if (sword.info.level > 1) {
					return;
				}
			}
		}
		FocusManager2.requestFocus(targetBtn);
	}
	
	@Override public void layoutWindow() {
		if (GameGlobals.isTouchOrMobile()) {
			fillScreen();
			layout.setAlignment(Align.CENTER);
			layout.setPreferredSize(500, 325);
		} else {
			super.layoutWindow();
			pack();
			place(Align.CENTER);
		}
	}
	
	public void close() {
		final HudScreen hud = HudScreen.instance;
		if (hud.itemPicker != null) {
			hud.itemPicker.dispose();
			hud.itemPicker = null;
		}
	}
	
	public void showPlantList() {
		// The menu opens only when the target slot has focus, so a click without focus does
		// nothing.
		if (targetBtn.hasFocus()) {
			final ScrollableTransformer menu = new ScrollableTransformer();
			final ArrayList<Descriptor2> weapons = new ArrayList<Descriptor2>();
			{
				final ValueKind kind = ValueKind.INVENTORY;
				final Descriptor2[] items = GameGlobals.versionInfo.spellSlots[1].snapshot();
				for (int i = 0, l = items.length; i < l; ++i) {
					final Descriptor2 item = items[i];
					// Same filter as restoreFocus: the item has slots and its type code is not
					// 1446.
					if (item.item.hasSlots() && item.info.typeCode != 1446) {
						weapons.add(item);
					}
				}
			}
			// Descriptor2's natural ordering sets the menu order.
			Collections.sort(weapons);
			for (final Descriptor2 weapon : weapons) {
				// The label is the level followed by the name, so level 3 named Pot reads "3x
				// Pot". Choosing an entry puts that item in the target slot.
				final MenuButtonActor btn = new MenuButtonActor(weapon.info.level+"x "+weapon.getName(),
					SpriteCache.INSTANCE.resolveSprite(weapon.item, false), 3, 3, 24, 24, () -> targetBtn.setDescriptor(weapon), false);
				menu.entries.add(btn);
			}
			// An empty list still opens a menu, holding a single text label.
			if (menu.entries.size() < 1) {
				menu.addLabel(Text.get(6007), null);
			}
			popup = MenuScreen3.openMenu(menu, targetBtn);
		}
	}
	
	public void closeAll() {
		final HudScreen hud = HudScreen.instance;
		if (hud.itemPicker != null) {
			hud.itemPicker.dispose();
			hud.itemPicker = null;
		}
		final InventoryFrame inv = HudScreen.instance.actionBar;
		if (inv != null) {
			inv.refreshSelection();
		}
	}
	
	public void confirmUse(Descriptor2 obj) {
		// An item id below 1 means no target is chosen; a message is shown and no dialog opens.
		if (targetBtn.itemId < 1) {
			GameGlobals.versionInfo.showMessage(Text.get(8557), Channels.GAME_NOTIFICATIONS);
			return;
		}
		// The message is filled with the stack count and the target item's name. Confirming runs
		// useItem with the seed.
		GameRoot.instance.showDialog(new ConfirmDialog5(
			Text.format(8552, new String[] {targetBtn.stackCount+"", targetBtn.itemId < 1 ? "???" : Text.get(EntryRegistry2.INSTANCE.getOrCreate(targetBtn.itemId).nameKey)}),
			() -> useItem(obj), this
		));
	}
	
	public void useItem(Descriptor2 obj) {
		// Sends the seed's type code and owner with the target slot's item and count. The dialog
		// is disposed right after, without waiting for any reply.
		GameGlobals.versionInfo.dispatchAction(obj.info.typeCode, obj.info.owner, targetBtn.slotItem, targetBtn.stackCount, (byte)-1);
		final HudScreen hud = HudScreen.instance;
		if (hud.itemPicker != null) {
			hud.itemPicker.dispose();
			hud.itemPicker = null;
		}
	}
}
