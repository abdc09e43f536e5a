package app.ui;

import java.util.HashMap;

/**
 * A panel that lays out its children by two groups of layout elements, one for each axis: the
 * horizontal group gives every widget its x and width, the vertical group its y and height.
 * Sequential groups (ProportionalGroup) place elements one after another, parallel groups
 * (ParallelGroup) over each other. Gaps between widgets come from the gap sizes, -1 small to
 * -4 default (see GapSizes).
 */
public class ActionButton extends Widget3 {
    /** The size of a named gap the theme does not define. */
    public static final SizeRange defaultSize = new SizeRange(0);

    /** The default, large, medium and small gap; null counts as no gap. */
    public PixelSize gapSizeA;
    public PixelSize gapSizeB;
    public PixelSize gapSizeC;
    public PixelSize gapSizeD;
    /** Whether hidden widgets keep their room. */
    public boolean forceAll;
    /** Whether default gaps go between neighbouring widgets of sequential groups. */
    public boolean addDefaultGaps = true;
    public boolean gapsInserted;
    public GroupBase horizontalGroup;
    public GroupBase verticalGroup;
    /** The two groups under the names BrokerWindow reads them by (topRow horizontal, bottomRow vertical). */
    public GroupBase topRow, bottomRow;
    /** Gaps by name (CachedValueReader), from the theme. */
    public final HashMap<String, SizeRange> namedGaps = new HashMap<>();
    /** One element per widget, shared by both groups. */
    public final HashMap<Widget3, WidgetItem> items = new HashMap<>();
    /** An opaque panel takes the pointer events over it, so none reach what lies behind it. */
    public boolean opaque;
    /** A modal panel keeps the focus from widgets outside it (BattleScreen2's battle panel). */
    public boolean modal;

    /** How far the panel is slid up (BattleScreen2 slides it per update; the code doesn't give it otherwise). */
    public int slideOffset;

    /** Slides the panel from one offset to the other; screen y grows downward, so up is smaller y. */
    public final void slideTo(int from, int to) {
        setPosition(x, y - (to - from));
        this.slideOffset = to;
    }

    /**
     * The cell that key navigation starts from (ContestScreen selects its one button's cell); the
     * code gives nothing that reads it. The panel lays its children out in one row.
     */
    public int selectedColumn, selectedRow;

    public final int columnOf(Widget3 widget) {
        return this.children.indexOf(widget);
    }

    public final int rowOf(Widget3 widget) {
        return this.children.contains(widget) ? 0 : -1;
    }

    public final void setSelectedColumn(int column) {
        this.selectedColumn = column;
    }

    public final void setSelectedRow(int row) {
        this.selectedRow = row;
    }

    public final void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public final void setModal(boolean modal) {
        this.modal = modal;
    }

    @Override
    public boolean isModal() {
        return this.modal;
    }

    @Override
    public boolean handleEvent(Event2 event) {
        return super.handleEvent(event) || this.opaque && InputUtil.isPointer(event.type);
    }

    public void setHorizontalGroup(GroupBase group) {
        this.horizontalGroup = group;
        this.topRow = group;
        this.gapsInserted = false;
        invalidateLayout();
    }

    /** PreviewWidget3's names: builder a sequential and groupBuilder a parallel group, source/sourceOf a parallel/sequential group of widgets. */
    public final ProportionalGroup builder() {
        return new ProportionalGroup(this);
    }

    public final ParallelGroup groupBuilder() {
        return new ParallelGroup(this);
    }

    public final ParallelGroup source(Widget3... widgets) {
        return parallelGroup(widgets);
    }

    public final ProportionalGroup sourceOf(Widget3... widgets) {
        return sequentialGroup(widgets);
    }

    public void setVerticalGroup(GroupBase group) {
        this.verticalGroup = group;
        this.bottomRow = group;
        this.gapsInserted = false;
        invalidateLayout();
    }

    /** Task3, ToolLayout and CharacterSelectScreen name the two setters so. */
    public final void setHorizontal(GroupBase group) {
        setHorizontalGroup(group);
    }

