/*
 * Supplies a factory whose every create call throws an ElementException carrying the message given
 * at construction.
 */
package app.element.adapter;

import app.libs.element.ElementException;

public class ThrowingFactory implements ObjectFactory {
    public final String message;

    public ThrowingFactory(FactoryRegistry registry, String str) {
        this.message = str;
    }

    @Override // app.libs.element.adapter.ObjectFactory
    public Object create() {
        throw new ElementException(this.message);
    }
}
