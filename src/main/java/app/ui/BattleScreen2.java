package app.ui;

import com.badlogic.gdx.graphics.Color;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Battle screen: move selection, the layout of the side panels and the target buttons; the command
 * buttons, normal or safari, built from the battle mode, with chosen actions forwarded to the client
 * queue; target highlighting of the on-board buttons, per-side timers, the battle clock, and the
 * queue of battle actions and messages.
 */
public class BattleScreen2 extends BattleHost {

    public static final Logger2 LOG = LogFactory.getLogger(BattleScreen2.class);

    /** Button order for the two rows of three used by the triples layout. */
    public static final int[] SLOT_ORDER = {1, 2, 3, 0, 5, 4};

    /**
     * Shared zero-length array that buttons2 and orderedButtons hold when there are no target
     * buttons, so layout and highlightMoveRange loop over nothing instead of meeting null.
     */
    public static final MonsterFrame[] EMPTY_BUTTONS = new MonsterFrame[0];

    /** Cached formatter for zero-padded 2-digit timer values. */
    public static final DecimalFormat TWO_DIGIT_FORMAT = new DecimalFormat("00");

    /** Key of the targeted flag on each button. */
    public static final InternedName TARGETED_KEY = InternedName.intern("targeted");

    /**
     * The battle model every panel is built from and every choice is written into; sendAction
     * stores chosen events in its moveEvents array while holding that array's lock.
     */
    public final Battle battle;
    /**
     * Command panel holding the command buttons; updateAnchors hides it when a sub-panel opens,
     * lockAnchors shows it again, and onUpdate slides it on keyboard layouts.
     */
    public final ActionButton screen;
    /**
     * Move panel with the four moveButtons; onFight shows it, and selectMove and resetControls
     * hide it.
     */
    public final TableView actionPanel2;
    /**
     * Switch panel holding the moveFrames that createButtons(int) builds; refreshButtons fills and
     * shows it.
     */
    public final TableView bottomPanel;
    /**
     * Target panel holding buttons2 in display order; buildMoveButtons also clears and refills it
     * with the shift frames, so whichever of the two ran last decides its content.
     */
    public final TableView bottomPanel2;
    /**
     * Switch confirmation panel: itemPanel beside the detail and confirm buttons, shown by
     * selectItemIndex on touch layouts.
     */
    public final ActionButton actionPanel;
    /**
     * One SidePanel per column, indexed by side index; each holds one BaseStage view per slot in
     * ballViews, which layoutSides builds and refreshSlots updates.
     */
    public final SidePanel[] playerSlots;
    /**
     * Registered with EventRegistry in the constructor and unregistered in onDetach; handleEvent
     * offers key events to it first while it is visible, and setActive shows it only when the
     * battle can be controlled.
     */
    public final Anchor battleMusic;
    public BattlePanel actionMenu;
    public Command2 bottomLeftWidget;
    public Command2 bottomAnchor;
    public Command2 actionButton2;
    public Command2 leftPanel;
    public Command2 actionButton;
    public final Command2 ballCountWidget;
    public final Command2 backButton;
    public final Command2 cancelAnchor;
    public final Command2 centerSheet;
    public final Command2 extraPanel2;
    public final ButtonWidget2 cancelTarget;
    public final Button confirmButton;
    public final TypewriterText battleText;
    public TargetSelector targetSelector;
    public final TextLabel[] leftHud;
    public final Badge[] leftBadges;
    public final TextLabel hudText;
    public final TextLabel bottomBar;
    public final Condition[] iconSlots;
    public final Widget3 frame;
    public Popup activePopup;
    public Popup secondaryPopup;
    public Popup tertiaryPopup;
    public CardDefinition[] activePokemon;
    /**
     * Four move buttons whose index equals the move slot; activePokemon holds the matching move
     * definitions and is filled by refreshMoveButtons.
     */
    public final Command2[] moveButtons;
    /**
     * Last chosen move slot for each own slot, indexed by pendingMove.slot; selectMove writes it,
     * and highlightMoveRange, confirmUnitMove and onFight's cursor placement read it back.
     */
    public final short[] chosenSlots;
    /**
     * Frames for the switch panel from createButtons(int); buildMoveButtons replaces the array
     * with shift frames, and refreshButtons and selectItemIndex read whichever array is current.
     */
    public MonsterFrame[] moveFrames;
    /**
     * Target buttons in build order: every slot of the other side first, then every slot of the
     * own side. highlightMoveRange walks the same order to pair each index with a side and a slot.
     */
    public MonsterFrame[] buttons2;
    /**
     * The same target buttons in on-screen order, handed to setButtons so arrow keys follow the
     * visible grid.
     */
    public MonsterFrame[] orderedButtons;
    public final MonsterFrame itemPanel;
    public final Button[] actionButtons;
    public final Button itemIcon;
    /**
     * Frame index chosen in the switch panel; submitAction sends it as the value of the NORMAL
     * event or of the direct packets.
     */
    public byte selectedIndex;
    /**
     * Set by refreshButtons and cleared by openShiftMenu; while it is true, selectItemIndex skips
     * the confirmation panel and submits at once.
     */
    public boolean cancelled;
    /**
     * Navigation grid state written by setButtons: buttons is read row by row with columns entries
     * per row, and cursorIndex points into it.
     */
    public int columns;
    public int unusedSlot;
    public Button[] buttons;
    /**
     * When false, handleEvent ignores arrow keys; highlightMoveRange passes false for spread
     * moves, whose targets are all hit together.
     */
    public boolean autoFocus;
    /**
     * The command buttons in navigation order, kept by setupBattleUi; every path back to the
     * command row passes this array to setButtons.
     */
    public Button[] mapPanels;
    /**
     * Selections the chosen move aims at. selectMove seeds it with the other side's slot 0,
     * highlightMoveRange rebuilds it for spread moves, and confirmUnitMove scans it before asking
     * for confirmation.
     */
    public final ArrayList<CardSelection> activeEffects;
    public final UnitPanel[] unitPanels;
    /**
     * Holds Action2 entries (dialogue, particles, effects); onUpdate polls the next one only after
     * activeOverlay has finished, so entries play one after another.
     */
    public final LinkedList actionQueue; // queued narration entries
    /**
     * The queue entry currently running, or null; resetStuckRender drops it when it reports
     * frozen.
     */
    public Action2 activeOverlay;
    public final GameRoot battleScene;
    public InputState inputState;
    /**
     * actionGate.tryAcquire must succeed before sendAction stores anything and before submitAction
     * sends its direct packets.
     */
    public final Throttle actionGate;
    /**
     * openPanel and the timeout poll in onUpdate both call tryAcquire on this throttle, so they
     * draw from the same one.
     */
    public final Throttle gameTimer;
    public ToggleView bagDialog;
    public ToggleView infoPopup;
    public final PlayerEffectsFrame background;
    public final HashSet activeSet;
    public boolean active;
    /**
     * Throttle that submitAction checks first, ahead of actionGate.
     */
    public final Throttle spriteCache;
    public PendingSelection pendingSelection;
    /**
     * When set, onUpdate leaves the current task once the screen is idle, once the archive is
     * empty, or 4000 ms after pendingCloseAt, and skips the particle scan while it waits.
     */
    public boolean pendingClose;
    public long pendingCloseAt;
    public HashSet immobilizedSet;
    /**
     * Turned on by selectTarget; onUpdate's particle scan runs only after that, so no particles
     * are queued before the first selection.
     */
    public boolean battleMenuShown;
    /**
     * GameScreen3's board state, which the code reads but never sets: a result index (-1: none yet)
     * and whether it was shown, the start of the 2 s pulse, whether the pulse alternates two frames,
     * and the highlighted slot (-1: none).
     */
    public int resultIndex = -1;
    public boolean resultShown;
    public long startTime;
    public boolean alternate;
    public int slotIndex = -1;

    public final void setShown(boolean shown) {
        this.resultShown = shown;
    }
    public CardSelection pendingMove;
    public CardSelection activeUnit;
    public DC dialog;
    /** The judge panel of a judged battle (Opcode51Effect creates it once, reports each round to it). */
    public JudgePanel cursor;
    /**
     * Index into buttons of the focused button; setButtons resets it to 0 or to the first
     * highlighted button.
     */
    public int cursorIndex;
    /**
     * Units that already received a particle entry; selectTarget and onUpdate only add to it, so
     * each unit gets at most one particle while this set lives.
     */
    public HashSet particleSeen;
    public CardSelection pendingMove2;
    public BattlePanel2 mainButton;
    public Command2 extraAnchor;
    public ButtonWidget2 extraPanel;

	/**
	 * Constraint chain of the item button, returned by updateAnchors; layoutWidgets marks it
	 * finished and drops it before showing the command panel again.
	 */
	public Chain overlay;

