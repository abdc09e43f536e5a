/*
 * Decodes a guild snapshot record from the reader and then applies it to the attached client.
 * read() must run first, because apply() only uses the fields that read() filled. apply() merges
 * the decoded entries into the client's guildMembers map. When the flagged byte is set, it also
 * stores the rank and refreshes the HUD's main window, shared scene and bottom bar spinner.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class GameStateSnapshot extends BaseRecord {

   public ArrayList entries;
   public boolean hasIndex;
   public boolean flagged;
   public byte mode;

   @Override
   public final void read() {
      this.entries = new ArrayList();
      // Three header bytes, in order: 1 means true for each flag, any other value false; then the
      // raw mode byte.
      this.hasIndex = this.reader.get() == 1;
      this.flagged = this.reader.get() == 1;
      this.mode = this.reader.get();
      // The count is a signed byte, so a value above 127 reads as negative and the loop reads no
      // entries.
      byte count = this.reader.get();

      for (int i = 0; i < count; i++) {
         // Each entry is an object id and two strings, then a byte member count followed by that
         // many id and attribute pairs, keyed by id.
         GuildEntry entry = new GuildEntry(this.readObjectId(), this.readString(), this.readString());
         byte memberCount = this.reader.get();

         for (int j = 0; j < memberCount; j++) {
            CacheKey2 key = this.readObjectId();
            SessionData data = new SessionData(key, this.readAttributes());
            entry.members.put(key, data);
         }

         this.entries.add(entry);
      }
   }

   @Override
   public final void apply() {
      // With hasIndex the map is replaced, so old members are dropped; otherwise entries merge
      // into the existing map and a repeated key overwrites.
      if (this.hasIndex) {
         GameClient handler = this.getAttachment();
         handler.guildMembers = new HashMap<>();
      }

      GameClient handler = this.getAttachment();
      ArrayList list = this.entries;
      HashMap map = handler.guildMembers;
      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
         GuildEntry next = (GuildEntry)iterator.next();
         map.put(next.key, next);
      }

      if (this.flagged) {
         GameClient handlerTyped = this.getAttachment();
         byte rank = this.mode;
         GameHandler gameHandler = (GameHandler)handlerTyped;
         gameHandler.rawRank = rank;

         HudScreen hud = gameHandler.game.hudScreen;
         if (hud != null) {
            MainWindow window;
            if ((window = (MainWindow)AddonUtils.findType(hud, MainWindow.class)) != null) {
               window.update();
            }
            hud.showSharedScene();

            HudPanel panel = hud.bottomBar;
            if (panel != null) {
               GameClient client;
               // The spinner runs only when a versionInfo client exists and reports guild
               // membership. Stopping it also resets the angle to 0.
               boolean spinning = (client = GameGlobals.versionInfo) != null && client.isInGuild();
               panel.holder.layout.spinning = spinning;
               if (!spinning) {
                  panel.holder.layout.angle = 0.0F;
               }
            }
         }
      }
   }
}
