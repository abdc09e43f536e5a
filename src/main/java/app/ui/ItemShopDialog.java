/*
 * Builds and runs a shop window: a buy tab lists the shop's offers, an optional sell tab lists
 * sellable inventory, and a bottom panel holds a quantity slider, a cancel button, an action
 * button and labels for the chosen entry. Clicking a list button calls selectItem, which resets
 * the quantity and calls refreshDetails to redraw balance, price, total, owned count and the
 * action button's text and enabled state. Keyboard input goes through handleEvent in two modes
 * kept in selectionMode: mode 0 moves selectedIndex through the current tab's buttons, and mode 1
 * moves it through the four purchase controls. selectedSlot turns that pair into a button. Slider
 * changes are capped by maxAffordable, and layout places everything with fixed offsets that differ
 * for touch or mobile and desktop.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Window that also takes raw input; the mutable fields below are shared by the constructor, the
 * click handlers, refreshDetails and handleEvent.
 */
public final class ItemShopDialog extends Window implements InputListener {

   /**
    * Orders offers by the type resolved from their card, then by name; built from compareItems in
    * the static block and used only when every offer carries a card of level 1 or more.
    */
   public static final Comparator ITEM_ORDER;
   /**
    * Orders offers alphabetically by describeName; the constructor falls back to it whenever any
    * offer lacks a usable card.
    */
   public static final Comparator NAME_ORDER;

   public final ShopStock shopModel;
   public final HudScreen closer;

   /**
    * The entry the labels describe; null means nothing is chosen, and refreshDetails then blanks
    * the labels and disables the action button.
    */
   public Slot selectedItem;
   /**
    * 0 while the keyboard walks the item lists, 1 while it walks cartSlots; SELECT and CANCEL in
    * handleEvent switch between them.
    */
   public int selectionMode = 0;
   /**
    * Row in buySlots or sellSlots in mode 0, index into cartSlots in mode 1; -1 means no row, and
    * selectedSlot pulls values past the end back to the last entry.
    */
   public int selectedIndex = -1;

   /**
    * Replaced in the constructor by a copy trimmed to the offers actually shown, so its length is
    * the number of buy rows.
    */
   public Button[] buySlots;
   /**
    * Stays null unless the sell tab is built by buildSellList.
    */
   public Button[] sellSlots;
   /**
    * Always four controls in this order: slider down, slider up, cancel, action; mode-1 LEFT and
    * RIGHT step through indices 0 to 3.
    */
   public final Button[] cartSlots;

   public final BaseHandler modeSelector;

   public final Scroller itemsView;
   public final Scroller cartView;

   public final TextLabel priceLabel;
   public final TextLabel titleLabel;
   public final TextLabel descriptionLabel;
   public final TextLabel detailLabel;
   public final TextLabel totalLabel;
   public final TextLabel stockLabel;

   public final Scroller infoView;
   public final ActionButton leftPanel;
   public final ActionButton marketPanel;
   public final ActionButton rightPanel;
   public final Button actionButton;
   public final Button cancelButton;

   /**
    * Its max field is rewritten by selectItem for each chosen entry, so the slider's upper bound
    * follows the item.
    */
   public final Spinner quantityModel;
   public final ValueAdjuster quantitySlider;

   public final int mode;
   public final CacheKey2 callbacks;
   public final boolean actionEnabled;
   public final boolean sellEnabled;

   /**
    * Cleared by removeChild when this widget leaves the dialog, so it never points at a detached
    * child.
    */
   public Widget3 focusOwner;