    public final void setVertical(GroupBase group) {
        setVerticalGroup(group);
    }

    /**
     * BrokerWindow's names: add(group) sets the horizontal group (setVertical the vertical one).
     */
    public final void add(GroupBase group) {
        setHorizontalGroup(group);
    }

    public final ProportionalGroup createSequentialGroup(Widget3... widgets) {
        ProportionalGroup group = new ProportionalGroup(this);
        group.addWidgets(widgets);
        return group;
    }

    public final ParallelGroup createParallelGroup() {
        return new ParallelGroup(this);
    }

    public final ParallelGroup createParallelGroup(Widget3... widgets) {
        ParallelGroup group = new ParallelGroup(this);
        group.addWidgets(widgets);
        return group;
    }

    public final ParallelGroup createParallelGroup(GroupBase... groups) {
        ParallelGroup group = new ParallelGroup(this);
        for (GroupBase g : groups) {
            group.addGroup(g);
        }
        return group;
    }

    public final ProportionalGroup sequentialGroupOf(GroupBase... groups) {
        ProportionalGroup group = new ProportionalGroup(this);
        for (GroupBase g : groups) {
            group.addGroup(g);
        }
        return group;
    }

    /** Callers name the group factories under these names too. */
    public final ProportionalGroup sequentialOf(Widget3... widgets) {
        return createSequentialGroup(widgets);
    }

    public final ParallelGroup parallelOf(Widget3... widgets) {
        return createParallelGroup(widgets);
    }

    public final ProportionalGroup sequentialGroup(Widget3... widgets) {
        return createSequentialGroup(widgets);
    }

    public final ParallelGroup parallelGroup(Widget3... widgets) {
        return createParallelGroup(widgets);
    }

    public final ProportionalGroup newSequentialGroup() {
        return createSequentialGroup();
    }

    public final ParallelGroup newParallelGroup() {
        return createParallelGroup();
    }

    public final ProportionalGroup sequential() {
        return createSequentialGroup();
    }

    public final ParallelGroup parallel(Widget3... widgets) {
        return createParallelGroup(widgets);
    }

    /** PreviewWidget/PreviewWidget4's names for the sequential group. */
    public final ProportionalGroup sequence(Widget3... widgets) {
        return createSequentialGroup(widgets);
    }

    public final ProportionalGroup sequenceOf(Widget3... widgets) {
        return createSequentialGroup(widgets);
    }

    public final ProportionalGroup createSequence() {
        return createSequentialGroup();
    }

    /**
     * Task3's names: horizontal() makes a parallel and vertical() a sequential group (its vertical
     * root is horizontal().combine(vertical()...)), rowOfStart a parallel and rowOfEnd a
     * sequential group of the widgets.
     */
    /**
     * ConfirmDialog9's names: horizontalBox() makes a parallel and verticalBox()
     * a sequential group, as horizontal() and vertical(); setHorizontalLayout and setVerticalLayout set
     * the two groups.
     */
    public final ParallelGroup horizontalBox() {
        return createParallelGroup();
    }

    public final ProportionalGroup verticalBox() {
        return createSequentialGroup();
    }

    public final void setHorizontalLayout(GroupBase group) {
        setHorizontalGroup(group);
    }

    public final void setVerticalLayout(GroupBase group) {
        setVerticalGroup(group);
    }

    public final ParallelGroup horizontal() {
        return createParallelGroup();
    }

    public final ProportionalGroup vertical() {
        return createSequentialGroup();
    }

    /**
     * CharacterSelectScreen's button groups: side by side in the horizontal group (buttonRow,
     * sequential), on one row in the vertical group (buttonStack, parallel); a null button is left out.
     */
    public final ProportionalGroup buttonRow(Widget3... buttons) {
        return createSequentialGroup(buttons);
    }

    public final ParallelGroup buttonStack(Widget3... buttons) {
        return createParallelGroup(buttons);
    }

