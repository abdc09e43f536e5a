/*
 * Runs a two-sided battle screen: the constructor creates every widget, initBattle binds the
 * player and enemy MoveData, builds one BattleHud per unit, lays out the top bar and queues the
 * opening dialogs, and buildEnemyLayout builds the two 2x3 unit grids with their focus links.
 * Picking a player button pushes its Card onto selectedUnits and refreshSlots redraws the grid and
 * status text; finishBattle sends the picked keys and queues the outcome text. onUpdate starts
 * queued dialogs one at a time, updates both countdown bars and renders the simulation between
 * batch end and begin. initBattle must run before layout or onUpdate, because both read simulation
 * and the sides, and buildEnemyLayout must run before refreshSlots can touch leftButtons.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Stack;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A root TableView whose root table holds rightGroup, which fills the view, above a zero-sized
 * backdrop cell.
 */
public final class BattleGui
        extends TableView {

    /**
     * Pads minutes and seconds for the time bar labels, so 7 becomes "07".
     */
    public static final DecimalFormat twoDigitFormat = new DecimalFormat("00");
    /**
     * Supplies the selection limit through camera.getCategory(), the progress data read by
     * initBattle and the enabled flag that decides whether the sheet button is laid out.
     */
    public final SceneState session;
    /**
     * quickMode skips the timer-driven finish and the tutorial and gives the result panel a return
     * button; ownsWindow decides whether exitBattle closes the HUD and removes this view.
     */
    public final boolean quickMode, ownsWindow;
    /**
     * Gates the enemy-timeout check in onUpdate, so that check only runs when tryAcquire succeeds.
     */
    public final Throttle frameTimer = new Throttle(1000);
    /**
     * Holds the picked units in pick order, so undoSelection removes the most recent one;
     * selectUnit keeps it free of duplicates and no larger than camera.getCategory().
     */
    public final Stack<Card> selectedUnits = new Stack<>();
    /**
     * Index 0 is the player side and index 1 the enemy side; each inner array is sized to that
     * side's parts in initBattle.
     */
    public final BattleHud[][] unitViews = new BattleHud[2][];
    public final Widget3 backdrop = new Widget3();
    public final TableView topGroup, bottomGroup, leftGroup, enemyGroup, rightGroup, mainPanel;
    public final TextLabel statusLabel = new TextLabel();
    /**
     * The two typewriter targets that enqueueText can write to; startText is built with its own
     * constructor arguments, unlike promptText.
     */
    public final TypewriterText startText, promptText;
    public final TextLabel titleLabel;
    public final TextLabel[] nameLabels = new TextLabel[2];
    /**
     * Index 0 shows the player's countdown and index 1 the enemy's.
     */
    public final Condition[] timeBars = new Condition[2];

    public final Command2 sheetButton;
    /**
     * Both stay null until buildEnemyLayout runs, and refreshSlots and selectUnit index
     * leftButtons directly.
     */
    public MonsterFrame[] leftButtons, enemyButtons;
    public final Icon[] portraits = new Icon[2];

    /**
     * FIFO queue of dialogs; onUpdate polls the head only when no dialog is running.
     */
    public final LinkedList<Action2> pendingDialogs = new LinkedList<>();
    public final ButtonWidget2 backButton;
    public ButtonWidget2 prevButton;
    public ToggleView toggleView;
    /**
     * The dialog onUpdate started last; it is cleared once isFinished reports true, which lets the
     * next queued dialog start.
     */
    public Action2 currentDialog;
    public BuildingNode pendingSummary;

    public BattleScene simulation;
    /**
     * sides is {playerSide, enemySide}, matching the index order of unitViews, nameLabels,
     * portraits and timeBars.
     */
    public MoveData playerSide, enemySide, sides[];

    /**
     * Queues text instead of showing it: the dialog only starts when onUpdate reaches it, and
     * followUp is passed to the DeferredRunnableTask together with a callback that echoes the
     * message to the battle chat channel.
     */
    public final void enqueueText(String text, TypewriterText writer, Runnable followUp) {
        {
            // When the writer has a peer, the text is wrapped by TextFormatter against the width
            // of rightGroup before the markup is stripped.
            final Hint hint = writer.peer;
            if (hint != null)
                text = TextFormatter.formatText(GameConfig.chooseFontMode(), text, hint, rightGroup.getWidth(), 2);
        }
        // strip [#..] markup, keeping only the enclosed text
        final String msg = text.replaceAll("(?s)\\[#(.*?)\\](.*?)\\[#(.*?)\\]", "$2").trim();
        // For example "[#a]Go[#b] now" becomes "Go now" after the replace and trim; msg is final
        // so that the lambda below can capture it.
        final DeferredRunnableTask dialog = new DeferredRunnableTask(msg, writer,
                () -> {
                    // Text that strips down to nothing still runs as a dialog but sends no system
                    // message.
                    if (!msg.isEmpty())
                        GameGlobals.versionInfo.sendSystemMessage(msg, Channels.BATTLE);
                }, followUp);
        pendingDialogs.add(dialog);
    }

    /**
     * The number shown is the member count plus one, so two members give "3"; once the text is
     * shown the start panel is laid out.
     */
    public final void showUnitCountText() {
        final String text = Text.getFormatted(5085, String.valueOf(session.progress.data.members.size() + 1));
        enqueueText(text, startText, this::showStartText);
    }

    /**
     * Hides the status label and the unit grids and rebuilds mainPanel around promptText; in quick
     * mode it also adds a return button that leaves the battle.
     */
    public final void showResultPanel() {
        statusLabel.setVisible(false);
        bottomGroup.setVisible(false);
        mainPanel.root.clear();
        // The style is set and reapplied only when it differs, which avoids restyling the panel
        // every time it is rebuilt.
        if (!"battle-frame".equals(mainPanel.styleName)) {
            mainPanel.setStyleName("battle-frame");
            mainPanel.applyStyle();
        }

        if (quickMode) {
            // On touch devices the button has no label and is 133x129; elsewhere it is labelled
            // and 96x30.
            prevButton = new ButtonWidget2(!GameGlobals.isTouchOrMobile() ? Text.getString(65) : "",
                    GameGlobals.isTouchOrMobile() ? 133 : 96, GameGlobals.isTouchOrMobile() ? 129 : 30);
            prevButton.setStyleName("battle-button-return");
            // Replacing the field detaches the earlier prevButton, whose action finished the
            // battle; from here the button exits instead.
            prevButton.setOnAction(this::exitBattle);

            // Each chained .table.add puts the next widget into the same table, so the spacer and
            // the button sit on the prompt's row.
            final Cell4 promptCell = mainPanel.root.add(promptText).center();
            final Cell4 spacerCell = promptCell.table.add(new Widget3(null, false)).expand();
            spacerCell.table.add(prevButton).inner().setSpacing(10.0F);
            prevButton.refresh();
        }
        else {
            final Cell4 promptCell = mainPanel.root.add(promptText).center();
            promptCell.table.add(new Widget3(null, false)).expand();
        }
    }

    /**
     * The packet is always sent; the HUD is closed and this view removed only when the view owns
     * its window.
     */
    public final void exitBattle() {
        if (ownsWindow) {
            GameGlobals.hudState.close();
            remove();
        }
        GameGlobals.versionInfo.connection.sendPacket(new EmptyWriter());
    }

    /**
     * Called by leftButtons[index]; a pick is ignored when the slot is empty, when the unit is
     * already picked or when the stack has reached the limit, e.g. a limit of 3 with 3 picked.
     */
    public final void selectUnit(final byte index) {
        final Card monster = leftButtons[index].monster;
        if (monster != null && !selectedUnits.contains(monster) && selectedUnits.size() < session.camera.getCategory()) {
            selectedUnits.add(monster);
            refreshSlots();
        }
    }

    /**
     * Rebuilds mainPanel around startText with an expanding spacer; this is the follow-up of
     * showUnitCountText.
     */
    public final void showStartText() {
        mainPanel.root.clear();
        if (!"battle-frame".equals(mainPanel.styleName)) {
            mainPanel.setStyleName("battle-frame");
            mainPanel.applyStyle();
        }

        final Cell4 textCell = mainPanel.root.add(startText).center();
        textCell.table.add(new Widget3(null, false)).expand();
    }

    /**
     * Same layout as showStartText but around promptText; this is the follow-up of the summary
     * text queued by initBattle.
     */
    public final void showPromptPanel() {
        mainPanel.root.clear();
        if (!"battle-frame".equals(mainPanel.styleName)) {
            mainPanel.setStyleName("battle-frame");
            mainPanel.applyStyle();
        }

        final Cell4 textCell = mainPanel.root.add(promptText).center();
        textCell.table.add(new Widget3(null, false)).expand();
    }

    /**
     * Removes the most recent pick; with a limit of 0 or nothing picked it does nothing.
     */
    public final void undoSelection() {
        if (session.camera.getCategory() > 0 && !selectedUnits.isEmpty()) {
            selectedUnits.pop();
            refreshSlots();
        }
    }

    /**
     * a is the player side and b the enemy side; reboot suppresses the summary and unit-count
     * texts so they are not queued again.
     */
    public final void initBattle(
            final BattleScene context,
            final MoveData a,
            final MoveData b, final boolean reboot) {
        this.simulation = context;
        this.playerSide = a;
        this.enemySide = b;
        this.sides = new MoveData[]{a, b};

        // The sheet shown by toggleSheet is built from the enemy's units.
        this.toggleView = new ToggleView(b.parts, GameGlobals.isTouchOrMobile());

        for (int s = 0; s < sides.length; ++s) {
            final MoveData side = s == 0 ? playerSide : enemySide;
            unitViews[s] = new BattleHud[side.parts.length];
            for (byte i = 0; i < side.parts.length; ++i)
                unitViews[s][i] = new BattleHud(backdrop, side.parts[i], s == 0, i);
            nameLabels[s].setText2(side.title);
            // A side without meta keeps the portrait texture and image it already had.
            if (side.meta != null) {
                portraits[s].texture.setTextures(Assets.getInstance()
                        .getTexture(0, side.meta.index));
                portraits[s].image = side.meta.createImage(side.lengthMs);
                portraits[s].updateImage();
                portraits[s].frameIndex = 0;
            }
        }

        // The time bars sit at the outer ends of the top bar, with expanding spacers between them,
        // the portraits, the names and the centred title.
        topGroup.root.add(timeBars[0])
                .setWidth(200.0F)
                .setHeight(GameGlobals.isTouchOrMobile() ? 28.0F : 18.0F)
                .padLeft = new Insets(20.0F);
        topGroup.root.add(new Widget3(null, false)).expand();
        topGroup.root.add(portraits[0]).padRight = new Insets(10.0F);
        topGroup.root.add(nameLabels[0]);
        topGroup.root.add(new Widget3(null, false)).expand();
        topGroup.root.add(titleLabel).colspan = 1;
        topGroup.root.add(new Widget3(null, false)).expand();
        topGroup.root.add(nameLabels[1]);
        topGroup.root.add(portraits[1]).padLeft = new Insets(10.0F);
        topGroup.root.add(new Widget3(null, false)).expand();
        topGroup.root.add(timeBars[1])
                .setWidth(200.0F)
                .setHeight(GameGlobals.isTouchOrMobile() ? 28.0F : 18.0F)
                .padRight = new Insets(20.0F);

        // rightGroup stacks three rows: the top bar, the bottom group filling its cell, and
        // mainPanel; touch devices get taller rows.
        rightGroup.root.add(topGroup).expand().setHeight(GameGlobals.isTouchOrMobile() ? 60.0F : 40.0F);
        rightGroup.root.row();
        final Cell4 bottomCell = rightGroup.root.add(bottomGroup);
        bottomCell.fillX();
        bottomCell.fillY();
        rightGroup.root.row();
        rightGroup.root.add(mainPanel).expand().setHeight(GameGlobals.isTouchOrMobile() ? 160.0F : 115.0F);

        // If the player side is already stopped, only the outcome text is queued, and the summary,
        // unit count and tutorial are all skipped.
        if (a.stopped) {
            showOutcomeText();
            return;
        }

        // The summary is built from the enemy side's fields, kept in pendingSummary, and its title
        // queued first, so it is shown before any later text.
        if (session.progress.data.pending.isEmpty() && !reboot) {
            final BuildingNode summary = pendingSummary = new BuildingNode((byte) 0, b.kernel, b.title, b.position,
                    b.meta, b.lengthMs, b.mode, (byte) 6, (byte) 6);
            enqueueText(summary.getTitle(), promptText, this::showPromptPanel);
        }

        // Queued after the summary; chapters of 1 or less get no unit-count text.
        if (session.progress.session.chapter > 1 && !reboot)
            showUnitCountText();

        // In quick mode the outcome text is queued after the texts above and the tutorial is never
        // added.
        if (quickMode) {
            showOutcomeText();
            return;
        }

        // Added last, so the tutorial starts only after every text queued above has finished.
        TutorialScreen tutorialLink = new TutorialScreen(this);
        pendingDialogs.add(tutorialLink);
    }

    public final void refreshSlots() {
        // 1-based number of the next slot to be filled.
        int availableCount = 1 + selectedUnits.size();

        // build combined list of selected and available units: selected units always come first.
        boolean usedSelected = false;
        // For example parts [A,B,C,D] with C picked give [C,A,B,D]; slot 0 shows C unhighlighted,
        // slots 1 to 3 are highlighted, and slots 4 and 5 are empty.
        final ArrayList<Card> combinedUnits = new ArrayList<>(6);
        combinedUnits.addAll(selectedUnits);
        combinedUnits.addAll(Stream.of(playerSide.parts)
                .filter(t1 -> t1 != null && !selectedUnits.contains(t1))
                .collect(Collectors.toList()));
        for (byte i = 0; i < leftButtons.length; ++i) {
            // Slots beyond the list get no unit and a status icon of -1.
            final Card match = i < combinedUnits.size() ? combinedUnits.get(i) : null;
            final boolean hasUnitAtSlot = match != null;
            // Becomes true as soon as any slot shows a unit, picked or not.
            usedSelected |= hasUnitAtSlot;
            leftButtons[i].setMonster(match);
            leftButtons[i].setStatusIcon(match != null ? match.getPlayability() : -1);

            // Read before setHighlighted so that the refresh decision reflects the new unit and
            // icon set above.
            final boolean isStale = leftButtons[i].needsRefresh();
            leftButtons[i].setHighlighted(i >= selectedUnits.size() && match != null);
            if (isStale) {
                leftButtons[i].refresh();
            }
        }

        // More picks are possible while min(units, limit) exceeds the pick count: 4 units, a limit
        // of 3 and 1 pick give 3 > 1, and the label asks for slot 2.
        if (usedSelected && Math.min(combinedUnits.size(), session.camera.getCategory()) > selectedUnits.size()) {
            // Below a limit of 6 the confirm button is hidden until enough units are picked; at 6
            // or more it keeps its current visibility.
            if (session.camera.getCategory() < 6) {
                prevButton.setVisible(false);
                statusLabel.setText2(Text.getFormattedPair(5081, Integer.toString(availableCount), Integer.toString(session.camera.getCategory())));
            }
            else statusLabel.setText2(Text.getFormatted(5031, Integer.toString(availableCount)));
        }
        else {
            // Reached when nothing can or needs to be picked, so confirming is allowed again.
            prevButton.setVisible(true);
            if (session.camera.getCategory() > 0 && session.camera.getCategory() < 6) {
                statusLabel.setText2(Text.getFormatted(5080, Integer.toString(session.camera.getCategory())));
            }
            else statusLabel.setText2(Text.getString(5032));
        }

        // The undo button shows only while there is a pick to undo.
        backButton.setVisible(!selectedUnits.isEmpty());
    }

    /**
     * On desktop or in quick mode the HUDs are activated, every one in quick mode and otherwise
     * only the non-compact ones; on touch without quick mode none are.
     */
    public final void buildEnemyLayout() {
        if (!GameGlobals.isTouchOrMobile() || quickMode)
            for (final BattleHud[] views : unitViews)
                for (final BattleHud view : views)
                    if (quickMode || !view.isCompact)
                        view.setActive(true);

        // The player buttons must exist before refreshSlots fills them.
        buildLeftButtons();
        refreshSlots();

        // The enemy grid mirrors the player grid: six frames in two rows of three, all
        // highlighted, with empty slots beyond the enemy's parts.
        enemyButtons = new MonsterFrame[6];
        enemyGroup.root.clear();
        enemyGroup.root.setRowGap(5.0F).setColumnGap(5.0F);

        for (byte i = 0; i < enemyButtons.length; ++i) {
            enemyButtons[i] = new MonsterFrame(GameGlobals.isTouchOrMobile() ? 300 : 225, GameGlobals.isTouchOrMobile() ? 80 : 54, TextFormat.formatWithIndex("NAME ", i), session.enabled);
            enemyButtons[i].setStyleName("battle-button-enemy");
            enemyButtons[i].setAlignment(Align.RIGHT);
        }

        enemyGroup.root.add(enemyButtons[0])
                .table.add(enemyButtons[1])
                .table.add(enemyButtons[2]);
        enemyGroup.root.row();
        enemyGroup.root.add(enemyButtons[3])
                .table.add(enemyButtons[4])
                .table.add(enemyButtons[5]);
        for (byte i = 0; i < enemyButtons.length; ++i) {
            final Card monster = i < enemySide.parts.length ? enemySide.parts[i] : null;
            enemyButtons[i].setMonster(monster);
            enemyButtons[i].setStatusIcon(monster != null ? monster.getPlayability() : -1);
            enemyButtons[i].setHighlighted(true);
        }

        leftGroup.setVisible(true);
        enemyGroup.setVisible(true);
        // The sheet starts hidden; toggleSheet shows it.
        toggleView.setVisible(false);
        prevButton.setText(Text.getString(5029));

        // On touch devices the bottom group stacks enemies, the status label and the player grid,
        // and mainPanel holds the confirm, sheet and undo buttons.
        if (GameGlobals.isTouchOrMobile()) {
            bottomGroup.root.add(enemyGroup);
            bottomGroup.root.row();
            bottomGroup.root.add(statusLabel);
            bottomGroup.root.row();
            bottomGroup.root.add(leftGroup);

            mainPanel.root.add(prevButton).rowspan = 1;
            if (session.enabled)
                mainPanel.root.add(sheetButton);
            mainPanel.root.add(backButton).rowspan = 1;

            // The focus graph spans rightGroup and starts on the player grid.
            final FocusManager focusManager = new FocusManager(rightGroup);
            focusManager.setDefaultFocus(leftGroup);

            // wire focus edges on nodes
            {
                // Each block links two widgets both ways: the forward edge in the given direction
                // and the reverse edge in the opposite one, and the reverse edge is added first.
                final Widget3 from = leftButtons[5], to = backButton;
                focusManager.knownNodes.add(from);
                final FocusDirection side = FocusDirection.BOTTOM;
                final GraphEdge cableA = new GraphEdge(from, to, side, false),
                        cableB = new GraphEdge(to, from, side.opposite(), true);
                focusManager.addEdge(cableB);
                focusManager.addEdge(cableA);
                final ReversibleRenderPair pair = new ReversibleRenderPair(cableB, cableA);
                pair.dispose();
            }
            {
                final Widget3 from = leftButtons[4], to = backButton;
                focusManager.knownNodes.add(from);
                final FocusDirection side = FocusDirection.BOTTOM;
                final GraphEdge cableA = new GraphEdge(from, to, side, false),
                        cableB = new GraphEdge(to, from, side.opposite(), true);
                focusManager.addEdge(cableB);
                focusManager.addEdge(cableA);
            }
            {
                final Widget3 from = leftButtons[3], to = backButton;
                focusManager.knownNodes.add(from);
                final FocusDirection side = FocusDirection.BOTTOM;
                final GraphEdge cableA = new GraphEdge(from, to, side, false),
                        cableB = new GraphEdge(to, from, side.opposite(), true);
                focusManager.addEdge(cableB);
                focusManager.addEdge(cableA);
            }
            {
                // On touch, focus runs right from confirm to sheet and from sheet to undo, while
                // the bottom row of the player grid links down to undo.
                final Widget3 from = prevButton, to = sheetButton;
                focusManager.knownNodes.add(from);
                final FocusDirection side = FocusDirection.RIGHT;
                final GraphEdge cableA = new GraphEdge(from, to, side, false),
                        cableB = new GraphEdge(to, from, side.opposite(), true);
                focusManager.addEdge(cableB);
                focusManager.addEdge(cableA);
            }
            {
                final Widget3 from = sheetButton, to = backButton;
                focusManager.knownNodes.add(from);
                final FocusDirection side = FocusDirection.RIGHT;
                final GraphEdge cableA = new GraphEdge(from, to, side, false),
                        cableB = new GraphEdge(to, from, side.opposite(), true);
                focusManager.addEdge(cableB);
                focusManager.addEdge(cableA);
            }

            rightGroup.setFocusManager(focusManager);
        }
        else {
            // On desktop the confirm button sits above undo in a column placed beside the player
            // grid in mainPanel.
            final TableView rowSubgroup = new TableView(new LayoutRoot());

            rowSubgroup.root.add(prevButton);
            rowSubgroup.root.row();
            rowSubgroup.root.add(backButton);

            mainPanel.root.add(leftGroup).pack();
            // When enabled, the sheet button goes under that column in a cell at least 200 wide.
            if (session.enabled) {
                final TableView rowGroup = new TableView(new LayoutRoot());
                final Cell4 subgroupCell = rowGroup.root.add(rowSubgroup);
                subgroupCell.colspan = 2;
                subgroupCell.alignTop().alignCenter().fillY();
                rowGroup.root.row();

                final Cell4 spacerCell = rowGroup.root.add(new Widget3(null, false));
                spacerCell.minSize = new Insets(200.0F);
                spacerCell.table.add(sheetButton)
                        .fillY()
                        .pack()
                        .inner()
                        .innerPadding = new Insets(4.0F);

                final Cell4 groupCell = mainPanel.root.add(rowGroup);
                groupCell.fillX();
                groupCell.fillY();
            }
            else mainPanel.root.add(rowSubgroup).alignTop().alignCenter().fillY();

            // The bottom group holds the sheet between two centred spacers, then the status label.
            bottomGroup.root.add(new Widget3(null, false))
                    .center();
            bottomGroup.root.row();
            bottomGroup.root.add(toggleView);
            bottomGroup.root.row();
            bottomGroup.root.add(new Widget3(null, false))
                    .center();
            bottomGroup.root.row();
            final Cell4 statusCell = bottomGroup.root.add(statusLabel);
            statusCell.colspan = 1;
            statusCell.rowspan = 1;

            // On desktop the focus graph spans mainPanel; the right column of the grid (buttons 2
            // and 5) links right to sheet, sheet links right to undo, and undo links up to
            // confirm.
            final FocusManager focusManager = new FocusManager(mainPanel);
            focusManager.setDefaultFocus(leftGroup);

            // wire focus edges on nodes
            {
                final Widget3 from = leftButtons[2], to = sheetButton;
                focusManager.knownNodes.add(from);
                final FocusDirection side = FocusDirection.RIGHT;
                final GraphEdge cableA = new GraphEdge(from, to, side, false),
                        cableB = new GraphEdge(to, from, side.opposite(), true);
                focusManager.addEdge(cableB);
                focusManager.addEdge(cableA);
                final ReversibleRenderPair pair = new ReversibleRenderPair(cableB, cableA);
                pair.dispose();
            }
            {
                final Widget3 from = leftButtons[5], to = sheetButton;
                focusManager.knownNodes.add(from);
                final FocusDirection side = FocusDirection.RIGHT;
                final GraphEdge cableA = new GraphEdge(from, to, side, false),
                        cableB = new GraphEdge(to, from, side.opposite(), true);
                focusManager.addEdge(cableB);
                focusManager.addEdge(cableA);
            }
            {
                final Widget3 from = sheetButton, to = backButton;
                focusManager.knownNodes.add(from);
                final FocusDirection side = FocusDirection.RIGHT;
                final GraphEdge cableA = new GraphEdge(from, to, side, false),
                        cableB = new GraphEdge(to, from, side.opposite(), true);
                focusManager.addEdge(cableB);
                focusManager.addEdge(cableA);
            }
            {
                final Widget3 from = backButton, to = prevButton;
                focusManager.knownNodes.add(from);
                final FocusDirection side = FocusDirection.TOP;
                final GraphEdge cableA = new GraphEdge(from, to, side, false),
                        cableB = new GraphEdge(to, from, side.opposite(), true);
                focusManager.addEdge(cableB);
                focusManager.addEdge(cableA);
            }

            mainPanel.setFocusManager(focusManager);
        }
    }

    /**
     * Runs from the confirm button or from onUpdate when the player's time runs out: it stops the
     * player timer, sends the keys of the picked units, skipping nulls, and queues the outcome
     * text.
     */
    public final void finishBattle() {
        playerSide.stopTimer();

        GameGlobals.versionInfo.connection.sendPacket(new SelectedHandlesMessage(
                selectedUnits.stream()
                        .filter(Objects::nonNull)
                        .map(PlayerRecord::getKey)
                        .toArray(CacheKey2[]::new)));

        showOutcomeText();
    }

    /**
     * Queues the outcome string; once shown, the result panel replaces the main panel.
     */
    public final void showOutcomeText() {
        final String text = Text.getString(5033);
        enqueueText(text, promptText, this::showResultPanel);
    }

    /**
     * The simulation viewport is updated before the widgets are laid out, and the HUDs are
     * positioned afterwards from this view's bounds.
     */
    @Override
    public final void layout() {
        simulation.updateViewport();

        super.layout();

        // pass the viewport coordinates to the unit HUDs.
        final int x = this.x, y = this.y, width = this.width,
                height = this.height;
        for (final BattleHud[] array : unitViews) {
            for (final BattleHud view : array) {
                // The vertical offset depends on the player side's unit count for the HUDs of both
                // sides; with 3 player units, compact HUDs sit at y+206 and the others at y+100.
                if (view.isCompact)
                    view.layoutAt(x + width - 299, y + 266 - (playerSide.parts.length - 1) * 30, width, height);
                else view.layoutAt(x, y + 140 - (playerSide.parts.length - 1) * 20, width, height);
            }
        }

        // send dynamic components to front
        for (final TableView group : new TableView[]{bottomGroup, rightGroup})
            if (group.parent != null)
                group.parent.moveChild(group.parent.indexOf(group), group.parent.childCount() - 1);
    }

    @Override
    public final void onUpdate(final Event event) {
        // Clearing the finished dialog first lets the next one start within the same update.
        if (currentDialog != null && currentDialog.isFinished())
            currentDialog = null;

        if (currentDialog == null && !pendingDialogs.isEmpty()) {
            // start is posted to the platform to run later, but currentDialog is set at once, so
            // no second dialog can start before it.
            final Action2 nextDialog = pendingDialogs.poll();
            ServiceRegistry.platformInfo.post(nextDialog::start);
            currentDialog = nextDialog;
        }

        // Quick mode never finishes on the timer.
        if (playerSide.timer.timed && playerSide.timer.remainingSeconds() < 1 && !quickMode)
            finishBattle();

        // The enemy check runs only on a throttle tick and fires once remaining time is at most
        // -5, since remaining + 5 < 1.
        if (frameTimer.tryAcquire())
            if (enemySide.timer.timed && enemySide.timer.remainingSeconds() + 5 < 1 && !quickMode)
                // the enemy's time has run out well past zero
                GameGlobals.versionInfo.connection.sendPacket(new EmptyBufferHandler());

        for (int i = 0; i < timeBars.length; ++i) {
            final Countdown timer = (i == 0 ? playerSide : enemySide).timer;
            // Remaining time is clamped at 0 and divided by elapsedSeconds for the bar; 75
            // remaining seconds read "01:15".
            final int n = Math.max(timer.remainingSeconds(), 0), d = timer.elapsedSeconds;
            timeBars[i].setProgress((float) n / d);
            timeBars[i].setLabel(twoDigitFormat.format(n / 60) + ":" + twoDigitFormat.format(n % 60));
        }

        if (simulation != null) {
            // flush the batch around the simulation step, then restore its colour
            final Batch2 batch = GameGlobals.tutorialState.batch;
            final float colorBits;

            // The packed colour is saved before end and written back after begin, so widgets drawn
            // later use the colour that was active before the simulation step.
            colorBits = batch.packedColor;
            batch.end();

            simulation.render();

            batch.begin();

            Color.abgr8888ToColor(batch.color, colorBits);
            batch.packedColor = colorBits;
        }
        // The widgets update only after the dialog pump, the timers and the simulation render have
        // run.
        super.onUpdate(event);
    }

    @Override
    public final boolean handleEvent(final Event2 key) {
        return super.handleEvent(key);
    }

    @Override
    public final void dispose() {
        // The sheet is disposed explicitly before the view's own disposal.
        toggleView.dispose();
        super.dispose();
    }

    /**
     * Flips the sheet's visibility; on touch devices it also swaps the bottom group between the
     * sheet alone and the enemy, status and player stack, while on desktop the sheet keeps its
     * fixed slot.
     */
    public final void toggleSheet() {
        toggleView.setVisible(!toggleView.visible);

        if (GameGlobals.isTouchOrMobile()) {
            bottomGroup.root.clear();
            if (toggleView.visible)
                bottomGroup.root.add(toggleView);
            else {
                bottomGroup.root.add(enemyGroup);
                bottomGroup.root.row();
                bottomGroup.root.add(statusLabel);
                bottomGroup.root.row();
                bottomGroup.root.add(leftGroup);
            }
        }
    }

    public final void buildLeftButtons() {
        // Replaces any earlier buttons and clears the grid, so rebuilding does not duplicate them.
        leftButtons = new MonsterFrame[6];
        leftGroup.root.clear();
        leftGroup.root.setRowGap(5.0F).setColumnGap(5.0F);

        for (byte i = 0; i < leftButtons.length; ++i) {
            leftButtons[i] = new DialogState(TextFormat.formatWithIndex("NAME ", i), GameGlobals.isTouchOrMobile() ? 300 : 225, GameGlobals.isTouchOrMobile() ? 80 : 54);
            leftButtons[i].setStyleName("battle-button");
            leftButtons[i].setAlignment(Align.RIGHT);

            // The copy gives each lambda its own index, because the loop variable keeps changing.
            final byte i1 = i;
            leftButtons[i].setOnAction(() -> selectUnit(i1));
        }

        leftGroup.root.add(leftButtons[0])
                .table.add(leftButtons[1])
                .table.add(leftButtons[2]);
        leftGroup.root.row();
        leftGroup.root.add(leftButtons[3])
                .table.add(leftButtons[4])
                .table.add(leftButtons[5]);

        // focus navigation over the 2x3 button grid
        final FocusManager focusManager = new FocusManager(leftGroup);
        focusManager.setDefaultFocus(leftButtons[0]);

        // Rows are appended top to bottom, and the tile array is wrapped in a new TileGrid for
        // linkGridModel, so arrow keys move through the 2x3 layout.
        final TileGrid buttonGroup = new TileGrid();
        buttonGroup.appendRow(new Widget3[]{leftButtons[0], leftButtons[1], leftButtons[2]});
        buttonGroup.appendRow(new Widget3[]{leftButtons[3], leftButtons[4], leftButtons[5]});
        final Widget3[][] tileGroups = buttonGroup.tiles;
        focusManager.linkGridModel(new TileGrid(tileGroups));
        leftGroup.setFocusManager(focusManager);
    }

    /**
     * Builds every widget but no battle data; the player and enemy grids stay hidden until
     * buildEnemyLayout.
     */
    public BattleGui(final SceneState session, final boolean quickMode, final boolean ownsWindow) {
        setStyleName("battlegui");

        this.session = session;
        this.quickMode = quickMode;
        this.ownsWindow = ownsWindow;

        leftGroup = new TableView();
        leftGroup.setVisible(false);
        enemyGroup = new TableView();
        enemyGroup.setVisible(false);

        // The confirm button starts by finishing the battle; showResultPanel later points the
        // field at a return button.
        prevButton = new ButtonWidget2("PREV", GameGlobals.isTouchOrMobile() ? 133 : 96, GameGlobals.isTouchOrMobile() ? 129 : 30);
        prevButton.setStyleName(GameGlobals.isTouchOrMobile() ? "battle-fight" : "battle-button-confirm");
        prevButton.setOnAction(this::finishBattle);
        // On desktop the button is resized to 196x24 after construction.
        if (!GameGlobals.isTouchOrMobile())
            prevButton.setSize(196, 24);

        sheetButton = new Command2(Text.getString(5082),
                Text.getString(5083));
        // On touch devices the sheet button shows no text.
        if (GameGlobals.isTouchOrMobile()) {
            sheetButton.setText("");
            sheetButton.setSubtext("");
        }
        sheetButton.setStyleName("battle-sheet");
        sheetButton.setOnClick(this::toggleSheet);

        backButton = new ButtonWidget2(!GameGlobals.isTouchOrMobile() ? Text.getString(58) : "",
                GameGlobals.isTouchOrMobile() ? 133 : 96, GameGlobals.isTouchOrMobile() ? 129 : 30);
        backButton.setStyleName("battle-button-return");
        // Hidden until refreshSlots finds a pick to undo.
        backButton.setVisible(false);
        backButton.setOnAction(this::undoSelection);

        // add progress bars, name labels and portraits
        for (int i = 0; i < 2; ++i) {
            final Condition progressBar = timeBars[i] = new Condition();
            // The bars start full until onUpdate sets the real ratio.
            progressBar.setProgress(1F);
            progressBar.setStyleName("time-progressbar");
            progressBar.resize(200, GameGlobals.isTouchOrMobile() ? 28 : 18);

            nameLabels[i] = new TextLabel();
            portraits[i] = new Icon(32, 32, 0);
            if (GameGlobals.isTouchOrMobile())
                portraits[i].getLayout().setSize(48, 48);
            else portraits[i].getLayout().setSize(32, 32);
        }

        promptText = new TypewriterText();
        promptText.setStyleName("battle-text");
        promptText.setOverrideSpeed(10);

        startText = new TypewriterText(2500, 0);
        startText.setStyleName("battle-text");
        startText.setOverrideSpeed(10);

        backdrop.setVisible(false);

        // Without a camera the title falls back to string 5024.
        titleLabel = new TextLabel(session.camera != null ? session.camera.toString() : Text.getString(5024));

        rightGroup = new TableView();
        rightGroup.setFitBoth();

        topGroup = new TableView();
        topGroup.setStyleName("battle-frame");

        bottomGroup = new TableView();

        mainPanel = new TableView();
        mainPanel.setStyleName("battle-panel");

        // rightGroup fills the first row; the backdrop gets a zero-size cell in the next.
        root.add(rightGroup)
                .fill()
                .endRow();
        root.add(backdrop)
                .setWidth(0.0F)
                .setHeight(0.0F)
                .endRow();
        // Default focus lands on the player grid, whose own manager starts on the first button.
        setFocusManager(new FocusManager(this).setDefaultFocus(leftGroup));
    }
}
