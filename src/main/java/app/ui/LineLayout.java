/*
 * Places a block's child items on lines that flow around left and right floats. setStyle applies
 * margins, alignment and text indent, and updateCursor derives the free span from leftBound and
 * rightBound. finishLine closes the open line: it aligns the items added since itemIndex
 * horizontally and vertically, advances lineTop and drops floats that end above it. clearFloats
 * and clearUntilFits push lineTop down past floats. appendLine encodes each line as char pairs in
 * text, and finish copies them into block.hitMap, so finish must come last.
 */
package app.ui;

import java.util.ArrayList;

public final class LineLayout {

	/**
	 * Block width minus both indents, clamped at zero: a layer of 300 with indents 20 and 30 gives
	 * 250.
	 */
	public final int lineWidth;

	public final GroupNode block;

	/**
	 * First overlay in block.overlays that appendLine has not yet visited, so each overlay is
	 * positioned once.
	 */
	public int blockIndex;

	public final ArrayList leftFloats;

	public final ArrayList rightFloats;

	/**
	 * The same list as block.children. Entries from itemIndex to the end form the open line.
	 */
	public final ArrayList items;

	public final StringBuilder text;

	/**
	 * Smallest remaining width seen by updateCursor and finishLine, starting at lineWidth.
	 */
	public int minX;

	public Alignment alignment;

	/**
	 * Lower limit for the open line's baseline height, reset to zero when the line closes.
	 */
	public int pendingHeight;

	/**
	 * Deepest reach below the baseline among the open line's items, folded into maxBottom when the
	 * line closes.
	 */
	public int pendingDepth;

	public int maxBottom;

	/**
	 * Index of the first item on the open line. It equals items.size() when nothing is pending.
	 */
	public int itemIndex;

	public boolean styleChanged;

	public int topMargin;

	public final LayoutContext context;

	public int lineTop;

	public int lineStartX;

	public int availableWidth;

	public int marginLeft, marginRight;

	/**
	 * Item count and bottom edge from the previous appendLine, so each call only encodes what
	 * changed.
	 */
	public int lastItemCount, lastEnd;

	public final int leftIndent;

	public final int startIndent, endIndent;

	public final boolean inlineLevel;

	public int lineHeight;
	
	/**
	 * finishLine stores the negation of its argument here. A true value makes the next
	 * finishLine(true) with nothing pending return false instead of writing an empty line.
	 */
	public boolean placedFlag;

	public boolean wrapped;

	public String label;

	public ItemParent currentStyle;



	/**
	 * lineTop, lineStartX and cursorX start at the given indents, and isNewline only sets
	 * inlineLevel. The block's children are asserted empty because items shares that list.
	 */
	public LineLayout(LayoutContext context, final GroupNode block, int leftIndent, int rightIndent, int topIndent, boolean isNewline) {
		this.context = context;
		leftFloats = new ArrayList();
		rightFloats = new ArrayList();
		text = new StringBuilder();
		this.block = block;
		this.items = block.children;
		this.leftIndent = leftIndent;
		this.lineWidth = Math.max(0, block.layer - leftIndent - rightIndent);
		this.startIndent = leftIndent;
		this.endIndent = rightIndent;
		this.inlineLevel = isNewline;
		this.lineTop = topIndent;
		this.lineStartX = leftIndent;
		this.availableWidth = lineWidth;
		this.cursorX = leftIndent;
		this.minX = lineWidth;
		this.alignment = Alignment.LEFT;
		assert items.isEmpty();
	}

	/**
	 * cursorX snaps to the new span start only when nothing is pending, so a partly filled line
	 * keeps its position. A left bound of 40 and a right bound of 290 give lineStartX 40 and
	 * availableWidth 250.
	 */
	public final void updateCursor() {
		int lf = leftBound(marginLeft);
		int rh = rightBound(marginRight);
		lineStartX = lf;
		availableWidth = Math.max(0, rh - lf);
		if (allItemsPlaced()) {
			cursorX = lineStartX;
		}
		int remainingWidth = remainingWidth();
		minX = Math.min(minX, remainingWidth);
	}

	/**
	 * Starts at leftIndent plus any margin beyond startIndent, then moves right past each left
	 * float to the larger of its anchorX and the margin, plus columns + layer. With margin 10,
	 * both indents 20, and a float at anchorX 0 with columns 20 and layer 100, the result is 10 +
	 * 120 = 130.
	 */
	public final int leftBound(int marginLeft) {
		int result = Math.max(0, marginLeft - startIndent) + leftIndent;
		int size = leftFloats.size();
		for (int i = 0; i < size; i++) {
			RenderEntity p = (RenderEntity) leftFloats.get(i);
			int pRight = p.columns + p.layer;
			result = Math.max(result, Math.max(p.anchorX, marginLeft) + pRight);
		}
		return result;
	}

