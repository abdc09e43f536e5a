package app.ui;

/**
 * Edit carrying a byte and text that is applied only to a session in kind 4.
 */
public final class TextStateEdit extends Message2 {

	public byte stateByte;

	public String stateText;

	@Override
	public final void captureState() {
		stateByte = ByteReader.get();
		stateText = readString();
	}

	@Override
	public final void applyState() {
		Session session = ((SessionHolder) target).session;
		if (session.kind == TileKind4.KIND_4) {
			session.value = stateByte;
			session.text = stateText;
			// Switching the kind to 16 makes a second apply do nothing.
			session.kind = TileKind4.KIND_16;
		}
	}
}
