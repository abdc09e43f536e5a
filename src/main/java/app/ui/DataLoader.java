/*
 * Loads a little-endian table file into EquipSlot. The last 20 bytes hold a SHA-1 of everything
 * before them, and the payload is parsed only when that hash matches. Parsing first fills the
 * default tables, then reads a counted list of named tables, each with texture id lists, pools and
 * per-slot, per-dimension layer entries. Most entries store the position and size of their data
 * rather than a copy of it. Any exception is logged and reported as false, so callers see only
 * success or failure.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.Arrays;

public abstract class DataLoader {
	public static final Logger2 LOG = LogFactory.getLogger(DataLoader.class);

	/**
	 * The whole source is mapped read-only; a mapping failure is logged and yields false, like a
	 * parse failure.
	 */
	public static boolean loadFile(RomSource paletteFile) {
		try {
			return parseBuffer(paletteFile.map(FileChannel.MapMode.READ_ONLY).order(ByteOrder.LITTLE_ENDIAN));
		} catch(Exception e) {
			LOG.error("",e);
			return false;
		}
	}

	public static boolean parseBuffer(ByteBuffer buffer) {
		try {
			// Buffers under 22 bytes are rejected before the 20-byte trailer is split off.
			if(buffer.limit() < 22) {
				return false;
			} else {
				buffer.position(buffer.limit() - 20);
				byte[] fileHash = new byte[20];
				buffer.get(fileHash);
				buffer.position(0);
				// Lowering the limit and slicing gives buffer2 only the payload, so the hash and
				// all later offsets leave out the trailer and start at zero.
				buffer.limit(buffer.limit() - 20);
				ByteBuffer buffer2 = buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
				Logger3 bufferLog = ByteBuffers.instance;

				byte[] hash;
				try {
					MessageDigest digest = MessageDigest.getInstance("SHA1");
					digest.update(buffer2);
					hash = digest.digest();
				} catch(Exception e) {
					// If the digest cannot be created the hash is empty, which never equals the
					// 20-byte trailer, so the file is rejected.
					hash = new byte[0];
				}

				if(Arrays.equals(hash,fileHash)) {
					// The first 8 payload bytes are skipped; a short version follows, then the
					// count of default tables.
					buffer2.position(8);
					int version = buffer2.getShort();
					byte n = buffer2.get();
					EquipSlot.tables = new TileSlotTable[n];
					for(byte i=0; i<n; ++i) {
						// Default tables have one slot row; each entry records where its data
						// starts and how long it is, and the data itself is skipped over.
						TileSlotTable slotTable = new TileSlotTable(null,(short)i,"",0,new short[0][0],1);
						EquipSlot.tables[i] = slotTable;
						Dimension[] values = Dimension.VALUES;

						for(Dimension dim : values) {
							byte slotCount = buffer2.get();
							slotTable.slots[0][dim.index] = new Slot7(slotTable,dim,slotCount);
							Slot7 slotModel = slotTable.slots[0][dim.index];

							for(byte k = 0; k < slotCount; ++k) {
								int size = buffer2.getInt();
								int pos = buffer2.position();
								BindingType infoModel = new BindingType((byte)0,pos,size,false);
								slotModel.layers[k].entries[0] = infoModel;
								buffer2.position(buffer2.position() + size);
							}
						}
					}

					int count = buffer2.getInt();

					for(int i=0; i<count; ++i) {
						short subId = buffer2.getShort();
						byte x = buffer2.get();
						EquipSlot slot = EquipSlot.fromId(x);
						byte nameLength = buffer2.get();
						byte[] tmp = new byte[nameLength];
						buffer2.get(tmp);
						String name = new String(tmp).trim();
						int tableParam = buffer2.getInt();
						byte textureCount = buffer2.get();
						short[][] textures = new short[textureCount][];

						for(byte k = 0; k < textureCount; ++k) {
							textures[k] = new short[buffer2.getShort()];

							for(int m = 0; m < textures[k].length; ++m) {
								textures[k][m] = buffer2.getShort();
							}
						}

						byte slotCount = buffer2.get();
						TileSlotTable table = new TileSlotTable(slot,subId,name,tableParam,textures,slotCount);
						// Tables named UNUSED are still read through so the buffer position stays
						// right, but they are not registered.
						if(!"UNUSED".equals(name)) {
							slot.tablesById.put(table.subId,table);
							slot.events.put(table.subId, table);
						}

						byte n2 = buffer2.get();
						PoolHolder[] pools0 = new PoolHolder[n2];

						for(byte k = 0; k < n2; ++k) {
							pools0[k] = new PoolHolder(buffer2);
						}

						// Pools are stored at kind id minus one, so this array has room for two
						// non-NONE kinds; a later pool of the same kind replaces an earlier one.
						PoolHolder[] poolModels = new PoolHolder[2];

						for(byte k = 0; k < n2; ++k) {
							PoolHolder poolModel = pools0[k];
							if(poolModel.kind != Kind5.NONE) {
								poolModels[poolModel.kind.id - 1] = poolModel;
							}
						}

						table.pools = poolModels;

						for(byte k = 0; k < slotCount; ++k) {
							Dimension[] values = Dimension.VALUES;

							for(Dimension dim : values) {
								byte slotCount2 = buffer2.get();
								table.slots[k][dim.index] = new Slot7(table,dim,slotCount2);
								Slot7 slotModel = table.slots[k][dim.index];

								for(byte m = 0; m < slotCount2; ++m) {
									int k2 = buffer2.get();

									for(byte n3=0; n3<k2; ++n3) {
										boolean compressed = false;
										// Only SMALL dimension entries carry a compression byte;
										// entries of the other dimensions are read as
										// uncompressed.
										if(dim == Dimension.SMALL) {
											compressed = buffer2.get() != 0;
										}

										byte x2 = buffer2.get();
										if(!compressed) {
											int size = buffer2.getInt();
											int pos = buffer2.position();
											BindingType infoModel = new BindingType(x2,pos,size,compressed);
											slotModel.layers[m].entries[n3] = infoModel;
											buffer2.position(buffer2.position() + size);
										} else {
											byte bitDepth = buffer2.get();
											byte flags;
											byte dummy;
											// Versions below 10 skip three bytes and reuse x2 as
											// flags and the slot index k as dummy; later versions
											// read both from the buffer.
											if(version < 10) {
												buffer2.position(buffer2.position() + 3);
												flags = x2;
												dummy = k;
											} else {
												dummy = buffer2.get();
												flags = buffer2.get();
												buffer2.get();
											}

											int paletteCount = buffer2.getInt();
											int paletteSize = buffer2.getInt();
											BindingType infoModel = new BindingType(compressed,x2,bitDepth,dummy,flags,paletteCount,paletteSize);
											slotModel.layers[m].entries[n3] = infoModel;
										}
									}
								}
							}
						}
					}

					return true;
				} else {
					// The first digest consumed buffer2, so its position is reset before it is
					// hashed again for the mismatch message.
					buffer2.position(0);
					byte[] actualHash;
					try {
						MessageDigest digest = MessageDigest.getInstance("SHA1");
						digest.update(buffer2);
						actualHash = digest.digest();
					} catch(Exception e) {
						actualHash = new byte[0];
					}
					// This prints the hash contents of both arrays.
					System.out.println("HASH DON'T MATCH " + Arrays.toString(actualHash) + " != " + Arrays.toString(fileHash));
					return false;
				}
			}
		} catch(Exception e) {
			LOG.error("",e);
			return false;
		}
	}
}