   /**
    * Wires every widget, builds the buy list and, when withSellTab is set, the sell list, then
    * calls refreshDetails once with no selection so the balance and empty labels show before the
    * first click.
    */
   public ItemShopDialog(HudScreen hud, int mode, CacheKey2 callbacks, boolean withSellTab, boolean actionEnabled, boolean sellEnabled) {
      super(GameGlobals.isTouchOrMobile());
      // The shop data is read from the global client here, so a dialog built while it is unset has
      // nothing to list.
      this.shopModel = GameGlobals.versionInfo.getGuildState();
      this.closer = hud;
      this.mode = mode;
      this.callbacks = callbacks;
      this.actionEnabled = actionEnabled;
      this.sellEnabled = sellEnabled;
      // The dialog's listener is the HUD's closeShopDialog, which CANCEL in list mode also calls.
      this.registerListener(hud::closeShopDialog);
      Color3 backgroundColor = new Color3((byte)-1, (byte)-1, (byte)-1, (byte)-1);
      this.setBackground(new ColorTween(this, backgroundColor));
      if (GameGlobals.isTouchOrMobile()) {
         if (GameGlobals.tutorialState.getInputOverlay() != null) {
            // On touch devices an existing input overlay is told about the new callbacks before
            // the dialog is styled.
            GameGlobals.tutorialState.getInputOverlay().onSelect(false, callbacks);
         }

         this.setStyleName("itemshop-mobile");
      } else {
         this.setStyleName("itemshop");
      }

      // A positive title id wins; zero or below builds the title from text 0 followed by " MART".
      if (this.shopModel.getTitleTextId() > 0) {
         this.setTitle(Text.get(this.shopModel.getTitleTextId()));
      } else {
         this.setTitle(Text.get(0) + " MART");
      }

      this.setDepth(1);
      this.setCloseable(true);
      this.leftPanel = new ActionButton();
      this.leftPanel.setStyleName("itemshop-dialoglayout-left");
      this.addChild(this.leftPanel);
      this.modeSelector = new BaseHandler();
      this.modeSelector.setTabsVisible(false);
      this.itemsView = new Scroller();
      this.itemsView.setScrollMode(2);
      this.cartView = new Scroller();
      this.cartView.setScrollMode(2);
      this.priceLabel = new TextLabel(TextUtil.appendIntName(1137, new StringBuilder("$ ")));
      ActionButton buyList = new ActionButton();
      GroupBase buyRows = buyList.createSequentialGroup();
      GroupBase buyColumns = buyList.createParallelGroup();
      this.titleLabel = new TextLabel("");
      this.descriptionLabel = new TextLabel("");
      this.detailLabel = new TextLabel("");
      String actionText;
      // A shop-specific label id is used only when positive; otherwise the default text 56 is
      // shown, the same rule the buy tab title and updateActionButton apply.
      if (this.shopModel.getBuyLabelId() > 0) {
         actionText = Text.get(this.shopModel.getBuyLabelId());
      } else {
         actionText = Text.get(56);
      }

      this.actionButton = new Button(actionText);
      // Stays disabled until refreshDetails sees a selection that may be acted on.
      this.actionButton.setEnabled(false);
      this.totalLabel = new TextLabel(Text.format(1925, "0"));
      this.stockLabel = new TextLabel();
      this.infoView = new Scroller();
      this.infoView.setScrollMode(2);
      this.infoView.setContent(this.descriptionLabel);
      this.actionButton.setOnClick(new ClearListener(this));
      this.quantityModel = new Spinner(1, 999, 1);
      this.quantitySlider = new ValueAdjuster(this.quantityModel);
      // Every slider change runs onQuantityChanged, which caps the value to what can be afforded
      // and redraws the total.
      this.quantitySlider.addChangeListener(this::onQuantityChanged);
      this.cancelButton = new Button(Text.get(8117));
      // Clicking this button runs clampQuantity, which jumps the slider to the item's maximum
      // amount capped by affordability.
      this.cancelButton.setOnClick(this::clampQuantity);
      Slot[] items = this.shopModel.getItems();

      // Effect ordering is only used when every item carries a card of level 1 or more
      boolean allHaveCards = true;
      for (Slot item : items) {
         // One offer without a card, or with a card below level 1, is enough to switch the whole
         // list to name order.
         if (item.getCard() == null || item.getCard().getPowerLevel() < 1) {
            allHaveCards = false;
            break;
         }
      }

      if (allHaveCards) {
         Arrays.sort(items, ITEM_ORDER);

         // The position in the sorted array is written into each item's amount. refreshDetails
         // copies amount into selectedIndex, so keyboard row numbers match the on-screen order.
         // The loop that makes the buttons writes each listed item's row again, on either path.
         for (int index = 0; index < items.length; ++index) {
            items[index].setAmount(index);
         }
      } else {
         Arrays.sort(items, NAME_ORDER);
      }

      this.buySlots = new MarketButton[items.length];
      int slotCount = 0;

      for (Slot item : items) {
         // With DELTA currency only offers that list trade items get a button; with any other
         // currency every offer is shown.
         if (this.shopModel.getCurrencyType() != Region2.DELTA || !item.getTradeItems().isEmpty()) {
            // The false flag marks a buy-side button; buildSellList passes true for sell rows.
            MarketButton button = new MarketButton(item, false);
            // The lambda captures this item, so a click, or fireClick from removeSelected, selects
            // exactly the entry of its row.
            button.setOnClick(() -> {
               this.selectItem(item);
            });
            // The row of its button, as refreshDetails reads it into selectedIndex.
            item.setAmount(slotCount);
            this.buySlots[slotCount++] = button;
         }
      }

      // Only the buttons made stay, so the layout and the keys see no empty rows.
      this.buySlots = Arrays.copyOf(this.buySlots, slotCount);

      // The same buttons go into a sequential vertical group and a parallel horizontal group,
      // which stacks them in one column.
      buyRows.addWidgets(this.buySlots);
      buyColumns.addWidgets(this.buySlots);
      buyList.setVerticalGroup(buyRows);
      buyList.setHorizontalGroup(buyColumns);
      this.itemsView.setContent(buyList);
      this.rightPanel = new ActionButton();
      // Touch layouts put the mode selector at the left edge; desktop adds a 300-unit gap before
      // it.
      if (GameGlobals.isTouchOrMobile()) {
         this.rightPanel.setHorizontalGroup(this.rightPanel.createParallelGroup().addGroup(this.rightPanel.createSequentialGroup().addWidgets(this.modeSelector)));
      } else {
         this.rightPanel.setHorizontalGroup(this.rightPanel.createParallelGroup().addGroup(this.rightPanel.createSequentialGroup().addGap(300).addWidgets(this.modeSelector)));
      }

      this.rightPanel.setVerticalGroup(this.rightPanel.createSequentialGroup().addGroup(this.rightPanel.createParallelGroup().addWidgets(this.modeSelector)));
      this.addChild(this.rightPanel);
      ActionButton bottomPanel = new ActionButton();
      ActionButton buyTab = new ActionButton();
      this.marketPanel = new ActionButton();
      this.marketPanel.setStyleName("label-area-market");
      bottomPanel.addChild(this.marketPanel);
      // On touch the detail label sits in the bottom panel beside the market panel, where layout
      // anchors it; on desktop it is the third row inside the market panel.
      if (GameGlobals.isTouchOrMobile()) {
         ParallelGroup columns = this.marketPanel.createParallelGroup();
         LayoutItem[] rows = new LayoutItem[]{this.marketPanel.verticalItem(this.titleLabel).grow(), this.marketPanel.verticalItem(this.infoView).grow()};
         // runProcedure hands back the group it filled: the labels side by side need it as the
         // horizontal group, and a group of their own one after another as the vertical.
         this.marketPanel.setHorizontalGroup(ProcedureRunner.runProcedure(columns, rows, this.marketPanel));
         this.marketPanel.setVerticalGroup(this.marketPanel.createSequentialGroup().addGroup(this.marketPanel.itemFor(this.titleLabel), this.marketPanel.itemFor(this.infoView)));
         bottomPanel.addChild(this.detailLabel);
      } else {
         ParallelGroup columns = this.marketPanel.createParallelGroup();
         // The title, info view and detail label share one column here, and only the info view
         // grows vertically.
         LayoutItem[] rows = new LayoutItem[]{this.marketPanel.verticalItem(this.titleLabel), this.marketPanel.verticalItem(this.infoView), this.marketPanel.verticalItem(this.detailLabel)};
         this.marketPanel.setHorizontalGroup(ProcedureRunner.runProcedure(columns, rows, this.marketPanel));
         this.marketPanel.setVerticalGroup(this.marketPanel.createSequentialGroup().addGroup(this.marketPanel.itemFor(this.titleLabel), this.marketPanel.itemFor(this.infoView)).grow().addGroup(this.marketPanel.itemFor(this.detailLabel)));
      }

      // Each tab's list 10 from its left (horizontal), filling the tab's height (vertical).
      buyTab.setHorizontalGroup(ProcedureRunner.runProcedure(buyTab.createParallelGroup(), new LayoutItem[]{buyTab.createSequentialGroup().addGap(10).addWidgets(this.itemsView)}, buyTab));
      buyTab.setVerticalGroup(buyTab.createSequentialGroup().addGroup(buyTab.createParallelGroup().addWidgets(this.itemsView)));
      ActionButton sellTab = new ActionButton();
      sellTab.setHorizontalGroup(ProcedureRunner.runProcedure(sellTab.createParallelGroup(), new LayoutItem[]{sellTab.createSequentialGroup().addGap(10).addWidgets(this.cartView)}, sellTab));
      sellTab.setVerticalGroup(sellTab.createSequentialGroup().addGroup(sellTab.createParallelGroup().addWidgets(this.cartView)));
      // Both buttons start at 90 by 25; layout later resizes them for each device.
      this.actionButton.setMinSize(90, 25);
      this.actionButton.setSize(90, 25);
      this.cancelButton.setMinSize(90, 25);
      this.cancelButton.setSize(90, 25);
      bottomPanel.addChild(this.quantitySlider);
      bottomPanel.addChild(this.cancelButton);
      bottomPanel.addChild(this.actionButton);
      bottomPanel.addChild(this.totalLabel);
      bottomPanel.addChild(this.stockLabel);
      // Controls walked through with the keyboard once an item is chosen
      Button[] cartButtons = new Button[4];
      cartButtons[0] = this.quantitySlider.decButton;
      cartButtons[1] = this.quantitySlider.incButton;
      cartButtons[2] = this.cancelButton;
      cartButtons[3] = this.actionButton;
      this.cartSlots = cartButtons;
      // On desktop the balance label is added only for currencies other than ALPHA; touch always
      // adds it.
      if (GameGlobals.isTouchOrMobile() || this.shopModel.getCurrencyType() != Region2.ALPHA) {
         bottomPanel.addChild(this.priceLabel);
      }

      this.addChild(bottomPanel);
      // Tab 0 is buy and tab 1 is sell; choosing either runs updateActionButton, which drops the
      // current selection.
      this.modeSelector.addTab(buyTab, Text.get(this.shopModel.getBuyLabelId() > 0 ? this.shopModel.getBuyLabelId() : 56)).setOnSelect(this::updateActionButton);
      // Without the sell tab, sellSlots stays null and the selector holds a single tab.
      if (withSellTab) {
         this.buildSellList();
         this.modeSelector.addTab(sellTab, Text.get(62)).setOnSelect(this::updateActionButton);
      }

      this.setMinSize(600, 140);
      this.setSize(600, 140);
      // With no selection yet, this fills the balance line and sets the total to "0" when the
      // currency has a total text.
      this.refreshDetails();
      if (GameGlobals.isTouchOrMobile()) {
         // Removing and re-adding the close button moves it after every child added above.
         this.removeChild(this.closeButton);
         this.addChild(this.closeButton);
      }
   }

