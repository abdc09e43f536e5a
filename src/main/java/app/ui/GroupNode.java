package app.ui;

import java.util.ArrayList;

public final class GroupNode extends RenderEntity
{
    public final ArrayList children;
    public final ArrayList deferredNodes;
    public final ArrayList overlays;
    // pairs of (row end, number of children in that row)
    public char[] hitMap;
    
    public GroupNode(StyleHolder owner) {
        super(owner);
        this.children = new ArrayList();
        this.deferredNodes = new ArrayList();
        this.overlays = new ArrayList();
        this.hitMap = CharUtil.EMPTY_CHARS;
    }
    
    @Override
    public final void onEvent(final PanelPair pair) {
        pair.offsetX += this.columns;
        pair.offsetY += this.baseHeight;
        ((RenderContext)pair.target).pushClip(pair.offsetX, pair.offsetY, this.layer, this.extraHeight);
        try {
            final ClipStack stack;
            final Entry3 top;
            if ((top = (stack = pair.target.slotBuffer).entries[stack.depth - 1]).right > top.left && top.bottom > top.top) {
                final ArrayList list = this.children;
                for (int i = 0, size = list.size(); i < size; ++i) {
                    ((RenderEntity)list.get(i)).onEvent(pair);
                }
            }
        }
        finally {
            ((RenderContext)pair.target).popClip();
            pair.offsetX -= this.columns;
            pair.offsetY -= this.baseHeight;
        }
    }
    
    @Override
    public final void setSize(int endX, int endY) {
        endX += this.columns;
        endY += this.baseHeight;
        final ArrayList list = this.children;
        for (int i = 0, size = list.size(); i < size; ++i) {
            ((RenderEntity)list.get(i)).setSize(endX, endY);
        }
    }
    
    @Override
    public final void fillList(int offsetX, int offsetY, final ArrayList list) {
        offsetX += this.columns;
        offsetY += this.baseHeight;
        for (int i = 0, size = this.deferredNodes.size(); i < size; ++i) {
            final DeferredEntity node;
            (node = (DeferredEntity)this.deferredNodes.get(i)).columns += offsetX;
            node.baseHeight += offsetY;
            list.add(node);
        }
        for (int i = 0, size2 = this.children.size(); i < size2; ++i) {
            ((RenderEntity)this.children.get(i)).fillList(offsetX, offsetY, list);
        }
    }
    
    @Override
    public final void reset() {
        final ArrayList list = this.children;
        for (int i = 0, size = list.size(); i < size; ++i) {
            ((RenderEntity)list.get(i)).reset();
        }
        this.children.clear();
        this.deferredNodes.clear();
        this.hitMap = CharUtil.EMPTY_CHARS;
    }
    
    @Override
    public final RenderEntity offset(int columns, int baseHeight) {
        columns -= this.columns;
        baseHeight -= this.baseHeight;
        int first = 0;
        int pos = 0;
        char lastRow = '\u0000';
        while (pos < this.hitMap.length && baseHeight >= lastRow) {
            final char rowEnd = this.hitMap[pos++];
            final char rowCount;
            if ((rowCount = this.hitMap[pos++]) > '\0') {
                if (rowEnd == '\0' || baseHeight < rowEnd) {
                    for (int i = 0; i < rowCount; ++i) {
                        final RenderEntity child = (RenderEntity)this.children.get(first + i);
                        if (columns >= child.columns && columns < child.columns + child.layer && baseHeight >= child.baseHeight && baseHeight < child.baseHeight + child.extraHeight) {
                            return child.offset(columns, baseHeight);
                        }
                    }
                    if (rowEnd > '\0' && columns >= ((RenderEntity)this.children.get(first)).columns) {
                        RenderEntity previous = null;
                        for (int j = 0; j < rowCount; ++j) {
                            final RenderEntity candidate;
                            if ((candidate = (RenderEntity)this.children.get(first + j)).columns >= columns && (previous == null || previous.owner == candidate.owner)) {
                                return candidate;
                            }
                            previous = candidate;
                        }
                    }
                }
                first += rowCount;
            }
            if (rowEnd > '\0') {
                lastRow = rowEnd;
            }
        }
        return this;
    }
    
    @Override
    public final boolean sameAs(final RenderEntity expected) {
        boolean anyMatched = false;
        for (int i = 0, size = this.children.size(); i < size; ++i) {
            anyMatched |= ((RenderEntity)this.children.get(i)).sameAs(expected);
        }
        if (anyMatched) {
            this.matched = true;
        }
        else {
            super.sameAs(expected);
        }
        for (int j = 0, size2 = this.children.size(); j < size2; ++j) {
            final RenderEntity child;
            if ((child = (RenderEntity)this.children.get(j)).enabled) {
                child.matched = this.matched;
            }
        }
        return this.matched;
    }
}
