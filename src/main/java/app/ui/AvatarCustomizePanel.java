/*
 * Builds an avatar preview panel in which one AvatarRenderer2 draws the player with an item from
 * an equipment slot, and each control built in the constructor writes straight into that
 * renderer's fields. The pose list sets pose, dimension and scale. The variant list sets the
 * slot's entry in colorVariants. The swatches and the HSL picker set the colour variant id, and
 * the checkbox flips the hat mask. Each frame, render reads the renderer's dimension and whether
 * the colour dialog is visible to place the avatar, then draws the child widgets; applyLayout is
 * empty here for subclasses to position the controls.
 */
package app.ui;

import java.util.ArrayList;

public abstract class AvatarCustomizePanel extends Widget3 {

   /**
    * The shared target of every control handler below; both constructors create it first because
    * the handlers and render dereference it.
    */
   public final AvatarRenderer2 previewRenderer;
   /** The renderer under the name PreviewWidget reads it by. */
   public final AvatarRenderer2 header;
   public TextLabel visibilityToggle;
   public Checkbox flipToggleSwitch;
   public Button hairButton;
   public Button hatButton;
   public ActionButton headerPanel;
   public ComboBox2 modeList;
   public ComboBox2 colorList;
   public TextLabel colorLabel;
   public ActionButton colorDialog;
   /**
    * One button per ColorVariant.VALUES entry, in the same order; pickNearestColor relies on index
    * i here matching VALUES[i].
    */
   public Button[] colorButtons;
   public Button animateButton;
   /** The HSL picker under the swatches (pickNearestColor). */
   public ColorSelector colorPicker;

   /**
    * Builds only the renderer and its touch scale; every control field stays null.
    */
   public AvatarCustomizePanel(EquipSlot slot, short row, int variant) {
      this.previewRenderer = new AvatarRenderer2(this, GameGlobals.gameWorld.getPlayer(), slot, row);
      this.header = this.previewRenderer;
      if (GameGlobals.isTouchOrMobile()) {
         this.previewRenderer.setScale(GameGlobals.isTouchOrMobile() ? 4 : 3);
      }
   }

