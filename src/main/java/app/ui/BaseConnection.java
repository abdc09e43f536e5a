/*
 * A non-blocking socket connection that frames and optionally encrypts packets. register adds the
 * channel to the owner's selector for reads; on the server side it then queues a NonceHeader as
 * the first outgoing packet. Inbound, readInto picks a packet class from the first byte, using
 * serverSide and handshakeDone. Outbound, enqueue adds packets under lock, and each writeFrom call
 * frames one packet with a two-byte length prefix. decryptInbound and encryptOutbound transform
 * buffer contents in place through cipherState.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SocketChannel;
import java.security.PublicKey;
import java.util.ArrayDeque;

import javax.crypto.ShortBufferException;

public abstract class BaseConnection extends SocketConnection {
   public static final Logger2 logger = LogFactory.getLogger(BaseConnection.class);
   /**
    * Decides which packet types readInto accepts and whether register sends a NonceHeader; the
    * only constructor shown sets it to true.
    */
   public final boolean serverSide;
   public AesCtrStream cipherState;
   public PublicKey peerKey = null;
   public boolean needsFlush = false;
   /**
    * Set by the first type 0 packet; type 2 packets are rejected until then.
    */
   public boolean handshakeDone = false;
   /**
    * Packet3 items guarded by lock, added by enqueue and removed one per writeFrom call.
    */
   public ArrayDeque outgoingQueue = new ArrayDeque();

   public BaseConnection(SocketChannel channel, Handler3 handler, PublicKey key) {
      super(channel, handler);
      this.serverSide = true;
      this.peerKey = key;
   }

   public final void register() {
      try {
         Handler3 owner = this.owner;
         SelectableChannel selectable = this.channel;
         // interest set 1 = read
         int interest = 1;
         synchronized(owner.registerLock) {
            // Waking the selector first keeps register from waiting on a select call already in
            // progress on another thread.
            owner.selector.wakeup();
            this.selectionKey = selectable.register(owner.selector, interest, this);
         }

         if (this.serverSide) {
            this.enqueue(new NonceHeader());
         }

      } catch (Throwable thrown) {
         // Rethrows checked exceptions such as ClosedChannelException unchanged, without wrapping
         // them.
         throw rethrow(thrown);
      }
   }

   @Override
   public boolean readInto(ByteBuffer buffer) {
      byte type = buffer.get();
      InboundPacket packet;
      // Type 0 is read only on the client before the handshake, type 1 only on the server, type 2
      // only on the client after the handshake; any other combination returns false.
      if (type != 0) {
         if (type != 1) {
            if (type != 2 || this.serverSide || !this.handshakeDone) {
               return false;
            }

            packet = new ServerDataPacket();
         } else {
            if (!this.serverSide) {
               return false;
            }

            packet = new ServerHelloPacket();
         }
      } else {
         // any type 0 packet marks the handshake as seen, even when it is not handled
         if (this.serverSide || this.handshakeDone) {
            this.handshakeDone = true;
            return false;
         }

         packet = new ResourceBodyReader();
         this.handshakeDone = true;
      }

      packet.type = type;
      packet.buffer = buffer;
      packet.connection = this;
      // The packet reads the buffer after the type byte; readInto returns true even when canRun
      // refuses.
      if (packet.canRun()) {
         packet.applyChanges();
      }

      return true;
   }

   @Override
   public boolean writeFrom(ByteBuffer buffer) {
      synchronized(this.lock) {
         Packet3 packet = (Packet3)this.outgoingQueue.pollFirst();
         if (packet != null) {
            // length prefix is written as a placeholder and patched once the body is in
            buffer.putShort((short)0);
            buffer.put((byte)packet.type);
            packet.fill(buffer);
            buffer.flip();
            // After flip the position is 0, so this overwrites the placeholder with the full frame
            // length, prefix included: a 5-byte body gives 2 + 1 + 5 = 8. The buffer must start at
            // position 0.
            buffer.putShort((short)buffer.limit());
            buffer.position(0);
            if (this.needsFlush) {
               // A subclass hook, called once for each framed packet while needsFlush is set.
               this.flushOutbound();
            }

            return true;
         } else {
            return false;
         }
      }
   }

   public final boolean decryptInbound(ByteBuffer buffer) {
      AesCtrStream stream = this.cipherState;
      byte[] data = buffer.array();
      int offset = buffer.arrayOffset() + buffer.position();
      int length = buffer.limit() - buffer.position();
      int tagSize;
      // Fails when fewer bytes remain than inState reports as available. For example, 20 bytes
      // with 4 available leaves 16 to decrypt, and the limit drops by 4.
      if (length < (tagSize = stream.inState.available())) {
         return false;
      } else {
         int payloadLength = length - tagSize;
         if (tagSize > 0) {
            if (!stream.inState.tryWriteBytes(data, offset, length)) {
               return false;
            }

            buffer.limit(buffer.limit() - tagSize);
         }

         try {
            // Decrypts in place, writing output over the input bytes.
            stream.decryptor.update(data, offset, payloadLength, data, offset);
            return true;
         } catch (ShortBufferException e) {
            AesCtrStream.log.error("qr0 inbound decrypt", (Object)e);
            return false;
         }
      }
   }

   public final int encryptOutbound(ByteBuffer buffer) {
      AesCtrStream stream = this.cipherState;
      int length = buffer.limit() - buffer.position();
      int arrayOffset = buffer.arrayOffset();
      int offset = buffer.position() + arrayOffset;
      byte[] data = buffer.array();

      try {
         stream.encryptor.update(data, offset, length, data, offset);
      } catch (ShortBufferException e) {
         AesCtrStream.log.error("", e);
      }

      // outState sees the ciphertext, and the returned total adds its available count to the
      // payload length.
      stream.outState.writeBytes(data, offset, length);
      int total = length + stream.outState.available();
      // The ciphers are set up again once, on the first encrypt after the initialized flag is
      // raised, and the flag is then cleared.
      if (stream.initialized) {
         stream.initCiphers();
         stream.initialized = false;
      }

      return total;
   }

   public final void enqueue(Packet3 packet) {
      synchronized(this.lock) {
         // Packets offered after close are dropped without notice.
         if (!this.closed) {
            this.outgoingQueue.addLast(packet);
            this.requestWrite();
         }

      }
   }

   public abstract void flushOutbound();

   @Override
   public void handleClose() {
      this.closeConnection();
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
