/*
 * Reads a mesh record (a kind byte, length-prefixed name and data byte arrays, then a
 * count-prefixed list of shorts) and, in apply, queues it as a MeshPart on the current Battle
 * stage.
 */
package app.ui;

public final class ModelMeshData extends BaseRecord {
   public byte kind;
   public byte[] nameBytes;
   public short[] indices;
   public byte[] dataBytes;

   @Override
   public final void read() {
      this.kind = reader.get();
      // Each length or count is one unsigned byte, so every array holds at most 255 entries.
      int nameLen = reader.get() & 255;
      byte[] nameBytes = new byte[nameLen];
      reader.get(nameBytes);
      this.nameBytes = nameBytes;
      int dataLen = reader.get() & 255;
      byte[] dataBytes = new byte[dataLen];
      reader.get(dataBytes);
      this.dataBytes = dataBytes;
      // The index list comes after the data bytes on the wire, even though the indices field is
      // declared before dataBytes.
      int indexCount = reader.get() & 255;
      this.indices = new short[indexCount];

      for(int i = 0; i < this.indices.length; ++i) {
         this.indices[i] = reader.getShort();
      }

   }

   @Override
   public final void apply() {
      Battle stage = GameGlobals.stageHolder;
      // With no stage held globally the record is dropped without effect.
      if (stage != null) {
         MeshPart part = new MeshPart(this.kind, this.nameBytes, this.dataBytes, this.indices);
         stage.pendingMessages.add(part);
      }

   }
}
