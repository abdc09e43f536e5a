/*
 * Builds a login-panel screen with one SlotButton per character holder from the client's packet
 * stats, sorted by DepthComparator and followed by back, next and cancel buttons. Next opens a
 * letters-only name prompt. A name that matches one of the entries, ignoring case, leads to a
 * confirmation dialog. Once the typed word equals the accept word and the client is authed, the
 * dialog sends a LongFieldWriter packet with that character's owner key. Keyboard input moves
 * selectedIndex across slots and buttons, and getSelectedButton clamps that index and maps it to a
 * button.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class CharacterSelectScreen extends BaseComponent {
   public final LoginPanel loginPanel;
   public final ActionButton container;
   public final SlotButton[] slotButtons;
   public final Button backButton;
   public final Button cancelButton;
   public Button nextButton;
   /**
    * Focus index: 0 to slots-1 are slot buttons, slots is back, slots+1 is next when present, and
    * the highest value is cancel.
    */
   public int selectedIndex = 0;

   public CharacterSelectScreen(final GameRoot root, final GameClient client) {
      super();
      this.setName("characterselectgui");
      this.loginPanel = new LoginPanel();
      this.loginPanel.setTitle(Text.getString(1049));
      this.loginPanel.setName("login-panel");
      this.loginPanel.setSpacing(1);
      this.container = new ActionButton();
      this.container.setName("container");
      // The array length comes from entries.size() while the buttons come from iterating the stats
      // object, so both must yield the same count.
      this.slotButtons = new SlotButton[client.getPacketStats().entries.size()];
      int slotIndex = 0;
      final ArrayList slotScenes = new ArrayList();
      for (final SourceHolder slotScene : (Iterable<SourceHolder>) client.getPacketStats()) {
         slotScenes.add(slotScene);
      }
      // Sorting before the buttons are created makes array order, and so keyboard order, follow
      // DepthComparator.
      Collections.sort(slotScenes, new DepthComparator());
      for (final SourceHolder slotScene : (ArrayList<SourceHolder>) slotScenes) {
         this.slotButtons[slotIndex] = new SlotButton(slotScene);
         this.slotButtons[slotIndex].addListener(new SlotClickHandler(this, slotScene, root, client));
         ++slotIndex;
      }
      this.backButton = new Button(Text.getString(1050));
      this.backButton.addListener(new BackAction(root));
      this.nextButton = new Button(Text.getString(1065));
      this.nextButton.addListener(() -> this.openNameSearch(client));
      this.cancelButton = new Button(Text.getString(1159).toUpperCase());
      this.cancelButton.addListener(new CancelAction(this, root));
      final ProportionalGroup hor = this.container.createSequentialGroup();
      final ParallelGroup vert = this.container.createParallelGroup();
      this.container.setHorizontal(hor);
      this.container.setVertical(vert);
      final GroupBase slotRow = this.container.createParallelGroup();
      final GroupBase slotColumn = this.container.createSequentialGroup();
      // Each slot joins both groups: the sequential one drives the horizontal axis and the
      // parallel one the vertical, so the slots sit in one row.
      for (int buttonIndex = 0; buttonIndex < this.slotButtons.length; ++buttonIndex) {
         slotColumn.addChild(this.slotButtons[buttonIndex]);
         slotRow.addChild(this.slotButtons[buttonIndex]);
      }
      this.container.horizontalGroup.addGroup(slotColumn);
      this.container.verticalGroup.addGroup(slotRow);
      // With no characters, next is set to null before the button row is built, and
      // getSelectedButton then skips it.
      if (slotScenes.isEmpty()) {
         this.nextButton = null;
      }
      this.container.horizontalGroup
         .addGroup(this.container.buttonRow(this.backButton, this.nextButton, this.cancelButton));
      this.container.verticalGroup
         .addGroup(this.container.buttonStack(this.backButton, this.nextButton, this.cancelButton));
      this.loginPanel.attach(this.container);
      this.attach(this.loginPanel);
   }

   public static void selectCharacterIfMatch(
      final String confirmWord, final SourceHolder character, final String typed
   ) {
      // Only a case-insensitive match of the accept word goes on; anything else returns without
      // sending.
      if (!confirmWord.equalsIgnoreCase(typed)) {
         return;
      }
      final GameClient client = GameGlobals.versionInfo;
      final CacheKey2 handle = character.settings.owner;
      // The selection packet is sent only in the AUTHED state; in other states confirming does
      // nothing.
      if (client.getConnectionState() == ConnectionState.AUTHED) {
         client.connection.sendPacket(new LongFieldWriter(handle));
      }
   }

   public final void confirmSelection(final SourceHolder character) {
      final String accept = Text.getString(1068);
      final String message = Text.getStringWith(1067, character.settings.name, accept);
      // The callback compares the typed text against the same localized accept word that the
      // message shows.
      final CaseInsensitiveCheck dialog = new CaseInsensitiveCheck(message, accept, typed -> selectCharacterIfMatch(accept, character, typed));
      this.showDialog(this.getDialogParent(), dialog);
   }

   @Override
   public final void onAttach(final Event event) {
      // With auto-login on, attaching posts a RefreshTask4 for this screen to the platform
      // service.
      if (LoginConfig.autoLogin) {
         ServiceRegistry.platformInfo.post(new RefreshTask4(this));
      }
   }

   /**
    * Clamps selectedIndex, then maps it to a button. Example with three slots: 0 to 2 give the
    * slots, 3 gives back, 4 gives next, and 5 or more is clamped to 5 and gives cancel. Without
    * next, 4 or more is clamped to 4 and gives cancel. Negative values reset to 0.
    */
   public final Button getSelectedButton() {
      if (this.selectedIndex < 0) {
         this.selectedIndex = 0;
      }
      if (this.selectedIndex < this.slotButtons.length) {
         return this.slotButtons[this.selectedIndex];
      }
      if (this.selectedIndex == this.slotButtons.length) {
         return this.backButton;
      }
      if (this.nextButton != null) {
         if (this.selectedIndex == this.slotButtons.length + 1) {
            return this.nextButton;
         }
         if (this.selectedIndex > this.slotButtons.length + 1) {
            this.selectedIndex = this.slotButtons.length + 2;
            return this.cancelButton;
         }
         return this.cancelButton;
      } else {
         if (this.selectedIndex > this.slotButtons.length + 1) {
            this.selectedIndex = this.slotButtons.length + 1;
         }
         return this.cancelButton;
      }
   }

   @Override
   public final boolean handleEvent(final Event2 event) {
      // The superclass sees the event first; keys are handled here only if it declines.
      final boolean handled = super.handleEvent(event);
      if (handled) {
         return true;
      }
      if (!InputUtil.isKeyEvent(event.type)) {
         return false;
      }
      if (!event.isPressed()) {
         return false;
      }
      final int key = event.keyCode;
      // Each key binding may be null and is then skipped. PREV and NEXT step one place and rely on
      // getSelectedButton to clamp at both ends.
      if (Suit.PREV != null && Suit.PREV.matches(key)) {
         --this.selectedIndex;
         FocusManager2.requestFocus(this.getSelectedButton());
         return true;
      }
      if (Suit.NEXT != null && Suit.NEXT.matches(key)) {
         ++this.selectedIndex;
         FocusManager2.requestFocus(this.getSelectedButton());
         return true;
      }
      // DOWN jumps from any slot straight to back, then steps through the buttons. UP from back or
      // any slot returns to the first slot, and otherwise steps back one button.
      if (Suit.DOWN != null && Suit.DOWN.matches(key)) {
         if (this.selectedIndex < this.slotButtons.length) {
            this.selectedIndex = this.slotButtons.length;
         } else {
            ++this.selectedIndex;
         }
         FocusManager2.requestFocus(this.getSelectedButton());
         return true;
      }
      if (Suit.UP != null && Suit.UP.matches(key)) {
         if (this.selectedIndex <= this.slotButtons.length) {
            this.selectedIndex = 0;
         } else {
            --this.selectedIndex;
         }
         FocusManager2.requestFocus(this.getSelectedButton());
         return true;
      }
      // CONFIRM clicks whichever button the current index maps to, so it runs the same listener as
      // a pointer click.
      if (Suit.CONFIRM != null && Suit.CONFIRM.matches(key)) {
         final Button button = this.getSelectedButton();
         button.fireClick();
         return true;
      }
      return false;
   }

   @Override
   public final void layout() {
      // Packs first so the panel's width and height are current before they feed the offset
      // computation on each axis.
      this.loginPanel.pack();
      this.loginPanel.setLocation(
         MathUtil3.centerOffset(
            this.Screen.getWidth(),
            this.loginPanel.width,
            2,
            this.Screen.getInnerX()
         ),
         MathUtil3.centerOffset(
            this.Screen.getHeight(),
            this.loginPanel.height,
            2,
            this.Screen.getInnerY()
         )
      );
   }

   @Override
   public final void paintBackground(final Event event) {
      if (GameConfig.applyInsets && GameGlobals.isTouchOrMobile()) {
         ServiceRegistry.assetLoader.getClass();
         ServiceRegistry.assetLoader.getClass();
      }
      // The background is optional; when set, it is drawn over this component's full bounds with
      // the current animation state.
      if (this.background != null) {
         this.background.draw(event.canvas, this.animState, this.x, this.y, this.width, this.height);
      }
   }

   public final void openNameSearch(final GameClient client) {
      // The prompt's length of 16 is repeated on the input field, which accepts only ASCII letters
      // and is marked required.
      final TextInputDialog dialog = new TextInputDialog(
         Text.getString(1066),
         16,
         wantedName -> searchByName(client, wantedName)
      );
      final NumberField field = dialog.input;
      field.maxLength = 16;
      field.setPattern("[a-zA-Z]");
      field.required = true;
      this.showDialog(this.getDialogParent(), dialog);
   }

   public final void searchByName(final GameClient client, final String wantedName) {
      // Scans entries in map order and confirms the first name that matches ignoring case. If none
      // match, a localized message goes to chat instead.
      for (final SourceHolder character : client.getPacketStats().entries.values()) {
         if (character.settings.name.equalsIgnoreCase(wantedName)) {
            this.confirmSelection(character);
            return;
         }
      }
      GameGlobals.versionInfo.onChatReceived(Text.getString(6015));
   }
}
