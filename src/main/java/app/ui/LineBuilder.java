/*
 * Lays out a group's child items into lines within a width, wrapping around left and right floats
 * and aligning each line horizontally and vertically. The resulting runs are encoded as chars.
 * Callers set style with applyStyle and add items, then break lines with commitLine, ensureSpace
 * or clearFloats; finishText flushes everything into the group's layout array. lineTop is the
 * shared vertical cursor, and itemsCommitted marks where the current line starts in lineItems.
 * updateBounds recomputes the usable span whenever margins, floats or lineTop change.
 */
package app.ui;

import java.util.ArrayList;

public final class LineBuilder {

    /**
     * True when assertions are disabled for LayoutContext's class, which turns off the
     * constructor's empty-children check.
     */
    private static final boolean assertionsOff = !LayoutContext.class.desiredAssertionStatus();

    public final LayoutGroup source;
    /**
     * This is the group's children list itself; entries from itemsCommitted onward form the
     * current, unfinished line.
     */
    public final ArrayList lineItems;
    public final ArrayList leftFloats;
    public final ArrayList rightFloats;
    public final StringBuilder output;

    public final int startX;
    public final int availWidth;
    public final int leftEdge;
    public final int rightEdge;
    public final boolean noBreak;

    /**
     * Top of the line being built. commitLine moves it to the line's top plus its height, and
     * float clearing can push it further down.
     */
    public int lineTop;
    public int textStart;
    /**
     * Index of the first item in lineItems not yet in a committed line; it equals the list's size
     * when the current line is empty.
     */
    public int itemsCommitted;
    public int nextItemIndex;
    public int marginTop;
    public int marginLeft;
    public int marginRight;
    /**
     * Lowest bottom reached so far, including descent below committed lines; commitLine keeps a
     * non-empty line's top at or below it.
     */
    public int maxBottom;
    public int extraDescent;
    public int contentStart;
    public int contentWidth;
    public int lineHeight;
    public int lineExtent;
    public int committedCount;
    public int lastBaseline;
    public int minSlack;
    public boolean alignmentSet;
    public boolean lineEmitted;
    public boolean pendingFlush;
    public Alignment align;
    public String text;
    public ItemParent style;
    public final LayoutContext styleContext;

    public LineBuilder(LayoutContext paramStyleContext,
                LayoutGroup paramControl, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean) {
        this.styleContext = paramStyleContext;
        this.leftFloats = new ArrayList();
        this.rightFloats = new ArrayList();
        this.output = new StringBuilder();
        this.source = paramControl;
        this.lineItems = paramControl.children;
        this.startX = paramInt1;
        // The usable width is the group's weight minus both edges, never negative: weight 300 with
        // edges 10 and 20 gives 270.
        this.availWidth = Math.max(0, paramControl.weight - paramInt1 - paramInt2);
        this.leftEdge = paramInt1;
        this.rightEdge = paramInt2;
        this.noBreak = paramBoolean;
        this.textStart = paramInt1;
        this.lineTop = paramInt3;
        this.contentStart = paramInt1;
        this.contentWidth = this.availWidth;
        this.minSlack = this.availWidth;
        this.align = Alignment.LEFT;
        if (!assertionsOff && !lineItems.isEmpty()) throw new AssertionError();
    }

    public final void updateBounds() {
        int leftEdgePos = measureLeft(this.marginLeft);
        int rightEdgePos = measureRight(this.marginRight);
        this.contentStart = leftEdgePos;
        this.contentWidth = Math.max(0, rightEdgePos - leftEdgePos);
        // textStart snaps to the new content start only when the current line has no items, so a
        // line already in progress keeps its position.
        if (isAllCommitted()) this.textStart = this.contentStart;
        int slack = slackWidth();
        this.minSlack = Math.min(this.minSlack, slack);
    }

    public final int measureLeft(int paramInt) {
        // Starts at startX plus how far the margin exceeds leftEdge, then is pushed past each left
        // float's right edge plus the larger of its sortKey and the margin. With startX 10,
        // leftEdge 10, margin 15 and a float at 10 of width 40 with sortKey 5, the result is 50 +
        // 15 = 65.
        int result = this.startX + Math.max(0, paramInt - this.leftEdge);
        int i = 0;
        for (int j=leftFloats.size(); i < j; i++) {
            Renderer2 localRenderer2 = (Renderer2)this.leftFloats.get(i);
            int k = localRenderer2.level + localRenderer2.weight;
            result = Math.max(result, k + Math.max(localRenderer2.sortKey, paramInt));
        }
        return result;
    }

