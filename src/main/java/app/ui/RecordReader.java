/*
 * Plays back a replay file. The header holds a 10-byte magic, a version int, a skipped long and
 * the record area's length. indexRecords splits the record area into slices, each ending at a
 * packet whose in-game handler builds a SyncPacket. Playback alternates across threads:
 * processNext decodes a packet and posts it to the platform queue. After the packet runs, run goes
 * back on the executor, reads the next record's delay and schedules processNext. Any exception
 * shows a message and leaves the current task.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class RecordReader implements Runnable {

  public final ByteBuffer headerBuffer;

  public ByteBuffer recordBuffer;

  public int version;

  public List records;

  public BufferSlice current;

  public LinkedList pending;

  public boolean valid;

  public boolean closed;

  public static final byte[] FILE_HEADER = new byte[]{ 80, 79, 75, 69, 77, 77, 79, 82, 80, 10 };

  public final boolean runImmediately;

  public RecordReader(byte[] data) {
    this.valid = true;
    this.closed = false;
    this.runImmediately = GameConfig.instantReplays;
    this.headerBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    this.readHeader();
    // Requires readHeader to have set recordBuffer; a bad magic leaves it null and indexing is skipped.
    if(this.recordBuffer != null) {
      this.indexRecords();
    }
  }

  public final void indexRecords() {
    int start = 0;
    ArrayList slices = new ArrayList();
    // Each slice runs from the end of the previous one up to and including the next sync packet.
    while(this.recordBuffer.hasRemaining()) {
      int position = this.recordBuffer.position();
      this.recordBuffer.getInt();
      // Each record begins with an int delay and a short length counted from the record start, so
      // it includes those 6 bytes.
      int end = this.recordBuffer.getShort() + position;
      byte packetId = this.recordBuffer.get();
      Class syncClass = SyncPacket.class;
      Supplier supplier = ((Factory[])PacketRegistry.INSTANCE.handlersByState.get(ConnectionState.IN_GAME))[packetId & 0xFF];
      if(supplier != null && syncClass.isAssignableFrom(((BaseRecord)supplier.get()).getClass())) {
        // The slice is cut from the previous slice's end up to this record's end. Records after
        // the last sync packet belong to no slice.
        this.recordBuffer.position(start);
        ByteBuffer slice = this.recordBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        slice.limit(end - start);
        slices.add(new BufferSlice(slices.size(), slice));
        start = end;
      }

      // Non-sync records are skipped over whole, using their length.
      this.recordBuffer.position(end);
    }

    this.recordBuffer.position(0);
    this.records = Collections.unmodifiableList(((List)slices));
    if(this.records.isEmpty()) {
      // A file with no sync packet can't be played.
      this.valid = false;
    }
  }

  public final void start() {
    if(!this.valid) {
      GameHandler handler = GameGlobals.versionInfo;
      // Version 28 with no playable slice gets a different message from a bad or other-version
      // file.
      String message = this.version >= 28 && this.version <= 28 ? Text.get(5803) : Text.get(5030);
      handler.showMessage(message, Channels.GAME_NOTIFICATIONS);
      return;
    }

    if(this.records.size() == 1) {
      this.playRecord((BufferSlice)this.records.get(0));
    }
    else {
      // The dialog lets the player choose which slice to pass to playRecord.
      HudScreen.instance.addChild(new ConfirmDialog3(this.records, (Consumer<BufferSlice>)this::playRecord));
    }
  }

  @Override
  public final synchronized void run() {
    if(this.closed) {
      return;
    }

    // An exhausted slice ends with its sync packet's battle: leaving that battle
    // (GameClient.leaveCurrentTask) plays the next pending one or closes the replay.
    if(!this.current.data.hasRemaining()) {
      return;
    }

    try {
      // The delay in front of each record is the wait before processNext handles it; with instant
      // replays it is read but not used.
      int delay = this.current.data.getInt();
      if(this.runImmediately) {
        this.processNext();
      }
      else {
        TaskRunner.shared.schedule(this::processNext, delay);
      }
    }
    catch(Exception e) {
      e.printStackTrace();
      GameHandler handler = GameGlobals.versionInfo;
      String message = Text.get(5803);
      handler.showMessage(message, Channels.GAME_NOTIFICATIONS);
      GameGlobals.versionInfo.leaveCurrentTask(true);
    }
  }

  public final void close() {
    this.closed = true;
    this.current = null;
    // Global replay state is reset only when this reader is the active one.
    if(GameGlobals.hudState == this) {
      GameGlobals.hudState = null;
      GameGlobals.versionInfo.game.showDialog(new ReplayMenuScreen());
      GameGlobals.saveData.clear();
    }
  }

  public final void readHeader() {
    try {
      byte[] buffer = new byte[10];
      this.headerBuffer.get(buffer);
      if(!Arrays.equals(buffer, RecordReader.FILE_HEADER)) {
        this.valid = false;
        return;
      }

      this.version = this.headerBuffer.getInt();
      this.headerBuffer.getLong();
      int length = this.headerBuffer.getInt();
      // The record area begins right after the 26 header bytes (10 + 4 + 8 + 4) and is limited to
      // the stated length.
      this.recordBuffer = this.headerBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
      this.recordBuffer.limit(length);
      // Only format version 28 is supported.
      int version = this.version;
      if(version > 28) {
        this.valid = false;
      }

      if(version < 28) {
        this.valid = false;
      }

      return;
    }
    catch(Exception e) {
      e.printStackTrace();
      this.valid = false;
    }
  }

  public final void playRecord(BufferSlice record) {
    if(record == null) {
      // Null queues every slice in file order.
      this.pending = new LinkedList(this.records);
    }
    else {
      this.pending = new LinkedList(Collections.singletonList(record));
    }

    this.closed = false;
    GameGlobals.hudState = this;
    BufferSlice next = (BufferSlice)this.pending.poll();
    this.current = next;
    if(next == null) {
      return;
    }

    // The first record's delay is skipped, so playback starts at once.
    this.current.data.getInt();
    this.processNext();
  }

  public final void processNext() {
    if(this.closed) {
      return;
    }

    try {
      // The delay has already been read, so the body is the length minus 6. For example, a length
      // of 20 gives a 14-byte body starting with the packet id.
      byte[] body = new byte[this.current.data.getShort() - 6];
      this.current.data.get(body);
      ByteBuffer buffer = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
      BaseRecord record = PacketRegistry.INSTANCE.decode(buffer, GameGlobals.versionInfo.connection, true);
      if(record != null) {
        record.slotIndex = this.version;
        if(record.decode()) {
          // A decoded record runs on the platform queue, and reading resumes only after it has
          // run. Records that fail to decode or decode as null go straight to the next one.
          ServiceRegistry.platformInfo.post(() -> this.runAndQueue(record));
          return;
        }
      }

      TaskRunner.shared.executor.execute(this);
    }
    catch(Exception e) {
      e.printStackTrace();
      GameHandler handler = GameGlobals.versionInfo;
      String message = Text.get(5803);
      handler.showMessage(message, Channels.GAME_NOTIFICATIONS);
      GameGlobals.versionInfo.leaveCurrentTask(true);
    }
  }

  public final void runAndQueue(BaseRecord record) {
    record.run();
    TaskRunner.shared.executor.execute(this);
  }
}
