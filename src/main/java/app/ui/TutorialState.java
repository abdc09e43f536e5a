package app.ui;

import java.io.IOException;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Disposable;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The game's screen host, reached as GameGlobals.tutorialState: the size of the game area that
 * windows and panels centre themselves in, the GUI scale, the tween list that the game's
 * animations run on, and the battle view that is shown. MainActivity creates it at the start over
 * the toolkit root and advances its tweens every frame.
 */
public final class TutorialState {
    /** The toolkit root, sized to the window: the game area. */
    public final Widget3 area;
    /** The batch that the toolkit draws into; a pass with its own drawing ends and resumes it. */
    public final Batch2 batch;
    /** The toolkit's canvas over that batch (set at start): its tint colours LayoutCache's frames. */
    public RenderContext renderContext;
    /** The tweens of the game's animations, advanced once a frame. */
    public final EffectList tweenManager = new EffectList();
    /** PieceRotationBehavior runs its camera turn on this name of tweenManager. */
    public final EffectList screen = tweenManager;
    /** SceneInitTask runs its marker's bob on this name of tweenManager. */
    public final EffectList executor = tweenManager;
    /** The full-screen animation a cutscene has started, until it is over (null when none). */
    public AnimationGroup animation;
    /** Toolkit units per window pixel: the toolkit draws at one unit a pixel. */
    public float scale = 1.0f;
    /** Whether the window has the input focus (the sounds go quiet without it when so set). */
    public boolean done = true;
    /** The same, as the key input reads it: without the focus, pads and the on-screen stick press no keys. */
    public boolean allowsInput = true;
    /** The battle view shown, or null outside battles. */
    public BattleViewBase battleView;
    /** The team preview scene LevelLoader builds (disposing the one before), or null. */
    public BattleScene battleScene;
    /** The transition shown while the preview waits to be built (LevelLoader), or null. */
    public LevelLoader.Transition transition;
    /** The view the world is shown in, or null before one is. */
    public MapRenderer renderer;
    /** The set pieces of the level being shown (SpecialStageScreen looks its own up among them); nothing in the code fills it. */
    public final Bag<Trigger> triggers = new Bag<>();
    /**
     * ItemShopDialog's name for the world view when it turns its touch input off (HudScreen's
     * closeShopDialog turns it on again through renderer.onSelect).
     */
    public MapRenderer getInputOverlay() {
        return renderer;
    }
    /** The window's display settings (FullscreenStateTracker sets fullscreen from the server); the code doesn't give what else reads them. */
    public final DisplaySettings displaySettings = new DisplaySettings();
    /** The view shown over the world (SeasonOverrideCommand refreshes it), or null. */
    public WorldView overlay;
    /** The screen region the world is projected into (HeldItemRenderer, NameplateManager, PanelLayout); the code doesn't give what sets it. */
    public Widget2 viewport;
    /** The on-screen controls of a touch screen (DragTouchHandler reads them); none are made on the desktop. */
    public JoystickController joystickController;
    /** The hints a battle side's state changes give the tutorial (FieldActor.applyState). */
    public final TutorialHints tutorialHints = new TutorialHints();
    /**
     * The tutorial step a server dialog moves to (DialogRequest's BLUE_MANA codes): the dialog's
     * slot, the step and its flag. The code gives only the call, so the last one is kept.
     */
    public byte tutorialSlot = -1, tutorialStep;
    public boolean tutorialStepFlag;

    public void advance(byte slot, byte step, boolean flag) {
        this.tutorialSlot = slot;
        this.tutorialStep = step;
        this.tutorialStepFlag = flag;
        // The step's codes are the first of the three choices' ids (IntroScene's effects 387 + 3i,
        // SpinWheelActor's icons 152 + 3i): step 3 opens the intro's choice, step 4 the wheel,
        // each reporting the choice on the dialog's slot. JUDGEMENT: step 2's screen (ArenaScreen)
        // reports no choice, so it is not opened here.
        if (step == 3 || step == 4) {
            showChoice(step == 3 ? new IntroScene(slot) : new SpinWheelActor(slot));
        }
    }

    /** The three-choice screen shown over the game (advance), drawn each frame until its choice is made; null when none. */
    public TabbedScreen choiceScreen;

    /** Shows the choice screen, disposing the one shown before. */
    public void showChoice(TabbedScreen screen) {
        if (this.choiceScreen != null) {
            this.choiceScreen.dispose();
        }
        this.choiceScreen = screen;
    }

    /** The tutorial's events ToggleStatePacket fires when a slot is disabled; the code gives only the call, so they are counted. */
    public final TutorialFlow tutorialFlow = new TutorialFlow();

    public static final class TutorialFlow {
        public final Events events = new Events();

        public static final class Events {
            public int triggered;