	/**
	 * Starts at the right edge minus any margin beyond endIndent, then pulls left to each right
	 * float's columns minus the larger of its flags and the margin. With leftIndent 20, lineWidth
	 * 250 and no excess margin, the start is 270.
	 */
	public final int rightBound(int marginRight) {
		int result = leftIndent + lineWidth - Math.max(0, marginRight - endIndent);
		int size = rightFloats.size();
		for (int i = 0; i < size; i++) {
			RenderEntity p = (RenderEntity) rightFloats.get(i);
			result = Math.min(result, p.columns - Math.max(p.flags, marginRight));
		}
		return result;
	}

	/**
	 * With lineStartX 40, availableWidth 250 and cursorX 100, this gives 190. A cursor past the
	 * span end gives 0.
	 */
	public final int remainingWidth() {
		return Math.max(0, availableWidth - cursorX + lineStartX);
	}

	public final boolean allItemsPlaced() {
		return itemIndex == items.size();
	}

	/**
	 * Returns false without writing when nothing is pending and either placedFlag is set or the
	 * argument is false. Otherwise it aligns the pending items, writes the line through
	 * appendLine, moves lineTop below it, updates the cursor and returns true.
	 */
	public final boolean finishLine(boolean finishDrawingas) {
		if (allItemsPlaced() && (placedFlag || !finishDrawingas)) {
			placedFlag = !finishDrawingas;
			return false;
		}
		int remainingWidth = remainingWidth();
		minX = Math.min(minX, remainingWidth);
		int itemAreaLine = lineTop;
		// For an empty line the baseline height is the larger of pendingHeight and the font's
		// lineHeight. Otherwise it is the larger of pendingHeight and the tallest pending
		// extraHeight.
		int baseLine = pendingHeight;
		if (allItemsPlaced()) {
			baseLine = Math.max(baseLine, lineHeight);
		} else {
			for (int j = itemIndex; j < items.size(); j++) {
				RenderEntity pi = (RenderEntity) items.get(j);
				baseLine = Math.max(baseLine, pi.extraHeight);
			}
			RenderEntity last = (RenderEntity) ListUtil.fromEnd(items, 1);
			// Free space after the item that ListUtil.fromEnd returns: with the span ending at 290
			// and that item's columns + layer at 250, lastRight is 40.
			int lastRight = lineStartX + availableWidth - (last.columns + last.layer);
			// 1 shifts the items by the whole free space, 2 by half of it, 3 spreads it between them
			switch (alignment.ordinal()) {
			case 1:
				for (int j = itemIndex; j < items.size(); j++) {
					((RenderEntity) items.get(j)).columns += lastRight;
				}
				break;
			case 2:
				int half = lastRight / 2;
				for (int j = itemIndex; j < items.size(); j++) {
					((RenderEntity) items.get(j)).columns += half;
				}
				break;
			case 3:
				// Spreading is skipped once the free space reaches a quarter of the width.
				// Otherwise item j gets lastRight*j/(count-1): 40 spread over 3 items shifts them
				// by 0, 20 and 40, and a single item never enters the loop, so count-1 is never
				// zero there.
				if (lastRight < availableWidth / 4) {
					int count = items.size() - itemIndex;
					for (int j = 1; j < count; j++) {
						RenderEntity pi = (RenderEntity) items.get(itemIndex + j);
						int shift = lastRight * j / (count - 1);
						pi.columns += shift;
					}
				}
				break;
			default:
				break;
			}

			for (int i = itemIndex; i < items.size(); i++) {
				RenderEntity pi = (RenderEntity) items.get(i);
				VerticalAlign verticalAlign = (VerticalAlign) pi.owner.style.lookup(StyleKey.VERTICAL_ALIGNMENT).get(
					StyleKey.VERTICAL_ALIGNMENT);
				// The offset comes from the item owner's vertical alignment. With a baseline of 20
				// and an item height of 12, ordinals 0, 1 and 2 give offsets 0, 4 and 8, while
				// ordinal 3 stretches the item to 20.
				switch (verticalAlign.ordinal()) {
				case 0:
					pi.baseHeight = 0;
					break;
				case 1:
					pi.baseHeight = (baseLine - pi.extraHeight) / 2;
					break;
				case 2:
					pi.baseHeight = baseLine - pi.extraHeight;
					break;
				case 3:
					pi.baseHeight = 0;
					pi.extraHeight = baseLine;
					break;
				default:
					break;
				}

				// itemAreaLine becomes the largest of lineTop, maxBottom and each item's lineTop +
				// spriteIndex - offset, so the line starts below earlier content.
				int top = pi.spriteIndex - pi.baseHeight;
				itemAreaLine = Math.max(itemAreaLine, Math.max(maxBottom, lineTop + top));
				pendingDepth = Math.max(pendingDepth, pi.totalHeight() - baseLine);
			}
			// Offsets so far are relative to the line, and adding itemAreaLine makes them
			// absolute.
			for (int i = itemIndex; i < items.size(); i++) {
				((RenderEntity) items.get(i)).baseHeight += itemAreaLine;
			}
		}
		appendLine(itemAreaLine, baseLine);
		pendingHeight = 0;
		itemIndex = items.size();
		placedFlag = !finishDrawingas;

		// The next line starts below this one. Floats whose totalHeight is at or above it are then
		// dropped before the span is recomputed.
		lineTop = itemAreaLine + baseLine;
		maxBottom = Math.max(maxBottom, lineTop + pendingDepth);
		pendingDepth = 0;
		topMargin = 0;
		for (int i = leftFloats.size() - 1; i >= 0; i--) {
			RenderEntity p = (RenderEntity) leftFloats.get(i);
			if (p.totalHeight() <= lineTop) {
				leftFloats.remove(i);
			}
		}
		for (int i = rightFloats.size() - 1; i >= 0; i--) {
			RenderEntity p = (RenderEntity) rightFloats.get(i);
			if (p.totalHeight() <= lineTop) {
				rightFloats.remove(i);
			}
		}
		updateCursor();
		return true;
	}