   /**
    * Resolves each card's definition through its power level; when both resolve, the resolved
    * types compare by ordinal and equal types fall back to the item name, so two items of one type
    * sort alphabetically. If either lookup returns null, only names are compared.
    */
   public static int compareItems(Slot first, Slot second) {
      Comparator byEffect = Comparator.comparingInt(MonsterType::ordinal);
      Comparator byName = Comparator.comparing(ItemShopDialog::itemName);
      CardDefinition firstCard = (CardDefinition)Catalog.getInstance().cards.get(first.card.powerLevel);
      CardDefinition secondCard = (CardDefinition)Catalog.getInstance().cards.get(second.card.powerLevel);
      if (firstCard != null && secondCard != null) {
         MonsterType firstKind = firstCard.resolveType(null, null);
         MonsterType secondKind = secondCard.resolveType(null, null);
         return firstKind != secondKind ? byEffect.compare(firstKind, secondKind) : byName.compare(first, second);
      } else {
         return byName.compare(first, second);
      }
   }

   /**
    * Reads the card's name key, so the item must carry a card; it is only used through
    * compareItems, which the constructor calls when every offer has one.
    */
   public static String itemName(Slot item) {
      return Text.get(item.card.nameKey);
   }

   /**
    * Maps the currency through TypeIndexTable to one of the character's three balances: slot 1
    * money, 2 secondary, 3 tertiary. Any other slot, or a missing client or character, yields 0.
    */
   public static int currencyAmount(Region2 currency) {
      GameClient client = GameGlobals.versionInfo;
      if (client != null && client.character != null) {
         switch(TypeIndexTable.ordinalSlots[currency.index]) {
            case 1:
               return GameGlobals.versionInfo.character.money;
            case 2:
               return GameGlobals.versionInfo.character.secondaryCurrency;
            case 3:
               return GameGlobals.versionInfo.character.tertiaryCurrency;
            default:
               return 0;
         }
      }

      return 0;
   }

