/*
 * Message with a state byte and a text. Only while the session is in KIND_4 does it store both and
 * move the session to KIND_16.
 */
package app.ui;

public final class TextStateEdit extends Message2 {

	public byte stateByte;

	public String stateText;

	@Override
	public final void read() {
		stateByte = reader.get();
		stateText = readString();
	}

	@Override
	public final void apply() {
		Session session = ((ClientConnection) connection).session;
		if (session.state == TileKind4.KIND_4) {
			session.buildRoomState = stateByte;
			session.buildRoomMsg = stateText;
			session.state = TileKind4.KIND_16;
		}
	}
}