    public final int measureRight(int paramInt) {
        int i = this.startX + this.availWidth;
        int j = Math.max(0, paramInt - this.rightEdge);
        // The right limit shrinks by the margin beyond rightEdge, and by each right float's level
        // less the larger of its rowIndex and the margin.
        int k = i - j;
        for (int m=0, n=rightFloats.size(); m < n; m++) {
            Renderer2 localRenderer2 = (Renderer2)this.rightFloats.get(m);
            k = Math.min(k, localRenderer2.level - Math.max(localRenderer2.rowIndex, paramInt));
        }
        return k;
    }

    /**
     * Free width on the line is the content width minus textStart's indent past contentStart,
     * clamped at zero; contentStart 20, width 200 and textStart 50 give 170.
     */
    public final int slackWidth() { return Math.max(0, this.contentWidth - this.textStart + this.contentStart); }

    public final boolean isAllCommitted() { return itemsCommitted == lineItems.size(); }

    /**
     * Commits the current line and moves lineTop below the lowest float on the requested sides,
     * then drops floats ending at or above the new top. If no float on those sides counts, nothing
     * happens.
     */
    public final void clearFloats(Anchor2 paramAnchor2) {
        if (paramAnchor2 == Anchor2.NONE) return;
        int i = -1;
        int j;
        int k;
        if ((paramAnchor2 == Anchor2.LEFT) || (paramAnchor2 == Anchor2.BOTH))
            for (k=0, j=this.leftFloats.size(); k < j; k++) {
                Renderer2 localRenderer = (Renderer2)this.leftFloats.get(k);
                int m;
                // Left floats whose extraSize is 32767 are left out of the bottom search.
                if ((m = localRenderer.extraSize) != 32767)
                    i = Math.max(i, localRenderer.baseSize + m);
            }
        if ((paramAnchor2 == Anchor2.RIGHT) || (paramAnchor2 == Anchor2.BOTH))
            for (k=0, j=this.rightFloats.size(); k < j; k++) {
                Renderer2 localRenderer = (Renderer2)this.rightFloats.get(k);
                i = Math.max(i, localRenderer.baseSize + localRenderer.extraSize);
            }
        if (i < 0) return;
        commitLine(false);
        // lineTop only moves down; a float bottom at or above it changes nothing beyond the
        // commit.
        if (i <= this.lineTop) return;
        this.lineTop = i;
        for (j=this.leftFloats.size(); j-- > 0; )
            {if (((Renderer2)this.leftFloats.get(j)).totalSize() <= this.lineTop)
                this.leftFloats.remove(j);}
        for (j=this.rightFloats.size(); j-- > 0; )
            {if (((Renderer2)this.rightFloats.get(j)).totalSize() <= this.lineTop)
                this.rightFloats.remove(j);}
        updateBounds();
    }

    /**
     * Commits the line and steps lineTop down past floats until the span between the given margins
     * reaches the requested width, or no float bottom lies at or below lineTop.
     */
    public final void ensureSpace(int paramInt1, int leftPos, int rightPos) {
        int i = Math.max(0, measureRight(rightPos) - measureLeft(leftPos));
        if (i >= paramInt1) return;
        commitLine(false);
        for (;;) {
            int j = Integer.MAX_VALUE;
            Renderer2 localObject;
            if (!this.leftFloats.isEmpty())
                if ((localObject = (Renderer2)ListUtil.fromEnd(this.leftFloats, 1)).extraSize != 32767)
                    j = Math.min(j, localObject.totalSize());
            if (!this.rightFloats.isEmpty()) {
                localObject = (Renderer2)ListUtil.fromEnd(this.rightFloats, 1);
                j = Math.min(j, localObject.totalSize());
            }
            if ((j == Integer.MAX_VALUE) || (j < this.lineTop)) return;
            this.lineTop = j;
            for (int k=this.leftFloats.size(); k-- > 0; )
                {if (((Renderer2)this.leftFloats.get(k)).totalSize() <= this.lineTop)
                    this.leftFloats.remove(k);}
            for (int k=this.rightFloats.size(); k-- > 0; )
                {if (((Renderer2)this.rightFloats.get(k)).totalSize() <= this.lineTop)
                    this.rightFloats.remove(k);}
            updateBounds();
            i = Math.max(0, measureRight(rightPos) - measureLeft(leftPos));
            if (i >= paramInt1) return;
        }
    }

