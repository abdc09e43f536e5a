/*
 * Looks up int values for Unicode code points in a compact table stored in data. Index entries
 * give block numbers, which are shifted left by 2 to get block starts, and the low 5 bits of the
 * code point select a value within a 32-value block. get walks one, two or three table stages
 * depending on the range, and rangeEnd walks the same blocks to find how far a value repeats.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class CodePointTrie extends TrieBase
{
    public static CodePointTrie fromBuffer(ByteBuffer bytes)
    {
       return (CodePointTrie)TrieBase.fromSerialized(bytes);
    }

    public final int getSerializedLength()
    { return (header.indexLength + dataLength) * 2 + 16; }

    @Override
    public final int getFromLeadUnit(char codeUnit)
    {
       // Uses the first-stage BMP index directly, without the separate lead-surrogate block that
       // get uses for 0xD800 through 0xDBFF.
       return data[(data[codeUnit >> 5]<<2)  + (codeUnit & 0x1f)];
    }

    @Override
    public final int get(int codePoint)
    {
        if (codePoint >= 0)
        {
            // && binds tighter than ||, so this covers code points below 0xD800 and from 0xDC00
            // through 0xFFFF. For 0x41 the value is read at data[2]<<2 plus 1.
            if (codePoint < 0xd800 || codePoint > 0xdbff && codePoint <= 0xffff)
            {
                return data[(data[codePoint >> 5] << 2) + (codePoint & 0x1f)];
            }
            if (codePoint <= 0xffff)
            {
                // lead surrogate code points use their own index block
                return data[(data[(codePoint - 0xd800 >> 5) + 2048] << 2) + (codePoint & 0x1f)];
            }
            if (codePoint < highStart)
            {
                // For 0x10000, index1 is 32+2080 = 2112, the second-stage offset is 0x800&0x3f =
                // 0, and the low bits are 0.
                int index1 = (codePoint >> 11) + 2080;
                return data[(data[data[index1] + (codePoint >> 5 & 0x3f)] << 2) + (codePoint & 0x1f)];
            }
            if (codePoint <= 0x10ffff)
            {
                // All code points from highStart through 0x10FFFF share this one value.
                return data[highValueIndex];
            }
        }
        return errorValue;
    }

    // Returns the last code point of the run starting at start whose values all equal value.
    @Override
    public final int rangeEnd(int start, int value)
    {
        int limit = 0x110000;
        outer: while (start < limit)
        {
            char index2Block;
            int dataBlock;
            if (start >= 0xd800 && (start <= 0xdbff || start > 0xffff))
            {
                if (start < 0xffff)
                {
                    index2Block = '\u0800';
                    dataBlock = data[(start - 0xd800 >> 5) + index2Block] << 2;
                }
                else
                {
                    if (start >= highStart)
                    {
                        // Above highStart every value is the same, so the run either reaches the
                        // end or stops here.
                        if (value == data[highValueIndex])
                        {
                            start = limit;
                        }
                        break;
                    }
                    int index1 = (start >> 11) + 2080;
                    dataBlock = data[(index2Block = data[index1]) + (start >> 5 & 0x3f)] << 2;
                }
            }
            else
            {
                index2Block = '\0';
                dataBlock = data[start >> 5] << 2;
            }
            // A null second-stage block stands for 2048 code points of initialValue, which are
            // skipped at once.
            if (index2Block == index2NullOffset)
            {
                if (value == initialValue)
                {
                    start += 2048;
                    continue;
                }
            }
            else
            {
                if (dataBlock != dataNullOffset)
                {
                    int first = dataBlock + (start & 0x1f);
                    dataBlock += 32;
                    for (int j = first; j < dataBlock; j++)
                    {
                        if (data[j] != value)
                        {
                            // Moves start to the first code point whose value differs.
                            start = j - first + start;
                            break outer;
                        }
                    }
                    start = dataBlock - first + start;
                    continue;
                }
                if (value == initialValue)
                {
                    start += 32;
                    continue;
                }
            }
            break;
        }
        // Skips can carry start past 0x110000; clamping keeps the result at most 0x10FFFF.
        if (start <= limit)
        {
            limit = start;
        }
        return limit - 1;
    }
}
