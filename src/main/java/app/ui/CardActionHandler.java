/*
 * Opens a context menu for the friend list entry the user selects, placed at the event's position,
 * with one text button whose click runs a RequestTask2 for that entry; onStart and onEnd do
 * nothing.
 */
package app.ui;

public final class CardActionHandler implements SelectionListener {
	public final SocialWindow owner;

	public CardActionHandler(SocialWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void onStart() {
	}

	/** @param touch Selected entry index. */
	@Override
	public final void onSelect(int touch, Event2 event) {
		var owner = this.owner;
		// Negative or too-large indexes are ignored, so the matches read below cannot go out of
		// bounds.
		if (touch >= 0 && touch < owner.friendListModel.table.matches.length) {
			var item = owner.friendListModel.table.matches[touch];
			// queue the context menu using the friend as context
			int x = event.x, y = event.y;
			ScrollableTransformer dispatch = new ScrollableTransformer();
			TextButton chat = new TextButton(Text.getString(1663));
			chat.onClick = new RequestTask2(owner, item);
			dispatch.commands.add(chat);

			MenuScreen3.openMenuAt(dispatch, owner, x, y);
		}
	}

	@Override
	public final void onEnd() {
	}
}
