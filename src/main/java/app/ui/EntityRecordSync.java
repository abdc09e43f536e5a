package app.ui;

public final class EntityRecordSync extends BaseRecord {
  public CacheKey2 entityKey;
  public SlotState pendingRecord;

  @Override
  public final void read() {
    entityKey = readObjectId();
    pendingRecord = readAttributes();
  }

  @Override
  public final void apply() {
    // Each of the three stores is optional, and a missing store or missing key is skipped, so the
    // record reaches every store that holds the entity.
    // The three stores of players by key, as Entity checks them: the party, the link roster and
    // the friend list.
    if (getAttachment().partyState != null) {
      var dl = getAttachment().partyState.find(entityKey);
      if (dl != null) dl.setRecord(pendingRecord);
    }
    if (getAttachment().guildRoster != null) {
      var e0 = getAttachment().guildRoster.lookup(entityKey);
      if (e0 != null) {
        e0.register(pendingRecord);
      }
    }
    if (getAttachment().questLog != null) {
      var val = (PrioritizedItem) getAttachment().questLog.entries.get(entityKey);
      if (val != null) {
        // The first record seen for this key is stored by reference, not copied.
        if (val.owner == null) val.owner = pendingRecord;
        else {
          val.owner.label = pendingRecord.label;
          val.owner.level = pendingRecord.level;
          val.owner.slotIds = pendingRecord.slotIds;
          val.owner.counts = pendingRecord.counts;
          val.owner.levels = pendingRecord.levels;
        }
      }
    }
  }
}
