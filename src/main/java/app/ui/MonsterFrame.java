/*
 * Shows one combatant in a fixed-size button made of name, info and HP labels, an HP bar, status
 * and ability icons, a detail group and a sprite cell. setMonster and setUnit fill these from a
 * Card or a Unit, reset the labels, HP and cell on null, and share the percent thresholds that
 * choose the bar style. layout places the children for touch or desktop, and paintWidget draws the
 * cell and the detail group. A routing flag sends child input back through the frame.
 */
package app.ui;

import java.text.NumberFormat;

public class MonsterFrame extends Button {
	
	// Dimmed tint, used when the frame is not highlighted or the HP is at zero.
	public static final Color3 NORMAL_TINT = new Color3(0x50FFFFFF);
	public static final Color3 HIGHLIGHT_TINT = new Color3(0xFFFFFFFF);
	
	public final int frameWidth;
	public final int frameHeight;

	public Card monster;
	public Unit pendingUnit;

	public final DelegatingVisitor nameLabel;
	public final DelegatingVisitor infoLabel;
	public final DelegatingVisitor hpLabel;
	public final ProgressMeter hpBar;
	public final ForwardingFilter statusIcon;
	public final ForwardingFilter statusGroup;
	public final ForwardingFilter detailGroup;
	public final LayoutCache cell = new LayoutCache(this);
	/**
	 * When true, the HP text shows the current and max values as well as the percentage, and
	 * setHpText keeps its text; otherwise only the percentage is shown.
	 */
	public final boolean showExactHp;


	/**
	 * width and height fix the size that getWidth and getHeight return; infoText seeds the name
	 * label, not the info label.
	 */
	public MonsterFrame(int width, int height, String infoText, boolean showHp) {
		super("");
		this.frameWidth = width;
		this.frameHeight = height;
		this.showExactHp = showHp;
		this.nameLabel = new DelegatingVisitor(this, infoText);
		this.nameLabel.setStyleName("label");
		this.hpLabel = new DelegatingVisitor(this);
		this.hpLabel.setStyleName("label");
		this.infoLabel = new DelegatingVisitor(this);
		this.infoLabel.setStyleName("label");
		this.detailGroup = new ForwardingFilter(this, 0, 0);
		this.detailGroup.setVisible(false);
		this.detailGroup.getLayout().setOffset(GameGlobals.isTouchOrMobile() ? 16 : 12, GameGlobals.isTouchOrMobile() ? 16 : 10);
		this.detailGroup.getLayout().setFrames(Skins.getSkin().getDefaultFont());
		this.hpBar = new ProgressMeter(this);
		this.hpBar.setStyle("progressbar");
		this.statusGroup = new ForwardingFilter(this, 16, 16);
		this.statusIcon = new ForwardingFilter(this, 16, 16);
		this.statusIcon.getLayout().setScale(GameGlobals.isTouchOrMobile() ? 1.5f : 1);

		addChild(nameLabel);
		addChild(hpLabel);
		addChild(infoLabel);
		addChild(detailGroup);
		addChild(hpBar);
		addChild(statusGroup);
		addChild(statusIcon);

		// Overrides the progressbar style set earlier, so the bar starts in the style setHp uses
		// for 50 and above, and setHp's equality check skips reapplying that style.
		this.hpBar.setStyle("monsterframe-hp-progressbar");
	}

	/**
	 * Shows a Card: the name is always set. When the owner's isSpecialFlagA is true, info, HP and
	 * status are blanked. Otherwise info gets the appended label and the owner's formNumber, HP
	 * uses the card's HP stat as max, and the ability sets the status icon. Either way the cell
	 * gets a 36 by 36 frame at offset 6, 3.
	 */
	public final void setMonster(Card monster) {
		this.monster = monster;
		this.pendingUnit = null;

		if (monster == null)
		{
			nameLabel.setText2("");
			infoLabel.setText2("");
			detailGroup.setVisible(false);
			setHp(0, 0);
			setHighlighted(false);
			setStatusLabel((byte)0);
			cell.clear();
			return;
		}

		final String n = monster.getDisplayName();
		nameLabel.setText2(n);

		if (monster.owner.isSpecialFlagA())
		{
			infoLabel.setText2("");
			detailGroup.setVisible(false);
			setHp(0, 0);
			setStatusLabel((byte)0);
			setHighlighted(false);
		}
		else
		{
			infoLabel.setText2(TextUtil.appendLabel(59, new StringBuilder(), " ").append(monster.owner.formNumber).toString());
			detailGroup.setVisible(monster.owner.hasHpOverride());
			// Max HP comes from the card's effects stat, not the owner, so a stat of zero hides
			// the bar through setHp.
			setHp(monster.owner.currentHp, monster.effects.statFor(Cell2.HP));
			if (monster.owner == null)
			{
				statusGroup.layout.clear();
				statusGroup.setTooltip(null);
			}
			else
			{
				setStatusLabel(monster.owner.ability);
			}
		}

		cell.setFrames(
				Sprites.INSTANCE.getIcons(monster.getPlayability(), monster.owner.getDisplaySpecies(), monster.owner.isFlagA(), monster.owner.isFlagH()));
		cell.sizeOverridden = true;
		cell.frameWidth = 36;
		cell.frameHeight = 36;
		cell.offsetX = 6;
		cell.offsetY = 3;
	}

