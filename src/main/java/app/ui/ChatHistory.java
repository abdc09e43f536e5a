/*
 * Keeps a bounded in-memory chat history and a short newest-first list of whisper partners, and
 * can also append each message to a log file named from the current date. addMessage feeds both
 * lists, nextWhisperTarget cycles through the partners, and setChannel clears both lists when the
 * channel changes. The history list's monitor guards both lists.
 */
package app.ui;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;

public final class ChatHistory {

	public static final Logger2 LOGGER = LogFactory.getLogger(ChatHistory.class);

	public static final ChatHistory INSTANCE = new ChatHistory();

	public static ChatHistory getInstance() {
		return INSTANCE;
	}

	public final ArrayList history;

	// Most recent whisper partners, newest first
	public final ArrayList recentWhispers = new ArrayList();

	public int channel;

	public ChatHistory() {
		this.history = new ArrayList();
	}

	public final void addMessage(SessionRequest entry) {
		int maxEntries;
		// The cap comes from the buffer-size setting: 1 gives 250, 2 gives 1000, 3 gives 2500, and
		// anything else gives 100. A positive Settings.historyLimit replaces it.
		switch (GameConfig.chatBufferSize) {
			case 1: maxEntries = 250; break;
			case 2: maxEntries = 1000; break;
			case 3: maxEntries = 2500; break;
			default: maxEntries = 100; break;
		}
		if (Settings.historyLimit > 0) {
			maxEntries = Settings.historyLimit;
		}

		synchronized (this.history) {
			this.history.add(entry);
			// Trimming runs while the size is at least the cap, so the list holds at most cap−1
			// entries. With a cap of 100, the 100th add drops the oldest entry and leaves 99.
			while (this.history.size() >= maxEntries) {
				this.history.remove(0);
			}
			
			// The partner list changes only for whispers with a nonzero mode and a non-empty name
			// whose mode differs from the world's playerKey. With no game world loaded it is left
			// alone.
			if (entry.context == Channels.WHISPER && !entry.mode.isZero() && !entry.name.isEmpty()) {
				EntityManager2 gameWorld = GameGlobals.gameWorld;
				if (gameWorld != null && !entry.mode.equals(gameWorld.playerKey)) {
					// Removing the name first keeps names unique, so a repeat partner moves to the
					// front. Trimming at 10 keeps at most nine names.
					this.recentWhispers.remove(entry.name);
					this.recentWhispers.add(0, entry.name);
					while (this.recentWhispers.size() >= 10) {
						this.recentWhispers.remove(this.recentWhispers.size() - 1);
					}
				}
			}
		}
		
		// Logging runs outside the lock. An IOException is only logged, so the message stays in
		// history either way.
		if (GameConfig.logChat) {
			try {
				StringBuilder sb = new StringBuilder("\r\n[");
				// startTime is multiplied by 1000 before formatting, so it is taken as seconds.
				sb.append(GameConfig.getPrimaryBinding().format(Long.valueOf(entry.startTime * 1000L))).append("] [");
				sb.append(Text.translate(entry.context.labelKey)).append("]");
				
				if (entry.context.showsOwner && entry.owner != null) {
					sb.append("[").append(entry.owner.upperCode).append("]");
				}
				
				sb.append(" ");
				sb.append(!entry.name.isEmpty() ? entry.name + ": " : "");
				sb.append(entry.text);
				
				StringBuilder logFileName = new StringBuilder("log/chat_");
				// Slashes and backslashes in the date become dashes so they don't add directory
				// levels to the file name.
				logFileName.append(GameConfig.defaultBindingValue().format(new Date(System.currentTimeMillis())).replace("/", "-").replace("\\", "-"));
				logFileName.append(".log");
				
				Writer writer = new FileWriter(logFileName.toString(), true);
				try {
					writer.write(sb.toString());
				} finally {
					writer.close();
				}
			} catch (IOException ex) {
				LOGGER.error(ex.toString());
			}
		}
	}

	public final String nextWhisperTarget(String current) {
		synchronized (this.history) {
			if (this.recentWhispers.isEmpty()) {
				return null;
			}
			if (current == null || current.trim().isEmpty()) {
				return (String)this.recentWhispers.get(0);
			}
			// The loop stops one short of the end so i+1 stays in range. A match on the last name,
			// or no match, wraps to the first: with [A, B, C], "b" gives C and "C" gives A.
			for (int i = 0; i < this.recentWhispers.size() - 1; ++i) {
				if (((String)this.recentWhispers.get(i)).equalsIgnoreCase(current)) {
					return (String)this.recentWhispers.get(i + 1);
				}
			}
			return (String)this.recentWhispers.get(0);
		}
	}

	public final synchronized void setChannel(int channel) {
		if (channel == this.channel) {
			return;
		}
		this.channel = channel;
		synchronized (this.history) {
			this.recentWhispers.clear();
			this.history.clear();
		}
	}
}
