package app.ui;

/**
 * Startup record holding a session id and a logged-in flag read from the reader.
 */
public final class SessionStartup extends BaseRecord {
    public CacheKey2 session;
    public boolean loggedIn;


    @Override
    public void read() {
        this.session = this.readObjectId();
        boolean flag;
        // Only a byte equal to 1 counts as logged in; every other value means false.
        if ((reader.get() & 0xFF) == 1) {
            flag = true;
        } else {
            flag = false;
        }
        this.loggedIn = flag;
    }

    @Override
    public void apply() {
        // The auth request is attached only in the AUTHED state, but login runs for any logged-in
        // record; in the AUTHED state the connection moves to READY first.
        if (this.loggedIn) {
            if (((ClientConnection2) this.connection).state == ConnectionState.AUTHED) {
                // The chosen character is the player's own entity; the server sends the world next.
                GameHandler handler = (GameHandler) this.getAttachment();
                handler.entityManager.playerKey = session;
                // The character's own settings profile (hotbars, decks) is read as it enters.
                SourceHolder character = handler.slotGroup.entries.get(session);
                ClientSettings.loadProfile(character != null ? character.settings.name : "");
                // Its definition from the character list is the player's own (GameClient.itemDefinition):
                // UpdatePacket keeps it current, the challenge dialog counts the team slots by it.
                handler.itemDefinition = character != null ? character.settings : null;
                // The client's record of its character (GameClient.character): the code doesn't give
                // what fills it, so it is the chosen character's, made as it enters.
                handler.character = new CharacterInfo();
                handler.character.key = session;
                handler.character.name = character != null ? character.settings.name : "";
                ((ClientConnection2) this.connection).state = ConnectionState.READY;
                this.attachUnit(new AuthRequest(session));
            }
            ((GameHandler) this.getAttachment()).game.login(null, CacheKey2.ZERO,  (byte) 0);
        } else {
            this.getAttachment().onChatReceived(Strings2.getString(2805));
        }
    }

}