    /**
     * MenuFrame's names: its buttons stand in one column, the parallel group as the horizontal one
     * (getLeftPanel), one under another in the sequential vertical group (getRightPanel).
     */
    public final GroupBase getLeftPanel() {
        return this.horizontalGroup;
    }

    public final GroupBase getRightPanel() {
        return this.verticalGroup;
    }

    /** DonationDialog's names for horizontal() and vertical(): a new parallel and a new sequential group. */
    public final ParallelGroup horizontalGroup() {
        return createParallelGroup();
    }

    public final ProportionalGroup verticalGroup() {
        return createSequentialGroup();
    }

    public final ParallelGroup rowOfStart(Widget3... widgets) {
        return createParallelGroup(widgets);
    }

    public final ProportionalGroup rowOfEnd(Widget3... widgets) {
        return createSequentialGroup(widgets);
    }

    /**
     * HighScoreWindow's name: setRoot takes the horizontal group (its side margins) and, from the
     * elements paired with it (LayoutItem.withChildren), the vertical one.
     */
    public final void setRoot(LayoutItem root) {
        GroupBase horizontal;
        if (root instanceof GroupBase) {
            horizontal = (GroupBase) root;
        } else {
            horizontal = createParallelGroup();
            horizontal.children.add(root);
        }
        setHorizontalGroup(horizontal);
        setPairedVertical(root);
    }

    /** The elements paired with the root (withChildren), one after another, as the vertical group. */
    public final void setPairedVertical(LayoutItem root) {
        if (root.pairedItems != null) {
            ProportionalGroup vertical = createSequentialGroup();
            for (LayoutItem item : root.pairedItems) {
                vertical.children.add(item);
            }
            setVerticalGroup(vertical);
        }
    }

    /**
     * SocialWindow's rows: item(widgets) lays them side by side (the horizontal group's row),
     * itemCompact(widgets) over each other (the same row in the vertical group).
     */
    public final ProportionalGroup item(Widget3... widgets) {
        return createSequentialGroup(widgets);
    }

    public final ParallelGroup itemCompact(Widget3... widgets) {
        return createParallelGroup(widgets);
    }

    /** PrizeCornerScreen types it as a ParallelGroup; StatsWindow, SocialWindow, ItemPickerDialog use it so. */
    public final ParallelGroup createGroup() {
        return createParallelGroup();
    }

    /**
     * ConfirmWidget's names: left() and right() are the horizontal and vertical groups, grid() is a
     * sequential and row() a parallel group.
     */
    public final GroupBase left() {
        return this.horizontalGroup;
    }

    public final GroupBase right() {
        return this.verticalGroup;
    }

    public final ProportionalGroup grid() {
        return createSequentialGroup();
    }

    public final ParallelGroup row() {
        return createParallelGroup();
    }

    /** QueueStatusPanel's names: row(widgets) a parallel group of them, column(widgets) a sequential one. */
    public final ParallelGroup row(Widget3... widgets) {
        return createParallelGroup(widgets);
    }

    public final ProportionalGroup column(Widget3... widgets) {
        return createSequentialGroup(widgets);
    }

    /** BattleMenu's name: newRow a row of widgets side by side (a sequential group). */
    public final ProportionalGroup newRow() {
        return createSequentialGroup();
    }

    /**
     * JudgePanel's names: a column or row of widgets is a parallel group (horizontalLayout), stacked in
     * a sequential one; setLayout takes the columns (the horizontal group) and
     * setSecondaryLayout the rows (the vertical group), as its comments say. StatsWindow pairs
     * setPrimaryLayout with setSecondaryLayout the same way.
     */
    public final ParallelGroup horizontalLayout() {
        return createParallelGroup();
    }

    public final void setLayout(GroupBase group) {
        setHorizontalGroup(group);
    }

    /** SeedPlantDialog3 pairs setLayout with this for the vertical group. */
    public final void applyLayout(GroupBase group) {
        setVerticalGroup(group);
    }