	/**
	 * Shows a Unit like setMonster, but computes HP inline from the entity's current HP and HP
	 * override instead of calling setHp. It always shows the bar and sets only the percentage
	 * text, whatever showExactHp is.
	 */
	public final void setUnit(Unit unit) {
		this.monster = null;
		this.pendingUnit = unit;

		if (unit == null)
		{
			nameLabel.setText2("");
			infoLabel.setText2("");
			detailGroup.setVisible(false);
			setHp(0, 0);
			setHighlighted(false);
			setStatusLabel((byte)0);
			cell.clear();
			return;
		}

		final String n = unit.displayName(true);
		nameLabel.setText2(n);

		infoLabel.setText2(TextUtil.appendLabel(59, new StringBuilder(), " ").append(unit.getLevel()).toString());
		detailGroup.setVisible(unit.data.entity.hasHpOverride());
		final float hp = (float)Decompressor.percent(unit.data.entity.currentHp, unit.data.entity.getHpOverride());
		hpBar.setVisible(true);

		// At or below zero the label gets the formatted 0, the bar is emptied and the cell gets a
		// new color equal to NORMAL_TINT.
		if (hp <= 0)
		{
			hpLabel.setText2(Text.formatOne(5230, "0"));
			hpBar.setProgress(0);
			cell.blendColor = new Color3(0x50FFFFFF);
		}
		else
		{
			cell.blendColor = null;

			// Uses the same thresholds as setHp: 40 picks orange and 10 picks red, and a style is
			// applied only when it changes.
			if (hp >= 50)
			{
				if (!"monsterframe-hp-progressbar".equals(hpBar.style))
				{
					hpBar.setStyle("monsterframe-hp-progressbar");
					hpBar.applyStyle();
				}
			}
			else if (hp >= 25)
			{
				if (!"monsterframe-hp-progressbar-orange".equals(hpBar.style))
				{
					hpBar.setStyle("monsterframe-hp-progressbar-orange");
					hpBar.applyStyle();
				}
			}
			else
			{
				if (!"monsterframe-hp-progressbar-red".equals(hpBar.style))
				{
					hpBar.setStyle("monsterframe-hp-progressbar-red");
					hpBar.applyStyle();
				}
			}

			hpBar.setProgress(hp / 100f);

			hpLabel.setText2(Text.formatOne(5230, NumberFormat.getInstance().format(hp)));
		}

		if (unit.data.entity == null)
		{
			statusGroup.layout.clear();
			statusGroup.setTooltip(null);
		}
		else
		{
			setStatusLabel(unit.data.entity.ability);
		}

		// A non-zero variant takes icons from the unit's own species and form; otherwise they come
		// from its data and entity, with the last flag fixed to false.
		cell.setFrames(unit.variant != 0 ? Sprites.INSTANCE.getIcons(unit.getPlayability(), Sprites.resolveSpecies(unit.getSpecies(), unit.getForm()), unit.isFlagA(), unit.isFlagH()) : Sprites.INSTANCE.getIcons(unit.data.playability, unit.data.getDisplaySpecies(), unit.data.entity.isFlagA(), false));
		cell.sizeOverridden = true;
		cell.frameWidth = 36;
		cell.frameHeight = 36;
		// This is 2 pixels further left than setMonster uses. Both values are overridden on touch
		// devices in layout.
		cell.offsetX = 8;
		cell.offsetY = 3;
	}

