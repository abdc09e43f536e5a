/*
 * Encodes this client's session and environment details into one outgoing message, writing
 * straight into the supplied ByteBuffer in a fixed field order that the reader has to follow. The
 * order is: login credentials, local address, a fixed int and the protocol version, language and
 * mute settings, a level flag byte, one block per loaded ROM or archive image, the event-bus
 * writer's id-to-string pairs, and then platform, OS, architecture and the two volume levels.
 * Everything is read from the connection's server object and from global game state at the time of
 * the call.
 */
package app.ui;

import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Locale;

public final class ClientInfoEncoder extends MessageHandler
{
	@Override
	public final void write(ClientConnection2 conn, ByteBuffer buffer)
	{
		// A positive login mode writes tag 1, the mode's long value and the extra key; otherwise
		// it writes tag 0, the int server id and the session key. Each key has a one-byte length
		// prefix, and the (byte) cast keeps only the low 8 bits.
		if (conn.server.loginMode.isPositive())
		{
			buffer.put((byte)1);
			buffer.putLong(conn.server.loginMode.value);
			buffer.put((byte)conn.server.extraKey.length);
			buffer.put(conn.server.extraKey);
		}
		else
		{
			buffer.put((byte)0);
			buffer.putInt(conn.server.serverId);
			buffer.put((byte)conn.server.sessionKey.length);
			buffer.put(conn.server.sessionKey);
		}
		byte[] addressBytes;
		Socket socket = conn.channel.socket();
		// The local address is read only from a socket that exists and is still open; in every
		// other case encodeAddress is given null.
		if ((socket != null) && (!socket.isClosed()))
			addressBytes = Decompressor.encodeAddress(conn.channel.socket().getLocalAddress());
		else addressBytes = Decompressor.encodeAddress(null);
		buffer.put(addressBytes);
		int version = ProtocolInfo.version;
		// A fixed int comes first, then the protocol version read again from ProtocolInfo; the
		// local version variable is not what gets written.
		buffer.putInt(31914);
		buffer.putInt(ProtocolInfo.version);
		buffer.put(Language.parseLocale(GameConfig.currentLanguage).id);
		buffer.putShort(conn.server.mutedMask);
		buffer.putShort(GameConfig.ignoredLanguageFlags);
		// one bit per bucket number
		byte flags1 = 0;
		byte[] buckets = GameGlobals.currentLevel.bits;
		if ((buckets != null) && (buckets.length >= 1))
		{
			// The int shift is cast back to a byte, so only buckets 0 to 7 survive. For example,
			// buckets {0, 3} give 1 | 8 = 9.
			for (byte bucket : buckets)
				flags1 = (byte)(flags1 | 1 << bucket);
		}
		buffer.put(flags1);
		// Counts the non-null images, so the value is 0 to 4.
		int arch = 0;
		if (GameGlobals.currentLevel.primaryRom != null)
			arch++;
		if (GameGlobals.currentLevel.secondaryRom != null)
			arch++;
		if (GameGlobals.currentLevel.primaryArchive != null)
			arch++;
		if (GameGlobals.currentLevel.secondaryArchive != null)
			arch++;
		// This count has to match the number of blocks written below, in the same order: roms end
		// with 0, archives with 1. Each block is the image's game code and its ROM version.
		buffer.put((byte)arch);
		if (GameGlobals.currentLevel.primaryRom != null)
		{
			Codec2.writeString(GameGlobals.currentLevel.primaryRom.gameCode.toUpperCase(Locale.ENGLISH), buffer);
			buffer.put(GameGlobals.currentLevel.primaryRom.version);
			buffer.put((byte)0);
		}
		if (GameGlobals.currentLevel.secondaryRom != null)
		{
			Codec2.writeString(GameGlobals.currentLevel.secondaryRom.gameCode.toUpperCase(Locale.ENGLISH), buffer);
			buffer.put(GameGlobals.currentLevel.secondaryRom.version);
			buffer.put((byte)0);
		}
		if (GameGlobals.currentLevel.primaryArchive != null)
		{
			Codec2.writeString(GameGlobals.currentLevel.primaryArchive.header.signature.toUpperCase(Locale.ENGLISH), buffer);
			buffer.put(GameGlobals.currentLevel.primaryArchive.header.flags);
			buffer.put((byte)1);
		}
		if (GameGlobals.currentLevel.secondaryArchive != null)
		{
			Codec2.writeString(GameGlobals.currentLevel.secondaryArchive.header.signature.toUpperCase(Locale.ENGLISH), buffer);
			buffer.put(GameGlobals.currentLevel.secondaryArchive.header.flags);
			buffer.put((byte)1);
		}
		buffer.put((byte)GameGlobals.eventBus.writer.count);
		IntMap writer = GameGlobals.eventBus.writer;
		ByteHashTable table = writer;
		int count;
		// ids is sized from the table's count, so the scan below fills it exactly when count
		// equals the number of slots whose state is 1.
		byte[] ids = new byte[count = writer.count];
		byte[] keys = writer.keys;
		byte[] states = table.states;
		// collect the keys of all occupied slots, from the last slot down
		int index = keys.length;
		int found = 0;
		while (index-- > 0)
		{
			if (states[index] == 1)
				ids[found++] = keys[index];
		}
		// Each id is written followed by its mapped string, in the high-to-low slot order that the
		// scan produced.
		for (int i = 0; i < count; i++)
		{
			byte id = ids[i];
			buffer.put(id);
			Codec2.writeString((String)GameGlobals.eventBus.writer.get(id), buffer);
		}
		// The trailer is the platform code, then the OS and architecture enum ordinals, then the
		// two volume settings, each narrowed to one byte.
		buffer.put(Platform.current.code);
		buffer.put((byte)ArchInfo.os.ordinal());
		buffer.put((byte)ArchInfo.arch.ordinal());
		buffer.put((byte) GameConfig.sfxVolume);
		buffer.put((byte) GameConfig.musicVolume);
	}
}
