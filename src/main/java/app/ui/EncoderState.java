/*
 * Writes LZMA symbols through a range encoder: decodeOne asks the subclass's fetchChunk for a
 * length and reads its choice from lastRepIndex. It then emits the matching bit decisions, length
 * code and distance code, and updates the rep distances and state level. decodeChunk loops over
 * decodeOne after first sending a lone literal when readPos is -1. It stops when processedBytes
 * passes its limit, when the output buffer nears 65510 bytes, or when input runs out. getRepPrice
 * and getMatchPrice price choices from the same probability tables, and resetState reinitialises
 * those tables between chunks.
 */
package app.ui;

import java.io.IOException;
import java.util.Arrays;

/**
 * Abstract base for LZMA encoder strategy implementations.
 * Contains the LZMA state machine, probability tables, sub-encoder
 * coordinators, and input pipeline logic shared by both variants,
 * plus static factory and utility methods.
 */
public abstract class EncoderState extends DecoderState {
	/**
	 * True when assertions are disabled for this class; takeMatches then skips its byte-by-byte
	 * recheck of every reported match.
	 */
	static final boolean assertionsOff = !EncoderState.class
			.desiredAssertionStatus();

	// --- State machine shared by both encoder variants ---

	public final LzmaRangeEncoder rangeDecoder;
	/** rangeDecoder under the name LengthCoder reads it by. */
	public final LzmaRangeEncoder rangeEncoder;
	public final MatchFinder window;
	public final int posStates;
	public int state;
	public int lenPending;
	public final LzmaEncoder slotCoder;
	public final LengthCoder matchLenDecoder;
	public final LengthCoder repLenDecoder;
	/**
	 * One more than the slot of the largest distance, dictSize - 1; for dictSize 1<<20,
	 * getDistSlot(1048575) is 38 + 1 = 39, so 40 slots.
	 */
	public final int numDistSlots;
	public final int[][] posSlots;

	public final int[][] posDecoders = new int[4][128];
	public final int[] alignBits = new int[16];
	/**
	 * Set by fetchChunk: -1 selects a literal, 0..3 a repeat of reps[index], and 4 or more a new
	 * distance of lastRepIndex - 4.
	 */
	public int lastRepIndex;

	// Progress tracking
	public int pendingLen;
	/**
	 * Compared against 2096879 in decodeChunk to end a chunk.
	 */
	public int processedBytes;

	// --- Factory and static utilities ---

	public static int getDistSlot(int distance) {
		if (distance <= 4 && distance >= 0) {
			return distance;
		}

		int log2 = 31 - Integer.numberOfLeadingZeros(distance);
		return (log2 << 1) + ((distance >>> (log2 - 1)) & 1);
	}