   /**
    * Builds the sell tab from a snapshot of the current region's inventory: key items, cosmetics
    * and TMs are dropped first, then entries are filtered by the shop's currency, sorted by their
    * natural order and turned into sell buttons with a running index.
    */
   public final void buildSellList() {
      GameClient client = GameGlobals.versionInfo;
      ConnectionRegistry inventory = client.getSpellSlot(client.currentRegion);
      ArrayList entries = new ArrayList();
      Descriptor2[] inventoryEntries = inventory.snapshot();

      for (Descriptor2 entry : inventoryEntries) {
         Item item = entry.item;
         Category3 category = item.category;
         if (category != Category3.KEY_ITEMS && category != Category3.COSMETICS && !item.isTmItem()) {
            Region2 currency = this.shopModel.currency;
            if (currency == Region2.ALPHA) {
               // For ALPHA shops, entries with stack size or capacity below 1 are skipped.
               if (entry.item.stackSize < 1 || entry.item.getCapacity() < 1) {
                  continue;
               }
            } else if (currency == Region2.DELTA && this.shopModel.items.containsKey(entry.info.typeCode) && this.shopModel.getItem(entry.info.typeCode).exchangeItems.isEmpty()) {
               continue;
            }

            entries.add(entry);
         }
      }

      // Sorting uses the entries' own natural order, so it fixes the index each sell row receives
      // below.
      Collections.sort(entries);
      ArrayList sellItems = new ArrayList();
      int index = 0;
      Region2 currency = this.shopModel.currency;
      // ALPHA keeps every filtered entry; DELTA keeps only entries the shop offers with exchange
      // items; any other currency leaves the sell list empty.
      if (currency == Region2.ALPHA) {
         for (Descriptor2 entry : (ArrayList<Descriptor2>) entries) {
            sellItems.add(new ShopSlotEntry(entry, this.shopModel.currency, index));
            ++index;
         }
      } else if (currency == Region2.DELTA) {
         for (Descriptor2 entry : (ArrayList<Descriptor2>) entries) {
            if (this.shopModel.items.containsKey(entry.info.typeCode)) {
               Slot offer = this.shopModel.getItem(entry.info.typeCode);
               if (!offer.exchangeItems.isEmpty()) {
                  Slot sellItem = new ShopSlotEntry(entry, this.shopModel.currency, index);

                  for (ItemRef ref : (ArrayList<ItemRef>) offer.exchangeItems) {
                     // The level is cast to byte before widening to short, so values outside -128
                     // to 127 change; 300 becomes 44.
                     sellItem.exchangeItems.add(new ItemRef(ref.itemCode, (short)(byte)ref.level));
                  }

                  sellItems.add(sellItem);
                  ++index;
               }
            }
         }
      }

      this.sellSlots = new MarketButton[sellItems.size()];
      int slotIndex = 0;

      for (Slot sellItem : (ArrayList<Slot>) sellItems) {
         Button button = new MarketButton(sellItem, true);
         button.setOnClick(() -> {
            this.selectItem(sellItem);
         });
         // Sell rows are shown but clickable only when sellEnabled was passed to the constructor.
         button.setEnabled(this.sellEnabled);
         this.sellSlots[slotIndex++] = button;
      }

      ActionButton sellList = new ActionButton();
      ProportionalGroup rows = new ProportionalGroup(sellList);
      ParallelGroup columns = new ParallelGroup(sellList);
      rows.addWidgets(this.sellSlots);
      columns.addWidgets(this.sellSlots);
      sellList.setVerticalGroup(rows);
      sellList.setHorizontalGroup(columns);
      this.cartView.setContent(sellList);
   }

