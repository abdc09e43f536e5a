/*
 * Holds one shared NormalizerHolder2 instance built with the name "nfkc_cf".
 */
package app.ui;

public abstract class NormalizerHolder {
    public static final NormalizerHolder2 NFKC_CF = new NormalizerHolder2("nfkc_cf");
}
