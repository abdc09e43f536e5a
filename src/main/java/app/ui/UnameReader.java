/*
 * Reads a binary table of character names from a byte buffer into a UnameData. The constructor
 * checks the header with a fixed tag and keeps the buffer. readUnames then consumes, in order,
 * four offsets, a token table with its string bytes, a group table with its string bytes, and a
 * list of algorithmic name ranges. accept admits only arrays whose first byte is 1.
 */
package app.ui;

import java.io.IOException;
import java.nio.ByteBuffer;

import lombok.SneakyThrows;

public final class UnameReader implements ByteArrayFilter
{
    public final ByteBuffer buffer;
    public int prefixStart, prefixEnd, nameStart, nameEnd;

    public UnameReader(ByteBuffer buffer)
    {
        BufferUtil2.readHeader(buffer, 1970168173, this);
        this.buffer = buffer;
    }

    @Override
    public final boolean accept(byte[] parameter)
    {
        return (parameter[0] == 1);
    }

    @SneakyThrows
    public final void readUnames(UnameData names)
    {
        // store temporary indexes and lengths
        prefixStart = buffer.getInt();
        prefixEnd = buffer.getInt();
        nameStart = buffer.getInt();
        nameEnd = buffer.getInt();

        // Load tokenTable
        char tokenStringTableTokenCount = buffer.getChar();
        char[] tokenStringTable = BufferUtil2.readChars(tokenStringTableTokenCount, 0, buffer);

        // The token string byte count is the distance between the first two offsets. These bytes
        // are always consumed, even when the table is not kept, so that reading stays aligned.
        int tokenStringTableStringSize = prefixEnd - prefixStart;
        byte[] tokenStringTableStrings = new byte[tokenStringTableStringSize];
        buffer.get(tokenStringTableStrings);

        // Token data is stored only when both the token table and its strings are non-empty.
        if ((tokenStringTable.length > 0) && (tokenStringTableStringSize > 0))
        {
            names.tokenTable = tokenStringTable;
            names.tokenStrings = tokenStringTableStrings;
        }

        // Load groups
        char countOfGroups = buffer.getChar();

        if (countOfGroups > 0)
        {
            names.groupCount = countOfGroups;
            names.groupInfoSize = 3;
        }

        // Each group takes three chars. The group strings span the distance between the last two
        // offsets.
        char[] groupTable = BufferUtil2.readChars(countOfGroups * 3, 0, buffer);
        int groupTableItemSize = nameEnd - nameStart;
        byte[] groupTableItems = new byte[groupTableItemSize];
        buffer.get(groupTableItems);

        if ((groupTable.length > 0) && (groupTableItemSize > 0))
        {
            names.groupInfo = groupTable;
            names.groupStrings = groupTableItems;
        }

        int charactersCount = buffer.getInt();
        ParserState[] characters = new ParserState[charactersCount];

        for (int i = 0; i < charactersCount; i++)
        {
            ParserState writer = null;
            int alpha = buffer.getInt();
            int beta = buffer.getInt();
            byte delta = buffer.get();
            byte gamma = buffer.get();

            // A range is valid only when 0 <= start <= end <= 1114111, the highest Unicode code
            // point, and its type is 0 or 1. Any other entry ends the read with an IOException.
            if ((alpha >= 0) && (alpha <= beta) && (beta <= 1114111) && ((delta == 0) || (delta == 1)))
            {
                writer = new ParserState();
                writer.readPos = alpha;
                writer.length = beta;
                writer.state = delta;
                writer.flags = gamma;
                // writerLen is the entry's size in bytes. The fields consumed so far, two ints,
                // two bytes and a char, account for 12 of them.
                int writerLen = buffer.getChar();

                if (delta == 1)
                {
                    char[] writerBuffer = BufferUtil2.readChars(gamma, 0, buffer);

                    if (writerBuffer.length == writer.flags)
                    {
                        writer.buffer = writerBuffer;
                    }

                    // For type 1, gamma chars of two bytes each are read, and their bytes are
                    // removed from the size.
                    writerLen -= (gamma << 1);
                }

                // Zero-terminated name
                StringBuilder sb = new StringBuilder();
                // Name bytes are widened to chars in the range 0..255 until a zero byte is read.
                char c = (char)(buffer.get() & 255);

                while (c != 0)
                {
                    sb.append(c);
                    c = (char)(buffer.get() & 255);
                }

                String name = sb.toString();

                if ((name != null) && (name.length() > 0))
                {
                    writer.text = name;
                }

                // The 12 header bytes plus the terminating zero make 13. Example: writerLen 30,
                // type 0 and a 3-byte name leave 30 - (3 + 13) = 14 bytes of properties. With type
                // 1 and gamma 2, the size first drops to 26, which leaves 10.
                int finalLength = (writerLen - (sb.length() + 13));
    
                if (finalLength > 0)
                {
                    byte[] properties = new byte[finalLength];
                    buffer.get(properties);
                    writer.bytes = properties;
                }
            }

            if (writer == null)
            {
                // A checked exception that readUnames does not declare; the lombok annotation lets
                // it propagate anyway.
                throw new IOException("unames.icu read error: Algorithmic names creation error");
            }

            characters[i] = writer;
        }

        // Only a non-empty range table is kept
        if (charactersCount != 0)
        {
            names.algorithms = characters;
        }
    }
}
