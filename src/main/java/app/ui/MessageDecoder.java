/*
 * Decodes a connection message and, if the session is in one of four accepted states, stores its
 * contents there. read parses the buffer into sourceInfo, payload and a Transport, and apply then
 * hands them to the client session, so read must run first.
 */
package app.ui;

public final class MessageDecoder extends Message2 {
   public CacheKey2 sourceInfo;
   public byte[] payload;
   public Transport packet;

   @Override
   public final void read() {
      this.sourceInfo = this.readObjectId();
      // The length prefix is an unsigned byte, so payload and ticket each hold 0 to 255 bytes.
      byte[] key = new byte[this.reader.get() & 255];
      this.reader.get(key);
      this.payload = key;
      byte localId = this.reader.get();
      String command = this.readString();
      byte[] ticket = new byte[this.reader.get() & 255];
      this.reader.get(ticket);
      String ip = this.readString();
      int port = this.reader.getInt();
      // Both shorts are masked to unsigned, giving 0 to 65535.
      int flags = this.reader.getShort() & '\uffff';
      int mask = this.reader.getShort() & '\uffff';
      // Only a byte of exactly 1 means secure; any other value gives false.
      boolean secure = (this.reader.get() & 255) == 1;
      Slot3[] dependencies = new Slot3[0];
      // Only opcode 38 carries an unsigned-byte count of trailing references; otherwise endpoints
      // stay an empty array.
      if(opcode == 38) {
         int temp = this.reader.get() & 255 & 255;
         Slot3[] slots = new Slot3[temp];
         for(int i = 0; i < temp; ++i) {
            slots[i] = this.readReference();
         }

         dependencies = slots;
      }

      this.packet = new Transport(localId, command, ticket, ip, port, flags, mask, secure);
      this.packet.endpoints = dependencies;
   }

   @Override
   public final void apply() {
      ClientConnection source = (ClientConnection) this.connection;
      Session session = source.session;
      CacheKey2 key = this.sourceInfo;
      byte[] arr = this.payload;
      Transport data = this.packet;
      TileKind4 kind;
      // In any other state the message is ignored.
      if((kind = session.state) == TileKind4.KIND_3 || kind == TileKind4.KIND_5 || kind == TileKind4.KIND_7 || kind == TileKind4.KIND_8) {
         session.state = TileKind4.KIND_14;
         session.mode = key;
         session.view = arr;
         session.next = data;
         // For a PTS command, matched case-insensitively, a ConnectedMessage built from session
         // fields is queued to the session listener if one is set.
         if("PTS".equalsIgnoreCase(data.command)) {
            ClientConnection listener;
            TileKind4 currentState;
            if((listener = session.listener) != null && ((currentState = session.state) == TileKind4.KIND_14 || currentState == TileKind4.KIND_15)) {
               ConnectedMessage message = new ConnectedMessage(session.title, session.displayName, true, session.ranked, session.owner);
               listener.enqueue(message);
            }
         }
      }

   }
}
