/*
 * Binds one reflected field to its type adapter, so a reflective factory can write the field's
 * value under its name and read a value back into the field. Writing does nothing for a binding
 * that is not serialized. Otherwise it reads the field and writes the name, then the value,
 * through either the adapter itself or a TypeAdapterWriter built from the converter and the
 * field's declared type. Reading takes a value from the adapter and stores it in the field. When
 * requested, access to the field is granted through the factory before each reflective get or set.
 */
package app.element.adapter.field;

import app.libs.element.ElementConverter;
import app.libs.element.TypeAdapter;
import app.libs.element.stream.DataReader;
import app.libs.element.stream.DataWriter;
import app.libs.element.types.TypeInfo;

import java.io.IOException;
import java.lang.reflect.Field;

public class FieldBinding extends ReflectiveFactory.Binding  {
    public final TypeInfo fieldType;
    public final boolean makeAccessible;
    public final Field field;
    public final boolean useDirectAdapter;
    public final boolean serializeNulls;
    public final ElementConverter typeContext;
    public final TypeAdapter typeAdapter;

    public FieldBinding(ReflectiveFactory factory, String name, boolean serialized, boolean deserialized, boolean makeAccessible, Field field, boolean useDirectAdapter, TypeAdapter typeAdapter, ElementConverter typeContext, TypeInfo fieldType, boolean serializeNulls) {
        super(name, serialized, deserialized);
        this.makeAccessible = makeAccessible;
        this.field = field;
        this.useDirectAdapter = useDirectAdapter;
        this.typeAdapter = typeAdapter;
        this.typeContext = typeContext;
        this.fieldType = fieldType;
        this.serializeNulls = serializeNulls;
    }

    @Override // ReflectiveFactory.Binding
    public void write(DataWriter object, Object fieldValue) throws IOException, IllegalAccessException {
        if (!serialized) {
            return;
        }
        if (makeAccessible) {
            // Access is granted before the reflective get, which would otherwise throw
            // IllegalAccessException for a field that is not public.
            ReflectiveFactory.ensureAccessible(fieldValue, field);
        }
        Object fieldObj = field.get(fieldValue);
        // Skip a field that refers back to its own owner
        if (fieldObj == fieldValue) {
            return;
        }
        object.name(name);
        (useDirectAdapter ? typeAdapter : new TypeAdapterWriter<>(typeContext, typeAdapter, fieldType.type)).write(object, fieldObj);
    }
    @Override // ReflectiveFactory.Binding
    public void read(DataReader reader, Object target) throws IOException, IllegalAccessException {
        Object typeAdapterRead = typeAdapter.read(reader);
        // When serializeNulls is set, a null read leaves the field's current value untouched.
        // Otherwise a null read is assigned to the field.
        if (typeAdapterRead == null && serializeNulls) {
            return;
        }
        if (makeAccessible) {
            ReflectiveFactory.ensureAccessible(target, field);
        }
        field.set(target, typeAdapterRead);
    }
}
