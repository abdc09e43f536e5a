/*
 * Shows a confirm dialog that summarizes a monster profile and offers a level combo.
 * getDefaultChoice packs the combo's selection into one byte together with the MEDIUM tier code.
 * The constructor expects the label and combo to exist already, hides them when the profile's
 * ability is not selectable, and builds the message line by line from Text templates. onUpdate
 * watches the inherited deadline and plays a warning sound once, using countdownWarned to track
 * it.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Summary dialog for a monster profile. The constructor builds the message text, and buildLayout()
 * creates the title label and level combo.
 */
public final class ItemInfoDialog extends ConfirmDialog4
{
	/**
	 * This label sits beside the combo, and the constructor hides it when the profile's ability
	 * cannot be selected.
	 */
	public TextLabel	titleLabel;
	/**
	 * Index 0 holds a TagHolder wrapping null, followed by one entry for each level that has any
	 * requirement.
	 */
	public ComboBox2	levelCombo;
	/**
	 * This becomes true after the five-second warning has played, which keeps onUpdate from
	 * playing it again.
	 */
	public boolean		countdownWarned;

	public ItemInfoDialog(HudScreen screen, byte dialogType, String name, int amount, int lowerValue, int upperValue,
			MonsterProfile profile) {
		super(screen, dialogType, 200, 201);
		this.countdownWarned = false;
		String abilityName = "";
		// titleLabel and levelCombo are assigned in buildLayout(), which ConfirmDialog4's
		// constructor runs first.
		if (profile.getAbility() != Ability.NONE) {
			abilityName = profile.getAbility().getDisplayName();
			if (!profile.getAbility().isSelectable()) {
				Widget3 label;
				// These null checks skip any widget that buildLayout has not assigned.
				if ((label = this.titleLabel) != null) {
					label.setVisible(false);
				}

				Widget3 combo;
				if ((combo = this.levelCombo) != null) {
					combo.setEnabled(false);
					this.levelCombo.setVisible(false);
				}
			}
		}

		StringBuilder moves = new StringBuilder();
		// A profile with no moves shows the NONE text instead of a list.
		if (profile.getMoves().length < 1) {
			moves = new StringBuilder(Text.get(Keys.NONE));
		} else {
			// With six moves the text reads "A, B, C, D, \n     E, F", because the line break
			// follows the comma and the fifth move starts an indented line.
			for (int index = 0; index < profile.getMoves().length; index++) {
				if (index > 0) {
					moves.append(", ");
				}

				// Wrap the move list after the fourth entry.
				if (index == 4) {
					moves.append("\n     ");
				}

				moves.append(profile.getMoves()[index].getLabel());
			}
		}

		String rankText;
		if (profile.getRank() < 1) {
			rankText = Text.get(Keys.NONE);
		} else {
			rankText = Text.format(226, profile.getRank() + "");
		}

		StringBuilder message = new StringBuilder();
		// Both templates receive the same two arguments, the name and the primary type's text;
		// only the template chosen differs by isEnabled.
		if (profile.isEnabled()) {
			message.append(Text.formatArgs(2212, new String[] { name, Text.get(profile.getPrimaryType().getNameId()) }));
		} else {
			message.append(Text.formatArgs(2200, new String[] { name, Text.get(profile.getPrimaryType().getNameId()) }));
		}

		message.append("\n\n");
		if (amount > 0) {
			message.append(Text.format(2206, Integer.toString(amount))).append("\n");
		}

		// A positive stage replaces the lower and upper lines; without one, each of those lines
		// appears only when its value is positive.
		if (profile.getStage() > 0) {
			message.append(Text.format(2213, Integer.toString(profile.getStage()))).append("\n");
		} else {
			if (lowerValue > 0) {
				message.append(Text.format(2207, Integer.toString(lowerValue))).append("\n");
			}

			if (upperValue > 0) {
				message.append(Text.format(2208, Integer.toString(upperValue))).append("\n");
			}
		}

		if (profile.getRank() > 0) {
			message.append(Text.format(2209, rankText)).append("\n");
		}

		if (!abilityName.isEmpty()) {
			message.append(Text.format(2210, abilityName)).append("\n");
		}

		message.append(Text.format(2211, moves.toString())).append("\n");
		// The tags collect the secondary type when it is set, the category unless it is FIRST, and
		// the region when it is a real rarity. They are then joined with commas after label 2214.
		ArrayList tags = new ArrayList();
		if (profile.getSecondaryType().isSet()) {
			tags.add(profile.getSecondaryType().toString());
		}

		if (profile.getCategory() != Kind.FIRST) {
			tags.add(profile.getCategory().toString());
		}

		if (profile.getRegion().isRealRarity()) {
			tags.add(profile.getRegion().toString());
		}

		if (!tags.isEmpty()) {
			message.append(Text.get(2214)).append(" ");
			message.append(String.join(", ", tags));
			message.append("\n");
		}

		this.setMessage(message.toString());
		// This is the same sound as the countdown warning in onUpdate, played once when the
		// dialog opens.
		if (GameConfig.battleNotification) {
			GameGlobals.screenManager.playSound((short) 1619);
		}

	}

