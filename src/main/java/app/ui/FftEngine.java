/*
 * Computes a trigonometric transform that reads size/2 input values and fills size output values.
 * init must run first, because it sets size and fills the twiddles and bitReverse tables that
 * transform only reads. transform rotates the input into scratch space, runs log2Size - 3
 * butterfly passes that alternate between bufferA and bufferB, recombines pairs through
 * bitReverse, and ends with a rotation that writes mirrored outputs. The scratch arrays are shared
 * fields, which is why transform is synchronized.
 */
package app.ui;

public final class FftEngine {
	public int size;
	public int log2Size;
	public float[] twiddles;
	public int[] bitReverse;
	public float[] bufferA = new float[1024];
	public float[] bufferB = new float[1024];

	// Precomputes the twiddle factors and the bit-reversal table for the given size.
	public final void init(int size) {
		int quarter = size / 4;
		this.bitReverse = new int[quarter];
		// The twiddle table has three parts. [0, size/2) holds (cos, -sin) of 4πi/size, [size/2,
		// size) holds (cos, sin) of π(2i+1)/(2·size), and [size, size + size/4) holds (cos, -sin)
		// of π(4i+2)/size.
		this.twiddles = new float[size + quarter];
		this.log2Size = (int)Math.rint(Math.log((double)size) / Math.log(2.0));
		this.size = size;
		int cosSinOffset = 1;
		int trigSize = size / 2;
		int sinCosOffset = trigSize;
		int sinSinOffset = trigSize + 1;
		int inverseOffset = trigSize + trigSize;
		int inverseCosOffset = inverseOffset + 1;

		for(int i = 0; i < quarter; ++i) {
			double angle = 3.141592653589793 / (double)size * (double)(i * 4);
			this.twiddles[i * 2] = (float)Math.cos(angle);
			this.twiddles[i * 2 + cosSinOffset] = (float)(-Math.sin(angle));
			double halfAngle = 3.141592653589793 / (double)(size * 2) * (double)(i * 2 + cosSinOffset);
			this.twiddles[i * 2 + sinCosOffset] = (float)Math.cos(halfAngle);
			this.twiddles[i * 2 + sinSinOffset] = (float)Math.sin(halfAngle);
		}

		int eighth = size / 8;
		for(int i = 0; i < eighth; ++i) {
			double angle = 3.141592653589793 / (double)size * (double)(i * 4 + 2);
			this.twiddles[inverseOffset + i * 2] = (float)Math.cos(angle);
			this.twiddles[inverseCosOffset + i * 2] = (float)(-Math.sin(angle));
		}

		int log2 = this.log2Size;
		// Shifts bind looser than subtraction, so these are (1 << (log2 - 1)) - 1 and 1 << (log2 -
		// 2).
		int mask = (1 << log2 - 1) - 1;
		int top = 1 << log2 - 2;

		// For size 16, mask is 7 and top is 4. Index 0 gives j 0 and entries 7, 0, while index 1
		// sets bit 2, giving j 4 and entries 3, 4. Because index < size/8, j keeps its two low
		// bits clear, so each first entry ends in binary 11 and transform's temp[first - 1] stays
		// in range.
		for(int index = 0; index < eighth; ++index) {
			int j = 0;

			int bit;
			for(int k = 0; (bit = top >>> k) != 0; ++k) {
				if((bit & index) != 0) {
					j |= 1 << k;
				}
			}

			this.bitReverse[index * 2] = ~j & mask;
			this.bitReverse[index * 2 + 1] = j;
		}

	}

