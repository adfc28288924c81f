/*
 * Collects field values for one message type in a DynamicMessage builder, addressing each field by
 * name, and gives the finished message to the subclass through buildMessage. The self-typed
 * parameter B lets every setter return the concrete builder so calls chain. A concrete builder
 * passes its message descriptor to the constructor and wraps set, setEnum, setMessage or
 * addMessage in typed setters.
 */
package com.zalvelio.protocbuf.entity;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

/**
 * Base of the message builders. Like generated builders, the setters reject null values.
 */
public abstract class ProtoBuilder<B extends ProtoBuilder<B>> {

    private final DynamicMessage.Builder builder;

    protected ProtoBuilder(Descriptors.Descriptor type) {
        builder = DynamicMessage.newBuilder(type);
    }

    private Descriptors.FieldDescriptor descriptor(String name) {
        return builder.getDescriptorForType().findFieldByName(name);
    }

    /**
     * Primitive arguments arrive boxed and so are never null; the check only fires for String
     * values.
     */
    protected final B set(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        builder.setField(descriptor(name), value);
        return self();
    }

    /**
     * The number is looked up in the field's own enum type, so it must be one declared there in
     * the schema.
     */
    protected final B setEnum(String name, int number) {
        Descriptors.FieldDescriptor field = descriptor(name);
        builder.setField(field, field.getEnumType().findValueByNumber(number));
        return self();
    }

    protected final B setMessage(String name, ProtoMessage value) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        builder.setField(descriptor(name), value.message());
        return self();
    }

    protected final B addMessage(String name, ProtoMessage value) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        builder.addRepeatedField(descriptor(name), value.message());
        return self();
    }

    protected final DynamicMessage buildMessage() {
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }
}
