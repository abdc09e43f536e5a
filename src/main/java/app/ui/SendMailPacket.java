/*
 * Writes a mail message into the buffer. The name, title and label go first, each through
 * Codec2.writeString, followed by a one-byte parameter count. Each parameter then goes as its
 * owner's code byte and a body picked by OrdinalLookup2's code for that owner.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SendMailPacket extends MessageHandler {

    public final String name;
    public final String title;
    public final String label;
    public final Slot8[] parameters;

    public SendMailPacket(final String name, final String title, final String label, final Slot8[] parameters) {
        this.name = name;
        this.title = title;
        this.label = label;
        this.parameters = parameters;
    }

    @Override
    public final void write(final ClientConnection2 conn, final ByteBuffer out) {
        Codec2.writeString(this.name, out);
        Codec2.writeString(this.title, out);
        Codec2.writeString(this.label, out);
        out.put((byte) this.parameters.length);
        for (Slot8 param : this.parameters) {
            out.put(param.owner.code);
            // Code 1 writes the 4-byte index, code 2 the 8-byte kind value and the 2-byte flags,
            // and code 3 the kind value alone. Any other code writes nothing after the owner byte.
            switch (OrdinalLookup2.ordinalCodes[param.owner.ordinal]) {
                case 1:
                    // Code 1 accepts only ScaleLevel.TWO. Any other owner throws after its code
                    // byte and all earlier fields are already in the buffer.
                    if (param.owner != ScaleLevel.TWO) {
                        throw new UnsupportedOperationException();
                    }
                    out.putInt(param.index);
                    break;
                case 2:
                    // Codes 2 and 3 accept only ScaleLevel.ZERO or ScaleLevel.ONE.
                    if (param.owner != ScaleLevel.ZERO && param.owner != ScaleLevel.ONE) {
                        throw new UnsupportedOperationException();
                    }
                    out.putLong(param.kind.value);
                    out.putShort(param.flags);
                    break;
                case 3:
                    if (param.owner != ScaleLevel.ZERO && param.owner != ScaleLevel.ONE) {
                        throw new UnsupportedOperationException();
                    }
                    out.putLong(param.kind.value);
                    break;
                default:
                    break;
            }
        }
    }
}
