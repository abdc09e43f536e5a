/*
 * Holds one client's connection and authentication progress, with a state value that setPhase and
 * onResult move between TileKind4 kinds. setPhase clears the title and display name and, for a
 * FULL phase, posts an update tick that calls promptUpdate. promptUpdate either announces a newer
 * revision and later shows the launcher screen through checkUpdateLater, or writes an empty
 * payload to the open connection. releaseChannel closes that connection and drops the reference.
 */
package app.ui;

public final class Session {
    public byte flags;
    public final Token owner;
    public String title;
    public final boolean ranked;
    /**
     * Open connection, which releaseChannel closes and clears. promptUpdate writes to it only
     * while it is non-null.
     */
    public ClientConnection listener;
    public String displayName;
    public String token;
    public byte buildRoomState = 0;
    public String buildRoomMsg = "";
    // The status that StatusMessagePacket brings: its code and text.
    public byte statusCode = 0;
    public String statusMessage = "";
    public TileKind4 state = TileKind4.KIND_2;
    public AuthType phase = null;
    public int phaseCode = 0;
    public NamedSlot pending = null;
    public int result;
    public byte[] payload = new byte[0];
    public int index = -1;
    public int unitCount = 0;
    public ServerEntry[] options = new ServerEntry[0];
    public ServerEntry current = null;
    public CacheKey2 mode = CacheKey2.ZERO;
    public byte[] view;
    public Transport next;

    static {
        LogFactory.getLogger(Session.class);
    }

    /**
     * displayName receives the hashed token rather than the token itself, and the token field is
     * left unset here.
     */
    public Session(String title, String token, boolean ranked, Token channel) {
        this.title = title;
        displayName = PasswordHasher.hashPassword(token);
        this.ranked = ranked;
        owner = channel;
    }

    /**
     * Posts ensureInitialized through the platform and refreshes the score state on the main task
     * runner. promptUpdate schedules this call one second after showing its notice.
     */
    public static void checkUpdateLater() {
        ServiceRegistry.platformInfo.post(Session::ensureInitialized);
        TaskRunner.MAIN.executor.execute(() -> GameGlobals.scoreState.refresh(false));
    }

    /**
     * Idempotent: a LauncherScreen is created and shown only when none exists yet, so repeated calls
     * schedule it once.
     */
    public static void ensureInitialized() {
        GameRoot root = GameRoot.instance;
        if (root.overlay != null) {
            root.overlay.hide();
        }

        if (root.initializer == null) {
            root.initializer = new LauncherScreen(root, 4);
            root.showScreen(root.currentScreen(), root.initializer);
        }
    }

    /**
     * Once cleared, later calls find listener null and return at once.
     */
    public final void releaseChannel() {
        if (listener == null) {
            return;
        }

        listener.closeConnection();
        listener = null;
    }

    /**
     * Clears title and displayName, then maps the phase to a state. FULL gives KIND_5 and posts
     * onUpdateTick, HALF gives KIND_4, and any other phase, null included, gives KIND_6.
     */
    public final void setPhase(AuthType phase, int subPhase) {
        this.phase = phase;
        this.phaseCode = subPhase;
        title = "";
        displayName = "";
        if (phase == AuthType.FULL) {
            state = TileKind4.KIND_5;
            ServiceRegistry.platformInfo.post(this::onUpdateTick);
        } else if (phase == AuthType.HALF) {
            state = TileKind4.KIND_4;
        } else {
            state = TileKind4.KIND_6;
        }
    }

    /**
     * When the latest revision differs from this build and updates are enabled, it shows the
     * notice if a game root exists and schedules checkUpdateLater after 1000 ms. Otherwise it
     * sends an empty payload over the connection, if one is open.
     */
    public final void promptUpdate() {
        if (Release.latestRevision != Build.revision && Build.enabled) {
            String msg = "Update available, will update to r" + Release.latestRevision;
            GameRoot game = GameRoot.instance;
            if (game != null) {
                game.showMessage(-1, msg);
            }

            TaskRunner.MAIN.schedule(Session::checkUpdateLater, 1000L);
        } else if (listener != null) {
            listener.enqueue(new EmptyPayloadWriter());
        }
    }

    /**
     * The two checks run in sequence. From KIND_10, a FULL phase moves to KIND_11 and closes the
     * connection, and any other phase moves to KIND_12. The second check then sends KIND_11 or
     * KIND_13 to KIND_12 unless the phase is FULL.
     */
    public final void onResult(AuthType phase, int result, byte[] payload) {
        this.phase = phase;
        this.result = result;
        this.payload = payload;
        if (state == TileKind4.KIND_10) {
            if (phase == AuthType.FULL) {
                state = TileKind4.KIND_11;
                releaseChannel();
            } else {
                state = TileKind4.KIND_12;
            }
        }

        if (state == TileKind4.KIND_11 || state == TileKind4.KIND_13) {
            if (phase != AuthType.FULL) {
                state = TileKind4.KIND_12;
            }
        }
    }

    public final void onUpdateTick() {
        promptUpdate();
    }
}
