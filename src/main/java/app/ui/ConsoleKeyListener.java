/*
 * Handles console keys. Enter runs the typed line as a command, Up and Down step through the
 * history, and Page Up and Page Down scroll the output by 60. On Enter the field is cleared, the
 * line is recorded in history unless it repeats the last entry, and it goes to the first
 * registered command that matches. If none matches, a "not found" message is printed.
 */
package app.ui;

import java.util.Iterator;

import com.badlogic.gdx.Input.Keys;

public final class ConsoleKeyListener implements KeyHandler {
	
	public final Console console;

	public ConsoleKeyListener(Console console) {

		this.console = console;
		
	}

	@Override
	public final void onKey(int keyCode) {
		
		Console current = console;
		
		String text = null;
		
		int j = 0;
		
		final Console cons = current;
		
		if (keyCode == Keys.ENTER) {

			text = console.input.field.text;

			// Empty input does nothing, and it is not added to history.
			if (text.length() > 0) {
			
			String line = "";
			
			console.input.setText(line);
			
			line = text;
			
			String[] words = line.split(" ");
			
			// A line made only of spaces splits into an empty array, since String.split drops
			// trailing empty strings. The field has already been cleared when this return happens.
			if (words.length == 0) {
				
				return;
				
			}
			
			// A line is appended only when history is empty or the line differs from the entry
			// ListUtil.getFromEnd returns, so pressing Enter on the same line again does not add
			// it twice.
			boolean isNew = (cons.history.size() == 0)
			|| (!((String) ListUtil.getFromEnd(cons.history, 1)).equals(line));

			if (isNew) {

				cons.history.add(line);
				
			}

			// Moves the index one past the newest entry, so the next Up shows that newest line.
			cons.historyIndex = cons.history.size();
			
			Iterator commands;
			
			commands = CommandRegistry.INSTANCE.commands.iterator();
			
			while (commands.hasNext()) {
				
				NamedHandler command = 
				
				(NamedHandler) commands.next();
				
				// A valid command matches when Decompressor.matchesPrefix accepts the whole text,
				// so it can take arguments. Any other command needs the whole text to equal its
				// name ignoring case. The first match wins and gets the text split into words.
				if ((command.valid
				 && Decompressor.matchesPrefix(text, command.name))
				 || (!command.valid
				&& text.equalsIgnoreCase(command.name))
				) {

					command.onMessage(text.split(" "));

					return;

				}

			}

			current = console;

			String message = TextUtil.concat(new StringBuilder("Command "), words[0], " not found");

			synchronized (current) {

				current.print(message, "default");

			}
			
			}

		
		} else if (keyCode == Keys.UP) {

			// Up does nothing at the oldest entry.
			if (cons.historyIndex <= 0) {
				return;
			}
			current.historyIndex--;

			text = (String) current.history.get(current.historyIndex);

			console.input.setText(text);

			j = text.length();

			// Clamps the cursor to between 0 and the field length; right after setText these are
			// equal, so the cursor lands at the end of the recalled line.
			j = ( 0 > (j) ? 0 : j > (console.input.field.text.length()) ? console.input.field.text.length () : j);

			console.input.setCursor(j, false);
			
		} else if (keyCode == Keys.DOWN) {

			// Down stops at the last entry; it does not step past the last entry to an empty line.
			if (cons.historyIndex >= cons.history

			.size() - 0x1) {
				
				return;
				
			}

			current.historyIndex++;

			text = ((String) current.history.get(current.historyIndex));

			console.input.setText(text);
			
			j = text.length();

			j = 0 > j ? 0 : j > console.input.field.text.length() ?

			console.input.field.text.length() : j;

			console.input.setCursor(j, false);
			
			return;
			
		} else if (keyCode == Keys.PAGE_UP) {
			
			// Each page key moves the output by 60 units from its current y position.
			current.output.scrollTo( current.output.position.y - 60);
			
			return;
			
		} else if (keyCode == Keys.PAGE_DOWN) {
			
			current.output.scrollTo( current.output.position.y + 60);
			
		}

	}

}
