/*
 * Four vector operations, each returning a Vector.
 */
package app.ui;

public interface Vector
{
    Vector negate();

    Vector add(Vector vector);

    Vector subtract(Vector vector);

    Vector scale(float n);
}
