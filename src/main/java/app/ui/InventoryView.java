/*
 * Item slot view whose layers are scaled up on touch or mobile devices. showItemDetails reads flag
 * bits to choose icon and animation regions, then lays the icon, overlay and animation layers out
 * left to right. It also sets a single sprite frame and builds the description text. selectItem,
 * selectItemFlags and setData clear the target first and then call it.
 */
package app.ui;

import java.text.DecimalFormat;

public class InventoryView extends SelectableNode {
	public InventoryView() {
		if (GameGlobals.isTouchOrMobile()) {
			setSize(100, 100);
			getContent().setOffset(14, 4);
			getContent().setScale(2.0f);
		} else {
			setSize(48, 48);
			getContent().setOffset(6, 5);
		}
		if (GameGlobals.isTouchOrMobile()) {
			animation.getDrawable().setScale(2.0f);
			iconLayer.getDrawable().setScale(2.0f);
			iconLayer.resize(32, 32);
			overlay.getDrawable().setScale(2.0f);
			overlay.resize(32, 32);
		}
	}
	
	@Override
	public void onAttach() {
		iconLayer.setVisible(true);
		animation.setVisible(true);
		overlay.setVisible(true);
	}
	
	/**
	 * A true isNoob becomes flag 1, which selects the default skin icon; the other two style bytes
	 * are zero.
	 */
	public final void selectItem(short slot, byte bs, boolean isNoob) {
		setTarget(null);
		showItemDetails(bs, (byte) 0, (byte) 0, slot, isNoob ? (short) 1 : 0);
	}
	
	public final void selectItemFlags(byte styleA, byte styleB, byte styleC, short slot, short flags) {
		setTarget(null);
		showItemDetails(styleA, styleB, styleC, slot, flags);
	}
	
	/** EncounterCounterScreen's names: setData for selectItemFlags, setOnAction for the press action. */
	public final void setData(byte styleA, byte styleB, byte styleC, short slot, short flags) {
		selectItemFlags(styleA, styleB, styleC, slot, flags);
	}

	public final void setOnAction(Runnable action) {
		this.pressAction = action;
	}

	@Override
	public void refresh() {
		updateLayout();
		iconLayer.setPosition(((Widget3) this).x + 1, y + 1);
	}

	public final void showItemDetails(byte a, byte b, byte c, short slot, short flags) {
		// Bit 1 or 8 marks a skin, and 8 picks the alternate icon; bit 2 loads the animation
		// regions; bit 4 is passed on as showInfo.
		boolean isSkin = (flags & 1 | flags & 8) != 0;
		if (isSkin)
			iconLayer.layout.setRegions(new TextureRegion[] {(flags & 8) != 0 ? Assets.instance().iconRegionAlt : Assets.instance().iconRegion});
		if ((flags & 2) != 0)
			animation.layout.setRegions(Assets.instance().animationRegions);
		boolean showInfo = (flags & 4) != 0;
		
		ProxyLayer[] ax = new ProxyLayer[] { iconLayer, overlay, animation };
		int groupX = ((Widget3) ax[0]).x;
		int groupY = ax[0].y;
		
		// each layer after the first is shifted right when the previous one shows content
		for (int i = 0; i < ax.length; i++) {
			if (i == 0) continue;
			ProxyLayer prev = ax[i - 1];
			int testX = prev.layout.isEmpty() || !prev.visible ? 0 : 14;
			groupX += testX;
			// With the icon layer at x 10 and showing content, the overlay goes to 24; if the
			// overlay is empty, the animation also sits at 24, one pixel lower.
			ax[i].setPosition(groupX, ax[i] == animation ? groupY + 1 : groupY);
		}
		frameLayout.setFrames(new Entry2[] {Sprites.sheets.getFrames(b, Sprites.toSpriteId(c, slot), isSkin, showInfo)[0]});

		DecimalFormat format = Formats.decimalFormat;
		Definition itemDef = (Definition) Registry.getInstance().itemsById.get(slot);
		description = itemDef == null ? "" : itemDef.getName(false) + "\n" + Text.get(1840) + " " + a;
		updateText();
	}
}