    /** SeedPlantDialog2 pairs setLayout with this for the vertical group. */
    public final void setConstraints(GroupBase group) {
        setVerticalGroup(group);
    }

    /** ConfirmDialog4 pairs setLayout with this for the vertical group. */
    public final void setAlternateLayout(GroupBase group) {
        setVerticalGroup(group);
    }

    /** StatsWindow adds its table rows to the groups it set with these two, under these names. */
    public GroupBase primaryRow;
    public GroupBase secondaryRow;

    /** DuelConfirmDialog's first call on its layout: default gaps between its widgets (the code doesn't give more). */
    public final void setup() {
        this.addDefaultGaps = true;
    }

    /** DuelConfirmDialog's builder beside grid(): flow() a parallel group, as horizontal(). */
    public final ParallelGroup flow() {
        return createParallelGroup();
    }

    /** DuelConfirmDialog's compact form, set after setPrimaryLayout: the vertical group. */
    public final void setCompactLayout(GroupBase group) {
        setVerticalGroup(group);
    }

    public final void setPrimaryLayout(GroupBase group) {
        this.primaryRow = group;
        setHorizontalGroup(group);
        setPairedVertical(group);
    }

    public final void setSecondaryLayout(GroupBase group) {
        this.secondaryRow = group;
        setVerticalGroup(group);
    }

    /**
     * ChannelWidget/ChannelWidget2 build a button column (UP/DOWN keys) through two builders that get
     * the same buttons: the first (primary, top) is the parallel horizontal group, the second
     * (secondary, bottom) the sequential vertical one, as in JudgePanel. GameMenuPanel names them by
     * what they hold: its rows stack down (vertical, sequential), its column holds all (horizontal).
     */
    public final ParallelGroup createPrimaryLayout() {
        return createParallelGroup();
    }

    public final ProportionalGroup createSecondaryLayout() {
        return createSequentialGroup();
    }

    public final ParallelGroup createTopLayout() {
        return createParallelGroup();
    }

    public final ProportionalGroup createBottomLayout() {
        return createSequentialGroup();
    }

    public final void setPrimaryContent(GroupBase group) {
        setHorizontalGroup(group);
    }

    public final void setTopRow(GroupBase group) {
        setHorizontalGroup(group);
    }

    public final void setBottomRow(GroupBase group) {
        setVerticalGroup(group);
    }

    public final ProportionalGroup rowLayout() {
        return createSequentialGroup();
    }

    public final ParallelGroup columnLayout() {
        return createParallelGroup();
    }

    /** ConfirmDialog8 gives the column tree (the vertical group) so. */
    public final void setContent(GroupBase group) {
        setVerticalGroup(group);
    }

    /**
     * DialogScreen's button list: newGroup holds the buttons side by side (the horizontal group,
     * addGroup), newLayout stacks them (the vertical group, addLayout).
     */
    public final ParallelGroup newGroup() {
        return createParallelGroup();
    }

    /**
     * ChangeEmailWindow's builders: group puts widgets in one cell of the tree (a parallel group),
     * ref holds one widget that more may follow below, pair puts two groups one after the other.
     */
    public final ParallelGroup group(Widget3... widgets) {
        return createParallelGroup(widgets);
    }

    public final ProportionalGroup ref(Widget3 widget) {
        return createSequentialGroup(widget);
    }

    public final ProportionalGroup pair(GroupBase first, GroupBase second) {
        return sequentialGroupOf(first, second);
    }

    public final ProportionalGroup newLayout() {
        return createSequentialGroup();
    }

    public final void addGroup(GroupBase group) {
        setHorizontalGroup(group);
    }

    public final void addLayout(GroupBase group) {
        setVerticalGroup(group);
    }

    /**
     * ConfirmDialog's builders: its row tree (setRowLayout, vertical) stacks the rows with rowBuilder
     * and puts a row's widgets side by side with columnBuilder; the column tree is the twin.
     */
    public final ProportionalGroup rowBuilder() {
        return createSequentialGroup();
    }