   /**
    * Builds the full control set for one item, given by slot and table row, and wires each control
    * to a handler on this panel.
    */
   public AvatarCustomizePanel(EquipSlot slot, short row) {
      this.previewRenderer = new AvatarRenderer2(this, GameGlobals.gameWorld.getPlayer(), slot, row);
      this.header = this.previewRenderer;
      this.hairButton = new Button(Text.get(56));
      this.hatButton = new Button(Text.get(Keys.HAT_TEXT));
      if (GameGlobals.isTouchOrMobile()) {
         this.previewRenderer.setScale(GameGlobals.isTouchOrMobile() ? 4 : 3);
      }

      this.flipToggleSwitch = new Checkbox();
      // Each click flips the renderer's skipMask, which starts equal to the checked state set
      // below.
      this.flipToggleSwitch.setOnClick(this::toggleMirror);
      // Hair starts with the hat hidden (no hat mask), and the renderer is synced to the checkbox
      // just below.
      this.flipToggleSwitch.setChecked(slot == EquipSlot.HAIR);
      // For the hat slot, both the checkbox and its label below are hidden.
      this.flipToggleSwitch.setVisible(slot != EquipSlot.HAT);
      this.previewRenderer.setSkipMask(this.flipToggleSwitch.isChecked());
      this.visibilityToggle = new TextLabel(Text.get(3007));
      this.visibilityToggle.setVisible(slot != EquipSlot.HAT);
      // Equal minimum and maximum sizes pin the buttons at 120x30 and the checkbox at 30x30.
      this.hatButton.setMinSize(120, 30);
      this.hatButton.setMaxSize(120, 30);
      this.hairButton.setMinSize(120, 30);
      this.hairButton.setMaxSize(120, 30);
      this.flipToggleSwitch.setMinSize(30, 30);
      this.flipToggleSwitch.setMaxSize(30, 30);
      if (slot != EquipSlot.BIKE) {
         // applyModeSelection maps these seven entries: the first five set poses 0 to 4 at small
         // size, the sixth the large view and the seventh the medium view.
         this.modeList = new ComboBox2(
            new RowList(
               new String[]{
                  Text.get(2987),
                  Text.get(2986),
                  Text.get(2985),
                  Text.get(2984),
                  Text.get(2983),
                  Text.get(2998),
                  Text.get(2988)
               }
            )
         );
         this.modeList.addActionListener(this::applyModeSelection);
      } else {
         // The bike slot gets a single hidden entry, and the renderer's pose is the seated one.
         this.modeList = new ComboBox2(new RowList(new String[]{Text.get(2985)}));
         this.modeList.setVisible(false);
         this.previewRenderer.setSeated();
      }

      // Starts on the first entry; for the bike slot this is the single hidden one.
      this.modeList.setSelectedIndex(0);
      // A null slot leaves def null, which skips both optional controls below.
      TileSlotTable def = slot == null ? null : slot.getItem(row);
      // Items with this flag get a button that runs the slot's animator for this row.
      if (def != null && def.hasFlag(16384)) {
         this.animateButton = new Button(Text.get(2989));
         this.animateButton.setOnClick(() -> this.playAnimation(slot, row));
      }

      // Items with this flag get a variant list: entry 0 is the item itself, and each later entry
      // is a move that MoveTable finds.
      if (def != null && def.hasFlag(32768)) {
         ArrayList<String> names = new ArrayList<>();
         names.add(def.displayName());

         // mvId starts at 1 and stops at the first id hasMove rejects, or after 99, so the list
         // holds at most 100 names and each index fits the byte applyColorSelection stores.
         for (byte mvId = 1; mvId < 100 && MoveTable.hasMove(mvId, slot, row); mvId++) {
            TileSlotTable move = slot.getItem(MoveTable.findNextMove(mvId, slot, row));
            names.add(move.displayName());
         }

         this.colorList = new ComboBox2(new RowList(names));
         this.colorList.setSelectedIndex(0);
         // Selecting entry k writes k into the renderer's colorVariants for this slot; for
         // example, the third entry stores 2.
         this.colorList.addActionListener(() -> this.applyColorSelection(slot));
         this.colorLabel = new TextLabel(Text.get(2973));
      }

      // The dialog holds the same swatches in two row sets: wideRows from sequential groups and
      // narrowRows from parallel ones.
      this.colorDialog = new ActionButton();
      this.colorDialog.setStyleName("preview-color-dialog");
      this.colorDialog.setHorizontalGroup(this.colorDialog.createParallelGroup());
      this.colorDialog.setVerticalGroup(this.colorDialog.createSequentialGroup());
      GroupBase row2 = this.colorDialog.createSequentialGroup();
      GroupBase row3 = this.colorDialog.createParallelGroup();
      ColorVariant[] pvariants = ColorVariant.VALUES;
      ColorVariant[] variants = pvariants;
      this.colorButtons = new Button[pvariants.length];
      int i = 0;

      // Each pass builds one swatch, with the variant's colour as its background and a click that
      // calls selectColor with that variant.
      for (int pvidCount = pvariants.length; i < pvidCount;) {
         ColorVariant variant = variants[i];
         this.colorButtons[i] = new ButtonWidget2();
         this.colorButtons[i].setStyleName("color-button");
         this.colorButtons[i].setBackground(new ColorTween(this.colorButtons[i], new Color3(variant.getColor().getArgb())));
         this.colorButtons[i].setOnClick(() -> this.selectColor(variant));
         row2.add(this.colorButtons[i]);
         row3.add(this.colorButtons[i]);
         // Three color buttons per row.
         if (++i % 3 == 0) {
            // After every third button, both current rows are closed and fresh groups started; for
            // example, seven variants give rows of 3, 3 and 1.
            this.colorDialog.wideRows().addRow(row2);
            this.colorDialog.narrowRows().addRow(row3);
            row2 = this.colorDialog.createSequentialGroup();
            row3 = this.colorDialog.createParallelGroup();
         }
      }

      // Adds the last, partial rows; when the count is a multiple of three these groups are empty.
      this.colorDialog.wideRows().addRow(row2);
      this.colorDialog.narrowRows().addRow(row3);
      this.colorPicker = new ColorSelector(new HslColorSpace());
      this.colorPicker.showPreview = true;
      this.colorPicker.hideAlpha();
      // Every picker change runs pickNearestColor, so the chosen colour is snapped to a swatch.
      this.colorPicker.updateListeners = new Runnable[]{this::pickNearestColor};
      this.colorDialog.wideRows().add(this.colorPicker);
      this.colorDialog.narrowRows().add(this.colorPicker);
      // An item with colours starts on a random swatch, whose click sets the renderer's variant;
      // otherwise the dialog is hidden, which also removes its height from render's vertical
      // offset.
      if (slot != null && slot.hasColor(row)) {
         RandomUtil.randomElement(this.colorButtons).fireClick();
      } else {
         this.colorDialog.setVisible(false);
      }
   }

   /** The layout hook under the name Session3 overrides it by: layout() runs it. */
   public void applyLayout() {
   }

   /**
    * Hands the whole layout pass to applyLayout, which is empty here.
    */
   @Override
   public void layout() {
      applyLayout();
   }

