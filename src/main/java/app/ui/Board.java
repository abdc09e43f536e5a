/*
 * Sets up a 5×5 grid of BitFlags cells with random multipliers, lets cells be disabled one at a
 * time through place, and reports the outcome over GameGlobals.versionInfo. place checks
 * hasEmptyCell and isFull before and after disabling a cell, and both read the multiplier and
 * disabled flags that the constructor and place set.
 */
package app.ui;

public final class Board {
	public final int size;
	public final SelectionState3 owner;
	public final BitFlags[] cells;

	public Board(int size, SelectionState3 owner) {
		// Size is clamped to 1..8, and the roll table below is indexed with the clamped
		// size.
		this.size = Math.min(Math.max(1, size), 8);
		this.owner = owner;
		this.cells = new BitFlags[25];
		for (int i = 0; i < cells.length; ++i) {
			cells[i] = new BitFlags();
		}
		HiddenIdSet picked = new HiddenIdSet();
		// One row of counts is drawn for the clamped size; values[0..2] say how many cells get
		// multiplier 2, 3 and 0, since (i + 2) % 4 gives 2, 3, 0 for i = 0, 1, 2.
		int[] values = RandomUtil.randomElement(GameScreen2.TILE_VALUES[this.size - 1]);
		for (int i = 0; i < 3; i++) {
			for (int k = 0; k < values[i]; k++) {
				int v;
				while (!(picked.add(v = RandomUtil.nextInt(25)))) {
				}
				cells[v].multiplier = (i + 2) % 4;
			}
		}

		int bonus = values[3];
	}

	public final BitFlags cellAt(int x, int y) {
		// Row-major over 5 columns: x = 2, y = 3 gives index 13.
		return cells[(x * 5) + y];
	}

	public final int countFilled() {
		int count = 0;
		for (BitFlags cell : cells) {
			if (cell.disabled && cell.multiplier > 0) {
				++count;
			}
		}
		return count;
	}

	public final int productOfValues() {
		int product = 0;
		for (BitFlags cell : cells) {
			int val;
			if (cell.disabled && (val = cell.multiplier) > 0) {
				// Zero means no value seen yet, so the first value replaces it: disabled
				// multipliers 2, 3, 2 give 12, and no such cell gives 0.
				product = (product == 0 ? val : product * val);
			}
		}
		return product;
	}

	public final boolean isFull() {
		for (BitFlags cell : cells) {
			// Cells with multiplier 0 or 1 never block; the board counts as full once every cell
			// above 1 is disabled.
			if (!cell.disabled && cell.multiplier > 1) {
				return false;
			}
		}
		return true;
	}

	/** TileEffect's reveal cue: the code doesn't give its test; the plainest reading, the board is cleared. */
	public final boolean hasRevealCue() {
		return isFull();
	}

	public final boolean hasEmptyCell() {
		for (BitFlags cell : cells) {
			if (cell.disabled && cell.multiplier == 0) {
				return true;
			}
		}
		return isFull();
	}

	public final void place(int x, int y) {
		// No placing once a disabled 0 cell exists or once the board is full, because hasEmptyCell
		// falls back to isFull.
		if (hasEmptyCell()) {
			return;
		}

		cellAt(x, y).disabled = true;
		if (isFull()) {
			GameClient versionInfo = GameGlobals.versionInfo;
			ItemType item = ItemType.ITEM;

			versionInfo.connection.sendPacket(new EncodedRecord(item.code, (byte) size, (short) productOfValues()));

			SelectionState3 boardOwner = owner;
			SelectionState3 cOwner = boardOwner;
			int level = boardOwner.boardSize;
			int slots = boardOwner.overflowCount;
			if (owner.board.isFull()) {
				if (cOwner.board.countFilled() + 1 > 7 && slots + 1 > 4) {
					// past both limits the top level is reached directly
					level = 8;
				} else if (level < 8) {
					++level;
				}
			} else {
				// Example: countFilled 3 with level 5 gives 3, and countFilled 0 gives 1.
				level = Math.max(Math.min(cOwner.board.countFilled(), level), 1);
			}

			if (level == 8) {
				versionInfo = GameGlobals.versionInfo;
				item = ItemType.ITEM;
				versionInfo.sendItemUse(item, (byte) -8);
			}
		} else if (owner.board.hasEmptyCell()) {
			GameClient versionInfo = GameGlobals.versionInfo;
			ItemType item = ItemType.ITEM;
			versionInfo.sendItemUse(item, (byte) -9);
		}
	}
}
