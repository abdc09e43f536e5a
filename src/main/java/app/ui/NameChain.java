/*
 * Immutable singly linked list of non-null strings. Equality and hashing are computed recursively
 * along the next links. It prints as comma-separated values and iterates through
 * StringListIterator.
 */
package app.ui;

import java.util.Iterator;

public final class NameChain implements Iterable {
    public final String value;
    public final NameChain next;

    public NameChain(String value, NameChain next) {
        if(value == null) {
            throw new NullPointerException("value");
        } else {
            this.value = value;
            this.next = next;
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Two chains are equal when every value matches in order and both have the same length; a
        // null next equals only a null next.
        if(!(o instanceof NameChain)) {
            return false;
        } else {
            NameChain other = (NameChain)o;
            NameChain ownNext;
            NameChain otherNext;
            return this.value.equals(other.value)
                    && ((ownNext = this.next) == (otherNext = other.next) || ownNext != null && ownNext.equals(otherNext));
        }
    }

    @Override
    public final int hashCode() {
        int hashCode = this.value.hashCode();
        NameChain nextChain;
        if((nextChain = this.next) != null) {
            // Each link folds in as next.hashCode() + value hash × 67, so order matters, and the
            // last link contributes its value hash unchanged.
            hashCode = nextChain.hashCode() + hashCode * 67;
        }

        return hashCode;
    }

    @Override
    public final String toString() {
        // A single link prints as its bare value; longer chains print like "a, b, c".
        if(this.next == null) {
            return this.value;
        } else {
            StringBuilder builder;
            (builder = new StringBuilder()).append(this.value);

            for(NameChain chain = this.next; chain != null; chain = chain.next) {
                builder.append(", ").append(chain.value);
            }

            return builder.toString();
        }
    }

    @Override
    public final Iterator iterator() {
        return new StringListIterator(this);
    }
}
