/*
 * Shows a channel picker with a countdown. The constructor lists every channel, marks the player's
 * current one, and stacks several widgets in one column: the countdown bar, a combo box, a check
 * box with its label, and two buttons. onUpdate runs the countdown on each update and keeps the
 * channel button disabled until time runs out, then drops the bar for good. Up and down keys move
 * a shared index among three focus targets through getCurrentTarget, which clamps it. Left and
 * right change the channel only while the combo box is the target.
 */
package app.ui;

public final class ChannelWidget3 extends Widget3 implements InputListener
{
	/**
	 * Wall-clock millisecond time at which the countdown ends; it is 0 when the version check
	 * skips the countdown, which makes the countdown end on the first update.
	 */
	public final long endTime;
	/**
	 * Divisor that turns the seconds left into the bar's progress fraction; it is only used while
	 * time remains, so the 0 set on the skip path is never divided by.
	 */
	public final short countdownScale;

	public final RowList channelList;
	public final ComboBox2 selector;
	public final Condition countdownState;

	public final Button channelLabel;
	public final Button timeLabel;
	/** The check box beside label 1906, sent with the channel request (ClockWidget in the code is the field's 3D clock). */
	public final Checkbox clock;

	public final ActionButton root;

	/**
	 * Set once the countdown has run out; after that onUpdate only passes the event on.
	 */
	public boolean finished = false;

	/**
	 * Focus position: 0 is the combo box, 1 the channel button, 2 the time button. It may step out
	 * of range until getCurrentTarget clamps it back.
	 */
	public int index = 0;

	public ChannelWidget3()
	{
		setStyleName("channelwidget");
		root = new ActionButton();

		if (GameGlobals.isVersionAtLeastOne())
		{
			endTime = 0;
			countdownScale = 0;
		}
		else
		{
			endTime = GameGlobals.gameWorld.getCountdownEnd();
			countdownScale = GameGlobals.gameWorld.getCountdownLength();
		}

		countdownState = new Condition();

		byte currentChannel = GameGlobals.gameWorld.getPlayerTile().getIndex();
		// Keeps at least one entry even if the world reports no channels; version 5 overrides the
		// count with 127.
		int numChannels = Math.max(1, GameGlobals.gameWorld.getChannelCount());
		if (GameGlobals.checkVersion(5))
		{
			numChannels = 127;
		}

		String[] laterChannels = new String[numChannels];

		// Entries are 1-based in the text, so channel index 0 shows as "1"; the current channel
		// uses text 1901 and the others use 1900.
		for (int i = 0, j = 0; i < numChannels; ++i)
		{
			if (i == currentChannel)
			{
				laterChannels[j++] = Strings2.formatText(1901, i + 1 + "");
			}
			else
			{
				laterChannels[j++] = Strings2.formatText(1900, i + 1 + "");
			}
		}

		channelList = new RowList(laterChannels);
		selector = new ComboBox2(channelList);
		// Preselects the player's channel; an index at or past numChannels, or below -1, selects
		// the first entry instead.
		selector.setSelectedIndex((currentChannel >= -1 && currentChannel < numChannels) ? currentChannel : 0);

		channelLabel = new Button(Strings2.getText(1902));
		channelLabel.setAction(new PlayerStateNotifier(this));

		timeLabel = new Button(Strings2.getText(Keys.timeButtonText));
		timeLabel.setAction(new ListenerNotifier(this));

		TextLabel remainingTimeLabel = new TextLabel(Strings2.getText(1906));
		clock = new Checkbox();

		root.setHorizontalGroup(root.createParallelGroup()
			.addWidget(countdownState)
			.addWidget(selector)
			.addGroup(root.createSequentialGroup()
				.addWidgets(clock, remainingTimeLabel))
			.addWidget(channelLabel)
			.addWidget(timeLabel)
			.addGap());

		root.setVerticalGroup(root.createSequentialGroup()
			.addWidget(countdownState)
			.addWidget(selector)
			.addGroup(root.createParallelGroup()
				.addGap()
				.addWidgets(clock, remainingTimeLabel)
				.addGap())
			.addWidget(channelLabel)
			.addWidget(timeLabel));
		addChild(root);
	}