	/**
	 * Variant 1 builds LzmaVariantA and 2 builds LzmaVariantB; any other value throws
	 * IllegalArgumentException.
	 */
	public static EncoderState create(LzmaRangeEncoder rangeEncoder, int lc,
			int lp, int variant, int pb, int posStateBits,
			int lengthPrice, int chunkSize, int dictSize,
			BufferAllocator options) {
		switch (variant) {
		case 1:
			return new LzmaVariantA(rangeEncoder, lc, lp, pb, posStateBits,
					lengthPrice, chunkSize, dictSize, options);
		case 2:
			return new LzmaVariantB(rangeEncoder, lc, lp, pb, posStateBits,
					lengthPrice, chunkSize, dictSize, options);
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * resetState is called last because it fills the literal and length coders' tables, which must
	 * already exist; with pendingLen already -1 it adds 0 to processedBytes.
	 */
	public EncoderState(LzmaRangeEncoder rangeEncoder, MatchFinder window,
			int lc, int posStateBits, int dictSize, int posStates) {
		super(posStateBits);
		this.state = 0;
		this.lenPending = 0;
		this.lastRepIndex = 0;
		this.pendingLen = -1;
		this.processedBytes = 0;
		this.rangeDecoder = rangeEncoder;
		this.rangeEncoder = rangeEncoder;
		this.window = window;
		this.posStates = posStates;
		this.slotCoder = new LzmaEncoder(this, lc);
		this.matchLenDecoder = new LengthCoder(this, posStateBits, posStates);
		this.repLenDecoder = new LengthCoder(this, posStateBits, posStates);
		this.numDistSlots = getDistSlot(dictSize - 1) + 1;
		this.posSlots = new int[4][this.numDistSlots];
		resetState();
	}

	// --- Abstract: implemented by each variant ---

	public abstract int fetchChunk();

	// --- Accessors ---

	public final MatchFinder getInput() {
		return window;
	}

	/**
	 * Every probability goes back to 1024, the midpoint of LZMA's 11-bit probability scale, and
	 * the four rep distances and the state level go back to 0.
	 */
	public void resetState() {
		// Reset repeated-match distances
		reps[0] = 0;
		reps[1] = 0;
		reps[2] = 0;
		reps[3] = 0;
		coderState.level = 0;

		// Reset all probability models to initial values
		int i;
		for (i = 0; i < isMatch.length; i++)
			Arrays.fill(isMatch[i], (short) 1024);

		Arrays.fill(isRep, (short) 1024);
		Arrays.fill(isRep0, (short) 1024);
		Arrays.fill(isRep1, (short) 1024);
		Arrays.fill(isRep2, (short) 1024);

		for (i = 0; i < isRep0Long.length; i++)
			Arrays.fill(isRep0Long[i], (short) 1024);

		for (i = 0; i < distSlots.length; i++)
			Arrays.fill(distSlots[i], (short) 1024);

		for (i = 0; i < distSpecial.length; i++)
			Arrays.fill(distSpecial[i], (short) 1024);

		Arrays.fill(distAlign, (short) 1024);

		for (i = 0; i < slotCoder.subcoders.length; i++) {
			Arrays.fill(slotCoder.subcoders[i].probs, (short) 1024);
		}

		matchLenDecoder.reset();
		repLenDecoder.reset();
		state = 0;
		lenPending = 0;
		// Folds the pending bytes into the total, e.g. pendingLen 9 adds 10, then marks nothing
		// pending.
		processedBytes += pendingLen + 1;
		pendingLen = -1;
	}

	// --- Encoding decision logic ---

	public final boolean decodeLiteral() {
		// Sends the stream's first byte as a literal with posState 0 and literal coder 0, since
		// there is no previous byte yet; skipBytes moves pendingLen from -1 to 0 and the decrement
		// returns it to -1. Returns false when no byte is available.
		assert pendingLen == -1;

		if (window.readPos < window.pendingPos) {
			skipBytes(1);
			rangeDecoder.encodeBit(0, 0, isMatch[coderState.level]);
			assert slotCoder.encoder.pendingLen >= 0;
			slotCoder.subcoders[0].encodeLiteral();
			pendingLen--;
			assert pendingLen == -1;
			processedBytes++;
			assert processedBytes == 1;
			return true;
		}
		return false;
	}

	public final boolean decodeOne() {
		MatchFinder window = this.window;
		// Number of pending bytes; a symbol is encoded only while readPos minus that count is
		// still below pendingPos.
		int pendingLen = this.pendingLen + 1;
		if ((window.readPos - pendingLen) < window.pendingPos) {
			// Must come first: fetchChunk sets lastRepIndex and moves the window, and the reads of
			// pendingLen below depend on that.
			int matchLen = fetchChunk();

			assert this.pendingLen >= 0;

			// Position of the symbol's first byte, readPos - pendingLen, masked to pick the
			// posState column.
			int posState = (this.window.readPos - this.pendingLen)
					& posMask;

			if (lastRepIndex == -1) {
				assert matchLen == 1;
				rangeDecoder.encodeBit(posState, 0, isMatch[coderState.level]);
				EncoderState owner = slotCoder.encoder;
				assert owner.pendingLen >= 0;
				// the literal coder is picked by the previous byte and the position
				int prevByte = owner.window.getByte(owner.pendingLen + 1);
				int pos = owner.window.readPos - owner.pendingLen;
				int contextBits = slotCoder.contextBits;
				// Top contextBits bits of the previous byte plus the low position bits placed
				// above them, e.g. contextBits 3, byte 0xA5, masked pos 1: 5 + 8 = 13.
				int subIndex = (prevByte >> 8 - contextBits)
						+ ((pos & slotCoder.literalPosMask) << contextBits);
				slotCoder.subcoders[subIndex].encodeLiteral();
			} else {
				rangeDecoder.encodeBit(posState, 1, isMatch[coderState.level]);

				if (lastRepIndex < 4) {
					assert ArrayUtil.matchLength(
									this.window.window,
									this.window.readPos
											- this.pendingLen,
									this.reps[lastRepIndex] + 1, 0,
									matchLen) == matchLen;
					rangeDecoder.encodeBit(coderState.level, 1, isRep);

					if (lastRepIndex == 0) {
						// isRep0 bit 0 picks reps[0]; the isRep0Long bit then tells a one-byte
						// short repeat (0) from a longer one (1).
						rangeDecoder.encodeBit(coderState.level, 0, isRep0);
						rangeDecoder.encodeBit(posState,
								matchLen == 1 ? 0 : 1,
								isRep0Long[coderState.level]);
					} else {
						// The chosen distance moves to reps[0] and the ones before it shift back a
						// slot, e.g. {10,20,30,40} with index 2 becomes {30,10,20,40}.
						int distance = reps[lastRepIndex];
						rangeDecoder.encodeBit(coderState.level, 1, isRep0);

						if (lastRepIndex == 1) {
							rangeDecoder.encodeBit(coderState.level, 0, isRep1);
						} else {
							rangeDecoder.encodeBit(coderState.level, 1, isRep1);
							// Bit 0 for reps[2], 1 for reps[3].
							rangeDecoder.encodeBit(coderState.level,
									lastRepIndex - 2,
									this.isRep2);

							if (lastRepIndex == 3) {
								reps[3] = reps[2];
							}

							reps[2] = reps[1];
						}

						reps[1] = reps[0];
						reps[0] = distance;
					}

					// A one-byte repeat moves the level to 9 (from a literal-like level below 7)
					// or 11; a longer repeat writes its length and moves to 8 or 11.
					if (matchLen == 1) {
						coderState.level = (coderState.level < 7) ? 9 : 11;
					} else {
						repLenDecoder.encode(matchLen,
								posState);
						coderState.level = (coderState.level < 7) ? 8 : 11;
					}
				} else {
					assert ArrayUtil.matchLength(
									this.window.window,
									this.window.readPos
											- this.pendingLen,
									lastRepIndex - 3, 0,
									matchLen) == matchLen;
					rangeDecoder.encodeBit(coderState.level, 0, isRep);
					// Same offset convention as the rep check above: the assert compares bytes
					// distance + 1 back.
					int distance = lastRepIndex - 4;
					coderState.level = (coderState.level < 7) ? 7 : 10;
					matchLenDecoder.encode(matchLen, posState);
					int slot = getDistSlot(distance);
					// Lengths 2..5 pick slot trees 0..3; longer lengths share tree 3.
					rangeDecoder.encodeBitTree(
							distSlots[matchLen < 6 ? (matchLen - 2) : 3],
							slot);

					if (slot >= 4) {
						// Slots 4 and up carry extra bits; e.g. slot 9 has 3 extra bits above
						// prefix (2|1)<<3 = 24, so distance 27 leaves remainder 3.
						int distSlotBitCount = (slot >>> 1) - 1;
						int prefix = (2 | (slot & 1)) << distSlotBitCount;
						int remainder = distance - prefix;
						// ORing in probs.length puts a bit above the remainder; the loop sends
						// bits lowest first until only that bit is left, so the table length sets
						// how many bits go out.
						if (slot < 14) {
							// reverse bit tree over the remaining bits
							short[] probs = distSpecial[slot - 4];
							int index = 1;
							int bits = remainder | probs.length;
							do {
								int bit = bits & 1;
								bits >>>= 1;
								rangeDecoder.encodeBit(index, bit, probs);
								index = index << 1 | bit;
							} while (bits != 1);
						} else {
							// direct bits above the four alignment bits
							int high = remainder >>> 4;
							int count = distSlotBitCount - 4;
							do {
								rangeDecoder.range >>>= 1;
								rangeDecoder.low += rangeDecoder.range
										& (0 - ((high >>> --count) & 1));
								// Renormalises once the top byte of range is empty, shifting a
								// byte out through shiftLow.
								if ((rangeDecoder.range & 0xFF000000) == 0) {
									rangeDecoder.range <<= 8;
									rangeDecoder.shiftLow();
								}
							} while (count != 0);
							// alignment bits as a reverse bit tree
							int index = 1;
							// ORing in the length of distAlign marks the end of the low four bits
							// for the same reverse-order loop.
							int bits = (remainder & 15) | distAlign.length;
							do {
								int bit = bits & 1;
								bits >>>= 1;
								rangeDecoder.encodeBit(index, bit, distAlign);
								index = index << 1 | bit;
							} while (bits != 1);
							lenPending--;
						}
					}

					// A new distance pushes every rep back one slot and drops the old reps[3].
					reps[3] = reps[2];
					reps[2] = reps[1];
					reps[1] = reps[0];
					reps[0] = distance;
					state--;
				}
			}

			// The encoded bytes leave the pending count and join the processed total.
			this.pendingLen -= matchLen;
			processedBytes += matchLen;
			return true;
		} else {
			return false;
		}
	}

	public final boolean decodeChunk() {
		try {
			if (false) {
				throw (IOException) null;
			}
			// readPos -1 means nothing has been encoded, so the first byte must go out as a
			// context-free literal.
			if (window.readPos == -1) {
				if (!decodeLiteral()) {
					return false;
				}
			}

			do {
				// True means a limit ended the chunk with input possibly left; false means
				// decodeOne ran out of input.
				if (processedBytes > 2096879) {
					return true;
				}

				LzmaRangeEncoder rangeEncoder = rangeDecoder;

				// Leaves room so the output position plus cached bytes plus 4 stays within 65510.
				if (rangeEncoder.outPos + (int) rangeEncoder.cacheSize + 4 > 65510) {
					return true;
				}
			} while (decodeOne());

			return false;
		} catch (IOException ioe) {
			throw new Error();
		}
	}

	/** decodeChunk under the name DeflaterOutput calls it by. */
	public final boolean encodeChunk() {
		return decodeChunk();
	}

	/**
	 * Moves pendingLen on by one for the byte being examined; with assertions on, every reported
	 * length is rechecked against the bytes distance + 1 back, capped at min(available bytes,
	 * maxMatchLen).
	 */
	public final IntQueue takeMatches() {
		pendingLen += 1;
		IntQueue matches = window.getMatchInfo();
		if (!EncoderState.assertionsOff) {
			MatchFinder window = this.window;
			int length = Math.min(
					window.availableBytes(),
					window.maxMatchLen);

			for (int i = 0; i < matches.size; i++) {
				int distance = matches.values[i];
				int count = ArrayUtil.matchLength(
						window.window,
						window.readPos,
						distance + 1, 0, length);
				assert matches.keys[i] == count;
			}
		}

		return matches;
	}

	/**
	 * pendingLen and the window advance together so readPos - pendingLen keeps pointing at the
	 * first unencoded byte.
	 */
	public final void skipBytes(int n) {
		pendingLen += n;
		window.skipMatches(n);
	}

	/**
	 * Adds to matchPrice the cost of the same rep-choice bits decodeOne writes: reps[0] costs
	 * isRep0 0 plus isRep0Long 1, reps[1] isRep0 1 plus isRep1 0, and reps[2] or reps[3] add
	 * isRep2 with dist - 2.
	 */
	public final int getRepPrice(int matchPrice, int dist, Cooldown simpleState,
			int posState) {
		int rep = matchPrice;
		if (dist == 0) {
			rep += LzmaRangeEncoder.probabilityCost(
					isRep0[simpleState.level], 0);
			rep += LzmaRangeEncoder.probabilityCost(
					isRep0Long[simpleState.level][posState], 1);
		} else {
			rep += LzmaRangeEncoder.probabilityCost(
					isRep0[simpleState.level], 1);
			if (dist == 1) {
				rep += LzmaRangeEncoder.probabilityCost(
						isRep1[simpleState.level], 0);
			} else {
				rep += LzmaRangeEncoder.probabilityCost(
						isRep1[simpleState.level], 1);
				rep += LzmaRangeEncoder.probabilityCost(
						isRep2[simpleState.level], dist - 2);
			}
		}

		return rep;
	}

	/**
	 * Prices a repeat of reps[0] of length len from the isMatch and isRep bits, the rep-0 bits and
	 * the rep length table, whose column 0 holds length 2.
	 */
	public final int getMatchPrice(int len, Cooldown simpleState,
			int posState) {
		int match = LzmaRangeEncoder.probabilityCost(
				isMatch[simpleState.level][posState], 1);
		match += LzmaRangeEncoder.probabilityCost(
				isRep[simpleState.level], 1);
		int rep = getRepPrice(match, 0, simpleState,
				posState);
		rep += repLenDecoder.prices[posState][len - 2];
		return rep;
	}
}
