package app.ui;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The one root widget of the game, sized to the window by the toolkit's root (Event) that holds
 * it. Its children stand in numbered layers, lower layers drawn first: the screens on layer 0
 * fill it, windows and panels take layer 1, and dialogs go on the top layer (2) and above,
 * centred. Callers that put a widget above everything pass the child count as its layer.
 * The callers reach the one instance under many static names; the constructor points them all
 * at it.
 */
public class GameRoot extends Widget3 {
    public HudScreen hud, hudScreen;
    /** What the link and spawn packets are handed to (ProjectileSpawner, SpawnPacket). */
    public final RootState state = new RootState();
    /** The login queue's status panel (SizeMessage creates it on the first queue update). */
    public QueueStatusPanel queuePanel;
    /** The login scene (ConditionalFlushTask flushes its pending input). */
    public LoginScene loginScene;
    /** The character select screen (ReloadTask builds it anew and focuses its selected button). */
    public CharacterSelectScreen characterScreen;
    /**
     * ItemSlotWidget3's target picker for the field moves that take one (505, 1030): a menu of the
     * party's other cards at the point; the one picked is the move's target, the back entry runs
     * onCancel. The code doesn't give it (JUDGEMENT: the targets are the party's cards).
     */
    public static void showTargetPicker(Widget3 anchor, Card user, short moveId, int x, int y, Runnable onCancel) {
        SlotCollection party = GameGlobals.versionInfo.getSlot(Config.PARTY);
        java.util.ArrayList<Object> cards = new java.util.ArrayList<>();
        for (short i = 0; party != null && i < party.capacity(); i++) {
            Card card = party.getAt(i);
            if (card != null && card != user) {
                cards.add(card);
            }
        }
        DescriptorResolver pick = picked -> {
            if (picked != null) {
                GameGlobals.versionInfo.handleEvent(user.key, moveId, ((Card) picked).key, CacheKey2.ZERO);
            } else if (onCancel != null) {
                onCancel.run();
            }
        };
        MenuScreen3.openMenuAt(ItemMenus.buildListMenu(pick, cards, true), anchor, x, y);
    }
    /** The battle view on the screen layer (LevelLoader replaces it when a battle starts). */
    public BattleGui battleGui;
    /** The matchmaking frame while it is open (MatchmakingFrame.releaseHandle closes and clears it); nothing in the code sets it. */
    public Window activeDialog;
    /** The window MonsterBoxPacket hands its rows to (BoxPanel); nothing in the code opens it. */
    public BoxPanel boxPanel;

    /** The windows minimized on a touch screen, in the order they were docked (DialogWindow.setMinimized); the code doesn't give the dock, so the root keeps them. */
    public final java.util.ArrayList<Window> dockedWindows = new java.util.ArrayList<>();
    /** DialogWindow's name for the dock. */
    public final GameRoot dock = this;

    /** Docks a minimized window, or takes it out of the dock. */
    public final void dockWindow(Window window, boolean docked) {
        this.dockedWindows.remove(window);
        if (docked) {
            this.dockedWindows.add(window);
        }
    }

    /** A window back from minimized leaves the dock. */
    public final void restore(Window window) {
        dockWindow(window, false);
    }

    public static final int SCREEN_LAYER = 0;
    public static final int TOP_LAYER = 2;

    public static GameRoot instance, INSTANCE, root, rootWidget, current, stage, popups, dialogs, game,
            notifier, messages, console, active, screens, scenes, mainPanel, gameRoot, screen, screenStack, dispatcher,
            dialogHost, taskQueue, hudManager, dragController, DEFAULT, scene;

