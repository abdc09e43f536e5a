/*
 * Lets cards be picked from a filtered list into a fixed number of slots, with the start button
 * handing the choice to a release task and an optional stop button to a clear-slot task. The
 * constructor picks the card source by mode, lays out the grid, slot views and buttons, and may
 * prefill slots. rebuildList regenerates the grid buttons in rows of seven, fillSlot fills the
 * first empty slot, and refreshSlots rechecks every button against the slotted cards and enables
 * start only when all slots are filled.
 */
package app.ui;

import java.util.Arrays;

public final class RentalWindow extends WindowBase {
  public final NumberField filter;
  public final Scroller rentalWindowGrid;
  public final ActionButton layoutFactory;
  public final Button startButton;
  public final Button stopButton;

  /**
   * These three arrays are indexed by slot number and each has slotCount entries; slotIndexes
   * holds -1 for an empty slot, otherwise the card's position in sourceItems.
   */
  public final RentalSlot[] slotViews;
  public final byte[] slotIndexes;
  public final Card[] slots;

  /**
   * Rebuilt by rebuildList with one cell per source card; cells after the last shown button stay
   * null when cards are null or filtered out.
   */
  public MonsterDexButton2[] slotEntries = new MonsterDexButton2[0];

  public final byte slotCount;

  /**
   * Bits used here: 0x01 adds the stop button, 0x08 prefills slots, and 0x04, 0x02, 0x10 and 0x20
   * turn on the species, group, form-number and restricted checks in refreshSlots.
   */
  public final byte options;

  public final byte mode;

  public Card[] sourceItems = null;

  public final SparseShortSet primaryTally = new SparseShortSet();
  public final SparseShortSet secondaryTally = new SparseShortSet();

  public RentalWindow(final HudScreen hudScreen, byte rentalMode, byte playerId, byte slotCount, byte options, Card[] sourceItems) {
    super();

    this.slotCount = slotCount;
    this.options = options;
    this.mode = rentalMode;

    // Modes 0 and 2 use the given cards and mode 1 reads them from configuration; any other mode
    // leaves sourceItems null, so the length check below throws NullPointerException.
    if (rentalMode == 0 || rentalMode == 2) {
      this.sourceItems = sourceItems;
    } else if (rentalMode == 1) {
      this.sourceItems = GameGlobals.versionInfo.getSlot(Config.RENTAL_CARDS).toCardArray();
    }

    setColorTween(new ColorTween(this, new Color3((byte) -1, (byte) -1, (byte) -1, (byte) -1)));
    setStyleName("mm-rental-window");

    setTitle(Text.get(5511));
    setCloseMode(1);

    rentalWindowGrid = new Scroller();

    // More than seven cards, more than one full row, selects scroll mode 2; seven or fewer selects
    // mode 3.
    if (this.sourceItems.length > 7)
      rentalWindowGrid.setScrollMode(2);
    else
      rentalWindowGrid.setScrollMode(3);

    layoutFactory = new ActionButton();

    startButton = new Button(Text.get(5512));
    startButton.setOnClick(new ReleaseTask2(this, playerId, hudScreen));
    stopButton = new Button(Text.get(Keys.STOP_LABEL));
    stopButton.setAction(new ClearSlotTask(playerId, hudScreen));

    slots = new Card[slotCount];
    slotIndexes = new byte[slotCount];
    slotViews = new RentalSlot[slotCount];

    for (byte i = 0; i < slotCount; i++) {
      slotViews[i] = new RentalSlot(this, i);
      slotIndexes[i] = -1;
    }

    filter = new NumberField();
    filter.setSingleLine();

    filter.onChange(value -> rebuildList());

    // topRow becomes the horizontal group and bottomRow the vertical one, and every component
    // added below goes into both.
    GroupBase topRow = layoutFactory.createSequentialGroup();
    GroupBase bottomRow = layoutFactory.createParallelGroup();

    topRow.addComponent(rentalWindowGrid);
    bottomRow.addComponent(rentalWindowGrid);

    topRow.addGroup(layoutFactory.createParallelGroup().addAll(slotViews));

    GroupBase slotRow = layoutFactory.createSequentialGroup();
    for (int i = 0; i < slotCount; i++) {
      if (i > 0)
        slotRow.addGap();
      slotRow.addComponent(slotViews[i]);
    }

    bottomRow.addGroup(slotRow);

    // With bit 0x01 both buttons are placed; otherwise only start is, and the stop button is built
    // but not added.
    if ((options & 0x01) != 0) {
      topRow.addGroup(layoutFactory.parallelOf(startButton, stopButton)).addGap();
      bottomRow.addGroup(layoutFactory.sequentialOf(startButton, stopButton));
    } else {
      topRow.addGroup(layoutFactory.sequentialOf(startButton)).addGap();
      bottomRow.addGroup(layoutFactory.parallelOf(startButton));
    }

    layoutFactory.setHorizontalGroup(topRow);
    layoutFactory.setVerticalGroup(bottomRow);
    setContent(layoutFactory);

    // Prefilling passes each slot number as a card index, so with distinct cards the first
    // slotCount cards fill the slots in order, and indexes past the list are skipped.
    if ((options & 0x08) != 0) {
      for (int i = 0; i < slotCount; i++) {
        fillSlot((byte) i);
      }
    }

    rebuildList();
    refreshSlots();
  }