   /**
    * Runs when a tab is chosen: selectItem(null) clears the chosen entry and labels, then the
    * action button gets the tab's text and stays disabled until a new row is picked.
    */
   public final void updateActionButton() {
      this.selectItem((Slot)null);
      if (this.modeSelector.getSelectedIndex() == 0) {
         Button button = this.actionButton;
         int textId;
         if (this.shopModel.buyLabelId > 0) {
            textId = this.shopModel.buyLabelId;
         } else {
            textId = 56;
         }

         button.setText(Text.get(textId));
         this.actionButton.setEnabled(false);
      } else {
         this.actionButton.setText(Text.get(62));
         this.actionButton.setEnabled(false);
      }

   }

   @Override
   public final boolean removeChild(Widget3 widget) {
      if (widget == this.focusOwner) {
         this.focusOwner = null;
      }

      return super.removeChild(widget);
   }

   /**
    * Focuses, clicks and scrolls to the button that selectedSlot picks; for list rows the click
    * runs selectItem, so changing selectedIndex and then calling this moves both focus and the
    * chosen entry. Nothing happens when there is no valid row.
    */
   public final void removeSelected() {
      Button slot = this.selectedSlot();
      if (slot != null) {
         CursorUtil.requestFocus(slot);
         slot.fireClick();
         this.itemsView.scrollTo(slot);
         this.cartView.scrollTo(slot);
      }
   }

   /**
    * Sets the new entry, resets the slider to 1 and caps the spinner at the entry's maximum
    * amount, or at 99 when the selection is cleared, then redraws every label.
    */
   public final void selectItem(Slot item) {
      this.selectedItem = item;
      this.quantitySlider.setValue(1);
      Spinner model = this.quantityModel;
      short maximum;
      if (item == null) {
         maximum = 99;
      } else {
         maximum = item.getMaxAmount();
      }

      model.max = maximum;
      this.refreshDetails();
   }

