package app.ui;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.function.Predicate;

public class BattleScreen2 extends Widget3 {

    public static final Logger2 LOG = LogFactory.getLogger(BattleScreen2.class);

    public static final int[] SLOT_ORDER = {1, 2, 3, 0, 5, 4};

    public static final MonsterFrame[] EMPTY_BUTTONS = new MonsterFrame[0];

    public static final DecimalFormat TWO_DIGIT_FORMAT = new DecimalFormat("00");

    public static final InternedName TARGETED_KEY = InternedName.intern("targeted");

    public final Battle battle;
    public final ActionButton screen;
    public final TableView actionPanel2;
    public final TableView bottomPanel;
    public final TableView bottomPanel2;
    public final ActionButton actionPanel;
    public final BallCounterPanel[] playerSlots;
    public DisplayController displayController;
    public final Anchor battleMusic;
    public BattlePanel actionMenu;
    public MenuBinding menuBinding;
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
    public final SizedPanel cancelTarget;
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
    public CardDefinition[] cards;
    public final Command2[] moveButtons;
    public final short[] chosenSlots;
    public MonsterFrame[] moveFrames;
    public MonsterFrame[] leftFrames;
    public MonsterFrame[] rightFrames;
    public final MonsterFrame itemPanel;
    public final Button[] actionButtons;
    public final Button itemIcon;
    public byte selectedIndex;
    public boolean cancelled;
    public int columns;
    public int unusedSlot;
    public Button[] buttons2;
    public boolean autoFocus;
    public Button[] mapPanels;
    public final ArrayList activeEffects;
    public final UnitPanel[] unitPanels;
    public final LinkedList actionQueue;
    public RenderEntry activeOverlay;
    public final GameRoot battleScene;
    public InputState inputState;
    public final Throttle actionGate;
    public final Throttle gameTimer;
    public ToggleView bagDialog;
    public ToggleView infoPopup;
    public final PlayerEffectsFrame background;
    public final HashSet activeSet;
    public boolean active;
    public final Throttle spriteCache;
    public PendingSelection pendingSelection;
    public boolean pendingClose;
    public long pendingCloseAt;
    public HashSet immobilizedSet;
    public boolean battleMenuShown;