    public BattleScreen2(GameRoot gameRoot, Battle battle) {
        super();
        // Placeholder shift button; setupBattleUi assigns the real one for non-safari battles, and
        // its rotate or carving setup reuses the ballCountWidget built next.
        this.actionButton = new Command2("", "");
        this.ballCountWidget = new Command2("", "");
        // All four sheet buttons run toggleDetailPanel. The back button later joins the command
        // row, and cancelAnchor and centerSheet sit beside the move and switch panels.
        this.backButton = this.createSheet();
        this.cancelAnchor = this.createSheet();
        this.centerSheet = this.createSheet();
        this.extraPanel2 = this.createSheet();
        // The return button has no label and a 133 by 129 area on touch, and a labelled 96 by 30
        // size on keyboard; later in the constructor its label and action are replaced depending
        // on isChatty.
        String title;
        if (GameGlobals.isTouchOrMobile()) {
            title = "";
        } else {
            title = Strings2.get(58);
        }
        int width;
        if (GameGlobals.isTouchOrMobile()) {
            width = 133;
        } else {
            width = 96;
        }
        int height;
        if (GameGlobals.isTouchOrMobile()) {
            height = 129;
        } else {
            height = 30;
        }
        this.cancelTarget = new ButtonWidget2(title, width, height);
        // Target buttons start empty; createButtons() fills them once bottomPanel2 exists.
        this.buttons2 = EMPTY_BUTTONS;
        this.orderedButtons = EMPTY_BUTTONS;
        this.cancelled = false;
        this.unusedSlot = 0;
        this.buttons = new Button[0];
        this.autoFocus = true;
        this.activeEffects = new ArrayList<>();
        this.actionQueue = new LinkedList<>();
        this.activeOverlay = null;
        this.actionGate = new Throttle(30);
        this.gameTimer = new Throttle(1000);
        this.bagDialog = null;
        this.infoPopup = null;
        this.activeSet = new HashSet<>();
        // active starts true so that setupBattleUi's setActive(false) is a real change and hides
        // the command buttons; setActive returns at once when the value is unchanged.
        this.active = true;
        this.spriteCache = new Throttle(100);
        this.pendingSelection = null;
        this.setStyleName("battlegui");
        this.battleScene = gameRoot;
        this.battle = battle;

        final PlayerEffectsFrame container = new PlayerEffectsFrame();
        this.background = container;
        // The effects frame shows only the categories that isBattleVisibleState accepts.
        container.setFilter((Predicate<Category6>) BattleScreen2::isBattleVisibleState);

        // Both arrays are sized by columnCount and indexed by seat, and only the other side's
        // UnitPanel gets true; layoutSides then builds each side's slot views.
        this.playerSlots = new SidePanel[battle.columnCount()];
        this.unitPanels = new UnitPanel[battle.columnCount()];
        for (byte seatIdx = 0; seatIdx < battle.columnCount(); seatIdx++) {
            this.unitPanels[seatIdx] = new UnitPanel(seatIdx == battle.getOtherIndex());
            this.playerSlots[seatIdx] = new SidePanel(battle, seatIdx);
            addChild(this.unitPanels[seatIdx]);
            addChild(this.playerSlots[seatIdx]);
        }
        this.layoutSides();

        // One remembered move slot for each slot of the own side, the count coming from rowLength
        // of the normalized mode.
        this.chosenSlots = new short[battle.rowLength(battle.getNormalizedMode())];

        TypewriterText text = new TypewriterText();
        this.battleText = text;
        text.setStyleName("battle-text");

        Widget3 widget9 = new Widget3();
        this.frame = widget9;
        widget9.setStyleName("battle-frame");

        TextLabel[] textArr = new TextLabel[2];
        textArr[0] = new TextLabel();
        textArr[1] = new TextLabel();
        this.leftHud = textArr;
        Badge[] itemBadges = new Badge[2];
        itemBadges[0] = new Badge(32, 32, 0);
        itemBadges[1] = new Badge(32, 32, 0);
        this.leftBadges = itemBadges;

        // Only ready battles get the name plates: index 0 is the own side and index 1 the other.
        // With several seats each name carries its side label on the inner edge, so a name N with
        // label L reads "N (L)" for the own side and "(L) N" for the other.
        if (battle.isReady()) {
            int seatCount = 2;
            byte[] slots = new byte[seatCount];
            slots[0] = battle.getNormalizedMode();
            slots[1] = battle.getOtherIndex();

            for (int i = 0; i < seatCount; i++) {
                BaseActor actor = battle.getSlot(slots[i]);
                String displayName;
                if (battle.hasMultipleSeats()) {
                    if (i == 0) {
                        displayName = actor.getName() + " (" + battle.sideLabel(actor.getColumnIndex()) + ")";
                    } else {
                        displayName = "(" + battle.sideLabel(actor.getColumnIndex()) + ") " + actor.getName();
                    }
                } else {
                    displayName = actor.getName();
                }
                this.leftHud[i].setText(displayName);
                // Actors of this kind show their cost table item as a badge with its description
                // as tooltip, 48 pixels square on touch and 32 elsewhere; without an item the
                // badge stays empty.
                if (actor instanceof BuildingNode) {
                    BuildingNode summary = (BuildingNode) battle.getSlot(slots[i]);
                    ItemSlot item = summary.getCostTable();
                    if (item != null) {
                        this.leftBadges[i].getIcon().setRegions(Assets.get().region(0, item.iconIndex()));
                        if (GameGlobals.isTouchOrMobile()) {
                            this.leftBadges[i].getIcon().setSize(48, 48);
                        } else {
                            this.leftBadges[i].getIcon().setSize(32, 32);
                        }

                        this.leftBadges[i].setTooltip(item.describe(summary.language()));
                        this.leftBadges[i].setTooltipDelay(0);
                    }
                }
            }
        }

        TextLabel hudCore = new TextLabel();
        this.hudText = hudCore;
        hudCore.setAlignment(Align.RIGHT);
        hudCore.setVisible(false);

        TextLabel textBar1 = new TextLabel();
        this.bottomBar = textBar1;
        // The caption under the top frame is text 5024 for the FIRST setting and the setting's own
        // name otherwise; the try block at the end of the constructor may replace it.
        if (battle.getSettings() == Kind.FIRST) {
            textBar1.setText(Strings2.get(5024));
        } else {
            textBar1.setText(battle.getSettings().toString());
        }

        Condition[] timeBars = new Condition[2];
        timeBars[0] = new Condition();
        timeBars[1] = new Condition();
        this.iconSlots = timeBars;

        // Names, badges and timer bars start hidden and setSideButtons shows them per side; the
        // timer bars start full at progress 1.0 until onUpdate computes the real value.
        for (final TextLabel label : this.leftHud) {
            label.setVisible(false);
        }

        for (final Badge label2 : this.leftBadges) {
            label2.setVisible(false);
        }

        for (final Condition bar : this.iconSlots) {
            bar.setVisible(false);
            bar.setProgress(1.0f);
            bar.setStyleName("time-progressbar");
            bar.setPreferredSize(200, GameGlobals.isTouchOrMobile() ? 28 : 18);
        }

        ActionButton screen = new ActionButton();
        this.screen = screen;
        screen.opaque = true;
        if (battle.getMode() == TagType.BOOL_TAG) {
            screen.setStyleName("battle-panel-dark");
        } else {
            screen.setStyleName("battle-panel");
        }

        // The battle's hotkey bar is registered so profile changes refresh it (GameClient.updateAllTickers);
        // onHidden unregisters it.
        final Anchor battleSoundBank = new Anchor(GameClient.findCurrentProfile(), false, true);
        this.battleMusic = battleSoundBank;
        EventRegistry.instance.register(battleSoundBank);

        this.bottomLeftWidget = new Command2("", "");
        this.bottomAnchor = new Command2("", "");
        this.actionButton2 = new Command2("", "");
        this.leftPanel = new Command2("", "");
        // setupBattleUi assigns a new BattlePanel in both of its branches, so the panel added as a
        // child later is that one.
        final BattlePanel shadowPanel = new BattlePanel(this);
        this.actionMenu = shadowPanel;
        shadowPanel.setVisible(false);
        // setupBattleUi must run after battleMusic, background, battleText and the sheet buttons
        // exist. It inserts battleMusic or background into the command panel on touch, and its
        // setActive(false) touches all of them.
        this.setupBattleUi();
        addChild(screen);

        TableView tile = new TableView();
        this.actionPanel2 = tile;
        tile.setStyleName("battle-panel");

        // Move buttons call selectMove with their own index; the loop copies the index into a
        // final local because the lambda cannot capture the changing loop variable.
        this.moveButtons = new Command2[4];
        for (short moveButtonIdx = 0; moveButtonIdx < moveButtons.length; moveButtonIdx++) {
            this.moveButtons[moveButtonIdx] = new ValueCommand(this, moveButtonIdx);
            this.moveButtons[moveButtonIdx].setStyleName("battle-move-button");
            moveButtons[moveButtonIdx].setTooltipDelay(250);
            moveButtons[moveButtonIdx].setAlignment(Align.RIGHT);
            final short selectedMove = moveButtonIdx;
            moveButtons[moveButtonIdx].setOnClick(() -> this.selectMove(battle, selectedMove));
        }
        // Non-chatty battles return through ActionFinishTask; chatty ones clear the battle instead.
        if (!battle.isChatty()) {
            this.cancelTarget.setLabel(GameGlobals.isTouchOrMobile() && battle.getMode() != TagType.FLOAT_TAG ? "" : Strings2.get(58));
            this.cancelTarget.setStyleName("battle-button-return");
            this.cancelTarget.setOnClick(new ActionFinishTask(this, battle));
        } else {
            this.cancelTarget.setLabel(GameGlobals.isTouchOrMobile() ? "" : Strings2.get(65));
            this.cancelTarget.setStyleName("battle-button-return");
            this.cancelTarget.setOnClick(this::clearBattle);
        }

        this.cancelAnchor.setVisible(false);

        // Shown by onUpdate once its timing rules allow; its openPanel sends an empty packet at
        // most once per gameTimer grant.
        Button button14 = new Button(Strings2.get(5001));
        this.confirmButton = button14;
        button14.setStyleName("button");
        button14.setOnClick(this::openPanel);
        button14.setVisible(false);
        // Touch layouts place the moves in a 2 by 2 grid with a growing spacer between the
        // columns. Keyboard layouts use three uniform columns: moves 0 and 1 plus ballCountWidget
        // on top, moves 2 and 3 below. That is the order onFight gives the navigation array when
        // the ball widget is visible.
        if (GameGlobals.isTouchOrMobile() && battle.getMode() != TagType.FLOAT_TAG) {
            this.actionPanel2.setFitBoth();

            TableView comp8 = new TableView();
            comp8.root.add(this.moveButtons[0]).addNext(new Widget3()).growX().addNext(this.moveButtons[1]);
            comp8.root.row();
            comp8.root.add(this.moveButtons[2]).addNext(new Widget3()).growX().addNext(this.moveButtons[3]);

            this.actionPanel2.root.add(comp8).fillX().growX().alignBottom();

        } else {
            TableView comp6 = new TableView();

            comp6.root.defaults().uniform().spaceX(5.0F).spaceY(5.0F);
            comp6.root.add(this.moveButtons[0]).addNext(this.moveButtons[1]).addNext(this.ballCountWidget);
            comp6.root.row();
            comp6.root.add(this.moveButtons[2])
                    .addNext(this.moveButtons[3]);

            // With a side sheet the move grid stays left and centerSheet fills the column to its
            // right; onFight then inserts centerSheet at index 2 of the navigation array.
            if (battle.hasSideSheet()) {
                this.actionPanel2.root.add(comp6).alignLeft().fillY();
                this.actionPanel2.root.add(this.centerSheet).fillY().alignLeft().alignRight();
            } else {
                this.actionPanel2.root.add(comp6).fillX().fillY().alignCenter();
            }
        }
        this.actionPanel2.setVisible(false);
        ActionButton actionBlock = new ActionButton();
        this.actionPanel = actionBlock;
        actionBlock.setVisible(false);
        actionBlock.setStyleName("battle-panel");

        TableView panel22 = new TableView();
        this.bottomPanel = panel22;
        panel22.setStyleName("battle-panel");
        panel22.setVisible(false);
        // Only the first pass builds the switch frames, sized by the own side's slot count;
        // createButtons(int) lays out 3, 4, or otherwise 6 frames.
        for (int c = 0; c < battle.columnCount(); ++c) {
            byte side;
            if (c == 0) {
                side = battle.getNormalizedMode();
            } else {
                side = battle.getOtherIndex();
            }
            byte amtInTeam = battle.getSlot(side).getSlotCount();
            if (c == 0) {
                this.createButtons(amtInTeam);
            }
        }
        String buttonTitle = "NAME";
        // The confirmation panel's unit frame uses the same 300 by 80 touch and 225 by 54 keyboard
        // sizes as the other frames.
        if (GameGlobals.isTouchOrMobile()) {
            this.itemPanel = new MonsterFrame(300, 80, buttonTitle, true);
        } else {
            this.itemPanel = new MonsterFrame(225, 54, buttonTitle, true);
        }
        this.itemPanel.setStyleName("battle-button");
        itemPanel.setAlignment(Align.RIGHT);
        // The detail button opens the HUD window for the unit shown. The confirm button, also kept
        // as itemIcon so that selectItemIndex can enable it, submits the switch.
        final Button moveTargetButton = new Button(Strings2.get(2300));
        moveTargetButton.setOnClick(this::showRewardScreen);
        Button moveConfirmButton = new Button(Strings2.get(5102));
        this.itemIcon = moveConfirmButton;
        moveConfirmButton.setOnClick(this::submitAction);
        this.actionButtons = new Button[]{moveTargetButton, moveConfirmButton};

        this.actionPanel.setHorizontalGroup(actionPanel.sequentialGroup().addGroups(
                actionPanel.parallelOf(itemPanel),
                actionPanel.parallelOf(moveTargetButton, moveConfirmButton)));

        actionPanel.setVerticalGroup(actionPanel.parallelGroup().addGroups(
                actionPanel.sequentialGroup().addGlue()
                        .addFrame(itemPanel).addGlue(),
                actionPanel.sequentialGroup()
                        .addWidget(moveTargetButton)
                        .addGlue()
                        .addWidget(moveConfirmButton)));

        bottomPanel.setVisible(false);
        this.screen.setModal(true);

        TableView tile62 = new TableView();
        this.bottomPanel2 = tile62;
        tile62.setStyleName("battle-panel");
        tile62.setVisible(false);

        // Panels are laid out only after every panel field has been assigned: the target
        // buttons go into bottomPanel2.
        this.createButtons();

        // Top HUD parts become children only in ready battles, matching the name plates filled
        // above; timer bars are added only when the battle has session states.
        if (battle.isReady()) {
            addChild(this.frame);
            addChild(this.hudText);
            addChild(this.bottomBar);

            addChild(this.leftBadges[0]);
            addChild(this.leftHud[0]);

            addChild(this.leftBadges[1]);
            addChild(this.leftHud[1]);
            this.leftHud[0].setVisible(false);
            this.leftHud[1].setVisible(false);
        }

        if (battle.hasStates()) {
            addChild(this.iconSlots[0]);
            addChild(this.iconSlots[1]);
        }

        // On touch outside FLOAT_TAG the sub-panels are not children; those paths show them
        // through showDialog instead.
        if (GameGlobals.isNotTouch() || battle.getMode() == TagType.FLOAT_TAG) {
            addChild(this.actionPanel2);
            addChild(this.bottomPanel);
            addChild(this.actionMenu);
            addChild(tile62);
            addChild(this.actionPanel);
        }

        addChild(this.battleText);
        addChild(this.confirmButton);
        addChild(this.cancelTarget);

        // Touch layouts keep these two as direct children; showDialog moves them back above each
        // dialog it opens.
        if (GameGlobals.isTouchOrMobile() && battle.getMode() != TagType.FLOAT_TAG) {
            addChild(this.ballCountWidget);
            addChild(this.cancelAnchor);
        }
        // The slot views first get their units, then both sides are hidden until setSideButtons is
        // called with true.
        this.refreshSlots(false);
        this.setSideButtons(true, false);
        this.setSideButtons(false, false);

        // When the global stage holder is ready, the bottom caption becomes text 5751; any
        // exception here is dropped so construction still finishes.
        try {
            Battle stage = GameGlobals.stageHolder;
            if (stage != null && stage.ready && this.bottomBar != null) {
                this.bottomBar.setText(Strings2.get(5751));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the product of two factors, one per target type, read from the attacking type's
     * effectiveness chart and then adjusted. Example: chart values 2.0 and 0.5 give 1.0; under the
     * TYPE_4 swap they become 0.5 and 2.0, still 1.0. A pair of 0.0 and 2.0 gives 0.0, or 2.0
     * times 0.5 = 1.0 when swapped. refreshMoveButtons passes the result to setDisplay.
     */
    public static double typeMultiplier(Battle battle, Unit user, Unit target, CardDefinition card) {
        // Move 485 lands only when the target shares a type with the user; otherwise the result is
        // 0.0 before any chart lookup.
        if (card.speciesId == 485 && !target.hasType(user.primaryType())
                && !target.hasType(user.secondaryType())) {
            return 0.0;
        }

        MonsterType attackerTypes = card.resolveType(user.data.entity, null);

        short abilityId = user.getAbility();
        // Ability 96 turns the attack into NORMAL, so both the chart and the later overrides use
        // NORMAL.
        if (abilityId == 96) {
            attackerTypes = MonsterType.NORMAL;
        }

        final MonsterType types1 = target.primaryType();
        final MonsterType types2 = target.secondaryType();

        // when enabled, weaknesses and resistances are swapped
        boolean type3DamageModEnabled = battle.hasSkillEffect(Kind2.TYPE_4);

        double[] chart = attackerTypes.effectiveness;

        // A target type whose index lies past the end of the chart counts as 1.0. Under the swap
        // every factor below 1.0, including 0.0, becomes 2.0, and every factor above 1.0 becomes
        // 0.5.
        double totalDamageEffect1;
        if (types1.index < chart.length) {
            totalDamageEffect1 = chart[types1.index];
            if (type3DamageModEnabled) {
                if (totalDamageEffect1 < 1.0) {
                    totalDamageEffect1 = 2.0;
                } else if (totalDamageEffect1 > 1.0) {
                    totalDamageEffect1 = 0.5;
                } else {
                    totalDamageEffect1 = 1.0;
                }
            }
        } else {
            totalDamageEffect1 = 1.0;
        }

        double totalDamageEffect2;
        if (types2.index < chart.length) {
            totalDamageEffect2 = chart[types2.index];
            if (type3DamageModEnabled) {
                if (totalDamageEffect2 < 1.0) {
                    totalDamageEffect2 = 2.0;
                } else if (totalDamageEffect2 > 1.0) {
                    totalDamageEffect2 = 0.5;
                } else {
                    totalDamageEffect2 = 1.0;
                }
            }
        } else {
            totalDamageEffect2 = 1.0;
        }

        // These overrides run after the swap, so they set the factor to 1.0 whether or not the
        // swap changed it. Each factor is reset on its own, so a target with GHOST as only one of
        // its types keeps the other factor.
        if ((abilityId == 113
                || target.ghostExposed) && (attackerTypes == MonsterType.FIGHTING || attackerTypes == MonsterType.NORMAL)) {
            if (types1 == MonsterType.GHOST) {
                totalDamageEffect1 = 1.0;
            }
            if (types2 == MonsterType.GHOST) {
                totalDamageEffect2 = 1.0;
            }
        }
        // Grounding by move, item, effect (the three flag bytes PacketReader2 reads together) or
        // the TYPE_3 rule lets GROUND hit FLYING types neutrally.
        if ((target.ingrained || target.flagB || target.entangled || battle.hasSkillEffect(Kind2.TYPE_3))
                && attackerTypes == MonsterType.GROUND) {
            if (types1 == MonsterType.FLYING) {
                totalDamageEffect1 = 1.0;
            }
            if (types2 == MonsterType.FLYING) {
                totalDamageEffect2 = 1.0;
            }
        }
        // PSYCHIC against an exposed DARK type counts as neutral in the same way.
        if (target.psychicExposed && attackerTypes == MonsterType.PSYCHIC) {
            if (types1 == MonsterType.DARK) {
                totalDamageEffect1 = 1.0;
            }
            if (types2 == MonsterType.DARK) {
                totalDamageEffect2 = 1.0;
            }
        }

        return totalDamageEffect1 * totalDamageEffect2;
    }

    /**
     * The flag of the session rule that fixes the move figures (CardDefinition.getStageDefenseWith):
     * the code names it GameSession.current.getRuleFlag() but gives no GameSession, so it is the
     * registration flag of the map the player stands on; null off a map.
     */
    public static Flag2 ruleFlag() {
        // Each step yields null when its source is missing, so callers treat a null flag as
        // switched off (refreshMoveButtons tests flag != null && flag.enabled).
        final Entity player = GameGlobals.gameWorld != null ? GameGlobals.gameWorld.player : null;
        final TileLayer3 map = player != null && player.template != null ? player.template.findDefinition() : null;
        return map != null ? map.registration : null;
    }

    /**
     * True for units whose data is in the null state with state SPECIAL; setActive hides those
     * units' views in PVP battles.
     */
    public static boolean hasStatusCondition(Unit target) {
        PlayerData info = target.data;
        return info.isNullState() && info.state == Faction.SPECIAL;
    }

    /**
     * Ignores the session it receives and sends an empty packet; onUpdate uses it as the consumer
     * when another side's session has expired.
     */
    public static void openInventory(SessionState session) {
        GameGlobals.versionInfo.connection.sendPacket(new EmptyBufferHandler());
    }

    /**
     * Remaining seconds are retries minus the seconds since index, and a running (dirty) session
     * counts as expired only five seconds after reaching zero. Example: with retries 30 and index
     * 1000, second 1034 gives 30 - 34 + 5 = 1, not expired; second 1036 gives -1, expired.
     */
    public static boolean isExpired(SessionState session) {
        return session.dirty && session.retries - (int) ((System.currentTimeMillis() / 1000L) - session.index) + 5 < 1;
    }

    /**
     * Rewraps text 101751 to the label's current width; the carving tooltip installs this as the
     * hint's updater.
     */
    public static void updateLabel(TextLabel label) {
        label.setText(TextFormatter.format(GameConfig.chooseFontMode(), Strings2.get(101751), label.peer, label.getWidth(), false, false));
    }

    /**
     * Action of the WIN button: sends the "//winbattle" line as a chat command on the normal
     * channel.
     */
    public static void openBattleHelp() {
        GameClient client = GameGlobals.versionInfo;
        String command = "//winbattle";
        client.handleChatCommand(Channels.NORMAL, command, "", true);
    }

    /**
     * Maps the category through SwitchMap2.ordinalMap and accepts mapped values 1 to 5; any other
     * category is filtered out of the effects frame.
     */
    public static boolean isBattleVisibleState(Category6 category) {
        switch (SwitchMap2.ordinalMap[category.index]) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return true;
            default:
                return false;
        }
    }

    /**
     * Keyboard layouts only: gives the root back the HUD's hotkey bar. handleEvent calls this
     * after detaching the screen.
     */
    public static void resumeGame() {
        if (GameGlobals.isTouchOrMobile()) {
            return;
        }
        GameRoot gameRoot;
        if (HudScreen.instance != null && (gameRoot = GameRoot.current) != null) {
            gameRoot.setHotbar(HudScreen.instance.hotkeyBar);
        }
    }

    /**
     * Builds one sheet button wired to toggleDetailPanel, with title 5082 and hint 5083 on
     * keyboard layouts and empty texts on touch.
     */
    public final Command2 createSheet() {
        final String title = GameGlobals.isTouchOrMobile() ? "" : Strings2.get(5082);
        final String desc = GameGlobals.isTouchOrMobile() ? "" : Strings2.get(5083);
        final Command2 widget = new Command2(title, desc);
        widget.setStyleName("battle-sheet");
        widget.setOnClick(this::toggleDetailPanel);
        return widget;
    }

    /**
     * Called from isIdle and onUpdate, so any idle check clears a frozen entry. It logs the entry
     * with a stack trace, shows message 5035 when checkVersion(1) holds, and drops the entry so
     * the next update polls the queue.
     */
    public final void resetStuckRender() {
        if (this.activeOverlay != null && this.activeOverlay.isFrozen()) {
            LOG.error("Frozen Render Entry: {} isBusy: {} hasMore: {}", this.activeOverlay, this.hasPendingMove(), !this.actionQueue.isEmpty(), new RuntimeException());
            if (GameGlobals.checkVersion(1)) {
                this.battleScene.showMessage(-1, Strings2.get(5035));
            }
            this.activeOverlay = null;
        }
    }

    public final boolean isPanelShown() {
        // The bottom and action panels count only while a move is pending (the piece that wrote
        // this named pendingMove activePopup); the move panel, menu and second bottom panel count
        // on their own.
        return ((Widget3) this.actionPanel2).visible || pendingMove != null && (((Widget3) this.bottomPanel).visible || ((Widget3) this.actionPanel).visible)
                || ((Widget3) this.actionMenu).visible || ((Widget3) this.bottomPanel2).visible;
    }

    /**
     * Works only when the screen is idle and the battle is not ready. It first disposes the bag,
     * so at most one of the two popups is open afterwards, then opens or closes the detail popup
     * for the other side's effects; when there are no effects nothing opens.
     */
    public final void toggleDetailPanel() {
        if (!this.isIdle()) {
            return;
        }
        if (this.battle.ready) {
            return;
        }
        if (this.bagDialog != null) {
            this.removeChild(this.bagDialog);
            this.bagDialog.dispose();
            this.bagDialog = null;
        }
        if (this.infoPopup == null) {
            Battle battle8 = this.battle;
            if (battle8.getSlot(battle8.getOtherIndex()).effects != null) {
                Battle battle9 = this.battle;
                ToggleView menu6 = new ToggleView(battle9.getSlot(battle9.getOtherIndex())
                        .effects, GameGlobals.isTouchOrMobile());
                this.infoPopup = menu6;
                // Inserting at topIndex, the child count, places the popup after every existing
                // child.
                this.addChildAt(this.topIndex(), menu6);
            }
        } else {
            this.removeChild(this.infoPopup);
            this.infoPopup.dispose();
            this.infoPopup = null;
        }
    }

    /** Where the detail and bag popups go: above the other children (toggleBagDialog names it getContainer). */
    public final int topIndex() {
        return childCount();
    }

    public final int getContainer() {
        return topIndex();
    }

    /**
     * True in SELECTING battles that are not ready when the own side holds a unit in slot 0 or
     * slot 2, the neighbours onRotate can reach from slot 1; onFight uses it to show and enable
     * the rotate button.
     */
    public final boolean hasPendingMoves() {
        Battle battle1 = this.battle;
        if (!battle1.ready && battle1.rules == ActorType.SELECTING) {
            byte sideIndex1 = battle1.getNormalizedMode();
            Unit[] activeUnit1 = battle1.units[sideIndex1];
            return activeUnit1[2] != null || activeUnit1[0] != null;
        }
        return false;
    }


    /**
     * Handles a move button click. Moves the unit cannot use are rejected with a message and a
     * return to the command row; otherwise the slot is stored in chosenSlots, and either target
     * selection opens or the move is sent at once.
     */
    public final void selectMove(Battle battle, short moveSlot) {
        System.out.println("[QC1] called moveSlot=" + moveSlot + " vN=" + pendingMove + " Jh0=" + activeUnit + " Ca=" + isIdle() + " jg1[0]=" + (this.activePokemon != null && this.activePokemon[0] != null ? "tY1=" + this.activePokemon[0].speciesId : "null"));
        BattleViewBase tutorialMV;
        TutorialState t = GameGlobals.tutorialState;
        // The battle view is started before any check, so a selection that is later rejected
        // still triggers it.
        if (t != null && (tutorialMV = t.battleView) != null) {
            tutorialMV.onStart();
        }

        // Safari battles act for activeUnit and other battles for pendingMove; with neither set,
        // the click is ignored.
        boolean isSafari = (battle.rules == ActorType.SAFARI);
        CardSelection vv = isSafari ? this.activeUnit : pendingMove;
        if (vv == null) return;
        CardDefinition selectedMove = this.activePokemon[moveSlot];
        if (selectedMove == null || selectedMove.speciesId == 0) return;

        // Move 165 is not subject to the usage restrictions below.
        if (selectedMove.speciesId != 165) {
            // Every rejection below runs the same five steps: queue the message, bring the command
            // row back, hide the move panel, close the touch dialog, and point navigation at
            // mapPanels, as one row on touch or three columns on keyboard.
            Unit owner = battle.getTile(vv.side, vv.slot);
            if (owner == null) return;
            Item item = null;
            if (owner.getHeldItem() > 0) {
                item = EntryRegistry2.INSTANCE.getOrCreate(owner.getHeldItem());
            }

            // A slot with fewer than 1 PP left is rejected with message 82.
            if (owner.getPp()[moveSlot] < 1) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 15, 82), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                closeDialog();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // refreshMoveButtons runs a parallel set of tests to decide whether any move is left
            // at all; a rule changed here has its counterpart there.
            if (owner.taunted && this.activePokemon[moveSlot].currentHp < 1) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 14, 571,
                        owner.getDisplayName(), Text.get(this.activePokemon[moveSlot].nameId)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                closeDialog();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            if (owner.tormented && this.activePokemon[moveSlot].speciesId == owner.lastMoveId) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 14, 580,
                        owner.getDisplayName(), Text.get(this.activePokemon[moveSlot].nameId)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                closeDialog();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            if (owner.disabledMoveId == this.activePokemon[moveSlot].speciesId) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 14,
                        595,
                        owner.getDisplayName(),
                        Text.get(this.activePokemon[moveSlot].nameId)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                closeDialog();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // A unit locked to another move names the lock item and, when the catalog knows it,
            // the locked move; otherwise the locked move's name stays empty.
            if (owner.lockedMoveId > 0 && owner.lockedMoveId != this.activePokemon[moveSlot].speciesId) {
                String activeMoveName = Text.get(EntryRegistry2.INSTANCE.getOrCreate(owner.lockItemId).nameKey);
                String choosedMoveName = "";
                if ((CardDefinition) Catalog.getInstance().cards.get(owner.lockedMoveId) != null) {
                    choosedMoveName = (Text.get(((CardDefinition) Catalog.getInstance().cards.get(owner.lockedMoveId)).nameId));
                }
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 15,
                        99, activeMoveName, choosedMoveName), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                closeDialog();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            if (battle.hasSkillEffect(Kind2.TYPE_3) && this.activePokemon[moveSlot].hasFlag(512)) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE,
                        14, this.battle.addCost(1086, owner), owner.displayName(true), Text.get(this.activePokemon[moveSlot].nameId)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                closeDialog();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            if (owner.healBlocked && (this.activePokemon[moveSlot].healPercent > 0 || this.activePokemon[moveSlot].drainPercent > 0 ||
                    this.activePokemon[moveSlot].hasFlag(4096))) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 14,
                        890,
                        owner.getDisplayName(),
                        Text.get(this.activePokemon[moveSlot].nameId)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                closeDialog();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            if (owner.encoreMoveId > 0 && this.activePokemon[moveSlot].speciesId != owner.encoreMoveId) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 14, 559,
                        owner.getDisplayName(),
                        Text.get(this.activePokemon[moveSlot].nameId)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                closeDialog();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // TYPE_2, an embargoed unit or ability 103 blocks moves 374 and 363, and also switches
            // off the held-item check below.
            boolean isSubstitution = battle.hasSkillEffect(Kind2.TYPE_2) || owner.embargoed || owner.getAbility() == 103;
            if (isSubstitution && (this.activePokemon[moveSlot].speciesId == 374 || this.activePokemon[moveSlot].speciesId == 363)) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE,
                        14, 727, owner.getDisplayName(), Text.get(this.activePokemon[moveSlot].nameId)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                closeDialog();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // A held item whose canUse accepts the move and its type rejects the move with text
            // 5060; refreshMoveButtons treats the same case as unusable.
            ItemKind kind = this.activePokemon[moveSlot].getExpType(battle.hasSkillEffect(Kind2.TYPE_5));
            if (!isSubstitution && item != null && item.canUse(this.activePokemon[moveSlot], kind)) {
                queueDialogue(Text.format(5060, Text.get(item.nameKey), kind.toString()), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                closeDialog();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // A unit on the other side that is still up and knows this move blocks it.
            byte holdersidx = battle.getOtherIndex();
            Unit[] accuracycheckers = battle.units[holdersidx];
            int i = 0;

            for (int c = accuracycheckers.length; i < c; ++i) {
                Unit holder;
                if ((holder = accuracycheckers[i]) != null && !holder.data.isHidden()
                        && Utils.contains(this.activePokemon[moveSlot].speciesId, holder.getMoveIds())) {
                    queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 14, 589, owner.getDisplayName(), Text.get(this.activePokemon[moveSlot].nameId)), "", null);
                    lockAnchors();
                    this.actionPanel2.setVisible(false);
                    closeDialog();
                    setButtons(
                            this.mapPanels,
                            GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                            false, true);
                    return;
                }
            }
        }

        // chosenSlots is indexed by pendingMove.slot even in safari battles, where the event
        // itself is built from activeUnit.
        this.chosenSlots[this.pendingMove.slot] = moveSlot;
        // With target buttons, the chosen move goes to target selection, with activeEffects
        // defaulting to the other side's slot 0. A battle without target buttons (at most one unit
        // per side) sends the move straight away.
        if (this.buttons2.length > 0 && !isSafari) {
            this.activeEffects.clear();
            this.activeEffects.add(CardSelection.of(battle.getOtherIndex(), ((byte) 0)));
            updateAnchors();
            this.actionPanel2.setVisible(false);
            closeDialog();
            highlightMoveRange();
        } else {
            sendAction(new MoveEvent(vv, ShaderKind.MOVE, this.activePokemon[moveSlot].speciesId));
        }
    }


    /**
     * Rebuilds every side's slot views and arranges them: it picks a scene tier, replaces or
     * allocates the views, then lays them out by the arrangement the tier maps to. It is
     * synchronized with refreshSlots, so the views are not replaced while they are being
     * refreshed.
     */
    public final synchronized void layoutSides() {
        SidePanel[] panels;
        int pin = (panels = playerSlots).length;

        for (int i = 0; i < pin; ++i) {
            SidePanel p;
            (p = panels[i]).refresh();
            // The other side's tier follows the rules ordinal (6 gives HIGH, 9 gives ULTRA, any
            // other gives MEDIUM); the own side is LOW.
            if (p.fileData.getOtherIndex() == p.ballIndex) {
                switch (p.fileData.rules.ordinal()) {
                    case 6:
                        p.sceneSettings = Tier5.HIGH;
                        break;
                    case 9:
                        p.sceneSettings = Tier5.ULTRA;
                        break;
                    default:
                        p.sceneSettings = Tier5.MEDIUM;
                }
            } else {
                p.sceneSettings = Tier5.LOW;
            }

            // Existing views are disposed and the table cleared, and the array keeps the length it
            // got first; a new array sized by the side's unit count is made only when none exists
            // yet.
            if (p.ballViews != null) {
                p.root.clear();
                for (BaseStage currentslot : p.ballViews) {
                    currentslot.dispose();
                }
            } else {
                Battle fileData = p.fileData;
                byte sideIndex = p.ballIndex;
                p.ballViews = new BaseStage[(byte) fileData.units[sideIndex].length];
            }

            for (byte slotiterator = 0; slotiterator < p.ballViews.length; ++slotiterator) {
                // Slots on the side matching the stage holder's normalized mode get StatusPanel.
                // Every other side gets ModelPathTask.
                if (p.ballIndex == GameGlobals.stageHolder.getNormalizedMode()) {
                    p.ballViews[slotiterator] = new StatusPanel(p, p.ballIndex, slotiterator, p.fileData);
                } else {
                    p.ballViews[slotiterator] = new ModelPathTask(p, p.ballIndex, slotiterator, p.fileData);
                }
            }

            // ProtoTables.typeIndexes maps the tier's level to one of four arrangements; an
            // unmapped level adds no cells.
            switch (ProtoTables.typeIndexes[p.sceneSettings.level]) {
                case 1: {
                    // Slots stacked vertically, with the count panel below.
                    boolean more = false;
                    for (int slotiterator = 0; slotiterator < p.ballViews.length; ++slotiterator) {
                        BaseStage currentslot = p.ballViews[slotiterator];
                        // Extra top padding per slot is added only once the panel holds cells, so
                        // never before the first slot. Its size depends on whether the previous
                        // slot can act and on the platform.
                        if (!p.root.cells.isEmpty()) {
                            // Example on keyboard: with three slots where the first can act and
                            // the second cannot, the second slot gets a top pad of 40 and the
                            // third 30; touch uses 50 and 40 instead.
                            float d;
                            if (GameGlobals.isTouchOrMobile()) {
                                if (p.ballViews[slotiterator - 1].canAct()) {
                                    d = 50.0F;
                                } else {
                                    d = 40.0F;
                                }
                            } else if (!p.ballViews[slotiterator - 1].canAct()) {
                                d = 30.0F;
                            } else {
                                d = 40.0F;
                            }
                            Cell4 c = p.root.row();
                            c.padTop = ShapeFactory.create(c, d);
                        }
                        p.root.add(currentslot).fillX();
                        more = currentslot.view.isLargeLayout();
                    }
                    // The count panel follows on its own row, 20 below when the last slot uses the
                    // large layout and 30 otherwise, with bottom padding of 10 on touch and 30 on
                    // keyboard.
                    if (p.countPanel != null) {
                        Cell4 c = p.root.row();
                        c.padTop = ShapeFactory.create(c, more ? 20.0F : 30.0F);
                        TableView countContainer = p.countPanel;
                        Cell4 countCell = c.table.add(countContainer).fillX();
                        float eL;
                        if (GameGlobals.isTouchOrMobile()) {
                            eL = 10.0F;
                        } else {
                            eL = 30.0F;
                        }
                        countCell.padBottom = new Insets(eL);
                    }
                    break;
                }

                case 2:
                    // Slots side by side, with the count panel after them.
                    for (BaseStage slotView : p.ballViews) {
                        // Each slot after the first starts a new row padded 24 on touch or 12 on
                        // keyboard and fills its cell vertically; the count panel gets left
                        // padding of 10 or 50.
                        if (!p.root.cells.isEmpty()) {
                            Cell4 c = p.root.row();
                            float fd;
                            if (GameGlobals.isTouchOrMobile()) {
                                fd = 24.0F;
                            } else {
                                fd = 12.0F;
                            }
                            c.padTop = ShapeFactory.create(c, fd);
                        }
                        p.root.add(slotView).fillY();
                    }

                    if (p.countPanel != null) {
                        Cell4 c = p.root.row();
                        c.padTop = ShapeFactory.create(c, 20.0F);
                        TableView countContainer = p.countPanel;
                        Cell4 countCell = c.table.add(countContainer).fillY();
                        float eL;
                        if (GameGlobals.isTouchOrMobile()) {
                            eL = 10.0F;
                        } else {
                            eL = 50.0F;
                        }
                        countCell.padLeft = new Insets(eL);
                    }
                    break;

                case 3:
                    // Two rows of slots in kindOrder, with a spacer before the second row's slots.
                    for (int ballindex = 0; ballindex < 5; ++ballindex) {
                        // Walks the first five kindOrder entries. Positions 0 to 2 form the first
                        // row and position 3 starts the second, followed by a spacer widget and
                        // then position 4. Positions other than 0 and 3 get 20 of left padding,
                        // and positions 3 and 4 are pushed down 35 on touch or 25 on keyboard.
                        int index = SidePanel.kindOrder[ballindex];
                        BaseStage slot = p.ballViews[index];
                        Cell4 c = p.root.add(slot);
                        c.padLeft = new Insets(ballindex != 0 && ballindex != 3 ? 20.0F : 0.0F);

                        if (ballindex >= 3) {
                            float eL;
                            if (GameGlobals.isTouchOrMobile()) {
                                eL = 35.0F;
                            } else {
                                eL = 25.0F;
                            }
                            c.padTop = new Insets(eL);
                        }

                        if (ballindex == 2) {
                            p.root.row();
                        } else if (ballindex == 3) {
                            Widget3 vr = new Widget3(null, false);
                            p.root.add(vr);
                        }
                    }
                    break;

                case 4: {
                    // Three views. On touch the middle one is pushed down by its own preferred
                    // width, with 5 of padding on the outer ones; on keyboard the outer two are
                    // pushed down by that width instead, so the middle one sits higher.
                    if (GameGlobals.isTouchOrMobile()) {
                        p.root.add(p.ballViews[0]).center().padBottom = new Insets(5.0F);
                        Cell4 c = p.root.add(p.ballViews[1]).center();
                        c.padTop = new Insets(p.ballViews[1].getPrefWidth());
                        p.root.add(p.ballViews[2]).center().padLeft = new Insets(5.0F);
                        break;
                    }
                    Cell4 c = p.root.add(p.ballViews[0]).center();
                    c.padTop = new Insets(p.ballViews[1].getPrefWidth());
                    p.root.add(p.ballViews[1]).center();
                    Cell4 c2 = p.root.add(p.ballViews[2]).center();
                    c2.padTop = new Insets(p.ballViews[1].getPrefWidth());
                    break;
                }

                default:
                    break;
            }

            p.finishLayout();
        }
    }


    /**
     * Builds one target button per slot of both sides and lays them out in bottomPanel2. With at
     * most one unit per side, or in NULL_TAG mode, buttons2 stays empty and the target step is
     * skipped.
     */
    public final void createButtons() {
        if ((byte) this.battle.units[this.battle.getNormalizedMode()].length <= 1
                && (byte) this.battle.units[this.battle.getOtherIndex()].length <= 1) {
            this.buttons2 = EMPTY_BUTTONS;
            return;
        }
        if (this.battle.mode != TagType.NULL_TAG) {
            // total counts every slot of every side; the casts to byte limit each side to 127
            // slots.
            int total = 0;
            Unit[][] units;
            for (byte side = 0; side < (byte) (units = this.battle.units).length; side++) {
                total += (byte) units[side].length;
            }

            int index = 0;
            this.buttons2 = new MonsterFrame[total];
            // The other side's buttons come first, then this side's.
            for (int pass = 0; pass < 2; pass++) {
                byte s;
                if (pass == 0) {
                    s = this.battle.getOtherIndex();
                } else {
                    s = this.battle.getNormalizedMode();
                }

                byte k = 0;
                while (k < (byte) this.battle.units[s].length) {
                    int next = index + 1;
                    if (index < this.buttons2.length) {
                        CardSelection vN3 = CardSelection.of(s, k);
                        // The label is only "NAME " followed by the button index. The SlotWidget
                        // receives the side and slot that the click confirms.
                        String label = TextFormat.formatWithIndex("NAME ", index);
                        int width;
                        if (GameGlobals.isTouchOrMobile()) {
                            width = 300;
                        } else {
                            width = 225;
                        }
                        int height;
                        if (GameGlobals.isTouchOrMobile()) {
                            height = 80;
                        } else {
                            height = 54;
                        }
                        // Each button remembers its own side and slot and, when clicked, hands
                        // that selection to confirmUnitMove.
                        this.buttons2[index] = new SlotWidget(this, label, width, height, index, vN3);
                        this.buttons2[index].setStyleName("battle-button");
                        this.buttons2[index].setAlign(Align.RIGHT);
                        this.buttons2[index].setOnClick(() -> confirmUnitMove(vN3));
                    }
                    k++;
                    index = next;
                }
            }

            // bottomPanel2 is cleared first, so calling this again (selectSlot does) replaces the
            // old target grid instead of stacking a second one.
            this.bottomPanel2.root.clear();
            if (!GameGlobals.isTouchOrMobile()) {
                this.bottomPanel2.root.top();
                this.bottomPanel2.root.padTop(10.0F);
            }

            TableView sideContainer = new TableView(new LayoutRoot());
            this.orderedButtons = new MonsterFrame[this.buttons2.length];
            Battle current;
            // Triples read buttons2 through SLOT_ORDER for positions 0 to 5, so they need six
            // buttons: the upper row shows buttons2[1], [2] and [3], the lower row buttons2[0],
            // [5] and [4], and orderedButtons receives them in that order.
            if ((current = this.battle).rules == ActorType.TRIPLES) {
                int displayIdx = 0;
                for (int row = 0; row < 2; row++) {
                    TableView monsterBtnRow = new TableView(new LayoutRoot());
                    int rowStart = row * 3;
                    for (int pos = rowStart; pos < rowStart + 3; pos++) {
                        MonsterFrame castbtn = this.buttons2[SLOT_ORDER[pos]];
                        this.orderedButtons[displayIdx] = castbtn;
                        monsterBtnRow.root.add(castbtn);
                        displayIdx++;
                    }
                    sideContainer.root.add(monsterBtnRow).growX();
                    sideContainer.root.row();
                }
            } else {
                // Example for doubles: buttons2 holds other 0, other 1, own 0, own 1. One row is
                // built per side, from the highest side index down, taking that side's count of
                // buttons from buttons2 in sequence, so the first row shows buttons2[0] and [1]
                // and the second [2] and [3]; highlightMoveRange then navigates them in length / 2
                // = 2 columns.
                int displayIdxRowStart = 0;
                int side2 = (byte) current.units.length - 1;
                while (side2 >= 0) {
                    byte maxsteps = (byte) this.battle.units[(byte) side2].length;
                    TableView monsterBtnRow = new TableView(new LayoutRoot());
                    int idx = displayIdxRowStart;
                    for (int slot = 0; slot < maxsteps; slot++) {
                        MonsterFrame castbtn = this.buttons2[displayIdxRowStart + slot];
                        this.orderedButtons[idx] = castbtn;
                        monsterBtnRow.root.add(castbtn);
                        idx++;
                    }
                    sideContainer.root.add(monsterBtnRow).growX();
                    sideContainer.root.row();
                    side2--;
                    displayIdxRowStart = idx;
                }
            }

            sideContainer.root.pad(5.0F);
            this.bottomPanel2.root.add(sideContainer);
            return;
        }
        this.buttons2 = EMPTY_BUTTONS;
    }

    /**
     * Builds the command buttons for this battle. Safari mode gets ball, rock, bait and run
     * buttons. Every other mode gets fight, switch, item, run, shift, win and the special or extra
     * buttons. Touch layouts use one column and keyboard layouts use three. On keyboard builds
     * this method returns early and never adds children to screen.
     */
    public void setupBattleUi() {
        Widget3 lastWidget;
        // Non-safari battles get fight, switch, item, run, shift, WIN, the back sheet and the
        // rotate or carving button; safari battles get ball, rock, bait and run in the else
        // branch.
        if (this.battle.rules != ActorType.SAFARI) {
            this.bottomLeftWidget = new Command2(Text.get(5100),
                    GameGlobals.isTouchOrMobile() ? "" : Text.get(5101));
            this.bottomLeftWidget.setStyleName("battle-fight");
            this.bottomLeftWidget.setAction(this::onFight);

            this.bottomAnchor = new Command2(Text.get(0).toUpperCase(Locale.ROOT),
                    GameGlobals.isTouchOrMobile() ? "" : Text.get(5103));
            this.bottomAnchor.setStyleName("battle-switch");
            this.bottomAnchor.setAction(this::onSwitch);

            // actionMenu must exist before createItemButton, since updateActionButton can write
            // its tabs.
            this.actionMenu = new BattlePanel(this);
            this.actionMenu.setVisible(false);
            createItemButton();
            createRunButton();

            // Hidden at first; setActive shows it only to a player with at least 8 badges.
            this.extraAnchor = new Command2("WIN", GameGlobals.isTouchOrMobile() ? "" : "Because you can.");
            this.extraAnchor.setStyleName("battle-win");
            this.extraAnchor.setAction(BattleScreen2::openBattleHelp);
            this.extraAnchor.setVisible(false);

            String shiftTitle = Text.get(5114);
            String shiftHint;
            if (GameGlobals.isTouchOrMobile()) {
                shiftHint = "";
            } else if (this.battle.rules == ActorType.UNBOUNDED) {
                shiftHint = Text.get(5126);
            } else {
                shiftHint = Text.get(5115);
            }
            this.actionButton = new Command2(shiftTitle, shiftHint);
            this.actionButton.setStyleName("battle-shift");
            // UNBOUNDED battles open the shift frames through openShiftMenu; other rules send a
            // SHIFT event for pendingMove at once.
            if (this.battle.rules == ActorType.UNBOUNDED) {
                this.actionButton.setAction(this::openShiftMenu);
            } else {
                this.actionButton.setAction(() -> sendAction(new MoveEvent(pendingMove, ShaderKind.SHIFT)));
            }
            this.actionButton.setVisible(false);

            // The rotation format takes priority. The carving setup applies only outside rotation,
            // when countMarked() (the carving item's count) is 0 or more.
            if (this.battle.rules == ActorType.SELECTING) {
                if (GameGlobals.isTouchOrMobile()) {
                    this.ballCountWidget.setTitle("");
                    this.ballCountWidget.setSubtitle("");
                } else {
                    this.ballCountWidget.setTitle(Text.get(5124));
                    this.ballCountWidget.setSubtitle(Text.get(5125));
                }
                this.ballCountWidget.setStyleName("battle-rotate");
                this.ballCountWidget.setAction(this::onRotate);
                this.ballCountWidget.setVisible(false);
                this.ballCountWidget.setEnabled(false);
            } else if (this.battle.countMarked() >= 0) {
                this.ballCountWidget.setStyleName("battle-carving");
                this.ballCountWidget.setAction(this::onCarving);
                // The carving icon is scaled 2.5 with offsets 24, 27 on touch, and 1.5 with
                // offsets 7, 10 on keyboard.
                LayoutCache icon = this.ballCountWidget.layoutCache;
                if (GameGlobals.isTouchOrMobile()) {
                    icon.scale = 2.5F;
                    icon.offsetY = 27;
                    icon.offsetX = 24;
                } else {
                    icon.offsetY = 10;
                    icon.offsetX = 7;
                    icon.scale = 1.5F;
                }

                // Tooltip shown over the carving button
                String hintText = Text.get(101751);
                HintLabel hint = new HintLabel();
                hint.setText(hintText);
                hint.setUpdater(() -> updateLabel(hint));
                TableView tooltip = new TableView(new HintBackground());
                LayoutRoot root = tooltip.root;
                root.defaults.cell().center();
                Widget3 title = new TitleLabel(101750);
                title.setStyleName("title");
                root.add(title).alignTop().table.nextRow();
                root.add(hint).width(190.0F).expand();
                Widget3 special = this.ballCountWidget;
                special.tooltip = tooltip;
                special.updateTooltip();
                special.tooltipDelay = 250;
            }
            this.ballCountWidget.setVisible(false);
            this.backButton.setVisible(false);

            // The two orders differ because touch navigation here is one column, while keyboard
            // uses three: fight, item and shift on the first row, switch, run and back on the
            // second, and WIN alone on the third.
            if (GameGlobals.isTouchOrMobile()) {
                Button[] order = new Button[7];
                order[0] = this.bottomLeftWidget;
                order[1] = this.bottomAnchor;
                order[2] = this.actionButton;
                order[3] = this.extraAnchor;
                order[4] = this.backButton;
                order[5] = this.actionButton2;
                order[6] = this.leftPanel;
                this.mapPanels = order;
                setButtons(order, 1, false, true);
            } else {
                Button[] order = new Button[7];
                order[0] = this.bottomLeftWidget;
                order[1] = this.actionButton2;
                order[2] = this.actionButton;
                order[3] = this.bottomAnchor;
                order[4] = this.leftPanel;
                order[5] = this.backButton;
                order[6] = this.extraAnchor;
                this.mapPanels = order;
                setButtons(order, 3, false, true);
            }
            // active is still true at this point, so this call takes effect: it hides the command
            // buttons and shows the battle text until onUpdate activates them.
            setActive(false);

            if (!GameGlobals.isTouchOrMobile()) {
                // Keyboard navigation: two rows, four columns
                ActionButton panel = this.screen;
                panel.setHorizontalGroup(panel.createParallelGroup(new GroupBase[] {
                        panel.createSequentialGroup(this.bottomLeftWidget, this.actionButton2, this.actionButton),
                        panel.createSequentialGroup(this.bottomAnchor, this.leftPanel, this.backButton,
                                this.extraAnchor)
                }));
                panel.setVerticalGroup(panel.createParallelGroup(new GroupBase[] {
                        panel.createSequentialGroup(this.bottomLeftWidget, this.bottomAnchor),
                        panel.createSequentialGroup(this.actionButton2, this.leftPanel),
                        panel.createSequentialGroup(this.actionButton, this.backButton),
                        panel.createSequentialGroup(this.extraAnchor)
                }));
                return;
            }

            ActionButton panel = this.screen;
            panel.insertChild(panel.childCount(), this.bottomLeftWidget);
            panel.insertChild(panel.childCount(), this.actionButton2);
            panel.insertChild(panel.childCount(), this.actionButton);
            panel.insertChild(panel.childCount(), this.bottomAnchor);
            panel.insertChild(panel.childCount(), this.leftPanel);
            panel.insertChild(panel.childCount(), this.extraAnchor);
            panel.insertChild(panel.childCount(), this.backButton);
            // Trainer and scripted battles get no effects frame in the command panel.
            if (!this.battle.trainer && !this.battle.scripted) {
                panel.insertChild(panel.childCount(), this.background);
            }
            lastWidget = this.battleMusic;
        } else {
            this.actionMenu = new BattlePanel(this);
            this.actionMenu.setVisible(false);

            this.bottomLeftWidget = new Command2("", "");
            this.bottomLeftWidget.setStyleName("battle-ball");
            // The ball button's caption comes from updateBallButton; like rock and bait below, its
            // action sends an event of its own kind for pendingMove.
            this.bottomLeftWidget.setAction(() -> sendAction(new MoveEvent(pendingMove, ShaderKind.BALL)));
            updateBallButton();

            // Rock title and hint use texts 5118 and 5119 when mapLevel is 3, and 5110 and 5111
            // otherwise.
            String rockTitle = Text.get(GameGlobals.gameWorld.mapLevel == 3 ? 5118 : 5110);
            String rockHint;
            if (GameGlobals.isTouchOrMobile()) {
                rockHint = "";
            } else {
                rockHint = Text.get(GameGlobals.gameWorld.mapLevel == 3 ? 5119 : 5111);
            }
            this.bottomAnchor = new Command2(rockTitle, rockHint);
            this.bottomAnchor.setStyleName("battle-rock");
            this.bottomAnchor.setAction(() -> sendAction(new MoveEvent(pendingMove, ShaderKind.ROCK)));

            this.actionButton2 = new Command2(Text.get(5112), GameGlobals.isTouchOrMobile() ? "" : Text.get(5113));
            this.actionButton2.setStyleName("battle-bait");
            this.actionButton2.setAction(() -> sendAction(new MoveEvent(pendingMove, ShaderKind.BAIT)));
            createRunButton();

            if (GameGlobals.isTouchOrMobile()) {
                Button[] order = new Button[4];
                order[0] = this.bottomLeftWidget;
                order[1] = this.bottomAnchor;
                order[2] = this.actionButton2;
                order[3] = this.leftPanel;
                this.mapPanels = order;
                setButtons(order, 1, false, true);
            } else {
                Button[] order = new Button[4];
                order[0] = this.bottomLeftWidget;
                order[1] = this.actionButton2;
                order[2] = this.bottomAnchor;
                order[3] = this.leftPanel;
                this.mapPanels = order;
                setButtons(order, 3, false, true);
            }
            setActive(false);

            if (!GameGlobals.isTouchOrMobile()) {
                ActionButton panel = this.screen;
                panel.setHorizontalGroup(panel.createParallelGroup(new GroupBase[] {
                        panel.createSequentialGroup(this.bottomLeftWidget, this.actionButton2),
                        panel.createSequentialGroup(this.bottomAnchor, this.leftPanel)
                }));
                panel.setVerticalGroup(panel.createParallelGroup(new GroupBase[] {
                        panel.createSequentialGroup(this.bottomLeftWidget, this.bottomAnchor),
                        panel.createSequentialGroup(this.actionButton2, this.leftPanel)
                }));
                return;
            }

            ActionButton panel = this.screen;
            panel.insertChild(panel.childCount(), this.bottomLeftWidget);
            panel.insertChild(panel.childCount(), this.actionButton2);
            panel.insertChild(panel.childCount(), this.bottomAnchor);
            panel.insertChild(panel.childCount(), this.leftPanel);
            lastWidget = this.background;
        }
        // On touch, the last child appended is battleMusic for normal battles or background for
        // safari. Keyboard builds return before reaching this line.
        this.screen.insertChild(this.screen.childCount(), lastWidget);
    }

    /**
     * Installs a navigation grid: cursorIndex resets to 0, or with keepSelection to the first
     * highlighted button, and focus moves there. An empty array only stores the state, and on
     * touch a modal current screen leaves focus untouched.
     */
    public final void setButtons(Button[] buttons, int columns, boolean keepSelection, boolean autoFocus) {
        cursorIndex = 0;
        this.columns = columns;
        this.buttons = buttons;
        this.autoFocus = autoFocus;
        if (buttons.length == 0) {
            return;
        }
        // Example: highlightMoveRange passes keepSelection true, so when only target button 2 is
        // highlighted the cursor starts on it.
        if (keepSelection) {
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i].highlighted) {
                    cursorIndex = i;
                    break;
                }
            }
        }
        // Leave focus alone while the current screen is busy
        GameRoot view;
        // Focus is not moved on touch or mobile while the current screen is modal (GameRoot swaps
        // screens at once, so no screen transition runs). Callers should not assume focus landed
        // on currentButton.
        if ((view = GameRoot.current) != null && view.currentScreen() != null) {
            if (GameGlobals.isTouchOrMobile() && view.currentScreen().isModal()) {
                return;
            }
        }
        FocusManager2.requestFocus(currentButton());
    }

    /**
     * Returns null when cursorIndex lies outside buttons, for instance after an empty array was
     * installed; handleEvent checks for that before clicking.
     */
    public final Button currentButton() {
        int index;
        Button[] current;
        if ((index = this.cursorIndex) >= 0 && index < (current = buttons).length) {
            return current[index];
        }
        return null;
    }

    /**
     * Stores the action for pendingMove's slot and, when that was the last unassigned slot, sends
     * every stored action. Nothing happens unless the screen is idle, a selection is pending and
     * actionGate grants a slot.
     */
    public final void sendAction(MoveEvent action) {
        System.out.println(new StringBuffer().append("[CW1] called z30=").append(action).append(" Ca=").append(isIdle())
                .append(" vN=").append(pendingMove).toString());
        if (!isIdle()) {
            System.out.println(new StringBuffer().append("[CW1] BLOCKED: Ca()==false ex0.size=").append(actionQueue.size())
                    .append(" Na0=").append(activeOverlay).toString());
        }
        if (pendingMove == null) {
            System.out.println("[CW1] BLOCKED: vN==null");
        }
        // Example: doubles with both slots open. Slot 0's choice is stored and nothing is sent;
        // slot 1's choice makes findUnassigned return null, so both events are sent in slot order
        // and both slots are cleared.
        if (isIdle() && pendingMove != null && actionGate.tryAcquire()) {
            Battle battle = this.battle;
            byte slot = pendingMove.slot;
            synchronized (battle.moveEvents) {
                // A slot that is no longer assignable is left untouched, and resetControls still
                // runs below.
                if (battle.assignable[slot]) {
                    battle.moveEvents[slot] = action;
                    ShaderKind kind = action.kind;
                    if (kind == ShaderKind.ESCAPE || kind == ShaderKind.FORFEIT) {
                        battle.specialActionChosen = true;
                    } else if (kind == ShaderKind.ITEM) {
                        // Items whose legacy id (the ball ids of Tables.codes25) is 5576, or in 5001..5016, or in 5492..5500, count as
                        // a special action, the same as escaping or forfeiting. The ranges are
                        // inclusive, so 5001 and 5016 both match.
                        short group = Hashing.toLegacyId(action.code);
                        if (group == 5576
                                || (group >= 5001 && group <= 5016)
                                || (group >= 5492 && group <= 5500)) {
                            battle.specialActionChosen = true;
                        }
                    }
                    // Every slot has chosen: hand all actions over at once
                    if (battle.findUnassigned() == null) {
                        // Clearing assignable and moveEvents here means no slot accepts a new
                        // event until assignable is set again.
                        for (byte i = 0; i < battle.assignable.length; i++) {
                            MoveEvent chosen;
                            if ((chosen = battle.moveEvents[i]) != null) {
                                GameGlobals.versionInfo.connection.sendPacket(chosen);
                            }
                            battle.assignable[i] = false;
                            battle.moveEvents[i] = null;
                        }
                    }
                }
            }
            // Runs whenever the gate passed, even when the slot was not assignable.
            resetControls();
        }
    }

    /**
     * Returns the screen to its waiting state after a choice: no selection, no popups or panels,
     * and the command row visible but inactive.
     */
    public final void resetControls() {
        // selectTarget(null) also puts the previously selected unit's view back at its rest
        // position and runs the particle scan.
        selectTarget(null);
        closeMenus();
        actionPanel2.setVisible(false);
        bottomPanel.setVisible(false);
        actionPanel.setVisible(false);
        actionMenu.setVisible(false);
        bottomPanel2.setVisible(false);
        ballCountWidget.setVisible(false);
        backButton.setVisible(false);
        battleMusic.setVisible(false);
        closeDialog();
        // JUDGEMENT: the piece calls updateButtons(false), written nowhere: setActive(false), which
        // turns the command buttons off and the battle text on (refreshButtons is the switch list,
        // whose buttons are built later).
        setActive(false);
        // The command row that the move, switch and bag panels took the place of (updateAnchors)
        // comes back, as the return button brings it back (ActionFinishTask).
        lockAnchors();
    }

    /** Closes the bag and detail popups that toggleBagDialog and toggleDetailPanel open. */
    public final void closeMenus() {
        if (this.bagDialog != null) {
            this.removeChild(this.bagDialog);
            this.bagDialog.dispose();
            this.bagDialog = null;
        }
        if (this.infoPopup != null) {
            this.removeChild(this.infoPopup);
            this.infoPopup.dispose();
            this.infoPopup = null;
        }
    }

    /**
     * Clears the field before disposing, so a call made during dispose sees no dialog.
     */
    public final void closeDialog() {
        Widget3 open;
        if ((open = dialog) != null) {
            dialog = null;
            open.dispose();
            removeChild(open);
        }
    }

    /**
     * Replaces dialog without closing the old one, which is why callers call closeDialog first;
     * the three buttons are re-appended so they stay above the new dialog.
     */
    public final void showDialog(Widget3 content) {
        DC dc;
        dialog = dc = new DC(content);
        insertChild(childCount(), dc);
        // Keep these above the dialog
        removeChild(this.cancelTarget);
        insertChild(childCount(), this.cancelTarget);
        removeChild(cancelAnchor);
        insertChild(childCount(), cancelAnchor);
        removeChild(this.ballCountWidget);
        insertChild(childCount(), this.ballCountWidget);
    }

    @Override
    public final void onAttach(Event stage) {
        FocusManager2.requestFocus(this);
        // On keyboard layouts with battle input, the client switches to BATTLE input, the HUD
        // refreshes and battle mode turns on; onDetach undoes these steps.
        if (battle.hasBattleInput() && !GameGlobals.isTouchOrMobile()) {
            GameClient client;
            if (!GameGlobals.isTouchOrMobile() && (client = GameGlobals.versionInfo) != null && GameRoot.current != null) {
                client.inputMode = InputMode.BATTLE;
                GameRoot view;
                HudScreen hud;
                if ((view = GameRoot.current) != null && (hud = view.hud) != null) {
                    hud.refresh();
                }
                GameRoot.current.setBattleMode(true);
                syncInputHints();
            }
        } else {
            // This assumes GameRoot.current and its hud are non-null here.
            GameRoot.current.hud.setOverlayEnabled(false);
        }
    }

    @Override
    public final void onDetach(Event stage) {
        // Pairs with the register call in the constructor.
        EventRegistry.instance.unregister(battleMusic);
        // A logout in battle (GameResetTask) stops the root, whose HUD is gone, before the screen leaves.
        if (GameRoot.current.hud != null) GameRoot.current.hud.setOverlayEnabled(true);
        GameClient client;
        GameRoot view;
        if (!GameGlobals.isTouchOrMobile() && (client = GameGlobals.versionInfo) != null && (view = GameRoot.current) != null) {
            client.inputMode = null;
            HudScreen hud;
            if (view != null && (hud = view.hud) != null) {
                hud.refresh();
            }
            GameRoot.current.setBattleMode(false);
            syncInputHints();
        }
    }

    public final void onRefresh() {
        // Re-syncs the command buttons' hint lines whenever the screen is refreshed.
        syncInputHints();
    }

    /**
     * The code doesn't give it: the command buttons show their hint lines while the client takes
     * battle input (or on touch layouts, which set no input mode), and hide them otherwise.
     */
    public final void syncInputHints() {
        final GameClient client = GameGlobals.versionInfo;
        final boolean shown = GameGlobals.isTouchOrMobile() || client == null || client.inputMode == InputMode.BATTLE;
        for (Command2 button : new Command2[]{this.bottomLeftWidget, this.bottomAnchor, this.actionButton2, this.leftPanel,
                this.actionButton, this.ballCountWidget, this.backButton, this.cancelAnchor, this.centerSheet,
                this.extraPanel2, this.extraAnchor}) {
            // extraAnchor is null in safari battles, hence the null test.
            if (button != null) {
                button.hintLabel.setVisible(shown);
            }
        }
    }

    /**
     * Slot views with no unit at that index are hidden, not left showing a stale unit. Passing -1
     * to setItem makes each view read its unit's current HP.
     */
    /** ThrottledTask's refresh: the slot views again. */
    @Override
    public final void refreshView(boolean animate) {
        refreshSlots(animate);
    }

    /**
     * Synchronized with layoutSides, so ballViews is not replaced while this loop reads it.
     */
    public synchronized void refreshSlots(boolean animate) {
        SidePanel[] slots;
        int count = (slots = playerSlots).length;

        for (int i = 0; i < count; ++i) {
            SidePanel slot = slots[i];

            for (byte b = 0; b < slot.ballViews.length; ++b) {
                Unit unit;
                if ((unit = slot.fileData.getTile(slot.ballIndex, b)) != null) {
                    slot.ballViews[b].setItem(unit, animate, (short) -1);
                } else {
                    slot.ballViews[b].setVisible(false);
                }
            }
        }
    }

    /**
     * Routes input in priority order: Enter for the chat line, the tutorial and HUD blockers,
     * typewriter and wait confirmation, the hotkey bar, confirm and cancel, then arrow-key
     * navigation over buttons.
     */
    @Override
    public boolean handleEvent(Event2 event) {
        // Enter is the chat line's (HudScreen.handleKey), also while a button of the battle holds
        // the keys, as on the HUD's bar (HudPanel.handleEvent); the battle confirms with its own key.
        if (event.type == Event2.KEY_PRESSED && !event.typed && Suit.ENTER.matches(event.keyCode) && getFocusOwner() instanceof Button) {
            return false;
        }
        // When the tutorial blocks input, the base class handles the event.
        if (!GameGlobals.tutorialState.allowsInput) {
            return super.handleEvent(event);
        }
        // When checkVersion(3) holds and keyboard input is on, pressing key 141 drops every queued
        // entry and the running one, skipping the rest of the narration.
        if (GameGlobals.checkVersion(3) && Settings.useKeyboard && InputUtil.isKeyEvent(event.type) && event.keyCode == 141 && event.isPressed()) {
            actionQueue.clear();
            activeOverlay = null;
            return true;
        } else {
            HudScreen instance;
            // While the HUD shows a popup or overlay, every event is consumed here so nothing
            // reaches the battle.
            if ((instance = HudScreen.instance).popup == null && instance.overlay == null) {
                Action2 overlay;
                TypewriterText battleText;
                Button cancelTargetButton;
                BattlePanel actionMenu;
                Button button;
                int cursorIndex;
                Button[] mapPanels;
                int columns;
                int i;
                Button[] btns;
                // Trigger 1 is always consumed here, before any overlay or menu handling. The triggers
                // count the pointer events from 0: 1 is a move, 3 a button's release (so no button
                // modifier is left on it).
                if (InputUtil.isPointer(i = event.type) && i == Event2.MOUSE_MOVED) {
                    return true;
                }
                // confirm, cancel or an unmodified trigger 3 finishes the running typewriter text
                boolean finishKey = false;
                if (InputUtil.isKeyEvent(i) && event.isPressed()) {
                    Suit confirm = Suit.CONFIRM;
                    Suit cancel;
                    finishKey = (confirm != null && confirm.matches(event.keyCode))
                            || ((cancel = Suit.CANCEL) != null && cancel.matches(event.keyCode));
                }
                // The first matching press on a typing entry sets the typewriter's animating flag
                // and is consumed; a later press goes on to the checks below.
                if (finishKey || (InputUtil.isPointer(i = event.type) && event.modifiers == 0 && i == Event2.MOUSE_BTNUP)) {
                    if ((overlay = activeOverlay) != null 
                        && overlay.getPhase() == Kind3.TYPEWRITER 
                            && !(battleText = this.battleText).animating) {
                        battleText.animating = true;
                        return true;
                    }
                    // The result waits for the player's confirm (PenaltyAction's message 5084).
                    if (activeOverlay instanceof PenaltyAction.WaitAction) {
                        ((PenaltyAction.WaitAction) activeOverlay).confirmed = true;
                        return true;
                    }
                }
                BattleViewBase dialog;
                // Menus react only when no tutorial view is set or its state is special, and only
                // while nothing runs or the running entry is a ResetAction or PendingCheckAction,
                // the two entries submitAction answers.
                if ((dialog = GameGlobals.tutorialState.battleView) == null || (
                        dialog).state.special) {
                    if ((overlay = activeOverlay) == null || 
                        (overlay instanceof ResetAction) 
                            || (overlay 
                                instanceof PendingCheckAction)) {
                        HudScreen hud;
                        // Keys go to the battle only while the chat input is not focused.
                        if ((hud = battleScene.hud) != null 
                            && !hud.chatPanel.input.isFocused() 
                                && InputUtil.isKeyEvent(event.type) 
                                    && event.isPressed()) {
                            Anchor battleMusic;
                            if (((Widget3) (battleMusic = this.battleMusic)).visible && battleMusic.handleEvent(event)) {
                                return true;
                            }
                            Suit right = Suit.RIGHT;
                            Suit left;
                            Suit down;
                            Suit up;
                            boolean direction = (right != null && right.matches(event.keyCode))
                                || ((left = Suit.LEFT) != null && left.matches(event.keyCode))
                                    || ((down = Suit.DOWN) != null && down.matches(event.keyCode))
                                        || ((up = Suit.UP) != null && up.matches(event.keyCode));
                            // Without a direction key, confirm and cancel are checked, and both
                            // need the screen to be idle.
                            if (!direction) {
                                boolean flag;
                                if (!((Widget3) this.actionMenu).visible && (currentButton() == null || !((Widget3) currentButton()).visible)) {
                                    flag = false;
                                } else {
                                    flag = true;
                                }
                                if (isIdle() && flag && GameConfig.canRunKeyCheck(event, Suit.CONFIRM)) {
                                    // A visible action menu takes confirm itself; otherwise the
                                    // current button's handlers run only if it is enabled, but
                                    // confirm is consumed either way.
                                    if (((Widget3) (actionMenu = this.actionMenu)).visible) {
                                        actionMenu.dispatchKey(event);
                                        return true;
                                    }
                                    if ((button = currentButton()) != null && (
                                        button).enabled) {
                                        button.fireClick();
                                    }
                                    return true;
                                }
                                if (isIdle()) {
                                    Suit cancel = Suit.CANCEL;
                                    if (!event.isRepeat() 
                                        && GameConfig.checkKeyBinding(event, cancel) 
                                            && ((Widget3) (cancelTargetButton = this.cancelTarget)).visible) {
                                        cancelTargetButton.fireClick();
                                        // After the return click, focus goes back to the command
                                        // button at cursorIndex, but only for indexes above 0.
                                        if ((cursorIndex = this.cursorIndex) > 0 && cursorIndex < (mapPanels = this.mapPanels).length) {
                                            FocusManager2.requestFocus(mapPanels[cursorIndex]);
                                        }
                                        return true;
                                    }
                                }
                            } else {
                                if (((Widget3) (actionMenu = this.actionMenu)).visible) {
                                    actionMenu.dispatchKey(event);
                                    return true;
                                }
                                // move the cursor through the grid of buttons
                                int cursor = this.cursorIndex;
                                if (this.columns > 0 && autoFocus) {
                                    Suit key;
                                    if (right != null && right.matches(event.keyCode)) {
                                        int next;
                                        // Moving right stops at the last column, since next %
                                        // columns == 0 means next starts a new row. On a short
                                        // last row, stepping onto buttons.length jumps up one
                                        // row instead, e.g. 3 columns, 5 buttons, cursor 4 -> 5 ->
                                        // 2.
                                        if ((next = cursor + 1) % (columns = this.columns) != 0) {
                                            if (next == buttons.length) {
                                                cursor = next - columns;
                                            } else {
                                                cursor = next;
                                            }
                                        }
                                    } else if ((key = Suit.LEFT) != null && key.matches(event.keyCode)) {
                                        // Left stops on the first column: with 3 columns, a cursor
                                        // at 3 gives (3 + 1) % 3 == 1 and stays where it is.
                                        if ((cursor + 1) % this.columns != 1) {
                                            cursor--;
                                        }
                                    } else if ((key = Suit.UP) != null && key.matches(event.keyCode)) {
                                        // Up moves back one row when possible; when columns equals
                                        // the button count the grid is one row, and up steps left
                                        // instead.
                                        if ((columns = this.columns) != buttons.length) {
                                            int previous;
                                            if ((previous = cursor - columns) >= 0) {
                                                cursor = previous;
                                            }
                                        } else {
                                            cursor--;
                                        }
                                    } else if ((key = Suit.DOWN) != null && key.matches(event.keyCode)) {
                                        // Down on a one-row grid steps right. Otherwise it moves
                                        // one row down, and past a short last row it lands on the
                                        // last button: with 3 columns and 7 buttons, cursor 4
                                        // gives 7, beyond the array, so the cursor becomes 6.
                                        if ((columns = this.columns) == (btns = buttons).length) {
                                            cursor++;
                                        } else {
                                            int next;
                                            if ((next = cursor + columns) >= btns.length) {
                                                if (btns.length % columns != 0 && next >= btns.length) {
                                                    cursor = btns.length - 1;
                                                }
                                            } else {
                                                cursor = next;
                                            }
                                        }
                                    }
                                }
                                // The clamps keep cursor inside buttons, so the visibility
                                // loop below starts on a valid index even after a single-row step
                                // past either end.
                                if (cursor < 0) {
                                    cursor = 0;
                                }
                                if (cursor >= (btns = buttons).length) {
                                    cursor = btns.length - 1;
                                }
                                if (btns.length < 1) {
                                    return true;
                                }
                                // skip hidden buttons in the direction of movement
                                Button[] grid;
                                // The skip direction comes from the old cursorIndex, so a hidden
                                // button is passed in the direction of travel: moving from 2 onto
                                // a hidden 3 continues to 4. Running off either end consumes the
                                // key without moving.
                                while (!((Widget3) (grid = buttons)[cursor]).visible) {
                                    if (this.cursorIndex > cursor) {
                                        cursor--;
                                    } else {
                                        cursor++;
                                    }
                                    if (cursor >= grid.length || cursor < 0) {
                                        return true;
                                    }
                                }
                                this.cursorIndex = cursor;
                                FocusManager2.requestFocus(currentButton());
                                return true;
                            }
                        }
                        if (super.handleEvent(event)) {
                            return true;
                        }
                        // An unconsumed trigger 3 raises this screen over the root's other screens and resumes the game.
                        if (InputUtil.isPointer(i = event.type) && i == Event2.MOUSE_BTNUP) {
                            battleScene.detachChild(this);
                            BattleScreen2.resumeGame();
                        }
                        return false;
                    } else {
                        return super.handleEvent(event);
                    }
                } else {
                    return super.handleEvent(event);
                }
            } else {
                return true;
            }
        }
    }

    @Override
    public final void readState(UpdateHook hook) {
        super.readState(hook);
        // Keyboard layouts reset the command panel to the full width and a height of 240 after the
        // base state is read.
        if (!GameGlobals.isTouchOrMobile()) {
            screen.resize(GameGlobals.tutorialState.getWidth(), 240);
        }
    }

    /**
     * Makes a selection current for both pendingMove and activeUnit and clears activeEffects; null
     * ends the selection. It also queues one particle entry for each unit that calls for one.
     */
    public final void selectTarget(CardSelection pendingMove) {
        {
            BaseStage state;
            CardSelection previous;
            // onUpdate bobs the active unit's view around lastY, so moving it back to (lastX,
            // lastY) removes the bob before the selection changes.
            if ((previous = activeUnit) != null) {
                state = playerSlots[previous.side].ballViews[previous.slot];
                state.moveTo(state.lastX, state.lastY, state.curX, state.curY, true);
            }
        }
        this.pendingMove = pendingMove;
        activeUnit = pendingMove;
        activeEffects.clear();
        battleMenuShown = true;
        if (particleSeen == null) particleSeen = new HashSet();
        // queue one particle for each spark unit that was not queued before
        Battle board = this.battle;
        if (board != null && board.units != null) {
            for (int si = 0; si < board.units.length; si++) {
                if (board.units[si] == null) continue;
                for (int sl = 0; sl < board.units[si].length; sl++) {
                    Unit u = board.units[si][sl];
                    if (u == null || particleSeen.contains(u)) continue;
                    // A unit's style picks the particle kind, and a unit without a known kind
                    // counts as SPARK only while charged. Kinds whose OrdinalMap value is 1, 2 or
                    // at least 7 get a particle; a failed lookup counts as 0 and is skipped.
                    ActionKind k = u.style;
                    if (k == null || k == ActionKind.NONE || k == ActionKind.UNKNOWN) {
                        // a unit without a known kind counts as a spark only when charged
                        k = u.isCharged() ? ActionKind.SPARK : null;
                    }
                    if (k == null) continue;
                    int category = 0;
                    try { category = OrdinalMap.ordinals[k.index]; } catch (Throwable e) {}
                    boolean isSpark = (category == 1 || category == 2 || category >= 7);
                    if (!isSpark) continue;
                    particleSeen.add(u);
                    try {
                        actionQueue.add(new ActionTask(board, k, u));
                        System.out.println("[spark] queued particle p9=" + k + " side" + si + " slot" + sl);
                    } catch (Throwable e) { System.out.println("[spark] fail: " + e); }
                }
            }
        }
    }

    /**
     * Fills the four move buttons for a unit. It works out whether any move can be chosen, falls
     * back to move 165 alone if none can, then sets each button's icon, caption, style,
     * effectiveness display and tooltip.
     */
    public final void refreshMoveButtons(Unit unit) {
        Unit unit2 = unit;
        System.out.println(new StringBuffer().append("[mb1] QL1=").append(unit2).append(" kd=")
                .append(unit2.getMoveIds() == null ? "null"
                        : new StringBuffer().append(unit2.getMoveIds()[0]).append(",").append(unit2.getMoveIds()[1]).append(",")
                                                  .append(unit2.getMoveIds()[2]).append(",").append(unit2.getMoveIds()[3])
                                                  .toString())
                .append(" P71=")
                .append(unit2.getPp() == null ? "null"
                        : new StringBuffer().append(unit2.getPp()[0]).append(",").append(unit2.getPp()[1]).append(",")
                                                  .append(unit2.getPp()[2]).append(",").append(unit2.getPp()[3])
                                                  .toString())
                .append(" VX.len=").append(unit2.getMoveIds().length).append(" aL0=").append(unit2.disabledMoveId).append(
                        " qM0=")
                .append(unit2.lockedMoveId).append(" C8=").append(unit2.encoreMoveId).append(" Ic=").append(
                        unit2.lastMoveId).append(" ip0=")
                .append(unit2.taunted).append(" JZ=").append(unit2.tormented).append(" Ff1=").append(
                        unit2.healBlocked).append(" ta1=")
                .append(unit2.embargoed).append(" ZU.Rx1=").append(unit2.getHeldItem()).toString());
        // The labelled block breaks out with pp still set at the first usable move. Running
        // through all four moves, or a unit without PP data, leaves pp null and switches to the
        // fallback.
        boolean useStruggle = false;
        byte[] pp = unit.getPp();
        short[] moveIds = unit.getMoveIds();
        // Leaves the block with pp still set as soon as one move can be chosen; otherwise pp is cleared.
        usableMove:
        {
            if (pp != null) {
                for (int i = 0; i < 4; ++i) {
                    Catalog catalog = Catalog.getInstance();
                    short id = moveIds[i];
                    CardDefinition card;
                    // A move counts as usable when it exists, passes the taunt, torment, disable,
                    // encore, lock, TYPE_3 flag-512 and heal-block rules, the block on 374 and 363
                    // and the held-item rule, has at least 1 PP, and no standing opponent knows
                    // the same move.
                    if ((card = (CardDefinition) catalog.cards.get(id)) != null && (!unit.taunted || 1 <= card.level)
                            && (!unit.tormented || card.speciesId != unit.lastMoveId) && unit.disabledMoveId != card.speciesId
                            && (unit.encoreMoveId <= 0 || unit.encoreMoveId == card.speciesId)
                            && (unit.lockedMoveId <= 0 || unit.lockedMoveId == card.speciesId)
                            && (!battle.hasSkillEffect(Kind2.TYPE_3) || !card.hasFlag(512))
                            && (!unit.healBlocked || card.freezeTurns <= 0 && card.confuseTurns <= 0 && !card.hasFlag(0x1000))) {
                        boolean b2;
                        if (battle.hasSkillEffect(Kind2.TYPE_2) || unit.embargoed || unit.getAbility() == 103) {
                            b2 = true;
                        } else {
                            b2 = false;
                        }
                        if (!b2 || card.speciesId != 374 && card.speciesId != 363) {
                            Item item;
                            if (0 < unit.getHeldItem()) {
                                item = EntryRegistry2.INSTANCE.getOrCreate(unit.getHeldItem());
                            } else {
                                item = null;
                            }
                            if ((b2 || item == null || !item.canUse(card, card.getExpType(battle.hasSkillEffect(
                                    Kind2.TYPE_5)))) && pp[i] >= 1) {
                                // The move only counts if no standing opponent matches it by type.
                                Unit[] opponents = battle.units[battle.getOtherIndex()];
                                boolean blocked = false;
                                for (int j = 0; j < opponents.length; ++j) {
                                    final Unit opponent = opponents[j];
                                    if (opponent != null && !opponent.defeated && Utils.contains(card.speciesId, opponent.getMoveIds())) {
                                        blocked = true;
                                        break;
                                    }
                                }
                                if (!blocked) {
                                    break usableMove;
                                }
                            }
                        }
                    }
                }
                pp = null;
            }
        }
        if (pp == null) {
            // No usable move left: fall back to Struggle only.
            useStruggle = true;
            moveIds = new short[]{165, 0, 0, 0};
        }
        // activePokemon is rebuilt from moveIds, so after the fallback it holds move 165 in slot 0
        // and the catalog's entries for id 0 in the others.
        this.activePokemon = new CardDefinition[4];
        for (int i = 0; i < 4; ++i) {
            this.activePokemon[i] = (CardDefinition) Catalog.getInstance().cards.get(moveIds[i]);
        }
        for (int i = 0; i < 4; ++i) {
            if (this.activePokemon[i] != null && 0 != this.activePokemon[i].speciesId) {
                if (GameGlobals.isTouchOrMobile()) {
                    moveButtons[i].setVisible(true);
                } else {
                    moveButtons[i].setHighlighted(true);
                }
                final MonsterType effect = this.activePokemon[i].resolveType(unit.data.entity, battle.mode2);
                // FLOAT_TAG battles where currentLevel.isSupported(1) holds show two numbers from
                // the move's kind header instead of PP, with "--" for values below 1. Without move
                // data or a header, the button is dimmed and shows dashes.
                if (battle.mode == TagType.FLOAT_TAG && GameGlobals.currentLevel.isSupported((byte) 1)) {
                    final SortedBlob mu;
                    if ((mu = this.activePokemon[i].getMoveData()) == null || mu.lookupKind() == null) {
                        moveButtons[i].setHighlighted(false);
                        moveButtons[i].setCaption(Strings.appendText(1865, new StringBuilder(), " -- / ")
                                .append(Text.get(1866)).append(" --").toString());
                        moveButtons[i].layoutCache.clearFrames();
                        continue;
                    }
                    final LayoutCache mainLayout = moveButtons[i].layoutCache;
                    final Entry2[] frames = new Entry2[1];
                    final TileSheet sheet = TileSheet.INSTANCE;
                    final Kind4 kind;
                    final Entry2 frame;
                    if ((kind = this.activePokemon[i].getMoveData().category) == null) {
                        frame = sheet.bodyPages[0];
                    } else {
                        frame = sheet.bodyPages[kind.code];
                    }
                    frames[0] = frame;
                    mainLayout.setFrames(frames);
                    moveButtons[i].layoutCache.offsetX = 153;
                    moveButtons[i].layoutCache.offsetY = 16;

                    final ByteHeader header = mu.lookupKind();
                    final byte flags = header.flags;
                    final byte extra = header.extra;

                    final byte targetId = unit.lastAction.targetId;
                    boolean targeted = false;
                    final byte[] targets = mu.sortedBytes;
                    for (int k = 0; k < targets.length; ++k) {
                        if (targets[k] == targetId) {
                            targeted = true;
                            break;
                        }
                    }

                    final StringBuilder builder = Strings.appendText(1865, new StringBuilder(), " ");
                    final StringBuilder builder2 = Strings.appendText(1866,
                            builder.append(flags < 1 ? "--" : Integer.toString(flags)).append(" / "), " ");
                    moveButtons[i].setCaption(builder2.append(extra < 1 ? "--" : Integer.toString(extra)).toString());

                    // Red marks the move the unit used last, and green a move whose target list
                    // contains the unit's last target id; a style is reapplied only when it
                    // changes.
                    if (unit.lastMoveId == this.activePokemon[i].speciesId) {
                        final Widget3 btn = moveButtons[i];
                        if (!"battle-move-button-red".equals(btn.styleName)) {
                            btn.setStyleName("battle-move-button-red");
                            btn.applyStyle();
                        }
                    } else if (unit.lastAction.targetId > 0 && targeted) {
                        final Widget3 btn2 = moveButtons[i];
                        if (!"battle-move-button-green".equals(btn2.styleName)) {
                            btn2.setStyleName("battle-move-button-green");
                            btn2.applyStyle();
                        }
                    } else {
                        final Widget3 btn3 = moveButtons[i];
                        if (!"battle-move-button".equals(btn3.styleName)) {
                            btn3.setStyleName("battle-move-button");
                            btn3.applyStyle();
                        }
                    }

                    final Widget3 btn4 = moveButtons[i];
                    btn4.tooltip = Icons.iconFor(this.activePokemon[i]);
                    btn4.invalidateLayout();
                } else {
                    moveButtons[i].layoutCache.setRegions(Assets.getInstance().load(effect.typeName));
                    moveButtons[i].textLayout.clearFrames();
                    positioning:
                    {
                        // On touch, the right column (buttons 1 and 3) puts the type icon at x 215
                        // and the left column at x 5, both at y 45 with scale 2, and the style
                        // class combines the column with the type name. Keyboard buttons use
                        // offset 153 for both icon and text.
                        if (GameGlobals.isTouchOrMobile()) {
                            if (i == 1 || i == 3) {
                                moveButtons[i].layoutCache.offsetX = 215;
                                moveButtons[i].layoutCache.offsetY = 45;
                            } else {
                                moveButtons[i].layoutCache.offsetX = 5;
                                moveButtons[i].layoutCache.offsetY = 45;
                            }
                            moveButtons[i].textLayout.offsetX = 125;
                            moveButtons[i].textLayout.offsetY = 24;
                            moveButtons[i].layoutCache.scale = 2.0f;
                            moveButtons[i].textLayout.scale = 2.0f;
                            if (GameGlobals.isTouchOrMobile()) {
                                if (i != 0 && i != 2) {
                                    moveButtons[i].setStyleClass(new StringBuffer().append(
                                            "battle-move-button-right-type").append(effect.typeName).toString());
                                    break positioning;
                                } else {
                                    moveButtons[i].setStyleClass(
                                            new StringBuffer().append("battle-move-button-left-type").append(
                                                    effect.typeName).toString());
                                    break positioning;
                                }
                            } else {
                                break positioning;
                            }
                        }
                        moveButtons[i].layoutCache.offsetX = 153;
                        moveButtons[i].layoutCache.offsetY = 10;
                        moveButtons[i].textLayout.offsetX = 153;
                        moveButtons[i].textLayout.offsetY = 24;
                    }
                    // In the fallback every button shows dashes, only button 0 is highlighted, and
                    // the display shows a neutral 1.0.
                    if (useStruggle) {
                        moveButtons[i].setCaption(new StringBuffer().append(Text.get(1852)).append(
                                " - / -").toString());
                        moveButtons[i].setHighlighted(0 == i);
                        moveButtons[i].setDisplay(1.0, ItemKind.DEFAULT, false);
                    } else {
                        // When the turn count picked by the other side's index (playerTurns if
                        // above 0, enemyTurns otherwise) is 1, the display shows typeMultiplier
                        // against the other side's slot 0. Rules other than NONE show no figure,
                        // and NONE measures against battle.pendingUnit.
                        final ActorType rules = battle.rules;
                        if ((battle.getOtherIndex() > 0 ? rules.playerTurns : rules.enemyTurns) == 1) {
                            final Unit opponent = battle.getTile(battle.getOtherIndex(), (byte) 0);
                            if (opponent == null) {
                                moveButtons[i].setDisplay(0.0, null, false);
                            } else {
                                moveButtons[i].setDisplay(
                                        typeMultiplier(battle, unit, opponent, this.activePokemon[i]),
                                        this.activePokemon[i].getExpType(
                                                battle.hasSkillEffect(Kind2.TYPE_5)),
                                        this.activePokemon[i].crit);
                            }
                        } else if (battle.rules != ActorType.NONE) {
                            moveButtons[i].setDisplay(0.0, null, false);
                        } else {
                            final Unit target;
                            if ((target = battle.pendingUnit) == null) {
                                moveButtons[i].setDisplay(0.0, null, false);
                            } else {
                                moveButtons[i].setDisplay(
                                        typeMultiplier(battle, unit, target, this.activePokemon[i]),
                                        this.activePokemon[i].getExpType(
                                                battle.hasSkillEffect(Kind2.TYPE_5)),
                                        this.activePokemon[i].crit);
                            }
                        }
                        // Move 165 shows an infinity sign instead of PP. Other moves show current
                        // PP over the figure computeFriendship returns for the slot, so 10 PP and
                        // a figure of 15 read "<label> 10 / 15".
                        if (this.activePokemon[i].speciesId == 165) {
                            moveButtons[i].setCaption(new StringBuffer().append(Text.get(1852)).append(
                                    " \u221e").toString());
                        } else {
                            final Flag2 flag = ruleFlag();
                            final CardDefinition card = this.activePokemon[i];
                            // The session rule flag decides which figure getStageDefenseWith
                            // gives; off a map the flag is null and counts as switched off.
                            final boolean enabled = flag != null && flag.enabled;
                            final byte computeDamage = card.getStageDefenseWith(enabled);
                            moveButtons[i].setCaption(new StringBuffer().append(Strings.appendText(1852,
                                    new StringBuilder(), " ")).append(pp[i]).append(" / ")
                                    .append(unit.data.entity.computeFriendship(i, computeDamage))
                                    .toString());
                        }
                    }
                    final Widget3 btn5 = moveButtons[i];
                    btn5.tooltip = OverlayFactory.createOverlayWithStyle(this.activePokemon[i], unit.data.entity,
                            -1);
                    btn5.invalidateLayout();
                }
                moveButtons[i].setTitle(Text.get(this.activePokemon[i].nameId));
            } else {
                // Empty move slots show "-" with dashes, are hidden on touch or dimmed on
                // keyboard, and lose their icon, tooltip and display.
                moveButtons[i].setTitle("-");
                moveButtons[i].setCaption(new StringBuffer().append(Text.get(1852)).append(" - / -").toString());
                if (GameGlobals.isTouchOrMobile()) {
                    moveButtons[i].setVisible(false);
                } else {
                    moveButtons[i].setHighlighted(false);
                }
                moveButtons[i].layoutCache.clearFrames();
                final Widget3 btn6 = moveButtons[i];
                btn6.tooltip = null;
                btn6.invalidateLayout();
                moveButtons[i].setDisplay(0.0, null, false);
            }
        }
        final Unit current = unit;
        // When the unit's own first move is Struggle (not the fallback above), every button is
        // rebuilt straight from moveIds and movePp, without the usability checks above.
        if (!useStruggle && current.getMoveIds() != null && this.activePokemon != null && this.activePokemon[0] != null && 165 == this.activePokemon[0].speciesId) {
            System.out.println("[mb1-fix] Struggle fallback detected, rewriting jg1 from kd");
            final Catalog catalog = Catalog.getInstance();
            for (int l = 0; l < 4; ++l) {
                final short moveId = current.getMoveIds()[l];
                final CardDefinition card = (CardDefinition) catalog.cards.get(moveId);
                this.activePokemon[l] = card;
                // When movePp is null every move shows 35 PP here, and the damage figure comes
                // from getStageDefenseWith(false) whatever the session rule flag says.
                final byte ppLeft = (current.getPp() != null) ? current.getPp()[l] : 35;
                if (card != null && moveId != 0) {
                    if (GameGlobals.isTouchOrMobile()) {
                        moveButtons[l].setVisible(true);
                    } else {
                        moveButtons[l].setHighlighted(true);
                    }
                    moveButtons[l].tooltip = Icons.iconFor(card);
                    moveButtons[l].setTitle(Text.get(card.nameId));
                    final byte damage = card.getStageDefenseWith(false);
                    moveButtons[l].setCaption(new StringBuffer().append(Text.get(1852)).append(" ").append(ppLeft).append(
                            " / ").
                            append(damage).toString());
                    moveButtons[l].setDisplay(1.0, ItemKind.DEFAULT, false);
                } else {
                    if (GameGlobals.isTouchOrMobile()) {
                        moveButtons[l].setVisible(false);
                    } else {
                        moveButtons[l].setHighlighted(false);
                    }
                    moveButtons[l].tooltip = null;
                    moveButtons[l].setTitle("-");
                    moveButtons[l].setCaption(
                            new StringBuffer().append(Text.get(1852)).append(" - / -").toString());
                }
            }
            System.out.println(new StringBuffer().append("[mb1-fix] UI rewritten: ")
                    .append(this.activePokemon[0]).append(",").append(this.activePokemon[1]).toString());
        }
    }

    /**
     * Builds the shift panel: one frame per own slot, each clicking through to selectSlot, with
     * the active unit's frame dimmed and the others highlighted, then shows it in bottomPanel2.
     */
    public final void buildMoveButtons() {
        final byte normalizedMode = this.battle.getNormalizedMode();
        final Unit[][] teams = this.battle.units;
        final Unit[] team = teams[normalizedMode];
        final CardSelection selection;
        final Unit selectedUnit;
        if ((selection = this.activeUnit) != null) {
            selectedUnit = teams[selection.side][selection.slot];
        } else {
            selectedUnit = null;
        }
        // This replaces the switch frames in moveFrames; refreshButtons and selectItemIndex read
        // the array, so they see these frames until the array is replaced again.
        this.moveFrames = new MonsterFrame[team.length];
        for (byte b = 0; b < team.length; ++b) {
            final CardSelection slot = CardSelection.of(normalizedMode, b);
            final MonsterFrame[] moveFrames = this.moveFrames;
            int width;
            if (GameGlobals.isTouchOrMobile()) {
                width = 300;
            } else {
                width = 225;
            }
            int height;
            if (GameGlobals.isTouchOrMobile()) {
                height = 80;
            } else {
                height = 54;
            }
            moveFrames[b] = new TabButton(this, width, height, slot);
            this.moveFrames[b].setStyleName("battle-button");
            this.moveFrames[b].setAlignment(Align.RIGHT);
            final byte b2 = b;
            this.moveFrames[b].setOnClick(() -> this.selectSlot(b2));
            this.moveFrames[b].setUnit(team[b]);
            final MonsterFrame mu = this.moveFrames[b];
            boolean highlighted = false;
            // Frames whose unit differs from the selected one are highlighted: with the selected
            // unit in slot 0 of three, frames 1 and 2 light up.
            if (this.battle.units[slot.side][slot.slot] != selectedUnit) {
                highlighted = true;
            }
            mu.setHighlighted(highlighted);
            this.moveFrames[b].setVisible(true);
        }
        this.bottomPanel2.root.clear();
        this.bottomPanel2.setVisible(true);
        String displayName = "";
        if (selectedUnit != null) {
            displayName = selectedUnit.displayName(true);
        }
        final String title = Text.format(5061, displayName);
        final TextLabel textLabel = new TextLabel(null, 0);
        textLabel.setText2(title);

        if (GameGlobals.isTouchOrMobile()) {
            this.bottomPanel2.root.add(textLabel);
            this.bottomPanel2.root.row();
            final TableView addMultiCell = new TableView(new LayoutRoot());
            // Both layouts read moveFrames[0] to moveFrames[2], so the team needs at least three
            // units. Touch puts slot 1 alone on the upper row and slots 0 and 2 below it.
            addMultiCell.root.add(this.moveFrames[1]);
            this.bottomPanel2.root.add(addMultiCell);
            this.bottomPanel2.root.row();
            final TableView addMultiCell2 = new TableView(new LayoutRoot());
            addMultiCell2.root.add(this.moveFrames[0]);
            addMultiCell2.root.add(this.moveFrames[2]);
            this.bottomPanel2.root.add(addMultiCell2);
        } else {
            this.bottomPanel2.root.reset();
            this.bottomPanel2.root.setSpacing(15.0f);
            this.bottomPanel2.root.add(textLabel);
            this.bottomPanel2.root.row();
            final TableView addMultiCell3 = new TableView(new LayoutRoot());
            addMultiCell3.root.add(this.moveFrames[0]);
            addMultiCell3.root.add(this.moveFrames[1]);
            addMultiCell3.root.add(this.moveFrames[2]);
            this.bottomPanel2.root.add(addMultiCell3).row();
        }

        if (GameGlobals.isTouchOrMobile()) {
            closeDialog();
            showDialog(this.bottomPanel2);
        }

        final MonsterFrame[] moveFrames = this.moveFrames;
        final int length = moveFrames.length;
        // All frames go in one row, and keepSelection puts the cursor on the first highlighted
        // frame, which is frame 1 in the example above.
        this.setButtons(moveFrames, length, true, true);
    }

    /**
     * Sends the frame chosen in the switch panel. With a pending selection it goes through
     * sendAction as a NORMAL event. Otherwise the running entry decides: a ResetAction sends a
     * NORMAL event for its owner, and a PendingCheckAction sends a FieldWriter for pendingMove2,
     * both straight to the connection.
     */
    public final void submitAction() {
        final TutorialState tutorial;
        final BattleViewBase battleView;
        if ((tutorial = GameGlobals.tutorialState) != null && (battleView = tutorial.battleView) != null) {
            battleView.onStart();
        }
        // spriteCache is checked before anything else; actionGate is checked below only for the
        // direct packets, because sendAction checks it itself.
        if (!this.spriteCache.tryAcquire()) {
            return;
        }
        if (this.pendingMove != null) {
            this.sendAction(new MoveEvent(this.pendingMove, ShaderKind.NORMAL, (short) this.selectedIndex));
            return;
        }
        if (!this.actionGate.tryAcquire()) {
            return;
        }
        final Action2 activeOverlay;
        if ((activeOverlay = this.activeOverlay) instanceof ResetAction) {
            GameGlobals.versionInfo.connection.sendPacket(new MoveEvent(((ResetAction) activeOverlay).owner,
                    ShaderKind.NORMAL, (short) this.selectedIndex));
        }
        if (activeOverlay instanceof PendingCheckAction) {
            GameGlobals.versionInfo.connection.sendPacket(new FieldWriter(this.pendingMove2, this.selectedIndex));
        }
    }

    /**
     * Marks which target buttons the chosen move can reach, records spread targets in
     * activeEffects, and hands the buttons to navigation.
     */
    public final void highlightMoveRange() {
        if (GameGlobals.isTouchOrMobile()) {
            closeDialog();
            showDialog(bottomPanel2);
        }
        this.bottomPanel2.setVisible(true);

        if (this.pendingMove == null) {
            return;
        }
        final CardDefinition pokemonSpecies =
                this.activePokemon[this.chosenSlots[this.pendingMove.slot]];
        // Spread statuses (4, 5, 6, 8, 10, 11, 12) start with activeEffects empty so the loop can
        // rebuild it; other statuses keep the single entry that selectMove put there.
        switch (pokemonSpecies.status) {
            case 4:
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
            case 12:
                this.activeEffects.clear();
                break;
        }
        MonsterFrame targetSourceBall = null;
        int idx = 0;
        final Unit attacker =
                this.battle.units[this.pendingMove.side][
                        this.pendingMove.slot];
        if (attacker == null) {
            return;
        }
        // Walks the sides in createButtons' order, other side first, so idx points at the button
        // built for side oonid, slot i.
        for (int side = 0; side < 2; ++side) {
            final byte oonid = (side == 0) ? this.battle.getOtherIndex() : this.battle.getNormalizedMode();
            for (byte i = 0; i < (byte) this.battle.units[oonid].length; ++i) {
                // The targeted flag is cleared on every button and set again below only for spread
                // moves, where it mirrors the button's highlight.
                this.buttons2[idx].animState.set(TARGETED_KEY, false);
                boolean canMove = false;
                final Unit target = this.battle.getTile(oonid, i);
                this.buttons2[idx].setUnit(target);
                if (CardSelection.of(oonid, i) == this.pendingMove) {
                    targetSourceBall = this.buttons2[idx];
                }
                final ValueEnum grab2 = attacker.data.entity.statCharacteristic;
                final ValueEnum grab3 = (target != null)
                        ? target.data.entity.statCharacteristic
                        : ValueEnum.DEFAULT;
                final MonsterFrame ctf2 = this.buttons2[idx];
                final ActorType rt2 = this.battle.rules;
                final TagType gt = this.battle.mode;
                final byte currentSidex =
                        this.battle.getNormalizedMode();
                final byte pmy = this.pendingMove.slot;
                final MonsterType me = attacker.primaryType();
                final MonsterType other = attacker.secondaryType();
                boolean canTarget = false;
                // Both slots must exist under the rules. The status then gives either a direct
                // verdict (canTarget) or one that still needs the reach test (checkDistance); self
                // means the own side with the attacker's slot.
                if (rt2.hasSlot(pmy) && rt2.hasSlot(i)) {
                    // Set when the target is allowed only if it is also within reach.
                    boolean checkDistance = false;
                    // Statuses that use the reach test: 0, anything but self; default, anything;
                    // 1, own side; 3 and 5, other side; 2, own side but not self; 4, like 0, but
                    // under BYTES_TAG with rangeValue above 0 the whole own side is excluded; 7
                    // and 9, self only. Statuses without the test: 8, everything except that
                    // BYTES_TAG own-side case; 10 and 16, everything; 11 and 14, other side; 6 and
                    // 12, own side; 15, any slot index other than the attacker's on either side;
                    // 17, own side but not self.
                    switch (pokemonSpecies.status) {
                        case 0: {
                            if (currentSidex == oonid && pmy == i) {
                                break;
                            }
                            checkDistance = true;
                            break;
                        }
                        case 1: {
                            if (currentSidex != oonid) {
                                break;
                            }
                            checkDistance = true;
                            break;
                        }
                        case 3:
                        case 5: {
                            if (currentSidex == oonid) {
                                break;
                            }
                            checkDistance = true;
                            break;
                        }
                        case 2: {
                            if (currentSidex == oonid && pmy != i) {
                                checkDistance = true;
                                break;
                            }
                            break;
                        }
                        case 4: {
                            if ((currentSidex == oonid && pmy == i)
                                    || (gt == TagType.BYTES_TAG
                                    && pokemonSpecies.rangeValue > 0
                                    && currentSidex == oonid)) {
                                break;
                            }
                            checkDistance = true;
                            break;
                        }
                        case 9:
                        case 7: {
                            if (currentSidex == oonid && pmy == i) {
                                checkDistance = true;
                                break;
                            }
                            break;
                        }
                        case 8: {
                            if (gt == TagType.BYTES_TAG
                                    && pokemonSpecies.rangeValue > 0
                                    && currentSidex == oonid) {
                                break;
                            }
                            canTarget = true;
                            break;
                        }
                        case 10:
                        case 16: {
                            canTarget = true;
                            break;
                        }
                        case 11:
                        case 14: {
                            if (currentSidex != oonid) {
                                canTarget = true;
                                break;
                            }
                            break;
                        }
                        case 12: {
                            if (currentSidex == oonid) {
                                canTarget = true;
                                break;
                            }
                            break;
                        }
                        case 15: {
                            if (pmy != i) {
                                canTarget = true;
                                break;
                            }
                            break;
                        }
                        case 13: {
                            // Move 174 used by a Ghost-type targets everything except its own user.
                            final boolean evenTurnSheen =
                                    pokemonSpecies.speciesId == 174
                                    && (me == MonsterType.GHOST
                                    || other == MonsterType.GHOST);
                            // For any other user or move, status 13 reaches only the user itself.
                            final boolean crossover =
                                    evenTurnSheen
                                    ? (currentSidex != oonid || pmy != i)
                                    : (currentSidex == oonid && pmy == i);
                            if (crossover) {
                                canTarget = true;
                                break;
                            }
                            break;
                        }
                        case 6: {
                            if (currentSidex == oonid) {
                                canTarget = true;
                                break;
                            }
                            break;
                        }
                        case 17: {
                            if (currentSidex == oonid && pmy != i) {
                                canTarget = true;
                                break;
                            }
                            break;
                        }
                        default: {
                            checkDistance = true;
                            break;
                        }
                    }
                    // The reach test is skipped for moves with flag 2048, under UNBOUNDED rules,
                    // or when either unit's statCharacteristic is nullable.
                    if (checkDistance) {
                        canTarget = true;
                        if (!pokemonSpecies.hasFlag(2048)) {
                            final CardSelection ball1 = CardSelection.of(
                                    currentSidex, pmy);
                            final CardSelection ball2 = CardSelection.of(
                                    oonid, i);
                            final boolean ignoreDistance = rt2 == ActorType.UNBOUNDED
                                    || grab2.nullable
                                    || grab3.nullable;
                            if (!ignoreDistance) {
                                // Under BYTES_TAG across sides, the grid widths come from
                                // slotLayout or from the side's secondary or primary count. If the
                                // attacker's side is wider, its slots 0 and 1 cannot reach target
                                // slots above 1 and its higher slots cannot reach slot 0.
                                // Otherwise attacker slot 0 cannot reach slots above 1, and other
                                // attacker slots cannot reach slots 0 and 1.
                                if (gt == TagType.BYTES_TAG && ball1.side != ball2.side) {
                                    final byte ballRow1 = ball1.side;
                                    final int otherGridw = rt2.slotLayout != null
                                            ? rt2.slotLayout.length
                                            : ((ballRow1 > 0) ? rt2.secondaryCount : rt2.primaryCount);
                                    final byte ballRow2 = ball2.side;
                                    final int currentGridw = rt2.slotLayout != null
                                            ? rt2.slotLayout.length
                                            : ((ballRow2 > 0) ? rt2.secondaryCount : rt2.primaryCount);
                                    if (otherGridw > currentGridw
                                            ? (ball1.slot <= 1 ? ball2.slot > 1 : ball2.slot < 1)
                                            : (ball1.slot == 0 ? ball2.slot > 1 : ball2.slot < 2)) {
                                        canTarget = false;
                                    }
                                } else if (Math.abs(ball1.slot - ball2.slot) >= 2) {
                                    // Elsewhere reach means a slot distance below 2: from slot 0,
                                    // slots 0 and 1 of either side are in range and slot 2 is not.
                                    canTarget = false;
                                }
                            }
                        }
                    }
                }
                // Example, doubles, status 0, attacker in own slot 0, with the reach test applied:
                // other 0 and other 1 are within reach, own 0 is the user and stays dark, and own
                // 1 lights up.
                ++idx;
                canMove = canTarget;
                ctf2.setHighlighted(canMove);
                boolean isTargetable = false;
                switch (pokemonSpecies.status) {
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 10:
                    case 11:
                    case 12:
                        // For these spread types the targeted flag follows the highlight just
                        // set on the button.
                        isTargetable = this.buttons2[idx - 1].highlighted;
                        break;
                }
                this.buttons2[idx - 1].animState.set(TARGETED_KEY, isTargetable);
                switch (pokemonSpecies.status) {
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 10:
                    case 11:
                    case 12:
                        if (this.buttons2[idx - 1].highlighted) {
                            // The same spread types rebuild activeEffects from the highlighted
                            // buttons; it was cleared before the loop so entries from the last
                            // call do not carry over.
                            this.activeEffects.add(CardSelection.of(
                                    oonid, i));
                            break;
                        }
                        break;
                }
            }
        }
        // Move 270: when no button ended up highlighted, its user may still target itself.
        if (pokemonSpecies.speciesId == 270 && targetSourceBall != null
                && Arrays.stream(this.buttons2).noneMatch(button -> button.highlighted)) {
            targetSourceBall.setHighlighted(true);
        }
        MonsterFrame[] targetSet = this.orderedButtons;
        int rawModeAlt = targetSet.length / 2;
        boolean rawModeEnabledAlt = true;
        boolean isTargetablePokemonAlt = false;
        switch (pokemonSpecies.status) {
            case 4:
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
            case 12:
                isTargetablePokemonAlt = true;
                break;
        }
        // Navigation uses orderedButtons with half its length as the column count and with
        // keepSelection. Spread moves turn autoFocus off, so arrow keys cannot single out one of
        // several targets that are all hit.
        setButtons(targetSet, rawModeAlt, rawModeEnabledAlt, !isTargetablePokemonAlt);
    }

    /**
     * Per-frame work: renders the tutorial view, slides the command panel and advances
     * actionQueue. It then updates both timers, the battle clock, cancel and confirm visibility
     * and the timeout poll, and finally handles the selection bob, a pending close and the
     * particle scan.
     */
    @Override
    public void onUpdate(final Event delta) {
        // Counts the updates a queued ThrottledTask waits for before it refreshes the view.
        this.counter.count++;
        final BattleViewBase currentScreen = GameGlobals.tutorialState.battleView;
        // The tutorial battle view renders between end and begin of the shared batch, and the
        // packed colour is restored afterwards so later drawing keeps the colour it had.
        if (GameGlobals.stageHolder != null && currentScreen != null
                && !currentScreen.dirty) {
            final Batch2 mainBatch = GameGlobals.tutorialState.batch;
            Batch2 battleBatch = mainBatch;
            float oldBlend = battleBatch.packedColor;
            battleBatch.end();
            currentScreen.render();
            mainBatch.begin();
            Color.abgr8888ToColor(battleBatch.color, oldBlend);
            mainBatch.packedColor = oldBlend;
        }
        // Keyboard layouts slide the command panel one step per update toward 115, or back to 0
        // while the tutorial screen shows its overlay texture.
        if (!GameGlobals.isTouchOrMobile()) {
            if (GameGlobals.tutorialState.battleView instanceof GameScreen
                && ((GameScreen) GameGlobals.tutorialState.battleView).overlayTexture != null) {
                this.screen.slideTo(this.screen.slideOffset, 0);
            } else {
                this.screen.slideTo(
                        this.screen.slideOffset,
                        Math.min(
                                GameGlobals.isTouchOrMobile() ? 160
                                        : 115,
                                this.screen.slideOffset + 1));
            }
        }
        this.resetStuckRender();
        // At most one entry starts per update: when the running entry is done, aborted or absent,
        // the next one is polled, prepared and started, and an empty queue leaves activeOverlay
        // null.
        if (this.activeOverlay == null
                || this.activeOverlay.isFinished()
                || this.activeOverlay.isAborted()) {
            if (this.activeOverlay != null && Settings.debug) {
                System.out.println(
                        this.activeOverlay.toString()
                                + " took "
                                + (System.currentTimeMillis() - this.activeOverlay.startTime));
            }
            final Action2 action = (Action2)
                    this.actionQueue.poll();
            if (action != null) {
                action.prepare();
                action.start();
            }
            // activeOverlay is replaced only after the previous entry ended, so the queue does not
            // interrupt a running entry.
            this.activeOverlay = action;
        }
        for (byte side = 0; side < 2; ++side) {
            final byte oonid =
                    side == 0 ? this.battle.getNormalizedMode() : this.battle.getOtherIndex();
            // The own side's timer is looked up with the battle orientation, the other side's with
            // 0.
            final SessionState teamTimer = (this.battle.getNormalizedMode() == oonid)
                    ? this.battle.getSessionState(
                            oonid, this.battle.orientation)
                    : this.battle.getSessionState(
                            oonid, (byte) 0);
            if (!this.battle.hasStates() || teamTimer == null) {
                this.iconSlots[side].setVisible(false);
            } else {
                int aliveSeconds;
                // A running timer counts down from retries since index, clamped at 0 and capped at
                // lastId when that is positive; a stopped timer shows retries. Example: retries
                // 90, index 1000 and now 1030 give 60 seconds; with count 120 the bar stands at
                // 0.5 and reads "01:00".
                if (teamTimer.dirty) {
                    aliveSeconds = teamTimer.retries
                            - (int) (System.currentTimeMillis() / 1000L - teamTimer.index);
                    if (aliveSeconds < 0) {
                        aliveSeconds = 0;
                    }
                    final int cap = teamTimer.lastId;
                    if (cap > 0 && aliveSeconds > cap) {
                        aliveSeconds = cap;
                    }
                } else {
                    aliveSeconds = teamTimer.retries;
                    if (aliveSeconds < 0) {
                        aliveSeconds = 0;
                    }
                }
                final int totalSecondsx = teamTimer.count;
                final float progress = (float) aliveSeconds / totalSecondsx;
                this.iconSlots[side].setProgress(progress);
                final TextWidget textWidget = this.iconSlots[side];
                String storeUI2;
                if (this.battle.startTime < 1L) {
                    storeUI2 = "---";
                } else {
                    // The pattern sets a minimum of two digits, not a maximum: 5 gives "05" and
                    // 125 gives "125", so more than 99 minutes shows three minute digits.
                    final NumberFormat f = TWO_DIGIT_FORMAT;
                    final String minutes = f.format(aliveSeconds / 60);
                    final String seconds = f.format(
                            aliveSeconds % 60);
                    storeUI2 = minutes + ":" + seconds;
                }
                textWidget.setText(storeUI2);
                this.iconSlots[side].setVisible(true);
            }
        }
        // Forced battles show the round (at least 1), the elapsed time and, once less than half
        // the limit is left, the remaining time. Example: phase 10 gives 600 s; after 320 s, 280 s
        // remain, which is under 300, so "04:40" appears; after 200 s nothing is added.
        if (this.battle.forced) {
            final int approxSeconds =
                    (int)
                    (System.currentTimeMillis() / 1000L - this.battle.startTime / 1000L);
            final StringBuilder sb = new StringBuilder();
            final int currentRound = Math.max(1, this.battle.round);
            sb.append(Text.format(5200, currentRound + ""));
            sb.append("\n");
            String storeUI2;
            if (this.battle.startTime < 1L) {
                storeUI2 = "---";
            } else {
                final NumberFormat f = TWO_DIGIT_FORMAT;
                final String minutes = f.format(approxSeconds / 60);
                final String seconds = f.format(
                        approxSeconds % 60);
                storeUI2 = minutes + ":" + seconds;
            }
            sb.append(Text.format(5201, storeUI2));
            final int totalMinutes = this.battle.phase;
            if (totalMinutes * 60 > 0) {
                if (this.battle.startTime < 1L) {
                    sb.append("\n");
                    sb.append(Text.format(5202, "---"));
                } else {
                    final int remainingTime =
                            totalMinutes * 60 - approxSeconds;
                    final int remainingSeconds = (remainingTime >= 0) ? remainingTime : 0;
                    if (remainingSeconds < totalMinutes * 60 * 0.5) {
                        sb.append("\n");
                        final NumberFormat f2 = TWO_DIGIT_FORMAT;
                        final String minutes2 = f2.format(remainingSeconds / 60);
                        final String seconds2 = f2.format(remainingSeconds % 60);
                        sb.append(
                                Text.format(5202, minutes2 + ":" + seconds2));
                    }
                }
            }
            this.hudText.setAlignment(Align.RIGHT);
            this.hudText.setText2(sb.toString());
        }
        // Spectators always have the return button. Players get it while a sub-panel is open, or
        // while a selection waits with an occupied slot, and the run button hides meanwhile;
        // cancelAnchor shows only on touch with a side sheet and an open panel.
        if (this.battle.spectator) {
            this.cancelTarget.setVisible(true);
            this.cancelAnchor.setVisible(false);
        } else {
            final boolean isUndoable = this.isPanelShown();
            if (isUndoable || (this.pendingMove != null && this.battle.lastOccupied() >= 0)) {
                this.leftPanel.setVisible(false);
                this.cancelTarget.setVisible(true);
                this.cancelAnchor.setVisible(
                        GameGlobals.isTouchOrMobile()
                                && this.battle.hasSideSheet()
                                && isUndoable);
            } else {
                if (this.active) {
                    this.leftPanel.setVisible(true);
                }
                this.cancelTarget.setVisible(false);
                this.cancelAnchor.setVisible(false);
            }
            // The confirm button appears only when no sessions exist, confirm is enabled, the
            // clock is shown, the board is not a contest (ContestInfo), and more than confirmDelay + 1
            // seconds have passed since the last action.
            if (this.battle.stateGrid != null
                    || !this.battle.hasTimestamp
                    || System.currentTimeMillis() / 1000L <= this.battle.timestamp + Config2.confirmDelay + 1
                    || !this.battle.forced
                    || this.battle instanceof ContestInfo) {
                if (this.confirmButton.visible) {
                    this.confirmButton.setVisible(false);
                }
            } else {
                this.confirmButton.setVisible(true);
            }
            // Once per gameTimer grant: if the own timer has at least 1 s left, is stopped or does
            // not exist, any other session that isExpired triggers an empty packet; if the own
            // timer has run out, the packet is sent directly.
            if (this.battle.hasStates() && this.gameTimer.tryAcquire()) {
                final SessionState own = this.battle.getSessionState(
                        this.battle.getNormalizedMode(), this.battle.orientation);
                if (own == null
                        || !own.dirty
                        || own.retries
                                - (int)
                                (System.currentTimeMillis() / 1000L
                                        - own.index)
                                >= 1) {
                    Arrays.stream(this.battle.stateGrid)
                            .flatMap(Arrays::stream)
                            .filter(Objects::nonNull)
                            .filter(se -> se != own)
                            .filter(BattleScreen2::isExpired)
                            .findAny()
                            .ifPresent(BattleScreen2::openInventory);
                } else {
                    GameGlobals.versionInfo.connection.sendPacket(
                            new EmptyBufferHandler());
                }
            }
        }
        // While a selection waits, the screen is idle, the archive is empty and the tutorial view
        // is in state NINE, the command buttons are active and the selected unit bobs; otherwise
        // the buttons are inactive.
        if (this.pendingMove != null && this.isIdle() && this.battle.archive.isEmpty()
                && GameGlobals.tutorialState.battleView.state == Category.NINE) {
            this.setActive(true);
            final CardSelection ctf = this.activeUnit;
            if (ctf != null) {
                final BaseStage frame = this.playerSlots[this.pendingMove.side].ballViews[ctf.slot];
                // Small vertical bob driven by the clock.
                final int yOffset =
                        (int) (Math.sin(Clock.ticks / 50.0 % 20.0 * 2.0 * 3.141592653589793 / 20.0)
                                * 3.0);
                frame.moveTo(
                        frame.lastX,
                        frame.lastY + yOffset,
                        frame.curX,
                        frame.curY,
                        true);
            }
        } else {
            this.setActive(false);
        }
        super.onUpdate(delta);
        // While a close is pending the update ends here, so no particles are queued; the close
        // happens once the screen is idle, once the archive is empty, or 4000 ms after
        // pendingCloseAt, whichever comes first.
        if (this.pendingClose) {
            final boolean noAnims =
                    this.battle == null
                            || this.battle.archive == null
                            || this.battle.archive.isEmpty();
            if (this.isIdle() || noAnims
                    || System.currentTimeMillis() - this.pendingCloseAt > 4000L) {
                this.pendingClose = false;
                System.out.println("[i6] animations done, closing battle");
                try {
                    GameGlobals.versionInfo.leaveCurrentTask(false);
                } catch (Throwable ignored) {
                }
            }
            return;
        }
        // Once no action is running, queue a particle effect once per unit whose
        // animation state calls for one.
        if (this.particleSeen == null) {
            this.particleSeen = new HashSet<>();
        }
        if (this.battleMenuShown && this.actionQueue.isEmpty()
                && (this.activeOverlay == null || this.activeOverlay.isFinished())) {
            final Battle b = this.battle;
            if (b != null && b.units != null) {
                for (int s = 0; s < b.units.length; s++) {
                    if (b.units[s] == null) {
                        continue;
                    }
                    for (int t = 0; t < b.units[s].length; t++) {
                        final Unit u = b.units[s][t];
                        // Units without a drawn texture are skipped but not marked as seen, so
                        // later updates try them again.
                        if (u == null || u.view.sprite == null || u.view.sprite.texture == null) {
                            continue;
                        }
                        if (this.particleSeen.contains(u)) {
                            continue;
                        }
                        // Without a usable animation state, fall back to the casting state.
                        ActionKind p = u.style;
                        if (p == null || p == ActionKind.IDLE || p == ActionKind.NONE) {
                            p = u.isCasting() ? ActionKind.CAST : null;
                        }
                        if (p == null) {
                            continue;
                        }
                        int ord = 0;
                        try { ord = OrdinalMap.ordinals[p.index]; } catch (Throwable ignored) {}
                        if (ord != 1 && ord != 2 && ord < 7) {
                            continue;
                        }
                        this.particleSeen.add(u);
                        try {
                            this.actionQueue.add(new ActionTask(b, p, u));
                            System.out.println("[spark-nG1] particle p9=" + p.code
                                    + " s" + s + " t" + t);
                        } catch (Throwable thr) {
                            System.out.println("[spark-nG1] fail: " + thr);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies an effect between attacker and target; the effect may override either of them by
     * object id. Units that faint from it get a faint animation and message.
     */
    public final void applyAction(
            Unit me,
            Unit target,
            final Effect action,
            boolean isTargetAi,
            final boolean usedInBattle,
            final short value,
            final boolean rivalValue,
            final ActionContext movePacket) {
        // Flag 1 redirects the target, and flag 2 the attacker, to the unit with the given id; an
        // unknown id logs an error and the effect is not applied.
        if (action.hasFlag((byte) 1)
                && (target = this.battle.findByKey(action.targetId))
                        == null) {
            LOG.error(
                    "Attempt to override target to invalid object id.", new RuntimeException());
            return;
        }
        if (action.hasFlag((byte) 2)
                && (me = this.battle.findByKey(action.attackerId))
                        == null) {
            LOG.error(
                    "Attempt to override attacker to invalid object id.",
                    new RuntimeException());
            return;
        }
        if (action.hasFlag((byte) 32)) {
            me.setFlag(true);
        }
        // An effect on the user itself tracks one unit; otherwise two are tracked, target at index
        // 0 and attacker at 1. colors records which of them were above 0 HP before the effect.
        final Unit[] tiles =
                new Unit[(me == null
                                || target == null
                                || !me.getId().equals(target.getId()))
                        ? 2
                        : 1];
        final boolean[] colors = new boolean[tiles.length];
        for (byte i = 0; i < tiles.length; ++i) {
            final Unit tile = (i == 0) ? target : me;
            colors[i] = (tile != null && tile.getHp() > 0);
        }
        // Only ActionHandler3 effects are applied here; for other effect types the loop below
        // compares unchanged HP.
        if (action instanceof ActionHandler3) {
            ((ActionHandler3) action)
                    .apply(
                            me,
                            target,
                            isTargetAi,
                            usedInBattle,
                            value,
                            rivalValue,
                            this,
                            movePacket);
        }
        // Only units that were up before, are now below 1 HP and are not exempt get the faint
        // animation and message, so a unit already at 0 is not announced twice. Example: a target
        // at 5 HP dropping to 0 is queued, while an attacker unchanged at 40 is not.
        for (byte i = 0; i < tiles.length; ++i) {
            final Unit tile = (i == 0) ? target : me;
            if (colors[i] && tile != null && tile.getHp() < 1 && !tile.template.isExempt()) {
                this.actionQueue.add(
                        new Message(
                                new BurstEffectAction(this, tile, true)));
                this.queueDialogue(
                        Text.formatMessage(
                                (byte) 2,
                                ServerMessages.GENERAL,
                                14,
                                this.battle.addCost(0, tile),
                                new String[] {tile.getName()}),
                        "",
                        null);
            }
        }
    }

    /**
     * Wraps a FloatTextAction for the target in a Message entry, so it plays in turn with the
     * narration.
     */
    public final void queueFloatText(final Unit target, final float otherMaxTotal) {
        this.actionQueue.add(new Message(new FloatTextAction(target, otherMaxTotal, null)));
    }

    public final Battle getBoard() {
        return this.battle;
    }

    /**
     * Queues text as dialogue entries, one per paragraph, each posting its log line to the battle
     * channel when it starts.
     */
    public final void queueDialogue(
            final String str,
            final String publicStr,
            final Runnable onFinished) {
        String newStr = str;
        final Hint hint =
                this.battleText.peer;
        if (hint != null) {
            newStr = TextFormatter.layout(
                    GameConfig.chooseFontMode(),
                    newStr,
                    hint,
                    this.screen.getInnerWidth(),
                    2);
        }
        // Each paragraph separated by a blank line becomes its own entry, and onFinished is
        // attached only to the last one: for A, a blank line, then B, two entries play and the
        // callback belongs to B's.
        final String[] split = newStr.split("\n\n");
        for (int i = 0; i < split.length; ++i) {
            final String message = split[i];
            // The log line drops {...} tags, so "Hit{x}!" gives "Hit!", while the shown text keeps
            // only the middle of each [#..]...[#..] span, so "[#c]Foe[#] fell" gives "Foe fell".
            // An empty paragraph posts nothing, and a non-empty publicStr replaces the log line.
            final String safeMsg =
                    message.replaceAll("\\{[^\\}]+\\}", "");
            final DialogueTask loader = new DialogueTask(
                    message.replaceAll("(?s)\\[#(.*?)\\](.*?)\\[#(.*?)\\]", "$2"),
                    this.battleText,
                    (i == split.length - 1) ? onFinished : null);
            final Runnable onBegin =
                    () -> {
                        if (!safeMsg.isEmpty()) {
                            GameGlobals.versionInfo.sendSystemMessage(
                                    publicStr.isEmpty() ? safeMsg : publicStr,
                                    Channels.BATTLE);
                        }
                    };
            if (onBegin != null) {
                loader.onStart.add(onBegin);
            }
            this.actionQueue.add(loader);
        }
    }

    /**
     * Works like queueDialogue but with SingleFlagTask entries and no callback, and the log line
     * is posted when the text is queued rather than when its entry starts.
     */
    public final void queueMessage(final String message) {
        String newMessage = message;
        final Hint hint =
                this.battleText.peer;
        if (hint != null) {
            newMessage = TextFormatter.layout(
                    GameConfig.chooseFontMode(),
                    newMessage,
                    hint,
                    this.screen.getInnerWidth(),
                    2);
        }
        final String[] split;
        for (int length = (split = newMessage.split("\n\n")).length, k = 0; k < length; ++k) {
            final String message2 = split[k];
            this.actionQueue.add(
                    new SingleFlagTask(
                            message2.replaceAll(
                                    "(?s)\\[#(.*?)\\](.*?)\\[#(.*?)\\]", "$2"),
                            this.battleText));
            if (!message2.isEmpty()) {
                final String safeMsg =
                        message2.replaceAll("\\{[^\\}]+\\}", "");
                GameGlobals.versionInfo.sendSystemMessage(safeMsg, Channels.BATTLE);
            }
        }
    }

    public final void showMessage(final String message) {
        this.queueMessages("", "", null);
    }

    /** The three-argument form ActionTask2 calls: hands the text on to queueMessages. */
    public final void showMessage(final String text, final String push_message, final Runnable callback) {
        this.queueMessages(text, push_message, callback);
    }

    /**
     * Works like queueDialogue, with the text formatted by TextFormatter.format. Each paragraph's
     * NamedTaskBatch receives the log poster and the callback, so the callback is attached to
     * every paragraph, not just the last.
     */
    public final void queueMessages(final String text, final String push_message, final Runnable callback) {
        final Hint hint;
        String text2 = text;
        if ((hint = this.battleText.peer) != null) {
            text2 = TextFormatter.format(GameConfig.chooseFontMode(), text2, hint, this.screen.getInnerWidth(), 2);
        }
        final String[] split;
        for (int length = (split = text2.split("\n\n")).length, i = 0; i < length; ++i) {
            final String paragraph = split[i];
            // Text for the message log, with {...} tags removed
            final String plain = paragraph.replaceAll("\\{[^\\}]+\\}", "");
            // Displayed text: each [#..]...[#..] span reduced to its inner text
            final String displayText = paragraph.replaceAll("(?s)\\[#(.*?)\\](.*?)\\[#(.*?)\\]", "$2");
            final TypewriterText battleText = this.battleText;
            final Runnable[] callbacks = {() -> {
                String container = plain;
                if (!container.isEmpty()) {
                    GameClient versionInfo = GameGlobals.versionInfo;
                    if (push_message.length() > 0) {
                        container = push_message;
                    }
                    versionInfo.sendSystemMessage(container, Channels.BATTLE);
                }
            }, callback};
            final NamedTaskBatch entry = new NamedTaskBatch(displayText, battleText, callbacks);
            this.actionQueue.add(entry);
        }
    }

    /**
     * Turns a server entity into dialogue by type code 0 to 3 and reports whether the code was
     * known; null or any other code returns false and queues nothing.
     */
    public final boolean handleAction(final AbstractEntityDef p) {
        if (p == null) return false;
        switch (p.getTypeCode()) {
            case 0: {
                // Message
                String text = MessageFormatter.format(p.getPriority(), p.getSubItems());
                this.queueDialogue(text, "", null);
                return true;
            }
            case 1: {
                // Localized text
                String text = TextResolver.INSTANCE.resolveTexts(p.getVariant(), p.getPoints());
                this.queueDialogue(text, "", null);
                return true;
            }
            case 2: {
                // Item entry
                ItemSlots dat = ItemSlots.INSTANCE;
                GridCellSpec join = (GridCellSpec) p;
                int categoryIdx = join.widthCells;
                // Out-of-range indexes and missing entries still return true, counting the entity
                // as handled without text; an out-of-range text index queues an empty line.
                SlotDef category = (categoryIdx >= 0 && categoryIdx < dat.entries.length) ? dat.entries[categoryIdx] : null;
                if (category == null) return true;
                ItemSlotDef entry = (ItemSlotDef) category.entriesById.get(join.flags);
                if (entry == null) return true;
                String text = "";
                int si = join.heightCells;
                if (si >= 0 && si < entry.textIds.length) {
                    text = TextResolver.INSTANCE.resolveTexts(entry.textGroup, entry.textIds[si]);
                }
                this.queueDialogue(text, "", null);
                return true;
            }
            case 3: {
                // Formatted text
                String text = Text.format(((Encounter) p).kind, ((Encounter) p).target, ((Encounter) p).startTick, ((Encounter) p).duration, Text.defaultStyle);
                this.queueDialogue(text, "", null);
                return true;
            }
        }
        return false;
    }

    /**
     * Has a side effect: resetStuckRender may drop a frozen entry first, so a frozen entry does
     * not keep the screen busy.
     */
    public final boolean isIdle() {
        resetStuckRender();
        return this.actionQueue.isEmpty() && (this.activeOverlay == null || this.activeOverlay.isFinished());
    }

    /**
     * Switches between the command row and the battle text. Because it returns when nothing
     * changes, the button refresh and setButtons below run only on a switch to true.
     */
    public final void setActive(final boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        this.bottomLeftWidget.setVisible(active);
        this.bottomAnchor.setVisible(active);
        this.actionButton2.setVisible(active);
        this.leftPanel.setVisible(active);
        // The back button needs a side sheet, the hotkey bar needs control of the battle, and WIN
        // needs at least 8 badges. Shift appears only in CATCH rules: always under LIST_TAG, and
        // otherwise when the active unit's status is not 1.
        this.backButton.setVisible(active && this.battle.hasSideSheet());
        this.battleMusic.setVisible(active && this.battle.canControl());
        if (this.extraAnchor != null) this.extraAnchor.setVisible(active && GameGlobals.gameWorld.player.badgeCount >= 8);
        if (this.battle.rules == ActorType.CATCH) {
            if (this.battle.mode == TagType.LIST_TAG) {
                this.actionButton.setVisible(active);
            } else {
                this.actionButton.setVisible(this.activeUnit != null && this.activeUnit.status != 1 && active);
            }
        }
        this.battleText.setVisible(!active);
        if (!((Widget3) this.battleText).visible) {
            this.battleText.setText(Integer.MAX_VALUE, "");
        }
        this.background.setActiveState(active);
        if (active) {
            this.updateActionButton();
            this.updateRunButton();
            // In PVP, units matching hasStatusCondition have their views hidden. In a ready PVP
            // battle, fight, switch and both sides' views are hidden too, and the item menu opens
            // through onSubmit.
            if (this.battle.rules == ActorType.PVP) {
                Arrays.stream(this.battle.units).flatMap(Arrays::stream)
                        .filter(Objects::nonNull)
                        .filter(BattleScreen2::hasStatusCondition)
                        .forEach(this::hideUnitPanel);
                if (this.battle.ready) {
                    this.bottomLeftWidget.setVisible(false);
                    this.bottomAnchor.setVisible(false);
                    for (final SidePanel t2 : this.playerSlots) {
                        t2.setAllVisible(false);
                    }
                    this.onSubmit();
                }
            }
            // Keyboard navigation puts half the buttons in each row, 7 / 2 = 3 for normal battles
            // and 4 / 2 = 2 for safari, while touch uses one row.
            this.setButtons(this.mapPanels, GameGlobals.isTouchOrMobile() ? this.mapPanels.length : this.mapPanels.length / 2, false, true);
        }
        this.resetLayout();
    }

    // ========================================================================
    //  updateMobileState — adjust mobile panel visibility
    // ========================================================================

    public final void updateMobileState() {
        // Keyboard layouts remove mainButton; touch layouts drop it and close an open dialog.
        if (!GameGlobals.isTouchOrMobile()) {
            if (this.mainButton != null) {
                this.removeChild(this.mainButton);
                this.mainButton = null;
            }
        } else {
            if (this.dialog != null) {
                this.mainButton = null;
                this.closeDialog();
            }
        }
    }

    // ========================================================================
    //  Layout
    // ========================================================================

    @Override
    public void layout() {
        // Positions everything for the current platform: touch outside FLOAT_TAG uses the full
        // screen with 160-pixel panels, otherwise a scaled viewport centred horizontally with
        // 115-pixel panels below a top strip.
        int panelH = 115;
        int panelW, bottomY, offsetX, ptrTop;
        if (GameGlobals.isTouchOrMobile() && this.battle.mode != TagType.FLOAT_TAG) {
            panelH = 160;
            panelW = GameGlobals.tutorialState.getScreenWidth();
            bottomY = GameGlobals.tutorialState.getScreenHeight();
            offsetX = 0;
            ptrTop = 0;
        } else {
            // Example: a screen 1280 wide and a viewport 1024 wide give offsetX 128; scale 1.5
            // gives ptrTop = ceil(75.0) = 75, which is also added to bottomY.
            ViewportScaler.updateViewportSize(GameConfig.battleSize, true);
            panelW = ViewportScaler.maxWidth;
            bottomY = ViewportScaler.maxHeight;
            offsetX = (GameGlobals.tutorialState.getScreenWidth() - panelW) / 2;
            ptrTop = (int) Math.ceil(GameGlobals.tutorialState.scale * 50.0f);
            bottomY += ptrTop;
        }
        for (byte i = 0; i < this.playerSlots.length; i++) {
            if (GameGlobals.isTouchOrMobile()) {
                this.unitPanels[i].setSize(325, 32);
            } else {
                this.unitPanels[i].pack();
            }
            // The other side's unit panel is right-aligned at ptrTop + 200 on touch or ptrTop +
            // 100 on keyboard; the own side's sits at the left edge at y = bottomY - 160, 100 less
            // on touch.
            if (i == this.battle.getOtherIndex()) {
                if (GameGlobals.isTouchOrMobile()) {
                    this.unitPanels[i].setPosition(offsetX + panelW - ((Widget3) this.unitPanels[i]).width, ptrTop + 200);
                } else {
                    this.unitPanels[i].setPosition(offsetX + panelW - ((Widget3) this.unitPanels[i]).width, ptrTop + 100);
                }
            } else {
                this.unitPanels[i].setPosition(offsetX, bottomY - 160 - (GameGlobals.isTouchOrMobile() ? 100 : 0));
            }
        }
        if (GameGlobals.isTouchOrMobile() && this.battle.mode != TagType.FLOAT_TAG) {
            this.screen.setSize(GameGlobals.tutorialState.getScreenWidth(), GameGlobals.tutorialState.getScreenHeight());
            this.screen.pack();
            this.screen.setPosition(0, 0);
            final int screenW = GameGlobals.tutorialState.getScreenWidth();
            final int screenH = GameGlobals.tutorialState.getScreenHeight();
            this.actionPanel2.setSize(screenW, screenH);
            this.actionPanel2.setPreferredSize(screenW, screenH);
            this.actionPanel2.setMaxSize(screenW, screenH);
            this.actionPanel2.setPosition(0, 0);

            for (Command2 widget : this.moveButtons) {
                widget.pack();
            }
        } else {
            // On keyboard all bottom panels share one rectangle, panelW by 115, at the bottom.
            // Only the item menu is taller, 265 with big CJK fonts or 250 otherwise, and it
            // receives the panel rectangle in its cursor and grid fields.
            final int panelY = bottomY - panelH;
            this.screen.setSize(panelW, panelH);
            this.screen.setPosition(offsetX, panelY);
            this.actionPanel2.setSize(panelW, panelH);
            this.actionPanel2.setPosition(offsetX, panelY);
            this.bottomPanel.setSize(panelW, panelH);
            this.bottomPanel.setPosition(offsetX, panelY);
            final int menuH = FontSettings.bigCJKFontSizes() ? 265 : 250;
            this.actionMenu.setSize(panelW, menuH);
            this.actionMenu.setPosition(offsetX, bottomY - menuH);
            final BattlePanel ut = this.actionMenu;
            ut.cursorX = panelW;
            ut.cursorY = panelH;
            ut.gridCols = offsetX;
            ut.gridRows = panelY;
            this.bottomPanel2.setSize(panelW, panelH);
            this.bottomPanel2.setPosition(offsetX, panelY);
            if (this.mainButton != null) {
                this.mainButton.setSize(panelW, panelH);
                this.mainButton.setPosition(offsetX, panelY);
            }
        }
        if (GameGlobals.isTouchOrMobile() && this.battle.mode != TagType.FLOAT_TAG) {
            this.battleText.setPadding(17, 17, 7, 7);
            this.battleText.setSize(panelW, panelH);
            this.battleText.alignTo(Align.BOTTOMLEFT, 0, 0);
            final java.util.Iterator<Widget3> it = this.screen.children.iterator();
            while (it.hasNext()) {
                it.next().pack();
            }
            // Touch: fight sits at the bottom left, switch beside it overlapping by 25, and shift
            // after switch. Run takes the bottom-right corner, moved left by its own width when
            // reserveRightCorner is set, and item, back and WIN follow leftwards, each offset by
            // the widths before it.
            this.bottomLeftWidget.anchorTo(Align.BOTTOMLEFT, 0, -this.bottomAnchor.height + 25);
            this.bottomAnchor.anchorTo(Align.BOTTOMLEFT, ((Widget3) this.bottomLeftWidget).width - 25, 0);
            this.actionButton.setPosition(((Widget3) this.bottomAnchor).x + ((Widget3) this.bottomAnchor).width, ((Widget3) this.bottomAnchor).y);
            final int n = GameConfig.reserveRightCorner ? (-((Widget3) this.leftPanel).width) : 0;
            this.leftPanel.anchorTo(Align.BOTTOMRIGHT, n, 0);
            // Buttons are laid out leftwards from the bottom-right corner
            int rightX = n - ((Widget3) this.leftPanel).width;
            this.actionButton2.anchorTo(Align.BOTTOMRIGHT, rightX, 0);
            rightX -= ((Widget3) this.actionButton2).width;
            this.backButton.anchorTo(Align.BOTTOMRIGHT, rightX, 0);
            rightX -= ((Widget3) this.backButton).width;
            if (this.extraAnchor != null) {
                this.extraAnchor.anchorTo(Align.BOTTOMRIGHT, rightX, 0);
                this.extraAnchor.setMaxSize(250, 75);
            }
        } else {
            this.battleText.setAlignment(Align.TOPLEFT);
            this.battleText.setPosition(((Widget3) this.screen).x, ((Widget3) this.screen).y);
            this.bottomLeftWidget.setPreferredSize(209, 52);
            this.bottomAnchor.setPreferredSize(209, 52);
            this.actionButton2.setPreferredSize(209, 52);
            this.leftPanel.setPreferredSize(209, 52);
            this.backButton.setPreferredSize(209, 52);
            if (this.extraAnchor != null) {
                this.extraAnchor.setMaxSize(180, 52);
            }
            for (final MonsterFrame t2 : this.moveFrames) {
                t2.setPreferredSize(200, 48);
            }
        }
        for (final MonsterFrame t3 : this.buttons2) {
            t3.setPreferredSize(200, 48);
        }
        this.cancelTarget.pack();
        if (!GameGlobals.isTouchOrMobile()) {
            this.cancelTarget.setPreferredSize(128, 24);
        }
        this.cancelAnchor.pack();
        if (!GameGlobals.isTouchOrMobile()) {
            this.cancelAnchor.setPreferredSize(210, 24);
        }
        this.ballCountWidget.pack();
        // Touch return button: with cancelAnchor shown and a side sheet, the button is centred
        // with the ball widget 128 to its left and cancelAnchor 128 to its right; with only one of
        // those, the button moves 70 left and its neighbour sits 70 right. It is centred alone
        // while no selection waits or a panel is open, raised above the hotkey bar when the battle
        // can be controlled, and otherwise placed beside the switch button. Keyboard, FLOAT_TAG or
        // ready battles put it at the move panel's bottom-right.
        if (GameGlobals.isTouchOrMobile() && this.battle.mode != TagType.FLOAT_TAG && !this.battle.ready) {
            if (((Widget3) this.cancelAnchor).visible && this.battle.hasSideSheet()) {
                this.ballCountWidget.alignTo(Align.BOTTOM, -128, -5);
                this.cancelTarget.alignTo(Align.BOTTOM, 0, 0);
                this.cancelAnchor.alignTo(Align.BOTTOM, 128, -5);
            } else if (((Widget3) this.cancelAnchor).visible) {
                this.cancelTarget.alignTo(Align.BOTTOM, -70, 0);
                this.cancelAnchor.alignTo(Align.BOTTOM, 70, -5);
            } else if (this.battle.hasSideSheet()) {
                this.cancelTarget.alignTo(Align.BOTTOM, -70, 0);
                this.ballCountWidget.alignTo(Align.BOTTOM, 70, -5);
            } else if (this.pendingMove == null || this.battle.lastOccupied() < 0 || this.isPanelShown()) {
                this.cancelTarget.alignTo(Align.BOTTOM);
            } else if (this.battle.canControl()) {
                this.cancelTarget.alignTo(Align.BOTTOM, 0, -this.battleMusic.height - 7);
            } else {
                this.cancelTarget.setPosition(((Widget3) this.bottomAnchor).x + ((Widget3) this.bottomAnchor).width + 4, ((Widget3) this.bottomAnchor).y - 5);
            }
        } else {
            this.cancelTarget.setPosition(this.actionPanel2.getRight() - ((Widget3) this.cancelTarget).width, this.actionPanel2.getBottom() - this.cancelTarget.height);
        }
        this.frame.setPosition(offsetX, ptrTop);
        this.frame.setSize(panelW, 40);
        this.hudText.setPosition(offsetX + panelW - 4, ptrTop + 90);
        this.bottomBar.setAlignment(Align.CENTER);
        this.bottomBar.setPosition(panelW / 2 + offsetX, ptrTop + 20);
        // Top strip: the timer bars sit 5 from each edge, the right one at panelW - 205 for a bar
        // 200 wide. Names are centred between their bar and the centre caption, with badges just
        // outside the names.
        this.iconSlots[0].setPosition(offsetX + 5, ptrTop + (GameGlobals.isTouchOrMobile() ? 6 : 11));
        this.leftHud[0].setAlignment(Align.CENTER);
        this.leftHud[0].setPosition((((Widget3) this.iconSlots[0]).x + ((Widget3) this.iconSlots[0]).width + ((Widget3) this.bottomBar).x) / 2, ptrTop + 20);
        this.leftBadges[0].setPosition(((Widget3) this.leftHud[0]).x - this.leftHud[0].getTextWidth() / 2 - 50, this.leftHud[0].y + (GameGlobals.isTouchOrMobile() ? (-22) : (-15)));
        this.leftHud[1].setAlignment(Align.CENTER);
        this.leftHud[1].setPosition((((Widget3) this.iconSlots[1]).x + ((Widget3) this.bottomBar).x) / 2, ptrTop + 20);
        this.leftBadges[1].setPosition(this.leftHud[1].getTextWidth() / 2 + ((Widget3) this.leftHud[1]).x + 20, this.leftHud[1].y + (GameGlobals.isTouchOrMobile() ? (-22) : (-15)));
        this.iconSlots[1].setPosition(offsetX + panelW - 205, ptrTop + (GameGlobals.isTouchOrMobile() ? 6 : 11));
        this.confirmButton.pack();
        this.confirmButton.setPreferredSize(128, 24);
        this.confirmButton.setPosition(this.actionPanel2.getRight() - ((Widget3) this.confirmButton).width, this.actionPanel2.getBottom() - this.confirmButton.height);
        if (GameGlobals.isTouchOrMobile()) {
            this.background.anchorTo(Align.TOP, 0, 0);
        }
        if (this.extraPanel != null) {
            if (GameGlobals.isTouchOrMobile()) {
                if (this.battle.ready) {
                    this.extraPanel.setPosition(offsetX + 20, bottomY - 220);
                } else {
                    this.extraPanel.setPosition(offsetX + 20, bottomY - 260);
                }
            } else {
                this.extraPanel.setPosition(offsetX + panelW - 20, bottomY - 136);
            }
        }
        this.battleMusic.pack();
        if (!GameGlobals.isTouchOrMobile()) {
            this.battleMusic.alignTo(Align.TOP);
        } else {
            this.battleMusic.alignTo(Align.BOTTOM, 0, -10);
        }
        // Avoid overlapping with the hotkey bar
        final HudScreen hud = this.battleScene.hud;
        if (hud != null && !GameGlobals.isTouchOrMobile()) {
            final RenderBatch actionBounds = new RenderBatch();
            actionBounds.min.x = ((Widget3) this.actionButton2).x;
            actionBounds.min.y = ((Widget3) this.actionButton2).y;
            actionBounds.min.z = 0.0f;
            actionBounds.max.x = ((Widget3) this.actionButton2).x + ((Widget3) this.actionButton2).width;
            actionBounds.max.y = ((Widget3) this.actionButton2).y + ((Widget3) this.actionButton2).height;
            actionBounds.max.z = 0.0f;
            actionBounds.updateCenterAndDimensions();
            final RenderBatch leftBounds = new RenderBatch();
            leftBounds.min.x = ((Widget3) this.bottomLeftWidget).x;
            leftBounds.min.y = ((Widget3) this.bottomLeftWidget).y;
            leftBounds.min.z = 0.0f;
            leftBounds.max.x = ((Widget3) this.bottomLeftWidget).x + ((Widget3) this.bottomLeftWidget).width;
            leftBounds.max.y = ((Widget3) this.bottomLeftWidget).y + ((Widget3) this.bottomLeftWidget).height;
            leftBounds.max.z = 0.0f;
            leftBounds.updateCenterAndDimensions();
            final RenderBatch panelBounds = new RenderBatch();
            panelBounds.min.x = ((Widget3) this.leftPanel).x;
            panelBounds.min.y = ((Widget3) this.leftPanel).y;
            panelBounds.min.z = 0.0f;
            panelBounds.max.x = ((Widget3) this.leftPanel).x + ((Widget3) this.leftPanel).width;
            panelBounds.max.y = ((Widget3) this.leftPanel).y + ((Widget3) this.leftPanel).height;
            panelBounds.max.z = 0.0f;
            panelBounds.updateCenterAndDimensions();
            final HotkeyBarFrame hotkeyBar = hud.hotkeyBar;
            final RenderBatch hotkeyBounds = new RenderBatch();
            hotkeyBounds.min.x = hotkeyBar.x;
            hotkeyBounds.min.y = hotkeyBar.y;
            hotkeyBounds.min.z = 0.0f;
            hotkeyBounds.max.x = hotkeyBar.x + hotkeyBar.width;
            hotkeyBounds.max.y = hotkeyBar.y + hotkeyBar.height;
            hotkeyBounds.max.z = 0.0f;
            hotkeyBounds.updateCenterAndDimensions();
            // Decreases the hotkey bar's x and y by one per step, each stopping at 0, until the
            // bar no longer overlaps the item, fight or run button or reaches the origin.
            while (actionBounds.intersects(hotkeyBounds) || leftBounds.intersects(hotkeyBounds) || panelBounds.intersects(hotkeyBounds)) {
                if (hotkeyBar.x <= 0 && hotkeyBar.y <= 0) {
                    break;
                }
                hotkeyBar.setPosition(Math.max(hotkeyBar.x - 1, 0), Math.max(hotkeyBar.y - 1, 0));
                hotkeyBounds.min.x = hotkeyBar.x;
                hotkeyBounds.min.y = hotkeyBar.y;
                hotkeyBounds.min.z = 0.0f;
                hotkeyBounds.max.x = hotkeyBar.x + hotkeyBar.width;
                hotkeyBounds.max.y = hotkeyBar.y + hotkeyBar.height;
                hotkeyBounds.max.z = 0.0f;
                hotkeyBounds.updateCenterAndDimensions();
            }
        }
    }

	/** The item and run buttons of the command panel are the ones updateActionButton and updateRunButton keep. */
	public final void createItemButton()
	{
		this.updateActionButton();
		this.actionButton2 = this.actionButton2;
	}

	public final void createRunButton()
	{
		this.updateRunButton();
		this.leftPanel = this.leftPanel;
	}

	/**
	 * The safari ball button's caption (built empty, then filled here). JUDGEMENT: the code gives
	 * the ball button one caption, showWarning's: its text (5108, after the balls left on touch)
	 * and the balls left in its tooltip (5109).
	 */
	public final void updateBallButton()
	{
		String balls = GameGlobals.versionInfo.character.multiplier + "";
		this.bottomLeftWidget.setText(GameGlobals.isTouchOrMobile() ? balls + "x " + Text.get(5108) : Text.get(5108));
		this.bottomLeftWidget.setTooltip(Text.format(5109, balls));
	}

	/**
	 * Reuses the existing leftPanel instead of building a new one, so mapPanels and the command
	 * panel keep pointing at the same widget.
	 */
	public final void updateRunButton()
	{
		if (this.leftPanel == null) { this.leftPanel = new Command2("", ""); }
		this.leftPanel.clear();

		boolean va = false;
		BaseActor side = this.battle.getSlot(this.battle.getOtherIndex());
		TagType sp = this.battle.mode;
		// Against opponents of kind VARIANT_ZERO or VARIANT_FOUR, or in LIST_TAG and BYTES_TAG
		// modes, outside catch mode, the button shows texts 5116 and 5117 and runs
		// onRunClicked(true), the confirmed path; otherwise it shows 5106 and 5107 and runs
		// onRunClicked(false).
		if ((side.getKind() == ChannelFormat.VARIANT_ZERO || side.getKind() == ChannelFormat.VARIANT_FOUR ||
			 sp == TagType.LIST_TAG || sp == TagType.BYTES_TAG) && !this.battle.isCatchMode()) { va = true; }
		if (va)
		{
			this.leftPanel.setText(Text.get(5116));
			this.leftPanel.setHint(GameGlobals.isTouchOrMobile() ? "" : Text.get(5117));
			this.leftPanel.setTag("battle-run");
		}
		else
		{
			this.leftPanel.setText(Text.get(5106));
			this.leftPanel.setHint(GameGlobals.isTouchOrMobile() ? "" : Text.get(5107));
			this.leftPanel.setTag("battle-run");
		}
		final boolean vaf = va;
		this.leftPanel.setOnClick(() -> this.onRunClicked(vaf));
	}

	/**
	 * Reconfigures the same item button for the current state: shift with confirmation for units
	 * in the two id ranges, a bag popup when the battle cannot be controlled, and the item menu
	 * otherwise; BOOL_TAG battles keep the button as it is.
	 */
	public final void updateActionButton()
	{
		if (this.battle.mode == TagType.BOOL_TAG) { return; }

		Unit tile = null;
		if (this.pendingMove != null)
		{
			tile = this.battle.getTile(this.battle.getNormalizedMode(), this.pendingMove.slot);
		}

		// Reuses the existing button like updateRunButton does, so the arrays holding it stay
		// valid.
		if (this.actionButton2 == null) { this.actionButton2 = new Command2("", ""); }
		this.actionButton2.clear();

		if (tile != null)
		{
			short mode = tile.getSpeciesId();
			// Units in these id ranges can shift when the item check passes
			if (((mode >= 1003 && mode <= 1018) || (mode >= 1029 && mode <= 1046)) && !this.battle.paused && !this.battle.canControl() && GameGlobals.versionInfo.getSpellSlot(GameGlobals.versionInfo.currentRegion).hasCapacity((byte) (-1), (short) 1287, (short) 1))
			{
				this.actionButton2.setText(Text.get(5122));
				this.actionButton2.setHint(GameGlobals.isTouchOrMobile() ? "" : Text.get(5123));
				this.actionButton2.setTag("battle-shift");
				CardSelection move = this.pendingMove;
				// The lambda captures pendingMove as it is now, so the confirmation acts for this
				// selection even if the field changes later.
				this.actionButton2.setOnClick(() -> this.showShiftConfirm(move));
				return;
			}
		}

		// Without control, the button toggles the bag popup. With control it opens the item menu
		// through onSubmit, with tabs BALLS in catch mode and MEDICINE otherwise, and when
		// orientation is 0 or more its label or hint shows the current slot's column.
		if (!this.battle.canControl())
		{
			this.actionButton2.setText(Text.get(5120));
			this.actionButton2.setHint(GameGlobals.isTouchOrMobile() ? "" : Text.get(5121));
			this.actionButton2.setTag("battle-shift");
			this.actionButton2.setOnClick(this::toggleBagDialog);
		}
		else
		{
			this.actionButton2.setText(Text.get(5104));
			if (this.battle.orientation >= 0)
			{
				byte idx = this.battle.getCurrentSlot().columnIndex;
				// On touch the column goes into the label, for example "<item text> (2)"; keyboard
				// layouts show it in hint 5127 instead.
				if (GameGlobals.isTouchOrMobile())
				{
					this.actionButton2.setText(this.actionButton2.text + " (" + String.valueOf(idx) + ")");
				}
				else
				{
					this.actionButton2.setHint(Text.format(5127, String.valueOf(idx)));
				}
			}
			else
			{
				this.actionButton2.setHint(GameGlobals.isTouchOrMobile() ? "" : Text.get(5105));
			}
			this.actionButton2.setTag("battle-bag");

			// Set the appropriate category tabs on the bag panel
			boolean isTrainer = this.battle.isCatchMode();
			if (isTrainer)
			{
				this.actionMenu.getClass();
				List tabs = Collections.singletonList(Category3.BALLS);
				if (tabs.isEmpty()) throw new IllegalStateException();
				this.actionMenu.tabs = tabs;
			}
			else
			{
				this.actionMenu.getClass();
				List tabs = Arrays.asList(Category3.MEDICINE);
				if (tabs.isEmpty()) throw new IllegalStateException();
				this.actionMenu.tabs = tabs;
			}
			this.actionButton2.setOnClick(this::onSubmit);
		}
	}

	/**
	 * Opens the bag popup when none is open and closes it otherwise, and only when idle and not
	 * ready. With the detail popup also open, an open bag is disposed and a new one is opened in
	 * its place.
	 */
	public final void toggleBagDialog()
	{
		if (!this.isIdle() || this.battle.ready) { return; }

		if (this.infoPopup != null && this.bagDialog != null)
		{
			this.removeChild(this.bagDialog);
			this.bagDialog.dispose();
			this.bagDialog = null;
		}

		if (this.bagDialog == null)
		{
			if (this.bagDialog == null)
			{
				this.bagDialog = new ToggleView(this.battle);
				// getContainer gives the child count, so the bag goes after every other child.
				this.addChild(this.getContainer(), this.bagDialog);
			}
		}
		else if (this.bagDialog != null)
		{
			this.removeChild(this.bagDialog);
			this.bagDialog.dispose();
			this.bagDialog = null;
		}
	}

	/**
	 * Shows a modal confirmation with text 1435; confirming sends a MoveEvent built from the
	 * selection passed in.
	 */
	public final void showShiftConfirm(CardSelection action)
	{
		if (!this.isIdle() || this.battle.ready) { return; }

		ConfirmDialog5 confirm = new ConfirmDialog5(Text.format(1435, Text.get(101641)),
			() -> { this.sendAction(new MoveEvent(action)); },
			this.actionButton2);
		confirm.modal = true;
		GameRoot.instance.showDialog(confirm);
	}

	/**
	 * Run button action for the pending selection, only when idle. Some cases only show the
	 * opponent's name and lock the row; with warn set, the player is asked before SWITCH is sent;
	 * on the plain path a warning may come before RUN is sent.
	 */
	public final void onRunClicked(boolean warn)
	{
		if (!this.isIdle()) { return; }

		if (this.pendingMove != null)
		{
			// In a battle with a side on the field (FieldActor), running only queues the opponent's name as dialogue
			// and locks the UI, and no action is sent.
			if (!this.battle.isReady)
			{
				this.queueDialogue(this.battle.getSlot(this.battle.getOtherIndex()).getName(), "", null);
				this.lockAnchors();
				this.actionPanel2.setVisible(false);
				this.closeDialog();
				this.setActive(false);
				return;
			}

			BaseActor slot = this.battle.getSlot(this.battle.getOtherIndex());
			if (!slot.isAlive())
			{
				this.queueDialogue(slot.getName(), "", null);
				this.lockAnchors();
				this.actionPanel2.setVisible(false);
				this.closeDialog();
				this.setActive(false);
			}
			else if (warn)
			{
				ConfirmDialog5 confirm = new ConfirmDialog5(
					Text.get(5039),
					() -> { this.sendAction(new MoveEvent(this.pendingMove, ShaderKind.SWITCH)); },
					this.leftPanel);
				confirm.modal = true;
				GameRoot.instance.showDialog(confirm);
			}
			else
			{
				if (slot.getKind() == ChannelFormat.VARIANT_ONE)
				{
					Battle b = this.battle;
					String msg = null;

					// Later checks override earlier ones: any active opponent gives 5046, a
					// standing opponent whose species is in the client's idList (outside LIST_TAG)
					// gives 5064, and catch mode gives 5076. A message makes RUN wait for a
					// confirmation shown with a 10000 countdown.
					if (b.countActive(b.getOtherIndex()) > 0) { msg = Text.get(5046); }

					b = this.battle;
					byte sideIdx = b.getOtherIndex();
					if (b.actors[sideIdx].getKind() == ChannelFormat.VARIANT_ONE && b.mode != TagType.LIST_TAG)
					{
						for (Unit u : b.units[sideIdx])
						{
							if (u != null && !u.defeated &&
								Utils.indexOf(u.getSpeciesId(), GameGlobals.versionInfo.idList) >= 0)
							{
								msg = Text.get(5064); break;
							}
						}
					}
					if (this.battle.isCatchMode()) { msg = Text.get(5076); }

					if (msg != null)
					{
						ConfirmDialog5 confirm = new ConfirmDialog5(msg,
							() -> { this.sendAction(new MoveEvent(this.pendingMove, ShaderKind.RUN)); },
							this.leftPanel);
						confirm.modal = true;
						GameRoot.instance.showDialog("confirm-widget-warning", confirm.startCountdown(10000));
						return;
					}
				}
				this.sendAction(new MoveEvent(this.pendingMove, ShaderKind.RUN));
			}
		}
	}
	
	/**
	 * Reverse of updateAnchors: finishes and forgets the pending chain, shows the command panel,
	 * focuses the current button and animates each command button in from its edge.
	 */
	public final void layoutWidgets()
	{
		if (this.overlay != null) { this.overlay.finished = true; this.overlay = null; }
		this.screen.setVisible(true);

		FocusManager2.requestFocus(this.currentButton());

		ConstraintBuilder.animateIn(Align.LEFT,   bottomLeftWidget, 10, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
		ConstraintBuilder.animateIn(Align.BOTTOM, bottomAnchor,     0,  GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
		ConstraintBuilder.animateIn(Align.BOTTOM, actionButton,     0,  GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
		ConstraintBuilder.animateIn(Align.BOTTOM, backButton,       0,  GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());

		ConstraintBuilder.animateIn(Align.TOP,    background,  0,   GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
		ConstraintBuilder.animateIn(Align.BOTTOM, battleMusic, -10, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());

		if (this.extraAnchor != null) { ConstraintBuilder.animateIn(Align.BOTTOM, this.extraAnchor, 0, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight()); }

		ConstraintBuilder.animateIn(Align.BOTTOM, leftPanel,     0, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
		ConstraintBuilder.animateIn(Align.BOTTOM, actionButton2, 0, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
	}

	public final void hideUnitPanel(Unit tile)
	{
		this.buttonAt(tile.side, tile.slot).setVisible(false);
	}

	/**
	 * Sends a SELECT event carrying the slot index for pendingMove, then rebuilds the target
	 * buttons.
	 */
	public final void selectSlot(byte slot)
	{
		if (GameGlobals.tutorialState != null && GameGlobals.tutorialState.battleView != null)
		{
			GameGlobals.tutorialState.battleView.onStart();
		}

		this.sendAction(new MoveEvent(this.pendingMove, ShaderKind.SELECT, (short) slot));
		this.createButtons();
	}

	/**
	 * Looks up descriptor kind 1496 in the spell slot of the item menu's battle; when it exists,
	 * the item menu opens and the descriptor is requested with CacheKey2.ZERO and mode -1.
	 */
	public final void onCarving()
	{
		Descriptor2 idx = GameGlobals.versionInfo.getSpellSlot(this.actionMenu.battleRef).findByKind((short) 1496);
		if (idx == null) { return; }
		this.onSubmit();
		this.actionMenu.onRequest(idx.info.typeCode, idx.info.owner, CacheKey2.ZERO, (byte) (-1));
	}

	/**
	 * Hides the command row and builds the shift frames; clearing cancelled lets selectItemIndex
	 * show its confirmation panel again on touch.
	 */
	public final void openShiftMenu()
	{
		if (!this.isIdle()) { return; }

		if (GameGlobals.tutorialState != null && GameGlobals.tutorialState.battleView != null)
		{
			GameGlobals.tutorialState.battleView.onStart();
		}

		this.updateAnchors();
		this.cancelled = false;
		this.buildMoveButtons();
	}

	/**
	 * refreshButtons(false) fills and shows the switch panel.
	 */
	public final void onSwitch()
	{
		if (!this.isIdle()) { return; }

		if (GameGlobals.tutorialState != null && GameGlobals.tutorialState.battleView != null)
		{
			GameGlobals.tutorialState.battleView.onStart();
		}

		this.refreshButtons(false);
	}

	/**
	 * Opens the move panel for the pending selection; INT_TAG battles skip the panel and send MOVE
	 * with -1 at once.
	 */
	public final void onFight()
	{
		CardSelection move = this.pendingMove;
		if (move == null) { return; }

		Unit slot = this.battle.getTile(move.side, move.slot);
		if (slot == null) { return; }

		if (this.battle.mode == TagType.INT_TAG)
		{
			this.sendAction(new MoveEvent(this.pendingMove, ShaderKind.MOVE, (short) -1));
			return;
		}

		if (GameGlobals.tutorialState != null && GameGlobals.tutorialState.battleView != null)
		{
			GameGlobals.tutorialState.battleView.onStart();
		}

		this.updateAnchors();
		this.refreshMoveButtons(slot);

		this.actionPanel2.setVisible(true);

		// On touch the dialog starts hidden, and layoutBattleSlots shows it once the platform is
		// ready.
		if (GameGlobals.isTouchOrMobile())
		{
			this.closeDialog();
			this.showDialog(this.actionPanel2);
			this.dialog.setVisible(false);
		}

		// SELECTING battles show the rotate button when hasPendingMoves allows. Otherwise a
		// carving count of 0 or more shows the carving button, enabled from 1 up, with its icon
		// chosen by whether the count is below 1 and the count shown as "n / 1" on touch.
		if (this.battle.rules == ActorType.SELECTING)
		{
			this.ballCountWidget.setVisible(this.hasPendingMoves());
			this.ballCountWidget.setEnabled(this.hasPendingMoves());
		}
		else if (this.battle.countMarked() >= 0)
		{
			this.ballCountWidget.setVisible(true);
			this.ballCountWidget.setEnabled(this.battle.countMarked() >= 1);
			this.ballCountWidget.layoutCache.setTileSets(new CachedTexture[] { SpriteCache.INSTANCE.resolveSprite(EntryRegistry2.INSTANCE.getOrCreate((short) 1496), this.battle.countMarked() < 1) });
			if (GameGlobals.isTouchOrMobile())
			{
				this.ballCountWidget.setText(this.battle.countMarked() + " / 1");
			}
			else
			{
				this.ballCountWidget.setText(Text.get(16800061));
				this.ballCountWidget.setHint(Text.format(16800062, String.valueOf(this.battle.countMarked())));
			}
		}
		else
		{
			this.ballCountWidget.setVisible(false);
		}

		Command2[] buttons = this.moveButtons;
		if (this.battle.hasSideSheet() && GameGlobals.isTouchOrMobile()) { buttons = Utils.concat(buttons, new Command2[]{this.cancelAnchor}); }
		// Keyboard with the ball widget gives [m0, m1, ball, m2, m3] in 3 columns. With a side
		// sheet, centerSheet is appended after those, or takes index 2 when the ball widget is
		// hidden. Touch appends cancelAnchor and the ball widget to the four moves and keeps 2
		// columns.
		int activeCount = 2;
		if (((Widget3) this.ballCountWidget).visible)
		{
			if (!GameGlobals.isTouchOrMobile())
			{
				buttons = new Command2[this.moveButtons.length + 1];
				buttons[0] = this.moveButtons[0];
				buttons[1] = this.moveButtons[1];
				buttons[2] = this.ballCountWidget;
				buttons[3] = this.moveButtons[2];
				buttons[4] = this.moveButtons[3];
				activeCount = 3;
			}
			else
			{
				buttons = Utils.concat(buttons, new Command2[]{this.ballCountWidget});
			}
		}
		if (this.battle.hasSideSheet() && !GameGlobals.isTouchOrMobile())
		{
			if (((Widget3) this.ballCountWidget).visible)
			{
				buttons = Utils.concat(buttons, new Command2[]{this.centerSheet});
			}
			else
			{
				buttons = new Command2[this.moveButtons.length + 1];
				buttons[0] = this.moveButtons[0];
				buttons[1] = this.moveButtons[1];
				buttons[2] = this.centerSheet;
				buttons[3] = this.moveButtons[2];
				buttons[4] = this.moveButtons[3];
				activeCount = 3;
			}
		}
		this.setButtons(buttons, activeCount, false, true);
		// cursorIndex comes from chosenSlots for this slot, shifted past a widget inserted at
		// index 2, and indexes the rebuilt array, so it must stay within the 4 to 6 entries built above.
		int chosenMove = this.chosenSlots[move.slot];
		this.cursorIndex = (activeCount == 3 && chosenMove >= 2) ? chosenMove + 1 : chosenMove;
		// Example: 3 columns and chosen move 2 give cursorIndex 3, the button after the widget at
		// index 2; chosen move 1 stays at 1.
		FocusManager2.requestFocus(buttons[this.cursorIndex]);
		if (GameGlobals.isTouchOrMobile()) { ServiceRegistry.platformInfo.whenReady(this::layoutBattleSlots); }
	}

	/**
	 * Completes onFight on touch: shows the hidden dialog, focuses the current button, and slides
	 * the left column (moves 0 and 2) in from the left and the right column (moves 1 and 3) in
	 * from the right.
	 */
	public final void layoutBattleSlots()
	{
		this.dialog.setVisible(true);

		FocusManager2.requestFocus(this.currentButton());

		for (Command2 b : this.moveButtons) { b.reset(); }

		for (Widget3 w : new Widget3[]{ this.moveButtons[0], this.moveButtons[2] })
		{
			ConstraintBuilder.animateIn(Align.LEFT, w, 0, w.getWidth(), w.getHeight());
		}
		for (Widget3 w : new Widget3[]{ this.moveButtons[1], this.moveButtons[3] })
		{
			ConstraintBuilder.animateIn(Align.RIGHT, w, 0, w.getWidth(), w.getHeight());
		}
	}

	/**
	 * Target button action: sends the chosen move with the clicked selection packed by toByte,
	 * acting for activeUnit under WILD rules and for pendingMove otherwise.
	 */
	public final void confirmUnitMove(CardSelection move)
	{
		if (GameGlobals.tutorialState != null && GameGlobals.tutorialState.battleView != null) { GameGlobals.tutorialState.battleView.onStart(); }

		if (this.pendingMove == null) { return; }

		CardDefinition idx = this.activePokemon[this.chosenSlots[this.pendingMove.slot]];
		if (idx == null) { return; }

		BaseActor slot = this.battle.getSlot(this.battle.getOtherIndex());
		byte other = this.battle.getOtherIndex();
		boolean vs = this.battle.rules == ActorType.WILD;

		// Against a VARIANT_ONE opponent outside LIST_TAG and BYTES_TAG, with a battle-usable move
		// that has charges and more than one standing opponent, the player is asked (text 5047)
		// before sending when any selection in activeEffects holds a unit with a usable move that
		// is not hidden.
		if (slot.getKind() == ChannelFormat.VARIANT_ONE && this.battle.mode != TagType.LIST_TAG && this.battle.mode != TagType.BYTES_TAG && idx.isBattleUsable() && idx.charges > 0 && this.battle.countActive(other) >= 1)
		{
			int activeCount = 0;
			for (Unit u : this.battle.units[other])
			{
				if (u != null && !u.defeated) { activeCount++; }
			}
			if (activeCount > 1)
			{
				String msg = null;
				if ((int) this.activeEffects.stream().filter(this::hasCompletedUnit).count() > 0) { msg = Text.get(5047); }

				if (msg != null)
				{
					ConfirmDialog5 confirm = new ConfirmDialog5(
						msg,
						() -> { this.dispatchMove(vs, idx, move); },
						this.leftPanel);
					confirm.modal = true;
					GameRoot.instance.showDialog(confirm);
					return;
				}
			}
		}

		this.sendAction(new MoveEvent(vs ? this.activeUnit : this.pendingMove, idx.speciesId, move.toByte()));
	}

	/**
	 * The confirmed form of confirmUnitMove's final send, building the same event.
	 */
	public final void dispatchMove(boolean soloFight, CardDefinition targetSlot, CardSelection targetSelection)
	{
		this.sendAction(new MoveEvent(soloFight ? this.activeUnit : this.pendingMove, targetSlot.speciesId, targetSelection.toByte()));
	}

	public final boolean hasCompletedUnit(CardSelection addr)
	{
		Unit slot = this.battle.units[addr.side][addr.slot];
		if (slot != null && slot.hasUsableMove() && !slot.data.isHidden()) { return true; }
		return false;
	}

	/**
	 * Switch frame action. On touch, unless cancelled, it opens the confirmation panel for the
	 * frame's unit or pending unit; otherwise it submits the switch at once.
	 */
	public final void selectItemIndex(byte index)
	{
		this.selectedIndex = index;
		if (GameGlobals.isTouchOrMobile() && !this.cancelled)
		{
			this.closeDialog();
			this.showDialog(this.actionPanel);

			MonsterFrame frame = this.moveFrames[index];
			Card monster = frame.monster; if (monster != null)
			{
				// The item icon is enabled only for a monster whose owner has HP left and
				// whose key is not yet in the battle.
				this.itemIcon.setEnabled(monster.owner.currentHp > 0 && this.battle.findByKey(monster.key) == null);
				this.itemPanel.setMonster(monster);
			}
			else
			{
				this.itemPanel.setUnit(frame.pendingUnit);
			}

			this.bottomPanel.setVisible(false);
			this.actionPanel.setVisible(true);
			// The two action buttons form one row, detail first, then confirm.
			this.setButtons(this.actionButtons, this.actionButtons.length, false, true);
			FocusManager2.requestFocus(this.currentButton());
		}
		else
		{
			this.submitAction();
		}
	}

	/**
	 * Detail button of the confirmation panel: closes the panel, restores the command row and its
	 * navigation, and opens the HUD window for the unit, anchored to the fight button.
	 */
	public final void showRewardScreen()
	{
		Card monster = this.itemPanel.monster;
		if (monster == null) { return; }
		if (HudScreen.instance == null) { return; }

		this.closeDialog();
		this.actionPanel.setVisible(false);
		this.bottomPanel.setVisible(false);
		this.lockAnchors();
		this.setButtons(this.mapPanels, GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3, false, true);
		HudScreen.instance.openWindow(monster, this.bottomLeftWidget, Tag2.Alpha, false);
	}

    /**
     * Shows or hides one side's slot views. Showing also reveals that side's name, badge and timer
     * (index 1 for the opponent), the centre caption and, for the opponent, hudText; hiding leaves
     * those HUD parts as they are. HIDDEN rules force hiding.
     */
    public void setSideButtons(boolean opponent, boolean visible) {
        if (battle.rules == ActorType.HIDDEN) visible = false;

        final byte slotIndex;

        if (opponent) slotIndex = battle.getOtherIndex();
        else slotIndex = battle.getNormalizedMode();

        playerSlots[slotIndex].setAllVisible(visible);

        if (visible) {
            if (opponent) hudText.setVisible(true);

            leftHud[opponent ? 1 : 0].setVisible(true);
            leftBadges[opponent ? 1 : 0].setVisible(true);
            iconSlots[opponent ? 1 : 0].setVisible(true);
            bottomBar.setVisible(true);
        }
    }

    /**
     * Refreshes the safari ball caption in BOOL_TAG battles with the same texts updateBallButton
     * uses.
     */
    public final void showWarning() {
        if (battle.mode == TagType.BOOL_TAG) {
            if (GameGlobals.isTouchOrMobile()) bottomLeftWidget.setText(GameGlobals.versionInfo.character.multiplier + "x " + Text.get(5108));
            else bottomLeftWidget.setText(Text.get(5108));

            bottomLeftWidget.setTooltip(Text.format(5109, GameGlobals.versionInfo.character.multiplier + ""));
        }
    }

    public final boolean hasPendingMove() {
        return pendingMove != null;
    }

    /**
     * Builds the switch panel from the own actor's slot list at the rank for the current
     * orientation; each frame shows the card whose key its slot carries, or none.
     */
    public final void refreshButtons(final boolean cancelled) {
        battleText.setText(Integer.MAX_VALUE, "");
        updateAnchors();

        this.cancelled = cancelled;

        final SlotCollection slots;

        if (battle.hasOwner()) slots = GameGlobals.versionInfo.getSlot(battle.owner);
        else   slots = GameGlobals.versionInfo.primarySlot;

        if (slots != null) {
            final BaseActor actor = battle.getSlot(battle.getNormalizedMode());
            final byte jobIndex = actor.rankOf(actor.resolve(battle.orientation));
            final TaskHandler[] moves = actor.getSlotsAt(jobIndex);

            for (byte i = 0; i < moveFrames.length; i++) {
                if (i >= moves.length) moveFrames[i].setMonster((Card) null);
                else {
                    Card card = null;
                    final TaskHandler tuple = moves[i];

                    // A slot whose status is DEFAULT shows no card, and frames past the end of the
                    // list are cleared.
                    if (tuple.status != Mode.DEFAULT) card = slots.findByKey(tuple.getPayload());

                    moveFrames[i].setMonster(card);
                    moveFrames[i].setStatusIcon((byte)-1);
                    moveFrames[i].setVisible(true);

                    // On touch without cancel, a frame lights up for any card; otherwise it lights
                    // up only for a card whose owner has HP left and which is not already in the
                    // battle.
                    if (GameGlobals.isTouchOrMobile() && !cancelled) moveFrames[i].setHighlighted(card != null);
                    else if (card != null) moveFrames[i].setHighlighted(card.owner.currentHp > 0 && battle.findByKey(card.key) == null);
                }
            }
        }

        if (GameGlobals.isTouchOrMobile()) {
            closeDialog();
            showDialog(bottomPanel);
        }

        bottomPanel.setVisible(true);

        if (GameGlobals.isTouchOrMobile()) {
            Button[] barButtons = moveFrames;
            if (battle.hasSideSheet()) {
                final Button[] buttons = new Button[] {cancelAnchor };
                barButtons = Utils.concat(barButtons, buttons);
            }
            setButtons(barButtons, 3, false, true);
        } else {
            // Keyboard layouts with a side sheet insert backButton at index 3 and use 4 columns,
            // so six frames read f0 f1 f2 back on the first row and f3 f4 f5 on the second.
            Button[] myButtons = moveFrames;
            byte count = 3;

            if (battle.hasSideSheet()) {
                count++;
                final Button[] old = myButtons;
                myButtons = new Button[myButtons.length + 1];

                myButtons[0] = old[0];
                myButtons[1] = old[1];
                myButtons[2] = old[2];
                myButtons[3] = backButton;

                if (old.length >= 4) myButtons[4] = old[3];
                if (old.length >= 5) myButtons[5] = old[4];
                if (old.length >= 6) myButtons[6] = old[5];
            }

            setButtons(myButtons, count, false, true);
        }
    }

    /**
     * Hides the command row. On touch outside FLOAT_TAG it posts a task that builds exit
     * constraints for each command button toward its edge, and the item button's chain hides the
     * panel at its end; elsewhere the panel hides at once.
     */
    public final void updateAnchors() {
        if (GameGlobals.isTouchOrMobile() && battle.mode != TagType.FLOAT_TAG) ServiceRegistry.platformInfo.post(() -> {
            ConstraintBuilder.buildConstraints(Align.LEFT, bottomLeftWidget, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);
            ConstraintBuilder.buildConstraints(Align.BOTTOM, bottomAnchor, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);
            ConstraintBuilder.buildConstraints(Align.BOTTOM, actionButton, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);

            ConstraintBuilder.buildConstraints(Align.BOTTOM, backButton, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);
            ConstraintBuilder.buildConstraints(Align.TOP, background, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);

            ConstraintBuilder.buildConstraints(Align.BOTTOM, battleMusic, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);

            if (extraAnchor != null) ConstraintBuilder.buildConstraints(Align.BOTTOM, extraAnchor, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);

            ConstraintBuilder.buildConstraints(Align.RIGHT, leftPanel, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);

            // Only this chain is kept, so layoutWidgets can finish it if the row comes back before
            // it ends.
            overlay = ConstraintBuilder.buildConstraints(Align.BOTTOM, actionButton2, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), ( id, data) -> {
                screen.setVisible(false);
            });
        });
        else {
            screen.setVisible(false);
        }
    }

    /**
     * Brings the command row back, on touch through layoutWidgets posted to the platform.
     */
    public final void lockAnchors() {
        if (GameGlobals.isTouchOrMobile() && battle.mode != TagType.FLOAT_TAG) ServiceRegistry.platformInfo.post(this::layoutWidgets);
        else {
            screen.setVisible(true);
        }
    }

    public final BaseStage cardButtonOf(final Unit unit) {
        return buttonAt(unit.side, unit.slot);
    }

    /**
     * The side index selects the entry in playerSlots and the slot index selects the view in that
     * side's ballViews.
     */
    public final BaseStage buttonAt(final byte playerIndex, final byte cardIndex) {
        return playerSlots[playerIndex].ballViews[cardIndex];
    }

    public boolean canCancel() {
        return true;
    }

    /**
     * Return action of chatty battles: leaves the current task and drops the queued narration and
     * the battle's pending messages and tasks; without a client nothing happens.
     */
    public final void clearBattle() {
        final GameClient versionInfo;

        if ((versionInfo = GameGlobals.versionInfo) != null) {
            versionInfo.leaveCurrentTask(true);

            actionQueue.clear();
            battle.pendingMessages.clear();
            battle.tasks.clear();
        }
    }

    /**
     * Moves activeUnit to a neighbour in the three-slot ring: from slot 2 the next is 0 and the
     * previous 1, and from slot 0 the next is 1 and the previous 2. The next slot wins when it is
     * occupied.
     */
    public final void onRotate() {
        final Battle state = battle;
        final byte player = state.getNormalizedMode();
        final Unit[] monsters = state.units[player];
        final byte current = activeUnit.slot;
        final byte next = (byte)(current >= 2 ? 0 : current + 1);
        final byte prev = (byte)(current <= 0 ? 2 : current - 1);
        final boolean hasNext = monsters[next] != null;
        final boolean hasPrev = monsters[prev] != null;

        if (!hasNext && !hasPrev) return;

        // prefer the following slot, fall back to the preceding one
        final Unit target = hasNext ? monsters[next] : monsters[prev];

        if (target == null) return;

        // Only activeUnit changes; pendingMove, and with it the slot the action is stored for,
        // stays the same, while the move buttons now show the new unit's moves.
        activeUnit = CardSelection.of(player, target.slot);

        refreshSlots(false);
        refreshMoveButtons(target);
    }

    /**
     * Opens the item menu when the screen is idle, the battle can be controlled and the current
     * slot is alive; otherwise it queues message 5004 or 5128.
     */
    public final void onSubmit() {
        if (!isIdle()) return;

        final BattleViewBase bv;

        if (GameGlobals.tutorialState != null && (bv = GameGlobals.tutorialState.battleView) != null) bv.onStart();
        if (!battle.canControl()) {
            queueDialogue(Text.get(5004), "", null);
            return;
        }

        if (battle.orientation >= 0 && !battle.getCurrentSlot().isAlive()) {
            queueDialogue(Text.get(5128), "", null);
            return;
        }

        if (GameGlobals.isTouchOrMobile()) {
            closeDialog();
            showDialog(actionMenu);
        }

        updateAnchors();
        actionMenu.setVisible(true);
    }

    /**
     * Also resets the layout of each side panel.
     */
    @Override
    public final void resetLayout() {
        super.resetLayout();

        for (TableView widget : playerSlots) if (widget != null) widget.resetLayout();
    }

    /**
     * Builds the switch frames and lays them out: 3 frames in one row, 4 in a 2 by 2 grid, and any
     * other count as 2 by 3, which reads frames 0 to 5. Each click calls selectItemIndex with the
     * frame's index.
     */
    public final void createButtons(final int buttonCount) {
        // This is the array refreshButtons fills and selectItemIndex reads.
        moveFrames = new MonsterFrame[buttonCount];
        bottomPanel.root.reset();

        bottomPanel.root.getLayout().pad(5.0f);

        final TableView cardButtonsPanel = new TableView(new LayoutRoot());

        for (byte i = 0; i < moveFrames.length; i++) {
            moveFrames[i] = new ModeSettingAction(this, TextFormat.formatWithIndex("NAME ", i),
                    GameGlobals.isTouchOrMobile() ? 300 : 225, GameGlobals.isTouchOrMobile() ? 80 : 54, i);

            moveFrames[i].setStyleName("battle-button");
            moveFrames[i].setAlignment(Align.RIGHT);

            final byte lockIndex = i;

            moveFrames[i].setOnClick(() -> selectItemIndex(lockIndex));
        }

        if (buttonCount == 3) {
            // arrange buttons in a single row

            cardButtonsPanel.root.add(moveFrames[0]).table.add(moveFrames[1]).table.add(moveFrames[2]);

            if (!GameGlobals.isTouchOrMobile()) {
                bottomPanel.root.add(cardButtonsPanel).expand().fill();
                // Keyboard layouts with a side sheet add the back button in its own expanding cell
                // with insets of 200.
                if (battle.hasSideSheet()) {
                    final Cell4 extraCell = bottomPanel.root.add(backButton).fill().expand();
                    extraCell.insets = new Insets(200f);
                    extraCell.apply();
                }
            } else bottomPanel.root.add(cardButtonsPanel);
        } else if (buttonCount == 4) {
            // arrange buttons as a grid 2 x 2

            cardButtonsPanel.root.add(moveFrames[0]).table.add(moveFrames[1]);

            cardButtonsPanel.root.row();

            cardButtonsPanel.root.add(moveFrames[2]).table.add(moveFrames[3]);

            if (!GameGlobals.isTouchOrMobile()) {
                bottomPanel.root.add(cardButtonsPanel).expand().fill();
                if (battle.hasSideSheet()) {
                    final Cell4 extraCell = bottomPanel.root.add(backButton).fill().expand();
                    extraCell.insets = new Insets(200f);
                    extraCell.apply();
                }
            } else bottomPanel.root.add(cardButtonsPanel);
        } else {
            // arrange buttons as a grid 2 x 3

            cardButtonsPanel.root.add(moveFrames[0]).table.add(moveFrames[1]).table.add(moveFrames[2]);

            cardButtonsPanel.root.row();

            cardButtonsPanel.root.add(moveFrames[3]).table.add(moveFrames[4]).table.add(moveFrames[5]);

            if (!GameGlobals.isTouchOrMobile()) {
                bottomPanel.root.add(cardButtonsPanel).expand().fill();
                if (battle.hasSideSheet()) {
                    final Cell4 extraCell = bottomPanel.root.add(backButton).fill().expand();
                    extraCell.insets = new Insets(200f);
                    extraCell.apply();
                }
            } else bottomPanel.root.add(cardButtonsPanel);
        }
    }

    /**
     * Confirm button action; shares gameTimer with onUpdate's timeout poll.
     */
    public final void openPanel() {
        if (!gameTimer.tryAcquire()) return;
        GameGlobals.versionInfo.connection.sendPacket(new EmptyBufferHandler());
    }

    /**
     * Item menu choice, accepted only while the menu is visible: the descriptor, subject key and
     * mode become one event for pendingMove, sent through sendAction.
     */
    public final void sendMove(final Descriptor2 moveData, final CacheKey2 subjectKey, final byte mode) {
        if (!((Widget3) actionMenu).visible) return;
        final CardSelection move = pendingMove;
        sendAction(new MoveEvent(move, moveData, subjectKey, mode));
    }
}
