package app.ui;

public final class GestureListener extends InputAdapter {
	 public final ItemButton host;

	    public GestureListener(final ItemButton host) {
	        this.host = host;
	    }

	@Override
	public final boolean onPress(GamepadState ctrl, final int slotIndex) {
		// Each press replaces the host's current session; the posted runnable delivers
		// the session created by this press, even if a later event has replaced it.
		final TouchSession session = new TouchSession(host.slotKey);
		host.currentItem = session;
		host.currentItem.withSource(slotIndex);
		ServiceRegistry.platformInfo.post(new Runnable() {
			@Override
			public void run() {
				host.acceptItem(session);
			}
		});
		return false;
	}

	@Override
	public final boolean onDrag(GamepadState ctrl, final int slotIndex, final float direction) {
		// Only deflections beyond half range count, e.g. 0.3 is ignored and -0.7 gives a backward
		// step.
		if (Math.abs(direction) > 0.5f) {
			final TouchSession session = new TouchSession(host.slotKey);
			host.currentItem = session;
			host.currentItem.kind = TouchState.AXIS;
            host.currentItem.index = slotIndex;
            host.currentItem.pressed = direction > 0.0f;
            ServiceRegistry.platformInfo.post(new Runnable() {
    			@Override
    			public void run() {
    				host.acceptItem(session);
    			}
    		});
		}
		// Returning false leaves the event unconsumed for other listeners.
		return false;
	}

}