    /**
     * Builds the whole battle layout. Touch layouts, except in FLOAT_TAG mode, use a two-by-two
     * move grid and never add the action, bottom and menu panels as children; those fields still
     * exist but stay detached.
     */
    public BattleScreen2(GameRoot gameRoot, Battle battle) {
        super();
        this.actionButton = new Command2("", "");
        this.ballCountWidget = new Command2("", "");
        this.backButton = this.createSheet();
        this.cancelAnchor = this.createSheet();
        this.centerSheet = this.createSheet();
        this.extraPanel2 = this.createSheet();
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
        this.cancelTarget = new SizedPanel(title, width, height);
        this.leftFrames = EMPTY_BUTTONS;
        this.rightFrames = EMPTY_BUTTONS;
        this.cancelled = false;
        this.unusedSlot = 0;
        this.buttons2 = new Button[0];
        this.autoFocus = true;
        this.activeEffects = new ArrayList<>();
        this.actionQueue = new LinkedList<>();
        this.activeOverlay = null;
        this.actionGate = new Throttle(30);
        this.gameTimer = new Throttle(1000);
        this.bagDialog = null;
        this.infoPopup = null;
        this.activeSet = new HashSet<>();
        this.active = true;
        this.spriteCache = new Throttle(100);
        this.pendingSelection = null;
        this.setStyleName("battlegui");
        this.battleScene = gameRoot;
        this.battle = battle;

        final PlayerEffectsFrame container = new PlayerEffectsFrame();
        this.background = container;
        container.setFilter((Predicate<Category6>) BattleScreen2::isBattleVisibleState);

        // One unit panel and one ball counter per column; the panel for the column equal to
        // getOtherIndex is flagged as the opposing side.
        this.playerSlots = new BallCounterPanel[battle.columnCount()];
        this.unitPanels = new UnitPanel[battle.columnCount()];
        for (byte seatIdx = 0; seatIdx < battle.columnCount(); seatIdx++) {
            this.unitPanels[seatIdx] = new UnitPanel(seatIdx == battle.getOtherIndex());
            this.playerSlots[seatIdx] = new BallCounterPanel(battle, seatIdx);
            addChild(this.unitPanels[seatIdx]);
            addChild(this.playerSlots[seatIdx]);
        }
        // Runs only after both per-column arrays are filled.
        this.layoutSides();

        // Holds one chosen slot per position in this player's row.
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

        // Names and held-item badges are filled only for a ready battle, for this side at index 0
        // and the opponent at index 1. With several seats the side label goes after the name on
        // the left and before it on the right.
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
                        displayName = actor.getName() + " (" + battle.sideLabel(actor.getSide()) + ")";
                    } else {
                        displayName = "(" + battle.sideLabel(actor.getSide()) + ") " + actor.getName();
                    }
                } else {
                    displayName = actor.getName();
                }
                this.leftHud[i].setText(displayName);
                if (actor instanceof Summary) {
                    // Looked up again from the slot rather than reusing the instanceof-checked
                    // actor.
                    Summary summary = (Summary) battle.getSlot(slots[i]);
                    ItemSlot item = summary.getHeldItem();
                    if (item != null) {
                        this.leftBadges[i].getIcon().setDrawable(Assets.get().region(0, item.iconIndex()));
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
        if (battle.getSettings() == Kind.FIRST) {
            textBar1.setText(Strings2.get(5024));
        } else {
            textBar1.setText(battle.getSettings().toString());
        }

        Condition[] timeBars = new Condition[2];
        timeBars[0] = new Condition();
        timeBars[1] = new Condition();
        this.iconSlots = timeBars;

        for (final TextLabel label : this.leftHud) {
            label.setVisible(false);
        }

        for (final Badge label2 : this.leftBadges) {
            label2.setVisible(false);
        }

        for (final Condition bar : this.iconSlots) {
            bar.setVisible(false);
            bar.setValue(1.0f);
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

        // The sound bank is registered with the global sound system here, and no shown code
        // unregisters it.
        final Anchor battleSoundBank = new Anchor(GameClient.findCurrentProfile(), false, true);
        this.battleMusic = battleSoundBank;
        SoundSystem.instance.register(battleSoundBank);

        this.bottomLeftWidget = new Command2("", "");
        this.bottomAnchor = new Command2("", "");
        this.actionButton2 = new Command2("", "");
        this.leftPanel = new Command2("", "");
        final BattlePanel shadowPanel = new BattlePanel(this);
        this.actionMenu = shadowPanel;
        shadowPanel.setVisible(false);
        // Runs before the screen is added as a child and before the move panel exists, so it must
        // not depend on those.
        this.setupBattleUi();
        addChild(screen);

        TableView tile = new TableView();
        this.actionPanel2 = tile;
        tile.setStyleName("battle-panel");

        // Exactly four move buttons; the grid layouts below index 0 to 3 directly. Each click
        // handler captures its own copy of the index, since the loop variable changes.
        this.moveButtons = new Command2[4];
        for (short moveButtonIdx = 0; moveButtonIdx < moveButtons.length; moveButtonIdx++) {
            this.moveButtons[moveButtonIdx] = new ValueCommand(this, moveButtonIdx);
            this.moveButtons[moveButtonIdx].setStyleName("battle-move-button");
            moveButtons[moveButtonIdx].setTooltipDelay(250);
            moveButtons[moveButtonIdx].setAlignment(Align.RIGHT);
            final short selectedMove = moveButtonIdx;
            moveButtons[moveButtonIdx].setOnClick(() -> this.selectMove(battle, selectedMove));
        }
        // Non-chatty battles return through ReturnAction; chatty ones clear the battle instead.
        if (!battle.isChatty()) {
            this.cancelTarget.setLabel(GameGlobals.isTouchOrMobile() && battle.getMode() != TagType.FLOAT_TAG ? "" : Strings2.get(58));
            this.cancelTarget.setStyleName("battle-button-return");
            this.cancelTarget.setOnClick(new ReturnAction(this, battle));
        } else {
            this.cancelTarget.setLabel(GameGlobals.isTouchOrMobile() ? "" : Strings2.get(65));
            this.cancelTarget.setStyleName("battle-button-return");
            this.cancelTarget.setOnClick(this::clearBattle);
        }

        this.cancelAnchor.setVisible(false);

        Button button14 = new Button(Strings2.get(5001));
        this.confirmButton = button14;
        button14.setStyleName("button");
        button14.setOnClick(this::openPanel);
        button14.setVisible(false);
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

            // With a side sheet the move grid is left-aligned next to the center sheet; otherwise
            // it fills and centers.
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
        // Team size is read for every column, but buttons are created only for column 0, this
        // player's side.
        for (int c = 0; c < battle.columnCount(); ++c) {
            byte side;
            if (c == 0) {
                side = battle.getNormalizedMode();
            } else {
                side = battle.getOtherIndex();
            }
            byte amtInTeam = battle.getSlot(side).teamSize();
            if (c == 0) {
                this.createButtons(amtInTeam);
            }
        }
        String buttonTitle = "NAME";
        if (GameGlobals.isTouchOrMobile()) {
            this.itemPanel = new MonsterFrame(300, 80, buttonTitle, true);
        } else {
            this.itemPanel = new MonsterFrame(225, 54, buttonTitle, true);
        }
        this.itemPanel.setStyleName("battle-button");
        itemPanel.setAlignment(Align.RIGHT);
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

        // Panels are laid out only after every panel field has been assigned.
        this.layoutPanels();

        if (battle.isReady()) {
            addChild(this.frame);
            addChild(this.hudText);
            addChild(this.bottomBar);

            addChild(this.leftBadges[0]);
            addChild(this.leftHud[0]);

            addChild(this.leftBadges[1]);
            addChild(this.leftHud[1]);
            // The HUD names were already hidden above; hiding again after adding them keeps them
            // hidden once attached.
            this.leftHud[0].setVisible(false);
            this.leftHud[1].setVisible(false);
        }

        if (battle.hasTimer()) {
            addChild(this.iconSlots[0]);
            addChild(this.iconSlots[1]);
        }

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

        if (GameGlobals.isTouchOrMobile() && battle.getMode() != TagType.FLOAT_TAG) {
            addChild(this.ballCountWidget);
            addChild(this.cancelAnchor);
        }
        // Initial slot refresh and both side button sets, both disabled, once all children exist.
        this.refreshSlots(false);
        this.setSideButtons(true, false);
        this.setSideButtons(false, false);

        // The replay label is best effort: any failure reading the shared stage is swallowed so
        // construction never fails here.
        try {
            Battle stage = GameGlobals.stageHolder;
            if (stage != null && stage.replayMode && this.bottomBar != null) {
                this.bottomBar.setText(Strings2.get(5751));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the combined type multiplier of a card against both target types, as the product of
     * the two per-type factors. Example: factors 2.0 and 0.5 give 1.0; with TYPE_4 active, 0.5 and
     * 2.0 swap, so a 0.0 entry becomes 2.0 as well.
     */
    public static double typeMultiplier(Battle battle, Unit user, Unit target, CardDefinition card) {
        // Card 485 always misses a target that shares neither of the user's two types, so the
        // result is 0.0 before any chart lookup.
        if (card.id == 485 && !target.hasType(user.primaryType())
                && !target.hasType(user.secondaryType())) {
            return 0.0;
        }

        EffectKind attackerTypes = card.resolveType(user.info.typeSource, null);

        short abilityId = user.abilityId();
        // Ability 96 forces the attacking type to NORMAL, which also routes it into the GHOST
        // exception further down.
        if (abilityId == 96) {
            attackerTypes = EffectKind.NORMAL;
        }

        final EffectKind types1 = target.primaryType();
        final EffectKind types2 = target.secondaryType();

        // when enabled, weaknesses and resistances are swapped
        boolean type3DamageModEnabled = battle.hasRule(Kind2.TYPE_4);

        // The chart row is indexed by defending type; a type index past its end counts as neutral
        // 1.0.
        double[] chart = attackerTypes.effectiveness;

        double totalDamageEffect1;
        if (types1.index < chart.length) {
            totalDamageEffect1 = chart[types1.index];
            // Any value below 1.0, immunity included, becomes 2.0, any value above 1.0 becomes
            // 0.5, and 1.0 stays 1.0.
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

        // These overrides run after the TYPE_4 swap, so they reset a factor to neutral whether or
        // not it was swapped.
        if ((abilityId == 113
                || target.ghostExposed) && (attackerTypes == EffectKind.FIGHTING || attackerTypes == EffectKind.NORMAL)) {
            if (types1 == EffectKind.GHOST) {
                totalDamageEffect1 = 1.0;
            }
            if (types2 == EffectKind.GHOST) {
                totalDamageEffect2 = 1.0;
            }
        }
        // Grounding by move, item, effect or the TYPE_3 rule lets GROUND hit FLYING types
        // neutrally.
        if ((target.groundedByMove || target.groundedByItem || target.groundedByEffect || battle.hasRule(Kind2.TYPE_3))
                && attackerTypes == EffectKind.GROUND) {
            if (types1 == EffectKind.FLYING) {
                totalDamageEffect1 = 1.0;
            }
            if (types2 == EffectKind.FLYING) {
                totalDamageEffect2 = 1.0;
            }
        }
        if (target.psychicExposed && attackerTypes == EffectKind.PSYCHIC) {
            if (types1 == EffectKind.DARK) {
                totalDamageEffect1 = 1.0;
            }
            if (types2 == EffectKind.DARK) {
                totalDamageEffect2 = 1.0;
            }
        }

        return totalDamageEffect1 * totalDamageEffect2;
    }

    public static boolean hasStatusCondition(Unit target) {
        UnitInfo info = target.info;
        return info.hasStatus() && info.status == Faction.SPECIAL;
    }

    public static void openInventory(SessionState session) {
        GameGlobals.versionInfo.connection.sendPacket(new EmptyBufferHandler());
    }

    public static boolean isExpired(SessionState session) {
        // Expired once fewer than one second remains after a five-second grace: duration 60,
        // started 64 seconds ago gives 60-64+5 = 1, not yet expired; at 66 seconds it gives -1,
        // expired. Returns false whenever the session is not timed.
        return session.timed && session.duration - (int) ((System.currentTimeMillis() / 1000L) - session.startTime) + 5 < 1;
    }

    public static void updateLabel(TextLabel label) {
        label.setText(TextFormatter.format(GameConfig.chooseFontMode(), Strings2.get(101751), label.style, label.getWidth(), false, false));
    }

    public static void openBattleHelp() {
        GameClient client = GameGlobals.versionInfo;
        String command = "//winbattle";
        client.handleChatCommand(Channels.NORMAL, command, "", true);
    }

    public static boolean isBattleVisibleState(Category6 category) {
        // The kind is mapped through an ordinal table first, so only mapped kinds landing on 1 to
        // 5 count as visible; anything mapped elsewhere is filtered out of the effects frame.
        switch (SwitchMap2.ordinalMap[category.kind]) {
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
     * Every sheet shares the same labels, style and toggle handler; touch layouts show no text.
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
     * Clears an overlay reported as frozen so rendering can continue, logging a stack trace with
     * the busy and queue state; the notice is shown only when version check 1 passes.
     */
    public final void resetStuckRender() {
        if (this.activeOverlay != null && this.activeOverlay.isFrozen()) {
            LOG.error("Frozen Render Entry: {} isBusy: {} hasMore: {}", this.activeOverlay, this.hasPendingMove(), !this.actionQueue.isEmpty(), new RuntimeException());
            if (GameGlobals.checkVersion(1)) {
                this.battleScene.showNotice(-1, Strings2.get(5035));
            }
            this.activeOverlay = null;
        }
    }

    public final boolean isPanelShown() {
        // The bottom and action panels count only while a popup is active; the move panel, menu
        // and second bottom panel count on their own.
        return ((Widget3) this.actionPanel2).visible || activePopup != null && (((Widget3) this.bottomPanel).visible || ((Widget3) this.actionPanel).visible)
                || ((Widget3) this.actionMenu).visible || ((Widget3) this.bottomPanel2).visible;
    }

    /**
     * Toggles the opponent's detail popup, does nothing while busy or after the battle has ended,
     * and always closes the bag dialog first so the two never stack. No popup opens when the
     * opponent has no detail info.
     */
    public final void toggleDetailPanel() {
        if (!this.isIdle()) {
            return;
        }
        if (this.battle.ended) {
            return;
        }
        if (this.bagDialog != null) {
            this.removeChild(this.bagDialog);
            this.bagDialog.dispose();
            this.bagDialog = null;
        }
        if (this.infoPopup == null) {
            Battle battle8 = this.battle;
            if (battle8.getSlot(battle8.getOtherIndex()).detailInfo != null) {
                Battle battle9 = this.battle;
                ToggleView menu6 = new ToggleView(battle9.getSlot(battle9.getOtherIndex())
                        .detailInfo, GameGlobals.isTouchOrMobile());
                this.infoPopup = menu6;
                this.addChildAt(this.topIndex(), menu6);
            }
        } else {
            this.removeChild(this.infoPopup);
            this.infoPopup.dispose();
            this.infoPopup = null;
        }
    }

    public final boolean hasPendingMoves() {
        Battle battle1 = this.battle;
        // Only while selecting in a running battle; checks slots 2 and 0 of this side's active
        // units, so arrays shorter than three entries would fail here.
        if (!battle1.ended && battle1.rules == ActorType.SELECTING) {
            byte sideIndex1 = battle1.getNormalizedMode();
            Unit[] activeUnit1 = battle1.activeUnits[sideIndex1];
            return activeUnit1[2] != null || activeUnit1[0] != null;
        }
        return false;
    }
}