	@Override
	public final void onUpdate(Event dz)
	{
		if (finished)
		{
			super.onUpdate(dz);
			return;
		}

		// Fractional seconds left; for example, 12.7 s with countdownScale 30 gives progress 0.42
		// and the label "12", since the int cast truncates.
		float frac = (endTime - System.currentTimeMillis()) / 1000f;

		if (frac > 0)
		{
			countdownState.setProgress(frac / countdownScale);
			countdownState.setText(Strings2.formatText(1904, (int) frac + ""));
			channelLabel.setEnabled(false);
		}
		else
		{
			// Setting finished keeps this branch from running again, and removing the bar shrinks
			// the panel.
			finished = true;
			root.removeChild(countdownState);
			channelLabel.setEnabled(true);
		}

		super.onUpdate(dz);
	}

	@Override
	public final void onAttach(Event dz)
	{
		FocusManager2.requestFocus(getCurrentTarget());
	}

	@Override
	public final boolean handleEvent(Event2 event)
	{
		if (InputUtil.isKeyEvent(event.type) && event.isPressed())
		{
			// Up and down only move the index; getCurrentTarget clamps it, so pressing up at the
			// top leaves the combo box focused.
			if (Suit.up != null && Suit.up.matches(event.keyCode))
			{
				--index;
				FocusManager2.requestFocus(getCurrentTarget());
				return true;
			}
			else if (Suit.down != null && Suit.down.matches(event.keyCode))
			{
				++index;
				FocusManager2.requestFocus(getCurrentTarget());
				return true;
			}
			else if (Suit.left != null && Suit.left.matches(event.keyCode))
			{
				// Left and right step the channel selection only while the combo box has focus,
				// staying within the list; the key is consumed either way.
				if (index == 0 && this.selector.list.selectedIndex > 0)
				{
					this.selector.setSelectedIndex(this.selector.list.selectedIndex - 1);
				}
				return true;
			}
			else if (Suit.right != null && Suit.right.matches(event.keyCode))
			{
				if (index == 0 && this.selector.list.selectedIndex + 1 < this.channelList.items.size())
				{
					this.selector.setSelectedIndex(this.selector.list.selectedIndex + 1);
				}
				return true;
			}
			else if (Suit.confirm != null && Suit.confirm.matches(event.keyCode))
			{
				// Only button targets react to confirm; any other target swallows the key.
				if (this.getCurrentTarget() instanceof Button)
				{
					((Button) this.getCurrentTarget()).fireClick();
				}
				return true;
			}
			else if (Suit.cancel != null && Suit.cancel.matches(event.keyCode))
			{
				// Cancel, like escape below, detaches the widget from its parent, which closes it.
				parent.removeChild(this);
				return true;
			}
			// Escape closes it too, as it closes a window (FocusableWidget).
			else if (Suit.ESCAPE.matches(event.keyCode))
			{
				parent.removeChild(this);
				return true;
			}
		}
		return super.handleEvent(event);
	}

	@Override
	public final void updateLayout()
	{
		// Both buttons take the channel button's width and a height of 25 so that they line up.
		this.channelLabel.setFixedSize(this.channelLabel.width, 25);
		this.timeLabel.setFixedSize(this.channelLabel.width, 25);

		root.pack();
		// Centres the panel in the parent's inner area, offset by the parent's position and
		// insets, then sizes this widget to reach the panel's far edge.
		root.setPosition(MathUtil3.centerOffset(parent.getInnerWidth(), root.width, 2, parent.x + parent.insetLeft), MathUtil3.centerOffset(parent.getInnerHeight(), root.height, 2, parent.y + parent.insetTop));
		setSize(root.x + root.width, root.y + root.height);
	}

	/**
	 * The toolkit lays it out here: its panel at its preferred size inside its frame, around the
	 * centre the HUD gave it (updateLayout would centre the panel on the whole HUD).
	 */
	@Override
	public final void layout()
	{
		root.pack();
		// Keeps the current centre: x 100 with width 200 gives centre 200, so a new width of 150
		// puts x at 125.
		int centreX = x + width / 2, centreY = y + height / 2;
		setSize(root.width + insetLeft + insetRight, root.height + insetTop + insetBottom);
		setPosition(centreX - width / 2, centreY - height / 2);
		root.setPosition(getInnerX(), getInnerY());
	}

	public final Widget3 getCurrentTarget()
	{
		// Writes the clamped value back so that later up and down presses start from a real
		// target.
		if (index < 0)
		{
			index = 0;
		}
		else if (index > 2)
		{
			index = 2;
		}

		return index == 0 ?
			selector :
			index == 1 ? channelLabel : timeLabel;
	}
}
