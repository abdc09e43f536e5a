/*
 * Battle effect that queues a message about an item change and sets the target unit's held item. A
 * non-positive target key skips the unit lookup, so the message names the item type instead of a
 * unit, and no item is changed. Slot -1 uses a message without an item name and sets item 1. Any
 * other slot's registry entry supplies both the name and the id.
 */
package app.ui;

public final class ItemActionHandler2 extends Effect implements ActionHandler3 {
  public final CacheKey2 target;
  public final short itemType;
  public final short slot;

  public ItemActionHandler2(CacheKey2 target, short itemType, short slot) {
    this.target = target;
    this.itemType = itemType;
    this.slot = slot;
  }

  @Override
  public void apply(Unit user, Unit other, boolean result, boolean flag, short index, boolean real, BattleScreen2 context, ActionContext response) {
    Item item = EntryRegistry2.INSTANCE.getOrCreate(this.slot);
    CacheKey2 id = this.target;
    Unit unit = id.isNotPositive() ? (Unit) null : context.battle.findByKey(id);
    String format;
    String subject = unit == null ? Registry.getInstance().getItemById(this.itemType).getName(false) : unit.getName(true);
    if (this.slot == -1) {
      format = Text.format(130120, user.getName(true), subject);
      context.queueDialogue(format, "", null);
      if (unit != null) {
        unit.setItem((short) 1);
      }
    } else {
      format = Text.format(130119, user.getName(true), subject, Text.get(item.nameKey));
      context.queueDialogue(format, "", null);
      if (unit != null) {
        unit.setItem(item.id);
      }
    }
  }

  @Override
  public final byte priority() {
    return 118;
  }
}