   /**
    * Redraws the whole lower panel from shopModel, selectedItem, the slider value and the active
    * tab. The balance line comes first, then the labels for the selection, and last the action
    * button text, which can override the enabled state set earlier.
    */
   public final void refreshDetails() {
      if (this.shopModel == null) {
         return;
      }

      Region2 currency = this.shopModel.currency;
      // A currency with no balance text hides the left panel and empties the price label.
      if (currency.balanceTextId > 0) {
         this.leftPanel.setVisible(true);
         this.priceLabel.setText2(Text.format(currency.balanceTextId, NumberFormat.getInstance().format(currencyAmount(currency))));
      } else {
         this.leftPanel.setVisible(false);
         this.priceLabel.setText2("");
      }

      if (this.selectedItem == null) {
         this.selectedIndex = -1;
         this.titleLabel.setText2("");
         this.descriptionLabel.setText2("");
         this.detailLabel.setText2("");
         // Without a selection the total reads "0" only when the currency has a total text;
         // otherwise it is blank.
         if (currency.totalTextId < 1) {
            this.totalLabel.setText2("");
         } else {
            this.totalLabel.setText2(Text.format(currency.totalTextId, "0"));
         }

         this.stockLabel.setText2("");
         this.actionButton.setEnabled(false);
      } else {
         Region2 owner = this.selectedItem.owner;
         // On the buy tab the button is disabled when the cost exceeds the matching balance;
         // owners other than ALPHA, BETA and GAMMA skip this check and follow actionEnabled.
         if (this.modeSelector.getSelectedIndex() == 0 && (owner == Region2.ALPHA && this.selectedItem.getCost() > GameGlobals.versionInfo.character.money || owner == Region2.BETA && this.selectedItem.getCost() > GameGlobals.versionInfo.character.secondaryCurrency || owner == Region2.GAMMA && this.selectedItem.getCost() > GameGlobals.versionInfo.character.tertiaryCurrency)) {
            this.actionButton.setEnabled(false);
         } else {
            this.actionButton.setEnabled(this.actionEnabled);
         }

         // In mode 1 selectedIndex points into cartSlots, so the row number from amount is copied
         // only in list mode.
         if (this.selectionMode == 0) {
            this.selectedIndex = this.selectedItem.amount;
         }

         this.titleLabel.setText2(this.selectedItem.stride + "x " + this.selectedItem.describeName());
         int fontMode = GameConfig.chooseFontMode();
         String description = this.selectedItem.describe();
         TextLabel label = this.descriptionLabel;
         this.descriptionLabel.setText2(TextFormatter.format(fontMode, description, label.peer, label.getWrapWidth(), true, false));
         if (owner.totalTextId < 1) {
            this.totalLabel.setText2("");
         } else {
            // Shows cost times slider value; a cost of 150 with quantity 3 gives 450, grouped by
            // the default locale's NumberFormat.
            this.totalLabel.setText2(Text.format(owner.totalTextId, NumberFormat.getInstance().format(this.selectedItem.getCost() * this.quantitySlider.value)));
         }

         // Sell tab: ALPHA shows the price and the entry's maximum amount; DELTA shows the first
         // exchange item's level and name.
         if (this.modeSelector.getSelectedIndex() == 1) {
            Region2 shopCurrency = this.shopModel.currency;
            if (shopCurrency == Region2.ALPHA) {
               this.detailLabel.setText2(Text.format(1930, NumberFormat.getInstance().format(this.selectedItem.getCost())));
               this.stockLabel.setText2(Text.format(1929, NumberFormat.getInstance().format(this.selectedItem.getMaxAmount())));
            } else if (shopCurrency == Region2.DELTA) {
               ArrayList exchangeItems = this.selectedItem.exchangeItems;
               if (exchangeItems.size() < 1) {
                  // With no exchange items the label is hidden and its old text is left in place.
                  this.detailLabel.setVisible(false);
               } else {
                  this.detailLabel.setVisible(true);
                  ItemRef first = (ItemRef)exchangeItems.get(0);
                  this.detailLabel.setText2(Text.formatPair(1937, Short.toString(first.level), Text.get(first.item.nameKey)));
               }
            }
         } else {
            // Buy tab: a plain price uses the owner's price text; item costs list one "N x name"
            // line each under heading 1948.
            if (this.selectedItem.costItems.isEmpty()) {
               this.detailLabel.setText2(Text.format(owner.priceTextId, NumberFormat.getInstance().format(this.selectedItem.getCost())));
            } else {
               StringBuilder builder = new StringBuilder(Text.get(1948));

               for (ItemRef cost : (ArrayList<ItemRef>) this.selectedItem.costItems) {
                  builder.append("\n").append(NumberFormat.getInstance().format(cost.level)).append("x ").append(Text.get(cost.item.nameKey));
               }

               builder.append("\n");
               this.detailLabel.setText2(builder.toString());
            }

            // The owned count comes from the current region's card totals for card entries, or
            // from counting inventory handlers whose source code matches the item id.
            if (this.selectedItem.card != null) {
               GameClient client = GameGlobals.versionInfo;
               int owned = client.getSpellSlot(client.currentRegion).sumCount(this.selectedItem.getId());
               this.stockLabel.setText2(Text.format(1929, NumberFormat.getInstance().format(owned)));
               this.stockLabel.setVisible(true);
            } else if (this.selectedItem.item != null) {
               ActionRegistry registry = GameGlobals.versionInfo.getItemSlot(TileKind3.INVENTORY);
               short itemId = this.selectedItem.getId();
               short owned = 0;
               // The handler map stays locked for the whole scan, so code that also locks it
               // cannot change it mid-count.
               synchronized(registry.handlersByKey) {
                  for (Object value : registry.handlersByKey.values()) {
                     LocaleNameComparator handler = (LocaleNameComparator)value;
                     if (handler != null && handler.source.code == itemId) {
                        ++owned;
                     }
                  }
               }

               this.stockLabel.setText2(Text.format(1929, NumberFormat.getInstance().format(owned)));
               this.stockLabel.setVisible(true);
            } else {
               this.stockLabel.setVisible(false);
            }
         }
      }

      // On the buy tab, DELTA entries get text 1931; no selection, a weapon, an item, or a card
      // whose checked reference is null get the buy label. Any other entry gets text 3006, and
      // that branch enables the button even when the cost check above disabled it.
      if (this.modeSelector.getSelectedIndex() == 0) {
         if (this.selectedItem != null && this.selectedItem.owner == Region2.DELTA) {
            this.actionButton.setText(Text.get(1931));
         } else if (this.selectedItem == null || this.selectedItem.weapon != null || this.selectedItem.item != null || this.selectedItem.card != null && this.selectedItem.card.pokemon == null) {
            Button button = this.actionButton;
            int textId;
            if (this.shopModel.buyLabelId > 0) {
               textId = this.shopModel.buyLabelId;
            } else {
               textId = 56;
            }

            button.setText(Text.get(textId));
         } else {
            this.actionButton.setText(Text.get(3006));
            this.actionButton.setEnabled(true);
         }
      } else {
         this.actionButton.setText(Text.get(62));
      }

   }

