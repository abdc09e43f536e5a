/*
 * Parses a count, then n pairs of absolute offsets; in each pair, one points to a zero-terminated
 * name and one to the entry's DataNode data.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StringTable2 extends DataNode
{
    public final DataNode[] entries;
    // the entries' names, which the constructor fills; the code doesn't declare the field
    public final String[] names;
    
    public StringTable2(ByteBuffer buffer)
    {
        int n = buffer.getInt();

        int[] offsets = new int[n];
        int[] entryOffsets = new int[n];
        names = new String[n];
        entries = new DataNode[n];

        // The whole header is read before any seek, because the later position calls move the
        // cursor away from it.
        for (int i = 0; i < n; ++i)
        {
            offsets[i] = buffer.getInt();
            entryOffsets[i] = buffer.getInt();
        }

        for (int i = 0; i < n; ++i)
        {
            int off = offsets[i];

            // A zero offset means no name is stored, so one is built from the "SEQARC_" prefix and
            // the index.
            if (off != 0)
            {
                StringBuilder sb = new StringBuilder();

                buffer.position(off);

                char c;

                while ((c = (char)buffer.get()) != 0)
                    sb.append(c);

                names[i] = sb.toString().trim();
            }
            else
            {
                 names[i] = TextFormat.formatWithIndex("SEQARC_", i);
            }

            int r;

            // A zero entry offset gives an empty DataNode instead of parsing at position 0.
            if ((r = entryOffsets[i]) == 0)
            {
                entries[i] = new DataNode();
            }
            else
            {
                buffer.position(r);
                entries[i] = new DataNode(buffer);
            }
        }
    }
}
