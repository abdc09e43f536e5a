package app.stub;

import app.ui.AesCtrStream;
import app.ui.Codec2;
import app.ui.ServerHelloPacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.function.Consumer;

import javax.crypto.ShortBufferException;

/**
 * Part of the stand-in server (see StandInServer): the accepting side of one client connection.
 * Frames are a little-endian u16 total length and a body. While the handshake runs the body is a
 * type byte and plain bytes: the client's nonce (type 0), the server's signed challenge (type 1),
 * the client's answer (type 2). After it, bodies are AES-CTR ciphertext followed by the MAC tag,
 * with the client's own AesCtrStream of the connection's mode: its keys are the same in both
 * directions, so the server encrypts with the encryptor and decrypts with the decryptor.
 */
public final class ServerLink {
    public final Socket socket;
    public final DataInputStream in;
    public final OutputStream out;
    public final AesCtrStream cipher;
    public final KeyPair keyPair;
    // Game and chat frames from the server carry a compression flag after the id; login frames don't.
    public final boolean flagged;
    public Object state;

    public ServerLink(Socket socket, byte mode, KeyPair keyPair) throws IOException {
        this.socket = socket;
        this.in = new DataInputStream(socket.getInputStream());
        this.out = socket.getOutputStream();
        this.cipher = new AesCtrStream(mode);
        this.keyPair = keyPair;
        this.flagged = mode != 16;
    }

    /** One frame's body, or an IOException at the end of the stream. */
    public final ByteBuffer readFrame() throws IOException {
        int low = this.in.readUnsignedByte();
        int length = low | this.in.readUnsignedByte() << 8;
        if (length < 3) {
            throw new IOException("frame length " + length);
        }
        byte[] body = new byte[length - 2];
        this.in.readFully(body);
        return ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Runs the server's side of the handshake; false when the client breaks it. */
    public final boolean handshake() throws Exception {
        ByteBuffer hello = this.readFrame();
        if (hello.get() != 0 || hello.remaining() < 16) {
            return false;
        }
        byte[] challenge = new byte[8];
        new SecureRandom().nextBytes(challenge);
        Signature signer = Signature.getInstance(ServerHelloPacket.ALGORITHM);
        signer.initSign(this.keyPair.getPrivate());
        signer.update(challenge);
        byte[] signature = signer.sign();
        ByteBuffer frame = ByteBuffer.allocate(3 + challenge.length + 1 + signature.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putShort((short) frame.capacity()).put((byte) 1).put(challenge).put((byte) signature.length).put(signature);
        synchronized (this) {
            this.out.write(frame.array());
            this.out.flush();
        }
        ByteBuffer answer = this.readFrame();
        return answer.get() == 2;
    }

    /** The next message after the handshake, decrypted, positioned at its id byte; null on a bad tag. */
    public final ByteBuffer readMessage() throws IOException {
        ByteBuffer frame = this.readFrame();
        byte[] data = frame.array();
        int tagSize = this.cipher.inState.available();
        if (data.length < tagSize + 1 || !this.cipher.inState.tryWriteBytes(data, 0, data.length)) {
            return null;
        }
        try {
            this.cipher.decryptor.update(data, 0, data.length - tagSize, data, 0);
        } catch (ShortBufferException e) {
            throw new IOException(e);
        }
        frame.limit(data.length - tagSize);
        return frame;
    }

    /** Sends one message: the id, the flag byte on game and chat links, the body that fill writes. */
    public final synchronized void send(int id, Consumer<ByteBuffer> fill) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) 0).put((byte) id);
        if (this.flagged) {
            buffer.put((byte) 0);
        }
        fill.accept(buffer);
        byte[] data = buffer.array();
        int length = buffer.position() - 2;
        try {
            this.cipher.encryptor.update(data, 2, length, data, 2);
        } catch (ShortBufferException e) {
            throw new IOException(e);
        }
        this.cipher.outState.writeBytes(data, 2, length);
        int total = 2 + length + this.cipher.outState.available();
        buffer.putShort(0, (short) total);
        this.out.write(data, 0, total);
        this.out.flush();
    }

    /** A string as Codec2.writeString writes it: chars up to a zero char. */
    public static String readString(ByteBuffer buffer) {
        StringBuilder text = new StringBuilder();
        char c;
        while ((c = buffer.getChar()) != '\0') {
            text.append(c);
        }
        return text.toString();
    }

    public static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.get() & 0xFF];
        buffer.get(bytes);
        return bytes;
    }

    public static void writeString(ByteBuffer buffer, String text) {
        Codec2.writeString(text, buffer);
    }

    public static void writeBytes(ByteBuffer buffer, byte[] bytes) {
        buffer.put((byte) bytes.length).put(bytes);
    }
}