    public final boolean commitLine(boolean paramBoolean) {
        // With nothing pending, a non-forced call only sets lineEmitted. A forced call emits an
        // empty line of lineHeight, unless lineEmitted is already set, in which case it just
        // clears the flag.
        if ((isAllCommitted()) && ((this.lineEmitted) || (!paramBoolean))) {
            this.lineEmitted = (!paramBoolean);
            return false;
        }
        int i = slackWidth();
        this.minSlack = Math.min(this.minSlack, i);
        int j = this.lineTop;
        int k = this.lineExtent;
        if (isAllCommitted()) {
            k = Math.max(k, this.lineHeight);
        } else {
            int m;
            int i2;
            for (m=this.itemsCommitted; m < this.lineItems.size(); m++) {
                i2 = ((Renderer2)this.lineItems.get(m)).extraSize;
                k = Math.max(k, i2);
            }
            Renderer2 localObject = (Renderer2)ListUtil.fromEnd(this.lineItems, 1);
            int n = localObject.level + localObject.weight;
            int i1 = this.contentStart + this.contentWidth - n;
            switch (this.align) {
            case FILL:
                // Free space is measured after the last item's right edge, and the line is
                // justified only when that gap is under a quarter of the width. Spreading 30 over
                // 4 items shifts them by 0, 10, 20 and 30; a single item is never moved, so there
                // is no division by zero.
                if (i1 >= this.contentWidth / 4) break;
                m = this.lineItems.size() - this.itemsCommitted;
                for (i2=1; i2 < m; i2++) {
                    localObject = (Renderer2)this.lineItems.get(this.itemsCommitted + i2);
                    int i3;
                    int i4 = i1 * i2 / (i3=m - 1);
                    localObject.level += i4;
                }
                break;
            case CENTER:
                int i5 = i1 / 2;
                for (m=this.itemsCommitted; m < this.lineItems.size(); m++) {
                    localObject = (Renderer2)this.lineItems.get(m);
                    localObject.level += i5;
                }
                break;
            case RIGHT:
                i2 = i1;
                for (m=this.itemsCommitted; m < this.lineItems.size(); m++) {
                    localObject = (Renderer2)this.lineItems.get(m);
                    localObject.level += i2;
                }
                break;
            case LEFT:
            }
            for (m=this.itemsCommitted; m < this.lineItems.size(); m++) {
                localObject = (Renderer2)this.lineItems.get(m);
                ItemParent itemStyle = localObject.owner.style;

                VerticalAlign v = (VerticalAlign) itemStyle.lookup(StyleKey.VERTICAL_ALIGNMENT).getValue(StyleKey.VERTICAL_ALIGNMENT);
                // baseSize becomes an offset within a line of height k; BASELINE items stretch to
                // the full height.
                switch (v) {
                    case TOP:
                        ((Renderer2)localObject).baseSize = 0;
                        break;
                    case MIDDLE:
                        localObject.baseSize = (k - localObject.extraSize) / 2;
                        break;
                    case BOTTOM:
                        localObject.baseSize = k - localObject.extraSize;
                        break;
                    case BASELINE:
                        localObject.baseSize = 0;
                        localObject.extraSize = k;
                        break;

                }
                // The line's top is pushed down to at least maxBottom, and to lineTop plus each
                // item's columnIndex less its offset.
                j = Math.max(j, Math.max(this.maxBottom, this.lineTop + (localObject.columnIndex - localObject.baseSize)));
                // How far an item reaches below the line height is recorded as descent and added
                // to maxBottom after the commit.
                int i6 = localObject.totalSize() - k;
                this.extraDescent = Math.max(this.extraDescent, i6);
            }
            for (m=this.itemsCommitted; m < this.lineItems.size(); m++) {
                localObject = (Renderer2)this.lineItems.get(m);
                // Offsets become absolute positions only once the final top j is known.
                localObject.baseSize += j;
            }
        }
        appendRun(j, k);
        this.lineExtent = 0;
        this.itemsCommitted = this.lineItems.size();
        this.lineEmitted = (!paramBoolean);
        this.lineTop = (j + k);
        this.maxBottom = Math.max(this.maxBottom, this.lineTop + this.extraDescent);
        this.extraDescent = 0;
        this.marginTop = 0;
        for (int m=this.leftFloats.size(); m-- > 0; )
            {if (((Renderer2)this.leftFloats.get(m)).totalSize() <= this.lineTop)
                this.leftFloats.remove(m);}
        for (int m=this.rightFloats.size(); m-- > 0; )
            {if (((Renderer2)this.rightFloats.get(m)).totalSize() <= this.lineTop)
                this.rightFloats.remove(m);}
        updateBounds();
        return true;
    }

