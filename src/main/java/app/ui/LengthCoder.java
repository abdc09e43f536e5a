/*
 * Encodes match lengths with an adaptive range coder and keeps a price table for each position
 * state. Lengths 2 to 9 go through a per-state tree and lengths 10 to 17 through a second
 * per-state tree. Longer lengths go through one shared 256-entry tree, and two choice bits pick
 * the branch. reset must run before encoding. encode counts down each state's slotUsed, and
 * updatePrices rebuilds every state whose count has reached zero.
 */
package app.ui;

import java.util.Arrays;

public final class LengthCoder
{

    public final short choiceProbs[];
    public final short lowProbs[][];
    public final short highProbs[][];
    public final short midProbs[];
    public final EncoderState encoder;
    public final int slotUsed[];
    public final int prices[][];

    public LengthCoder(EncoderState rangeCoder, int numPosStates, int numSymbols)
    {
        choiceProbs = new short[2];
        lowProbs = new short[16][8];
        highProbs = new short[16][8];
        midProbs = new short[256];
        encoder = rangeCoder;
        // numPosStates is a bit count, so 2 gives 4 states, each with its own counter and price
        // row.
        int numStates = 1 << numPosStates;
        slotUsed = new int[numStates];
        // Each price row has at least 16 entries, covering both small trees, and numSymbols - 1
        // entries when that is larger.
        prices = new int[numStates][Math.max(numSymbols - 1, 16)];
    }

    public final void reset()
    {
        // 1024 is the starting probability for every bit model. Zeroing slotUsed makes the next
        // updatePrices rebuild every row.
        Arrays.fill(choiceProbs, (short)1024);
        for (int i = 0; i < lowProbs.length; i++)
        {
            Arrays.fill(lowProbs[i], (short)1024);
        }

        for (int i = 0; i < lowProbs.length; i++)
        {
            Arrays.fill(highProbs[i], (short)1024);
        }

        Arrays.fill(midProbs, (short)1024);
        Arrays.fill(slotUsed, 0);
    }

    public final void encode(int len, int posState)
    {
        // len is shifted to start at 0. For example, len 5 becomes 3 in the first tree, and len 12
        // becomes 10 and then 2 in the second tree. len 20 becomes 18, then 10, then 2 in the
        // shared tree.
        if ((len -= 2) < 8)
        {
            encoder.rangeEncoder.encodeBit(0, 0, choiceProbs);
            encoder.rangeEncoder.encodeBitTree(lowProbs[posState], len);
        } else
        {
            encoder.rangeEncoder.encodeBit(0, 1, choiceProbs);
            if ((len -= 8) < 8)
            {
                encoder.rangeEncoder.encodeBit(1, 0, choiceProbs);
                encoder.rangeEncoder.encodeBitTree(highProbs[posState], len);
            } else
            {
                encoder.rangeEncoder.encodeBit(1, 1, choiceProbs);
                encoder.rangeEncoder.encodeBitTree(midProbs, len - 8);
            }
        }
        // Counts one use against this state, so updatePrices knows when its row is stale.
        slotUsed[posState]--;
    }

    // Recomputes the price table of every position state whose counter has run out.
    public final void updatePrices()
    {
        int i = 0;
        do
        {
            int j = i;
            if (j >= slotUsed.length)
            {
                break;
            }
            if (slotUsed[j] <= 0)
            {
                // A stale row gets its counter reset to 32 uses before its prices are rebuilt.
                slotUsed[j] = 32;
                // k holds the cost of the choice bits leading to each branch and is added to every
                // tree cost in that branch.
                int k = LzmaRangeEncoder.probabilityCost(choiceProbs[0], 0);
                int l = 0;
                while (l < 8) 
                {
                    prices[j][l] = LzmaRangeEncoder.bitTreeCost(lowProbs[j], l) + k;
                    l++;
                }
                k = LzmaRangeEncoder.probabilityCost(choiceProbs[0], 1) + LzmaRangeEncoder.probabilityCost(choiceProbs[1], 0);
                for (l = 8; l < 16; l++)
                {
                    prices[j][l] = LzmaRangeEncoder.bitTreeCost(highProbs[j], l - 8) + k;
                }

                k = LzmaRangeEncoder.probabilityCost(choiceProbs[0], 1) + LzmaRangeEncoder.probabilityCost(choiceProbs[1], 1);
                // Entries from 16 upward price the shared tree at index l - 16.
                for (l = 16; l < prices[j].length; l++)
                {
                    prices[j][l] = LzmaRangeEncoder.bitTreeCost(midProbs, l - 16) + k;
                }

            }
            i++;
        } while (true);
    }
}
