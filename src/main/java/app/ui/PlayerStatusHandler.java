/*
 * Decodes a player status record, then applies it. read must run first, because apply depends on
 * the fields it fills. An active record renames the matching slot holder, replaces any running
 * game task with a fresh ReloadTask, and posts it. An inactive record shows text 2102 on the game
 * notification channel.
 */
package app.ui;

public final class PlayerStatusHandler extends BaseRecord {
	public boolean active;
    public String label;
    public CacheKey2 key = CacheKey2.ZERO;

    @Override
    public final void read() {
    	// Only a byte of exactly 1 counts as active. Any other value, such as 0 or 2, leaves the
    	// record inactive and reads nothing more.
    	int value = reader.get() & 255;
		boolean initial = false;
		boolean enabled = initial;
		if(value == 1) {
			enabled = true;
		}

		this.active = enabled;
        if (this.active) {
            this.key = readObjectId();
            this.label = readString();
        }
    }

    @Override
    public final void apply() {
        if (this.active) {
            ItemSlotGroup inventory = this.getAttachment().slotGroup;
            SourceHolder holder = (SourceHolder) inventory.entries.get(this.key);
            // A key with no matching holder skips the rename, but the reload still goes ahead.
            if (holder != null) {
                holder.session = null;
                holder.settings.label = this.label;
            }

            GameHandler handler = (GameHandler) this.getAttachment();
            GameRoot game = handler.game;
            // The old task is cancelled before the field is cleared and replaced, so at most one
            // reload is tracked at a time.
            if (game.task != null) {
                (game.task).cancel();
            }

            game.task = null;
            game = handler.game;
            ReloadTask reloadTask = new ReloadTask(game, handler);
            ServiceRegistry.platformInfo.post(reloadTask);
        } else {
            GameClient client = this.getAttachment();
            MessageKind kind = MessageKind.NONE;
            String message = Text.get(2102);
            client.showMessage(message, Channels.GAME_NOTIFICATIONS);
        }

    }

}