    public final ParallelGroup columnBuilder() {
        return createParallelGroup();
    }

    /**
     * ConfirmDialogWidget's names: its wide layout is the row tree (rowBuilder, setRowLayout), its
     * narrow one the column tree (columnBuilder, setColumnLayout).
     */
    public final void setRowLayout(GroupBase group) {
        setVerticalGroup(group);
    }

    public final void setColumnLayout(GroupBase group) {
        setHorizontalGroup(group);
    }

    /** MessageBox: its row of buttons (rowLayout) goes to setColumns, the column (columnLayout) to setRows. */
    public final void setColumns(GroupBase group) {
        setHorizontalGroup(group);
    }

    public final void setRows(GroupBase group) {
        setVerticalGroup(group);
    }

    /**
     * MessageBox's message and its input field: wrap puts them in one column of the horizontal
     * group (a parallel group), fill one under the other in the vertical group (a sequential group).
     */
    public final ParallelGroup wrap(Widget3... widgets) {
        return createParallelGroup(widgets);
    }

    public final ProportionalGroup fill(Widget3... widgets) {
        return createSequentialGroup(widgets);
    }

    /** Sizes the widget to its preferred size inside its cell and places it there as align says (TWL setWidgetAlignment). */
    public final void add(Align align, Widget3 widget) {
        itemFor(widget).alignment = align;
        invalidateLayout();
    }

    /** The layout element of a widget, which becomes a child of this layout. */
    public final WidgetItem itemFor(Widget3 widget) {
        WidgetItem item = this.items.get(widget);
        if (item == null) {
            if (widget.parent != this) {
                addChild(widget);
            }
            item = new WidgetItem(widget);
            this.items.put(widget, item);
        }
        return item;
    }

    @Override
    public Widget3 removeChild(int index) {
        Widget3 child = super.removeChild(index);
        this.items.remove(child);
        return child;
    }

    /**
     * PrizeCornerScreen's names for the layout element of a widget (its label column goes into the
     * horizontal group twice, once each way).
     */
    public final WidgetItem wrapAsItem(Widget3 widget) {
        return itemFor(widget);
    }

    public final WidgetItem wrapAsBlock(Widget3 widget) {
        return itemFor(widget);
    }

    /**
     * MailDialog's names for the layout element of a widget: leaf for its horizontal tree, view for
     * its vertical one. The two-widget form takes a scroller and its content: the scroller is the
     * element, the content lies inside it.
     */
    public final WidgetItem leaf(Widget3 widget) {
        return itemFor(widget);
    }

    public final WidgetItem leaf(Widget3 widget, Widget3 content) {
        return itemFor(widget);
    }

    public final WidgetItem view(Widget3 widget) {
        return itemFor(widget);
    }

    public final WidgetItem view(Widget3 widget, Widget3 content) {
        return itemFor(widget);
    }

    /**
     * AdvancedSearchDialog's names: createTop and createBottom make the horizontal (parallel) and
     * vertical (sequential) trees, setTop and setBottom set them and keep them as primary and
     * secondary, and each filter row goes into both with set: primaryFor(widget) is the row across
     * (sequential), secondaryFor(widget) the line it shares (parallel).
     */
    public GroupBase primary;
    public GroupBase secondary;

    public final ParallelGroup createTop() {
        return createParallelGroup();
    }

    public final ProportionalGroup createBottom() {
        return createSequentialGroup();
    }

    public final void setTop(GroupBase group) {
        this.primary = group;
        setHorizontalGroup(group);
    }

    public final void setBottom(GroupBase group) {
        this.secondary = group;
        setVerticalGroup(group);
    }

    public final ProportionalGroup primaryFor(Widget3 widget) {
        return createSequentialGroup(widget);
    }

    public final ParallelGroup secondaryFor(Widget3 widget) {
        return createParallelGroup(widget);
    }

