/*
 * Holds the PlayerData for one HUD player slot and pushes it to the battle view. Both configure
 * methods write the packet fields and call scheduleFlush, which posts at most one pending flush.
 * When the flush runs, it adds this handler to its slot on the current battle view's HUD. Only
 * configureAndSend sets status to ALTERNATE, which isReady and getPayload check.
 */
package app.ui;

public final class TaskHandler {
   public final BaseActor host;
   public final byte slotIndex;
   public final byte channelType;
   public PlayerData packet = new PlayerData();
   public Mode status = Mode.DEFAULT;
   /**
    * Set while a flush is posted and cleared when it runs. Calls made in between share one flush,
    * which reads the latest packet.
    */
   public boolean scheduled;

   public TaskHandler(BaseActor host, byte slotIndex, byte channelType) {
      this.host = host;
      this.slotIndex = slotIndex;
      this.channelType = channelType;
   }

   public final void configureAndSend(
      CacheKey2 owner,
      short species,
      byte formNumber,
      String nickname,
      byte ball,
      byte location,
      int seed,
      short statusFlags,
      short extra,
      short currentHp,
      short flags,
      ActionKind actionKind,
      byte abilityBits,
      byte languageId
   ) {
      PlayerData data;
      (data = this.packet).entity.owner = owner;
      data.entity.species = species;
      // Zone is looked up from species, so species must be set first.
      data.zone = Registry.getInstance().getItemById(data.entity.species);
      data.entity.formNumber = formNumber;
      data.entity.nickname = nickname;
      data.entity.setStatusFlags(statusFlags);
      data.ball = ball;
      data.location = location;
      data.seed = seed;
      data.extra = extra;
      // out-of-range language ids fall back to 3
      if (languageId < 0 || languageId > 24) {
         languageId = 3;
      }
      data.entity.languageId = languageId;
      data.phase = actionKind;
      data.entity.setCurrentHp(currentHp);
      data.flags = flags;
      // JUDGEMENT: the short after the current HP is the maximum HP, which nothing else gives a unit
      // that no monster record describes (the other side's): its card's bar and HP share read it.
      data.entity.statHp = flags;
      // The bits are OR-ed in, so bits already set stay set, and repeated calls accumulate.
      data.entity.ability |= abilityBits;
      // Marks the handler ready, so getPayload now returns the owner instead of CacheKey2.ZERO.
      this.status = Mode.ALTERNATE;
      this.scheduleFlush();
   }

   /**
    * Sets only the descriptive fields. Owner, HP, flags and status are left unchanged, so a
    * handler filled only this way is not ready.
    */
   public final void configure(short species, byte formNumber, String nickname, short statusFlags, byte ball, byte location, int seed, byte languageId) {
      PlayerData data;
      (data = this.packet).entity.species = species;
      data.zone = Registry.getInstance().getItemById(data.entity.species);
      data.entity.formNumber = formNumber;
      data.entity.nickname = nickname;
      data.entity.setStatusFlags(statusFlags);
      data.ball = ball;
      data.location = location;
      data.seed = seed;
      // Same clamp as configureAndSend: for example, -1 or 30 becomes 3.
      if (languageId < 0 || languageId > 24) {
         languageId = 3;
      }
      data.entity.languageId = languageId;
      this.scheduleFlush();
   }

   public final CacheKey2 getPayload() {
      // Returns CacheKey2.ZERO until configureAndSend has run.
      return this.isReady() ? this.packet.entity.owner : CacheKey2.ZERO;
   }

   public final PlayerData getPacket() {
      return this.packet;
   }

   public final boolean isReady() {
      return this.status == Mode.ALTERNATE;
   }

   public final void scheduleFlush() {
      if (!this.scheduled) {
         this.scheduled = true;
         // The flush runs later through the platform's post queue, not inside this call.
         ServiceRegistry.platformInfo.post(this::flush);
      }
   }

   public final void flush() {
      // With no owning battle the pending update is dropped, but the flag is still cleared.
      if (this.host.owner == null) {
         this.scheduled = false;
      } else {
         BattleViewBase view;
         // With no battle view, nothing is added, but the flag is still cleared below.
         if ((view = GameGlobals.tutorialState.battleView) != null) {
            // slotIndex picks the HUD player slot, so it must be within playerSlots.
            view.hud.playerSlots[this.slotIndex].addBallEntry(this);
         }

         this.scheduled = false;
      }
   }
}
