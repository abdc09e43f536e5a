package app.ui;

import java.nio.ByteBuffer;

public class DataNode {

    public String[] strings = new String[0];

    public DataNode() {}

    /**
     * Reads a count, then that many absolute offsets, then a zero-terminated string at each one.
     */
    public DataNode(ByteBuffer buffer) {
        int i;
        int strCount = buffer.getInt();
        int[] indices = new int[strCount];
        strings = new String[strCount];

        for (i = 0; i < strCount; i++) {
            indices[i] = buffer.getInt();
        }

        for (i = 0; i < strCount; i++) {
            // A zero offset stands for an empty string.
            if (indices[i] != 0) {

                StringBuilder string = new StringBuilder();
                buffer.position(indices[i]);

                char c;
                // Each byte is widened to a char one by one, so only single-byte text reads
                // correctly; no terminator throws on buffer underflow.
                while ((c = ((char) buffer.get())) != '\0') {
                    string.append(c);
                }

                this.strings[i] = string.toString().trim();
            } else this.strings[i] = "";
        }
    }
}