  /**
   * Does nothing for an out-of-range index, a card already slotted or a full window; otherwise it
   * fills the first empty slot, sets its icon and tooltip, and refreshes every button.
   */
  public final void fillSlot(final byte cardIndex) {
    if (cardIndex < 0 || cardIndex >= sourceItems.length) {
      return;
    }
    final Card item = sourceItems[cardIndex];
    // contains compares with equals and also matches a null card whenever a slot is empty, so a
    // null source entry is never slotted.
    if (Arrays.asList(slots).contains(item)) {
      return;
    }

    for (byte i = 0; i < slots.length; i++) {
      if (slots[i] == null) {
        slots[i] = item;
        slotIndexes[i] = cardIndex;
        if (mode == 2) {
          slotViews[i].setItemId(item.owner.species);
          slotViews[i].setTooltip(item.getDisplayName());
        } else {
          slotViews[i].setItemId(item.owner.species);
          slotViews[i].setTooltip(Icons.formatTooltip(item, false, false, false));
        }
        slotViews[i].iconBox.sizeOverridden = true;
        slotViews[i].iconBox.frameWidth = 36;
        slotViews[i].iconBox.frameHeight = 36;
        refreshSlots();
        return;
      }
    }
  }

  public final void rebuildList() {
    ActionButton factory = new ActionButton();
    GroupBase sequential = new SequentialGroup(factory);
    GroupBase parallel = new ParallelGroup(factory);

    // Holds every entry; slotIndex is the position within the current row of seven and returns
    // to zero when a full row is flushed.
    slotEntries = new MonsterDexButton2[sourceItems.length];
    byte slotIndex = 0;
    int entryCount = 0;

    // Button indexes come from indexOf, so duplicates share the first match, and a position above
    // 127 wraps in the byte cast, e.g. 130 becomes -126, which fillSlot ignores.
    for (Card item : sourceItems) {
      if (item == null) {
        continue;
      }
      Definition def = Registry.getInstance().getItemById(item.owner.species);
      if (filter.length() > 0) {
        // Only the filter text is lowercased before matching; the name is passed as the registry
        // returns it.
        if (!Decompressor.matches(def.getName(false), filter.getText().toLowerCase())) {
          continue;
        }
      }
      // The button fills the slots with its card's index in the source list.
      slotEntries[entryCount] = new MonsterDexButton2(this, item, (byte) Arrays.asList(sourceItems).indexOf(item), (mode != 2));
      entryCount++;
      slotIndex++;
      // Entries are laid out in rows of seven.
      if (slotIndex % 7 == 0) {
        slotIndex = 0;
        // After the seventh entry of a row, the last seven buttons form that row, e.g. entryCount
        // 14 copies entries 7 to 13.
        sequential.addGroup(new ParallelGroup(factory).addAll(Arrays.copyOfRange(slotEntries, entryCount - 7, entryCount)));
        parallel.addGroup(new SequentialGroup(factory).addAll(Arrays.copyOfRange(slotEntries, entryCount - 7, entryCount)));
      }
    }

    // A partial last row takes the trailing entries, e.g. 17 shown buttons leave three, entries 14
    // to 16.
    if (slotIndex > 0) {
      MonsterDexButton2[] subset = new MonsterDexButton2[slotIndex];
      for (int i = 0; i < slotIndex; i++)
        subset[i] = slotEntries[entryCount - slotIndex + i];
      sequential.addGroup(new ParallelGroup(factory).addAll(subset));
      parallel.addGroup(new SequentialGroup(factory).addAll(subset));
    }

    factory.setHorizontalGroup(sequential);
    factory.setVerticalGroup(parallel);

    rentalWindowGrid.setContent(factory);
    refreshSlots();

    super.layout();
  }

  @Override
  public final void onUpdate(UpdateHook updateHook) {
  }

  @Override
  public final void layout() {
    super.layout();
  }

