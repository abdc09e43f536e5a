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
    if (getAttachment().listeners != null) {
      var dl = getAttachment().listeners.lookup(entityKey);
      if (dl != null) dl.register(pendingRecord);
    }
    if (getAttachment().minimizedScene != null) {
      var e0 = getAttachment().minimizedScene.lookup(entityKey);
      if (e0 != null) {
        e0.register(pendingRecord);
      }
    }
    if (getAttachment().keyed != null) {
      var val = getAttachment().keyed.entries.get(entityKey);
      if (val != null) {
        // The first record seen for this key is stored by reference, not copied.
        if (val.record == null) val.record = pendingRecord;
        else {
          val.record.label = pendingRecord.label;
          val.record.level = pendingRecord.level;
          val.record.slotIds = pendingRecord.slotIds;
          val.record.counts = pendingRecord.counts;
          val.record.levels = pendingRecord.levels;
        }
      }
    }
  }
}
