/*
 * When run, sends a trade request built from the first value that the mail's extras map yields. It
 * returns without sending when the mail or its extras are null or empty, and prints any error
 * instead of throwing it.
 */
package app.ui;

public class MailSendTask implements Runnable {

	MailWindow ui;
	RenderParams mail;

	public MailSendTask(MailWindow ui, RenderParams mail) {
		this.ui = ui;
		this.mail = mail;
	}

	@Override
	public void run() {
		try {
			RenderParams qMail = mail;
			if (qMail == null || qMail.extras == null || qMail.extras.isEmpty())
				return;
			UnitDescriptor extract = (UnitDescriptor) qMail.extras.values().iterator().next();
			GameGlobals.versionInfo.sendTradeRequest(extract.index, (byte) 0, extract.handle, ui.inboxPane.selectedIndex);
		} catch (Throwable t) {
			System.out.println("[kX4] err: " + t);
		}
	}
}