	/**
	 * Closes any pending line and clears past all floats. It then writes a final zero-height line
	 * at lineTop and copies the encoded text into a new block.hitMap array.
	 */
	public final void finish() {
		finishLine(false);
		clearFloats(Anchor2.BOTH);
		appendLine(lineTop, 0);
		int len = text.length();
		block.hitMap = new char[len];
		text.getChars(0, len, block.hitMap, 0);
	}

	/**
	 * A non-null font must be a BitmapFont. An inline call first closes the pending line and sets
	 * styleChanged. Margins, alignment and text indent are applied when inline, or while no change
	 * is recorded and nothing is pending; the top margin is read on every call.
	 */
	public final void setStyle(ItemParent style, FontRef font, boolean inline) {
		if (font != null) {
			lineHeight = ((BitmapFont) font).getLineHeight();
		} else {
			lineHeight = 0;
		}
		if (inline) {
			finishLine(false);
			styleChanged = true;
		}
		if (inline || !styleChanged && allItemsPlaced()) {
			marginLeft = Math.max(0, context.resolveLength(style, StyleKey.MARGIN_LEFT, lineWidth, 0));
			marginRight = Math.max(0, context.resolveLength(style, StyleKey.MARGIN_RIGHT, lineWidth, 0));
			alignment = (Alignment) style.lookup(StyleKey.HORIZONTAL_ALIGNMENT).get(StyleKey.HORIZONTAL_ALIGNMENT);
			updateCursor();
			// The indent is measured from lineStartX after updateCursor: lineStartX 40 and an
			// indent of 16 put the cursor at 56, and negative results clamp to zero.
			cursorX = Math.max(0, context.resolveLength(style, StyleKey.TEXT_INDENT, lineWidth, 0) + lineStartX);
		}
		topMargin = Math.max(0, context.resolveLength(style, StyleKey.MARGIN_TOP, lineWidth, 0));
	}

	/**
	 * Creates an overlay spanning the full line width at the current lineTop and adds it only to
	 * block.overlays, not to leftFloats or rightFloats.
	 */
	public final RenderEntity addFloat(final StyleHolder style) {
		RenderEntity re = new RenderEntity(style);
		re.baseHeight = lineTop;
		re.columns = leftIndent;
		re.layer = lineWidth;
		block.overlays.add(re);
		return re;
	}

