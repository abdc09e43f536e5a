package app.ui;

/**
 * The number being formatted, as the quantity chain (NodeFactory, Transformer2, the rounders) hands it
 * on. The code doesn't give it; the text part is a renamed copy of ICU, so it is icu4j's DecimalQuantity.
 */
public interface Request extends com.ibm.icu.impl.number.DecimalQuantity {
}