   @Override
   public final void layout() {
      if (GameGlobals.isTouchOrMobile()) {
         this.setSize(GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
         super.layout();
         this.quantitySlider.pack();
         this.quantitySlider.anchor(Align.BOTTOMRIGHT, -200, -30);
         this.cancelButton.setSize(150, 65);
         this.cancelButton.anchor(Align.BOTTOMRIGHT, -480, -30);
         this.actionButton.anchor(Align.BOTTOMRIGHT, -30, -30);
         this.rightPanel.setSize(480, GameGlobals.tutorialState.getHeight() - 200);
         this.rightPanel.align(Align.TOPRIGHT);
         this.leftPanel.setSize(340, 50);
         this.leftPanel.anchor(Align.TOPLEFT, 2, 2);
         this.marketPanel.setSize(GameGlobals.tutorialState.getWidth(), 200);
         this.marketPanel.align(Align.BOTTOM);
         Scroller info = this.infoView;
         // Stretches the info view up to the detail label's left edge; with the label at x 655 and
         // the view at x 20 the width becomes 635.
         info.setSize(this.detailLabel.x - info.x, info.height);
         // A DELTA entry moves only the detail label; the total and stock labels keep their last
         // anchors.
         if (this.selectedItem != null && this.selectedItem.owner == Region2.DELTA) {
            this.detailLabel.anchor(Align.TOPLEFT, 395, 620);
         } else {
            this.detailLabel.anchor(Align.BOTTOMLEFT, 655, -180);
            this.totalLabel.anchor(Align.BOTTOMLEFT, 655, -150);
            this.stockLabel.anchor(Align.BOTTOMLEFT, 655, -120);
         }

         ActionButton panel = this.leftPanel;
         this.priceLabel.setPosition(panel.x + 20, panel.y + 25);
      } else {
         this.setSize(510, 390);
         this.rightPanel.setSize(170, 270);
         this.quantitySlider.setSize(135, 25);
         this.quantitySlider.setPosition(this.x + 20, this.y + 322);
         this.actionButton.setSize(135, 25);
         this.actionButton.setPosition(this.x + 160, this.y + 350);
         this.marketPanel.setSize(290, 240);
         this.marketPanel.setPosition(this.x + 10, this.y + 57);
         this.totalLabel.setPosition(this.x + 164, this.y + 310);
         this.priceLabel.setPosition(this.x + 164, this.y + 333);
         this.stockLabel.setPosition(this.x + 20, this.y + 310);
         this.cancelButton.setSize(135, 25);
         this.cancelButton.setPosition(this.x + 20, this.y + 350);
         super.layout();
         this.leftPanel.setPadding(5, 5, 5, 5);
         this.leftPanel.setPosition(this.x + 10, this.y + 293);
         this.leftPanel.setSize(290, 91);
      }

   }

   @Override
   public final void reset() {
      super.reset();
      this.selectedIndex = 0;
      this.removeSelected();
   }

   // Selection mode 0 moves through the item lists, mode 1 through the purchase controls
   @Override
   public final boolean handleEvent(Event2 event) {
      if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
         int keyCode = event.keyCode;
         Button slot;
         if (this.selectionMode == 0) {
            // A null key binding is skipped, so an unbound direction falls through to the next
            // checks.
            if (Suit.UP != null && Suit.UP.matches(keyCode)) {
               if (this.selectedIndex > 0) {
                  --this.selectedIndex;
                  this.removeSelected();
               }

               return true;
            }

            if (Suit.DOWN != null && Suit.DOWN.matches(keyCode)) {
               // No upper bound here: selectedSlot pulls the index back to the last row, so DOWN
               // on the last of 5 rows clicks row 4 again.
               ++this.selectedIndex;
               this.removeSelected();
               return true;
            }

            if (Suit.LEFT != null && Suit.LEFT.matches(keyCode)) {
               // LEFT moves to tab 0 only from tab 1; either way the first row of the active list
               // is selected.
               if (this.modeSelector.getSelectedIndex() == 1) {
                  this.modeSelector.moveSelection(-1);
               }

               this.selectedIndex = 0;
               this.removeSelected();
               return true;
            }

            if (Suit.RIGHT != null && Suit.RIGHT.matches(keyCode)) {
               if (this.modeSelector.getSelectedIndex() == 0) {
                  this.modeSelector.moveSelection(1);
               }

               this.selectedIndex = 0;
               this.removeSelected();
               return true;
            }

            if (GameConfig.canRunKeyCheck(event, Suit.SELECT)) {
               slot = this.selectedSlot();
               // SELECT enters control mode only when a row is chosen, and focus starts on the
               // action button, the last of cartSlots.
               if (slot != null) {
                  this.selectionMode = 1;
                  Button[] controls = this.cartSlots;
                  this.selectedIndex = controls.length - 1;
                  CursorUtil.requestFocus(controls[this.selectedIndex]);
               }

               return true;
            }

            if (GameConfig.canRunKeyCheck(event, Suit.CANCEL)) {
               this.closer.closeShopDialog();
               return true;
            }
         }

         if (this.selectionMode == 1) {
            if (Suit.LEFT != null && Suit.LEFT.matches(keyCode)) {
               // LEFT and RIGHT stop at the ends of cartSlots instead of wrapping.
               if (this.selectedIndex < 1) {
                  return true;
               }

               --this.selectedIndex;
               slot = this.cartSlots[this.selectedIndex];
               CursorUtil.requestFocus(slot);
               return true;
            }

            if (Suit.RIGHT != null && Suit.RIGHT.matches(keyCode)) {
               if (this.selectedIndex >= this.cartSlots.length - 1) {
                  return true;
               }

               ++this.selectedIndex;
               slot = this.cartSlots[this.selectedIndex];
               CursorUtil.requestFocus(slot);
               return true;
            }

            if (GameConfig.canRunKeyCheck(event, Suit.SELECT)) {
               // In mode 1 selectedSlot returns a control, so SELECT presses whichever of the four
               // has focus.
               slot = this.selectedSlot();
               if (slot != null) {
                  slot.fireClick();
               }

               return true;
            }

            if (GameConfig.canRunKeyCheck(event, Suit.CANCEL)) {
               // CANCEL in control mode goes back to list mode with no row chosen, scrolls both
               // lists to the top, clears the selection and returns focus to the dialog.
               this.selectionMode = 0;
               this.selectedIndex = -1;
               this.itemsView.setScrollPosition(0);
               this.cartView.setScrollPosition(0);
               this.selectItem((Slot)null);
               this.actionButton.resetState();
               CursorUtil.requestFocus(this);
               return true;
            }
         }
      }

      return super.handleEvent(event);
   }

