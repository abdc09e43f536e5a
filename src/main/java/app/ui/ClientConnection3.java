/*
 * While state is CONNECTING, reads and writes fall through to the base class. After that, each
 * inbound frame is decrypted, optionally inflated, mapped to a message through a per-state opcode
 * table, then decoded, processed and posted. Each write turns one queued handler into a
 * size-prefixed encrypted frame. flushOutbound switches to CONNECTED and schedules sendHeartbeat,
 * and handleWrite ends the inflater and notifies the connector or the owner depending on the
 * state.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledFuture;
import java.util.function.Supplier;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class ClientConnection3 extends BaseConnection {
	/**
	 * With nowrap true it expects raw deflate data with no zlib header or trailer; once
	 * handleWrite calls end it cannot be used again.
	 */
	public final Inflater inflater = new Inflater(true);

	public final GameClient owner;

	public final ServerConnector connector;

	public final ArrayDeque pendingWrites = new ArrayDeque();

	public ConnectionState3 state;

	public ScheduledFuture timeoutTask;

	static {
		LogFactory.getLogger(ClientConnection3.class);
	}

	public ClientConnection3(SocketChannel channel, Handler3 handler, GameClient owner,
			ServerConnector connector) {
		super(channel, handler, SignatureUtil.getBackupPublicKey());
		this.state = ConnectionState3.CONNECTING;
		this.cipherState = new AesCtrStream((byte) 2);
		this.owner = owner;
		this.connector = connector;

		this.register();
	}

	@Override
	public final boolean readInto(ByteBuffer buffer) {
		if (this.state == ConnectionState3.CONNECTING) {
			return super.readInto(buffer);
		} else if (!this.decryptInbound(buffer)) {
			this.closeConnection();
			return false;
		} else {
			PacketRegistry4 registry = PacketRegistry4.INSTANCE;
			// Masked to 0..255 so it can index the factory array; a byte 0xFF reads as 255, not
			// -1.
			int opcode = buffer.get() & 0xff;
			InboundMessage message;
			decode: {
				// a flag byte of 1 marks a deflate-compressed payload
				if (buffer.get() == 1) {
					registry.compressedBuffer.clear();
					registry.compressedBuffer.put(buffer);
					// These four bytes land before position, so setInput hands them to the
					// inflater together with the copied payload.
					registry.compressedBuffer.putInt(-65536);
					this.inflater.setInput(registry.compressedBuffer.array(), 0,
							registry.compressedBuffer.position());
					try {
						int length = this.inflater.inflate(registry.inflatedBuffer.array());
						registry.inflatedBuffer.limit(length);
						registry.inflatedBuffer.position(0);
					} catch (DataFormatException e) {
						e.printStackTrace();
						this.closeConnection();
						return false;
					}
					buffer = registry.inflatedBuffer;
				}

				ConnectionState3 current = this.state;
				Supplier factory;
				// An opcode with no factory for the current state is logged in hex (31 shows as
				// 0x1F) with a buffer dump; the frame is dropped but readInto still returns true,
				// so the connection stays open.
				if ((factory = ((RawSupplier[]) registry.factories.get(current))[opcode]) == null) {
					PacketRegistry4.LOG.warn("{}, {} \n{}", new Object[] {
							String.format("0x%02X", new Object[] { opcode }), current.toString(),
							Decompressor.toDebugString(buffer) });
					message = null;
				} else {
					message = (InboundMessage) factory.get();
					message.opcode = opcode;
					message.reader = buffer;
					message.connection = this;
				}
			}

			// A failed decode skips both processing and posting; an exception from process is only
			// logged, and the message is still posted.
			if (message != null && message.decode()) {
				try {
					message.process();
				} catch (Throwable e) {
					InboundMessage.LOG.warn(message.toString(), e);
				}
				ServiceRegistry.platformInfo.post(message);
			}
			return true;
		}
	}

	@Override
	public final boolean writeFrom(ByteBuffer buffer) {
		ByteBuffer payload = buffer;
		synchronized (this.lock) {
			BufferedMessageHandler handler;
			if (this.state != ConnectionState3.CONNECTING) {

				// Each call frames at most one queued handler, and an empty queue returns false.
				if ((handler = (BufferedMessageHandler) this.pendingWrites.pollFirst()) == null) {
					return false;
				}

				buffer.putShort((short) 0);
				buffer.put((byte) handler.opcode);
				handler.handleBuffer(this, payload);
				buffer.flip();
				// After flip this rewrites the size slot and leaves position at 2, so
				// encryptOutbound is called just past the size field.
				buffer.putShort((short) 0);

				// The size also counts its own two bytes: a return of 10 gives 12, which becomes
				// the header at index 0 and the limit.
				short size = (short) (this.encryptOutbound(payload) + 2);

				buffer.putShort(0, size);
				buffer.position(0).limit(size);
				return true;
			} else {
				return super.writeFrom(payload);

			}
		}
	}

	@Override
	public final boolean handleRead() {
		if (this.state == ConnectionState3.CONNECTING) {
			// outgoingQueue is read only while CONNECTING, and flushOutbound nulls it as it leaves
			// that state.
			return !this.outgoingQueue.isEmpty();
		} else {
			return !this.pendingWrites.isEmpty();
		}
	}

	@Override
	public final void handleWrite() {
		if (this.timeoutTask != null) {
			this.timeoutTask.cancel(false);
			this.timeoutTask = null;
		}

		this.inflater.end();
		if (this.state == ConnectionState3.CONNECTING) {
			this.connector.onConnectionClosed(this);
		} else {
			this.owner.onBattleEnded(this);
		}
	}

	public final void enqueue(BufferedMessageHandler message) {
		synchronized (this.lock) {
			if (!this.closed) {
				this.pendingWrites.addLast(message);
				this.requestWrite();
			}

		}
	}

	@Override
	public final void handleError() {
	}

	@Override
	public final void flushOutbound() {
		this.outgoingQueue = null;
		// The state changes before enqueue, so writeFrom frames this packet instead of passing it
		// to the base class.
		this.state = ConnectionState3.CONNECTED;
		this.enqueue(new DataPacketSerializer());

		this.timeoutTask = TaskRunner.scheduler.schedule(this::sendHeartbeat, 60000L);
	}

	public final void sendHeartbeat() {
		if (this.closed) {
			if (this.timeoutTask != null) {
				this.timeoutTask.cancel(false);
				this.timeoutTask = null;
			}

		} else {
			if (this.state != ConnectionState3.CONNECTING) {
				this.enqueue(new HeartbeatMessage());
				System.currentTimeMillis();
			}

		}
	}
}
