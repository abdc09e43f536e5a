/*
 * Parses a texture container from a buffer into a bag of texture blocks and keeps the first block
 * as root. In single-block mode the whole buffer is read as one block without a header. Otherwise
 * a header is validated, and if it is invalid, blocks and root stay null.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BtxFileReader {
	public static final Logger2 LOG = LogFactory.getLogger(BtxFileReader.class);
	public Header3 header;
	public TextureLoader3 root;
	public Bag blocks;

	/**
	 * Reads a BTX0 texture file
	 * 
	 * @param in
	 */
	public BtxFileReader(ByteBuffer in) {
		this(in, false, false);
	}

	/**
	 * Reads a BTX0 texture file
	 * 
	 * @param buf
	 * @param auxPalettes
	 * @param singleBlock
	 */
	public BtxFileReader(ByteBuffer buf, boolean auxPalettes, boolean singleBlock) {
		if(singleBlock){
			blocks = new Bag(1);
			root = new TextureLoader3(buf, auxPalettes);
			blocks.add(root);
			return;
		}
		
		header = new Header3(buf, 0x30585442);
		if(!header.valid){
			LOG.error("Not a valid BTX0 file");
			return;
		}
		blocks = new Bag(header.blockCount);
		for(int i = 0; i < header.blockCount; i++){
			buf.position(header.blockOffsets[i]);
			// Blocks whose leading int doesn't match the tag are logged and skipped; on a match
			// the position rewinds four bytes so the block reader sees its own tag.
			if(buf.getInt() != 0x30584554){
				LOG.error("unknown block header");
				continue;
			}
			buf.position(buf.position() - 4);
			blocks.add(new TextureLoader3(buf, auxPalettes));
		}
		root = (TextureLoader3) blocks.first();
	}

}