	/**
	 * Each unvisited overlay whose extraHeight is still zero takes this line's top and height.
	 * blockIndex then reaches the end, so later calls skip these overlays.
	 */
	public final void appendLine(int top, int height) {
		for (; blockIndex < block.overlays.size(); blockIndex++) {
			RenderEntity p = (RenderEntity) block.overlays.get(blockIndex);
			if (p.extraHeight == 0) {
				p.baseHeight = top;
				p.extraHeight = height;
			}
		}
		// Writes a (0, n) pair when itemIndex has moved n past the last recorded count, and a
		// (top, 0) pair for a gap. It always ends with (bottom, items on this line): lastEnd 20,
		// top 30 and height 15 give (30, 0) and then 45. Each value keeps only its low 16 bits.
		if (itemIndex > lastItemCount) {
			text.append('\0')
        		.append((char) (itemIndex - lastItemCount));
		}
		if (top > lastEnd) {
			text.append((char) top)
				.append('\0');
		}
		lastEnd = top + height;
		text.append((char) lastEnd)
			.append((char) (items.size() - itemIndex));
		lastItemCount = items.size();
	}

	/**
	 * NONE does nothing. Otherwise it takes the lowest bottom, baseHeight + extraHeight, on the
	 * chosen sides, skipping left floats with extraHeight 32767. With no floats found, max stays
	 * -1 and nothing changes; otherwise the line closes and lineTop moves down to that bottom if
	 * it is lower.
	 */
	public final void clearFloats(Anchor2 anchor) {
		if (anchor == Anchor2.NONE) {
			return;
		}
		int max = -1;
		if (anchor == Anchor2.LEFT || anchor == Anchor2.BOTH) {
			int size = leftFloats.size();
			for (int i = 0; i < size; i++) {
				RenderEntity p = (RenderEntity) leftFloats.get(i);
				if (p.extraHeight != 32767)
				{
					max = Math.max(max, p.baseHeight + p.extraHeight);
				}
			}
		}
		if (anchor == Anchor2.RIGHT || anchor == Anchor2.BOTH) {
			int size = rightFloats.size();
			for (int i = 0; i < size; i++) {
				RenderEntity p = (RenderEntity) rightFloats.get(i);
				max = Math.max(max, p.baseHeight + p.extraHeight);
			}
		}
		if (max >= 0) {
			finishLine(false);
			if (max > lineTop) {
				lineTop = max;
				for (int i = leftFloats.size() - 1; i >= 0; i--) {
					RenderEntity p = (RenderEntity) leftFloats.get(i);
					if (p.totalHeight() <= lineTop) {
						leftFloats.remove(i);
					}
				}
				for (int i = rightFloats.size() - 1; i >= 0; i--) {
					RenderEntity p = (RenderEntity) rightFloats.get(i);
					if (p.totalHeight() <= lineTop) {
						rightFloats.remove(i);
					}
				}
				updateCursor();
			}
		}
	}

	/**
	 * When the span between the float bounds, using fromX and toX as margins, is narrower than
	 * length, it closes the line and steps lineTop down to float bottoms until the span fits. With
	 * a length of 200 and a span of 150, it steps down until at least 200 is free.
	 */
	public final void clearUntilFits(int length, int fromX, int toX) {
		int rtn = Math.max(0, rightBound(toX) - leftBound(fromX));
		if (rtn < length) {
			finishLine(false);
			for (;;) {
				int max = Integer.MAX_VALUE;
				if (!leftFloats.isEmpty()) {
					RenderEntity p = (RenderEntity) ListUtil.fromEnd(leftFloats, 1);
					if (p.extraHeight != 32767)
					{
						max = Math.min(max, p.totalHeight());
					}
				}
				if (!rightFloats.isEmpty()) {
					RenderEntity p = (RenderEntity) ListUtil.fromEnd(rightFloats, 1);
					max = Math.min(max, p.totalHeight());
				}
				// The float whose bottom was taken ends at the new lineTop and is removed, so each
				// pass shrinks the lists and the loop ends.
				if (max == Integer.MAX_VALUE || max < lineTop) {
					break;
				}
				lineTop = max;
				for (int i = leftFloats.size() - 1; i >= 0; i--) {
					RenderEntity p = (RenderEntity) leftFloats.get(i);
					if (p.totalHeight() <= lineTop) {
						leftFloats.remove(i);
					}
				}
				for (int i = rightFloats.size() - 1; i >= 0; i--) {
					RenderEntity p = (RenderEntity) rightFloats.get(i);
					if (p.totalHeight() <= lineTop) {
						rightFloats.remove(i);
					}
				}
				updateCursor();
				rtn = Math.max(0, rightBound(toX) - leftBound(fromX));
				if (rtn >= length) {
					break;
				}
			}
		}
	}

	/**
	 * Position for the next item on the open line, set by the constructor, updateCursor and
	 * setStyle.
	 */
	public int cursorX;

}
