/*
 * Clears the requester's requested flag on completion; a cancel leaves the flag unchanged.
 */
package app.ui;

public final class StateListener implements Callback {
   public final OnceRequester host;

   public StateListener(OnceRequester requester) {
      this.host = requester;
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onComplete() {
      this.host.requested = false;
   }
}
