/*
 * Decodes a login reply in read() and acts on it in process(), which relies on the fields read()
 * filled: on success it authenticates the connection, schedules a launch task and syncs the shared
 * clock; otherwise it closes the connection.
 */
package app.ui;

public final class LoginHandler extends BaseRecord {
	public boolean loggedIn;
	public int sessionToken;
	public int seed;

	static {
		LogFactory.getLogger(LoginHandler.class);
	}

	@Override
	public final void read() {
		boolean z;
		// Only a first byte of exactly 1 counts as success; on any other value nothing more is
		// read.
		if ((reader.get() & 255) == 1) {
			z = true;
		} else {
			z = false;
		}
		loggedIn = z;

		if (loggedIn) {
			ItemSlotGroup usage = getAttachment().slotGroup;
			readObjectId();

			ItemSlotGroup usage2 = getAttachment().slotGroup;
			reader.get();
			usage2.getClass();

			// The three slot-group ints follow the object id and one skipped byte, and must be
			// read before the token and seed.
			getAttachment().slotGroup.rows = reader.getInt();
			getAttachment().slotGroup.columns = reader.getInt();
			getAttachment().slotGroup.capacity = reader.getInt();

			sessionToken = reader.getInt();
			seed = reader.getInt();
		}
	}

	@Override
	public final void process() {
		if (loggedIn) {
			ClientConnection2 connection = (ClientConnection2) this.connection;
			if (connection.state == ConnectionState.CONNECTED) {
				connection.state = ConnectionState.AUTHED;
				attachUnit(new AuthNotice());
			}

			GameClient client = getAttachment();
			int diff = sessionToken;
			int ix = seed;
			client.getClass();

			TaskRunner.scheduler.schedule(new LaunchTask(), RandomUtil.nextInt(4_000) + 45_000);
			Clock3 clock = Clock3.INSTANCE;
			long now = System.currentTimeMillis();
			// The offset is local epoch seconds minus the seed, e.g. 1,700,000,100 - 1,700,000,000
			// = 100.
			int var2 = (int) (now / 1000L) - ix;
			clock.baseTime = diff;
			clock.timeOffset = var2;
			clock.run();
			return;
		}

		((ClientConnection2) this.connection).closeConnection();
	}

	@Override
	public final void apply() {
	}
}
