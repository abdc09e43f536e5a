/*
 * Holds one request's context, mode, name, owner, kind and text, stamped at creation with the time
 * in whole seconds since the epoch; only the sent flag changes afterwards.
 */
package app.ui;

public final class SessionRequest {
   public final Language  owner;
   public final Channels  context;
   public final CacheKey2 mode;
   public final String   name;
   public final int       startTime = (int)(System.currentTimeMillis() / 1000L);
   public final String   text;
   public boolean         sent = false;
   public final byte      kind;

   public SessionRequest(Channels context, CacheKey2 mode, String name, Language owner, byte kind, String text) {
      this.context = context;
      this.mode = mode;
      this.name = name;
      this.owner = owner;
      this.kind = kind;
      // Text is censored only when the context reports a player name; otherwise it is stored as
      // given.
      if (context.isPlayerName()) {
         text = ProfanityFilter.censor(text);
      }

      this.text = text;
   }
}
