/*
 * Serializes a group and entry name pair in a fixed binary layout, and on deserialization replaces
 * itself with whatever Source.resolve returns for those two names.
 */
package app.ui;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class NamedKey implements Externalizable {

    private static final long serialVersionUID = -3910681415330989598L;
    public String groupName;
    public String entryName;

    public NamedKey() {
    }

    public NamedKey(String groupName, String entryName) {
        this.groupName = groupName;
        this.entryName = entryName;
    }

    private Object readResolve() {
        return Source.resolve(groupName, entryName);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The leading byte and the trailing short are always written as zero. readExternal
        // discards the byte and reads the short as a count of extra bytes to skip.
        out.writeByte(0);
        out.writeUTF(groupName);
        out.writeUTF(entryName);
        out.writeShort(0);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        in.readByte();
        this.groupName = in.readUTF();
        this.entryName = in.readUTF();
        short junk = in.readShort();
        // Skip any trailing extra data
        if (junk > 0) {
            // A zero or negative count skips nothing.
            in.read(new byte[junk], 0, junk);
        }
    }
}
