/*
 * Builds a window of language checkboxes used to choose matchmaking languages. The UI and current
 * languages are checked and locked, and other languages start checked if they are in the saved
 * matchmaking set. Confirming reads the checked boxes back from entries and saves their codes as a
 * comma-joined string in the config. In character-alignment mode it also sends the selection in a
 * KeyListWriter packet. Both paths then close the game's active dialog.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Set;
import java.util.stream.Collectors;

public final class MatchmakingFrame extends Window implements InputListener {

	public final TableView leftPage;
	/**
	 * Checkboxes in Language.VALUES order, each carrying its Language as user object, read back on
	 * confirm.
	 */
	public final Bag entries;

	public MatchmakingFrame (final boolean alignCharacters) {
		super(GameGlobals.isTouchOrMobile());
		setStyleName("instance-matchmaking-frame");

		// alignCharacters selects both the title and, further down, which confirm handler the
		// button runs.
		if (alignCharacters)
			setTitle(Text.get(6733));
		else
			setTitle(Text.get(1358));

		// Closing the window clears the game's active-dialog reference, not just this window.
		setCloseAction(MatchmakingFrame::releaseHandle);

		leftPage = new TableView();
		var leftCell = leftPage.root;
		leftCell.defaults().pad(10.0F);
		leftCell.add(new TextLabel(Text.get(1357)));
		leftCell.row();

		// Generate language toggles.
		var rightPage = new TableView();
		var languageCells = rightPage.root;
		Language wl = Language.parseLocale(GameConfig.uiLanguage);
		Language dl = Language.parseLocale(GameConfig.currentLanguage);
		Set<Language> trezores = GameConfig.matchmakingLanguageSet();

		int index = 0;
		entries = new Bag();
		for (var value : Language.VALUES) {
			// OTHER gets no checkbox, so it can never be selected.
			if (value == Language.OTHER) continue;

			var toggle = new Checkbox();
			toggle.setUserObject(value);

			// UI and current languages are always checked and locked.
			if (wl == value || dl == value) {
				toggle.setChecked(true);
				toggle.setEnabled(false);
			} else if (trezores.contains(value)) {
				toggle.setChecked(true);
			}
			entries.add(toggle);

			Badge graphic = new Badge(64, 64);
			graphic.getLayout().enableCentering();
			graphic.getLayout().setBorderWidth(2.0F);
			graphic.getLayout().setImage(Assets.instance().getDrawable(value.getId()));

			// Flag, toggle and native name in one row.
			languageCells
				.add(graphic)
				.addNext(toggle)
				.alignLeft()
				.addNext(new TextLabel(value.getNativeName()))
				.growX();

			// Wrap lines.
			index++;
			// Counts toggles so that every third one ends the row: index goes 1, 2, 3, then a new
			// row starts and index resets to 0.
			if (index > 2) {
				languageCells.row();
				index = 0;
			}
		}
		leftCell.add(rightPage).expand();

		final Button confirmation;
		if (alignCharacters) {
			confirmation = new Button(Text.get(5525));
			confirmation.setOnClick(this::onStartMatch);
		} else {
			confirmation = new Button(Text.get(54));
			confirmation.setOnClick(this::onConfirm);
		}
		leftCell.add(confirmation);
		setContent(leftPage);
	}

	/**
	 * Does nothing when no dialog is active. Otherwise it closes the dialog and nulls the field so
	 * it is not closed twice.
	 */
	public static void releaseHandle () {
		GameRoot game = GameRoot.INSTANCE;
		var handle = game.activeDialog;
		if (handle != null) {
			handle.close();
			game.activeDialog = null;
		}
	}

	public static void storeSelection (ArrayList<Language> options) {
		// Languages with codes A and B become "A,B". The config is saved only when this string
		// differs from the stored one.
		var string = options.stream().map(Language::getCode).collect(Collectors.joining(","));
		if (!string.equals(GameConfig.matchmakingLanguages)) {
			GameConfig.matchmakingLanguages = string;
			GameConfig.saveConfig();
		}
	}

	@Override public final void onAttach(final Event event) {
		super.onAttach(event);
		FocusManager2.requestFocus(this);
	}

	@Override public final void onExit (final Event event) {
		super.onExit(event);
		// Regains focus when the pointer leaves, unless the window still reports itself as
		// hovered.
		if (this.isHovered()) return;
		FocusManager2.requestFocus(this);
	}

	@Override public final void onUpdate(Event root) {
		super.onUpdate(root);
		// On touch or mobile, the window is resized to fill the screen on every update.
		if (GameGlobals.isTouchOrMobile())
			this.fillScreen();
	}

	public final void onConfirm () {
		var languages = new ArrayList<Language>();
		var it = entries.iterator();
		while (it.hasNext()) {
			var value = (Checkbox) it.next();
			Language lang = (Language) value.userObject;
			if (value.model.isSelected()) languages.add(lang);
		}
		storeSelection(languages);
		releaseHandle();
	}

	public final void onStartMatch () {
		var languages = new ArrayList<Language>();
		var it = entries.iterator();
		while (it.hasNext()) {
			var value = (Checkbox) it.next();
			Language lang = (Language) value.userObject;
			if (value.model.isSelected()) languages.add(lang);
		}
		storeSelection(languages);
		// The selection is stored locally before it is sent, then the window is closed.
		Language[] selected = languages.toArray(new Language[0]);
		GameGlobals.versionInfo.connection.sendPacket(new KeyListWriter(selected));

		releaseHandle();
	}
}
