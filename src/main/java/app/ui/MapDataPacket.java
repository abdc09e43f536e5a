package app.ui;

/**
 * Reads two unsigned shorts and a length-prefixed byte block into a {@link MapQuery};
 * on handling, looks up the matching objects on a background executor and sends
 * them back in chunks of at most 10, followed by an empty chunk.
 */
public final class MapDataPacket extends BaseRecord {
   public MapQuery mapData;

   @Override
   public final void read() {
      // The values are masked so they are read as unsigned 0–65535. The length also sets the size
      // of the data block that follows.
      int primaryId = reader.getShort() & '\uffff';
      int secondaryId = reader.getShort() & '\uffff';
      int length = reader.getShort() & '\uffff';
      byte[] data = new byte[length];
      reader.get(data);
      this.mapData = new MapQuery(primaryId, secondaryId, MapQuery.decode(data));
   }

   @Override
   public final void apply() {
      TaskRunner runner = TaskRunner.BACKGROUND;
      Runnable task = this::sendChunks;
      // The lookup and the sending run on the background executor, not on the thread that called
      // handle.
      runner.executor.execute(task);
   }

   public final void sendChunks() {
      CacheKey[] objects = GameGlobals.saveData.find(this.mapData);
      int remaining = objects.length;
      int offset = 0;

      // The do-while always sends at least one chunk, even for zero objects. Example: 23 objects
      // go out as 10, 10 and 3.
      do {
         int count = remaining > 10 ? 10 : remaining;
         this.attachUnit(new EntityListWriter(objects, offset, count));
         offset += count;
         remaining -= count;
      }
      while(remaining > 0);

      // An empty chunk ends the list, so the receiver knows no more objects will follow.
      this.attachUnit(new EntityListWriter(null, 0, 0));
   }
}
