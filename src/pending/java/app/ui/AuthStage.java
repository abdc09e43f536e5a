package app.ui;

public final class AuthStage extends Message2 {
	public AuthType stage;
	public int value = 0;

	@Override
	public final void readPayload() {
		byte code = payload.get();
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
		// StageMap.indices turns the stage kind into a case number; cases 2 and 3 carry an int
		// value, case 1 carries a session token, and any other case reads nothing more.
		switch(StageMap.indices[type.kind]) {
			case 2:
			case 3:
				this.value = payload.getInt();
				break;
			case 1:
				Session.token = readToken();
				break;
		}
	}

	@Override
	public final void apply() {
		// Only FULL and HALF change the connection state; every stage is still forwarded to the
		// session listener.
		if(this.stage == AuthType.FULL) {
			((GameConnection)connection).state = AuthState.AUTHED;
		}

		if(this.stage == AuthType.HALF) {
			((GameConnection)connection).state = AuthState.AUTHED_HALF;
		}

		((GameConnection)connection).session.sendLengthListener(this.stage,this.value);
	}

	@Override
	public final void onComplete() {
	}
}
