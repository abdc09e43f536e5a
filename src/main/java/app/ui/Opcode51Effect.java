/*
 * Runs a timed judging contest between the slot-0 units of two battle sides, or for variant 1 only
 * posts one tagged message naming both. Variant 0 queues an opening line, then schedules rounds 0
 * to 2 and then the outcome, all sharing one two-entry score array that accumulateRoll fills and
 * resolveOutcome reads. Each round also hands reportRound to its dialogue, which passes the round
 * to the screen's JudgePanel.
 */
package app.ui;

public final class Opcode51Effect extends Effect implements ActionHandler3 {
   /**
    * Row 0 feeds scores[0] and row 1 feeds scores[1], with one column per round 0 to 2; null for
    * variant 1.
    */
   public final byte[][] pairs;
   public final byte variant;

   /**
    * Variant 1 carries no pairs and variant 0 needs them; any other pairing of variant and
    * constructor throws.
    */
   public Opcode51Effect(byte variant) {
      if (variant == 1) {
         this.variant = variant;
         this.pairs = null;
      } else {
         throw new RuntimeException();
      }
   }

   public Opcode51Effect(byte variant, byte[][] pairs) {
      if (variant == 0) {
         this.variant = variant;
         this.pairs = pairs;
      } else {
         throw new RuntimeException();
      }
   }

   public static void accumulateRoll(BattleScreen2 battle, int round, byte[][] pairs, byte[] scores) {
      Runnable roundRunnable = () -> {
         reportRound(battle, round, pairs);
      };
      // Round text is 206002 plus round, so round 2 uses 206004.
      battle.queueDialogue(Text.get(round + 206002), "", roundRunnable);

      // Example: 3 against 1 gives side 0 two points; 2 against 2 gives each side one.
      byte a = pairs[0][round];
      byte b = pairs[1][round];
      // A draw gives both sides one point, a win gives two
      if (a == b) {
         scores[0]++;
         scores[1]++;
      } else if (a > b) {
         scores[0] += 2;
      } else {
         scores[1] += 2;
      }

   }

   public static void reportRound(BattleScreen2 battle, int round, byte[][] pairs) {
      JudgePanel panel = battle.cursor;
      if (panel != null) {
         panel.judgeRound(round, pairs);
      }

   }

   @Override
   public final void apply(Unit user, Unit target, boolean primary, boolean fromItem, short value, boolean silent, BattleScreen2 screen, ActionContext context) {
      byte variant = this.variant;
      Battle board = screen.battle;
      if (board != null) {
         byte ownIndex = board.getNormalizedMode();
         byte otherIndex = board.getOtherIndex();
         Unit own = board.getTile(ownIndex, (byte)0);
         Unit other = board.getTile(otherIndex, (byte)0);
         if (own != null && other != null) {
            String[] names = new String[2];
            names[0] = own.getName();
            names[1] = other.getName();
            if (variant != 0) {
               if (variant == 1) {
                  byte[] tags = new byte[2];
                  tags[0] = 5;
                  tags[1] = 6;
                  screen.queueDialogue(Text.formatTagged(206008, tags, names), "", null);
               }
            } else {
               byte[][] pairs = this.pairs;
               // The panel is created once and appended as the last child; later runs reuse it.
               if (screen.cursor == null) {
                  screen.cursor = new JudgePanel(own.getName(), other.getName());
                  screen.insertChild(screen.childCount(), screen.cursor);
               }

               byte[] scores = new byte[2];

               // Step 0 queues the opening line at once; steps 1 to 3 schedule rounds 0 to 2 at
               // 2000, 4000 and 6000 ms.
               for(int step = 0; step < 4; ++step) {
                  if (step == 0) {
                     screen.queueDialogue(Text.get(206001), "", null);
                  } else {
                     int round = step - 1;
                     TaskRunner.DEFAULT.schedule(() -> {
                        accumulateRoll(screen, round, pairs, scores);
                     }, step * 2000);
                  }
               }

               Runnable outcome = () -> {
                  this.resolveOutcome(scores, screen, names, other, own, ownIndex, otherIndex, board);
               };
               // 8500 ms follows the last round at 6000 ms, so all three rounds have scored before
               // the outcome reads them.
               TaskRunner.DEFAULT.schedule(outcome, 8500L);
            }

         }
      }
   }

   public final void resolveOutcome(byte[] scores, BattleScreen2 screen, String[] names, Unit other, Unit own, byte ownIndex, byte otherIndex, Battle board) {
      // Equal totals, such as 4 to 4, take the draw branch: both slot-0 units get a burst and no
      // winner is named.
      if (scores[0] == scores[1]) {
         screen.queueDialogue(Text.get(206007), "", null);
         byte[] tags = new byte[2];
         tags[0] = 5;
         tags[1] = 6;
         screen.queueDialogue(Text.formatTagged(205360, tags, names), "", null);
         BurstEffectAction otherBurst = new BurstEffectAction(screen, other, true);
         screen.actionQueue.add(new Message(otherBurst));
         BurstEffectAction ownBurst = new BurstEffectAction(screen, own, true);
         screen.actionQueue.add(new Message(ownBurst));
      } else {
         byte winner;
         if (scores[0] > scores[1]) {
            winner = 0;
         } else {
            winner = 1;
         }

         int resultKey;
         // Closing text is 205000 plus 358 when the own side won, else plus 359.
         if (ownIndex == winner) {
            resultKey = 358;
         } else {
            resultKey = 359;
         }

         String[] args = new String[4];
         // Scores are listed from the own side's view, following ownIndex and otherIndex rather
         // than 0 and 1.
         args[0] = Byte.toString(scores[ownIndex]);
         args[1] = Byte.toString(scores[otherIndex]);
         args[2] = board.getSlot(winner).getName();
         Unit winnerUnit;
         if (winner == ownIndex) {
            winnerUnit = own;
         } else {
            winnerUnit = other;
         }

         args[3] = winnerUnit.getName();
         screen.queueDialogue(Text.formatTagged(206005, new byte[]{0, 1, 35, 5}, args), "", null);
         screen.queueDialogue(Text.formatTagged(205000 + resultKey, new byte[]{5, 6}, names), "", null);
         // The burst goes to the slot-0 unit of the side Battle.negate returns for the winner.
         BurstEffectAction loserBurst = new BurstEffectAction(screen, board.getTile(Battle.negate(winner), (byte)0), true);
         screen.actionQueue.add(new Message(loserBurst));
      }

      RoundEndAction roundEnd = new RoundEndAction(screen, own, other);
      screen.actionQueue.add(roundEnd);
   }

   @Override
   public final byte priority() {
      return 81;
   }
}
