/*
 * A stats window with two fixed tabs, summary and detail, each a TournamentScreen inside a
 * scroller. showEpisode can add further tabs, one per call. requestStats sends a request packet
 * for one of the two kinds, and the parallel sessionIds and sequenceNumbers arrays hold per-kind
 * state (index 0 for summary, 1 for detail). showEpisode builds one tab per episode: info rows
 * first, then shares, then cached results sorted into placing brackets, then one row per match
 * grouped under floor headers. Key presses switch tabs or hide the owner's hotkeys.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class StatsWindow extends Window implements InputListener {

	public final HudScreen			owner;
	public final BaseHandler 		scene;
	/**
	 * Index 0 belongs to the summary request and index 1 to the detailed one. This class only
	 * reads these entries, which start at zero.
	 */
	public final short[]			sessionIds = new short[2];
	/**
	 * Per-kind byte counters; incrementing past 127 wraps to -128 through the byte cast.
	 */
	public final byte[]			sequenceNumbers = new byte[2];
	public final TournamentScreen	summaryTab;
	public final TournamentScreen	detailTab;
	public final HeaderWriter		dataSource;
	
	//Constructor
	public StatsWindow (HudScreen owner) {
		super (GameGlobals.isTouchOrMobile ());
		this.owner = owner;
		addStyleClass ("mm-stats-window");
		setTitle (Text.get (9152));
		setLayoutMode (1);
		setOnClose (new DeferredRefresh (owner));
		this.scene = new BaseHandler ();
		ActionButton root = new ActionButton ();
		// The root layout contains only the tab container scene, with a 10-unit gap placed before
		// it in the primary sequence.
		root.setPrimaryLayout (ProcedureRunner.runProcedure (root.createGroup (), new LayoutItem [] {root.createSequentialGroup ().addGap (10).addComponents (this.scene)}, root).then (root.createGroup ().addComponents (this.scene)));
		// The boolean passed to TournamentScreen distinguishes the summary screen (false) from the
		// detail screen (true).
		summaryTab = new TournamentScreen (this, false);
		Scroller scroller = new Scroller (this.summaryTab);
		scroller.addStyleClass ("stats");
		ActionButton container = new ActionButton ();
		container.setSecondaryLayout (container.parallelOf (scroller));
		container.setPrimaryLayout (container.sequentialOf (scroller));
		TabButton3 tab2 = this.scene.addTab (container, Text.get (9153));
		tab2.setOnSelect (new RefreshTask7 (this));
		this.detailTab = new TournamentScreen (this, true);
		this.dataSource = new HeaderWriter (this);
		scroller = new Scroller (this.detailTab);
		scroller.addStyleClass ("stats");
		container = new ActionButton ();
		// The detail tab stacks its scroller and the HeaderWriter data source together, in both
		// layout directions.
		container.setSecondaryLayout (container.parallelOf (scroller, this.dataSource));
		container.setPrimaryLayout (container.sequentialOf (scroller, this.dataSource));
		tab2 = this.scene.addTab (container, Text.get (9154));
		tab2.setOnSelect (new DeferredUpdate4 (this));
		setContentLayout (root);
		// Only the summary request (index 0) is sent during construction.
		requestStats (false);
	}
	/**
	 * Lays a title and a value out as one row: primaryRow gets them in sequence and secondaryRow
	 * in parallel. Every row built in showEpisode follows the same pattern.
	 */
	public static void addRow (String title, String value, ActionButton layout) {
		TextLabel label = new TextLabel (null, 0);
		label.setText2 (title);
		label.setStyleName ("label-title");
		TextLabel valueLabel = new TextLabel (null, 0);
		valueLabel.setText2 (value);
		valueLabel.setStyleName ("label-name-value");
		layout.primaryRow.add (new SequentialGroup (layout).addComponents (label, valueLabel));
		layout.secondaryRow.add (new ParallelGroup (layout).addComponents (label, valueLabel));
	}
	public final void requestStats (boolean detailed) {
		// Bumps the counter for the chosen kind before sending, so each request carries a fresh
		// number, e.g. 4 becomes 5.
		this.sequenceNumbers [detailed ? 1 : 0] = (byte) (this.sequenceNumbers [detailed ? 1 : 0] + 1);
		GameGlobals.versionInfo.connection.sendPacket (new FlagBlock (this.sessionIds [detailed ? 1 : 0], this.sequenceNumbers [detailed ? 1 : 0], detailed));
	}
	public final void showEpisode (EpisodeInfo episode) {
		Scroller scroller = new Scroller (null);
		scroller.addStyleClass ("stats");
		ActionButton container = new ActionButton ();
		container.setSecondaryLayout (container.parallelOf (scroller));
		container.setPrimaryLayout (container.sequentialOf (scroller));
		ActionButton tab = new ActionButton ();
		// The tab's own groups run opposite to the row groups (parallel primary, sequential
		// secondary), so successive rows stack one after another.
		tab.setPrimaryLayout (new ParallelGroup (tab));
		tab.setSecondaryLayout (new SequentialGroup (tab));
		StatsWindow.addRow (Text.get (9159), episode.describe (), tab);
		if (GameGlobals.checkVersion (1))
			StatsWindow.addRow (Text.get (9160), episode.owner + "", tab);
		// Episode and season names come from text ids offset by 9225 and 9200 respectively.
		StatsWindow.addRow (Text.get (9161), Text.get (episode.episode + 9225), tab);
		StatsWindow.addRow (Text.get (9162), Text.format (9174, Integer.toString (episode.pageCount)), tab);
		StatsWindow.addRow (Text.get (9163), Text.get (episode.environment.script.nameId), tab);
		StatsWindow.addRow (Text.get (9172), Text.get (episode.environment.trainer.name), tab);
		StatsWindow.addRow (Text.get (9164), GameConfig.bindingForSlot (3).format (Long.valueOf (episode.airDate)), tab);
		StatsWindow.addRow (Text.get (9165), Text.get (episode.season + 9200), tab);
		StatsWindow.addRow (Text.get (9166), episode.getCountLabel (), tab);
		StringBuilder stringBuilder = new StringBuilder ();
		RoutineKind routineKind = episode.environment.script;
		// For kind 1 the count shown is pageCount itself; for a flagged episode of another kind it
		// is a quarter, e.g. pageCount 16 gives 4.
		if ((episode.kind == 1 || episode.flagged) && routineKind != null)
			stringBuilder.append (Text.formatArgs (9181, new String [] {Integer.toString (episode.kind == 1 ? episode.pageCount : (short) (episode.pageCount / 4)), Text.get (routineKind.nameId)}));
		// The completion note goes on its own line when a previous line exists.
		if (episode.done) {
			if (stringBuilder.length () > 0)
				stringBuilder.append ("\n");
			stringBuilder.append (Text.get (9182));
		}
		if (stringBuilder.length () > 0)
			StatsWindow.addRow (Text.get (9180), stringBuilder.toString (), tab);
		boolean titleShown = false;
		ListenerHolder[] shares;
		// With no shares a single row shows text 83; null entries in a non-empty array are skipped
		// and add no row.
		if ((shares = episode.shares).length == 0)
			StatsWindow.addRow (Text.get (9167), Text.get (83), tab);
		else
			for (ListenerHolder holder : shares)
				if (holder != null) {
					TextLabel titleLabel = new TextLabel (null, 0);
					titleLabel.setText2 (Text.get (9167));
					titleLabel.setStyleName ("label-title");
					// Only the first share row shows its title, but every row still carries a
					// title label, so each has the same four components.
					titleLabel.setVisible (!titleShown);
					titleShown = true;
					// Kind 0 uses text 5595, kind 1 uses text 5596, and any other kind shows
					// "???".
					String noAttempts =
						holder.kind != 0 ? (
							holder.kind != 1 ? "???" : 
								Text.get (5596)
						) : 
							Text.get (5595);
					TextLabel rowName = new TextLabel (null, 0);
					rowName.setText2 (noAttempts);
					rowName.setStyleName ("label-name-value");
					IconWidget rowIcon;
					// Touch or mobile builds use a 48-pixel icon drawn at scale 2 and shifted by
					// (-34, -31); other builds use 24 pixels unscaled.
					if (!GameGlobals.isTouchOrMobile ()) rowIcon = new IconWidget (24, 24, holder.listener); else {
						rowIcon = new IconWidget (48, 48, holder.listener);
						rowIcon.renderer.scale = 2;
						rowIcon.setOffset (-34, -31);
					}
					rowIcon.highlighted = true;
					TextLabel rowLabel = new TextLabel (null, 0);
					rowLabel.setText2 (holder.listener.label);
					rowLabel.setStyleName ("label-name-icon-value");
					tab.primaryRow.add (new SequentialGroup (tab).addComponents (titleLabel, rowIcon, rowLabel, rowName));
					tab.secondaryRow.add (new ParallelGroup (tab).addComponents (titleLabel, rowIcon, rowLabel, rowName));
				}
		if (episode.cache.values ().size () == 0)
			StatsWindow.addRow (Text.get (9168), "--", tab);
		else {
			boolean cacheTitleShown = false;
			ArrayList<ItemStats> sortedStats = new ArrayList<> (episode.cache.values ());
			// ItemStats.EMPTY serves as the Comparator here. The bracket labels below show once
			// per run of equal slotB values, so they depend on this sort putting equal slotB
			// values next to each other.
			Collections.sort (sortedStats, ItemStats.EMPTY);
			// -1 differs from every listed bracket case, so the first result always shows its
			// bracket label.
			byte lastBracket = -1;
			for (ItemStats stats : sortedStats) {
				if (stats == null)
					continue;
				TextLabel titleLabel = new TextLabel (null, 0);
				titleLabel.setText2 (Text.get (9168));
				titleLabel.setStyleName ("label-title");
				titleLabel.setVisible (!cacheTitleShown);
				cacheTitleShown = true;
				String bracket;
				// For slotB k from 3 to 6 the range is 2^(k-2)+1 to 2^(k-1), e.g. k = 5 gives #9 -
				// 16; values 1 and 2 are single places.
				switch (stats.slotB) {
					case 1:
						bracket = "#1";
						break;
					case 2:
						bracket = "#2";
						break;
					case 3:
						bracket = "#3 - 4";
						break;
					case 4:
						bracket = "#5 - 8";
						break;
					case 5:
						bracket = "#9 - 16";
						break;
					case 6:
						bracket = "#17 - 32";
						break;
					default:
						bracket = "???";
						break;
				}
				TextLabel bracketLabel = new TextLabel (null, 0);
				bracketLabel.setText2 (bracket);
				bracketLabel.setStyleName ("label-value-smallest");
				// only the first entry of each bracket shows its label
				bracketLabel.setVisible (lastBracket != stats.slotB);
				lastBracket = stats.slotB;
				String result = Icons.formatResult (stats, episode.pageCount, episode.count);
				TextLabel resultLabel = new TextLabel (null, 0);
				resultLabel.setText2 (result);
				resultLabel.setStyleName ("label-name-icon-value");
				resultLabel.setStyleName ("label-value-large");
				tab.primaryRow.add (new SequentialGroup (tab).addComponents (titleLabel, bracketLabel, resultLabel));
				tab.secondaryRow.add (new ParallelGroup (tab).addComponents (titleLabel, bracketLabel, resultLabel));
			}
		}
		// One row per page from 0 to pageCount-2, e.g. 15 match rows for pageCount 16.
		short pageCount = (short) (episode.pageCount - 1);
		short floorCount = 0;
		short lastFloor = -1;
		short log = episode.pageCount;
		// floorCount is floor(log2(pageCount)): 16 halves to 8, 4, 2, 1, giving 4.
		while ((log = (short) (log / 2)) > 0)
			floorCount++;
		for (short index = 0; index < pageCount; index ++) {
			short floorLog;
			// A header is written whenever the floor changes. With floorCount 4, floor 3 gets
			// suffix 9170 and floor 2 gets 9171; the header shows floorLog+1.
			if ((floorLog = EpisodeInfo.floorLog (index, episode.pageCount)) != lastFloor) {
				String suffix = "";
				if ((floorLog+1) == floorCount)
					suffix = Text.get (9170);
				if (floorLog + 2 == floorCount)
					suffix = Text.get (9171);
				String floorLabel = Text.formatArgs (9169, new String [] {(floorLog + 1) + "", suffix});
				TextLabel widget = new TextLabel (null, 0);
				widget.setText2 (floorLabel);
				widget.setStyleName ("label-title");
				tab.primaryRow.add (tab.sequentialOf (widget));
				// Every header except the first floor's is preceded by a 20-unit gap in the
				// secondary row.
				if (floorLog > 0)
					tab.secondaryRow.addGap (20);
				tab.secondaryRow.add (tab.parallelOf (widget));
				lastFloor = floorLog;
			}
			ActionSlot opponents;
			SlotOption[] actions;
			// A finished episode shows the page's own options; an unfinished one derives the two
			// opponents from the first round's points or from the winners of earlier pages.
			if ((opponents = episode.getPage (index)) == null)
				actions = null;
			else if (episode.done)
				actions = opponents.options;
			else {
				SlotOption[] pair = new SlotOption[2];
				int half = episode.pageCount;
				int previousStart = 0;
				int start;
				int next;
				// find the start of the round containing this match and of the round before it
				for (start = 0; (half /= 2) > 0 && (next = start + half) <= index; start = next)
					previousStart = start;
				// First-round pages take two consecutive points, e.g. page 3 uses points 6 and 7.
				if (index < episode.pageCount / 2) {
					pair[0] = episode.points[index * 2];
					pair[1] = episode.points [index * 2 + 1];
				} else {
					// Later rounds read the winners of two feeding pages. E.g. index 10 with start
					// 8 and previousStart 0 gives 20 % 8 + 0 = 4, so the opponents come from pages
					// 4 and 5; index 12 with start 12 and previousStart 8 gives 8, so they come
					// from pages 8 and 9.
					short source = (short) (index * 2 % start + previousStart);
					pair[0] = episode.getPage (source).match;
					pair[1] = episode.getPage ((short) (source + 1)).match;
				}
				actions = pair;
			}
			TextLabel [] opponentLabels = new TextLabel [2];
			TextLabel [] icons = new TextLabel [3];
			for (int side = 0; side < opponentLabels.length; side++) {
				// Pages with flags 0 show "???" for both sides, with empty icon labels.
				if (episode.getPage (index).flags == 0) {
					opponentLabels [side] = UiFactory.createLabel (null, 0, "???");
					opponentLabels [side].addStyleClass ("label-name-icon-value");
					icons [side] = new TextLabel (null, 0);
				} else {
					TextLabel nameLabel = new TextLabel (null, 0);
					// A null action shows "???" and an empty label where the icon would be.
					nameLabel.setText2 (actions [side] == null ? "???" :
						(actions [side].slot.label));
					opponentLabels [side] = nameLabel;
					nameLabel.setStyleName ("label-name-icon-value");
					if (actions [side] != null) {
						IconWidget icon;
						if (GameGlobals.isTouchOrMobile ()) {
							icon = new IconWidget (48, 48, actions [side] == null ? null : (actions [side].slot));
							icon.renderer.scale = 2;
							icon.setOffset (-34, -31);
							icon.highlighted = true;
						}
						else {
							icon = new IconWidget (24, 24, actions [side] == null ? null : (actions [side].slot));
							icon.highlighted = true;
						}
						icons [side] = icon;
					} else
						icons [side] = new TextLabel (null, 0);
					icons [side].addStyleClass ("label-value-icon");
				}
			}
			TextLabel header = new TextLabel (null, 0);
			header.setText2 (Text.get (5024));
			header.setStyleName ("label-value-smallest");
			ActionSlot slot = episode.getPage (index);
			SlotOption selectedAction = slot.match;
			// Without a match on the page, the selected option falls back to points[fallbackIndex]
			// when that index is non-negative.
			if (selectedAction == null && episode.getPage (index).fallbackIndex >= 0) {
				selectedAction = episode.points [(short) slot.fallbackIndex];
			}
			TextLabel valueLabel = new TextLabel (null, 0);
			// cta starts as a plain text label and is replaced by actionButton1 only in the two
			// cases checked after the switch.
			Widget3 cta = valueLabel;
			Button actionButton1 = new Button (null, 0);
			valueLabel.setStyleName ("label-name-value");
			// The third icon defaults to an empty label; flags 2 and 3 replace it with the
			// selected option's icon.
			icons [2] = UiFactory.createLabel (null, 0, "");
			// Flags 0 shows no text, and flags 1 shows text 9175. Flags 3 adds a tooltip with
			// delay 100, then shares the flags 2 handling. Any other value leaves the empty label.
			switch (slot.flags) {
				case 0: {
					((TextLabel) cta).setText2 ("");
					break;
				}
				case 1: {
					((TextLabel) cta).setText2 (Text.get (9175));
					actionButton1.setLabel (Text.get (9175));
					actionButton1.addStyleClass ("label-name-value-button");
					break;
				}
				case 3:
					cta.tooltipText = Text.get (9176);
					cta.refreshTooltip ();
					cta.tooltipDelay = 100;
					// falls through to show the selected option
				case 2: {
					actionButton1.setLabel (Text.format (9177, selectedAction == null ? "???" : (selectedAction.slot.label)));
					actionButton1.addStyleClass ("label-name-value-button");
					((TextLabel) cta).setText2 (Text.format (9177, selectedAction == null ? "???" : (selectedAction.slot.label)));
					if (!GameGlobals.isTouchOrMobile ()) {
						icons [2] = new IconWidget (24, 24, selectedAction == null ? null :
								(selectedAction.slot));
						((IconWidget) icons [2]).highlighted = true;
					} else {
						icons [2] = new IconWidget (48, 48, selectedAction == null ? null :
								(selectedAction.slot));
						((IconWidget) icons [2]).renderer.scale = 2;
						((IconWidget) icons [2]).setOffset (-34, -31);
						((IconWidget) icons [2]).highlighted = true;
					}
					// The selected icon is hidden when there is no selection or the selection has
					// no slot.
					icons [2].setVisible (selectedAction == null ? false : selectedAction.slot != null);
					// Flags 3 with nothing selected overrides the text and button label with 9178
					// and the tooltip with 9179.
					if (slot.flags == 3 && selectedAction == null) {
						actionButton1.setLabel (Text.get (9178));
						((TextLabel) cta).setText2 (Text.get (9178));
						cta.tooltipText = Text.get (9179);
						cta.refreshTooltip ();
					}
					break;
				}
				default:
					break;
			}
			// Flags 2 becomes clickable only when the slot's locator is positive; flags 1 always
			// does, sending through ItemSendTask.
			if (slot.flags == 2 && slot.pokemonLocator.isPositive ()) {
				actionButton1.setOnClick (() -> sendInfoAndClose (slot));
				cta = actionButton1;
			} else if (slot.flags == 1) {
				actionButton1.setOnClick (new ItemSendTask (this, episode, slot));
				cta = actionButton1;
			}
			icons [2].addStyleClass ("label-value-icon");
			tab.primaryRow.add (tab.sequentialOf (icons [0], opponentLabels [0], header, icons [1], opponentLabels [1], icons [2], cta));
			tab.secondaryRow.add (tab.parallelOf (icons [0], opponentLabels [0], header, icons [1], opponentLabels [1], icons [2], cta));
		}
		scroller.setContent (tab);
		// The new tab is titled with the episode description, given a TabCloseTask appended to its
		// callbacks, and selected right away.
		TabButton3 scheduled = this.scene.addTab (container, episode.describe ());
		scheduled.callbacks = (Runnable[]) CallbackArrays.appendElement (scheduled.callbacks, new TabCloseTask (this, scheduled), Runnable.class);
		this.scene.selectTab (scheduled);
	}
	@Override
	public final void onAdded (Event event) {
		super.onAdded (event);
	}
	@Override
	public final void layoutWindow () {
		// Desktop builds size the window and the tab container to 670 by 500 before the superclass
		// layout runs; touch or mobile builds fill the screen instead.
		if (!GameGlobals.isTouchOrMobile ()) {
			setSize (670, 500);
			this.scene.setSize (670, 500);
		} else
			fillScreen ();
		super.layoutWindow ();
	}
	@Override
	public final boolean handleKey (Event2 event) {
		// Only pressed key events are checked, in the order previous tab, next tab, close. The
		// first match consumes the event; anything else goes to the superclass.
		if (InputUtil.isKeyEvent (event.type) && event.isPressed ()) {
			int keyBits = event.keyCode;
			Suit key = Suit.previousKey;
			int version = GameConfig.inputMode;
			if (key != null && key.matches (keyBits)) {
				this.scene.switchTab (-1);
				return true;
			}
			key = Suit.nextKey;
			if (key != null && key.matches (keyBits)) {
				this.scene.switchTab (1);
				return true;
			}
			key = Suit.closeKey;
			if (key != null && key.matches (keyBits)) {
				// The close key hides the owner's hotkeys, the same step sendInfoAndClose ends
				// with.
				this.owner.setHotkeysVisible (false);
				return true;
			}
		}
		return super.handleKey (event);
	}
	
	@Override
	public final void onActivated (Event event) {
		super.onActivated (event);
		// Focus is requested after the superclass handles activation; onRestored does the same.
		FocusManager2.requestFocus (this);
	}
	@Override
	public final void onRestored () {
		super.onRestored ();
		FocusManager2.requestFocus (this);
	}

	/**
	 * Used by the flags-2 match button: it sends the slot's locator in a LongIdWriter packet, then
	 * hides the owner's hotkeys.
	 */
	public final void sendInfoAndClose (ActionSlot slot) {
		GameGlobals.versionInfo.connection.sendPacket (new LongIdWriter (slot.pokemonLocator));
		this.owner.setHotkeysVisible (false);
	}
}