    /** The screen opened after the launcher; null until openMainScreen() runs. */
    public MainScreen platform;
    /** The widgets that SyncPacket clears and ExitRunnable disposes. */
    public Widget3 primaryWidget;
    public Widget3 secondaryWidget;
    /** The panel shown over the screens (the game menu's, the character screen's); null when none. */
    public Widget3 overlay;
    /** The link popup that GameClient.showDonateBanner shows (a DonationDialog); null when none. */
    public Widget3 popup;
    /** The launcher screen that Session starts again when an update is due; null until then. */
    public Widget3 initializer;
    /** The layer of each child; a child added without one counts as on the top layer. */
    public final IdentityHashMap<Widget3, Integer> layers = new IdentityHashMap<>();
    /** The tooltip that showAt shows above everything, beside its anchor; null when none. */
    public Widget3 tooltip;
    private Widget3 tooltipAnchor;
    /** False while a menu (MenuScreen3) is shown: it clears this on show and sets it on activate. */
    public boolean acceptsInput = true;
    /** Set while a battle screen takes the keys (BattleScreen2.onAttach/onDetach): the HUD's window keys wait (HudScreen.handleKey). */
    public boolean battleMode;

    public final void setBattleMode(boolean battleMode) {
        this.battleMode = battleMode;
    }
    /** True while ItemSlotPanel's focus root holds the keys (set on its focus gain, cleared on loss). */
    public boolean keyboardCaptured;
    /** The one overlay page open at a time (EggScreen shows its page here, closing the one before). */
    public Widget3 activeOverlay;
    /** The side panels that EncounterCounter keeps clear of; null when none is shown. */
    public Widget3 leftPanel, rightPanel;
    /** A screen waiting to be shown, which ReloadTask disposes before the character screen opens. */
    public Widget3 pendingScreen;
    private Align tooltipAlign;
    /** The managed windows (Window joins on creation; nothing removes them, so they are held weakly). */
    private static final Set<Widget3> managedWindows = Collections.newSetFromMap(new WeakHashMap<>());
    /** The screen layer: the managed windows that are active now (Window adds and removes itself). */
    public static final ScreenLayer screenLayer = new ScreenLayer();

    public static final class ScreenLayer {
        /** The active managed windows, in the order they became active; the value marks them queued. */
        public final Map<Widget3, Boolean> updateQueue = new LinkedHashMap<>();

        public void add(Widget3 window) {
            this.updateQueue.put(window, true);
        }
    }

    public static Set<Widget3> getLayers() {
        return managedWindows;
    }

    public GameRoot() {
        instance = INSTANCE = root = rootWidget = current = stage = popups = dialogs = game = notifier
                = messages = console = active = screens = scenes = mainPanel = gameRoot = screen = screenStack
                = dispatcher = dialogHost = taskQueue = hudManager = dragController = DEFAULT = scene = this;
        // The "logging in" scene that ConditionalFlushTask attaches and takes away.
        this.loginScene = new LoginScene(this);
    }

    public static GameRoot current() {
        return instance;
    }

    /**
     * Whether a dialog stands over the widget (for the root itself: whether any dialog is open);
     * windows leave their keys to the default handling while one does. Dialogs are the children on
     * the top layer and above, and one covers the widgets of every layer below its own.
     */
    public static boolean isCovered(Widget3 widget) {
        GameRoot root = instance;
        Widget3 top = widget;
        while (top != root && top.parent != null && top.parent != root) {
            top = top.parent;
        }
        int above = top.parent == root ? Math.max(TOP_LAYER, root.layerOf(top) + 1) : TOP_LAYER;
        for (Widget3 child : root.children) {
            if (child != top && child != root.tooltip && child.isVisible() && root.layerOf(child) >= above) {
                return true;
            }
        }
        return false;
    }

    public final int layerOf(Widget3 child) {
        Integer layer = this.layers.get(child);
        return layer != null ? layer : TOP_LAYER;
    }

    public final int topLayer() {
        return TOP_LAYER;
    }

    /** Adds the widget above every child of its layer and below the layers over it. */
    public final void addLayer(int layer, Widget3 widget) {
        int index = 0;
        while (index < this.children.size() && layerOf(this.children.get(index)) <= layer) {
            index++;
        }
        this.layers.put(widget, layer);
        insertChild(widget, index);
    }

    public final void addChild(int layer, Widget3 widget) {
        addLayer(layer, widget);
    }

    public final void insertChild(int layer, Widget3 widget) {
        addLayer(layer, widget);
    }

    public final void addChildAt(int layer, Widget3 widget) {
        addLayer(layer, widget);
    }

