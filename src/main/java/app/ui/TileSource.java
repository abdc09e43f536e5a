package app.ui;

import java.util.function.IntConsumer;

public interface TileSource {
	long getLength();

	int getType();

	long findRange(int i1, int i2);

	int lookup(int position, int key);

	int countOf(int elementId);

	boolean isEmpty();

	/// Visits the range from start to end, reporting values to the four consumers.
	void visitRange(long start, long end, IntConsumer onFirst, IntConsumer onSecond, IntConsumer onThird, IntConsumer onFourth);
}
