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
		if ((byteReader.get() & 255) == 1) {
			z = true;
		} else {
			z = false;
		}
		loggedIn = z;

		if (loggedIn) {
			ItemSlotGroup usage = getClient().usage;
			readEntry();

			ItemSlotGroup usage2 = getClient().usage;
			// The byte here is skipped; the three ints after it go into the client's usage group.
			byteReader.get();
			usage2.getClass();

			getClient().usage.mVById = byteReader.getInt();
			getClient().usage.usageLimit = byteReader.getInt();
			getClient().usage.usageCount = byteReader.getInt();

			sessionToken = byteReader.getInt();
			seed = byteReader.getInt();
		}
	}

	@Override
	public final void postRead() {
		if (loggedIn) {
			ClientConnection2 connection = (ClientConnection2) frameSelector;
			if (connection.state == ConnectionState.CONNECTED) {
				connection.state = ConnectionState.AUTHED;
				dispatch(new AuthNotice());
			}

			GameClient client = getClient();
			int diff = sessionToken;
			int ix = seed;
			client.getClass();

			// The delay is random, from 45,000 to 48,999 ms.
			Scheduler.INSTANCE.schedule(new LaunchTask(), RandomUtil.nextInt(4_000) + 45_000);
			Clock3 clock = Clock3.INSTANCE;
			long now = System.currentTimeMillis();
			// The offset is the local seconds minus the seed. For example 1000 s local against
			// seed 990 gives 10.
			int var2 = (int) (now / 1000L) - ix;
			clock.token = diff;
			clock.offset = var2;
			clock.run();
			return;
		}

		((ClientConnection2) frameSelector).disconnect();
	}

	@Override
	public final void onIdle() {
	}
}
