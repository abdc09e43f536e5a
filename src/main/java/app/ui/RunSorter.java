/*
 * Provides the pieces of a stable, TimSort-style merge sort over an Object array ordered by a raw
 * Comparator: run detection, binary insertion sort, galloping searches and merging of two adjacent
 * runs. Callers set elements and comparator and record runs on the runBase/runLen stack before
 * calling mergeAt, which pops a pair, trims ends already in place and merges through the tmp
 * buffer from ensureTempCapacity. minGallop, tmp and the run stack persist in fields between
 * merges.
 */
package app.ui;

import java.util.Comparator;

public final class RunSorter {
    /**
     * Starting size of tmp, so merges whose shorter run fits in 256 elements need no new
     * allocation.
     */
    private static final int INITIAL_TEMP_STORAGE_LENGTH = 256;

    private static final int MIN_GALLOP = 7;
    
    /**
     * Consecutive wins one run needs in mergeAt before galloping starts; gallop rounds lower it,
     * each exit from galloping adds 2, and it is stored back at least 1.
     */
    public int minGallop = MIN_GALLOP;

    public Object[] elements;

    /**
     * Scratch copy of the shorter run during a merge; replaced by a larger array when too small,
     * never shrunk.
     */
    public Object[] tmp = new Object[INITIAL_TEMP_STORAGE_LENGTH];

    public int stackSize = 0;

    /**
     * Parallel run stack with stackSize entries in use: entry k starts at runBase[k] and spans
     * runLen[k]; mergeAt expects entries i and i+1 to be adjacent in elements.
     */
    public final int[] runBase = new int[40];
    public final int[] runLen = new int[40];
    /**
     * Largest minCapacity ever passed to ensureTempCapacity, recorded even when tmp was already
     * big enough.
     */
    public int maxTempNeeded;

    public Comparator comparator;

    /**
     * Sorts startIdx up to endIdx (exclusive), given startIdx through firstUnsorted-1 is sorted.
     * Example: [1,3,5,2] with firstUnsorted 3: the search for 2 ends at left 1, n is 2, so 3 and 5
     * shift right, giving [1,2,3,5].
     */
    public static void binaryInsertionSort(Object[] sortingArray, int startIdx, int endIdx, int firstUnsorted, Comparator comp) {
        int i;
        if (firstUnsorted == startIdx) {
            firstUnsorted++;
        }
        for (i = firstUnsorted; i < endIdx; i++) {
            Object pivot = sortingArray[i];
            int left = startIdx;
            int right = i;
            while (left < right) {
                int mid = (left + right) >>> 1;
                // Only a strictly smaller pivot moves left, so an equal pivot lands after its
                // equals and the sort stays stable.
                if (comp.compare(pivot, sortingArray[mid]) < 0) {
                    right = mid;
                } else {
                    left = mid + 1;
                }
            }
            int n = i - left;
            switch (n) {
                case 1:
                    sortingArray[left + 1] = sortingArray[left];
                    break;
                case 2:
                    sortingArray[left + 2] = sortingArray[left + 1];
                    sortingArray[left + 1] = sortingArray[left];
                    break;
                default:
                    System.arraycopy(sortingArray, left, sortingArray, left + 1, n);
                    break;
            }
            sortingArray[left] = pivot;
        }
    }

    /**
     * Returns the run length from startIdx (at least 1; needs endIdx > startIdx), reversing a
     * descending run first. Example: [5,4,4,1] descends only through [5,4], since 4 is not below
     * 4, so it becomes [4,5,4,1] and 2 is returned.
     */
    public static int countRunAndMakeAscending(int startIdx, int endIdx, Comparator comp, Object[] sortingArray) {
        int runLength;
        int runEnd = startIdx + 1;
        if (runEnd == endIdx) {
            return 1;
        }
        runEnd = startIdx + 2;
        // Descending means strictly smaller at each step, because reversing a run with equal
        // elements would swap them and break stability.
        if (comp.compare(sortingArray[runEnd - 1], sortingArray[startIdx]) < 0) {
            while (runEnd < endIdx && comp.compare(sortingArray[runEnd], sortingArray[runEnd - 1]) < 0) {
                runEnd++;
            }
            // A strictly descending run is reversed in place
            int lo = startIdx;
            for (int hi = runEnd - 1; lo < hi; hi--) {
                Object swapTmp = sortingArray[lo];
                sortingArray[lo] = sortingArray[hi];
                sortingArray[hi] = swapTmp;
                lo++;
            }
        } else {
            // Otherwise the run extends while elements do not decrease, so equal neighbours keep
            // their order.
            while (runEnd < endIdx && comp.compare(sortingArray[runEnd], sortingArray[runEnd - 1]) >= 0) {
                runEnd++;
            }
        }
        runLength = runEnd - startIdx;
        return runLength;
    }

