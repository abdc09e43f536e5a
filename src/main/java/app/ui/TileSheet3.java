/*
 * Parses a frame graphic into main pixels and an extra block of widthCells × heightCells shorts.
 * The first constructor reads a header of tagged addresses and jumps to those positions; the
 * second reads the pixel data directly after a shorter header. Both check the dimensions against
 * the buffer before allocating. When the check fails, the pixel arrays stay null and valid is
 * false. When it passes, the main pixels are run through CodeTables mappings chosen by revision
 * and sheet id.
 */
package app.ui;

import java.nio.ByteBuffer;

//解析帧图形数据，包含像素和尺寸信息
public final class TileSheet3 {
    public final short sheetId; // 帧图编号

    public final int offsetA; // 扩展像素数据偏移地址

    public final byte widthCells; //帧图宽度单元数量

    public final byte heightCells; //帧图高度单元数量

    public final boolean valid; //图形数据有效性标记

    public short[] mainPixels; //主像素数据

    public short[] extraPixels; //扩展像素数据

    static {
        LogFactory.getLogger(TileSheet3.class);
    }

    // 构造函数：从字节缓冲区加载帧图数据
    public TileSheet3(short sheetId, ByteBuffer mem, GbaRom gbaRom) {
        this.sheetId = sheetId;

        mem.position();

        int w = mem.getInt();

        int h = mem.getInt();

        // Each address word passes through TagUtil.stripTag before use as a buffer position; off1
        // locates the extra pixels and palbase the main pixels.
        int off1 = TagUtil.stripTag(mem.getInt());
        this.offsetA = off1;

        int palbase = TagUtil.stripTag(mem.getInt());

        int paladdr = TagUtil.stripTag(mem.getInt());

        int tilebase = TagUtil.stripTag(mem.getInt());

        int tableKey;
        int basePal = (paladdr - gbaRom.getRomType().getOffset(tableKey = RomInfo.TILE_TABLE)) / 24;
        gbaRom.getRevision();

        int baseTile = (tilebase - gbaRom.getRomType().getOffset(tableKey)) / 24;
        gbaRom.getRevision();

        // 修订版 1 使用固定尺寸
        if (gbaRom.getRevision() == 1) {
            this.widthCells = this.heightCells = 2;
        } else {
            // Other revisions store the cell counts as two bytes, followed by a short that is
            // skipped.
            this.widthCells = mem.get();
            this.heightCells = mem.get();
            mem.getShort();
        }

        // The size test uses long arithmetic so that w*h*2 cannot wrap around as an int: for
        // example, w=16 and h=8 need 256 bytes between palbase and the limit. Both addresses must
        // lie in [1, limit).
        this.valid = w >= 0 && h >= 0 && w <= 65535 && h <= 65535 && this.widthCells >= 0 && this.heightCells >= 0
                && palbase >= 1 && palbase < mem.limit() && off1 >= 1 && off1 < mem.limit()
                && (long) w * h * 2L <= (long) (mem.limit() - palbase);

        //主像素数据解析
        if (this.valid) {
            mem.position(palbase);

            // One short per pixel, row-major as read, so a 16×8 sheet yields 128 entries.
            this.mainPixels = new short[w * h];

            int i;
            for (i = 0; i < this.mainPixels.length; i++) {
                this.mainPixels[i] = mem.getShort();
            }

            // The extra block is read from offsetA, independent of where the main pixels ended.
            mem.position(this.offsetA);

            this.extraPixels = new short[this.widthCells * this.heightCells];
            for (i = 0; i < this.extraPixels.length; i++) {
                this.extraPixels[i] = mem.getShort();
            }
            //对主像素应用映射表
            CodeTables.getInstance().applyMappings(gbaRom.getRevision(), sheetId, this.mainPixels);
        }
    }

    // 构造函数：从当前位置顺序读取帧图数据
    public TileSheet3(byte rev, ByteBuffer data, short offset) {
        // Here the header is 20 bytes: width, height, two ignored ints, two cell-count bytes and a
        // skipped short. The main and extra pixels follow back to back, and offsetA stays 0.
        this.sheetId = offset;
        int w = data.getInt();
        int h = data.getInt();
        this.offsetA = 0;
        data.getInt();
        data.getInt();
        this.widthCells = data.get();
        this.heightCells = data.get();
        data.getShort();

        // The size is checked against the remaining bytes from the current position, because the
        // pixels start right after the header.
        this.valid = w >= 0 && h >= 0 && w <= 65535 && h <= 65535 && this.widthCells >= 0 && this.heightCells >= 0
                && (long) w * h * 2L <= (long) data.remaining();

        if (this.valid) {
            this.mainPixels = new short[w * h];
            //解析主像素数据
            int i;
            for (i = 0; i < this.mainPixels.length; i++) {
                this.mainPixels[i] = data.getShort();
            }
            //解析扩展像素数据
            this.extraPixels = new short[this.widthCells * this.heightCells];

            for (i = 0; i < this.extraPixels.length; i++) {
                this.extraPixels[i] = data.getShort();
            }
            //对主像素应用映射表
            CodeTables.getInstance().applyMappings(rev, offset, this.mainPixels);
        }
    }
}
