/*
 * Reads a grid of two parallel short layers from a ByteBuffer, with each cell's two layer values
 * stored next to each other. For type 9 in section 30 the grid gains a fixed border column on each
 * side that is not read from the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

//从字节缓冲区读取两层短整型表
public final class SectionSize
{
    public int columnCount;
    public final int rowCount;
    public final short[][][] table;

    public SectionSize(byte section, ByteBuffer data, short type)
    {
        // The header takes two shorts (four bytes) before the cell data.
        this.columnCount = data.getShort();
        this.rowCount = data.getShort();

        //特定类型与分段时，两侧各多出一列
        if(type == 9 && section == 30)
        {
            this.columnCount += 2;
        }

        // Example: with a stored count of 3 columns in the padded case, columnCount becomes 5;
        // columns 0 and 4 get the fixed values, and only columns 1 to 3 consume buffer data.
        this.table = new short[2][this.rowCount][this.columnCount];

        for(int row = 0; row < this.rowCount; ++row)
        {
            for(int col = 0; col < this.columnCount; ++col)
            {
                //两侧的附加列填入固定值，不从缓冲区读取
                if(type == 9 && section == 30 && (col == 0 || col == this.columnCount - 1))
                {
                    table[0][row][col] = 1;
                    table[1][row][col] = 129;
                }
                else
                {
                    // Layer 0 is read before layer 1 within each cell, so each cell consumes four
                    // bytes.
                    for(int layer = 0; layer < 2; ++layer)
                    {
                        this.table[layer][row][col] = data.getShort();
                    }
                }
            }
        }
    }
}
