/*
 * Holds an ordered list of child elements that can be iterated directly. Equality and hash code
 * depend only on that list, so two lists with equal children in the same order are equal.
 */
package app.element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ElementList extends Element implements Iterable<Element> {
    public final List<Element> children = new ArrayList<>();

    @Override // java.lang.Iterable
    public Iterator<Element> iterator() {
        return this.children.iterator();
    }

    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof ElementList) && ((ElementList) obj).children.equals(this.children));
    }

    public int hashCode() {
        return this.children.hashCode();
    }
}
