/*
 * Builds and drives a bag window that lists the player's items for the current region kind, split
 * into category tabs, with keyboard navigation, search and per-item actions. The constructor
 * snapshots the item set, filters it per tab, and hands each filtered array to addTab, which
 * builds a ToolLayout page and styles its tab button; update later rebuilds those arrays in place.
 * Selecting an item opens a context menu or one of four overlay panels (detail, context menu,
 * action, choice), which share the frame's title and input and are torn down together by
 * resetPanels. Navigation state is just selectedIndex and slotIndex, which getSelectedEntry and
 * refreshSelection turn into focus, tooltip and scroll position.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.stream.Stream;

public final class InventoryFrame extends Window implements ClosableHandler, InputListener {
   /**
    * Process-wide cache of tab frame textures keyed by sprite id, shared by every frame instance;
    * each value holds two textures, from getSprite with true and with false, and entries are never
    * removed.
    */
   public static final HashMap<Short, CachedTexture[]> tabFrameSprites = new HashMap<>();
   public final HudScreen host;
   /**
    * When true, the frame lives inside the HUD's inventoryWindow and gets no tab pages; closing
    * hides that window instead of the action bar.
    */
   public final boolean embedded;
   /**
    * Set when the region kind is PRIMARY or SECONDARY; such frames show one MAIN tab, a fixed
    * title and a fixed tab sprite, and ignore categories when filtering.
    */
   public final boolean specialMode;
   public final Category3[] activeTabs;
   public final ActionButton contentPanel;
   public final BaseHandler tabbedPane;
   public Category3 currentTab = Category3.MAIN;
   public final TabButton3[] tabItems;
   public final ToolLayout[] tabPages;
   public TextLabel balanceLabel;
   public final NumberField searchBar;
   public ItemDetailPanel itemDetail;
   public ItemContextMenu itemMenu;
   public ActionPanel actionPanel;
   public TmLearnPanel choicePanel;
   public PreviewStrip previewStrip;
   /**
    * Row of the focused grid button on the current page; -1 means focus is on the tab row rather
    * than the grid.
    */
   public int selectedIndex = -1;
   /**
    * Column within the focused row, or, while selectedIndex is -1, the index of the tab under
    * focus.
    */
   public int slotIndex = 0;
   public final ValueKind inventoryKind;

   public InventoryFrame(HudScreen host, boolean embedded) {
      super(GameGlobals.isTouchOrMobile());
      this.host = host;
      this.embedded = embedded;
      this.setCloseAction(this::close);
      if (GameGlobals.isTouchOrMobile()) {
         this.setStyleName("mobile-inventory-tabbedframe");
      } else {
         this.setStyleName("inventory-tabbedframe");
      }

      // The title set in the branches below is replaced later in this constructor by the
      // non-special branch at the end, so only specialMode frames keep it.
      this.setMode(1);
      this.inventoryKind = GameGlobals.versionInfo.getCurrentRegion();
      this.specialMode = this.inventoryKind == ValueKind.PRIMARY || this.inventoryKind == ValueKind.SECONDARY;
      if (this.specialMode) {
         this.setTitle(Text.getString(1460).toUpperCase());
         // An embedded frame builds no tabs, so both arrays get length 0 and later loops over
         // tabPages do nothing.
         this.tabItems = new TabButton3[!embedded ? 1 : 0];
         this.tabPages = new ToolLayout[this.tabItems.length];
         this.activeTabs = new Category3[]{Category3.MAIN};
      } else {
         this.setTitle(Text.getString(1400) + " - " + Text.getString(Category3.MAIN.getTitleKey()).toUpperCase());
         this.tabItems = new TabButton3[embedded ? 0 : Category3.TAB_SLOTS.length];
         this.tabPages = new ToolLayout[embedded ? 0 : Category3.TAB_SLOTS.length];
         this.activeTabs = Category3.ALL_TABS;
      }

      // The search field is created before the pages because onSearchChanged and the pages'
      // refresh read it.
      this.searchBar = new NumberField();
      this.searchBar.reset();
      this.searchBar.onChange(this::onSearchChanged);
      this.tabbedPane = new BaseHandler();
      this.tabbedPane.setScrollable(false);
      this.tabbedPane.setStyleName("tabbedpane");
      this.contentPanel = new ActionButton();
      this.contentPanel.setLayout(this.contentPanel.newLayout().margin(10).child(this.tabbedPane));
      this.contentPanel.setVerticalGroup(this.contentPanel.createParallelGroup(this.tabbedPane));
      this.addChild(this.contentPanel);
      this.addChild(this.searchBar);
      if (GameGlobals.isTouchOrMobile()) {
         // The money balance label exists only on touch or mobile; layoutContents packs and
         // positions it only in that branch, so the two checks must stay in step.
         this.balanceLabel = new TextLabel(Text.getFormatted(1928, NumberFormat.getInstance().format(GameGlobals.versionInfo.getCharacter().getMoney())));
         this.addChild(this.balanceLabel);
      }

      if (GameGlobals.isTouchOrMobile()) {
         // previewStrip stays null on desktop and is passed as such into each ToolLayout; code
         // that uses it checks for null or for the touch/mobile mode first.
         this.previewStrip = new PreviewStrip(this);
         this.addChild(this.previewStrip);
      }

      // The filter byte comes from the game world's getFilter here, while update reads mapLevel;
      // an entry passes when its extra byte equals it or is -1.
      byte filter = GameGlobals.gameWorld.getFilter();
      Descriptor2[] items = GameGlobals.versionInfo.getSpellSlot(this.inventoryKind).snapshot();
      int count;
      Category3[] tabs;
      // Embedded frames add no tabs in either branch; non-embedded special frames get one MAIN tab
      // holding every item that passes the filter, and others get one page per entry of ALL_TABS.
      if (!embedded && (this.inventoryKind == ValueKind.PRIMARY || this.inventoryKind == ValueKind.SECONDARY)) {
         this.addTab(Category3.MAIN, Stream.of(items)
            .filter(item -> matchesFilter(filter, item))
            .toArray(Descriptor2[]::new));
      } else {
         count = (tabs = Category3.ALL_TABS).length;

         for(int i = 0; i < count; ++i) {
            Category3 tab = tabs[i];
            if (!embedded) {
               this.addTab(tab, Stream.of(items)
                  .filter(item -> matchesTab(tab, filter, item))
                  .toArray(Descriptor2[]::new));
            }
         }
      }

      // A provisional size; layoutContents sets the real size on every layout pass.
      this.setSize(550, 140);
      if (!this.specialMode) {
         // Non-special frames start on the MAIN tab, whose title uses this fixed literal suffix
         // rather than MAIN's title key.
         this.setTitle(Text.getString(1400) + " - 全部");
      }

   }

   public static void sendSlotAction(Deck deck, Descriptor2 entry, CardSlot cardSlot) {
      // replaceId with the entry's type code and 0 runs before assign; when assign returns true,
      // showError displays message 1415 with the item name and the 1-based slot number, so slot 0
      // appears as "1".
      deck.replaceId(entry.info.typeCode, (short)0);
      if (deck.assign(cardSlot.slot, entry.info.owner, entry.info.typeCode)) {
         GameRoot.INSTANCE.showError(-1, Text.getFormattedArgs(1415, entry.getName(), cardSlot.slot + 1 + ""));
      }

   }

   /**
    * Same sequence as sendSlotAction; buildContextMenu uses this one for the active profile's
    * slots and sendSlotAction for the ClientSettings deck.
    */
   public static void selectSlotAction(Deck deck, Descriptor2 entry, CardSlot cardSlot) {
      deck.replaceId(entry.info.typeCode, (short)0);
      if (deck.assign(cardSlot.slot, entry.info.owner, entry.info.typeCode)) {
         GameRoot.INSTANCE.showError(-1, Text.getFormattedArgs(1415, entry.getName(), cardSlot.slot + 1 + ""));
      }

   }

   public static void beginTrade(Descriptor2 entry) {
      // A null scene means the registry yields nothing to start and the call does nothing;
      // otherwise the SpawnTimer is queued on the scene, which is installed as stageHolder, and
      // while stageHolder is set the use, gift and menu paths refuse with message 6002.
      Battle scene = SceneFactory2.createScene(entry.item.registry);
      if (scene != null) {
         SpawnTimer trade = new SpawnTimer();
         scene.pendingMessages.add(trade);
         GameGlobals.stageHolder = scene;
      }
   }

   public static void sendTransfer(ItemStatus offer, Widget3 anchor) {
      HudScreen.instance.openWindow(offer.card, anchor, Tag2.Alpha, false);
   }

   public static void closeHost() {
      HudScreen.instance.closeActionBar();
   }

   public static void closeHostPanel() {
      // Mirrors the embedded branch of close, but through the static HudScreen.instance so it can
      // be posted from onStateChange without a frame reference; clearing inventoryWindow makes a
      // second call do nothing.
      HudScreen screen = HudScreen.instance;
      Widget3 window = screen.inventoryWindow;
      if (window != null) {
         window.hide();
         screen.inventoryWindow = null;
         GameRoot.INSTANCE.clearOverlay();
      }

   }

   /**
    * An entry with extra -1 matches any filter. The MAIN tab accepts every matching entry; any
    * other tab also requires the item's category to equal the tab. For example, with filter 3, an
    * entry with extra 3 in category X appears on MAIN and on tab X only.
    */
   public static boolean matchesTab(Category3 tab, byte filter, Descriptor2 entry) {
      byte filterKey = entry.info.extra;
      boolean matches = filterKey == filter || filterKey == -1;
      if (tab == Category3.MAIN) {
         return matches;
      } else {
         return entry.item.category == tab && matches;
      }
   }

   /**
    * Category-free form of the same check, used to fill the single MAIN page of a special-mode
    * frame.
    */
   public static boolean matchesFilter(byte filter, Descriptor2 entry) {
      byte filterKey = entry.info.extra;
      return filterKey == filter || filterKey == -1;
   }

   /**
    * Pages and buttons are stored by tab.index, so the constructor must size tabPages and tabItems
    * to cover every index passed here.
    */
   public final void addTab(Category3 tab, Descriptor2[] items) {
      ToolLayout page = new ToolLayout(this, this.previewStrip, tab, items);
      this.tabPages[tab.index] = page;
      TabButton3[] buttons = this.tabItems;
      BaseHandler pane = this.tabbedPane;
      String label;
      // Desktop tabs get an empty label and are identified only by the frame sprite set below.
      if (GameGlobals.isTouchOrMobile()) {
         label = Text.getString(tab.titleKey);
      } else {
         label = "";
      }

      // The pane's addTab: the page is the tab's view, the first tab added is selected.
      TabButton3 button = pane.addTab(page, label);
      // FIRST and LAST are recomputed for every tab after each insertion because appending a tab
      // takes LAST from the previous one. With three tabs, tab 0 is FIRST only, tab 1 neither and
      // tab 2 LAST only; a lone tab is both.
      int size = pane.tabs.size();

      for(int i = 0; i < size; ++i) {
         AnimationState style = pane.tabs.get(i).listener.animState;
         InternedName flag = BaseHandler.FIRST;
         boolean enabled;
         if (i == 0) {
            enabled = true;
         } else {
            enabled = false;
         }

         style.set(flag, enabled);
         flag = BaseHandler.LAST;
         if (i == size - 1) {
            enabled = true;
         } else {
            enabled = false;
         }

         style.set(flag, enabled);
      }

      buttons[tab.index] = button;
      Widget3 content = this.tabItems[tab.index].listener;
      content.setStyleName("inventory-tab-empty");
      content.applyStyle();
      // Selecting the tab records it as currentTab through updateTitle, which the grid navigation,
      // search and refreshSelection all read to find the visible page.
      this.tabItems[tab.index].setOnSelect(() -> {
         this.updateTitle(tab);
      });
      // frame sprite shown on the tab button
      int spriteId;
      // Ordinal 5 and any ordinal above 7 fall to the default sprite.
      switch (tab.ordinal()) {
         case 0:
            spriteId = 5436;
            break;
         case 1:
            spriteId = 5476;
            break;
         case 2:
            spriteId = 5004;
            break;
         case 3:
            spriteId = 5252;
            break;
         case 4:
            spriteId = 5155;
            break;
         case 6:
            spriteId = 5017;
            break;
         case 7:
            spriteId = 5057;
            break;
         default:
            spriteId = 5459;
      }

      if (this.specialMode) {
         spriteId = 1421;
      }

      CachedTexture[] sprites;
      // On a cache miss both textures for the id are loaded once and stored, so later frames and
      // tabs with the same sprite reuse them.
      if ((sprites = tabFrameSprites.get((short)spriteId)) == null) {
         sprites = new CachedTexture[]{SpriteCache.INSTANCE.getSprite((short)spriteId, true), SpriteCache.INSTANCE.getSprite((short)spriteId, false)};
         tabFrameSprites.put((short)spriteId, sprites);
      }

      LayoutCache layout = this.tabItems[tab.index].listener.layoutCache;
      layout.setTileSets(sprites);
      if (GameGlobals.isTouchOrMobile()) {
         // On touch/mobile the tab frame is fixed at 48 by 48 with a 6-pixel offset instead of the
         // size taken from the tile set.
         layout.sizeOverridden = true;
         layout.frameWidth = 48;
         layout.frameHeight = 48;
         layout.offsetX = 6;
         layout.offsetY = 6;
      }

   }

   public final void promptSplitStack(Descriptor2 entry) {
      // info.level is used as the stack size. Any value of 1 or less, including 0, skips the
      // amount dialog and goes straight to confirming a move of 1.
      short maxStack = entry.info.level;
      if (maxStack > 1) {
         ConfirmDialog existing;
         // Only one ConfirmDialog may be open under GameRoot; if one exists it is refocused and no
         // second dialog is created.
         if ((existing = AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog.class)) != null) {
            FocusManager2.requestFocus(existing);
            return;
         }

         String message = Text.getFormatted(1432, Text.getString(entry.item.nameKey));
         // The ClampedSetter gets this frame and the entry, and the dialog is passed maxStack as
         // its upper bound; inserting at childCount places it above every current child.
         ConfirmDialog dialog = new ConfirmDialog(message, maxStack, new ClampedSetter(this, entry), this);
         GameRoot.INSTANCE.insertChild(GameRoot.INSTANCE.childCount(), dialog);
      } else {
         this.confirmItemMove(entry, (short)1);
      }

   }

   public final void requestItemUse(Descriptor2 entry) {
      // Fixed action 372 with a zero source, the entry's owner as target, amount 0 and slot -1;
      // panels are reset first so no overlay stays open while the action is pending.
      short action = 372;
      CacheKey2 source = CacheKey2.ZERO;
      CacheKey2 target = entry.info.owner;
      byte amount = 0;
      byte slot = -1;
      this.resetPanels();
      GameGlobals.versionInfo.dispatchAction(action, source, target, (short)amount, slot);
   }

   public final void combineItems(Descriptor2 combiner, Descriptor2 target) {
      // combiner is looked up when the context menu is built and may be null when the bag holds no
      // item of that kind; then only a notification is shown and nothing is sent.
      if (combiner == null) {
         GameHandler handler = GameGlobals.versionInfo;
         String message = Text.getString(8580);
         handler.showMessage(message, Channels.GAME_NOTIFICATIONS);
      } else {
         short code = combiner.info.typeCode;
         CacheKey2 sourceKey = combiner.info.owner;
         CacheKey2 targetKey = target.info.owner;
         // The byte -1 widens to a short of -1 in the dispatch call.
         byte amount = -1;
         byte slot = -1;
         this.resetPanels();
         GameGlobals.versionInfo.dispatchAction(code, sourceKey, targetKey, (short)amount, slot);
      }

   }

   public final void useWithTarget(Descriptor2 entry) {
      // Refused with message 6002 while a stage is installed or the client is transitioning. A
      // null entry, an item without a pokemon table, or one without flag 32768 ends with no action
      // and no message.
      if (GameGlobals.stageHolder == null && !GameGlobals.versionInfo.isTransitioning()) {
         if (entry != null) {
            TileSlotTable table;
            if ((table = entry.item.pokemon) == null) {
               return;
            }

            if (table.hasFlag(32768)) {
               short code = entry.info.typeCode;
               CacheKey2 key = entry.info.owner;
               CacheKey2 target = CacheKey2.ZERO;
               byte amount = 1;
               byte slot = 1;
               this.resetPanels();
               GameGlobals.versionInfo.dispatchAction(code, key, target, (short)amount, slot);
               return;
            }
         }

      } else {
         GameRoot.INSTANCE.showError(-1, Text.getString(6002));
      }
   }

   public final void confirmSplit(Descriptor2 entry, short amount) {
      GameClient client = GameGlobals.versionInfo;
      CacheKey2 key = entry.info.owner;
      // The split request is sent at once; no local item data is changed here, so the lists change
      // only when update runs.
      client.connection.sendPacket(new SplitRequest(key, amount));
      if (GameGlobals.isTouchOrMobile()) {
         // On touch/mobile, moving the whole stack or more (amount at or above info.level) clears
         // the preview strip, since the previewed entry will no longer be in the bag.
         if (amount >= entry.info.level) {
            this.previewStrip.refresh((Descriptor2)null);
         }
      }

   }

   public final void sendDefaultAction(Descriptor2 entry) {
      short code = entry.info.typeCode;
      CacheKey2 key = entry.info.owner;
      CacheKey2 target = CacheKey2.ZERO;
      byte amount = 1;
      byte slot = 1;
      this.resetPanels();
      GameGlobals.versionInfo.dispatchAction(code, key, target, (short)amount, slot);
   }

   public final void applyScroll(Category3 tab, int[] offsets) {
      // offsets is indexed by tab index, as filled in update.
      this.tabPages[tab.index].scroller.scrollTo(offsets[tab.index]);
   }

   public final boolean matchesTabFilter(Category3 tab, byte filter, Descriptor2 entry) {
      byte filterKey = entry.info.extra;
      boolean matches = filterKey == filter || filterKey == -1;
      // Special-mode frames treat every tab like MAIN, so only the filter byte decides; otherwise
      // non-MAIN tabs also require a matching category.
      if (tab != Category3.MAIN && !this.specialMode) {
         return entry.item.category == tab && matches;
      } else {
         return matches;
      }
   }

   public final void updateTitle(Category3 tab) {
      this.currentTab = tab;
      if (this.specialMode) {
         this.setTitle(Text.getString(1460).toUpperCase());
      } else if (tab == Category3.MAIN) {
         // Matches the constructor's initial title, so switching back to MAIN restores the same
         // text.
         this.setTitle(Text.getString(1400) + " - 全部");
      } else {
         this.setTitle(Text.getString(1400) + " - " + Text.getString(this.currentTab.titleKey).toUpperCase());
      }

   }

   @Override
   public final boolean isModal() {
      return false;
   }

   public final void close() {
      // Embedded frames hide the host's inventoryWindow and clear it, so a repeated close does
      // nothing; standalone frames close the host's action bar instead.
      if (this.embedded) {
         HudScreen screen = this.host;
         Widget3 window = screen.inventoryWindow;
         if (window != null) {
            window.hide();
            screen.inventoryWindow = null;
            GameRoot.INSTANCE.clearOverlay();
         }
      } else {
         this.host.closeActionBar();
      }
   }

   public final void update() {
      // Embedded frames have no pages, so there is nothing to refresh.
      if (!this.embedded) {
         ConnectionRegistry itemSet;
         // A missing item set for this region kind closes the frame instead of refreshing it.
         if ((itemSet = GameGlobals.versionInfo.getSpellSlot(this.inventoryKind)) == null) {
            this.close();
         } else {
            Category3[] tabs = this.activeTabs;
            // Scroll offsets are saved before the descriptors are replaced so each page returns to
            // where the user was after the refresh.
            int[] offsets = new int[tabs.length];
            int count = tabs.length;

            for(int i = 0; i < count; ++i) {
               int index = tabs[i].index;
               offsets[index] = this.tabPages[index].scroller.scrollY;
            }

            byte filter = GameGlobals.gameWorld.mapLevel;
            Descriptor2[] items = itemSet.snapshot();
            count = (tabs = this.activeTabs).length;

            for(int i = 0; i < count; ++i) {
               Category3 tab = tabs[i];
               ToolLayout page;
               (page = this.tabPages[tab.index]).descriptors = Stream.of(items)
                  .filter(item -> this.matchesTabFilter(tab, filter, item))
                  .toArray(Descriptor2[]::new);
               page.refreshItems();
               // The scroll restore is posted to the platform queue instead of run here, so it
               // happens after the refresh and not in the middle of it.
               ServiceRegistry.platformInfo.post(() -> {
                  this.applyScroll(tab, offsets);
               });
            }

            PreviewStrip strip;
            Descriptor2 selected;
            // The preview strip is redrawn with its current selection so counts shown there follow
            // the new data; a null strip or selection skips this.
            if ((strip = this.previewStrip) != null && (selected = strip.selectedItem) != null) {
               strip.refresh(selected);
            }

         }
      }
   }

   @Override
   public final void layoutContents() {
      // Desktop uses a fixed 530 by 378 content area in a 530 by 386 frame; touch/mobile uses the
      // full viewport with no padding.
      int width = 530;
      int height = 378;
      if (GameGlobals.isTouchOrMobile()) {
         width = GameGlobals.tutorialState.getViewportWidth();
         height = GameGlobals.tutorialState.getViewportHeight();
         this.setPadding(0, 0, 0, 0);
         this.setSize(width, height);
         ToolLayout[] pages;
         int count = (pages = this.tabPages).length;

         for(int i = 0; i < count; ++i) {
            Widget3 page = pages[i];
            this.tabbedPane.setPadding(0, 0, 0, 0);
            page.setPadding(0, 0, 0, 0);
         }
      } else {
         this.setSize(width, 386);
      }

      // The content panel is 15 pixels narrower than the area, so on desktop it is 515 by 378, and
      // desktop pages are 493 by 398.
      this.contentPanel.setSize(width - 15, height);
      // Content and search are made visible first; any open overlay below hides them again, so
      // whichever state is current wins on each pass.
      this.contentPanel.setVisible(true);
      this.searchBar.setVisible(true);
      if (!GameGlobals.isTouchOrMobile()) {
         ToolLayout[] pages;
         int count = (pages = this.tabPages).length;

         for(int i = 0; i < count; ++i) {
            Widget3 page = pages[i];
            page.setSize(width - 37, height + 20);
            page.setPadding(10, 10, 10, 10);
         }
      }

      if (this.previewStrip != null) {
         this.previewStrip.setPosition(300, 0);
      }

      // Each open overlay covers the whole frame at the origin at height plus 28, 530 by 406 on
      // desktop, and hides the grid and search bar beneath it.
      if (this.itemDetail != null) {
         this.itemDetail.setSize(width, height + 28);
         this.itemDetail.setPosition(0, 0);
         this.contentPanel.setVisible(false);
         this.searchBar.setVisible(false);
      }

      if (this.itemMenu != null) {
         this.itemMenu.setSize(width, height + 28);
         this.itemMenu.setPosition(0, 0);
         this.contentPanel.setVisible(false);
         this.searchBar.setVisible(false);
      }

      TableView panel;
      if ((panel = this.actionPanel) != null) {
         panel.setSize(width, height + 28);
         this.actionPanel.setPosition(0, 0);
         this.contentPanel.setVisible(false);
         this.searchBar.setVisible(false);
      }

      if (this.choicePanel != null) {
         this.choicePanel.setSize(width, height + 28);
         this.choicePanel.setPosition(0, 0);
         this.contentPanel.setVisible(false);
         this.searchBar.setVisible(false);
      }

      // The search bar and balance label are placed after the superclass layout, so their
      // positions are not overridden by it.
      super.layoutContents();
      if (!GameGlobals.isTouchOrMobile()) {
         this.searchBar.setSize(180, 28);
         // Positioned relative to the frame's own x and y, so it follows the window when it moves.
         this.searchBar.setPosition(this.x + 330, this.y + 40);
      } else {
         // On mobile the tab pane starts 61 pixels down to leave room for the search bar and
         // balance label; the label sits 15 pixels right of the packed search bar.
         this.tabbedPane.setPosition(0, 61);
         this.searchBar.pack();
         this.searchBar.setAlign(Align.TOP);
         this.balanceLabel.pack();
         this.balanceLabel.setPosition(this.searchBar.x + this.searchBar.width + 15, 10);
      }

   }

   public final void showGiftConfirm(Descriptor2 entry, ItemStatus offer) {
      // Refused with message 6002 while a stage is installed, while transitioning, or when the
      // entry or offer is null.
      if (GameGlobals.stageHolder == null && !GameGlobals.versionInfo.isTransitioning() && entry != null && offer != null) {
         Button cancelButton = new Button(Text.getString(1423));
         Button confirmButton = new Button(Text.getString(1465));
         confirmButton.setOnClick(() -> {
            this.sendDefaultAction(entry);
         });
         // The confirm button starts disabled and is enabled one second later; the timer callback
         // posts the change to the platform queue instead of touching the widget from the timer.
         confirmButton.setEnabled(false);
         // confirm becomes clickable only after a short delay
         TaskRunner.shared.schedule(() -> {
            ServiceRegistry.platformInfo.post(() -> {
               confirmButton.setEnabled(true);
            });
         }, 1000L);
         // endSeconds is in seconds and is multiplied by 1000 before formatting, so an end of 60
         // seconds is formatted from 60000.
         String message = Text.getFormattedArgs(1467, offer.card.getDisplayName(), GameConfig.getPrimaryBinding().format(Long.valueOf(offer.status.endSeconds * 1000L)));
         TextLabel label;
         (label = new TextLabel((AnimationState)null, 0)).setText2(message);
         GameRoot root = GameRoot.INSTANCE;
         ConfirmDialog5 dialog;
         (dialog = new ConfirmDialog5(label, confirmButton, (Button)null, cancelButton, (Widget3)null)).useCancel = true;
         root.showDialog("confirm-widget-warning", dialog);
         return;
      }

      GameRoot.INSTANCE.showError(-1, Text.getString(6002));
   }

   public final void handleItemMenu(Descriptor2 entry) {
      // Refused with message 6002 while a stage is installed or during a transition.
      if (GameGlobals.stageHolder == null && !GameGlobals.versionInfo.isTransitioning()) {
         // Items with a pokemon table skip the effect switch and dispatch their type code with
         // amount 1 and slot -1.
         if (entry != null && entry.item.pokemon != null) {
            short code = entry.info.typeCode;
            CacheKey2 key = entry.info.owner;
            CacheKey2 target = CacheKey2.ZERO;
            byte amount = 1;
            byte slot = -1;
            this.resetPanels();
            GameGlobals.versionInfo.dispatchAction(code, key, target, (short)amount, slot);
            return;
         }

         if (entry == null) {
            return;
         }

         // The item's effect is resolved with false and mapped through TYPE_INDEX; cases 2, 3 and
         // 5 open the detail panel, case 4 opens an action panel, and unmapped values do nothing.
         switch (EffectSwitchMap.TYPE_INDEX[entry.item.resolveEffect(false).index]) {
            case 1: {
               short code = entry.info.typeCode;
               CacheKey2 key = entry.info.owner;
               CacheKey2 target = CacheKey2.ZERO;
               // Non-stackable items send amount 1; stackable items send 0.
               int amount = !entry.item.stackable ? 1 : 0;
               byte slot = -1;
               this.resetPanels();
               GameGlobals.versionInfo.dispatchAction(code, key, target, (short)amount, slot);
               short itemCode;
               // The frame closes after the action for key items and for type codes 1227 through
               // 1230; any other item leaves it open.
               if (entry.item.category != Category3.KEY_ITEMS && ((itemCode = entry.info.typeCode) < 1227 || itemCode > 1230)) {
                  break;
               }

               this.close();
               break;
            }
            case 2:
            case 3:
               this.showDetailPanel(entry, false);
               break;
            case 4:
               // An existing action panel is removed first so only one is ever a child; the title
               // then shows the panel's header name.
               if (this.actionPanel != null) {
                  this.removeChild(this.actionPanel);
                  this.actionPanel = null;
               }

               this.actionPanel = new ActionPanel(this, entry);
               this.setTitle(this.actionPanel.header.getName());
               this.insertChild(this.childCount(), this.actionPanel);
               break;
            case 5:
               this.showDetailPanel(entry, false);
               break;
            default:
               break;
         }

         return;
      }

      GameRoot.INSTANCE.showError(-1, Text.getString(6002));
   }

   @Override
   public final void onTarget(Item item, CacheKey2 key, Card card) {
      // A previous context menu is removed before the new one is inserted on top.
      if (this.itemMenu != null) {
         this.removeChild(this.itemMenu);
         this.itemMenu = null;
      }

      this.itemMenu = new ItemContextMenu(this, item, key, card);
      this.setTitle(this.itemMenu.key.getName());
      this.insertChild(this.childCount(), this.itemMenu);
   }

   /** ClosableHandler: the bag takes the item dialog's answers whenever it is asked, as BattlePanel does. */
   @Override
   public final boolean isReady() {
      // Returns true unconditionally.
      return true;
   }

   /** ClosableHandler's reset: the bag's own name for it is resetPanels. */
   @Override
   public final void onReset() {
      resetPanels();
   }

   public final void resetPanels() {
      // Restores the tab title. For MAIN this uses MAIN's title key, not the literal suffix used
      // by updateTitle and the constructor.
      if (this.specialMode) {
         this.setTitle(Text.getString(1460).toUpperCase());
      } else {
         this.setTitle(Text.getString(1400) + " - " + Text.getString(this.currentTab.titleKey).toUpperCase());
      }

      Widget3 panel;
      // All four overlays are removed and their fields nulled; layoutContents and getSelectedEntry
      // treat null as closed, so the grid becomes visible and focusable again.
      if ((panel = this.choicePanel) != null) {
         this.removeChild(panel);
         this.choicePanel = null;
      }

      if ((panel = this.actionPanel) != null) {
         this.removeChild(panel);
         this.actionPanel = null;
      }

      if ((panel = this.itemDetail) != null) {
         this.removeChild(panel);
         this.itemDetail = null;
      }

      if ((panel = this.itemMenu) != null) {
         this.removeChild(panel);
         this.itemMenu = null;
      }

      // Focus returns to the grid or tab entry recorded by selectedIndex and slotIndex.
      this.refreshSelection();
   }

   @Override
   public final void onStateChange(Event event) {
      super.onStateChange(event);
      // An embedded frame is only useful while it shows an overlay; with none open, the host panel
      // close is posted so it runs after this state change finishes.
      if (this.embedded && this.choicePanel == null && this.actionPanel == null && this.itemDetail == null && this.itemMenu == null) {
         ServiceRegistry.platformInfo.post(InventoryFrame::closeHostPanel);
      }

      if (this.choicePanel != null || this.actionPanel != null || this.itemDetail != null || this.itemMenu != null) {
         GameRoot.INSTANCE.clearOverlay();
      }

      Battle stage;
      // A stage that is installed but not ready, with a live client, posts a close of the host's
      // action bar.
      if ((stage = GameGlobals.stageHolder) != null && !stage.ready && GameGlobals.versionInfo != null) {
         ServiceRegistry.platformInfo.post(InventoryFrame::closeHost);
      }

   }

   public final void showDetailPanel(Descriptor2 entry, boolean fromMenu) {
      // Replaces any open detail panel, so at most one exists; fromMenu is passed through to the
      // panel.
      if (this.itemDetail != null) {
         this.removeChild(this.itemDetail);
         this.itemDetail = null;
      }

      this.itemDetail = new ItemDetailPanel(this, entry.item, entry.info.owner, fromMenu);
      this.setTitle(this.itemDetail.subject.getName());
      this.insertChild(this.childCount(), this.itemDetail);
   }

   public final void confirmItemMove(Descriptor2 entry, short amount) {
      GameRoot root = GameRoot.INSTANCE;
      String message = Text.getFormattedArgs(1431, Integer.toString(amount), entry.getName());
      ConfirmDialog5 dialog;
      (dialog = new ConfirmDialog5(message, () -> {
         this.confirmSplit(entry, amount);
      }, (Widget3)null)).useCancel = true;
      // startCountdown(2000) is applied to the dialog; confirming calls confirmSplit with the same
      // entry and amount.
      root.showDialog("confirm-widget-warning", dialog.startCountdown(2000));
   }

   @Override
   public final void onHide() {
      super.onHide();
      // On hide, focus goes to whatever getSelectedEntry picks, which may be null when no tab is
      // selected.
      FocusManager2.requestFocus(this.getSelectedEntry());
   }

   @Override
   public final void onDeactivate(Event event) {
      super.onDeactivate(event);
      GameRoot.INSTANCE.clearOverlay();
   }

   /**
    * Picks the focus target in the order detail panel, context menu, choice panel, action panel,
    * then the grid; the first non-null overlay wins even if others are open.
    */
   public final Button getSelectedEntry() {
      ItemDetailPanel detail;
      if ((detail = this.itemDetail) != null) {
         return detail.getSelectedButton();
      }

      ItemContextMenu menu;
      if ((menu = this.itemMenu) != null) {
         return menu.buttons[menu.selectedIndex];
      }

      TmLearnPanel choice;
      if ((choice = this.choicePanel) != null) {
         return choice.itemButtons[choice.selectedIndex];
      }

      ActionPanel action;
      if ((action = this.actionPanel) != null) {
         return action.buttons[action.selectedIndex];
      }

      int row;
      // With selectedIndex below 0, focus belongs on the selected tab's button, or nowhere when
      // the pane has no selection.
      if ((row = this.selectedIndex) < 0) {
         BaseHandler pane;
         TabButton3 tab;
         if ((pane = this.tabbedPane) != null && (tab = pane.selected) != null) {
            return tab.listener;
         }

         return null;
      }

      Button[] rowButtons;
      if ((rowButtons = (Button[])this.tabPages[this.currentTab.index].cachedWidgets.get(row)) == null) {
         return null;
      }

      // slotIndex is clamped into the row and written back, so a stale column from a longer row is
      // corrected. A slotIndex of 5 on a 3-button row becomes 2.
      if (this.slotIndex < 0) {
         this.slotIndex = 0;
      }

      if (this.slotIndex >= rowButtons.length) {
         this.slotIndex = rowButtons.length - 1;
      }

      return rowButtons[this.slotIndex];
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      // Escape only clears the overlay and still falls through to the remaining handling.
      if (InputUtil.isEscape(event.keyCode)) {
         GameRoot.INSTANCE.clearOverlay();
      }

      if (InputUtil.isAction(event.keyCode) && event.isPressed()) {
         int code = event.keyCode;
         ItemContextMenu menu;
         // Open overlays take action keys first, in the order context menu, detail, choice,
         // action, then the search bar and preview strip; the first one that applies consumes the
         // event.
         if ((menu = this.itemMenu) != null) {
            menu.handleKey(event);
            return true;
         }

         ItemDetailPanel detail;
         if ((detail = this.itemDetail) != null) {
            detail.handleKey(event);
            return true;
         }

         TmLearnPanel choice;
         if ((choice = this.choicePanel) != null) {
            choice.handleEvent(event);
            return true;
         }

         ActionPanel action;
         if ((action = this.actionPanel) != null) {
            action.handleKey(event);
            return true;
         }

         if (this.searchBar.isActive()) {
            this.searchBar.handleEvent(event);
            return true;
         }

         if (this.previewStrip != null && this.previewStrip.isActive()) {
            this.previewStrip.handleEvent(event);
            return true;
         }

         Suit upKey = Suit.UP;
         Suit downKey = Suit.DOWN;
         Suit leftKey = Suit.LEFT;
         Suit rightKey = Suit.RIGHT;
         // Key 34 with event type 4 clears the search text and consumes the event.
         if (code == 34 && event.type == 4) {
            this.searchBar.setText("");
            return true;
         }

         // on mobile, while the tab row has focus, the keys are remapped
         if (GameGlobals.isTouchOrMobile() && this.selectedIndex < 0) {
            Suit oldRight = rightKey;
            Suit oldUp = upKey;
            rightKey = downKey;
            downKey = oldRight;
            upKey = leftKey;
            leftKey = oldUp;
         }

         int configValue = GameConfig.inputMode;
         if (upKey != null && upKey.matches(code)) {
            // On touch/mobile, up from row 0 or the tab row is ignored, so the tab row is reached
            // there only through the left branch.
            if (GameGlobals.isTouchOrMobile() && this.selectedIndex < 1) {
               return true;
            }

            int row;
            if ((row = this.selectedIndex) < 0) {
               return true;
            }

            // Leaving row 0 upward puts focus on the tab row, with slotIndex set to the selected
            // tab's position, or -1 when the pane has no tabs.
            if ((this.selectedIndex = row - 1) < 0) {
               BaseHandler pane = this.tabbedPane;
               this.slotIndex = pane.tabs.isEmpty() ? -1 : pane.tabs.indexOf(pane.selected);
            }

            this.refreshSelection();
            return true;
         }

         if (downKey != null && downKey.matches(code)) {
            int nextRow = this.selectedIndex + 1;
            // Moves down only when the next row has cached widgets; the increment sits after the
            // isSet check, so an absent row leaves selectedIndex unchanged. Entering row 0 from
            // the tab row resets the column to 0.
            if (this.tabPages[this.currentTab.index].cachedWidgets.isSet(nextRow) && ++this.selectedIndex == 0) {
               this.slotIndex = 0;
            }

            this.refreshSelection();
            return true;
         }

         if (leftKey != null && leftKey.matches(code) && !this.searchBar.isActive()) {
            // On touch/mobile, left from the grid jumps to the tab row with slotIndex one past the
            // selected tab, and the decrement below brings it back. With tab 2 selected, slotIndex
            // becomes 3, then 2, so tab 2 is reselected.
            if (GameGlobals.isTouchOrMobile() && this.selectedIndex >= 0) {
               this.selectedIndex = -1;
               BaseHandler pane = this.tabbedPane;
               this.slotIndex = (pane.tabs.isEmpty() ? -1 : pane.tabs.indexOf(pane.selected)) + 1;
            }

            if (this.selectedIndex < 0) {
               // In the tab row, left stops at the first tab; in the grid it stops at column 0.
               if (--this.slotIndex < 0) {
                  this.slotIndex = 0;
               }

               this.tabbedPane.selectTab(this.tabItems[this.slotIndex]);
               this.refreshSelection();
               return true;
            }

            if (this.slotIndex > 0) {
               --this.slotIndex;
            }

            this.refreshSelection();
            return true;
         }

         if (rightKey != null && rightKey.matches(code) && !this.searchBar.isActive()) {
            int row;
            if ((row = this.selectedIndex) < 0) {
               // In the tab row, right stops at the last page's index.
               if (++this.slotIndex >= this.tabPages.length) {
                  this.slotIndex = this.tabPages.length - 1;
               }

               this.tabbedPane.selectTab(this.tabItems[this.slotIndex]);
               this.refreshSelection();
               return true;
            }

            int slot = this.slotIndex;
            Button[] rowButtons;
            // The column grows while the row is longer than the current column, so it can reach
            // the row length; getSelectedEntry clamps it back. On a 3-button row, column 2 becomes
            // 3 and is then clamped to 2.
            if ((rowButtons = (Button[])this.tabPages[this.currentTab.index].cachedWidgets.get(row)) != null && rowButtons.length > slot) {
               ++this.slotIndex;
            }

            this.refreshSelection();
            return true;
         }

         Suit confirmKey;
         if ((confirmKey = Suit.CONFIRM) != null && confirmKey.matches(code) && !this.searchBar.isActive()) {
            // Confirm does nothing on the tab row.
            if (this.selectedIndex < 0) {
               return true;
            }

            // On touch/mobile, confirm moves focus to the first focusable preview strip button and
            // records it as the strip's selection.
            if (GameGlobals.isTouchOrMobile()) {
               PreviewStrip strip = this.previewStrip;
               Button[] stripItems;
               int count = (stripItems = strip.buttons).length;

               for(int i = 0; i < count; ++i) {
                  Button item;
                  if ((item = stripItems[i]).focusable) {
                     FocusManager2.requestFocus(item);
                     strip.selectedButton = item;
                     break;
                  }
               }

               return true;
            }

            Button entryButton = this.getSelectedEntry();
            int row;
            Descriptor2 selected;
            Descriptor2[] rowItems;
            // The record under the cursor is looked up with the same clamping as the button; the
            // click fires only when both a record and a button exist.
            if ((row = this.selectedIndex) < 0 || (rowItems = (Descriptor2[])this.tabPages[this.currentTab.index].cachedRecords.get(row)) == null) {
               selected = null;
            } else {
               if (this.slotIndex < 0) {
                  this.slotIndex = 0;
               }

               if (this.slotIndex >= rowItems.length) {
                  this.slotIndex = rowItems.length - 1;
               }

               selected = rowItems[this.slotIndex];
            }

            if (selected != null && entryButton != null) {
               entryButton.fireClick();
            }

            return true;
         }

         Suit backKey;
         if ((backKey = Suit.BACK) != null && backKey.matches(code) && !this.searchBar.isActive()) {
            // Back closes the frame the same way close does, through the static HUD instance
            // rather than host.
            if (this.embedded) {
               HudScreen screen = HudScreen.instance;
               Widget3 window;
               if ((window = screen.inventoryWindow) != null) {
                  window.hide();
                  screen.inventoryWindow = null;
                  GameRoot.INSTANCE.clearOverlay();
               }
            } else {
               HudScreen.instance.closeActionBar();
            }

            return true;
         }
      }

      return super.handleEvent(event);
   }

   public final void onSearchChanged(int keyCode) {
      // Key codes 66 and 111 only refresh the current selection and do not re-run the search.
      if (keyCode != 66 && keyCode != 111) {
         // With normalized search text empty, every page is refreshed back to its full list and no
         // tab switch happens.
         if (Decompressor.normalize(this.searchBar.getText(), true).isEmpty()) {
            ToolLayout[] pages;
            int count = (pages = this.tabPages).length;

            for(int i = 0; i < count; ++i) {
               pages[i].refreshItems();
            }
         } else {
            // A non-empty search moves focus to the tab row, then refreshes the current page first
            // so its match takes priority.
            this.selectedIndex = -1;
            Widget3 match = this.tabPages[this.currentTab.index].refreshItems();
            Category3 matchTab = this.currentTab;
            Category3[] tabs;
            int count = (tabs = this.activeTabs).length;

            // Other active tabs are refreshed too; the first one in activeTabs order with a match
            // is used only when the current tab has none.
            for(int i = 0; i < count; ++i) {
               Category3 tab;
               if ((tab = tabs[i]) != this.currentTab) {
                  Widget3 tabMatch = this.tabPages[tab.index].refreshItems();
                  if (match == null) {
                     matchTab = tab;
                     match = tabMatch;
                  }
               }
            }

            if (match != null) {
               boolean searchActive = this.searchBar.isActive();
               BaseHandler pane = this.tabbedPane;
               // Switching tabs may take focus, so focus is handed back to the search bar when it
               // was active before, letting typing continue.
               pane.selectTab(pane.tabs.get(matchTab.index));
               if (searchActive) {
                  FocusManager2.requestFocus(this.searchBar);
               }

               this.tabPages[matchTab.index].scroller.scrollTo(match);
            }
         }

      } else {
         this.refreshSelection();
      }
   }

   public final void refreshSelection() {
      Button entryButton;
      // The chosen entry is focused, its tooltip shown below the current page or any overlay
      // cleared, and the page scrolled to it; with no entry the overlay is just cleared.
      if ((entryButton = this.getSelectedEntry()) != null) {
         FocusManager2.requestFocus(entryButton);
         Object tooltip;
         if ((tooltip = entryButton.tooltip) != null) {
            GameRoot.INSTANCE.showAt(this.tabPages[this.currentTab.index], tooltip, Align.BOTTOM);
         } else {
            GameRoot.INSTANCE.clearOverlay();
         }

         this.tabPages[this.currentTab.index].scroller.scrollTo(entryButton);
         // On touch/mobile, moving the selection also clicks the entry, so navigation acts on the
         // item directly.
         if (GameGlobals.isTouchOrMobile()) {
            entryButton.fireClick();
         }
      } else {
         GameRoot.INSTANCE.clearOverlay();
      }
   }

   @Override
   public final void onRequest(short code, CacheKey2 source, CacheKey2 target, byte slot) {
      // Panels are reset before dispatching, and the amount is fixed at 1 whatever the caller
      // asked.
      this.resetPanels();
      GameGlobals.versionInfo.dispatchAction(code, source, target, (short)1, slot);
   }

   @Override
   public final void onEvent(short slot, PokemonData data) {
      this.resetPanels();
      GameClient client = GameGlobals.versionInfo;
      // Sends the data's owner, the given slot and the data's metLocation in one PositionPacket
      // after clearing the panels.
      client.connection.sendPacket(new PositionPacket(data.owner, slot, data.metLocation));
   }

   /**
    * Builds a fresh menu on each call; which buttons appear depends on the item and the game state
    * at that moment, and a cancel button is always added last.
    */
   public final ScrollableTransformer buildContextMenu(Descriptor2 entry, Widget3 anchor) {
      ScrollableTransformer menu = new ScrollableTransformer();
      if (GameGlobals.isTouchOrMobile()) {
         // On touch/mobile, opening the menu also shows the entry in the preview strip.
         this.previewStrip.refresh(entry);
      }

      // Usage-related buttons appear only when the effect resolved with false is not LEVEL0 and no
      // stage or transition is active.
      if (entry.item.resolveEffect(false) != Layer.LEVEL0 && GameGlobals.stageHolder == null && !GameGlobals.versionInfo.isTransitioning()) {
         ItemStatus offer;
         if ((offer = GameGlobals.versionInfo.findPendingEntity(entry.item.ownerId)) != null) {
            // A permanent offer gives the gift button; otherwise the seconds left decide. With
            // endSeconds 90 seconds ahead a disabled timer shows 90; at exactly 0 the timer still
            // shows; once past, a use button appears.
            if (offer.status.permanent) {
               TextButton giftButton;
               (giftButton = new TextButton(Text.getString(1465))).onClick = () -> {
                  this.showGiftConfirm(entry, offer);
               };
               menu.items.add(giftButton);
            } else if (offer.status.endSeconds - System.currentTimeMillis() / 1000L >= 0L) {
               int remaining = (int)(offer.status.endSeconds - System.currentTimeMillis() / 1000L);
               TextButton timerButton;
               (timerButton = new TextButton(Decompressor.formatTime(remaining, true))).setEnabled(false);
               menu.items.add(timerButton);
            } else {
               TextButton useButton;
               (useButton = new TextButton(Text.getString(1466))).onClick = () -> {
                  this.handleItemMenu(entry);
               };
               menu.items.add(useButton);
            }

            // Every item with a pending offer also gets a transfer button that opens the offer's
            // card anchored at the given widget.
            TextButton transferButton;
            (transferButton = new TextButton(Text.getString(1703))).onClick = () -> {
               sendTransfer(offer, anchor);
            };
            menu.items.add(transferButton);
         } else {
            TextButton useButton;
            (useButton = new TextButton(Text.getString(1410))).onClick = () -> {
               this.handleItemMenu(entry);
            };
            menu.items.add(useButton);
         }

         TileSlotTable table;
         if ((table = entry.item.pokemon) != null && table.hasFlag(32768)) {
            TextButton targetButton;
            (targetButton = new TextButton(Text.getString(1437))).onClick = () -> {
               this.useWithTarget(entry);
            };
            menu.items.add(targetButton);
         }

         if (entry.item.registry != ActionKind.NONE) {
            TextButton tradeButton;
            (tradeButton = new TextButton(Text.getString(3006))).onClick = () -> {
               beginTrade(entry);
            };
            menu.items.add(tradeButton);
         }

         // The profile slot submenu appears when the anchor's tradeable flag differs from whether
         // the client has a profile; each slot's label is its 1-based number.
         if (entry.info.anchor.tradeable != GameGlobals.versionInfo.hasProfile()) {
            Deck profile = GameGlobals.versionInfo.getActiveProfile();
            ScrollableTransformer submenu = new ScrollableTransformer(Text.getString(1412));
            CardSlot[] slots;
            int count = (slots = profile.slots).length;

            for(int i = 0; i < count; ++i) {
               CardSlot cardSlot = slots[i];
               TextButton slotButton;
               (slotButton = new TextButton(Text.getFormatted(1413, cardSlot.slot + 1 + ""))).onClick = () -> {
                  selectSlotAction(profile, entry, cardSlot);
               };
               submenu.items.add(slotButton);
            }

            menu.items.add(submenu);
         }
      }

      // This submenu depends on the effect resolved with true, independent of the game-state
      // checks above, and uses the ClientSettings deck for Zone.ANY.
      if (entry.item.resolveEffect(true) != Layer.LEVEL0) {
         Deck deck = ClientSettings.slotsByType.get(Zone.ANY);
         ScrollableTransformer submenu = new ScrollableTransformer(Text.getString(1408));
         CardSlot[] slots;
         int count = (slots = deck.slots).length;

         for(int i = 0; i < count; ++i) {
            CardSlot cardSlot = slots[i];
            TextButton slotButton;
            (slotButton = new TextButton(Text.getFormatted(1413, cardSlot.slot + 1 + ""))).onClick = () -> {
               sendSlotAction(deck, entry, cardSlot);
            };
            submenu.items.add(slotButton);
         }

         menu.items.add(submenu);
      }

      if (entry.info.anchor.tradeable && entry.item.hasSlots() && entry.item.id != 1446) {
         // The combiner is looked up once when the menu is built, so a later change to the bag
         // does not affect an already built menu; null is handled in combineItems.
         Descriptor2 combiner = GameGlobals.versionInfo.getSpellSlot(this.inventoryKind).findByKind((short)1028);
         TextButton combineButton;
         (combineButton = new TextButton(Text.getString(8551))).onClick = () -> {
            this.combineItems(combiner, entry);
         };
         menu.items.add(combineButton);
         TextButton useButton;
         (useButton = new TextButton(Text.getString(8571))).onClick = () -> {
            this.requestItemUse(entry);
         };
         menu.items.add(useButton);
      }

      Item item;
      Category3 category;
      // The detail button is left out for key items and cosmetics and for items whose tradable
      // flag is false.
      if ((category = (item = entry.item).category) != Category3.KEY_ITEMS && category != Category3.COSMETICS && item.tradable) {
         TextButton detailButton;
         (detailButton = new TextButton(Text.getString(1411))).onClick = () -> {
            this.showDetailPanel(entry, true);
         };
         menu.items.add(detailButton);
      }

      if (entry.info.anchor.tradeable && entry.item.isSellableNow(true)) {
         TextButton splitButton;
         (splitButton = new TextButton(Text.getString(1424))).onClick = () -> {
            this.promptSplitStack(entry);
         };
         menu.items.add(splitButton);
      }

      TextButton cancelButton;
      (cancelButton = new TextButton(Text.getString(1423))).onClick = null;
      menu.items.add(cancelButton);
      return menu;
   }
}
