package app.ui;

/**
* Console command that logs off the current session.
*/
public final class LogoutCommand extends NamedHandler {
	
	public LogoutCommand() {
		super("logout");
	}
	
	@Override
	public final void onMessage(String[] args) {
		// Logging off happens only with an active screen manager that is not already shutting
		// down. Otherwise the command only prints the message.
		if(GameGlobals.screens != null && !GameGlobals.screens.shuttingDown){
			NamedHandler.register("console logoff");
			GameGlobals.screens.reconnectIfNeeded();
		}
		else {
			NamedHandler.register("Already logged off nub.");
		}
	}
	
}