   @Override
   public void render(Event event) {
      // The avatar is drawn between beginEntityRender and endEntityRender, and super.render then
      // draws the child widgets after it.
      Batch batch = GameGlobals.profile.renderContext.batch;
      GameGlobals.profile.renderContext.beginEntityRender(event);
      // Touch gives -40 for SMALL and 40 otherwise; desktop gives 0 for SMALL and 80 otherwise.
      int offsetX = GameGlobals.isTouchOrMobile()
         ? (this.previewRenderer.dimension == Dimension.SMALL ? -40 : 40)
         : (this.previewRenderer.dimension == Dimension.SMALL ? 0 : 80);
      // While the dialog is visible this is its height plus 10, otherwise 10; for example, a
      // 90-high dialog gives 100.
      int offsetY = (((Widget3)this.colorDialog).visible ? this.colorDialog.height : 0) + 10;
      this.previewRenderer.offsetX = offsetX;
      this.previewRenderer.offsetY = offsetY;
      // Only LARGE draws the pose at the world's current animation frame; SMALL and MEDIUM go
      // through drawBody.
      if (this.previewRenderer.dimension != Dimension.LARGE) {
         this.previewRenderer.drawBody(batch);
      } else {
         this.previewRenderer
            .drawPose(batch, GameGlobals.gameWorld.animation.frame, this.previewRenderer.offsetX, this.previewRenderer.offsetY);
      }

      GameGlobals.profile.renderContext.endEntityRender(event);
      super.render(event);
   }

   /**
    * Passes the variant's id, not its colour, to the renderer.
    */
   public final void selectColor(ColorVariant color) {
      this.previewRenderer.setColorVariant(color.id);
   }

   /**
    * The picker's colour reaches the avatar as the nearest swatch still enabled, by that swatch's
    * click: the renderer keeps, and the server takes, a swatch's id, not a colour.
    */
   public final void pickNearestColor() {
      // Only the low 24 bits are read: red from bits 16-23, green from 8-15 and blue from 0-7.
      int color = this.colorPicker.color;
      Button nearest = null;
      int nearestDistance = Integer.MAX_VALUE;
      for (int i = 0; i < this.colorButtons.length; i++) {
         Color2 swatch = ColorVariant.VALUES[i].rgba;
         int red = (color >> 16 & 255) - swatch.getRed();
         int green = (color >> 8 & 255) - swatch.getGreen();
         int blue = (color & 255) - swatch.getBlue();
         // Squared RGB distance; for example, 0xFF8000 against (255,0,0) gives 0 + 128*128 + 0 =
         // 16384.
         int distance = red * red + green * green + blue * blue;
         // Disabled swatches are skipped, and the strict less-than keeps the earliest of equal
         // distances.
         if (this.colorButtons[i].isEnabled() && distance < nearestDistance) {
            nearest = this.colorButtons[i];
            nearestDistance = distance;
         }
      }
      // If every swatch is disabled, nothing is clicked and the renderer's variant stays as it
      // was.
      if (nearest != null) {
         nearest.fireClick();
      }
   }

   public final void applyColorSelection(EquipSlot slot) {
      // slot.index must be within the renderer's colorVariants.
      this.previewRenderer.colorVariants[slot.index] = (byte)this.colorList.list.selectedIndex;
   }

   public final void playAnimation(EquipSlot slot, short row) {
      // Starts the slot's animator on this row with the value 1.0.
      this.previewRenderer.animators[slot.index].activate(row, 1.0F);
   }

   public final void applyModeSelection() {
      // Entries 0 to 4 set pose to the index, SMALL size and scale 4 on touch or 3 on desktop;
      // entry 5 keeps the pose and switches to LARGE at 3 or 2; entry 6 keeps the pose at MEDIUM,
      // scale 2.
      switch (this.modeList.list.selectedIndex) {
         case 0:
            this.previewRenderer.pose = 0;
            this.previewRenderer.dimension = Dimension.SMALL;
            this.previewRenderer.scale = GameGlobals.isTouchOrMobile() ? 4 : 3;
            break;
         case 1:
            this.previewRenderer.pose = 1;
            this.previewRenderer.dimension = Dimension.SMALL;
            this.previewRenderer.scale = GameGlobals.isTouchOrMobile() ? 4 : 3;
            break;
         case 2:
            this.previewRenderer.pose = 2;
            this.previewRenderer.dimension = Dimension.SMALL;
            this.previewRenderer.scale = GameGlobals.isTouchOrMobile() ? 4 : 3;
            break;
         case 3:
            this.previewRenderer.pose = 3;
            this.previewRenderer.dimension = Dimension.SMALL;
            this.previewRenderer.scale = GameGlobals.isTouchOrMobile() ? 4 : 3;
            break;
         case 4:
            this.previewRenderer.pose = 4;
            this.previewRenderer.dimension = Dimension.SMALL;
            this.previewRenderer.scale = GameGlobals.isTouchOrMobile() ? 4 : 3;
            break;
         case 5:
            this.previewRenderer.dimension = Dimension.LARGE;
            this.previewRenderer.scale = GameGlobals.isTouchOrMobile() ? 3 : 2;
            break;
         case 6:
            this.previewRenderer.dimension = Dimension.MEDIUM;
            this.previewRenderer.scale = 2;
      }

      // The animate button shows only on the first entry, and it exists only for items with its
      // flag.
      if (this.animateButton != null) {
         this.animateButton.setVisible(this.modeList.list.selectedIndex == 0);
      }
   }

   public final void toggleMirror() {
      // This flips the hat mask directly and does not read the checkbox state.
      this.previewRenderer.skipMask = !this.previewRenderer.skipMask;
   }
}