	/**
	 * Shared HP display. A maxHp of zero hides and empties the bar and blanks the label; otherwise
	 * the value from Decompressor.percent chooses the style, tint, bar fraction and label.
	 */
	public final void setHp(int currentHp, int maxHp) {
		if (maxHp == 0)
		{
			hpLabel.setText2("");
			hpBar.setProgress(0);
			hpBar.setVisible(false);
			return;
		}

		hpBar.setVisible(true);
		
		final double value = Decompressor.percent(currentHp, maxHp);
		
		// The thresholds run downward: 50 and above keeps the base style, 25 up to 50 gives orange
		// and below 25 gives red, so 30 picks orange. Each style is set and applied only when it
		// differs from the current one.
		if (value >= 50)
		{
			if (!"monsterframe-hp-progressbar".equals(hpBar.style))
			{
				hpBar.setStyle("monsterframe-hp-progressbar");
				hpBar.applyStyle();
			}
		}
		else if (value >= 25)
		{
			if (!"monsterframe-hp-progressbar-orange".equals(hpBar.style))
			{
				hpBar.setStyle("monsterframe-hp-progressbar-orange");
				hpBar.applyStyle();
			}
		}
		else
		{
			if (!"monsterframe-hp-progressbar-red".equals(hpBar.style))
			{
				hpBar.setStyle("monsterframe-hp-progressbar-red");
				hpBar.applyStyle();
			}
		}

		if (value <= 0)
			cell.blendColor = NORMAL_TINT;
		else
			cell.blendColor = null;
	
		hpBar.setProgress((float) (value / 100));

		// Exact mode passes the current value, the max and the formatted percent as three
		// arguments, so 30 of 120 sends "30", "120" and the percent.
		if (showExactHp)
		{
			hpLabel.setText2(Text.format(5231, currentHp+"",maxHp+"",NumberFormat.getInstance().format(value)));
		}
		else
		{
			hpLabel.setText2(Text.formatOne(5230, NumberFormat.getInstance().format(value)));
		}
	}

	/**
	 * A non-negative ailment adds its icon from statusIcons by index; a negative one clears the
	 * icon layout.
	 */
	public final void setStatusIcon(final byte statusAilment) {
		if (statusAilment >= 0)
			statusIcon.layout.add(Assets.getTextures().statusIcons[statusAilment]);
		else
			statusIcon.layout.clear();
	}

	public final void clearInfo() {
		infoLabel.setText2("");
	}

	public final void setHpText(String hpText) {
		if (!showExactHp)
			hpText = "";
		hpLabel.setText2(hpText);
	}

	@Override
	public final int getWidth() {
		return frameWidth;
	}

	@Override
	public final int getHeight() {
		return frameHeight;
	}

	@Override
	public boolean handleEvent(final Event2 event) {
		if (InputUtil.isKeyEvent(event.type))
		{
			// A press of key code 66 is reported as not handled, which lets it propagate instead
			// of reaching Button.
			if (event.keyCode == 66)
			{
				return false;
			}
		}
		return super.handleEvent(event);
	}

	/**
	 * The child labels and icons (DelegatingVisitor, ForwardingFilter) hand pointer enter and exit
	 * on (onEvent, recordEvent: the frame's hover) and then every event (handleInput), so the frame
	 * acts as one button. The frame's own handling routes pointer events to the child under the
	 * pointer first; a child handing the same event back while that runs gets false, and the frame
	 * then handles it itself, once.
	 */
	private boolean routing;

	/**
	 * Marks routing while the search runs and then restores the previous value, so a nested call
	 * doesn't clear an outer call's flag.
	 */
	@Override
	public Widget3 findTarget(Event2 event) {
		boolean outer = this.routing;
		this.routing = true;
		try {
			return super.findTarget(event);
		} finally {
			this.routing = outer;
		}
	}

	public final void onEvent(Event2 event) {
		updateHover(event);
	}

	public final void recordEvent(Event2 event) {
		updateHover(event);
	}

	/**
	 * Re-entry while routing returns false at once. Otherwise the flag is held while handleEvent
	 * runs and is reset in finally, even if that call throws.
	 */
	public final boolean handleInput(Event2 event) {
		if (this.routing) {
			return false;
		}
		this.routing = true;
		try {
			return handleEvent(event);
		} finally {
			this.routing = false;
		}
	}

