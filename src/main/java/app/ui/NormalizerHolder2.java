/*
 * Loads the named backend's .nrm data into a normalizer; a RuntimeException from loading is stored
 * in error instead of being thrown.
 */
package app.ui;

public final class NormalizerHolder2 {
	public final ServiceLocator normalizer;
	public final RuntimeException error;

	public NormalizerHolder2(String backend) {
		RuntimeException err = null;
		ServiceLocator n = null;

		try {
			RangeTable r = (new RangeTable()).load(backend + ".nrm");
			n = new ServiceLocator(r);
		} catch(RuntimeException e) {
			err = e;
		}

		this.normalizer = n;
		this.error = err;
	}
}