    // Returns the offset within the run at which key goes before any equal elements
    public static int gallopRight(Object key, Object[] a, int base, int len, int hint, Comparator c) {
        // Needs a sorted run of len > 0 at base and 0 <= hint < len; the result lies in 0 through
        // len. Example: run [10,20,20,30], key 20, hint 0: galloping stops at offset 1, so 1 is
        // returned.
        int lastOfs = 0;
        int ofs = 1;
        if (c.compare(key, a[base + hint]) > 0) {
            int maxOfs = len - hint;
            while (ofs < maxOfs && c.compare(key, a[base + hint + ofs]) > 0) {
                lastOfs = ofs;
                ofs = (ofs << 1) + 1;
                if (ofs <= 0) {
                    ofs = maxOfs;
                }
            }
            if (ofs > maxOfs) {
                ofs = maxOfs;
            }
            lastOfs += hint;
            ofs += hint;
        } else {
            int maxOfs2 = hint + 1;
            while (ofs < maxOfs2 && c.compare(key, a[base + hint - ofs]) <= 0) {
                lastOfs = ofs;
                ofs = (ofs << 1) + 1;
                if (ofs <= 0) {
                    ofs = maxOfs2;
                }
            }
            if (ofs > maxOfs2) {
                ofs = maxOfs2;
            }
            int prevLastOfs = lastOfs;
            lastOfs = hint - ofs;
            ofs = hint - prevLastOfs;
        }
        // Key is above the element at lastOfs (when lastOfs >= 0) and not above the one at ofs (or
        // ofs is len), so binary search finds the first element not below key.
        lastOfs++;
        while (lastOfs < ofs) {
            int mid = lastOfs + ((ofs - lastOfs) >>> 1);
            if (c.compare(key, a[base + mid]) > 0) {
                lastOfs = mid + 1;
            } else {
                ofs = mid;
            }
        }
        return ofs;
    }

    // Returns the offset within the run at which key goes after any equal elements
    public static int gallopLeft(Object key, Object[] a, int base, int len, int hint, Comparator c) {
        // Same contract as gallopRight but ties go right. Example: run [10,20,20,30], key 20, hint
        // 0: galloping reaches offsets 1 and 3, binary search checks 2, and 3 is returned.
        int lastOfs = 0;
        int ofs = 1;
        if (c.compare(key, a[base + hint]) < 0) {
            int maxOfs = hint + 1;
            while (ofs < maxOfs && c.compare(key, a[base + hint - ofs]) < 0) {
                lastOfs = ofs;
                ofs = (ofs << 1) + 1;
                if (ofs <= 0) {
                    ofs = maxOfs;
                }
            }
            if (ofs > maxOfs) {
                ofs = maxOfs;
            }
            int prevLastOfs = lastOfs;
            lastOfs = hint - ofs;
            ofs = hint - prevLastOfs;
        } else {
            int maxOfs2 = len - hint;
            while (ofs < maxOfs2 && c.compare(key, a[base + hint + ofs]) >= 0) {
                lastOfs = ofs;
                ofs = (ofs << 1) + 1;
                if (ofs <= 0) {
                    ofs = maxOfs2;
                }
            }
            if (ofs > maxOfs2) {
                ofs = maxOfs2;
            }
            lastOfs += hint;
            ofs += hint;
        }
        lastOfs++;
        while (lastOfs < ofs) {
            int mid = lastOfs + ((ofs - lastOfs) >>> 1);
            if (c.compare(key, a[base + mid]) < 0) {
                ofs = mid;
            } else {
                lastOfs = mid + 1;
            }
        }
        return ofs;
    }

