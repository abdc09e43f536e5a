package app.ui;

/**
 * The name CommandPacket and ByteWritingEncoder give the outgoing message base (MessageHandler);
 * the code doesn't give the class, so it is only that base under their name.
 */
public abstract class BufferWriter extends MessageHandler {
}
