/*
 * Builds a battle overlay from six widgets added to a parent: a styled background, the card's
 * name, a health bar of current against maximum HP, and three badges. Sizes depend on whether the
 * platform is touch or mobile and on the compact flag, and the constructor leaves everything
 * hidden. setActive shows or hides all six at once, and layoutAt places them from layoutMode, the
 * compact flag and the name label's measured size.
 */
package app.ui;

/**
 * A floating panel during battle that shows a name, a health bar and icons.
 */
public final class BattleHud {

	/**
	 * 320 on touch or mobile, 260 otherwise; layoutAt uses this for its horizontal slots even for
	 * compact panels, whose background is 307 wide.
	 */
	public final int panelWidth;
	public final Widget3 background;
	public final TextLabel nameLabel;
	public final ProgressBar healthBar;
	public final Badge iconSlot;
	public final Badge badge;
	public final Badge statusIcon;
	public final boolean isCompact;
	/**
	 * Selects a slot in layoutAt: 0 and 3 left, 1 and 4 centre, 2 and 5 right; any other value
	 * keeps the given y.
	 */
	public final byte layoutMode;

	public BattleHud(Widget3 parent, Card card, boolean compact, byte layoutMode) {
		panelWidth = GameGlobals.isTouchOrMobile() ? 320 : 260;
		isCompact = compact;
		this.layoutMode = layoutMode;
		(background = new Widget3()).setStyleName("battle-gui-float");

		// Shadows the field, so only the background's size uses 307 when compact.
		int panelWidth = !compact ? this.panelWidth : 307;
		int panelHeight = GameGlobals.isTouchOrMobile() ? 38 : 28;
		(background).setMinSize(panelWidth, panelHeight);
		(background).setPrefSize(panelWidth, panelHeight);
		(background).setMaxSize(panelWidth, panelHeight);

		(nameLabel = new TextLabel(card.getDisplayName())).setStyleName("redlabel");

		(healthBar = new ProgressBar(card.getOwner().getCurrentHp(), card.getEffects().statFor(Cell2.HP), null)).setStyle("health-progressbar");
		if (GameGlobals.isTouchOrMobile()) {
			(iconSlot = new Badge(32, 32)).getLayout().setSize(32, 32);
			(iconSlot).icon().setOffset(4, 4);
			(healthBar).setPrefSize(200, 12);
			(statusIcon = new Badge(24, 24)).getLayout().setSize(24, 24);
			(statusIcon).icon().setOffset(4, 4);
			(badge = new Badge(32, 32)).getLayout().setSize(25, 22);
			(badge).icon().setOffset(4, -12);
		}
		else {
			(iconSlot = new Badge(16, 16)).getLayout().setSize(19, 19);
			(healthBar).setPrefSize(170, 8);
			(statusIcon = new Badge(16, 16)).getLayout().setSize(16, 16);
			(statusIcon).icon().setOffset(4, 4);
			(badge = new Badge(16, 16)).getLayout().setSize(16, 14);
			(badge).icon().setOffset(2, 2);
		}
		// A negative playability leaves the icon slot without an icon; layout later checks
		// whether it has one to place the badge.
		if (card.getPlayability() >= 0) {
			(iconSlot).icon().setImage(Assets.get().iconFor(card.getPlayability()));
		}

		// A highlighted owner puts the owner marker on the badge.
		if (card.getOwner().isHighlighted()) {
			(badge).icon().setRegions(Assets.get().ownerMarker());
		}
		parent.addChild(background);
		parent.addChild(healthBar);
		parent.addChild(nameLabel);
		parent.addChild(iconSlot);
		parent.addChild(statusIcon);
		parent.addChild(badge);

		// Starts hidden until setActive(true) is called.
		setActive(false);
	}

	public final void setActive(boolean visible) {
		(background).setVisible(visible);
		(nameLabel).setVisible(visible);
		(healthBar).setVisible(visible);
		(iconSlot).setVisible(visible);
		(badge).setVisible(visible);
		(statusIcon).setVisible(visible);
	}

