/*
 * Abstract pair whose left and right values come from subclasses through b and c. It exposes them
 * as a Map.Entry key and value and orders pairs by left, then right. equals accepts any Map.Entry,
 * and hashCode follows the Map.Entry rule of XOR-ing key and value hashes. Together these keep a
 * pair equal to, and hashed like, a standard map entry with the same contents.
 */
package cq;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.CompareToBuilder;

import java.io.Serializable;
import java.util.Map;

public abstract class a_2<L, R> implements Map.Entry<L, R>, Comparable<a_2<L, R>>, Serializable {
    public abstract L b();

    public abstract R c();

    @Override
    public final L getKey() {
        return b();
    }

    @Override
    public R getValue() {
        return c();
    }

    @Override
    public int compareTo(final a_2<L, R> other) {
        // CompareToBuilder compares the right values only when the left values tie. Nulls sort
        // before non-nulls, and values that are not Comparable cause a ClassCastException.
        return new CompareToBuilder().append(this.b(), other.b()).append(this.c(), other.c()).toComparison();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof Map.Entry<?, ?>) {
            final Map.Entry<?, ?> other = (Map.Entry<?, ?>) obj;
            return ObjectUtils.equals(getKey(), other.getKey()) && ObjectUtils.equals(getValue(), other.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (getKey() == null ? 0 : getKey().hashCode()) ^ (getValue() == null ? 0 : getValue().hashCode());
    }

    @Override
    public String toString() {
        // Formats as "(left,right)", so a pair of "a" and 1 prints "(a,1)".
        return "(" + b() + "," + c() + ")";
    }
}
