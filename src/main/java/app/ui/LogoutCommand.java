/*
 * Logout registers the console logoff text and calls reconnectIfNeeded when version info exists
 * and is not shutting down; otherwise it registers the already-logged-off reply.
 */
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
		if(GameGlobals.versionInfo != null && !GameGlobals.versionInfo.shuttingDown){
			NamedHandler.register("console logoff");
			GameGlobals.versionInfo.reconnectIfNeeded();
		}
		else {
			NamedHandler.register("Already logged off nub.");
		}
	}
	
}
