/*
 * Message type whose shared default instance is created and registered in
 * GeneratedMessage.defaultInstances when the class loads. dynamicMethod hands out that instance,
 * new instances, a builder or message info, chosen by operation number.
 */
package app.dynamite.proto;

public final class ProtoMessage extends GeneratedMessage implements MessageMarker {
    public static final ProtoMessage DEFAULT_INSTANCE;
    public int flags;
    public Element firstField;
    public Element secondField;
    public Element thirdField;
    public Element fourthField;

    static {
        ProtoMessage obj = new ProtoMessage();
        // Assigned before registration, so the registry and case 5 return the same object.
        DEFAULT_INSTANCE = obj;
        GeneratedMessage.defaultInstances.put(ProtoMessage.class, obj);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Cases are offset by one: 1 gives the byte 1, 3 message info, 4 a new message, 5 a new
        // builder, 6 the default instance; 2 and any other number give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