    /**
     * Commits pending items, moves below every float, and writes a final zero-height run before
     * copying the encoding to source.layout.
     */
    public final void finishText() {
        commitLine(false);
        clearFloats(Anchor2.BOTH);
        appendRun(this.lineTop, 0);
        int i = this.output.length();
        this.source.layout = new char[i];
        this.output.getChars(0, i, this.source.layout, 0);
    }

    public final void applyStyle(ItemParent paramStyle, FontRef paramFont, boolean paramBoolean) {
        if (paramFont != null)
            this.lineHeight = ((BitmapFont) paramFont).getLineHeight();
        else
            this.lineHeight = 0;
        if (paramBoolean) {
            commitLine(false);
            this.alignmentSet = true;
        }
        // Margins, alignment and indent are re-resolved for a new block, or for a style on an
        // empty line before any block has set alignment.
        if ((paramBoolean) || ((!this.alignmentSet) && (isAllCommitted()))) {
            this.marginLeft = Math.max(0, styleContext.resolveLength(paramStyle, StyleKey.MARGIN_LEFT, this.availWidth, 0));
            this.marginRight = Math.max(0, styleContext.resolveLength(paramStyle, StyleKey.MARGIN_RIGHT, this.availWidth, 0));
            align = (Alignment)
                    paramStyle.lookup(StyleKey.HORIZONTAL_ALIGNMENT).getValue(StyleKey.HORIZONTAL_ALIGNMENT);
            updateBounds();
            int i = this.contentStart;
            this.textStart = Math.max(0, i + styleContext.resolveLength(paramStyle, StyleKey.TEXT_INDENT, this.availWidth, 0));
        }
        this.marginTop = Math.max(0, styleContext.resolveLength(paramStyle, StyleKey.MARGIN_TOP, this.availWidth, 0));
    }

    /**
     * Creates an item spanning the full width at the current top and appends it to the group's
     * extras, where appendRun gives it a height if it still has none.
     */
    public final Renderer2 addItem(StyleHolder paramHolder) {
        Renderer2 localRenderer2 = new Renderer2(paramHolder);
        localRenderer2.baseSize = this.lineTop;
        localRenderer2.level = this.startX;
        localRenderer2.weight = this.availWidth;
        this.source.extras.add(localRenderer2);
        return localRenderer2;
    }

    // Places pending items vertically and records the committed run in the output stream
    public final void appendRun(int paramInt1, int paramInt2) {
        while (this.nextItemIndex < this.source.extras.size()) {
            Renderer2 localRenderer2;
            // Only items whose height is still zero are placed at the run's top with the run's
            // height; items already sized keep their position.
            if ((localRenderer2 = (Renderer2)this.source.extras.get(this.nextItemIndex++)).extraSize == 0) {
                localRenderer2.baseSize = paramInt1;
                localRenderer2.extraSize = paramInt2;
            }
        }
        // Each value is stored as one char, so only its low 16 bits are kept. A 0 followed by a
        // count is written when items were committed since the last run.
        if (this.itemsCommitted > this.committedCount) this.output.append('\000').append((char)(this.itemsCommitted - this.committedCount));
        // A gap pair of top then 0 is written when this run starts below the previous run's
        // bottom.
        if (paramInt1 > this.lastBaseline) this.output.append((char)paramInt1).append('\000');
        paramInt1 += paramInt2;
        this.lastBaseline = paramInt1;
        // Every run ends with its bottom and the number of lineItems not yet committed.
        this.output
                .append((char)paramInt1)
                .append((char)(this.lineItems.size() - this.itemsCommitted));
        this.committedCount = this.lineItems.size();
    }
}
