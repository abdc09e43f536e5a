package app.ui;

/**
 * The end callback BattleScene2 gives a rear unit's animation (command 404). The code doesn't
 * give it and it holds nothing to act on: the scene goes on without waiting for the end.
 */
public final class ActorListener implements Callback {
   @Override
   public final void onComplete() {
   }

   @Override
   public final void onCancel() {
   }
}