    /**
     * Merges stack entries i and i+1 (i being stackSize-2 or stackSize-3) into entry i, in place
     * and stably, with run1 winning ties; throws IllegalArgumentException on an inconsistent
     * comparator.
     */
    public final void mergeAt(int i) {
        int base1 = runBase[i];
        int len1 = runLen[i];
        int base2 = runBase[i + 1];
        int len2 = runLen[i + 1];
        runLen[i] = len1 + len2;
        // When the second and third from top merge, the top run slides down into the freed slot so
        // the stack stays contiguous.
        if (i == stackSize - 3) {
            runBase[i + 1] = runBase[i + 2];
            runLen[i + 1] = runLen[i + 2];
        }
        stackSize--;
        // Leading elements of the first run that are already in place are skipped
        int skipped = gallopLeft(elements[base2], elements, base1, len1, 0, comparator);
        base1 += skipped;
        len1 -= skipped;
        if (len1 == 0) {
            return;
        }
        // Trailing elements of the second run that are already in place are skipped
        len2 = gallopRight(elements[base1 + len1 - 1], elements, base2, len2, len2 - 1, comparator);
        // len2 now counts only run2 elements below run1's last element; when there are none, the
        // runs are already in order.
        if (len2 == 0) {
            return;
        }
        if (len1 <= len2) {
            // Merge from the left, buffering the shorter first run
            Object[] a = elements;
            Object[] buffer = ensureTempCapacity(len1);
            System.arraycopy(a, base1, buffer, 0, len1);
            int cursor1 = 0;
            int cursor2 = base2 + 1;
            int dest = base1 + 1;
            // After trimming, run2's first element is smaller than every run1 element, so it goes
            // first without a comparison.
            a[base1] = a[base2];
            len2--;
            if (len2 == 0) {
                System.arraycopy(buffer, cursor1, a, dest, len1);
                return;
            }
            // A single buffered element is larger than all remaining run2 elements, so run2 slides
            // left and it goes last.
            if (len1 == 1) {
                System.arraycopy(a, cursor2, a, dest, len2);
                a[dest + len2] = buffer[cursor1];
                return;
            }
            Comparator c = comparator;
            int minGallopLocal = minGallop;
            outer:
            while (true) {
                int count1 = 0;
                int count2 = 0;
                while (true) {
                    // Strict comparison: on ties the buffered run1 element is taken, keeping
                    // stability.
                    if (c.compare(a[cursor2], buffer[cursor1]) < 0) {
                        a[dest] = a[cursor2];
                        cursor2++;
                        dest++;
                        count2++;
                        count1 = 0;
                        len2--;
                        if (len2 == 0) {
                            break;
                        }
                    } else {
                        a[dest] = buffer[cursor1];
                        cursor1++;
                        dest++;
                        count1++;
                        count2 = 0;
                        len1--;
                        // Stops at one, not zero: run1's last element is known to belong at the
                        // very end.
                        if (len1 == 1) {
                            break;
                        }
                    }
                    if ((count1 | count2) >= minGallopLocal) {
                        // Galloping mode: copy whole stretches from one run at a time
                        while (true) {
                            // count1 is how many buffered run1 elements are at or below run2's
                            // next element, all copied at once.
                            count1 = gallopLeft(a[cursor2], buffer, cursor1, len1, 0, c);
                            if (count1 != 0) {
                                System.arraycopy(buffer, cursor1, a, dest, count1);
                                dest += count1;
                                cursor1 += count1;
                                len1 -= count1;
                                if (len1 <= 1) {
                                    break;
                                }
                            }
                            a[dest] = a[cursor2];
                            dest++;
                            cursor2++;
                            len2--;
                            if (len2 == 0) {
                                break;
                            }
                            // count2 is how many run2 elements are strictly below the next
                            // buffered element, all slid left at once.
                            count2 = gallopRight(buffer[cursor1], a, cursor2, len2, 0, c);
                            if (count2 != 0) {
                                System.arraycopy(a, cursor2, a, dest, count2);
                                dest += count2;
                                cursor2 += count2;
                                len2 -= count2;
                                if (len2 == 0) {
                                    break;
                                }
                            }
                            a[dest] = buffer[cursor1];
                            dest++;
                            cursor1++;
                            len1--;
                            if (len1 == 1) {
                                break;
                            }
                            // Each gallop round lowers the threshold; once both jumps fall below
                            // 7, galloping stops paying off, a penalty of 2 is added and pairwise
                            // merging resumes.
                            minGallopLocal--;
                            if (count1 < 7 && count2 < 7) {
                                if (minGallopLocal < 0) {
                                    minGallopLocal = 0;
                                }
                                minGallopLocal += 2;
                                continue outer;
                            }
                        }
                        break;
                    }
                }
                if (minGallopLocal < 1) {
                    minGallopLocal = 1;
                }
                minGallop = minGallopLocal;
                if (len1 == 1) {
                    System.arraycopy(a, cursor2, a, dest, len2);
                    a[dest + len2] = buffer[cursor1];
                    return;
                } else if (len1 == 0) {
                    // Run1's last element should have been placed last, so an empty run1 here
                    // means the comparator gave inconsistent answers.
                    throw new IllegalArgumentException("Comparison method violates its general contract!");
                } else {
                    System.arraycopy(buffer, cursor1, a, dest, len1);
                    return;
                }
            }
        } else {
            // Merge from the right, buffering the shorter second run
            Object[] a2 = elements;
            Object[] buffer2 = ensureTempCapacity(len2);
            System.arraycopy(a2, base2, buffer2, 0, len2);
            int cursor1 = base1 + len1 - 2;
            int cursor2 = len2 - 1;
            int dest = base2 + len2 - 2;
            // After trimming, run1's last element is larger than every run2 element, so it ends
            // the merged range.
            a2[base2 + len2 - 1] = a2[base1 + len1 - 1];
            len1--;
            if (len1 == 0) {
                System.arraycopy(buffer2, 0, a2, dest - (len2 - 1), len2);
                return;
            }
            if (len2 == 1) {
                dest -= len1;
                System.arraycopy(a2, cursor1 - len1 + 1, a2, dest + 1, len1);
                a2[dest] = buffer2[cursor2];
                return;
            }
            Comparator c2 = comparator;
            int minGallopLocal2 = minGallop;
            outer:
            while (true) {
                int count1 = 0;
                int count2 = 0;
                while (true) {
                    if (c2.compare(buffer2[cursor2], a2[cursor1]) < 0) {
                        a2[dest] = a2[cursor1];
                        dest--;
                        cursor1--;
                        count1++;
                        count2 = 0;
                        len1--;
                        if (len1 == 0) {
                            break;
                        }
                    } else {
                        a2[dest] = buffer2[cursor2];
                        dest--;
                        cursor2--;
                        count2++;
                        count1 = 0;
                        len2--;
                        if (len2 == 1) {
                            break;
                        }
                    }
                    if ((count1 | count2) >= minGallopLocal2) {
                        // Galloping mode: copy whole stretches from one run at a time
                        while (true) {
                            // count1 is how many remaining run1 elements are strictly above run2's
                            // current element, moved to the end at once.
                            count1 = len1 - gallopLeft(buffer2[cursor2], a2, base1, len1, len1 - 1, c2);
                            if (count1 != 0) {
                                dest -= count1;
                                cursor1 -= count1;
                                len1 -= count1;
                                System.arraycopy(a2, cursor1 + 1, a2, dest + 1, count1);
                                if (len1 == 0) {
                                    break;
                                }
                            }
                            a2[dest] = buffer2[cursor2];
                            dest--;
                            cursor2--;
                            len2--;
                            if (len2 == 1) {
                                break;
                            }
                            // count2 is how many buffered run2 elements are at or above run1's
                            // current element, copied down at once.
                            count2 = len2 - gallopRight(a2[cursor1], buffer2, 0, len2, len2 - 1, c2);
                            if (count2 != 0) {
                                dest -= count2;
                                cursor2 -= count2;
                                len2 -= count2;
                                System.arraycopy(buffer2, cursor2 + 1, a2, dest + 1, count2);
                                if (len2 <= 1) {
                                    break;
                                }
                            }
                            a2[dest] = a2[cursor1];
                            dest--;
                            cursor1--;
                            len1--;
                            if (len1 == 0) {
                                break;
                            }
                            minGallopLocal2--;
                            if (count1 < 7 && count2 < 7) {
                                if (minGallopLocal2 < 0) {
                                    minGallopLocal2 = 0;
                                }
                                minGallopLocal2 += 2;
                                continue outer;
                            }
                        }
                        break;
                    }
                }
                if (minGallopLocal2 < 1) {
                    minGallopLocal2 = 1;
                }
                minGallop = minGallopLocal2;
                // Same endings as the left merge: one buffered element goes in front, none means
                // an inconsistent comparator, otherwise the buffer's rest fills the front.
                if (len2 == 1) {
                    dest -= len1;
                    System.arraycopy(a2, cursor1 - len1 + 1, a2, dest + 1, len1);
                    a2[dest] = buffer2[cursor2];
                    return;
                } else if (len2 == 0) {
                    throw new IllegalArgumentException("Comparison method violates its general contract!");
                } else {
                    System.arraycopy(buffer2, 0, a2, dest - (len2 - 1), len2);
                    return;
                }
            }
        }
    }

    /**
     * Returns tmp, grown when shorter than minCapacity. Example: 300 smears to 511, plus one is
     * 512, but with 1000 elements the cap cuts it to 500.
     */
    public final Object[] ensureTempCapacity(int minCapacity) {
        int newSize;
        maxTempNeeded = Math.max(maxTempNeeded, minCapacity);
        if (tmp.length < minCapacity) {
            // Round up to the next power of two, capped at half the array length
            int newSize2 = minCapacity | (minCapacity >> 1);
            int newSize3 = newSize2 | (newSize2 >> 2);
            int newSize4 = newSize3 | (newSize3 >> 4);
            int newSize5 = newSize4 | (newSize4 >> 8);
            int newSize6 = newSize5 | (newSize5 >> 16);
            if (newSize6 + 1 < 0) {
                newSize = minCapacity;
            } else {
                // mergeAt asks for the shorter of two runs that fit together in elements, at most
                // half its length, so the cap never drops below that request.
                newSize = Math.min(newSize6 + 1, elements.length >>> 1);
            }
            tmp = new Object[newSize];
        }
        return tmp;
    }
}
