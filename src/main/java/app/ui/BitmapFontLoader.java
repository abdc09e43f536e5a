/*
 * Decodes a binary header from a ByteBuffer into bounds, ascent and descent, tables of objects,
 * nodes and records, and a copy of a byte-coded command stream. writeValues must run before
 * prepare, because every offset that prepare reads is relative to the slot stored by writeValues.
 * prepare reads the fixed header fields in order, jumps between the offsets to fill the node
 * texture and shader names, and walks the command stream. That walk links records and objects
 * through the objects' scratchA and scratchB lists and fills sequence. A tail table sized by the
 * object count is read last when present.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BitmapFontLoader extends BufferEncoder {
	public final Bag sequence = new Bag();
	public HeaderTable tail;
	public ByteBuffer codeBuffer;
	public Bag nodes;
	public Bag objects;
	public Bag records;
	public float ascent;
	public float descent;
	public RenderBatch bounds;

	@Override
	public final void writeValues(ByteBuffer buffer, int... values) {
		// The varargs values are ignored; only the next int of the buffer is kept as the base that
		// prepare adds to each of its five offsets.
		this.slot = buffer.getInt();
	}

	@Override
	public final void prepare(ByteBuffer buffer) {
		// baseOffset is used only at the end: a tail whose relative offset equals the base's
		// relative offset is treated as absent.
		int baseOffset = this.slot + buffer.getInt();
		int codeOffset = this.slot + buffer.getInt();
		int nodeOffset = this.slot + buffer.getInt();
		int recordOffset = this.slot + buffer.getInt();
		int tailOffset = this.slot + buffer.getInt();
		buffer.get();
		buffer.get();
		buffer.get();
		buffer.get();
		buffer.get();
		buffer.get();
		buffer.get();
		buffer.get();
		float ascent = BinaryDecoding.fromFixed12(buffer.getInt());
		float descent = BinaryDecoding.fromFixed12(buffer.getInt());
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		this.ascent = ascent;
		this.descent = descent;
		this.bounds = new RenderBatch();
		// The box minimum comes from three shorts; the next three shorts are an extent that
		// add(min) turns into the absolute maximum, e.g. min x 1.0 plus stored 2.0 gives max x
		// 3.0.
		Vector3 min = new Vector3(BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12),
				BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12),
				BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12));
		Vector3 max;
		(max = new Vector3(BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12),
				BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12),
				BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12))).add(min.x, min.y, min.z);
		this.bounds.setMinMax(min, max);
		buffer.getInt();
		buffer.getInt();
		// The objects table starts immediately after the fixed header fields, so it is read from
		// the current position rather than from an offset.
		int position = buffer.position();
		this.objects = (new ItemTable2(buffer, NodeTransform::new, position)).entries;
		buffer.position(nodeOffset);
		// Both name-table offsets are unsigned 16-bit values relative to nodeOffset; the mask
		// keeps a raw 0xFFFF as 65535 instead of -1.
		int textureNamesOffset = (buffer.getShort() & 0xffff) + nodeOffset;
		int shaderNamesOffset = (buffer.getShort() & 0xffff) + nodeOffset;
		// The nodes table follows the two shorts just read, so the buffer must not be repositioned
		// before this call.
		this.nodes = (new ItemTable2(buffer, RenderStateChunk::new, nodeOffset)).entries;
		buffer.position(textureNamesOffset);
		// Each packet's label is written into textureName of every node index it lists; a later
		// packet that names the same node replaces the earlier name.
		BagIterator textureNames = (new ItemTable2(buffer, IndexListPacket::new, nodeOffset)).entries.iterator();

		while (textureNames.hasNext()) {
			IndexListPacket packet = (IndexListPacket) textureNames.next();
			BufferEncoder entry = packet;
			Bag nodes = this.nodes;
			int[] indices;
			int length = (indices = packet.values).length;

			for (int k = 0; k < length; ++k) {
				RenderStateChunk chunk = (RenderStateChunk) nodes.get(indices[k]);
				String name = entry.label;
				if (chunk.textureName != null) {
					RenderStateChunk.LOG.getClass();
				}

				chunk.textureName = name;
			}
		}

		// Shader names are assigned the same way as texture names, from their own offset.
		buffer.position(shaderNamesOffset);
		BagIterator shaderNames = (new ItemTable2(buffer, IndexListPacket::new, nodeOffset)).entries.iterator();

		while (shaderNames.hasNext()) {
			IndexListPacket packet = (IndexListPacket) shaderNames.next();
			BufferEncoder entry = packet;
			Bag nodes = this.nodes;
			int[] indices;
			int length = (indices = packet.values).length;

			for (int k = 0; k < length; ++k) {
				RenderStateChunk chunk = (RenderStateChunk) nodes.get(indices[k]);
				String name = entry.label;
				if (chunk.shaderName != null) {
					RenderStateChunk.LOG.getClass();
				}

				chunk.shaderName = name;
			}
		}

		buffer.position(recordOffset);
		this.records = (new ItemTable2(buffer, DataChunk::new, recordOffset)).entries;
		buffer.position(codeOffset);
		// The command stream occupies the bytes from codeOffset up to nodeOffset; it is copied
		// into codeBuffer as little-endian and the buffer is then rewound so the same bytes can be
		// walked here.
		byte[] code = new byte[nodeOffset - codeOffset];
		buffer.get(code);
		this.codeBuffer = ByteBuffer.wrap(code).order(ByteOrder.LITTLE_ENDIAN);
		// op 2 sets objectIndex, and ops 36, 4 and 68 set a pendingSize that only the next op 5
		// consumes; both start at -1 until set.
		byte objectIndex = -1;
		byte pendingSize = -1;
		buffer.position(codeOffset);

		// walks the command stream that links records and parents to the objects
		while (codeOffset < nodeOffset) {
			// codeOffset counts the opcode byte plus every operand byte read, and it is the only
			// loop bound, so each branch must add exactly what it reads; op 9 with count 2, for
			// example, takes 3 + 2*3 = 9 bytes.
			byte op = buffer.get();
			// When source and target differ, the source index is appended to the target object's
			// scratchA list; ops 70, 102 and 6 do the same.
			if (op == 38) {
				byte source = buffer.get();
				byte target = buffer.get();
				buffer.get();
				buffer.get();
				codeOffset += 5;
				if (source != 0) {
					((NodeTransform) this.objects.get(source)).getClass();
				}

				if (target != source) {
					((NodeTransform) this.objects.get(target)).scratchA.add((int) source);
				}

				((NodeTransform) this.objects.get(source)).getClass();
				((NodeTransform) this.objects.get(source)).getClass();
			} else if (op == 36) {
				pendingSize = buffer.get();
				codeOffset += 2;
			} else if (op == 5) {
				// The record is appended to sequence and tagged with the pending size and current
				// object, and the object lists it in scratchB; pendingSize is reset so a size
				// applies to one record only.
				byte recordIndex = buffer.get();
				DataChunk record = (DataChunk) this.records.get(recordIndex);
				this.sequence.add(record);
				record.size = pendingSize;
				record.count = objectIndex;
				((NodeTransform) this.objects.get(objectIndex)).scratchB.add((int) recordIndex);
				pendingSize = -1;
				codeOffset += 2;
			} else if (op == 43) {
				++codeOffset;
			} else if (op == 8) {
				buffer.get();
				codeOffset += 2;
			} else if (op == 9) {
				buffer.get();
				byte count = buffer.get();
				codeOffset += 2;

				for (int k = 0; k < count; ++k) {
					buffer.get();
					buffer.get();
					buffer.get();
					codeOffset += 3;
				}

				++codeOffset;
			} else if (op == 2) {
				objectIndex = buffer.get();
				buffer.get();
				((NodeTransform) this.objects.get(objectIndex)).getClass();
				codeOffset += 3;
			} else if (op == 4 || op == 68) {
				pendingSize = buffer.get();
				codeOffset += 2;
			} else if (op == 11) {
				++codeOffset;
			} else if (op == 70) {
				byte source = buffer.get();
				byte target = buffer.get();
				buffer.get();
				buffer.get();
				codeOffset += 5;
				if (source != 0) {
					((NodeTransform) this.objects.get(source)).getClass();
				}

				if (target != source) {
					((NodeTransform) this.objects.get(target)).scratchA.add((int) source);
					((NodeTransform) this.objects.get(source)).getClass();
					((NodeTransform) this.objects.get(source)).getClass();
				} else {
					((NodeTransform) this.objects.get(source)).getClass();
					((NodeTransform) this.objects.get(source)).getClass();
				}
			} else if (op == 102) {
				byte source = buffer.get();
				byte target = buffer.get();
				buffer.get();
				int nextOffset = codeOffset + 3;
				// 102 is binary 1100110, so bits 5 and 6 are both set and this op always takes 1 +
				// 3 + 1 + 1 = 6 bytes.
				if ((op >> 5 & 1) == 1) {
					buffer.get();
					nextOffset = codeOffset + 5;
				}

				if ((op >> 6 & 1) == 1) {
					buffer.get();
					++nextOffset;
				}

				if (source != 0) {
					((NodeTransform) this.objects.get(source)).getClass();
				}

				if (target != source) {
					((NodeTransform) this.objects.get(target)).scratchA.add((int) source);
				}

				((NodeTransform) this.objects.get(source)).getClass();
				((NodeTransform) this.objects.get(source)).getClass();
				codeOffset = nextOffset;
			} else if (op == 6) {
				byte source = buffer.get();
				byte target = buffer.get();
				buffer.get();
				codeOffset += 4;
				((NodeTransform) this.objects.get(source)).getClass();
				if (target != source) {
					((NodeTransform) this.objects.get(target)).scratchA.add((int) source);
				}

				((NodeTransform) this.objects.get(source)).getClass();
				((NodeTransform) this.objects.get(source)).getClass();
			} else if (op == 71 || op == 3 || op == 7 || op == 12) {
				buffer.get();
				codeOffset += 2;
			} else if (op == 13) {
				buffer.get();
				codeOffset += 2;
			} else if (op == 1) {
				// op 1 ends the walk before nodeOffset is reached.
				break;
			} else if (op == 0) {
				++codeOffset;
			} else {
				// An unknown opcode has no known operand length, so after printing it the walk
				// stops rather than misread the following bytes.
				System.out.println(new StringBuilder("unk(").append(op).append(") definition ").append(op & 0xf)
						.append(" mod = ").append(this.label).toString());
				break;
			}
		}

		if (tailOffset != baseOffset) {
			buffer.position(tailOffset);
			// The tail table is given the object count, so objects must be filled first.
			this.tail = new HeaderTable(buffer, this.objects.size);
		}
	}
}
