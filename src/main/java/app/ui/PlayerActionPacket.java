/*
 * Decodes a target id and a list of move commands, then queues the commands. Id -1 goes to the
 * global input queue, -2 goes to the local player's pathing, and any other id goes to the entity
 * with that id; the list is dropped if no such entity exists.
 */
package app.ui;

public final class PlayerActionPacket extends BaseRecord {

  public CacheKey2 mode = CacheKey2.ZERO;

  public MoveCommand[] items;

  @Override
  public final void read() {
    this.mode = this.readObjectId();
    // A flag byte of 1 picks the extended command family for every command in the list.
    boolean extended = (this.reader.get() & 0xFF) == 1;
    // The count is an unsigned byte, so 0 to 255 commands.
    this.items = new MoveCommand[this.reader.get() & 0xFF];
    int index;
    for(index = 0; index < this.items.length; ++index) {
      byte id = this.reader.get();
      MoveCommand found = null;
      MoveCommand[] commands = MoveCommand.VALUES;
      int position = 0;
      MoveCommand candidate;
      for(candidate = null; position < commands.length; ++position) {
        candidate = commands[position];
        if(candidate.id == id && candidate.extended == extended) {
          found = candidate;
          break;
        }
      }

      // An id with no command of matching id and family stays null.
      this.items[index] = found;
    }
  }

  @Override
  public final void apply() {
    long id = this.mode.value;
    if(id == -1) {
      InputQueue.INSTANCE.enqueue(this.items);
      return;
    }

    if(id == -2) {
      this.getAttachment().entityManager.player.attachment.pathing.enqueueActions(this.items);
      return;
    }

    Entity2 entity = this.getAttachment().entityManager.getEntity(this.mode);
    if(entity == null) {
      return;
    }

    entity.pathing.enqueueActions(this.items);
  }
}
