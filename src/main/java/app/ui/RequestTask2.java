/*
 * When run, shows a confirm dialog with string 1664 formatted with the channel name, passing a
 * CancelTask for the request and the social window.
 */
package app.ui;

public final class RequestTask2 implements Runnable {
	public final SocialWindow listener;
	public final ChannelInfo request;

	public RequestTask2 (SocialWindow listener, ChannelInfo request) {
		this.listener = listener;
		this.request = request;
	}

	@Override
	public void run () {
		GameRoot.current.showDialog(new ConfirmDialog5(Strings2.lookup(1664, request.name),
				new CancelTask(request), listener));
	}
}
