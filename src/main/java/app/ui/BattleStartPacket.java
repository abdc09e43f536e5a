/*
 * Reads a message carrying a mode, team id, slot id, flags byte and, for some modes, a list of
 * cards. When applied, it replaces any open rental window in the HUD with a new one built from
 * those values and centres it on the screen.
 */
package app.ui;

public final class BattleStartPacket extends BaseMessage {  

	public byte mode;
	public byte teamId;
	public byte slotId;
	public byte flags;
	public Card[] entries = null;

	@Override
	public final void read() {
		this.mode = this.reader.get();
		this.teamId = this.reader.get();
		this.slotId = this.reader.get();
		this.flags = this.reader.get();
		// Only modes 0 and 2 read entries. Any other mode leaves entries null, and that null is
		// passed on to RentalWindow.
		switch (mode) {
		case 0: {
			// The count byte is masked to 0–255, so a count above 127 does not become negative.
			this.entries = new Card[(this.reader.get() & 0xFF)];
			for (int idx = 0; idx < this.entries.length; ++idx) {
				this.entries[idx] = new Card(this.readColumnDef(true));
			}
			break;
		}
		case 2: {
			this.entries = new Card[(this.reader.get() & 0xFF)];
			for (int index = 0; index < this.entries.length; ++index) {
				// Mode 2 entries carry only a species and an HP value, read as two shorts per
				// card.
				final PokemonData pokemonData = new PokemonData(CacheKey2.ZERO);
				pokemonData.species = this.reader.getShort();
				pokemonData.statHp = this.reader.getShort();
				this.entries[index] = new Card(pokemonData);
			}
			break;
		}
		}
	}

	@Override
	public final void apply() {
		final GameClient client = this.getAttachment();
		final byte mode = this.mode;
		final byte teamId = this.teamId;
		final byte slotId = this.slotId;
		// The flags byte is passed as the window's slot argument.
		final byte slot = this.flags;
		final Card[] cards = this.entries;
		final GameHandler handler = (GameHandler) client;
		final HudScreen hud = handler.game.hud;
		// Without a HUD the message has no effect.
		if (hud != null) {
			// Any existing window is closed first, so only one rental window is attached at a
			// time.
			if (hud.rentalWindow != null) {
				hud.rentalWindow.close();
				hud.rentalWindow = null;
			}
			hud.rentalWindow = new RentalWindow(hud, mode, teamId, slotId, slot, cards);
			hud.attach(hud.rentalWindow);
			hud.rentalWindow.pack();
			// Centres the popup, e.g. a 200-wide popup on an 800-wide surface gets x = 400 - 100 =
			// 300. Its size is only read after pack().
			hud.rentalWindow.setPosition(GameGlobals.tutorialState.getWidth() / 2 - hud.rentalWindow.width / 2, GameGlobals.tutorialState.getHeight() / 2 - hud.rentalWindow.height / 2);
		}
	}
}
