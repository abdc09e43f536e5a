/*
 * Reads a key then a value from the message and edits the stored token list; deletion removes only
 * the first entry whose name matches, and an add is skipped when an equal token is already
 * present.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

/** Adds a named entry to the saved list, or removes the entry with that key when the value is empty. */
public final class NamedEntryAction extends Message2 {
	public String key;
	public String value;

	@Override
	public final void read() {
		this.key = readString();
		this.value = readString();
	}

	@Override
	public final void apply() {
		if(this.value.isEmpty()) {
			String key = this.key;
			ArrayList<Token> entries = SavedCredentials.loadCredentials();
			Iterator<Token> iterator = entries.iterator();

			while(iterator.hasNext()) {
				Token entry;
				if((entry = (Token)iterator.next()).name.equals(key)) {
					// Breaking right after the removal keeps the iterator from being advanced over
					// the changed list.
					entries.remove(entry);
					SavedCredentials.saveCredentials(entries);
					break;
				}
			}
		} else {
			Token entry = new Token(this.key, this.value);
			ArrayList<Token> entries = SavedCredentials.loadCredentials();
			Iterator<Token> iterator = entries.iterator();

			while(true) {
				if(iterator.hasNext()) {
					if(!((Token)iterator.next()).equals(entry)) {
						continue;
					}
					break;
				}

				entries.add(entry);
				// A failed save shows a Texts message, but only while a game root instance exists.
				if(!SavedCredentials.saveCredentials(entries)) {
					String message = Texts.get(87);
					GameRoot root;
					if((root = GameRoot.instance) != null) {
						root.showMessage(-1, message);
					}
				}
				break;
			}
		}

		ServiceRegistry.platformInfo.post(new RefreshRequest());
	}
}
