package app.ui;

public final class MiniCommand extends BaseCommand {

	public MiniCommand() {
		
		super("mini");
		
	}
	
	@Override
	public final void execute(String[] args) {
		
		Console console = Console.instance;
		
		// Toggles mini mode, then refreshes the layout so the change is shown.
		console.miniMode = !(console.miniMode);
		
		console.refreshLayout();
		
	}
}