    /**
     * AvatarCustomizePanel's names: a wide row runs across (sequential), a narrow one shares its
     * line (parallel). Its swatch grid takes the wide rows into the horizontal tree (wideRows) and
     * the narrow ones into the vertical tree (narrowRows), so the rows stack: the horizontal tree
     * is the narrow header (parallel), the vertical one the wide header (sequential).
     */
    public final GroupBase wideRows() {
        return this.horizontalGroup;
    }

    public final GroupBase narrowRows() {
        return this.verticalGroup;
    }

    /** ItemShopDialog's name for the same element. */
    public final WidgetItem verticalItem(Widget3 widget) {
        return itemFor(widget);
    }

    /** PartyFrame's name: clearChildren empties the layout (clear). */
    public final void clearChildren() {
        clear();
    }

    /** Drops both groups and all children. */
    public void clear() {
        this.horizontalGroup = null;
        this.verticalGroup = null;
        this.topRow = null;
        this.bottomRow = null;
        removeAllChildren();
        this.items.clear();
    }

    /** BattlePanel's names: clearLayout = clear, relayout lays out again, removeWidget takes one widget out, stackOf = a parallel group. */
    public final void clearLayout() {
        clear();
    }

    public final void relayout() {
        invalidateLayout();
    }

    public final void removeWidget(Widget3 widget) {
        removeChild(widget);
    }

    public final ParallelGroup stackOf(Widget3... widgets) {
        return createParallelGroup(widgets);
    }

    public final void insertDefaultGaps() {
        if (this.addDefaultGaps && !this.gapsInserted) {
            this.gapsInserted = true;
            if (this.horizontalGroup != null) {
                this.horizontalGroup.insertGaps();
            }
            if (this.verticalGroup != null) {
                this.verticalGroup.insertGaps();
            }
        }
    }

    @Override
    public int getMinWidth() {
        insertDefaultGaps();
        int min = this.horizontalGroup != null ? this.horizontalGroup.minSize(0) : 0;
        return Math.max(super.getMinWidth(), min + this.insetLeft + this.insetRight);
    }

    @Override
    public int getMinHeight() {
        insertDefaultGaps();
        int min = this.verticalGroup != null ? this.verticalGroup.minSize(1) : 0;
        return Math.max(super.getMinHeight(), min + this.insetTop + this.insetBottom);
    }

    @Override
    public int getPrefInnerWidth() {
        insertDefaultGaps();
        return this.horizontalGroup != null ? this.horizontalGroup.prefSize(0) : super.getPrefInnerWidth();
    }

    @Override
    public int getPrefInnerHeight() {
        insertDefaultGaps();
        return this.verticalGroup != null ? this.verticalGroup.prefSize(1) : super.getPrefInnerHeight();
    }

    /** Both groups must be set, each holding every widget, for the widgets to be placed. */
    @Override
    public void layout() {
        if (this.horizontalGroup == null || this.verticalGroup == null) {
            return;
        }
        insertDefaultGaps();
        this.horizontalGroup.layoutChildren(0, getInnerX(), getInnerWidth());
        this.verticalGroup.layoutChildren(1, getInnerY(), getInnerHeight());
        for (WidgetItem item : this.items.values()) {
            item.apply();
        }
    }

    /** The named gap sizes come from the theme, as TWL's dialog layout reads them. */
    @Override
    public void readState(UpdateHook theme) {
        super.readState(theme);
        this.gapSizeA = theme.get("defaultGap", false, PixelSize.class, null);
        this.gapSizeB = theme.get("largeGap", false, PixelSize.class, null);
        this.gapSizeC = theme.get("mediumGap", false, PixelSize.class, null);
        this.gapSizeD = theme.get("smallGap", false, PixelSize.class, null);
    }

    @Override
    public String getWidgetType() {
        return "dialoglayout";
    }

    /** ListSelectionPanel's name for the theme's maximum size step (onMove); its grid of fixed slots skips it. */
    @Override
    public void onMove(UpdateHook theme) {
        onEventIgnored(theme);
    }

    public void onEventIgnored(UpdateHook theme) {
        super.onMove(theme);
    }
}