            public void trigger() {
                this.triggered++;
            }
        }
    }
    /** The renderer that replays queued models in one pass (HeldItemRenderer's eat/drink models, HudPanel2's particles); the code doesn't give what creates it. */
    public QueuedPathHandler pathQueue;
    /**
     * The pointer of the NPC dialog's bubble, set by DialogScreen.isClosing while it shows: the two
     * corners of its base, its tip at the speaker, and its colour. The code gives nothing that draws it.
     */
    public final Vector2 position = new Vector2(), anchor = new Vector2(), sectionSize = new Vector2();
    public final com.badlogic.gdx.graphics.Color tint = new com.badlogic.gdx.graphics.Color();
    /** The game's root widget (MainActivity sets it): SyncPacket and GameResetTask clear its two widgets. */
    public GameRoot root;
    /** The cost dialog GameClient opens (closing the one before); server dialogs wait while one is open (DialogRequest). */
    public Widget3 modal;
    /**
     * The step the game waits on (trainers walking up, a wait for the server, a delayed start), or
     * null: EntityManager2, GameHandler and LevelLoader's steps are held here, and while one is the
     * world takes no targeting and server scripts wait (Task2).
     */
    public BaseScreen2 activeStep;
    /**
     * EggScreen's: the step shown in the game area, which the hatch hides. JUDGEMENT: the code
     * names no other widget for it; the dialog standing in the game area (modal), or null.
     */
    public final Steps steps = new Steps();

    public final class Steps {
        public Widget3 current() {
            return modal;
        }
    }

    /** The game root's dialog layer under GameClient's name (windows.open). */
    public final Windows windows = new Windows();

    /** Opens a dialog on the root's top layer (GameRoot.showDialog). */
    public final class Windows {
        public void open(Widget3 dialog) {
            root.showDialog(dialog);
        }
    }

    /** The world view's camera under GameClient's name: it moves the current renderer's view. */
    public final ViewCamera camera = new ViewCamera();
    /** The same camera under FadingIndicator's and CloudLayer2's names. */
    public final ViewCamera scene = camera, view = camera;
    final RenderBatch viewportBox = new RenderBatch();

    /** Hands a focus on to the renderer shown (MapRenderer.tryHandleEvent); nothing without one. */
    public final class ViewCamera {
        public boolean focus(Event3 cell, boolean revolving, boolean animate) {
            MapRenderer view = renderer;
            return view != null && view.tryHandleEvent(cell, revolving, animate);
        }

        /** The area the view shows, from the corner to the view's size (FadingOverlay covers it). */
        public RenderBatch getViewport() {
            return viewportBox.setMinMax(new com.badlogic.gdx.math.Vector3(), new com.badlogic.gdx.math.Vector3(getWidth(), getHeight(), 0));
        }
    }
    /** Resources GameResetTask disposes and clears; the code gives nothing that loads them, so they stay null until something does. */
    public Disposable textures, fonts;
    /** What GameResetTask clears on reset; the code gives neither its type nor who sets it. */
    public Object listener;

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public TutorialState(Widget3 area, Batch2 batch) {
        this.area = area;
        this.batch = batch;
    }

    public int getWidth() {
        return this.area.getWidth();
    }

    /** ScreenRefreshHandler's call after the battle size changes: the game area is laid out again. */
    public void refresh() {
        this.area.refresh();
    }

    public int getHeight() {
        return this.area.getHeight();
    }

    public int getScreenWidth() {
        return getWidth();
    }

    public int getScreenHeight() {
        return getHeight();
    }

    // Other names of the game area's size.

    public int screenWidth() {
        return getWidth();
    }

