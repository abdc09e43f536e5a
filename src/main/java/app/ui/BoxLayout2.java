/*
 * Lays its children out in one horizontal row. computeLayout measures them into totalWidth
 * (preferred widths plus the spacing between neighbours) and maxHeight. The dirty flag, set by
 * invalidate and the constructors, makes getPrefWidth, getPrefHeight and layout rerun that
 * measurement lazily. layout then offsets the row by the alignment bits, sizes each child from its
 * preferred width and a height clamped to its min and max, and validates it.
 */
package app.ui;

public final class BoxLayout2 extends Widget3
{
	public float totalWidth;
	public float maxHeight;

	public boolean dirty;

	public final int alignment;
	public final boolean roundToPixels;
	public float spacing;
	public float fillRatio;

	public final void computeLayout()
	{
		java.util.ArrayList<Widget3> items = children;
		float gap = spacing;
		// Cleared before measuring, so calls to getPrefWidth/getPrefHeight made during this pass do
		// not recurse.
		dirty = false;
		int count = items.size();
		// Spacing is counted once per gap between neighbours: three children with spacing 4 start
		// at 8 before their widths are added.
		float width = 0.0F + gap * (count - 1);
		totalWidth = width;
		maxHeight = 0.0F;
		for (int j=0; j < count; ++j)
		{
			Widget3 widget1 = (Widget3)items.get(j);
			totalWidth += widget1.getPrefWidth();
			maxHeight = Math.max(maxHeight, widget1.getPrefHeight());
		}
		maxHeight += 0.0F + 0.0F;
		// Rounding here keeps the int casts in getPrefWidth/getPrefHeight from always truncating
		// downwards.
		if (roundToPixels)
		{
			totalWidth = Math.round(totalWidth);
			maxHeight = Math.round(maxHeight);
		}
	}

	@Override
	public final java.lang.String getWidgetType(){ return ""; }

	@Override
	public final void invalidate()
	{
		super.invalidate();
		dirty = true;
	}

	@Override
	public final void layout() {
		if (dirty) {
			computeLayout();
		}
		int alignment = this.alignment;
		float padBottom;
		float offsetY;
		float offsetX;
		float rowHeight;
		float padTop;
		float gap;
		float ratio;
		padTop = 0.0F + 0.0F;
		gap = spacing;
		ratio = fillRatio;
		padBottom = 0.0F + 0.0F;
		rowHeight = maxHeight - padTop - padBottom;
		offsetX = 0.0F;
		offsetY = 0.0F;
		// Bit 0x10 places the row so it ends at width, bit 8 starts it at offset 0, and with
		// neither bit it is centred: width 200 and totalWidth 120 give offsetX 40.
		if ((alignment & 0x10) != 0) {
			offsetX = offsetX + (width - totalWidth);
		} else if ((alignment & 8) == 0) {
			offsetX = offsetX + (width - totalWidth) / 2.0F;
		}

		// With bit 4 set offsetY stays 0; otherwise bit 2 moves the row by the full spare height,
		// and with neither bit it moves by half.
		if ((alignment & 4) == 0) {
			if ((alignment & 2) != 0) {
				offsetY = offsetY + (height - padTop - padBottom - rowHeight);
			} else {
				offsetY = offsetY + (height - padTop - padBottom - rowHeight) / 2.0F;
			}
		}
		float cursorX = offsetX;
		final java.util.ArrayList<Widget3> items = children;
		final int count = items.size();
		for (int index = 0; index != count; index += 1) {
			Widget3 widget1 = (Widget3) items.get(index);
			final Widget3 child = widget1;
			float childWidth = widget1.getPrefWidth();
			float naturalHeight = widget1.getPrefHeight();
			float childHeight;
			// A positive fillRatio sets each child to that share of the row height and ignores its
			// preferred height; the min height still wins, and a positive max height caps the
			// result.
			if (ratio > 0.0F) {
				childHeight = rowHeight * ratio;
			} else {
				childHeight = naturalHeight;
			}
			childHeight = Math.max(childHeight, child.getMinHeight());
			float limit = child.getMaxHeight();
			if (limit > 0.0F && childHeight > limit) {
				childHeight = limit;
			}
			// Each child is centred vertically within the row, and positions and sizes are
			// truncated to ints.
			child.setPosition(x + (int) cursorX, y + (int) (offsetY + (rowHeight - childHeight) / 2.0F));
			child.setSize((int) childWidth, (int) childHeight);
			cursorX += childWidth + gap;
			child.validate();
		}
	}

	@Override
	public final int getPrefWidth()
	{
		if (dirty) {
			computeLayout();
		}
		return (int)totalWidth;
	}

	@Override
	public final int getPrefHeight()
	{
		if (dirty) {
			computeLayout();
		}
		return (int)maxHeight;
	}

	public BoxLayout2()
	{
		// Default alignment 8 starts the row at x offset 0 and centres it vertically.
		alignment = 8;
		roundToPixels = true;
		dirty = true;
	}

	public BoxLayout2(Widget3... children)
	{
		alignment = 8;
		roundToPixels = true;
		dirty = true;
		Widget3[] items = children;
		int count = items.length;
		int index=0;
		for (;;)
		{
			if ((index != count)) {
				;
			} else {
				break;
			}
			Widget3 widget1 = items[index];
			addChild(widget1);
			index+=1;
		}
	}
}