	// Transforms input into output using the precomputed twiddle and bit-reversal tables.
	public final synchronized void transform(float[] input, float[] output) {
		// Each scratch array grows to size/2 when needed and is never shrunk.
		if(this.bufferA.length < this.size / 2) {
			this.bufferA = new float[this.size / 2];
		}

		if(this.bufferB.length < this.size / 2) {
			this.bufferB = new float[this.size / 2];
		}

		float[] work = this.bufferA;
		float[] temp = this.bufferB;
		int n = this.size >>> 1;
		int nquarter = this.size >>> 2;
		int ntrigs = this.size >>> 3;
		int iu = 1;
		int ir = 0;
		int u = n;

		// The first pre-rotation half reads input[iu] and input[iu + 2] for iu = 1, 5, 9 and so
		// on, while u walks down the first twiddle region from size/2.
		for(int i = 0; i < ntrigs; ++i) {
			work[ir] = -input[iu + 2] * this.twiddles[u - 1] - input[iu] * this.twiddles[u - 2];
			work[ir + 1] = input[iu] * this.twiddles[u - 1] - input[iu + 2] * this.twiddles[u - 2];
			ir += 2;
			iu += 4;
			u -= 2;
		}

		// The second half keeps writing work where the first half stopped, but reads input
		// backwards from n - 4 at even indices.
		iu = n - 4;

		for(int i = 0; i < ntrigs; ++i) {
			float tmpA = input[iu] * this.twiddles[u - 1];
			work[ir] = input[iu + 2] * this.twiddles[u - 2] + tmpA;
			work[ir + 1] = input[iu] * this.twiddles[u - 2] - input[iu + 2] * this.twiddles[u - 1];
			ir += 2;
			iu -= 4;
			u -= 2;
		}

		// trig starts at size so that the recombination loop reads the third twiddle region.
		int trig = this.size;
		iu = nquarter;
		ir = 0;
		u = n;

		// The first butterfly pass puts sums of work's two quarters into temp's upper quarter and
		// their rotated differences into the lower quarter.
		for(int i = 0; i < nquarter; i += 2) {
			float tmpA = work[iu];
			float tmpB = tmpA - work[ir];
			temp[nquarter + i] = tmpA + work[ir];
			float tmpC = work[iu + 1] - work[ir + 1];
			temp[i] = tmpC * this.twiddles[u - 3] + tmpB * this.twiddles[u - 4];
			temp[i + 1] = tmpC * this.twiddles[u - 4] - tmpB * this.twiddles[u - 3];
			temp[nquarter + i + 1] = work[iu + 1] + work[ir + 1];
			iu += 2;
			ir += 2;
			u -= 4;
		}

		// Each pass reads temp, writes work, then swaps the two, so the latest result is always in
		// temp. span is trig >>> (stage + 2): for size 64 it takes the values 16, 8 and 4.
		for(int stage = 0; stage < this.log2Size - 3; ++stage) {
			int span = trig >>> stage + 2;
			int trigStep = 1 << stage + 3;
			int upper = n - 2;
			int trigIndex = 0;

			for(int block = 0; block < span >>> 2; ++block) {
				int lower = upper - (span >> 1);
				float cosValue = this.twiddles[trigIndex];
				float sinValue = this.twiddles[trigIndex + 1];
				int nextUpper = upper - 2;

				for(int k = 0; k < 2 << stage; ++k) {
					float upperRe = temp[upper];
					float lowerRe = temp[lower];
					float diffRe = upperRe - lowerRe;
					work[upper] = upperRe + lowerRe;
					float upperIm = temp[upper + 1];
					float lowerIm = temp[lower + 1];
					float diffIm = upperIm - lowerIm;
					work[upper + 1] = upperIm + lowerIm;
					work[lower + 1] = diffIm * cosValue - diffRe * sinValue;
					work[lower] = diffIm * sinValue + diffRe * cosValue;
					upper -= span;
					lower -= span;
				}

				trigIndex += trigStep;
				upper = nextUpper;
			}

			float[] swap = temp;
			temp = work;
			work = swap;
		}

		// Pairs temp slots chosen by bitReverse, halves each result, and fills work from both ends
		// until low and high meet.
		int reverseIndex = 0;
		int low = 0;
		int high = n - 1;

		for(int i = 0; i < ntrigs; ++i) {
			int first = this.bitReverse[reverseIndex];
			int second = this.bitReverse[reverseIndex + 1];
			reverseIndex += 2;
			float A = temp[first];
			float B = temp[second + 1];
			float diffAB = A - B;
			float C = temp[first - 1];
			float D = temp[second];
			float sumCD = C + D;
			float sumAB = A + B;
			float diffCD = C - D;
			float twiddleCos = this.twiddles[trig];
			float twiddleSin = this.twiddles[trig + 1];
			trig += 2;
			float diffCos = diffAB * twiddleCos;
			float sumCos = sumCD * twiddleCos;
			float diffSin = diffAB * twiddleSin;
			float sumSin = sumCD * twiddleSin;
			work[low] = (sumAB + diffSin + sumCos) * 0.5F;
			work[high] = (-diffCD + sumSin - diffCos) * 0.5F;
			work[low + 1] = (diffCD + sumSin - diffCos) * 0.5F;
			work[high - 1] = (sumAB - diffSin - sumCos) * 0.5F;
			low += 2;
			high -= 2;
		}

		// The final rotation uses the second twiddle region. Each pair gives one value written
		// with opposite signs around size/4 and one written twice around 3·size/4, so all size
		// outputs are covered.
		int source = 0;
		int descending = nquarter - 1;
		int mirrorUp = nquarter + n;
		int mirrorDown = mirrorUp - 1;
		int ascending = nquarter;
		int trigOut = n;

		for(int i = 0; i < nquarter; ++i) {
			float re = work[source];
			float im = work[source + 1];
			float twiddleSin = this.twiddles[trigOut + 1];
			float twiddleCos = this.twiddles[trigOut];
			float value = re * twiddleSin - im * twiddleCos;
			float mirrored = -(im * twiddleSin + re * twiddleCos);
			output[ascending] = -value;
			output[descending] = value;
			output[mirrorUp] = mirrored;
			output[mirrorDown] = mirrored;
			++ascending;
			--descending;
			++mirrorUp;
			--mirrorDown;
			source += 2;
			trigOut += 2;
		}

	}
}