    public final void insert(int layer, Widget3 widget) {
        addLayer(layer, widget);
    }

    /** Gives a popup just shown the keyboard focus (GameHandler's dialogs). */
    public final void focusPopup(Widget3 popup) {
        popup.requestFocus();
    }

    /** Hands the keys back to the hotkey bar when a battle ends on desktop (BattleScreen2; the code doesn't give it). */
    public final void setHotbar(Widget3 hotbar) {
        hotbar.requestFocus();
    }

    /** The layer above every popup shown so far. */
    public final int popupCount() {
        return Math.max(TOP_LAYER, childCount());
    }

    /** Moves the child above the others of its layer. */
    public final void raiseChild(Widget3 child) {
        int layer = layerOf(child);
        if (removeChild(child)) {
            addLayer(layer, child);
        }
    }

    /** The first child of the given class, or null when none is shown. */
    public final <T> T findOpen(Class<T> type) {
        for (int i = 0; i < this.children.size(); i++) {
            if (type.isInstance(this.children.get(i))) {
                return type.cast(this.children.get(i));
            }
        }
        return null;
    }

    /**
     * The menu LoadTask opens under a friend's row, titled with the friend's name. The code gives
     * only its title and place (the caller places it), so it holds no entries.
     */
    public final ScrollableTransformer createPopup(int x, int y, String title) {
        return new ScrollableTransformer(title);
    }

    public final int getChildCount() {
        return childCount();
    }

    public final int overlayLayer() {
        return TOP_LAYER;
    }

    @Override
    public Widget3 removeChild(int index) {
        Widget3 child = super.removeChild(index);
        this.layers.remove(child);
        // A HUD answer dialog shown here (HudScreen.addChild) that closes frees the HUD's dialog slot.
        if (this.hud != null && child == this.hud.chatInput) {
            this.hud.chatInput = null;
        }
        // The game menu closed (its entries dismiss it): the key opens it anew.
        if (child == this.overlay) {
            this.overlay = null;
        }
        return child;
    }