   /**
    * Largest quantity the player can pay for, at most 999; selectedItem must be non-null. The sell
    * tab always allows 999, and a cost below 1 gives 0 unless the owner is DELTA.
    */
   public final int maxAffordable() {
      if (this.selectedItem.owner == Region2.DELTA || this.selectedItem.getCost() >= 1) {
         if (this.modeSelector.getSelectedIndex() != 0) {
            return 999;
         } else {
            int affordable;
            switch(TypeIndexTable.ordinalSlots[this.selectedItem.owner.index]) {
               case 1:
                  // Balance divided by unit cost, rounded down; 1000 money at cost 30 allows 33.
                  affordable = GameGlobals.versionInfo.character.money / this.selectedItem.getCost();
                  return affordable > 999 ? 999 : affordable;
               case 2:
                  affordable = GameGlobals.versionInfo.character.secondaryCurrency / this.selectedItem.getCost();
                  return affordable > 999 ? 999 : affordable;
               case 3:
                  affordable = GameGlobals.versionInfo.character.tertiaryCurrency / this.selectedItem.getCost();
                  return affordable > 999 ? 999 : affordable;
               // For item costs, each required item allows owned count divided by needed level,
               // and the smallest wins: 10 owned of 3 needed and 5 owned of 2 needed allow 2. An
               // empty cost list returns 0.
               case 4: {
                  int fewest = Integer.MAX_VALUE;

                  for (ItemRef cost : (ArrayList<ItemRef>) this.selectedItem.costItems) {
                     GameClient client = GameGlobals.versionInfo;
                     fewest = Math.min(client.getSpellSlot(client.currentRegion).sumCount(cost.itemCode) / cost.level, fewest);
                  }

                  affordable = 0;
                  if (fewest != Integer.MAX_VALUE) {
                     affordable = fewest;
                  }

                  return affordable > 999 ? 999 : affordable;
               }
               default:
                  return 0;
            }
         }
      } else {
         return 0;
      }
   }

   /**
    * Picks buySlots or sellSlots by tab in list mode, cartSlots in control mode. It writes the
    * clamped index back into selectedIndex, and an empty array leaves it at -1 and returns null.
    */
   public final Button selectedSlot() {
      Button[] slots;
      if (this.selectionMode == 0) {
         if (this.modeSelector.getSelectedIndex() == 0) {
            slots = this.buySlots;
         } else {
            slots = this.sellSlots;
         }
      } else {
         slots = this.cartSlots;
      }

      if (this.selectedIndex >= slots.length) {
         this.selectedIndex = slots.length - 1;
      }

      return this.selectedIndex < 0 ? null : slots[this.selectedIndex];
   }

   /**
    * Jumps the slider to the entry's maximum amount, floored at 0 and capped by maxAffordable: a
    * maximum of 20 with 7 affordable sets 7.
    */
   public final void clampQuantity() {
      if (this.selectedItem != null) {
         int quantity = this.selectedItem.getMaxAmount();
         int maximum = this.maxAffordable();
         if (quantity < 0) {
            quantity = 0;
         } else if (quantity > maximum) {
            quantity = maximum;
         }

         this.quantitySlider.setValue(quantity);
      }
   }

   /**
    * On the buy tab the value is only ever lowered to what can be afforded: 50 with 12 affordable
    * becomes 12. The labels are then redrawn so the total follows the slider.
    */
   public final void onQuantityChanged() {
      if (this.selectedItem != null) {
         int quantity = this.quantitySlider.value;
         int maximum;
         if (this.modeSelector.getSelectedIndex() == 0 && quantity > (maximum = this.maxAffordable())) {
            quantity = maximum;
         }

         if (quantity < this.quantitySlider.value) {
            this.quantitySlider.setValue(quantity);
         }
      }

      if (this.selectedItem == null) {
         return;
      }

      this.refreshDetails();
   }

   static {
      // The method reference is cast so the raw field holds a comparator of Slot for Arrays.sort.
      ITEM_ORDER = (Comparator<Slot>) ItemShopDialog::compareItems;
      NAME_ORDER = Comparator.comparing(Slot::describeName);
   }
}
