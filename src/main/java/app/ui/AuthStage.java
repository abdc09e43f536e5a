package app.ui;

public final class AuthStage extends Message2 {
	public AuthType stage;
	public int value = 0;

	@Override
	public final void read() {
		byte code = reader.get();
		IntMap map = AuthType.BY_CODE;
		AuthType type;
		// An unknown code falls back to AuthType.DEFAULT so reading never fails on an unmapped
		// byte.
		if(map.containsKey(code)) {
			type = (AuthType)map.get(code);
		} else {
			type = AuthType.DEFAULT;
		}
		this.stage = type;
		// The stage kind is the case number; cases 2 and 3 carry an int
		// value, case 1 carries a session token, and any other case reads nothing more.
		switch(type.kind) {
			case 2:
			case 3:
				this.value = reader.getInt();
				break;
			case 1:
				((ClientConnection)connection).session.token = readString();
				break;
		}
	}

	@Override
	public final void process() {
		// Only FULL and HALF change the connection state; every stage is still forwarded to the
		// session listener.
		if(this.stage == AuthType.FULL) {
			((ClientConnection)connection).state = AuthState.AUTHED;
		}

		if(this.stage == AuthType.HALF) {
			((ClientConnection)connection).state = AuthState.AUTHED_HALF;
		}

		((ClientConnection)connection).session.setPhase(this.stage,this.value);
	}

	@Override
	public final void apply() {
	}
}