  public final void refreshSlots() {
    // Clear both tallies before recounting the filled slots.
    ((ByteTableBase) primaryTally).count = 0;
    primaryTally.freeSlots = primaryTally.getStateCount();
    short[] primary = primaryTally.keys;
    byte[] inState = primaryTally.states;
    for (int j = primary.length; j-- > 0;) {
      primary[j] = primaryTally.noEntryValue;
      inState[j] = 0;
    }

    ((ByteTableBase) secondaryTally).count = 0;
    secondaryTally.freeSlots = secondaryTally.getStateCount();
    primary = secondaryTally.keys;
    inState = secondaryTally.states;
    for (int j = primary.length; j-- > 0;) {
      primary[j] = secondaryTally.noEntryValue;
      inState[j] = 0;
    }
    for (byte i = 0; i < slots.length; i++) {
      if (slots[i] != null) {
        primaryTally.add(slots[i].owner.species);
        secondaryTally.add(slots[i].owner.getGroupId());
      }
    }

    // Set when any slot is empty; start is enabled only when none is.
    boolean hasSlots = false;

    for (byte i = 0; i < slots.length; i++) {
      if (slots[i] == null) {
        hasSlots = true;
      }
    }

    MonsterDexButton2[] entries;
    for (MonsterDexButton2 entry : entries = slotEntries) {
      if (entry == null) {
        continue;
      }
      entry.setTooltip(null);
      if (entry.fader == null) {
        entry.fader = new ColorTween(new FrameTimer(entry), Color3.WHITE);
      }
      if (!entry.monsterData.owner.isExcluded()) {
        // Excluded cards and the listed ids fall through to the disabled state below.
        switch (entry.monsterData.owner.species) {
        case 150:
        case 249:
        case 384:
        case 493:
        case 647:
          break;
        default:
          // A card already in a slot is greyed out but keeps its normal tooltip.
          if (Arrays.asList(slots).contains(entry.monsterData)) {
            if (mode == 2) {
              entry.setTooltip(((entry.monsterData == null) ? "" : entry.monsterData.getDisplayName()));
            } else {
              entry.setTooltip(Icons.formatTooltip(entry.monsterData, false, false, false));
            }
            entry.setEnabled(false);
            entry.fader.fadeTo(new Color3((byte) 0, (byte) 0, (byte) 0, (byte) 55), 250);
            continue;
          }

          // The checks run in order and the first that fails sets the tooltip, so a card failing
          // several shows only the first reason.
          if ((options & 0x04) != 0 && primaryTally.contains(entry.monsterData.owner.species)) {
            entry.setTooltip(Text.get(5723));
            entry.setEnabled(false);
            entry.fader.fadeTo(new Color3((byte) 0, (byte) 0, (byte) 0, (byte) 55), 250);
            continue;
          }

          if ((options & 0x02) != 0 && entry.monsterData.owner.getGroupId() > 0 && secondaryTally.contains(entry.monsterData.owner.getGroupId())) {
            entry.setTooltip(Text.get(5724));
            entry.setEnabled(false);
            entry.fader.fadeTo(new Color3((byte) 0, (byte) 0, (byte) 0, (byte) 55), 250);
            continue;
          }

          if ((options & 0x10) != 0) {
            // With bit 0x10, a formNumber above 50 disables the card, e.g. 51 is blocked and 50
            // allowed.
            byte maxLevel = 50;
            if (entry.monsterData.owner.formNumber > maxLevel) {
              entry.setTooltip(Text.format(5740, String.valueOf(maxLevel)));
              entry.setEnabled(false);
              entry.fader.fadeTo(new Color3((byte) 0, (byte) 0, (byte) 0, (byte) 55), 250);
              continue;
            }
          }

          if ((options & 0x20) != 0 && entry.monsterData.owner.isRestricted()) {
            entry.setTooltip(Text.get(5726));
            entry.setEnabled(false);
            entry.fader.fadeTo(new Color3((byte) 0, (byte) 0, (byte) 0, (byte) 55), 250);
            continue;
          }

          // A card passing every check is enabled and faded back to white over the same 250
          // duration.
          if (mode == 2) {
            entry.setTooltip(((entry.monsterData == null) ? "" : entry.monsterData.getDisplayName()));
          } else {
            entry.setTooltip(Icons.formatTooltip(entry.monsterData, false, false, false));
          }

          entry.setEnabled(true);
          entry.fader.fadeTo(Color3.WHITE, 250);
          continue;
        }
      }
      entry.setEnabled(false);
      entry.fader.fadeTo(new Color3((byte) 0, (byte) 0, (byte) 0, (byte) 55), 250);
    }

    startButton.setEnabled(!hasSlots);

  }
}
