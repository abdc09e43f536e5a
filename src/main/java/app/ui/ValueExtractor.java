/*
 * A transformer whose compute returns a new body from the BodyFactory passed as its second
 * argument. The first argument is only cast to String, so a non-String first argument still fails
 * with ClassCastException.
 */
package app.ui;

public final class ValueExtractor extends Transformer {
  @Override
  public final Object compute(Object fileType, Object resultType) {
    String loadedResource = (String)fileType;

    BodyFactory factory = (BodyFactory)resultType;
    Object resolver = factory.createBody();

    return resolver;
  }

}
