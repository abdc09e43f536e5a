/*
 * Maps int keys to short values in an open-addressed table: keys and slot states come from
 * IntHashTableBase, and shortValues is a parallel array indexed by slot. A state of 1 marks a used
 * slot, and every walk below runs from the last slot down to 0. The short modCount serves as the
 * value of an absent key: removeAt writes it into freed slots, and equals substitutes it for keys
 * the other table lacks. Serialization writes a version byte, the base state, the used-slot count,
 * then one int key and one short value per used slot, which readExternal replays through
 * insertSlot.
 */
package app.ui;

import lombok.SneakyThrows;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class EffectList2 extends IntHashTableBase {
    static final long serialVersionUID = 1L;
    /**
     * The value of the entry in slot i is shortValues[i], and it means something only where
     * states[i] is 1.
     */
    public transient short[] shortValues;
    /** The value a key that is not in the table stands for. */
    public short defaultValue;

    @Override // app.ui.IntKeyHash
    public final int allocateStates(int i) {
        // The base picks the capacity, and the value array is sized to match so every slot index
        // is valid in both.
        int allocateStates = super.allocateStates(i);
        this.shortValues = new short[allocateStates];
        return allocateStates;
    }

    @Override // app.ui.IntKeyHash
    public final void rebuildTable(int i) {
        // The old arrays are kept in locals because the fields are replaced before reinsertion
        // starts; each used old slot then gets its new slot from insertSlot.
        int[] oldKeys = this.keys;
        int length = oldKeys.length;
        short[] oldValues = this.shortValues;
        byte[] oldStates = this.states;
        this.keys = new int[i];
        this.shortValues = new short[i];
        this.states = new byte[i];
        while (true) {
            int i2 = length - 1;
            if (length <= 0) {
                return;
            }
            if (oldStates[i2] == 1) {
                this.shortValues[insertSlot(oldKeys[i2])] = oldValues[i2];
            }
            length = i2;
        }
    }

    @Override // app.ui.IntKeyHash
    public final void removeAt(int i) {
        // The value is reset to the no-entry value before the base frees the slot, so the removed
        // value does not stay in shortValues.
        this.shortValues[i] = this.modCount;
        super.removeAt(i);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof EffectList2)) {
            return false;
        }
        EffectList2 other = (EffectList2) obj;
        // Tables with different no-entry values are never equal, even when they hold the same
        // entries.
        if (other.modCount != this.modCount) {
            return false;
        }
        short[] values = this.shortValues;
        byte[] states = this.states;
        short noEntry = this.modCount;
        short otherNoEntry = other.modCount;
        int length = values.length;
        while (true) {
            int i = length - 1;
            if (length <= 0) {
                return true;
            }
            if (states[i] == 1) {
                int indexOf = other.findSlot(this.keys[i]);
                short otherValue;
                if (indexOf < 0) {
                    otherValue = other.modCount;
                } else {
                    otherValue = other.shortValues[indexOf];
                }
                short value = values[i];
                // Differing values match only when both sides hold their own no-entry value.
                if (value != otherValue && (value != noEntry || otherValue != otherNoEntry)) {
                    return false;
                }
            }
            length = i;
        }
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = 0;
        byte[] states = this.states;
        int length = this.shortValues.length;
        while (true) {
            int i2 = length - 1;
            if (length <= 0) {
                return i;
            }
            if (states[i2] == 1) {
                // Adds key XOR value for each used slot, so slot order does not change the sum.
                // Key 5 with value 3 adds 6, and a negative short is sign-extended before the XOR.
                i += this.keys[i2] ^ this.shortValues[i2];
            }
            length = i2;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Builds "{key=value, key=value}" in descending slot order; an empty table gives "{}".
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        byte[] states = this.states;
        int[] keys = this.keys;
        short[] values = this.shortValues;
        int length = keys.length;
        while (true) {
            int i = length - 1;
            if (length <= 0) {
                break;
            }
            if (states[i] == 1) {
                int key = keys[i];
                short s = values[i];
                if (first) {
                    first = false;
                } else {
                    sb.append(", ");
                }
                sb.append(key);
                sb.append("=");
                sb.append(s);
                length = i;
            } else {
                length = i;
            }
        }
        sb.append("}");
        return sb.toString();
    }

    @Override // app.ui.IntKeyHash, java.io.Externalizable
    @SneakyThrows
    public final void writeExternal(ObjectOutput objectOutput) {
        // A leading format byte of 0, which readExternal reads and discards.
        objectOutput.writeByte(0);
        super.writeExternal(objectOutput);
        // The number of used slots is written as the entry count that readExternal relies on.
        int count = 0;
        for (byte state : this.states) {
            if (state == 1) {
                count++;
            }
        }
        objectOutput.writeInt(count);
        int length = this.states.length;
        while (true) {
            int i = length - 1;
            if (length > 0) {
                if (this.states[i] == 1) {
                    objectOutput.writeInt(this.keys[i]);
                    objectOutput.writeShort(this.shortValues[i]);
                }
                length = i;
            } else {
                return;
            }
        }
    }

    @Override // app.ui.IntKeyHash, java.io.Externalizable
    @SneakyThrows
    public final void readExternal(ObjectInput objectInput) {
        objectInput.readByte();
        super.readExternal(objectInput);
        int readInt = objectInput.readInt();
        // The capacity comes from the stored entry count through the base, and the value array is
        // allocated beside it.
        int capacity = super.allocateStates(readInt);
        this.shortValues = new short[capacity];
        while (true) {
            int i = readInt - 1;
            if (readInt > 0) {
                int key = objectInput.readInt();
                short readShort = objectInput.readShort();
                int index = insertSlot(key);
                boolean inserted = true;
                // A negative index means the key is already present, at slot -index-1 (index -3
                // gives slot 2). Its value is overwritten and addEntry is skipped.
                if (index < 0) {
                    index = (-index) - 1;
                    short s = this.shortValues[index];
                    inserted = false;
                }
                this.shortValues[index] = readShort;
                if (inserted) {
                    addEntry(wasInserted);
                }
                readInt = i;
            } else {
                return;
            }
        }
    }
}