    public int screenHeight() {
        return getHeight();
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewportWidth() {
        return getWidth();
    }

    public int getViewportHeight() {
        return getHeight();
    }

    public int getAreaWidth() {
        return getWidth();
    }

    public int getAreaHeight() {
        return getHeight();
    }

    /** Whether a battle is shown: the world's own effects and rules then hold still. */
    public boolean isActive() {
        return this.battleView != null;
    }

    /** Off while a recorded session replays a battle (LevelLoader2, LevelLoader): the player's keys are not taken then; on again as it ends (ReplayMenuScreen). */
    public boolean inputEnabled = true;

    public void setEnabled(boolean enabled) {
        this.inputEnabled = enabled;
        this.allowsInput = this.done && enabled;
    }

    /** A step is held (activeStep): GameClient sends no entity action then. */
    public boolean isBusy() {
        return this.activeStep != null;
    }

    /**
     * A full-window scene played over the game (the console's hatch, EggScreen), drawn each frame
     * under the toolkit until it finishes; null when none.
     */
    public BaseScreen shownScene;

    /** Plays the scene over the game (HallOfFameAction), ending the scene shown before. */
    public void playScene(BaseScreen scene) {
        if (this.shownScene != null) {
            this.shownScene.finish();
        }
        this.shownScene = scene;
    }

    /** Plays the card's hatch over the game (HatchAction), ending the scene shown before. */
    public void playHatch(Card card) {
        if (this.shownScene != null) {
            this.shownScene.finish();
        }
        this.shownScene = new EggScreen(card, new ReturnPage(false));
    }

    /**
     * Shows a battle that has started (LevelLoader2; the code doesn't give what shows it): its
     * screen, a contest's ContestScreen, on the root's screen layer in the root's battle place
     * (primaryWidget, which SyncPacket clears with the view), and BattleField as the view that runs
     * its turns and its move animations. The battle shown before goes.
     */
    public void showBattle(Battle battle) {
        if (this.battleView != null) {
            this.battleView.dispose();
        }
        if (this.root.primaryWidget != null) {
            this.root.primaryWidget.dispose();
        }
        BattleScreen2 screen = battle instanceof ContestInfo ? new ContestScreen(this.root, (ContestInfo) battle) : new BattleScreen2(this.root, battle);
        this.root.primaryWidget = screen;
        this.root.addLayer(GameRoot.SCREEN_LAYER, screen);
        // An answer dialog that the HUD shows already (a duel's answer comes before its battle) goes
        // over the battle screen, where HudScreen.addChild puts those that come during a battle.
        HudScreen hud = this.root.hud;
        ConfirmDialog4 answer = hud != null ? hud.chatInput : null;
        if (answer != null && answer.parent == hud) {
            hud.removeChild(answer);
            hud.chatInput = answer;
            hud.addChild(answer);
        }
        this.battleView = new BattleField(screen, battle);
    }

    /** Takes the window's focus and advances the game's animations by the frame's time. */
    public void update(float delta, boolean focused) {
        this.done = focused;
        this.allowsInput = focused && this.inputEnabled;
        this.tweenManager.update(delta);
        // The world's frame: the entities end their steps (MoveController.updateInterpolation), so
        // the player can take the next one. Nothing else runs EntityManager2.updateTargeting.
        EntityManager2 world = GameGlobals.gameWorld;
        if (world != null) {
            world.updateTargeting();
            // The held direction keys step the player while the game has the keys.
            world.client.walkByKeys();
        }
        // The animation a cutscene shows (ClimaxDemoScreen): run each frame, dropped once it is over.
        AnimationGroup shown = this.animation;
        if (shown != null) {
            shown.update(this.batch);
            if (shown.isComplete() && this.animation == shown) {
                this.animation = null;
                shown.dispose();
            }
        }
        // The battle shown runs its turns once a frame.
        BattleViewBase view = this.battleView;
        if (view != null) {
            view.update();
        }
        // The step's frame of work, then, once it is over, it is dropped and finished.
        BaseScreen2 step = this.activeStep;
        if (step != null) {
            step.update();
            if (step.checkDone() && this.activeStep == step) {
                this.activeStep = null;
                step.finish();
            }
        }
        // The choice screen's frame; once the choice is reported (phase 4) and its zoom is over, it goes.
        TabbedScreen choice = this.choiceScreen;
        if (choice != null) {
            choice.update();
            if (choice.phase == 4 && choice.transition == null) {
                this.choiceScreen = null;
                choice.dispose();
            } else {
                choice.render();
                ServiceRegistry.textureCache.glActiveTexture(GL20.GL_TEXTURE0);
            }
        }
        // A scene that is over is finished (its resources released) before it would draw again.
        BaseScreen scene = this.shownScene;
        if (scene != null) {
            if (scene.isComplete()) {
                this.shownScene = null;
                scene.finish();
            } else {
                scene.render();
                // The scene's models took texture units from 1 on (TextureUnitBinder); the widgets
                // drawn after it bind theirs on unit 0.
                ServiceRegistry.textureCache.glActiveTexture(GL20.GL_TEXTURE0);
            }
        }
    }

    /**
     * Themes the toolkit with another theme (AddonUtils.reportStartError, after a theme change): its
     * theme.xml is read first, so a theme that can't be read throws and the current one stays.
     */
    public void apply(ThemeInfo theme) throws IOException, XmlPullParserException {
        ThemeManager manager = new ThemeManager(this.batch);
        manager.load(theme.root.child("theme.xml"));
        ((Event) this.area).themer = manager.themes::apply;
        // The root takes the theme again on the next update, and its children with it.
        this.area.applyStyle();
    }

    /** Shows a card the server points at (GameHandler.onSlotChanged) in its HUD window; nothing without a card or HUD. */
    public void showItem(Card card) {
        if (card != null && HudScreen.instance != null) {
            HudScreen.instance.openWindow(card, null, null, false);
        }
    }

    /** Shows a confirm prompt over the game area (GameClient's spell, item and buff prompts). */
    public void prompt(ConfirmPrompt prompt) {
        this.area.addChild(prompt);
    }

    /**
     * Queues the card's evolution (its lastIndex names the target) on the stage, creating the default
     * scene when none is up, as the server's QueuedEffectAction does (EvolveCommand).
     */
    public void applyEvolution(Card card, boolean enabled) {
        if (GameGlobals.stageHolder == null) {
            GameGlobals.stageHolder = SceneFactory2.createDefaultScene();
        }
        GameGlobals.stageHolder.effects.add(new QueuedEffect(card, enabled));
    }
}
