/*
 * Holds one DynamicMessage, either built by a ProtoBuilder subclass or parsed from reply bytes
 * through read, and offers typed getters that fetch a field by name and cast it to the Java type
 * the library uses for it. Subclasses must pick the getter that matches the schema type; a wrong
 * pick fails with ClassCastException when it is called.
 */
package com.zalvelio.protocbuf.entity;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the watch's protobuf messages. Each message wraps one DynamicMessage of its descriptor,
 * so the wire format is the library's own.
 */
public abstract class ProtoMessage {

    private final DynamicMessage message;

    protected ProtoMessage(DynamicMessage message) {
        this.message = message;
    }

    static DynamicMessage parse(Descriptors.Descriptor type, byte[] data) throws InvalidProtocolBufferException {
        return DynamicMessage.parseFrom(type, data);
    }

    /**
     * Parses a reply; malformed data throws IllegalArgumentException carrying the
     * InvalidProtocolBufferException, which the action catches as a failed exchange.
     */
    static DynamicMessage read(Descriptors.Descriptor type, byte[] data) {
        try {
            return parse(type, data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException("malformed " + type.getName(), e);
        }
    }

    final DynamicMessage message() {
        return message;
    }

    /**
     * Encodes in protobuf wire format. In proto3, fields left at their default (false, 0, empty
     * string) are not written, so a message holding only defaults encodes to zero bytes.
     */
    public final byte[] toByteArray() {
        return message.toByteArray();
    }

    private Object field(String name) {
        return message.getField(message.getDescriptorForType().findFieldByName(name));
    }

    protected final boolean getBool(String name) {
        return (Boolean) field(name);
    }

    /**
     * uint32 fields come back as a Java int, so a value above 2147483647 reads as negative.
     */
    protected final int getInt(String name) {
        return (Integer) field(name);
    }

    protected final String getString(String name) {
        return (String) field(name);
    }

    protected final int getEnumNumber(String name) {
        return ((Descriptors.EnumValueDescriptor) field(name)).getNumber();
    }

    protected final DynamicMessage getMessage(String name) {
        return (DynamicMessage) field(name);
    }

    /**
     * Copies into a new list on each call; an absent repeated field gives an empty list.
     */
    protected final List<Integer> getIntList(String name) {
        List<Integer> values = new ArrayList<>();
        for (Object value : (List<?>) field(name)) {
            values.add((Integer) value);
        }
        return values;
    }

    protected final List<DynamicMessage> getMessageList(String name) {
        List<DynamicMessage> values = new ArrayList<>();
        for (Object value : (List<?>) field(name)) {
            values.add((DynamicMessage) value);
        }
        return values;
    }

    /**
     * Protobuf text format, as the log lines print it.
     */
    @Override
    public String toString() {
        // Example: an AlarmPull with success true prints as AlarmPull {success: true}. A nested
        // message that spans several lines ends up on one line, with its indentation left as
        // spaces.
        return message.getDescriptorForType().getName() + " {" + message.toString().trim().replace('\n', ' ') + "}";
    }
}