	/**
	 * Pins size, minimum size and preferred size to the fixed frame and invalidates the labels and
	 * groups, then places the children relative to x and y.
	 */
	@Override
	public final void layout() {
		setSize(frameWidth, frameHeight);
		setMinSize(frameWidth, frameHeight);
		setPreferredSize(frameWidth, frameHeight);

		nameLabel.invalidate();
		hpLabel.invalidate();
		infoLabel.invalidate();
		statusGroup.invalidate();
		detailGroup.invalidate();

		// Touch doubles the cell to 72 by 72, overriding the 36 by 36 frame and the offsets that
		// setMonster and setUnit set.
		if (GameGlobals.isTouchOrMobile())
		{
			cell.sizeOverridden = true;
			cell.frameWidth = 72;
			cell.frameHeight = 72;
			cell.offsetX = 0;
			cell.offsetY = -6;

			nameLabel.setPosition(x + 65, y - 3);
			hpLabel.setPosition(x + 65, y + 50);
			hpBar.setPreferredSize(230, 25);
			hpBar.setPosition(x + 65, y + 25);
			infoLabel.setPosition(x + 230, y - 3);
			detailGroup.setPosition(x + 45, y + 30);
			statusGroup.setPosition(detailGroup.x + 2, detailGroup.y);
			statusIcon.setPosition(nameLabel.x + nameLabel.width + 2, y + 2);
		}
		else
		{
			infoLabel.setAlignment(Align.RIGHT);

			hpBar.setPreferredSize(168, 8);

			// Large CJK font sizes move the name and info labels up 2 pixels and the HP label up
			// 1, while the bar moves down 2; x positions stay the same.
			if (FontSettings.bigCJKFontSizes())
			{
				hpLabel.setPosition(x + 48, y + 22);
				nameLabel.setPosition(x + 48, y - 3);
				infoLabel.setSize(62, 19);
				infoLabel.setPosition(x + 160, y - 3);
				hpBar.setPosition(x + 50, y + 23);
			}
			else
			{
				hpLabel.setPosition(x + 48, y + 23);
				nameLabel.setPosition(x + 48, y - 1);
				infoLabel.setSize(62, 19);
				infoLabel.setPosition(x + 160, y - 1);
				hpBar.setPosition(x + 50, y + 21);
			}

			detailGroup.setPosition(x, y);
			detailGroup.layout.offsetX = -14;
			detailGroup.layout.offsetY = -17;

			statusIcon.setPosition(nameLabel.x + nameLabel.width + 2, y + 2);
			statusGroup.setPosition(x + 200, y + 28);
		}
	}

	/** BattleGui's staleness test before it changes the highlight: the layout is marked stale, as setMonster and setStatusIcon leave it (a guess: the code doesn't give it). */
	public final boolean needsRefresh() {
		return this.layoutInvalid;
	}

	@Override
	public final void setHighlighted(boolean highlighted) {
		super.setHighlighted(highlighted);
		// On desktop only the base highlight state changes; the tint and the fades below apply
		// only on touch devices.
		if (!GameGlobals.isTouchOrMobile()) return;
		if (!highlighted) {
			cell.blendColor = NORMAL_TINT;
		} else {
			cell.blendColor = HIGHLIGHT_TINT;
		}
		for (Widget3 child : children) {
			if (highlighted) {
				child.fader = new ColorTween(new FrameTimer(this), HIGHLIGHT_TINT);
			} else {
				child.fader = new ColorTween(new FrameTimer(this), NORMAL_TINT);
			}
		}
	}
	@Override
	public final void paintWidget(Event context) {
		cell.update();
		
		// draw moves the detail group again to x+45, y+45, which overrides the position set in
		// layout.
		detailGroup.setPosition(x + 45, y + 45);
		if (detailGroup.visible)
			detailGroup.paint(context);
	}

	/**
	 * Picks one ability icon and tooltip from lowestFlagBit of the id. Six values have entries,
	 * and any other value clears the icons and tooltip. refreshLayout runs afterwards in every
	 * case.
	 */
	public final void setStatusLabel(final byte abilityId) {
		switch (PokemonData.lowestFlagBit(abilityId))
		{
			case -128:
				statusGroup.setTooltip(Text.get(5225));
				statusGroup.layout.add(Assets.getTextures().abilityIcons[Assets.iconIndex((byte)-128)]);
				break;
			case 16:
				statusGroup.setTooltip(Text.get(5222));
				statusGroup.layout.add(Assets.getTextures().abilityIcons[Assets.iconIndex((byte)16)]);
				break;
			case 32:
				statusGroup.setTooltip(Text.get(5223));
				statusGroup.layout.add(Assets.getTextures().abilityIcons[Assets.iconIndex((byte)32)]);
				break;
			case 64:
				statusGroup.setTooltip(Text.get(5224));
				statusGroup.layout.add(Assets.getTextures().abilityIcons[Assets.iconIndex((byte)64)]);
				break;
			case 7:
				statusGroup.setTooltip(Text.get(5220));
				statusGroup.layout.add(Assets.getTextures().abilityIcons[Assets.iconIndex((byte)7)]);
				break;
			case 8:
				statusGroup.setTooltip(Text.get(5221));
				statusGroup.layout.add(Assets.getTextures().abilityIcons[Assets.iconIndex((byte)8)]);
				break;
			default:
				statusGroup.layout.clear();
				statusGroup.setTooltip(null);
				break;
		}

		refreshLayout();
	}
}
