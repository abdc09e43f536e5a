package app.ui;

import java.util.ArrayList;

/**
 * A group of layout elements of an ActionButton. ProportionalGroup puts them one after another,
 * ParallelGroup over each other. Widgets added to a group become children of the layout.
 */
public abstract class GroupBase extends LayoutItem implements LayoutRow, LayoutExpr, Constraint {
    /** The layout the group belongs to. */
    public final ActionButton anchor;
    public final ArrayList<LayoutItem> children = new ArrayList<>();

    public GroupBase(ActionButton anchor) {
        this.anchor = anchor;
    }

    /** Adds the widget; a null widget is skipped. */
    public GroupBase addWidget(Widget3 widget) {
        if (widget != null) {
            this.children.add(this.anchor.itemFor(widget));
        }
        return this;
    }

    public GroupBase addWidgets(Widget3... widgets) {
        for (Widget3 widget : widgets) {
            addWidget(widget);
        }
        return this;
    }

    /** CharacterSelectScreen's name for addWidget. */
    public final GroupBase addChild(Widget3 widget) {
        return addWidget(widget);
    }

    /** ItemInfoDialog's and StatsWindow's names for addWidget and addWidgets. */
    public final GroupBase addComponent(Widget3 widget) {
        return addWidget(widget);
    }

    public final GroupBase addComponents(Widget3... widgets) {
        return addWidgets(widgets);
    }

    /** Drops every child (DialogScreen empties its page groups before it fills them again). */
    public final void clear() {
        this.children.clear();
        this.anchor.invalidateLayout();
    }

    public GroupBase addGroup(GroupBase group) {
        this.children.add(group);
        return this;
    }

    /** Adds a gap; negative sizes are the layout's gap sizes (see GapSizes). */
    public GroupBase addGap(int min, int pref, int max) {
        this.children.add(new GapSizes(this.anchor, min, pref, max, false));
        return this;
    }

    public GroupBase addGap(int size) {
        return addGap(size, size, size);
    }

    /** WordPingWindow's names for addWidgets and addGap(size). */
    public final GroupBase withItems(Widget3... widgets) {
        return addWidgets(widgets);
    }

    public final GroupBase spacing(int size) {
        return addGap(size);
    }

    /** SeedPlantDialog4's name for addGap(size). */
    public final GroupBase spacer(int size) {
        return addGap(size);
    }

    /** ConfirmWidget's names for addWidget, addWidgets, addGroup and addGap. */
    /** SeedPlantDialog3's name for add. */
    public final GroupBase withChild(Widget3 widget) {
        return add(widget);
    }

    public final GroupBase add(Widget3 widget) {
        return addWidget(widget);
    }

    public final GroupBase add(GroupBase group) {
        return addGroup(group);
    }

    /** ConfirmDialog8's name for addWidgets; PartyFrame's withChildren/withAnchor. */
    public final GroupBase with(Widget3... widgets) {
        return addWidgets(widgets);
    }

    /** ConfirmDialog5 adds its button group so. */
    public final GroupBase with(GroupBase group) {
        return addGroup(group);
    }

    /** ConfirmDialog5's name for addWidgets (a null middle button is left out). */
    public final GroupBase bind(Widget3... widgets) {
        return addWidgets(widgets);
    }

    public final GroupBase withChildren(Widget3... widgets) {
        return addWidgets(widgets);
    }

    public final GroupBase withAnchor(GroupBase group) {
        return addGroup(group);
    }

    public final GroupBase pair(Widget3... widgets) {
        return addWidgets(widgets);
    }

    /** DuelConfirmDialog's names: cell adds a widget, span one that fills its row (the alignment isn't kept). */
    public final GroupBase cell(Widget3 widget) {
        return addWidget(widget);
    }

    public final GroupBase span(Align alignment, Widget3 widget) {
        return addWidget(widget);
    }

    /** ConfirmDialog9's name for addGroup. */
    public final GroupBase addBox(GroupBase group) {
        return addGroup(group);
    }

    /** A null group is left out (PreviewWidget passes null for a hidden widget's group). */
    public final GroupBase addAll(GroupBase... groups) {
        for (GroupBase group : groups) {
            if (group != null) {
                addGroup(group);
            }
        }
        return this;
    }

    public final GroupBase gap(int size) {
        return addGap(size);
    }