	/** Moves the element to the specified position. */
	public final void layoutAt(int x, int y, int width, int height) {
		x -= 10;
		// Compute the horizontal position.
		int baseMode;
		switch (layoutMode) {
		// Example on desktop (260) with a box 800 wide: mode 0 adds 400 - 130 - 260 = 10, mode 1
		// adds 270 and mode 2 adds 530, one panel width apart.
		case 0: case 3: x += width/2 - panelWidth/2 - panelWidth; baseMode = 0; break;
		case 1: case 4: x += width/2 - panelWidth/2; baseMode = 1; break;
		case 2: case 5: x += width/2 - panelWidth/2 + panelWidth; baseMode = 2; break;
		default: baseMode = -1; break;
		}
		// Compute the vertical position.
		if (baseMode >= 0) {
			// Compact panels take their offset from the box height less 320 or 190; full panels
			// use a fixed 75.
			int offset = isCompact ? height - (GameGlobals.isTouchOrMobile() ? 320 : 190) : 75;
			// selected is 1 only when modes 3 to 5 meet a compact panel or modes 0 to 2 a full
			// one; compact with mode 4 gives baseMode 1 and 1 + 3 = 4, so 1.
			int selected = layoutMode == (isCompact ? baseMode + 3 : baseMode) ? 1 : 0;
			y = PositionMath.computeY(selected, GameGlobals.isTouchOrMobile() ? 60 : 40, offset, y);
		}

		// Position the elements.
		(background).setPosition(x, y);
		// Clamped to at least 1 so an empty name still gives the label a nonzero size.
		int cardNameLabelWidth = Math.max(1, (nameLabel).getPrefWidth());
		int cardNameLabelHeight = Math.max(1, (nameLabel).getPrefHeight());
		(nameLabel).setMinSize(cardNameLabelWidth, cardNameLabelHeight);
		(nameLabel).setPrefSize(cardNameLabelWidth, cardNameLabelHeight);
		if (GameGlobals.isTouchOrMobile()) { // touch version of the UI
			if (isCompact) {
				(nameLabel).setPosition(x + 50, y - (int) ((nameLabel).height/1.7));
				(healthBar).setPosition(x + 72, y + 12);
				(statusIcon).setPosition(x + 18, y - 21);
				// Whether the constructor gave the icon slot an icon decides the badge's place:
				// beside the icon, or right after the name.
				if (!(iconSlot).icon().isEmpty()) {
					(iconSlot).setPosition(x + 45 + cardNameLabelWidth, y - 25);
					(badge).setPosition(iconSlot.x + 28, iconSlot.y + 21);
				}
				else {
					(badge).setPosition(x + 52 + cardNameLabelWidth, y - 3);
				}
			}
			else {
				(healthBar).setPosition(x + 72, y + 12);
				(nameLabel).setPosition((background).width/2 - cardNameLabelWidth/2 + x, y - 1 - cardNameLabelHeight/2);
				(iconSlot).setPosition((nameLabel).x + cardNameLabelWidth, y - 25);
				(statusIcon).setPosition((nameLabel).x - 32, y - 19);
				if (!(iconSlot).icon().isEmpty()) {
					(badge).setPosition(iconSlot.x + 28, iconSlot.y + 21);
				}
				else {
					(badge).setPosition((nameLabel).x + cardNameLabelWidth, y - 3);
				}
			}
		}
		else { // Desktop version
			if (GameGlobals.isTouchOrMobile()) return;
			if (isCompact) {
				(nameLabel).setPosition(x + 65, y - 1 - (nameLabel).height/2);
				(healthBar).setPosition(x + 80, y + 9);
				(statusIcon).setPosition(x + 40, y - 15);
				if (!(iconSlot).icon().isEmpty()) {
					(iconSlot).setPosition(x + 65 + cardNameLabelWidth, y - 12);
					(badge).setPosition(iconSlot.x + 14, iconSlot.y);
				}
				else {
					(badge).setPosition(x + 65 + cardNameLabelWidth, (nameLabel).y - 1);
				}
			}
			else {
				(healthBar).setPosition(x + 55, y + 9);
				(nameLabel).setPosition((background).width/2 - cardNameLabelWidth/2 + x, y - 1 - cardNameLabelWidth/2 + cardNameLabelWidth/2 - cardNameLabelHeight/2);
				(iconSlot).setPosition((nameLabel).x + cardNameLabelWidth, y - 12);
				(statusIcon).setPosition((nameLabel).x - 24, y - 15);
				if (!(iconSlot).icon().isEmpty()) {
					(badge).setPosition((iconSlot).x + 15, iconSlot.y);
				}
				else {
					(badge).setPosition(x + 55 + cardNameLabelWidth, y - 12);
				}
			}
		}
	}
}
