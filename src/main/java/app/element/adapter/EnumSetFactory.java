/*
 * Creates an empty EnumSet for a stored generic type. It takes the type's first type argument as
 * the enum class. It throws an ElementException when the type is not parameterized or when that
 * argument is not a plain class.
 */
package app.element.adapter;

import app.common.util.text.ViewStateHelper;
import app.libs.element.ElementException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public class EnumSetFactory implements ObjectFactory {
    public final Type type;

    public EnumSetFactory(Type type) {
        this.type = type;
    }

    @Override // app.libs.element.adapter.ObjectFactory
    public Object create() {
        Type type = this.type;
        if (!(type instanceof ParameterizedType)) {
            throw new ElementException(ViewStateHelper.newBuilder("Invalid EnumSet type: ").append(this.type.toString()).toString());
        }
        // For EnumSet<Color> this yields Color.class, while a wildcard or type variable fails the
        // next check.
        Type enumSetType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(enumSetType instanceof Class)) {
            throw new ElementException(ViewStateHelper.newBuilder("Invalid EnumSet type: ").append(this.type.toString()).toString());
        }
        return EnumSet.noneOf((Class) enumSetType);
    }
}
