/*
 * Builds and runs the in-game HUD: a container that creates its fixed layers once (background,
 * party side menu, cursor layer and bottom bar on non-touch devices, context layer, hotkey bar,
 * chat panel with its collapsed frame button, effects ticker and stat table) and publishes itself
 * in the static instance. Most other methods open, close or replace one optional window held in
 * its own field: they dispose the old one, build, size and centre the new one (or restore a
 * remembered position), and add it with addChild. Children added through addChild pass one focus
 * rule and may be rerouted to the root's dialog layer, and removeChild clears the fields that
 * point at a leaving child. The queue methods post the same work to ServiceRegistry.platformInfo
 * to run later. onUpdate keeps the touch layout's visibility, the encounter counter and the stat
 * widgets in step each update, and layout stacks the bottom-right panels and places the stat
 * table.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class HudScreen extends ContainerWidget {
  /**
   * Assigned only as the constructor's last step, so getInstance returns null until a HudScreen is
   * built and while one is still being built; a later construction replaces it.
   */
  public static HudScreen instance;
  /** The window of the reward (incubator) slots, laid out again when they change (SpriteTableLoader2); the code doesn't give what creates it. */
  public Widget3 atlas;

  public static HudScreen getInstance() {
    return instance;
  }

  /**
   * The root this HUD belongs to: addChild checks its primaryWidget and uses its showDialog,
   * onUpdate asks it whether a menu or dialog is open, and handleKey reads its battleMode.
   */
  public final GameRoot game;
  public HudPanel bottomBar;
  /** The panels PacketUpdate and ArrayUpdateMessage hand their data to; nothing in the code opens them. */
  public MatchStatusPanel panel;
  public RewardPanel rewardPanel;
  public final ChatPanel chatPanel;
  public final Button chatFrame;
  public final PartyFrame sideMenu;
  public final PlayerEffectsFrame ticker;
  /**
   * Last position of a card window, -1 until one is placed; openWindow cascades from it and
   * removeWindow stores the closed window's position here.
   */
  public int posX = -1;
  public int posY = -1;
  public MapWindow mapWindow;
  /**
   * Remembered map window position; -1 fails the "> 0" test, so the first opening is centred.
   */
  public int mapX = -1;
  public int mapY = -1;
  public TrainerCard resizableWindow;
  /**
   * Remembered TrainerCard position, restored by toggleResizableWindow under the same
   * fits-on-screen test.
   */
  public int resizableX = -1;
  public int resizableY = -1;
  public InventoryFrame actionBar;
  /**
   * Remembered action bar position, written whenever the bar closes and read when toggleActionBar
   * reopens it.
   */
  public int actionBarX = -1;
  public int actionBarY = -1;
  public InventoryFrame inventoryWindow;
  public QuestWindow questWindow;
  public ItemShopDialog shopDialog;
  public PrizeCornerScreen prizeScreen;
  /** The one tracked window a server dialog opens (DialogRequest's TRACKED_WINDOW); null when none. */
  public Widget3 trackedWindow;
  public ItemPickerDialog itemPicker;
  /** GameHandler's item windows: the gem picker (action 1270) and the two release windows. */
  public SeedPlantDialog4 itemPickerSecondary;
  public ConfirmWidget releaseReclaimWindow;
  public ConfirmWidget releaseRelicStoneWindow;
  public UiWindow uiWindow;
  public BrokerWindow brokerWindow;
  public ConfirmWidget2 abilityWindow;
  public ConfirmDialog8 partyWindow;
  public GiftWindow giftWindow;
  public EventLog eventLog;
  public CacheManager imageWindow;
  public TimerWindow timerWindow;
  public MainMenu mainMenu;
  public ChannelWidget2 noPartyDialog;
  public InfoPanel infoPanel;
  public PortalSelector portalSelector;
  public final BackgroundLayer backgroundLayer;
  public EventTrackerPanel eventTracker;
  public SettingsWindow settingsWindow;
  public HotkeyBarFrame hotkeyBar;
  public final LinkStatusPage contextLayer;
  public MailWindow rewardWindow;
  public MenuFrame menuFrame;
  public TradeCard tradeCard;
  public NotificationsWindow notificationsWindow;
  public PartyPanel partyPanel;
  public HighScoreWindow highScoreWindow;
  public MatchmakingWindow matchmaking;
  public TradeDialog tradeWindow;
  public ChannelWidget3 channelSelector;
  public ConfirmDialog4 chatInput;
  public ChannelWidget selectionWindow;
  /** The one dialog centred on the HUD that a packet opens (SessionState3's mode dialog, DataPacket's choice); null when none. */
  public Widget3 dialog;
  /** BuildingStatePacket's item widget and relation list widget; null when closed. */
  public ItemStateWidget topWidget;
  public StateListWidget bottomWidget;
  public PopupMenu popupWindow;
  public SocialWindow tooltip;
  public StatsWindow statsWindow;
  public TradeScreen noticeDialog;
  public final CursorLayer cursorLayer;
  public StatusBar statusBar;
  public InstanceWindow collectionWindow;
  public Task3 imageFrame = null;
  public RentalWindow rentalWindow;
  public TradeButton tradeButton;
  public ShopScreen vaultWindow;
  public GroupWindow groupWindow;
  public SocialWindow socialWindow;
  public PetitionWindow petition;
  public DebugMenu debugMenu;
  public EquipmentPanel eqPanel;
  public ItemDialog itemDialog;
  public LinkWindow linkWindow;
  public InfoFrame infoFrame;
  public TradePanel tradeTooltip;
  /**
   * Open card windows keyed by card.key; openWindow focuses an existing entry instead of opening a
   * second window for the same card.
   */
  public final HashMap windows = new HashMap();
  /**
   * Chat windows keyed by the entry's owner; both openChatWindow and closeChatWindow lock on this
   * map itself while reading and changing it.
   */
  public final HashMap chatWindows = new HashMap();
  /**
   * HudStat to its stat widget; onUpdate calls rebuildStatWidgets when an enabled stat has no
   * entry here.
   */
  public final HashMap widgets = new HashMap();
  /**
   * Holds the stat rows in its table; layout packs it and places it at the top right.
   */
  public final TableView tooltipLayer;
  /**
   * Placed by layout in the bottom-right stack after the popups, or moved off screen while it has
   * no content.
   */
  public PopupWidget statusPanel = null;
  // The popups GameHandler opens and closes by hand.
  public SymbolPopup symbolPopup;
  public ItemSlotSelector itemSlotSelector;
  public GiftDetailsWindow giftDetailsWindow;
  public RadioOverlay radioOverlay;
  public RadioHint radioHint;
  public DropPanel dropPanel = null;
  public MinimizedSharedScene minimizedScene = null;
  /**
   * Keyed by popup text, so showTextPopup shows at most one popup per text; layout stacks its
   * values from the bottom right.
   */
  public final HashMap popups = new HashMap();
  public BattleFrame battleFrame;
  /** The battle's positions a party monster can be sent into (PartyFrame); nothing creates one. */
  public MonsterSlots monsterSlots;
  /** The side panel a locked box card is quick placed into (GameWidget); nothing creates one. */
  public BattleStateSide sideState;
  public ScoreboardWindow scoreboard;
  public HotkeyDialog hotkeyDialog;
  public EncounterCounter encounterCounter;
  public EncounterFrame encounterFrame;
  /** While non-zero, showProgressBar posts itself to run later instead of building the dialog. */
  public int threadFlag;
  /**
   * HUD parts GameResetTask destroys and clears on reset (BattleScreen2 also checks popup and
   * overlay); the code gives nothing that opens them, so they stay null until something does.
   */
  public Widget3 overlay, console, notice, minimap, tableView, sidePanel, banner, overlayBar, popup,
      tooltipWidget, menu, miniPanel, chatBox;
  // (windows) menu: the word ping window (WordPingWindow), which the options entry 1112 and its close
  // button (PanelToggleTask) open and close, as ToggleMenuTask does; GameResetTask ends it.

  public HudScreen(GameRoot game) {
    // The style name is set before any child is built or added.
    setStyleName("hudgui");
    this.game = game;
    // Dialog.instance is pointed at a Dialog built on this HUD before the rest of the HUD exists.
    Dialog.instance = new Dialog(this);
    this.bottomBar = new HudPanel();
    this.addBackground(new ColorTween(this, Color3.WHITE));
    this.chatFrame = new Button();
    this.chatFrame.setStyleName("chatframe-hidden");
    // The chat panel is given its collapsed frame button; exactly one of the two is made visible
    // below.
    this.chatPanel = new ChatPanel(this.chatFrame, this);

    // A hidden HUD or a touch device starts with the chat collapsed to its frame button; otherwise
    // the full panel shows and the button is hidden.
    if (GameConfig.hudHidden || GameGlobals.isTouchOrMobile()) {
      this.chatPanel.setVisible(false);
      this.chatFrame.setVisible(true);
    } else {
      this.chatPanel.setVisible(true);
      this.chatFrame.setVisible(false);
    }

    this.chatFrame.setOnClick(new ToggleTask2(this));

    this.sideMenu = new PartyFrame(this, false);
    this.hotkeyBar = new HotkeyBarFrame(GameGlobals.isTouchOrMobile());
    this.ticker = new PlayerEffectsFrame();

    this.tooltipLayer = new TableView();

    this.backgroundLayer = new BackgroundLayer();
    this.cursorLayer = new CursorLayer();

    // Packed first so getContentWidth and getContentHeight are known before positioning.
    this.sideMenu.pack();
    if (GameGlobals.isTouchOrMobile()) {
      // Touch devices put the side menu flush with the right edge at y = screen height minus its
      // content height.
      this.sideMenu.setPosition(
          GameGlobals.tutorialState.getScreenWidth() - this.sideMenu.getContentWidth(),
          (GameGlobals.tutorialState.getScreenHeight()
              - this.sideMenu.getContentHeight()));

    } else {
      // Right edge, vertically centred: with a 720 high screen and 200 high content, y = 360 - 100
      // = 260.
      this.sideMenu.setPosition(
          GameGlobals.tutorialState.getScreenWidth() - this.sideMenu.getContentWidth(),
          GameGlobals.tutorialState.getScreenHeight() / 2
              - this.sideMenu.getContentHeight() / 2);
    }

    this.contextLayer = new LinkStatusPage();

    // Children go in at the end of the list, so this order sets their stacking: background first
    // and stat table last.
    this.addChild(this.backgroundLayer);
    this.addChild(this.sideMenu);
    // Cursor layer and bottom bar exist only off touch devices; on touch the bottom bar has no
    // parent, so layout's stack starts with no bar offset.
    if (GameGlobals.isNotTouch()) {
      this.addChild(this.cursorLayer);
      this.addChild(this.bottomBar);
    }

    this.addChild(this.contextLayer);
    this.addChild(this.hotkeyBar);
    this.addChild(this.chatPanel);
    this.addChild(this.chatFrame);
    this.addChild(this.ticker);
    this.addChild(this.tooltipLayer);

    // Published only after every final field is set, so code reading instance sees a complete HUD.
    instance = this;
  }

  public static void openMenuScreen() {
    GameClient ln;
    // Does nothing while there is no client; otherwise a MenuRequest goes over its connection.
    if ((ln = GameGlobals.versionInfo) != null) {
      ln.connection.sendPacket(new MenuRequest());
    }
  }

  public static void openDebugScreen() {
    // Sends a DebugRequest over the client connection; the menu entry built in buildHotkeyMenu
    // calls it.
    GameGlobals.versionInfo.connection.sendPacket(new DebugRequest());
  }

  public static void openLogoutScreen() {
    // Asks the stage for its prompt with the game world's entities from getEntitiesWithin(10) and
    // -1 for both trailing arguments.
    GameRoot.stage.showPrompt(false, GameGlobals.gameWorld.getEntitiesWithin(10), -1, -1);
  }

  public final void showImageFrame(
      short[] tiles, TileKind2 tileKind, byte mode, Card card) {
    // Any open frame is disposed first, so a call always leaves at most one image frame.
    if (imageFrame != null) {
      imageFrame.dispose();
      imageFrame = null;
    }

    // Null tiles make this a close-only call.
    if (tiles == null) {
      return;
    }

    imageFrame = new Task3(this, tileKind, mode, card, tiles);
    // Fixed 640 by 480 frame, centred by MathUtil3.centerOffset on the inner size, offset by the
    // HUD's origin plus its left and top insets.
    imageFrame.setMinSize(640, 480);
    imageFrame.setSize(640, 480);
    imageFrame.setPosition(
        MathUtil3.centerOffset(
            getInnerWidth(),
            imageFrame.width,
            2,
            x + insetLeft),
        MathUtil3.centerOffset(
            getInnerHeight(),
            imageFrame.height,
            2,
            y + insetTop));
    addChild(imageFrame);
  }

  public final void toggleTradeWindow(
      MapRenderer blend, boolean open, Widget3 parent) {
    // An open trade window is always closed, whatever open says; the renderer is unpaused only
    // when one was passed.
    if (tradeWindow != null) {
      GameGlobals.screenManager.playSound((byte) 2, (short) 1373);
      if (blend != null) {
        blend.setPaused(false);
      }
      tradeWindow.dispose();
      // Disposed and then released; the side menu hidden while trading comes back and any trade
      // tooltip closes.
      tradeWindow.release();
      tradeWindow = null;
      sideMenu.setVisible(true);
      sideMenu.invalidateLayout();
      // With open false this only closes a tooltip that is showing and never opens one.
      toggleTradeTooltip(false);
    } else {
      // Nothing opens without a client, a game world and a player.
      if (GameGlobals.versionInfo == null
          || GameGlobals.gameWorld == null
          || GameGlobals.gameWorld.player == null) {
        return;
      }
      if (open) {
        GameGlobals.screenManager.playSound((byte) 2, (short) 1371);
        // blend must be non-null here; queueTradeWindow passes the renderer taken when it was
        // called.
        blend.setPaused(true);
        final SlotCollection bo = GameGlobals.versionInfo.secondarySlot;
        // The dialog kind follows the secondary slot's config: CATEGORY gets the MAIN style with a
        // category filter, any other config the ALT style with the region tracker.
        if (bo.config == Config.CATEGORY) {
          tradeWindow =
              new TradeDialog(
                  TradeStyles.MAIN,
                  bo,
                  new CategoryFilter(new CategoryKey(), CategoryFilter.DEFAULT),
                  parent);
        } else {
          tradeWindow =
              new TradeDialog(
                  TradeStyles.ALT,
                  bo,
                  GameGlobals.versionInfo.regionTracker,
                  parent);
        }
        tradeWindow.pack();
        // Centred after pack: a 480 by 400 window on 1280 by 720 lands at (400, 160).
        tradeWindow.setPosition(
            GameGlobals.tutorialState.getScreenWidth() / 2 - tradeWindow.width / 2,
            GameGlobals.tutorialState.getScreenHeight() / 2 - tradeWindow.height / 2);
        addChild(tradeWindow);
        // The side menu stays hidden until the trade window closes.
        sideMenu.setVisible(false);
      }
    }
  }

  public final void toggleNoticeDialog(SoundChannel nr) {
    // Toggles: an open dialog closes; a null channel with no dialog open does nothing.
    if (noticeDialog != null) {
      noticeDialog.dispose();
      noticeDialog = null;
    } else if (nr != null) {
      noticeDialog = new TradeScreen(nr);
      // Added before pack and positioned after it, so the centring uses the packed size.
      addChild(noticeDialog);
      noticeDialog.pack();
      noticeDialog.setPosition(
          GameGlobals.tutorialState.getScreenWidth() / 2 - noticeDialog.width / 2,
          GameGlobals.tutorialState.getScreenHeight() / 2 - noticeDialog.height / 2);
    }
  }

  public final void showTimerWindow(CacheKey2 k, Duration duration1, Duration duration2) {
    // Showing the timer makes the whole HUD visible again if it was hidden.
    if (!visible) {
      setVisible(true);
    }

    // The old timer window is disposed and the field overwritten, so only the new window remains.
    if (timerWindow != null) {
      timerWindow.dispose();
    }
    timerWindow = new TimerWindow(k, duration1, duration2);
    addChild(timerWindow);
    // Touch devices request focus on the bar directly; elsewhere FocusManager2 is asked only when
    // the bar does not already hold focus.
    if (GameGlobals.isTouchOrMobile()) {
      timerWindow.bar.requestFocus();
    } else {
      if (!timerWindow.bar.hasFocus()) {
        FocusManager2.requestFocus(timerWindow.bar);
      }
    }
  }

  public final void setBackgroundTexture(Bitmap bitmap, byte reward) {
    if (!visible) {
      setVisible(true);
    }
    // The bitmap is disposed as soon as the texture is built, so callers must not use it after
    // this call.
    final Texture texture = new Texture(bitmap);
    bitmap.dispose();
    // An open image window is reused: its old texture is disposed before the new one replaces it.
    if (imageWindow != null) {
      if (imageWindow.texture != null) {
        imageWindow.texture.dispose();
      }
      imageWindow.texture = texture;
      // The reward byte is appended as a decimal number, so reward 5 becomes "5" in format string
      // 70.
      imageWindow.title.setText(
          Strings2.format(70, new StringBuilder().append(reward).toString()));
      imageWindow.view.image.setTexture(texture);
      imageWindow.caption.setText(Strings2.lookup(69));
      imageWindow.caption.setVisible(true);
      imageWindow.closeButton.setLabel("");
      imageWindow.closeButton.setVisible(true);
      imageWindow.closeButton.invalidateLayout();
      FocusManager2.requestFocus(imageWindow.closeButton);
      // The window's timer restarts from now with a 45000 ms (45 second) duration.
      imageWindow.startTime = System.currentTimeMillis();
      imageWindow.duration = 45000L;
    } else {
      // A new window is built with the texture and reward and then given focus on its close
      // button.
      imageWindow = new CacheManager(texture, reward);
      addChild(imageWindow);
      if (GameGlobals.isTouchOrMobile()) {
        imageWindow.closeButton.requestFocus();
      } else {
        if (!imageWindow.closeButton.hasFocus()) {
          FocusManager2.requestFocus(imageWindow.closeButton);
        }
      }
    }
  }

  public final void showChatBubble(
      byte widget_type,
      String entity_index,
      int bubble_type,
      int duration,
      int size,
      MonsterProfile style) {
    // Only one bubble at a time: while one is open, a new request is answered at once by sending
    // widget_type with ColorTier.ULTRA.code and is never shown.
    if (chatInput != null) {
      GameGlobals.versionInfo.sendPacket(widget_type, ColorTier.ULTRA.code);
      return;
    }
    ItemInfoDialog bubble =
        new ItemInfoDialog(
            this, widget_type, entity_index, bubble_type, duration, size, style);
    // chatInput holds a ConfirmDialog4, so addChild moves the bubble to the root's dialog layer
    // while the root has a primary widget; removeChild clears the field when it leaves.
    chatInput = bubble;
    addChild(bubble);
    // It waits for an answer: it takes the keys that its onShow asked for and addChild left to the chat line.
    FocusManager2.requestFocus(bubble.getSelectedButton());
  }

  /** BattleScreen2's name: the HUD is brought up to date after the input mode changes. */
  public final void refresh() {
    updateState();
  }

  /** Shows or hides the HUD overlay (BattleScreen2 hides it on touch battles and shows it again on leaving). */
  public final void setOverlayEnabled(boolean enabled) {
    if (overlay != null) {
      overlay.setVisible(enabled);
    }
  }

  public final void updateState() {
    // Refreshes each open part in turn: the action bar, the shop's sell list and details, then
    // every registered PlayerEffectsFrame.
    if (actionBar != null) {
      actionBar.update();
    }

    if (shopDialog != null) {
      shopDialog.buildSellList();
      shopDialog.refreshDetails();
    }

    // The effects frames are rebuilt only while a client exists, each from its notifier.
    if (GameGlobals.versionInfo != null) {
      final ArrayList all =
          EventRegistry.listenersFor(PlayerEffectsFrame.class);
      for (int i = 0; i < all.size(); ++i) {
        final PlayerEffectsFrame ky = (PlayerEffectsFrame) all.get(i);
        ky.rebuildItems(GameGlobals.versionInfo.notifier);
      }
    }
  }

  public final void toggleNotifications() {
    NotificationsWindow kC0;
    // With the window open this only shows string 5523 when it is not muted and gives it focus;
    // with none open it asks the server with NotificationRequest(true).
    if ((kC0 = notificationsWindow) != null) {
      if (!kC0.muted) {
        final GameHandler hq = GameGlobals.versionInfo;
        final String lookup = Strings2.lookup(5523);
        hq.showMessage(lookup, Channels.GAME_NOTIFICATIONS);
      }
      FocusManager2.requestFocus(notificationsWindow);
    } else {
      GameGlobals.versionInfo.connection.sendPacket(new NotificationRequest(true));
    }
  }

  public final void toggleNotificationsOff() {
    NotificationsWindow kC0;
    // The mirror of toggleNotifications: the message shows when the window is muted, and the
    // request carries false.
    if ((kC0 = notificationsWindow) != null) {
      if (kC0.muted) {
        final GameHandler hq = GameGlobals.versionInfo;
        final String lookup = Strings2.lookup(5523);
        hq.showMessage(lookup, Channels.GAME_NOTIFICATIONS);
      }
      FocusManager2.requestFocus(notificationsWindow);
    } else {
      GameGlobals.versionInfo.connection.sendPacket(new NotificationRequest(false));
    }
  }

  public final void toggleSocialPanel() {
    SocialPanel panel;
    // The panel is found among the children by type, not through a field, so socialWindow and
    // tooltip are not touched here.
    if ((panel = (SocialPanel) AddonUtils.findType(this, SocialPanel.class))
        != null) {
      FocusManager2.requestFocus(panel);
    } else {
      final EntityManager2 s;
      // A new panel opens only when the player's tile exists with baseType >= 0; otherwise string
      // 6002 is shown on the notifications channel.
      if ((s = GameGlobals.gameWorld) != null
          && s.getPlayerTile() != null
          && GameGlobals.gameWorld.getPlayerTile().baseType >= 0) {
        this.addChild(new SocialPanel());
        return;
      }
      final GameHandler hq;
      final String lookup = Strings2.lookup(6002);
      hq = GameGlobals.versionInfo;
      hq.showMessage(lookup, Channels.GAME_NOTIFICATIONS);
    }
  }

  /** The HUD took the window's size (shown, or the window resized): its parts take their places. */
  @Override
  public void sizeChanged() {
    super.sizeChanged();
    layoutWidgets();
  }

  public final void layoutWidgets() {
    ChatPanel oD1 = this.chatPanel;
    // Only the desktop chat panel is resized; suspended is cleared while size and position change
    // and set again after.
    if (!GameGlobals.isTouchOrMobile()) {
      oD1.suspended = false;

      // resize chat panel
      final int screenHeight = GameGlobals.tutorialState.getScreenHeight();
      // Example: screen height 720, chatFrameHeight 200, insets 5 and 5, chatFrameY 0 gives y =
      // 720 - 210 + 0 = 510.
      final int n =
          screenHeight - (GameConfig.chatFrameHeight + oD1.insetTop + oD1.insetBottom) + GameConfig.chatFrameY;

      final int marginRight =
          GameConfig.chatFrameWidth + oD1.insetLeft + oD1.insetRight;
      final int marginBottom =
          GameConfig.chatFrameHeight + oD1.insetTop + oD1.insetBottom;

      // marginRight is passed as the width and marginBottom as the height, each the configured
      // frame size plus the panel's insets.
      oD1.setSize(marginRight, marginBottom);
      oD1.setPosition(GameConfig.chatFrameX, n);

      oD1.suspended = true;
    }

    this.hotkeyBar.invalidateLayout();

    ticker.repositionWindow();

    // On touch the side menu goes to the bottom left when hotbarSwapParty is set, else the bottom
    // right.
    if (GameGlobals.isTouchOrMobile()) {
      if (GameConfig.hotbarSwapParty) {
        sideMenu.align(Align.BOTTOMLEFT);
      } else {
        sideMenu.align(Align.BOTTOMRIGHT);
      }
    } else {
      // On desktop it is re-centred on the right edge using its current width and height rather
      // than its content size.
      this.sideMenu.setPosition(
          GameGlobals.tutorialState.getScreenWidth() - this.sideMenu.width,
          GameGlobals.tutorialState.getScreenHeight() / 2
              - this.sideMenu.height / 2);
    }

    if (encounterCounter != null) {
      encounterCounter.positionButtons();
    }

    // The chat lock follows GameConfig on every layout pass.
    this.chatPanel.setLocked(GameConfig.chatFrameLocked);
    this.bottomBar.layout();
  }

  public final void showProgressBar(
      int widget_type,
      CacheKey2 name,
      boolean canBuy,
      boolean canSell,
      boolean showDetails) {

    // While threadFlag is non-zero the call re-posts itself with the same arguments, checking
    // again each time it runs until the flag is zero.
    if (threadFlag != 0) {
      ServiceRegistry.platformInfo.post(
          () -> showProgressBar(widget_type, name, canBuy, canSell, showDetails));
      return;
    }

    // Any open shop dialog is disposed first, so each call shows a fresh dialog.
    if (this.shopDialog != null) {
      this.shopDialog.dispose();
      this.shopDialog = null;
    }

    this.shopDialog = new ItemShopDialog(this, widget_type, name, canBuy, canSell, showDetails);
    this.shopDialog.setVisible(true);
    // Added before it is packed: the shop's first row wraps its description in the theme's font.
    this.addChild(this.shopDialog);
    this.shopDialog.pack();
    // Centred on the HUD's inner area the same way as the image frame.
    this.shopDialog.setPosition(
        MathUtil3.centerOffset(
            this.getInnerWidth(),
            this.shopDialog.width,
            2,
            this.x + this.insetLeft),
        MathUtil3.centerOffset(
            this.getInnerHeight(),
            this.shopDialog.height,
            2,
            this.y + this.insetTop));
  }

  public final void closeShopDialog() {
    if (this.shopDialog != null) {
      // On touch devices the renderer is told onSelect(true, CacheKey2.ZERO) before the dialog
      // closes.
      if (GameGlobals.isTouchOrMobile()) {
        GameGlobals.tutorialState.renderer.onSelect(true, CacheKey2.ZERO);
      }
      ItemShopDialog dialog;
      // On close, the text id the shop was opened with (its mode) and a valid key (callbacks) send
      // one chat message with the formatted text before the dialog is disposed.
      if ((dialog = this.shopDialog).mode != 0 && dialog.callbacks.isPositive()) {
        // mode and callbacks are read from the dialog before it is disposed below.
        int itemId = this.shopDialog.mode;
        String text;
        if (itemId == 0) {
          text = "";
        } else {
          text = Text.format(itemId);
        }
        // The text reaches the chat as an incoming message from the shop's owner (its key).
        GameGlobals.versionInfo.filterMessage(
            new SessionRequest(Channels.NORMAL, this.shopDialog.callbacks, "", null, (byte) 0, text));
      }
      // The field is cleared after disposing, so a second call does nothing.
      this.shopDialog.dispose();
      this.shopDialog = null;
    }
  }

  public final void toggleUiWindow(boolean open) {
    // The open flag matters only when no window is open: an open window always closes.
    if (this.uiWindow != null) {
      this.uiWindow.dispose();
      this.uiWindow = null;
    } else if (!open) {
      return;
    } else {
      this.uiWindow = new UiWindow(this);
      // Fixed 640 by 480, centred: on 1280 by 720 it lands at (320, 120).
      this.uiWindow.setSize(640, 480);
      this.uiWindow.setPosition(
          GameGlobals.tutorialState.getScreenWidth() / 2
              - this.uiWindow.width / 2,
          GameGlobals.tutorialState.getScreenHeight() / 2
              - this.uiWindow.height / 2);
      this.addChild(this.uiWindow);
    }
  }

  public final void togglePopup(boolean open, ByteCodeEnum ew) {
    // An open popup always closes first and resets GameClient.defaultFlags and the input queue, so
    // open true replaces rather than toggles.
    if (this.popupWindow != null) {
      this.popupWindow.dispose();
      this.popupWindow = null;

      GameClient.defaultFlags = 0;
      InputQueue.INSTANCE.reset((short) 0, (short) 0);
    }

    if (open) {
      this.popupWindow = new PopupMenu(ew);
      this.popupWindow.setMaxSize(285, 50);
      this.popupWindow.setSize(285, 50);

      // Sits 60 from the left, centred on a third of the screen height: 720 high gives y = 240 -
      // 25 = 215.
      this.popupWindow.setPosition(
          60,
          GameGlobals.tutorialState.getScreenHeight() / 3
              - this.popupWindow.height / 2);
      this.addChild(this.popupWindow);

      FocusManager2.requestFocus(this.popupWindow);
    }
  }

  public final void showSelectionWindow(
      boolean open, byte widget_type, boolean items, String[] labels, CacheKey2[] tags) {
    // The old window always closes; open true builds a replacement with the new labels and tags.
    if (this.selectionWindow != null) {
      this.selectionWindow.dispose();
      this.selectionWindow = null;
    }

    if (!open) {
      return;
    }

    this.selectionWindow =
        new ChannelWidget(widget_type, items, labels, tags);
    this.selectionWindow.setMaxSize(285, 50);
    this.selectionWindow.setSize(285, 50);

    // Placed like the popup menu: x 60 and centred on a third of the screen height.
    this.selectionWindow.setPosition(
        60,
        GameGlobals.tutorialState.getScreenHeight() / 3
            - this.selectionWindow.height / 2);
    this.addChild(this.selectionWindow);
  }

  public final void toggleChannelSelector(boolean open) {
    // Closes any open selector, then builds a new 210 by 50 one centred on screen when open is
    // true.
    if (this.channelSelector != null) {
      this.channelSelector.dispose();
      this.channelSelector = null;
    }

    if (!open) {
      return;
    }

    this.channelSelector = new ChannelWidget3();
    this.channelSelector.setMaxSize(210, 50);
    this.channelSelector.setSize(210, 50);

    this.channelSelector.setPosition(
        GameGlobals.tutorialState.getScreenWidth() / 2
            - this.channelSelector.width / 2,
        GameGlobals.tutorialState.getScreenHeight() / 2
            - this.channelSelector.height / 2);
    this.addChild(this.channelSelector);
  }

  public final void toggleMenuFrame(boolean open) {
    // Closes any open frame, then opens a new one at the screen centre when open is true.
    if (this.menuFrame != null) {
      this.menuFrame.dispose();
      this.menuFrame = null;
    }
    if (!open) {
      return;
    }
    this.menuFrame = new MenuFrame();
    this.menuFrame.setPosition(
        GameGlobals.tutorialState.getScreenWidth() / 2 - this.menuFrame.width / 2,
        GameGlobals.tutorialState.getScreenHeight() / 2 - this.menuFrame.height / 2);
    this.addChild(this.menuFrame);
  }

  public final void toggleSettings(boolean open) {
    // Checked in order: an open settings window closes, else an open no-party dialog closes, so a
    // second call with open true closes rather than reopens.
    if (this.settingsWindow != null) {
      this.settingsWindow.dispose();
      this.settingsWindow = null;
    } else if (this.noPartyDialog != null) {
      this.noPartyDialog.dispose();
      this.noPartyDialog = null;
    } else if (!open) {
      return;
    } else if (GameGlobals.versionInfo.partyState == null) {
      if (this.noPartyDialog != null) {
        this.noPartyDialog.dispose();
      }
      this.noPartyDialog = new ChannelWidget2();
      this.addChild(this.noPartyDialog);
    } else {
      this.settingsWindow = new SettingsWindow(this);
      // Settings are fixed at 485 by 300 and centred on screen.
      this.settingsWindow.setMinSize(485, 300);
      this.settingsWindow.setSize(485, 300);
      this.settingsWindow.setPosition(
          GameGlobals.tutorialState.getScreenWidth() / 2
              - this.settingsWindow.width / 2,
          GameGlobals.tutorialState.getScreenHeight() / 2
              - this.settingsWindow.height / 2);
      this.addChild(this.settingsWindow);
    }
  }

  public final void closeHighScoreWindow() {
    if (this.highScoreWindow != null) {
      this.highScoreWindow.dispose();
      this.highScoreWindow = null;
    }
  }

  /** HighScoreWindow's name for closeHighScoreWindow (its close button and the cancel key): the HUD stays. */
  @Override
  public final void close() {
    closeHighScoreWindow();
  }

  /** Closes the scoreboard: ScoreboardWindow's close routes call it on the HUD, which stays. */
  @Override
  public final void dismiss() {
    if (this.scoreboard != null) {
      this.scoreboard.close();
      this.scoreboard = null;
    }
  }

  public final void togglePortalSelector(boolean open) {
    // Toggles: an open selector always closes and returns, whatever open says.
    if (this.portalSelector != null) {
      this.portalSelector.dispose();
      this.portalSelector = null;
      return;
    }
    if (!open) {
      return;
    }
    this.portalSelector = new PortalSelector(this);
    this.addChild(this.portalSelector);
  }

  public final void toggleResizableWindow() {
    if (this.resizableWindow != null) {
      // The position is remembered before disposing, for the next opening.
      this.resizableX = this.resizableWindow.x;
      this.resizableY = this.resizableWindow.y;
      this.resizableWindow.dispose();
      this.resizableWindow = null;
    } else {
      this.resizableWindow = new TrainerCard(this);
      this.resizableWindow.setMinSize(480, 300);
      this.resizableWindow.setSize(480, 300);

      // The remembered spot is reused only if both coordinates are above 0 and the window fits: on
      // 1280 by 720 with 480 by 300, x must be 1 to 800 and y 1 to 420, else it is centred at
      // (400, 210).
      if (this.resizableX > 0
          && this.resizableY > 0
          && this.resizableX
              <= GameGlobals.tutorialState.getScreenWidth()
                  - this.resizableWindow.width
          && this.resizableY
              <= GameGlobals.tutorialState.getScreenHeight() - this.resizableWindow.height) {
        this.resizableWindow.setPosition(this.resizableX, this.resizableY);
      } else {
        this.resizableWindow.setPosition(
            GameGlobals.tutorialState.getScreenWidth() / 2
                - this.resizableWindow.width / 2,
            GameGlobals.tutorialState.getScreenHeight() / 2
                - this.resizableWindow.height / 2);
      }
      this.addChild(this.resizableWindow);
    }
  }

  public final void toggleTradePanel() {
    if (this.tooltip != null) {
      this.tooltip.dispose();
      this.tooltip = null;
    } else {
      this.tooltip = new SocialWindow(this);
      this.tooltip.setMinSize(470, 320);
      this.tooltip.setSize(470, 320);
      this.tooltip.setPosition(
          GameGlobals.tutorialState.getScreenWidth() / 2
              - this.tooltip.width / 2,
          GameGlobals.tutorialState.getScreenHeight() / 2
              - this.tooltip.height / 2);
      this.addChild(this.tooltip);
    }
    // The records that fill the window's lists and the HUD's reset know it as socialWindow.
    this.socialWindow = this.tooltip;
  }

  public final void toggleCollectionWindow() {
    // Plain toggle: an open collection window closes, otherwise a new one is added.
    if (this.collectionWindow != null) {
      this.collectionWindow.dispose();
      this.collectionWindow = null;
    } else {
      this.collectionWindow = new InstanceWindow(this);
      this.addChild(this.collectionWindow);
    }
  }

  public final void removeWindow(CacheKey2 name) {
    // Unknown names do nothing; a known window's position becomes posX and posY, so the next card
    // window cascades from where this one was.
    final CardWindow itemWindow = (CardWindow) this.windows.get(name);
    if (itemWindow == null) return;
    this.posX = itemWindow.x;
    this.posY = itemWindow.y;
    this.windows.remove(name);
    itemWindow.dispose();
  }

  public final void closeActionBar() {
    if (this.actionBar != null) {
      // Remembers the bar's position, and unlike toggleActionBar also calls the stage's
      // restoreInput after closing.
      this.actionBarX = this.actionBar.x;
      this.actionBarY = this.actionBar.y;
      this.actionBar.dispose();
      this.actionBar = null;
      GameRoot.stage.restoreInput();
    }
  }

  public final void queueUpdateState() {
    // Runs updateState later on the platform queue instead of right away.
    ServiceRegistry.platformInfo.post(this::updateState);
  }

  public final void updateSocialState() {
    final GameClient ln;
    // Works only while the client's cooldown flag (10, 770) is set; the counter's entries and the
    // frame's counter and view are then refreshed.
    if ((ln = GameGlobals.versionInfo) != null
        && ln.cooldowns.isFlagSet((byte) 10, (short) 770)) {
      if (this.encounterCounter != null) {
        this.encounterCounter.rebuildEntries();
      }
      if (this.encounterFrame != null) {
        this.encounterFrame.counter.update();
        this.encounterFrame.encounterView.update();
      }
    }
  }

  public final void toggleSocialOverlay() {
    // Without the cooldown flag both the counter and the frame are removed and their fields
    // cleared.
    if (!GameGlobals.versionInfo
        .cooldowns
        .isFlagSet((byte) 10, (short) 770)) {
      EncounterCounter pw;
      if ((pw = encounterCounter) != null) {
        this.removeChild(pw);
        encounterCounter = null;
      }

      EncounterFrame s;
      if ((s = encounterFrame) != null) {
        this.removeChild(s);
        encounterFrame = null;
      }

      return;
    }

    EncounterFrame s;
    // With the flag set and no frame open, a frame is built, packed, laid out and centred.
    if ((s = encounterFrame) == null) {
      if (s == null) {
        this.encounterFrame = new EncounterFrame(this);
        this.addChild(this.encounterFrame);
        this.encounterFrame.pack();
        this.encounterFrame.layout();
        this.encounterFrame.align(Align.CENTER);
      } else {
        this.detachChild(s);
      }
      // A missing counter is created alongside, and showEncounterCounter is set and marked for
      // saving so onUpdate keeps it.
      if (this.encounterCounter == null) {
        final EncounterCounter pw2 = this.encounterCounter = new EncounterCounter();
        this.addChild(pw2);
        ClientSettings.showEncounterCounter = true;
        ClientSettings.needsSave = true;
      }
    } else {
      // With a frame already open only the frame closes; the counter stays.
      this.removeChild(s);
      encounterFrame = null;
    }
  }

  public final void toggleActionBar() {
    if (this.actionBar != null) {
      this.actionBarX = this.actionBar.x;
      this.actionBarY = this.actionBar.y;
      this.actionBar.dispose();
      this.actionBar = null;
    } else {
      // Fixed 350 by 200, reopened at the remembered spot when it fits under the same test as the
      // TrainerCard, else centred.
      this.actionBar = new InventoryFrame(this, false);
      this.actionBar.setMaxSize(350, 200);
      this.actionBar.setSize(350, 200);

      if (this.actionBarX > 0
          && this.actionBarY > 0
          && this.actionBarX
              <= GameGlobals.tutorialState.getScreenWidth() - this.actionBar.width
          && this.actionBarY
              <= GameGlobals.tutorialState.getScreenHeight() - this.actionBar.height) {
        this.actionBar.setPosition(this.actionBarX, this.actionBarY);
      } else {
        this.actionBar.setPosition(
            GameGlobals.tutorialState.getScreenWidth() / 2 - this.actionBar.width / 2,
            GameGlobals.tutorialState.getScreenHeight() / 2 - this.actionBar.height / 2);
      }
      this.addChild(this.actionBar);
    }
  }

  public final void toggleMainMenu() {
    // Toggle: an open menu closes; a new one is packed before Align.CENTER so it centres at its
    // real size.
    if (this.mainMenu != null) {
      this.mainMenu.dispose();
      this.mainMenu = null;
      return;
    }
    this.mainMenu = new MainMenu(this);
    this.addChild(this.mainMenu);
    this.mainMenu.pack();
    this.mainMenu.align(Align.CENTER);
  }

  /**
   * DialogRequest's DIALOG_TEXT (an incoming challenge) under its name: the request's rules are
   * handed on as the profile showChatBubble shows. The code doesn't give the rule set's or the
   * locale's place in the profile, so those two stay unset.
   */
  public final void showDialog(
      byte widget_type, String entity_index, int bubble_type, int duration, int size, StyleRequest rules) {
    MonsterProfile style = new MonsterProfile();
    style.primaryType = rules.fontFamily;
    style.secondaryType = rules.stretch;
    style.category = rules.slant;
    style.enabled = rules.locked;
    style.rank = rules.time;
    style.stage = rules.value;
    // Features are copied only when present, so a null list leaves the profile's own moves in
    // place.
    if (rules.features != null) {
      style.moves = rules.features;
    }
    showChatBubble(widget_type, entity_index, bubble_type, duration, size, style);
  }

  public final void queueChatBubble(
      byte widget_type, String entity_index, int bubble_type, int duration, int size, MonsterProfile style) {
    // Posts showChatBubble with the same arguments to run later on the platform queue.
    ServiceRegistry.platformInfo.post(
        () ->
            showChatBubble(
                widget_type,
                entity_index,
                bubble_type,
                duration,
                size,
                style));
  }

  public final void queueBackgroundTexture(Bitmap bitmap, byte reward) {
    // Posts setBackgroundTexture to the platform queue; the bitmap is disposed there, once it
    // runs.
    ServiceRegistry.platformInfo.post(() -> setBackgroundTexture(bitmap, reward));
  }

  public final void queueTimerWindow(CacheKey2 k, Duration duration1, Duration duration2) {
    // Posts showTimerWindow to the platform queue with the same key and durations.
    ServiceRegistry.platformInfo.post(() -> showTimerWindow(k, duration1, duration2));
  }

  /** Closes the countdown window (TimedEffect when the timer goes inactive), on the platform queue. */
  public final void hideTimer() {
    ServiceRegistry.platformInfo.post(
        () -> {
          if (timerWindow != null) {
            timerWindow.dispose();
            timerWindow = null;
          }
        });
  }

  public final void clearPendingWindows() {
    // Closes the image window and the timer window together, later, on the platform queue.
    ServiceRegistry.platformInfo.post(
        () -> {
          if (imageWindow != null) {
            imageWindow.dispose();
            imageWindow = null;
          }
          if (timerWindow != null) {
            timerWindow.dispose();
            timerWindow = null;
          }
        });
  }

  public final void queueNoticeDialog(SoundChannel nr) {
    // Posts toggleNoticeDialog to the platform queue, so the same toggle rules apply when it runs.
    ServiceRegistry.platformInfo.post(() -> toggleNoticeDialog(nr));
  }

  public final void queueTradeWindow(Widget3 widget, boolean open) {
    // The renderer is read now, when the call is made, not when the posted task runs.
    final MapRenderer inputBlend = GameGlobals.tutorialState.renderer;

    ServiceRegistry.platformInfo.post(() -> toggleTradeWindow(inputBlend, open, widget));
  }

  public final void toggleTradeTooltip(boolean open) {
    // An open tooltip always closes; open only matters when none is showing.
    if (this.tradeTooltip != null) {
      this.tradeTooltip.dispose();
      this.tradeTooltip = null;
    } else if (open) {
      this.tradeTooltip = new TradePanel();
      this.addChild(this.tradeTooltip);
      this.tradeTooltip.pack();

      // place beside the trade window when both fit on screen
      if (!GameGlobals.isTouchOrMobile()
          && tradeWindow != null
          && tradeWindow.x + tradeWindow.width + 10 + this.tradeTooltip.width
              < GameGlobals.tutorialState.getScreenWidth()
          && tradeWindow.x + tradeWindow.width + 5 + this.tradeTooltip.width
              < GameGlobals.tutorialState.getScreenWidth()) {
        this.tradeTooltip.setPosition(
            tradeWindow.x + tradeWindow.width + 5, tradeWindow.y);
      } else {
        // Otherwise, and on every touch device, it is centred on screen.
        this.tradeTooltip.setPosition(
            GameGlobals.tutorialState.getScreenWidth() / 2
                - this.tradeTooltip.width / 2,
            GameGlobals.tutorialState.getScreenHeight() / 2
                - this.tradeTooltip.height / 2);
      }
    }
  }

  public final TradeDialog getTradeWindow() {
    return tradeWindow;
  }

  public final void closeMapWindow() {
    // Remembers the map's position before disposing it, as the toggle does.
    if (this.mapWindow != null) {
      this.mapX = this.mapWindow.x;
      this.mapY = this.mapWindow.y;
      this.mapWindow.dispose();
      this.mapWindow = null;
    }
  }

  public final void toggleMapWindow() {
    if (this.mapWindow != null) {
      this.mapX = this.mapWindow.x;
      this.mapY = this.mapWindow.y;
      this.mapWindow.dispose();
      this.mapWindow = null;
      return;
    }

    GameClient ln;
    // The map needs a client and its dexFilter; without either nothing opens.
    if ((ln = GameGlobals.versionInfo) == null) {
      return;
    }
    DexFilter wg;
    if ((wg = ln.dexFilter) == null) {
      return;
    }
    this.mapWindow = new MapWindow(this, wg);
    this.mapWindow.setMinSize(600, 400);
    this.mapWindow.setSize(600, 400);

    // Reused only when positive and fitting: a 600 by 400 map on 1280 by 720 needs x up to 680 and
    // y up to 320, else it is centred.
    if (this.mapX > 0
        && this.mapY > 0
        && this.mapX <= GameGlobals.tutorialState.getScreenWidth()
            - this.mapWindow.width
        && this.mapY <= GameGlobals.tutorialState.getScreenHeight() - this.mapWindow.height) {
      this.mapWindow.setPosition(this.mapX, this.mapY);
    } else {
      this.mapWindow.setPosition(
          GameGlobals.tutorialState.getScreenWidth() / 2 - this.mapWindow.width / 2,
          GameGlobals.tutorialState.getScreenHeight() / 2
              - this.mapWindow.height / 2);
    }
    this.addChild(this.mapWindow);
    FocusManager2.requestFocus(mapWindow);
  }

  public final void toggleStatsWindow(boolean open) {
    // Any open panel always closes first, so open true replaces it.
    if (this.infoPanel != null) {
      this.infoPanel.dispose();
      this.infoPanel = null;
    }

    if (!open) {
      return;
    }

    this.infoPanel = new InfoPanel(this);
    this.addChild(this.infoPanel);
    this.infoPanel.pack();
    this.infoPanel.setPosition(
        GameGlobals.tutorialState.getScreenWidth() / 2
            - this.infoPanel.width / 2,
        GameGlobals.tutorialState.getScreenHeight() / 2
            - this.infoPanel.height / 2);
  }

  public final void toggleHotkeys() {
    // Opens the stats window when none is open, else closes it, since setHotkeysVisible(false)
    // only closes.
    setHotkeysVisible(this.statsWindow == null);
  }

  public final void setHotkeysVisible(boolean visible) {
    // Closes first in every case; visible true then builds a new window, packs it and centres it.
    if (this.statsWindow != null) {
      this.statsWindow.dispose();
      this.statsWindow = null;
    }

    if (!visible) {
      return;
    }

    this.statsWindow = new StatsWindow(this);
    this.addChild(this.statsWindow);
    this.statsWindow.pack();
    this.statsWindow.setPosition(
        GameGlobals.tutorialState.getScreenWidth() / 2
            - this.statsWindow.width / 2,
        GameGlobals.tutorialState.getScreenHeight() / 2
            - this.statsWindow.height / 2);
  }

  public final void closeGiftWindow() {
    if (this.giftWindow != null) {
      this.giftWindow.dispose();
      this.giftWindow = null;
    }
  }

  /** Closes the seed planting dialog (its close callback, and once no seed is left). */
  public final void closeItemPickerSecondary() {
    // Disposes the dialog and clears the field, so a repeated call does nothing.
    if (this.itemPickerSecondary != null) {
      this.itemPickerSecondary.dispose();
      this.itemPickerSecondary = null;
    }
  }

  public final void closeAbilityWindow() {
    if (this.abilityWindow != null) {
      this.abilityWindow.dispose();
      this.abilityWindow = null;
    }
  }

  @Override
  public final boolean removeChild(Widget3 widget) {
    // Fields pointing at the leaving child are cleared whichever route removed it.
    if (widget == chatInput) {
      chatInput = null;
    } else if (widget == imageWindow) {
      imageWindow = null;
    }
    if (hotkeyBar != null) {
      // When the action bar leaves on desktop, the hotkey bar gets back its plain style, undoing
      // addChild's visible style; the actionBar field itself is not cleared here.
      if (actionBar == widget && !GameGlobals.isTouchOrMobile()) {
        final String style = "hotkeybar-frame";
        if (!style.equals(hotkeyBar.getStyleName())) {
          hotkeyBar.setStyleName(style);
        }
      }
    }
    // An answer dialog shown on the root's dialog layer (addChild) leaves it at its time-out.
    if (widget instanceof ConfirmDialog4 && widget.parent == game) {
      return game.removeChild(widget);
    }
    return super.removeChild(widget);
  }

  public final void setHotkeyBarOnStage(boolean onStage) {
    Widget3 parent;
    // The bar is detached from whichever parent holds it, HUD or stage, before being placed again.
    if ((parent = hotkeyBar.parent) != null) {
      parent.removeChild(hotkeyBar);
    }
    if (onStage) {
      final Widget3 stage = GameRoot.stage;
      // Inserted at the stage's last index, after all its other children.
      stage.insertChild(stage.childCount(), this.hotkeyBar);
    } else {
      addChild(this.hotkeyBar);
    }
  }

  public final void showTextPopup(String text) {
    // A popup with the same text already in popups means nothing new is shown.
    if ((TextPopup) popups.get(text) != null) {
      return;
    }
    TextPopup popup = new TextPopup(text);
    addChild(popup);
    popup.pack();
    // Packed, then centred, and focus goes to its OK button before it is recorded under its text.
    popup.setPosition(
        GameGlobals.tutorialState.getScreenWidth() / 2 - popup.width / 2,
        GameGlobals.tutorialState.getScreenHeight() / 2 - popup.height / 2);
    FocusManager2.requestFocus(popup.okButton);
    popups.put(text, popup);
  }

  public final void closeSocialPanel() {
    if (this.socialWindow != null) {
      // socialWindow and tooltip point at the same window (toggleTradePanel), so both are cleared
      // together.
      this.socialWindow.dispose();
      this.socialWindow = null;
      this.tooltip = null;
    }
  }

  public final void closeLinkWindow() {
    if (this.linkWindow != null) {
      this.linkWindow.dispose();
      this.linkWindow = null;
    }
  }

  public final void showItemDialog(ClosableHandler handler, CacheKey2 key, Card card, byte mode) {
    // Any open dialog is replaced.
    if (this.itemDialog != null) {
      this.itemDialog.dispose();
      this.itemDialog = null;
    }
    this.itemDialog = new ItemDialog(handler, key, card, mode);

    // A dialog that reports itself invalid is disposed without ever being shown, leaving
    // itemDialog null.
    if (this.itemDialog.valid) {
      this.addChild(this.itemDialog);
      this.itemDialog.pack();
      this.itemDialog.setPosition(
          GameGlobals.tutorialState.getScreenWidth() / 2 - this.itemDialog.width / 2,
          GameGlobals.tutorialState.getScreenHeight() / 2
              - this.itemDialog.height / 2);
    } else {
      this.itemDialog.dispose();
      this.itemDialog = null;
    }
  }

  public final void closeVaultWindow() {
    if (this.vaultWindow != null) {
      this.vaultWindow.dispose();
      this.vaultWindow = null;
    }
  }

  /** The points shop (HUD button 1116): closes an open one, then opens a new one when asked. */
  public final void toggleVaultWindow(boolean open) {
    closeVaultWindow();
    if (open) {
      this.vaultWindow = new ShopScreen(this);
      this.addChild(this.vaultWindow);
    }
  }

  public final void openChatWindow(TimedEntry b) {
    // Nothing opens or closes while a battle view is showing.
    if (GameGlobals.tutorialState.battleView != null) {
      return;
    }

    synchronized (chatWindows) {
      // Per-owner toggle: a second call for the same owner closes that owner's window.
      if (!chatWindows.containsKey(b.owner)) {
        ChatWindow vf = new ChatWindow(b);
        chatWindows.put(b.owner, vf);
        this.addChild(vf);
        vf.pack();
        // Packed before aligning to the top with a 30 offset, and then passed to detachChild.
        vf.alignTo(Align.TOP, 0, 30);
        this.detachChild(vf);
      } else {
        closeChatWindow(b.owner);
      }
    }
  }

  public final void closeChatWindow(CacheKey2 name) {
    synchronized (this.chatWindows) {
      final Widget3 gt;
      // remove returns the window it dropped; an unknown owner does nothing.
      if ((gt = (ChatWindow) this.chatWindows.remove(name)) == null) return;
      gt.dispose();
    }
  }

  public final void closeEncounterFrame() {
    // Disposes the frame and clears the field; the encounter counter is left alone.
    if (this.encounterFrame != null) {
      this.encounterFrame.dispose();
      this.encounterFrame = null;
    }
  }

  /**
   * Every child goes through here; if the chat input held the keys before the insert, focus is
   * handed back to it, otherwise the new child is passed to detachChild. The check runs before
   * insertChild so the new widget cannot affect it.
   */
  @Override
  public final void addChild(Widget3 widget) {
    // JUDGEMENT: the server's answer dialogs (ConfirmDialog4) shown while a battle screen covers this
    // HUD (TutorialState.showBattle) go on the root's dialog layer, over it, so they are seen and clicked.
    if (widget instanceof ConfirmDialog4 && game != null && game.primaryWidget != null) {
      game.showDialog(widget);
      return;
    }
    ChatPanel panel;
    Widget3 input;
    boolean b;
    // Focus is sampled before the insert, so a new widget that takes focus cannot change the
    // result.
    if ((panel = chatPanel) != null
        && (input = panel.inputWidget) != null
        && input.hasFocus()) {
      b = true;
    } else b = false;

    insertChild(childCount(), widget);
    // Without a hotkey bar the method returns right after the insert, skipping both the style
    // change and the focus step.
    if (hotkeyBar == null) {
      return;
    }
    // Showing the action bar on desktop switches the hotkey bar to its visible style; removeChild
    // switches it back.
    if (actionBar == widget) {
      if (!GameGlobals.isTouchOrMobile()) {
        final String style = "hotkeybar-frame-visible";
        if (!style.equals(hotkeyBar.getStyleName())) {
          hotkeyBar.setStyleName(style);
        }
      }
    }
    // keep focus on the chat input while it is open
    if (b) {
      FocusManager2.requestFocus(chatPanel.inputWidget);
    } else {
      detachChild(widget);
    }
  }

  /** Windows draw above the chat box: the chat box takes the keys without rising over them. */
  @Override
  public void detachChild(Widget3 child) {
    // Every other child goes to the container's own detachChild.
    if (child != this.chatPanel) {
      super.detachChild(child);
    }
  }

  /** Opens the chat for an incoming whisper (GameHandler): the panel shows in place of its frame. */
  public final void focusChat(boolean focus) {
    this.chatPanel.setVisible(focus);
    this.chatFrame.setVisible(!focus);
    if (focus) {
      this.bringToFront(this.chatPanel);
    }
  }

  /**
   * GameResetTask's reset steps; the code gives no bodies, so each closes, through the HUD's own
   * close routines, the windows of its kind that the task does not close by name.
   */
  public final void resetDialogs() {
    closeHighScoreWindow();
    closeGiftWindow();
    closeItemPickerSecondary();
    dismiss();
  }

  /**
   * Closes the social window (clearing both of its fields), the link window and the vault window.
   */
  public final void resetPanels() {
    closeSocialPanel();
    closeLinkWindow();
    closeVaultWindow();
  }

  /** Drops the stat widgets; onUpdate rebuilds them when a stat is enabled again. */
  public final void resetWidgets() {
    // Both stores are emptied together, so onUpdate sees every enabled stat missing and rebuilds.
    widgets.clear();
    tooltipLayer.table.clear();
  }

  /** Closes the packet dialog (dialog), when one is open, before another takes its place (DataPacket). */
  public final void closeFrame() {
    if (this.dialog != null) {
      this.dialog.close();
      this.dialog = null;
    }
  }

  /** Shows a full screen over the HUD (Task2's board, puzzle and offer screens); it leaves by removing itself. */
  public final void showScreen(Widget3 screen) {
    addChild(screen);
  }

  /** The HUD's callers (GameHandler's item windows) add their windows under this name. */
  public final void addWidget(Widget3 widget) {
    addChild(widget);
  }

  /**
   * Clears and refills both the widget map and the stat table, one row per enabled HudStat in
   * HudStat.ALL order.
   */
  public final void rebuildStatWidgets() {
    widgets.clear();
    tooltipLayer.table.clear();
    HudStat[] types;
    int length = (types = HudStat.ALL).length;
    for (int i = 0; i < length; i++) {
      HudStat type;
      if ((type = types[i]).isEnabled()) {
        StatWidget widget;
        // Each enabled HudStat needs a case; one without a case throws IllegalStateException.
        switch (type) {
          case CLOCK:
            widget = new ClockStat();
            break;
          case PING:
            widget = new PingStat();
            break;
          case MONEY:
            widget = new CounterStat(Region2.ALPHA);
            break;
          case SECONDARY_CURRENCY:
            widget = new CounterStat(Region2.BETA);
            break;
          case TERTIARY_CURRENCY:
            widget = new CounterStat(Region2.GAMMA);
            break;
          case FPS:
            widget = new FpsStat();
            break;
          case MEMORY:
            widget = new MemoryStat();
            break;
          default:
            throw new IllegalStateException();
        }
        // Updated before it is added, so the row shows a value from the start.
        widget.update();
        tooltipLayer.table.add(widget).expand();
        Cell4 row = tooltipLayer.table.row();
        // Rows are spaced 10 apart vertically.
        row.spaceY(10.0F);
        widgets.put(type, widget);
      }
    }
    // Laid out again so the stat table is placed with its new size.
    layout();
  }

  @Override
  public final void onUpdate(Event root) {
    if (GameGlobals.isTouchOrMobile()) {
      // hide the HUD parts while a menu or dialog covers the screen
      boolean menuOpen = game.isMenuOpen();
      boolean hasDialog = game.getActiveDialog() != null;
      boolean showHud = !menuOpen && !hasDialog;
      this.sideMenu.setVisible(showHud);
      this.hotkeyBar.setVisible(showHud);
      this.chatFrame.setVisible(!menuOpen);
      this.contextLayer.setVisible(showHud);
      this.ticker.setVisible(showHud);
      Widget3 counter;
      if (GameGlobals.isTouchOrMobile() && (counter = encounterCounter) != null) {
        counter.setVisible(showHud);
      }
      this.tooltipLayer.setVisible(showHud);
      // The background is hidden while a menu is open and refreshed only when checkVersion(1)
      // passes.
      if (menuOpen) {
        backgroundLayer.setVisible(false);
      } else if (GameGlobals.checkVersion(1)) {
        backgroundLayer.refresh();
      }
    } else {
      BackgroundLayer layer;
      // On desktop the background is refreshed on every update.
      if ((layer = backgroundLayer) != null) {
        layer.refresh();
      }
    }
    // The first time the cooldown check passes, the counter is switched on once;
    // encounterCounterAutoOpen (saved) keeps this from forcing it on again after the player turns it off.
    GameClient ln;
    if ((ln = GameGlobals.versionInfo) != null
        && ln.cooldowns.isFlagSet((byte) 10, (short) 770)
        && !ClientSettings.encounterCounterAutoOpen) {
      ClientSettings.showEncounterCounter = true;
      ClientSettings.encounterCounterAutoOpen = true;
      ClientSettings.needsSave = true;
    }
    // The counter follows the saved setting: created and laid out when on, removed and laid out
    // when off.
    if (ClientSettings.showEncounterCounter) {
      if (encounterCounter == null) {
        EncounterCounter pw = new EncounterCounter();
        encounterCounter = pw;
        addChild(pw);
        layout();
      }
    } else {
      EncounterCounter pw;
      if ((pw = encounterCounter) != null) {
        removeChild(pw);
        encounterCounter = null;
        layout();
      }
    }
    // Any stat that is enabled but has no widget yet triggers a full rebuild; one rebuild
    // covers all of them, hence the break.
    HudStat[] types;
    int length = (types = HudStat.ALL).length;
    for (int i = 0; i < length; i++) {
      HudStat type;
      if ((type = types[i]).isEnabled() && !widgets.containsKey(type)) {
        rebuildStatWidgets();
        break;
      }
    }
    // Runs after the HUD's own changes, so the children update with the new visibility.
    super.onUpdate(root);
  }

  @Override
  public final void layout() {
    Widget3 bar;
    int offsetY;
    // An attached, visible bottom bar starts the stack just above it; on touch the bar has no
    // parent, so the stack starts at 0.
    if ((bar = bottomBar).parent != null && bar.visible) {
      offsetY = -bar.height;
    } else {
      offsetY = 0;
    }
    // Horizontal inset 4 on desktop, -96 on touch.
    int offsetX = 4;
    if (GameGlobals.isTouchOrMobile()) {
      offsetX = -96;
    }
    // stack the notification panels upwards from the bottom-right corner
    for (PopupWidget popup : (Collection<PopupWidget>) popups.values()) {
      // Each visible panel with a visible anchor goes to the bottom right and moves the next one
      // up: bar 40 high puts the first at -40, and a 60 high popup puts the next at -100.
      if (popup.visible && popup.anchor.visible) {
        popup.alignTo(Align.BOTTOMRIGHT, offsetX, offsetY);
        offsetY -= popup.screenHeight();
      }
    }
    PopupWidget status;
    if ((status = this.statusPanel) != null && status.visible && status.anchor.visible) {
      if (status.hasContent()) {
        status.alignTo(Align.BOTTOMRIGHT, offsetX, offsetY);
        offsetY -= status.screenHeight();
      } else {
        // An empty panel is moved far off screen to (90000, 90000) rather than hidden, and takes
        // no room in the stack.
        status.setPosition(90000, 90000);
      }
    }
    NotificationsWindow notifications;
    if ((notifications = this.notificationsWindow) != null
        && notifications.visible
        && notifications.anchor.visible) {
      if (notifications.hasContent()) {
        notifications.alignTo(Align.BOTTOMRIGHT, offsetX, offsetY);
        offsetY -= notifications.screenHeight();
      } else {
        notifications.setPosition(90000, 90000);
      }
    }
    DropPanel drops;
    if ((drops = dropPanel) != null && drops.visible && drops.anchor.visible) {
      if (drops.hasContent()) {
        drops.alignTo(Align.BOTTOMRIGHT, offsetX, offsetY);
        offsetY -= drops.screenHeight();
      } else {
        drops.setPosition(90000, 90000);
      }
    }
    MinimizedSharedScene scene;
    if ((scene = this.minimizedScene) != null && scene.visible && scene.anchor.visible) {
      // The minimized scene is placed last in the stack, above every other panel.
      if (scene.hasContent()) {
        scene.alignTo(Align.BOTTOMRIGHT, offsetX, offsetY);
        scene.screenHeight();
      } else {
        scene.setPosition(90000, 90000);
      }
    }
    Widget3 layer;
    if ((layer = backgroundLayer) != null) {
      // Background and cursor layers are packed and pinned to the origin.
      layer.pack();
      backgroundLayer.setPosition(0, 0);
    }
    Widget3 cursor;
    if ((cursor = this.cursorLayer) != null) {
      cursor.pack();
      this.cursorLayer.setPosition(0, 0);
    }
    tooltipLayer.pack();
    Widget3 counter;
    int counterWidth;
    if ((counter = encounterCounter) != null) {
      counterWidth = counter.width;
    } else {
      counterWidth = 0;
    }
    // Touch puts the stat table 135 plus the counter's width in from the right: a 120 wide counter
    // gives -255.
    if (GameGlobals.isTouchOrMobile()) {
      tooltipLayer.alignTo(Align.TOPRIGHT, -135 - counterWidth, 5);
    } else {
      tooltipLayer.alignTo(Align.TOPRIGHT, -15, 30);
    }
    Widget3 counterElement;
    if ((counterElement = encounterCounter) != null) {
      counterElement.pack();
    }
    // The stat table keeps its rows readable beside the encounter counter's panel: left of it where
    // they would overlap, as touch devices move it left by the counter's width.
    if (counterElement != null && counterElement.parent == this && counterElement.visible
        && tooltipLayer.x < counterElement.x + counterElement.width && counterElement.x < tooltipLayer.x + tooltipLayer.width
        && tooltipLayer.y < counterElement.y + counterElement.height && counterElement.y < tooltipLayer.y + tooltipLayer.height) {
      // On overlap the table moves to 5 left of the counter, keeping its y.
      tooltipLayer.setPosition(counterElement.x - tooltipLayer.width - 5, tooltipLayer.y);
    }
    Widget3 frame;
    if ((frame = encounterFrame) != null) {
      frame.pack();
    }
    this.chatFrame.pack();
    Align align;
    if (GameGlobals.isTouchOrMobile()) {
      align = Align.TOPLEFT;
    } else {
      align = Align.BOTTOMLEFT;
    }
    // The chat button sits top-left on touch and bottom-left on desktop.
    this.chatFrame.align(align);
    hotkeyBar.pack();
    ticker.pack();
  }

  public final void toggleRewardWindow(Card parent, boolean open, boolean readOnly) {
    // Any open window is replaced; open false only closes.
    if (this.rewardWindow != null) {
      this.rewardWindow.dispose();
      this.rewardWindow = null;
    }

    if (!open) {
      return;
    }
    this.rewardWindow = new MailWindow(parent, readOnly);
    this.rewardWindow.setMinSize(440, 500);
    this.rewardWindow.setSize(440, 500);

    this.addChild(this.rewardWindow);

    // With a trade window open and room for both plus 10: 440 + 480 + 10 = 930 < 1280, so the
    // trade window shifts left by half the reward width and the reward sits 5 to its right at the
    // same y.
    if (tradeWindow != null
        && this.rewardWindow.width
                + tradeWindow.width
                + 10
            < GameGlobals.tutorialState.getScreenWidth()) {
      tradeWindow.alignTo(
          Align.CENTER, -this.rewardWindow.width / 2, 0);
      this.rewardWindow.setPosition(
          tradeWindow.x + tradeWindow.width + 5, tradeWindow.y);
    } else {
      // Otherwise the reward window is centred alone.
      this.rewardWindow.align(Align.CENTER);
    }
  }

  public final void toggleInfoWindow(Card parent, boolean open, boolean readOnly) {
    if (brokerWindow != null) {
      brokerWindow.dispose();
      brokerWindow = null;
    }

    if (!open) {
      return;
    }
    // While a trade window is open the broker window always opens read-only.
    if (this.tradeWindow != null) {
      readOnly = true;
    }
    this.brokerWindow = new BrokerWindow(parent, readOnly);
    this.addChild(this.brokerWindow);
    FocusManager2.requestFocus(this.brokerWindow);
  }

  public final void queueImageFrame(short[] tiles, TileKind2 tileKind, byte mode, Card card) {
    ServiceRegistry.platformInfo.post(() -> showImageFrame(tiles, tileKind, mode, card));
  }

  public final ScrollableTransformer buildMainMenu() {
    // The main menu's entries in order: trade panel, settings, social panel, logout.
    ScrollableTransformer ry =
        new ScrollableTransformer(
            Strings2.lookup(
                1126));
    ry.addItem(
        Strings2.lookup(1649),
        () -> {
          this.toggleTradePanel();
        });
    ry.addItem(
        Strings2.lookup(1120),
        () -> {
          this.toggleSettings(true);
        });
    ry.addItem(
        Strings2.lookup(1113),
        this::toggleSocialPanel);
    ry.addItem(
        Strings2.lookup(1121),
        HudScreen::openLogoutScreen);
    // The root's own menu is appended last as a nested item.
    ScrollableTransformer ry3 = GameRoot.buildMenu();
    ry.items.add(ry3);
    return ry;
  }

  public final ScrollableTransformer buildQuickMenu() {
    final ScrollableTransformer ry =
        new ScrollableTransformer(Strings2.lookup(1));
    ry.addItem(
        Strings2.lookup(1),
        this::toggleMapWindow);
    ry.addItem(
        Strings2.lookup(8188),
        this::toggleSocialOverlay);
    // (windows) The stat overlays beside the encounter counter's, as check boxes (CheckboxWidget).
    for (HudStat stat : new HudStat[] {HudStat.CLOCK, HudStat.PING, HudStat.MEMORY}) {
      ry.items.add(new CheckboxWidget(stat.title(), stat.shown));
    }
    return ry;
  }

  public final ScrollableTransformer buildHotkeyMenu() {
    // The hotkey menu: notifications off and on, the stats toggle and the debug request.
    ScrollableTransformer ry =
        new ScrollableTransformer(
            Strings2.lookup(
                1126));
    ry.addItem(
        Strings2.lookup(5500),
        this::toggleNotificationsOff);
    ry.addItem(
        Strings2.lookup(9150),
        this::toggleNotifications);
    ry.addItem(
        Strings2.lookup(1128),
        this::toggleHotkeys);
    ry.addItem(
        Strings2.lookup(5670),
        HudScreen::openDebugScreen);
    // With Config2.debug set, one extra entry opens a ConfirmDialog5 whose confirm action calls
    // openMenuScreen.
    if (Config2.debug) {
      ry.addItem(
          Strings2.lookup(
              16807203),
          () -> {
            this.game
                .showDialog(
                    new ConfirmDialog5(
                        Strings2.lookup(
                            16807205),
                        HudScreen::openMenuScreen,
                        null));
          });
    }
    return ry;
  }

  public final void toggleGiftWindow(boolean open, DispatchTask4 parent) {
    // Closing runs the window's onClose callback, when it has one, before disposing it.
    if (this.questWindow != null) {
      if (this.questWindow.onClose != null) {
        this.questWindow.onClose.run();
      }
      this.questWindow.dispose();
      this.questWindow = null;
    } else {
      // open only matters when no window is open: an open window always closes.
      if (!open) {
        return;
      }
      this.questWindow = new QuestWindow(this, parent);
      this.addChild(this.questWindow);
    }
  }

  public final CardWindow openWindow(Card card, Widget3 opener, Tag2 options, boolean modal) {
    if (card == null) {
      return null;
    }
    CardWindow existing;
    // A card already open is focused and returned, and no second window is made.
    if ((existing = (CardWindow) windows.get(card.key)) != null) {
      FocusManager2.requestFocus(existing);
      return existing;
    }
    // cascade new windows from the last position
    if (!windows.isEmpty() && posX > 0 && posY > 0) {
      posY = posY + 48;
      posX = posX + 28;
    }
    CardWindow window = new CardWindow(this, card, options, true, modal);
    window.opener = opener;
    // If the cascaded spot does not fit it is centred instead, and that centred spot becomes the
    // new cascade origin.
    if (posX > 0
        && posY > 0
        && posX <= GameGlobals.tutorialState.getScreenWidth() - window.width
        && posY <= GameGlobals.tutorialState.getScreenHeight() - window.height) {
      window.setPosition(posX, posY);
    } else {
      window.setPosition(
          GameGlobals.tutorialState.getScreenWidth() / 2 - window.width / 2,
          GameGlobals.tutorialState.getScreenHeight() / 2 - window.height / 2);
    }
    posX = window.x;
    posY = window.y;
    // Recorded under the card's key before it is added, so removeWindow can find it by that name.
    windows.put(card.key, window);
    addChild(window);
    return window;
  }

  /**
   * The HUD's own keys, when no focused window takes them and no text field has the focus
   * (GameRoot hands them on): the hide-GUI key, the screenshot key and the console key.
   */
  public final boolean handleKey(Event2 event) {
    // Releases, typed events, a missing root or a focused NumberField all return false so others
    // handle the key.
    if (event.type != Event2.KEY_PRESSED || event.typed || getRoot() == null
        || getRoot().getFocusOwner() instanceof NumberField) {
      return false;
    }
    if (Suit.HIDE_GUI.matches(event.keyCode)) {
      toggleHidden();
    } else if (Suit.SCREENSHOT.matches(event.keyCode)) {
      ScreenshotCommand.save();
    } else if (Suit.INCUBATOR.matches(event.keyCode) && !this.game.battleMode) {
      toggleIncubator();
    } else if (event.keyCode == com.badlogic.gdx.Input.Keys.GRAVE) {
      // JUDGEMENT: the code gives no key for the console; the grave key, which no binding takes.
      toggleConsole();
    } else {
      // The bar's buttons and the hotbar's slots answer the keys they show (their suits). While a
      // battle screen holds the keys (the root's battle mode, BattleScreen2.onAttach), the bar's and
      // the incubator's keys wait, as their windows would open under it; the hotbar's items go
      // through the battle's menu (ItemSlotWidget3.useItem). A hidden bar's buttons take no keys, as
      // no hidden widget does (Widget3.requestFocus): the game menu has the game-menu key then.
      for (Widget3 child : this.bottomBar.children) {
        // The first showing bar button whose suit matches fires and consumes the key.
        if (!this.game.battleMode && child.isShowing() && child instanceof HudItemButton && ((HudItemButton) child).suit != null
            && ((HudItemButton) child).suit.matches(event.keyCode)) {
          ((HudItemButton) child).fireClick();
          return true;
        }
      }
      for (ItemSlotWidget3 slot : this.hotkeyBar.hotkeyGrid.slots) {
        // The first slot whose suit matches ends the search, and useItem's result is returned even
        // when it is false.
        if (slot.itemSource.getSuit().matches(event.keyCode)) {
          return slot.useItem();
        }
      }
      // The A key acts on the cell the player faces (talks to the speaker standing there).
      if (Suit.A.matches(event.keyCode) && GameGlobals.versionInfo instanceof GameHandler) {
        return GameGlobals.versionInfo.actOnFacedCell();
      }
      // Enter gives the chat line the keys, whether Escape closed it (ChatPanel.closeInput) or a
      // window, a click or a battle took them while it showed.
      if (Suit.ENTER.matches(event.keyCode) && this.chatPanel.isShowing() && !this.chatPanel.input.hasFocus()) {
        this.chatPanel.openInput();
        return true;
      }
      return false;
    }
    // Reached by the hide, screenshot, incubator and console keys, which are always consumed.
    return true;
  }

  /**
   * Hides the HUD's parts or shows them again, and keeps the choice (client.gui.hud.hidden); as the
   * HUD starts, a hidden HUD keeps only the collapsed chat frame button.
   */
  public final void toggleHidden() {
    // The flag is flipped and saved before it is applied to the children.
    GameConfig.hudHidden = !GameConfig.hudHidden;
    GameConfig.saveConfig();
    for (int i = 0; i < this.children.size(); i++) {
      // Every current child follows the flag, the chat button included; the next line then sets
      // that button the opposite way.
      this.children.get(i).setVisible(!GameConfig.hudHidden);
    }
    this.chatFrame.setVisible(GameConfig.hudHidden);
  }

  /** Opens the debug console (ConsoleWindow) with its input line focused, or closes it. */
  public final void toggleConsole() {
    // A second call destroys the open console and clears the field.
    if (this.console != null) {
      this.console.destroy();
      this.console = null;
      return;
    }
    ConsoleWindow window = new ConsoleWindow(this);
    this.console = window;
    // Sized 640 by 240 and added before its input line takes focus.
    window.setSize(640, 240);
    addChild(window);
    FocusManager2.requestFocus(window.input);
  }

  /**
   * The co-op team table's panel in the bottom-right stack (minimizedScene), whose button opens the
   * table (MainWindow): made with the first team table the server sends (GameStateSnapshot), then
   * shown. JUDGEMENT: the code gives no other place that makes or shows it.
   */
  public final void showSharedScene() {
    // Made and added only once; later calls just show it again.
    if (this.minimizedScene == null) {
      this.minimizedScene = new MinimizedSharedScene(this);
      addChild(this.minimizedScene);
    }
    this.minimizedScene.setVisible(true);
    // invalidateLayout lets layout place it in the bottom-right stack.
    invalidateLayout();
  }

  /** The incubator window (PromptHost): the incubator key opens it, or closes the open one. */
  public final void toggleIncubator() {
    // The open window is found by type among the children, so one opened by another route still
    // closes; atlas follows the window for the slots' relayout.
    Widget3 open = AddonUtils.findType(this, PromptHost.class);
    if (open != null) {
      open.destroy();
      this.atlas = null;
      return;
    }
    PromptHost window = new PromptHost();
    this.atlas = window;
    addChild(window);
    window.pack();
    // Centred on the HUD: inner origin plus half the width or height, minus half the packed
    // window.
    window.setPosition(getInnerX() + getWidth() / 2 - window.width / 2, getInnerY() + getHeight() / 2 - window.height / 2);
  }
}
