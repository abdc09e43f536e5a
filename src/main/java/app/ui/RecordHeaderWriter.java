package app.ui;

import java.nio.ByteBuffer;

public final class RecordHeaderWriter extends MessageHandler {
	public RecordHeaderWriter() {
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer out) {
		// Five bytes: language id, then the muted channel mask and the language flags as shorts.
		out.put(Language.parseLocale(GameConfig.currentLanguage).id);
		out.putShort(connection.server.mutedMask);
		out.putShort(GameConfig.ignoredLanguageFlags);
	}
}
