/*
 * Offers small factories that assemble the pieces of a FileDescriptorProto (file, message, field,
 * enum), plus a build step that turns the finished file proto into a linked FileDescriptor.
 * Callers chain file(...) with addMessageType and addEnumType, then pass the builder to build.
 * Type names in typed fields are resolved at that point, so a misspelt type name or a duplicate
 * field number fails there rather than when a message is encoded.
 */
package com.zalvelio.protocbuf.entity;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;

/**
 * Builds the descriptors of the watch's protobuf files (package EP, proto3) in code, so the
 * message classes can encode and parse through DynamicMessage.
 */
final class ProtoSchema {

    private ProtoSchema() {
    }

    static FileDescriptorProto.Builder file(String name) {
        return FileDescriptorProto.newBuilder()
                .setName(name)
                .setPackage("EP")
                .setSyntax("proto3");
    }

    static DescriptorProto message(String name, FieldDescriptorProto... fields) {
        DescriptorProto.Builder builder = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto field : fields) {
            builder.addField(field);
        }
        return builder.build();
    }

    /**
     * LABEL_OPTIONAL in a proto3 file without the proto3_optional flag makes an ordinary singular
     * field with no presence tracking.
     */
    static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder()
                .setName(name)
                .setNumber(number)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL)
                .setType(type)
                .build();
    }

    /**
     * In proto3, repeated scalar numeric fields are packed on the wire by default.
     */
    static FieldDescriptorProto repeated(String name, int number, FieldDescriptorProto.Type type) {
        return field(name, number, type).toBuilder()
                .setLabel(FieldDescriptorProto.Label.LABEL_REPEATED)
                .build();
    }

    /**
     * A message or enum field; typeName is fully qualified, for example ".EP.AlarmInfo".
     */
    static FieldDescriptorProto typed(String name, int number, FieldDescriptorProto.Type type, String typeName) {
        return field(name, number, type).toBuilder().setTypeName(typeName).build();
    }

    static FieldDescriptorProto repeatedMessage(String name, int number, String typeName) {
        return typed(name, number, FieldDescriptorProto.Type.TYPE_MESSAGE, typeName).toBuilder()
                .setLabel(FieldDescriptorProto.Label.LABEL_REPEATED)
                .build();
    }

    /**
     * Values are numbered in the order given, starting at 0.
     */
    static EnumDescriptorProto enumType(String name, String... values) {
        EnumDescriptorProto.Builder builder = EnumDescriptorProto.newBuilder().setName(name);
        // Numbering from 0 also meets the proto3 rule that an enum's first value must be zero; for
        // example, enumType("ART", "Sound", "Vibrate", "Both") gives 0, 1 and 2.
        for (int i = 0; i < values.length; i++) {
            builder.addValue(EnumValueDescriptorProto.newBuilder().setName(values[i]).setNumber(i));
        }
        return builder.build();
    }

    static Descriptors.FileDescriptor build(FileDescriptorProto.Builder proto, Descriptors.FileDescriptor... dependencies) {
        try {
            return Descriptors.FileDescriptor.buildFrom(proto.build(), dependencies);
        } catch (Descriptors.DescriptorValidationException e) {
            // When called from a static initializer, as the schema classes do, this exception
            // reaches callers as an ExceptionInInitializerError on first use of that class.
            throw new IllegalStateException("invalid schema " + proto.getName(), e);
        }
    }
}
