/*
 * Acts on a server reply for result codes 100 and 102 and shows a text message when the reply
 * failed; any other code does nothing.
 */
package app.ui;

public final class ServerResponseHandler implements Runnable {
  public final int resultCode;
  public final boolean failed;
  public final ServerReply response;
  public final ScreenController controller;

  public ServerResponseHandler(
      ScreenController controller, int resultCode, boolean failed, ServerReply response) {
    this.controller = controller;
    this.resultCode = resultCode;
    this.failed = failed;
    this.response = response;
  }

  @Override
  public final void run() {
    if (resultCode == 100) {
      if (failed) {
        GameRoot.console.showMessage(-1, Text.lookup(270303));
        return;
      }

      // On success the response must be non-null, because its source's level becomes the maximum
      // level.
      GameClient.defaultFlags = 1;
      GameClient.maxLevel = response.source.level;
    }

    if (resultCode == 102) {
      if (failed) {
        GameRoot.console.showMessage(-1, Text.lookup(270308).replace("|br|", "\n"));
        return;
      }

      ScreenController controller = this.controller;
      // The current state is copied before state is set to 3, so previousState holds the state
      // that was active before this reply.
      controller.previousState = controller.state;
      controller.pendingResponse = response;
      controller.state = 3;
      controller.refresh();
    }
  }
}