    /** The topmost screen, or null when none is shown. */
    public final Widget3 currentScreen() {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            Widget3 child = this.children.get(i);
            if (layerOf(child) == SCREEN_LAYER) {
                return child;
            }
        }
        return null;
    }

    /** ScreenRefreshHandler's name for currentScreen. */
    public final Widget3 getActiveView() {
        return currentScreen();
    }

    /** Replaces the shown screen (which may be null) by the next one. */
    public final void showScreen(Widget3 shown, Widget3 next) {
        if (shown != null) {
            removeChild(shown);
        }
        addLayer(SCREEN_LAYER, next);
    }

    /** Shows the dialog on the top layer, centred. */
    public final void showDialog(Widget3 dialog) {
        addLayer(TOP_LAYER, dialog);
    }

    public final void showDialog(int layer, Widget3 dialog) {
        addLayer(layer, dialog);
    }

    /** Shows the dialog in the given theme style (InventoryFrame's warnings: "confirm-widget-warning"). */
    public final void showDialog(String styleName, Widget3 dialog) {
        dialog.setStyleName(styleName);
        showDialog(dialog);
    }

    public final void show(Widget3 dialog) {
        showDialog(dialog);
    }

    /**
     * Shows the text as a notification (TimedNotification) above every child shown so far; it
     * closes itself once the time in milliseconds is out. The callers pass -1: its default, 5 s.
     */
    public final void showMessage(int durationMillis, String text) {
        addLayer(Math.max(TOP_LAYER, childCount()), new TimedNotification(this, text, durationMillis));
    }

    private void showMessage(int layer, String text, Runnable onClose) {
        ActionButton panel = new ActionButton();
        panel.setStyleName("login-panel");
        TextLabel label = new TextLabel(text);
        Button ok = new Button(Text.get(Keys.OK));
        ok.setOnClick(() -> {
            removeChild(panel);
            if (onClose != null) {
                onClose.run();
            }
        });
        panel.setHorizontalGroup(panel.createParallelGroup(label, ok));
        panel.setVerticalGroup(panel.createSequentialGroup(label, ok));
        addLayer(layer < 0 ? Math.max(TOP_LAYER, childCount()) : layer, panel);
    }

    // Other names of showMessage: InventoryFrame and PreviewStrip show the same texts (1415, 6002)
    // under showError and addMessage.
    public final void showError(int layer, String text) {
        showMessage(layer, text);
    }

    public final void addMessage(int layer, String text) {
        showMessage(layer, text);
    }

    public final void show(int layer, String text) {
        showMessage(layer, text);
    }

    /** Shows the notice above every child; onClose (may be null) runs when it is closed. */
    public final void addNotice(String text, Runnable onClose) {
        showMessage(-1, text, onClose);
    }

    // LabelMonsterPanel's name of addNotice.
    public final void showMessage(String text, Runnable onClose) {
        addNotice(text, onClose);
    }

    /** The dialog layer above every child shown so far. */
    public final int getLayer() {
        return Math.max(TOP_LAYER, childCount());
    }

    /** The layer of the scenes (the login scene attaches here): the screen layer. */
    public final int getContainer() {
        return SCREEN_LAYER;
    }

    /**
     * Raises the child above the others of its layer, as ContainerWidget.detachChild does for its
     * children (BattleScreen2: a click on its field). It stays attached: a battle screen that leaves
     * the root ends its battle's input and music (onDetach).
     */
    public final boolean detachChild(Widget3 child) {
        int from = this.children.indexOf(child), to = from;
        if (from < 0) {
            return false;
        }
        while (to + 1 < this.children.size() && layerOf(this.children.get(to + 1)) <= layerOf(child)) {
            to++;
        }
        moveChild(from, to);
        return true;
    }

    /**
     * Shows the content (a String as a label, or a widget) as the tooltip beside the anchor, on the
     * side the alignment names (BOTTOM: under it, centred); one at a time (InventoryFrame and
     * BattlePanel2 show the focused entry's tooltip).
     */
    public final void showAt(Widget3 anchor, Object content, Align align) {
        clearOverlay();
        // A widget without a tooltip (a HUD button that has none) shows nothing.
        if (content == null) {
            return;
        }
        this.tooltip = content instanceof Widget3 ? (Widget3) content : new TextLabel(String.valueOf(content));
        if (!(content instanceof Widget3)) {
            // A text tooltip shows on a look of its own, readable over whatever lies under it.
            this.tooltip.setStyleName("tooltipwindow");
        }
        this.tooltipAnchor = anchor;
        this.tooltipAlign = align;
        addLayer(Integer.MAX_VALUE, this.tooltip);
    }

    /** Shows the anchor's new tooltip content if its tooltip is the one on screen (Widget3.updateTooltip). */
    public final void refreshTooltip(Widget3 anchor) {
        if (this.tooltip != null && this.tooltipAnchor == anchor) {
            if (anchor.tooltip != null) {
                showAt(anchor, anchor.tooltip, this.tooltipAlign);
            } else {
                clearOverlay();
            }
        }
    }

    /** Hides the tooltip. */
    public final void clearOverlay() {
        if (this.tooltip != null) {
            removeChild(this.tooltip);
            this.tooltip = null;
        }
    }

    public final void close() {
        clearOverlay();
    }

    /** Whether a menu is shown (HudScreen hides its parts on touch devices meanwhile). */
    public final boolean isMenuOpen() {
        return !this.acceptsInput;
    }

    /** The widget ConfirmDialogWidget's cancel closes and clears; the code doesn't give who sets it. */
    public Widget3 activeWidget;

    /** The topmost dialog shown (a visible child on the top layer or above), or null. */
    public final Widget3 getActiveDialog() {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            Widget3 child = this.children.get(i);
            if (child != this.tooltip && child.isVisible() && layerOf(child) >= TOP_LAYER) {
                return child;
            }
        }
        return null;
    }

    /** A closed window held the keys: the main screen takes them back. */
    public final void restoreInput() {
        if (this.platform != null) {
            this.platform.requestFocus();
        }
    }

    /** The game data is complete: the main screen takes the input and the game starts there. */
    public final void enterGame() {
        this.platform.setVisible(true);
        this.platform.requestFocus();
    }

    /** No complete game data: the main screen opens its menu, the first start's language choice. */
    public final void enterMenu() {
        this.platform.setVisible(true);
        this.platform.requestFocus();
        this.platform.showLanguages();
    }

    /**
     * The login form comes back (a refused login, a log-out, a lost connection), saying why when
     * there is a reason: the character select and the "logging in" scene leave, and the main
     * screen, which the world took the place of, returns.
     */
    public final void showLogin(String reason) {
        if (this.characterScreen != null) {
            this.characterScreen.dispose();
            this.characterScreen = null;
        }
        new ConditionalFlushTask(this, false).run();
        if (this.platform != null) {
            if (this.platform.parent == null) {
                addLayer(SCREEN_LAYER, this.platform);
            }
            this.platform.showForm(reason);
        }
    }

    /** The game-menu key opens the game menu over the screens, unless it is open. */
    public final boolean openGameMenu(Event2 event) {
        if (event.type != Event2.KEY_PRESSED || event.typed || this.overlay != null || !Suit.GAME_MENU.matches(event.keyCode)) {
            return false;
        }
        this.overlay = new GameMenuPanel(this);
        addLayer(getLayer(), this.overlay);
        return true;
    }

    /** The running task that a status update cancels before it posts the reload (PlayerStatusHandler). */
    public ScheduledTask task;
    /** The tier, key and slot last applied (login: none; the server's command 33; the HUD's tier one). */
    public Tier7 tier;
    public CacheKey2 tierKey = CacheKey2.ZERO;
    public byte tierSlot;

    /** Applies the tier with its key and slot; null (at login) means no tier. */
    public final void applyTier(Tier7 tier, CacheKey2 key, byte slot) {
        this.tier = tier;
        this.tierKey = key;
        this.tierSlot = slot;
    }

    /**
     * The chosen character enters the world (SessionStartup): the tier is applied, the HUD takes
     * the character select's place, and the game connection moves from READY to IN_GAME.
     */
    public final void login(Tier7 tier, CacheKey2 key, byte slot) {
        applyTier(tier, key, slot);
        if (this.hud == null) {
            this.hud = this.hudScreen = new HudScreen(this);
            showScreen(this.characterScreen, this.hud);
            // The world takes the main screen's place too; log-out brings it back (showLogin).
            if (this.platform != null) {
                removeChild(this.platform);
            }
            // The queue of the server's and the NPCs' dialogs (GameGlobals.pauseState): the code
            // doesn't say what makes it; it comes with the HUD, on the layer over it.
            addLayer(SCREEN_LAYER + 1, new NameplateManager(this));
            this.characterScreen = null;
            // The chat line holds the keys as the world opens (README); Escape gives them to the game.
            if (this.hud.chatPanel.visible) {
                this.hud.chatPanel.openInput();
            }
        }
        // The world view under the HUD (TutorialState.renderer): the map screen, the view that
        // draws the maps the client holds (TileMap); the code names no other concrete view.
        // The screen region the world is projected into (TutorialState.viewport: the dialogs and
        // name plates over the world's entities) is the whole window, through the view's camera.
        if (GameGlobals.tutorialState.renderer == null) {
            MapScreen view = new MapScreen(Platform.current);
            GameGlobals.tutorialState.renderer = view;
            GameGlobals.tutorialState.viewport = new CenteredViewLayout(GameConstants.palette, view.screenWidth, view.screenHeight, view.camera);
            GameGlobals.tutorialState.viewport.onResize(view.screenWidth, view.screenHeight);
        }
        GameClient client = GameGlobals.versionInfo;
        if (client != null && client.connection != null && client.connection.state == ConnectionState.READY) {
            client.connection.state = ConnectionState.IN_GAME;
        }
    }

    /**
     * A key that no focused widget takes goes to the HUD's own keys while the game is shown. The
     * game-menu key opens the game menu where the HUD's bar doesn't answer it: out of the game, and
     * in it while the HUD is hidden.
     */
    @Override
    public boolean handleEvent(Event2 event) {
        // A key's typed character comes after it (KeyboardInput.keyTyped): where the HUD took the key,
        // the character goes nowhere, not to the chat line that the window it opened hands the keys to.
        // Backspace and Delete come as typed characters alone (KeyboardInput.keyDown sends no press for them).
        if (event.typed && this.hudKeyTaken && event.keyCode != com.badlogic.gdx.Input.Keys.BACKSPACE && event.keyCode != com.badlogic.gdx.Input.Keys.FORWARD_DEL) {
            return true;
        } else if (event.type == Event2.KEY_PRESSED && !event.typed) {
            this.hudKeyTaken = false;
        }
        boolean taken = besideModal(event) || super.handleEvent(event) || underDialogs(event) || sceneInput(event) || clickOnWorld(event) || (this.hud == null || GameConfig.hudHidden) && openGameMenu(event);
        // The open game menu keeps the keys: no bar menu, window or chat line takes them over it
        // (JUDGEMENT: H and F12, which take none, still reach the HUD).
        if (!taken && this.hud != null && (this.overlay == null || Suit.HIDE_GUI.matches(event.keyCode) || Suit.SCREENSHOT.matches(event.keyCode))
                && this.hud.handleKey(event)) {
            this.hudKeyTaken = true;
            return true;
        }
        return taken;
    }

    /** Whether the HUD took the key last pressed as one of its own keys (handleEvent). */
    public boolean hudKeyTaken;

    /**
     * A modal child (a question, the count box) takes the pointer beside it too: while it shows, the
     * windows under it are not clicked. Children over it still are.
     */
    public final boolean besideModal(Event2 event) {
        for (int i = this.children.size() - 1; InputUtil.isPointer(event.type) && i >= 0; i--) {
            Widget3 child = this.children.get(i);
            if (child.visible && child.contains(event.x, event.y)) {
                return false;
            }
            if (child.visible && child.isModal()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The server's dialogs' layer (NameplateManager) spans the screen over the HUD while it holds a
     * dialog: a pointer event that no dialog on it takes goes on to the layers beneath it, as TWL's do.
     */
    public final boolean underDialogs(Event2 event) {
        if (!InputUtil.isPointer(event.type) || getChildAt(event.x, event.y) != GameGlobals.pauseState) {
            return false;
        }
        for (int i = this.children.indexOf(GameGlobals.pauseState) - 1; i >= 0; i--) {
            Widget3 child = this.children.get(i);
            if (child.visible && child.touchable && child.contains(event.x, event.y)) {
                return child.findTarget(event) != null;
            }
        }
        return false;
    }

    /** The scene shown over the game (TutorialState.shownScene: the Hall of Fame) takes the input no widget took. */
    public final boolean sceneInput(Event2 event) {
        BaseScreen scene = GameGlobals.tutorialState.shownScene;
        return scene != null && scene.handleInput(event);
    }

    /**
     * A click on the world (that no widget took) gives the keys back to the game: the text line that
     * held them lets go (the chat line closes, ChatPanel.closeInput). The click itself is not taken.
     */
    public final boolean clickOnWorld(Event2 event) {
        if (event.type == Event2.MOUSE_BTNDOWN && this.hud != null && getRoot() != null
                && getRoot().getFocusOwner() instanceof NumberField) {
            if (getRoot().getFocusOwner() == this.hud.chatPanel.input) {
                this.hud.chatPanel.closeInput();
            } else {
                getRoot().getFocusOwner().removeFocus();
            }
        }
        return false;
    }

    /** Shows the kind's text above everything, as ActionPacket does for a kind other than NONE. */
    public final void openAction(MessageKind kind, CacheKey2 key, byte slot) {
        showMessage(-1, Text.get(kind.value));
    }

    /** Shows or hides the widget; null stands for the root itself (GameClient's local action 19). */
    public final void toggle(boolean shown, Widget3 widget) {
        (widget != null ? widget : this).setVisible(shown);
    }

    /**
     * Stops the game (GameResetTask, before it tears the HUD down): the root's running task ends and
     * the HUD and the world view leave the screen, so that the next world entry (login) builds new ones.
     */
    public final void stop() {
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }
        if (this.hud != null) {
            removeChild(this.hud);
            removeChild(GameGlobals.pauseState);
            this.hud = this.hudScreen = null;
        }
        // The world view goes with the world; the next world entry (login) makes a new one.
        MapRenderer view = GameGlobals.tutorialState.renderer;
        if (view != null) {
            GameGlobals.tutorialState.renderer = null;
            GameGlobals.tutorialState.viewport = null;
            view.dispose();
        }
        showLogin(null);
    }

    /** The mode that ModeSwitchAction applies when no matchmaking languages are set; nothing reads it back. */
    public SkillType mode = SkillType.NONE;

    /**
     * The server asks for the match languages of a queue (ModeSwitchAction) and none are set: the
     * player chooses them in the matchmaking frame (activeDialog), whose start button sends them as
     * ModeSwitchAction does when they are set.
     */
    public final void setMode(SkillType mode) {
        this.mode = mode;
        MatchmakingFrame.releaseHandle();
        this.activeDialog = new MatchmakingFrame(true);
        showDialog(this.activeDialog);
    }

    /** The panel whose confirm and cancel buttons ActionPacket enables again when the server answers (nothing creates one). */
    public ControlPanel controlPanel;

    /** Dialogs raised by the server in arrival order (GameHandler.addDialog); only the first is shown. */
    public final ArrayDeque dialogQueue = new ArrayDeque();

    /**
     * The players near the player (the main menu's entry 1121, HudScreen.openLogoutScreen) or at a
     * tap on the map (DragTouchHandler): a menu with one headshot entry per player (HeadshotMenu),
     * each opening that player's menu, the one a friend's row opens (createMenu). At -1, -1 (no
     * position) it opens at the root's centre. The code doesn't say what the flag asks for.
     */
    public final void showPrompt(boolean flag, List entities, int x, int y) {
        ScrollableTransformer menu = new ScrollableTransformer();
        for (Object entity : entities) {
            if (entity instanceof Entity) {
                HeadshotMenu player = new HeadshotMenu((Entity) entity);
                player.items.addAll(createMenu(x, y, player.title).items);
                menu.items.add(player);
            }
        }
        if (!menu.items.isEmpty()) {
            MenuScreen3.openMenuAt(menu, this, x < 0 ? this.width / 2 : x, y < 0 ? this.height / 2 : y);
        }
    }

    /** DragTouchHandler's name for showPrompt: a tap on the map, over the world's entities at that point. */
    public final void handleDrag(boolean flag, List entities, int x, int y) {
        showPrompt(flag, entities, x, y);
    }

    /** Where DragTouchHandler's last tap on the map lies in the world. */
    public final Vector2 touchPoint = new Vector2();

    /** DragTouchHandler's test: the root takes no touches while a menu holds the input. */
    public final boolean isLocked() {
        return !this.acceptsInput;
    }

    /** The main menu's last submenu (HudScreen.buildMainMenu); its title and entries are not in the code (no title: its button shows no text). */
    public static ScrollableTransformer buildMenu() {
        return new ScrollableTransformer("");
    }

    /**
     * The context menu of the given slots (PartyFrame's slot menu). The code doesn't give its entries:
     * BlockEffectSource.buildTasks, which builds the PC box's, has none without a HUD, and PartyFrame
     * passes none, so the menu is empty.
     */
    public static ScrollableTransformer buildSlotMenu(Widget3[] slots, Widget3 hud) {
        return new ScrollableTransformer();
    }

    /** The context menu of PC box slots (GameWidget); the code doesn't give its entries, as buildSlotMenu's. */
    public static ScrollableTransformer buildMenu(PartySlot[] slots, ListSelectionPanel panel) {
        return buildSlotMenu(slots, panel);
    }

    /**
     * Picks up box slots to carry (GameWidget, ListSelectionPanel): the page's window holds the
     * slots, grabbed by the given one, at the point; they go where they are let go (BoardHost). A
     * drag by pointer follows the pointer; one by keys waits for the key or click that puts it down.
     */
    public final void startDrag(ListSelectionPanel panel, PartySlot[] slots, PartySlot grabbed, int x, int y, boolean byPointer) {
        panel.host.setSelection(grabbed, java.util.Arrays.asList(slots));
        panel.host.beginDrag(x, y);
        if (!byPointer) {
            FocusManager2.requestFocus(panel.host);
        }
    }

    /**
     * The menu of a friend's row (ItemUseHandler: the social window's friend list), titled with the
     * friend's name: a whisper to the friend (the whisper command's name: the code gives no text id),
     * which turns the chat to the friend as /whisper does and opens the HUD's popup that their
     * whispers go to (showTextPopup, GameHandler.filterMessage), and a duel challenge. The code holds no request that
     * takes a friend off the list, so the menu offers none.
     */
    public final ScrollableTransformer createMenu(int x, int y, String label) {
        ScrollableTransformer menu = new ScrollableTransformer(label);
        menu.addItem(Channels.WHISPER.aliases()[0], () -> {
            HudScreen hud = HudScreen.instance;
            // The popup first: it hands its OK button the keys, which the chat's line then takes.
            Widget3 before = getRoot().getFocusOwner();
            hud.showTextPopup(label);
            hud.chatPanel.addMessage(label);
            // The button held them only in passing: Escape in the line gives them back to what held
            // them before the whisper (ChatPanel.closeInput), with none to the game.
            hud.chatPanel.input.focusBefore = before;
        });
        // A duel with the player (DuelConfirmDialog: its title, text 220, names the entry; JUDGEMENT:
        // the code gives the challenge no other opener than a player's name).
        menu.addItem(Text.format(220, label), () -> showDialog(new DuelConfirmDialog(label)));
        return menu;
    }

    /** The signed-in account (MailWindow); no sign-in service is part of the program, so it has no privileges. */
    public final Account account = new Account();

    public final Account getAccount() {
        return this.account;
    }

    /** The signed-in account: privileges stay null, as no sign-in service sets them. */
    public static final class Account {
        public Object privileges;

        public Object getPrivileges() {
            return this.privileges;
        }
    }

    /** Screens fill the root; dialogs on the top layer keep their preferred size, centred. */
    @Override
    public void layout() {
        for (int i = 0; i < this.children.size(); i++) {
            Widget3 child = this.children.get(i);
            int layer = layerOf(child);
            if (child == this.tooltip) {
                // Beside the anchor: factor 0 puts it before the anchor, 2 after it, 1 centred on it.
                child.pack();
                Widget3 at = this.tooltipAnchor;
                int h = this.tooltipAlign.horizontalFactor, v = this.tooltipAlign.verticalFactor;
                int tx = h == 1 ? at.x + (at.width - child.width) / 2 : h == 0 ? at.x - child.width : at.x + at.width;
                int ty = v == 1 ? at.y + (at.height - child.height) / 2 : v == 0 ? at.y - child.height : at.y + at.height;
                // Kept inside the window: a tooltip under the bottom bar goes above it, and above the
                // bar's frame too (the anchor's parent).
                if (ty + child.height > y + height) {
                    ty = Math.min(at.y, at.parent != null ? at.parent.y : at.y) - child.height;
                }
                child.setPosition(Math.max(x, Math.min(tx, x + width - child.width)), Math.max(y, ty));
            } else if (layer == SCREEN_LAYER || child == this.overlay) {
                // The game menu covers the screens and centres its buttons itself.
                child.setPosition(getInnerX(), getInnerY());
                child.setSize(getInnerWidth(), getInnerHeight());
            } else if (child == GameGlobals.pauseState) {
                // The server's dialogs' layer (NameplateManager) places them by screen points: it
                // spans the screen while it holds one; without, it takes no room (nor the pointer).
                boolean dialog = child.children.stream().anyMatch(shown -> shown instanceof DialogBase);
                child.setPosition(getInnerX(), getInnerY());
                child.setSize(dialog ? getInnerWidth() : 0, dialog ? getInnerHeight() : 0);
            } else if (layer >= TOP_LAYER) {
                child.pack();
                child.setPosition(getInnerX() + (getInnerWidth() - child.width) / 2,
                        getInnerY() + (getInnerHeight() - child.height) / 2);
            }
        }
    }
}