	@Override
	public final void buildLayout() {
		String title = Text.get(227);
		TextLabel label = new TextLabel(null, 0);
		TextLabel createdLabel = label;
		label.setText2(title);
		this.titleLabel = createdLabel;
		label.setStyleName("label-title");
		ArrayList levels;
		(levels = new ArrayList()).add(new TagHolder(null));
		TeamPresets world = GameGlobals.versionInfo.registry;

		// Walks level indexes up to computeOffset of the maximum item level, keeping only those
		// levels whose info has any requirement.
		for (byte index = 0; index < LevelInfo.computeOffset(GameGlobals.versionInfo.itemDefinition.maxLevel); index++) {
			LevelInfo info;
			if ((info = world.getLevel(index)).hasAnyRequirement()) {
				levels.add(new TagHolder(info));
			}
		}

		RowList model = new RowList(levels);
		ComboBox2 combo = new ComboBox2();
		ComboBox2 createdCombo = combo;
		combo.setModel(model);
		this.levelCombo = createdCombo;
		combo.setStyleClass("combobox");
		this.levelCombo.setSelectedIndex(0);
		createdCombo = this.levelCombo;
		boolean selectable;
		// The combo is enabled only when at least one real level was added after the null entry.
		if (levels.size() > 1) {
			selectable = true;
		} else {
			selectable = false;
		}

		createdCombo.setEnabled(selectable);
		ActionButton horizontalOwner = this.panel;
		// The horizontal layout holds the message and progress bar, then a nested group with the
		// title label and combo, then the three buttons and a gap. The vertical layout below swaps
		// the wrapNonNull and wrapStream group kinds at each level.
		GroupBase horizontal = WrapperFactory.wrapNonNull(horizontalOwner, horizontalOwner)
				.addComponent(this.messageLabel).addComponent(this.progressBar);
		ActionButton owner = this.panel;
		horizontal = horizontal
				.addGroup(StreamFactory.wrapStream(owner, owner).addComponents(this.titleLabel, this.levelCombo));
		owner = this.panel;
		horizontalOwner.setHorizontalGroup(horizontal.addGroup(WrapperFactory.wrapNonNull(owner, owner)
				.addComponents(this.confirmButton, this.cancelButton, this.thirdButton)).addGap());
		ActionButton verticalOwner = this.panel;
		GroupBase vertical = StreamFactory.wrapStream(verticalOwner, verticalOwner).addComponent(this.messageLabel)
				.addComponent(this.progressBar);
		owner = this.panel;
		vertical = vertical.addGroup(WrapperFactory.wrapNonNull(owner, owner).addComponent(this.titleLabel).addGap()
				.addComponent(this.levelCombo));
		owner = this.panel;
		verticalOwner.setVerticalGroup(vertical.addGroup(StreamFactory.wrapStream(owner, owner)
				.addComponent(this.confirmButton).addComponent(this.cancelButton).addComponent(this.thirdButton)));
	}

	/**
	 * For example, a selected level of 2 gives 2 << 3 = 16, which is OR'd with MEDIUM's code, and
	 * the byte cast keeps only the low eight bits.
	 */
	@Override
	public final byte getDefaultChoice() {
		// The selected level is stored above the three tier bits.
		return (byte) (ColorTier.MEDIUM.code | ((TagHolder) this.levelCombo.getSelectedItem()).level << 3);
	}

	@Override
	public final void onUpdate(Event event) {
		// deadline is in milliseconds, so dividing by 1000 gives seconds. The int cast truncates,
		// so 5.9 seconds left already counts as 5 and triggers the warning.
		float secondsLeft = (float) (this.deadline - System.currentTimeMillis()) / 1000.0F;
		// Play the warning sound once when five seconds or less remain.
		if (GameConfig.battleNotification && (int) secondsLeft <= 5 && !this.countdownWarned) {
			this.countdownWarned = true;
			GameGlobals.screenManager.playSound((short) 1619);
		}

		super.onUpdate(event);
	}
}