    /** ShopScreen's name for addGap(size). */
    public final GroupBase size(int size) {
        return addGap(size);
    }

    /** HighScoreWindow's names: margin(size) adds a gap, align(group) a sub-group. */
    public final GroupBase margin(int size) {
        return addGap(size);
    }

    /** DialogScreen's names: width(size) adds a gap, fill(group) a sub-group. */
    public final GroupBase width(int size) {
        return addGap(size);
    }

    public final GroupBase fill(GroupBase group) {
        return add(group);
    }

    /** ConfirmDialogWidget's name for adding a label-and-field group. */
    public final GroupBase withConstraint(GroupBase group) {
        return addGroup(group);
    }

    /** AdvancedSearchDialog's names: set adds a row's group, combine(widget) a second widget to a row. */
    public final GroupBase set(GroupBase group) {
        return addGroup(group);
    }

    public final GroupBase combine(Widget3 widget) {
        return addWidget(widget);
    }

    /** AvatarCustomizePanel adds its rows of colour buttons so. */
    public final GroupBase addRow(GroupBase group) {
        return addGroup(group);
    }

    /** ItemShopDialog adds the items of its labels so, and marks the group with grow. */
    public final GroupBase addGroup(LayoutItem... items) {
        return attach(items);
    }

    @Override
    public final GroupBase grow() {
        return this;
    }

    /** PrizeCornerScreen's names: addItems adds widgets, attach adds layout elements (its labels' items). */
    public final GroupBase addItems(Widget3... widgets) {
        return addWidgets(widgets);
    }

    public final GroupBase attach(LayoutItem... items) {
        for (LayoutItem item : items) {
            this.children.add(item);
        }
        return this;
    }

    /** InventoryFrame's name for addWidget. */
    public final GroupBase child(Widget3 widget) {
        return addWidget(widget);
    }

    /** ConfirmDialog adds a sub-group so. */
    public final GroupBase align(GroupBase group) {
        return addGroup(group);
    }

    /** EffectResolver's name of addGap, as gap and withSpacing. */
    public final GroupBase repeat(int size) {
        return addGap(size);
    }

    /** EffectResolver's name of addWidgets. */
    public final GroupBase wrap(Widget3... widgets) {
        return addWidgets(widgets);
    }

    public final GroupBase append(GroupBase group) {
        return addGroup(group);
    }

    public final GroupBase build() {
        return this;
    }

    /** GameMenuPanel's name for build. */
    public final GroupBase pack() {
        return build();
    }

    /** ConfirmDialog4's names: build(group) adds the sub-group, finish() ends the chain. */
    public final GroupBase build(GroupBase group) {
        return addGroup(group);
    }

    public final GroupBase finish() {
        return this;
    }

    /** SeedPlantDialog2's and PreviewWidget3's name for attach: the elements follow in this group. */
    public final GroupBase then(LayoutItem... items) {
        return attach(items);
    }

    /** PreviewWidget3's names: not() = addGap(), equalTo = addWidget, delay(n) = addGap(n). */
    public final GroupBase not() {
        return addGap();
    }

    public final GroupBase equalTo(Widget3 widget) {
        return addWidget(widget);
    }

    public final GroupBase delay(int size) {
        return addGap(size);
    }

    /** SocialWindow's names for addGap and addWidget. */
    public final GroupBase withSpacing(int size) {
        return addGap(size);
    }

    public final GroupBase withHandler(Widget3 widget) {
        return addWidget(widget);
    }

    /** BrokerWindow's names: end() ends a step of the chain, withRow(widget) adds the widget. */
    public final GroupBase end() {
        return this;
    }

    public final GroupBase withRow(Widget3 widget) {
        return addWidget(widget);
    }

    /** ConfirmWidget2 adds two widgets so (its other group adds the same two with add(a).add(b)). */
    public final GroupBase addPair(Widget3 first, Widget3 second) {
        return addWidgets(first, second);
    }

    /** JudgePanel's names: stack(groups) = combine, group(widgets) = addWidgets. */
    public final GroupBase stack(GroupBase... groups) {
        return combine(groups);
    }

    public final GroupBase group(Widget3... widgets) {
        return addWidgets(widgets);
    }

    /** MailDialog's form: group(elements) adds layout elements (its leaves and sub-groups). */
    public final GroupBase group(LayoutItem... items) {
        return attach(items);
    }

