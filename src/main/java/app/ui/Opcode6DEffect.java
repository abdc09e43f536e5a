/*
 * When a staged battle exists, it reconfigures a unit's handler with the eight stored values and
 * resets the unit's battle state. hp and mana are zeroed, and label, flags, targets and the skill
 * set are cleared. After that it redraws the slot button and queues a message naming the unit.
 * Finally it sets control from the staged battle's side, marks the unit visible and finishes it.
 */
package app.ui;

public final class Opcode6DEffect extends Effect implements ActionHandler3 {
   public final short skillId;
   public final byte rank;
   public final String skillName;
   public final short cost;
   public final byte range;
   public final byte power;
   public final int duration;
   public final byte cooldown;

   public Opcode6DEffect(short skillId, byte rank, String skillName, short cost, byte range, byte power, int duration, byte cooldown) {
      this.skillId = skillId;
      this.rank = rank;
      this.skillName = skillName;
      this.cost = cost;
      this.range = range;
      this.power = power;
      this.duration = duration;
      this.cooldown = cooldown;
   }

   @Override
   public final void apply(Unit user, Unit unit, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
      // Without stageHolder nothing happens at all, not even the message. The staged normalized
      // mode is also needed for the control check below.
      if(GameGlobals.stageHolder != null) {
         unit.handler.configure(this.skillId, this.rank, this.skillName, this.cost, this.range, this.power, this.duration, this.cooldown);
         unit.hp = 0;
         unit.mana = 0;
         unit.label = "";
         unit.defeated = false;
         unit.flag = false;
         unit.sideMark = -128;
         unit.targetId = -1;
         unit.lastMoveId = -1;
         unit.target = null;
         unit.skillSet.reset();
         // The button is redrawn after the resets, so it shows the cleared state.
         screen.buttonAt(unit.side, unit.slot).apply(unit, false, unit.getKey());
         ServerMessages messages = ServerMessages.BATTLE_LOG;
         int messageKind = 14;
         int messageValue = screen.battle.addCost(478, unit);
         String[] args;
         (args = new String[1])[0] = unit.getName();
         screen.queueDialogue(Text.format((byte)2, messages, messageKind, messageValue, args), "", null);
         // A unit is controlled only when its side equals the staged battle's normalized mode. For
         // example, on side 1 with mode 0 it is not controlled.
         unit.setControlled(unit.side == GameGlobals.stageHolder.getNormalizedMode());
         unit.setVisibleState(unit.getKey(), true);
         unit.finish();
      }
   }

   @Override
   public final byte priority() {
      return 109;
   }
}
