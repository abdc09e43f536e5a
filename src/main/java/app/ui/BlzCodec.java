/*
 * Expands data packed by a backward LZ scheme whose sizes sit in a trailer at the end of the
 * input. Leading plain bytes are copied as they are. The payload is reversed in place inside the
 * input array, decoded front to back, and the decoded tail is then reversed again.
 */
package app.ui;

public abstract class BlzCodec {
	public static byte[] decompressBlz(byte[] data) {
		int flags = 0;
		int outLength = data.length;
		int encodedLength;
		int rawLength;
		// the last four bytes hold the size increase of the decoded data
		int increase = data[outLength - 4] & 255 | (data[outLength - 3] & 255) << 8 | (data[outLength - 2] & 255) << 16 | (data[outLength - 1] & 127) << 24;
		// An increase of zero means nothing is packed, so the output is a plain copy of the input.
		if (increase < 1) {
			encodedLength = 0;
			rawLength = outLength;
		} else {
			if (outLength < 8) {
				return null;
			}
			byte headerLength = data[outLength - 5];
			if (headerLength < 8 || headerLength > 11) {
				throw new RuntimeException("blz decompression error");
			}
			if (outLength <= headerLength) {
				throw new RuntimeException("blz decompression error");
			}
			int packedLength = (data[outLength - 8] & 255 | (data[outLength - 7] & 255) << 8 | (data[outLength - 6] & 255) << 16 | (data[outLength - 5] & 127) << 24) & 16777215;
			// Example: 100 input bytes with packed length 60, header 8 and increase 40 give 40
			// plain bytes, a 52-byte payload and 140 output bytes.
			int plainLength = outLength - packedLength;
			int payloadLength = packedLength - headerLength;
			int totalLength = plainLength + packedLength + increase;
			if (totalLength > 16777215) {
				throw new RuntimeException("blz decompression error");
			}
			encodedLength = payloadLength;
			rawLength = plainLength;
			outLength = totalLength;
		}
		byte[] output = new byte[outLength];
		int src = 0;
		int dst = 0;
		int encodedEnd = rawLength + encodedLength;
		for (int i = 0; i < rawLength; ++i) {
			output[dst++] = data[src++];
		}
		// the compressed part is stored back to front
		for (int lo = rawLength, hi = encodedEnd - 1; lo < hi; ++lo, --hi) {
			byte swap = data[lo];
			data[lo] = data[hi];
			data[hi] = swap;
		}
		int mask = 0;
		decode : while (dst < outLength) {
			// Flag bits are read high bit first, one flag byte for every eight items. A clear bit
			// means one literal byte.
			if ((mask >>>= 1) == 0) {
				if (src == encodedEnd) break;
				flags = data[src++] & 255;
				mask = 128;
			}
			if ((flags & mask) == 0) {
				if (src == encodedEnd) break;
				output[dst++] = data[src++];
				continue;
			}
			if (src + 1 >= encodedEnd) break;
			int high = (data[src] & 255) << 8;
			int info = high | data[src + 1] & 255;
			src += 2;
			// A match is two big-endian bytes. The bytes 0x20 0x05 give info 0x2005, so 5 bytes
			// are copied from 8 back. Copying one byte at a time lets a match overlap its own
			// output.
			int count = (info >>> 12) + 3;
			if (dst + count > outLength) {
				count = outLength - dst;
			}
			int distance = (info & 4095) + 3;
			int next;
			do {
				next = count - 1;
				if (count <= 0) continue decode;
				output[dst] = output[dst - distance];
				++dst;
				count = next;
			} while (true);
		}
		// restore the original order of the decoded part
		for (int lo = rawLength, hi = outLength - 1; lo < hi; ++lo, --hi) {
			byte swap = output[lo];
			output[lo] = output[hi];
			output[hi] = swap;
		}
		return output;
	}
}