    /** Task3's names: combine/offset add groups, addAll widgets, spaced(n) a gap of n. */
    public final GroupBase combine(GroupBase... groups) {
        for (GroupBase group : groups) {
            addGroup(group);
        }
        return this;
    }

    public final GroupBase offset(GroupBase group) {
        return addGroup(group);
    }

    public final GroupBase addAll(Widget3... widgets) {
        return addWidgets(widgets);
    }

    public final GroupBase spaced(int size) {
        return addGap(size);
    }

    /** MessageBox's names: addCell adds a group, setWeight(n) a gap of n (its message column is at least 150 wide). */
    public final GroupBase addCell(GroupBase group) {
        return addGroup(group);
    }

    public final GroupBase setWeight(int size) {
        return addGap(size);
    }

    /** Adds a gap that takes whatever room is left over. */
    public GroupBase addGap() {
        return addGap(0, 0, Short.MAX_VALUE);
    }

    /** ItemPickerDialog's name for addGap(). */
    public final GroupBase addFlexGap() {
        return addGap();
    }

    /** ConfirmWidget2's name for addGap(): the row ends in a gap that takes the room left over. */
    public final GroupBase stretch() {
        return addGap();
    }

    /** BattleScreen2's and BattleMenu2's names: addGroups = combine, addGlue = addGap(), addFrame = addWidget. */
    public final GroupBase addGroups(GroupBase... groups) {
        return combine(groups);
    }

    /** Session3's names: a gap that takes the spare room, and one of a fixed size. */
    public final GroupBase addFlexibleGap() {
        return addGap();
    }

    /** BattleBoardPanel's names: addFill = addGap(), addSpace = addGap(size), wrap(group) = addGroup. */
    public final GroupBase addFill() {
        return addGap();
    }

    public final GroupBase addSpace(int size) {
        return addGap(size);
    }

    public final GroupBase wrap(GroupBase group) {
        return addGroup(group);
    }

    public final GroupBase addFixedGap(int size) {
        return addGap(size);
    }

    /** BattleScreen's names: column adds a group, padding a gap that keeps the group at least that long. */
    public final GroupBase column(GroupBase group) {
        return addGroup(group);
    }

    public final GroupBase padding(int size) {
        return addGap(size);
    }

    /** ChangeEmailWindow's names: and adds a group, below a widget after the others, padding a gap of minimum, preferred and maximum size, fill lets the group grow. */
    public final GroupBase and(GroupBase group) {
        return addGroup(group);
    }

    public final GroupBase below(Widget3 widget) {
        return addWidget(widget);
    }

    public final GroupBase padding(int min, int pref, int max) {
        return addGap(min, pref, max);
    }

    public final GroupBase fill() {
        return grow();
    }

    /** BattleMenu's names: row(widgets) = addWidgets, build(groups) = combine. */
    public final GroupBase row(Widget3... widgets) {
        return addWidgets(widgets);
    }

    public final GroupBase build(GroupBase... groups) {
        return combine(groups);
    }

    /** ListSelectionPanel's form: build(widgets) = addWidgets. */
    public final GroupBase build(Widget3... widgets) {
        return addWidgets(widgets);
    }

    public final GroupBase addGlue() {
        return addGap();
    }

    public final GroupBase addFrame(Widget3 widget) {
        return addWidget(widget);
    }

    /** BattlePanel's name: adds the widget, which keeps that alignment in its cell (FILL fills it). */
    public final GroupBase addAligned(Align align, Widget3 widget) {
        addWidget(widget);
        if (widget != null) {
            this.anchor.add(align == Align.FILL ? null : align, widget);
        }
        return this;
    }

    /**
     * Puts the default gaps between widgets, in this group and the groups inside it. The layout
     * calls it once before the first layout.
     */
    public void insertGaps() {
        for (int i = 0; i < this.children.size(); i++) {
            LayoutItem child = this.children.get(i);
            if (child instanceof GroupBase) {
                ((GroupBase) child).insertGaps();
            }
        }
    }

    public final boolean counts(LayoutItem child) {
        return this.anchor.forceAll || child.isVisible();
    }

    /** A group takes room while any element in it does. */
    @Override
    public boolean isVisible() {
        for (int i = 0; i < this.children.size(); i++) {
            LayoutItem child = this.children.get(i);
            if (!(child instanceof GapSizes) && child.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
