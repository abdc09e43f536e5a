/*
 * Console command "mini" that toggles Console.instance's miniMode, then refreshes its layout so
 * the change shows.
 */
package app.ui;

public final class MiniCommand extends NamedHandler {

	public MiniCommand() {
		
		super("mini");
		
	}
	
	@Override
	public final void onMessage(String[] args) {
		
		Console console = Console.instance;
		
		console.miniMode = !(console.miniMode);
		
		console.refreshLayout();
		
	}
}
