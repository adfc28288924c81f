/*
 * Declares a field-less query and a reply with three counters. The query can only be made empty
 * through its builder. The reply is parsed from the watch's bytes and each counter is read by its
 * schema name.
 */
package com.zalvelio.protocbuf.entity;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;

import static com.zalvelio.protocbuf.entity.ProtoSchema.field;
import static com.zalvelio.protocbuf.entity.ProtoSchema.message;

/**
 * file_count.proto: how many day and workout records the watch holds (command FileCount).
 */
public final class FileCount {

    /**
     * FileCountPush declares no fields, so a built query serialises to zero bytes; the command
     * alone carries the request.
     */
    private static final Descriptors.FileDescriptor descriptor = ProtoSchema.build(ProtoSchema.file("file_count.proto")
            .addMessageType(message("FileCountPush"))
            .addMessageType(message("FileCountPull",
                    field("step_day_count", 1, Type.TYPE_UINT32),
                    field("hr_day_count", 2, Type.TYPE_UINT32),
                    field("gps_time_count", 3, Type.TYPE_UINT32))));

    private FileCount() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The query has no fields.
     */
    public static final class FileCountPush extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("FileCountPush");

        private FileCountPush(Builder builder) {
            super(builder.buildMessage());
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBuilder<Builder> {
            private Builder() {
                super(TYPE);
            }

            /**
             * The builder has no setters, so newBuilder().build() is the only way to make the
             * query.
             */
            public FileCountPush build() {
                return new FileCountPush(this);
            }
        }
    }

    public static final class FileCountPull extends ProtoMessage {
        /**
         * Looking up the outer class's descriptor forces FileCount to initialise first, so the
         * schema exists before this lookup runs.
         */
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("FileCountPull");

        private FileCountPull(byte[] data) {
            super(read(TYPE, data));
        }

        public static FileCountPull parseFrom(byte[] data) {
            return new FileCountPull(data);
        }

        /**
         * Each getter reads by the schema name declared in FileCountPull, so renaming a field
         * there means renaming it here too.
         */
        public int getStepDayCount() {
            return getInt("step_day_count");
        }

        public int getHrDayCount() {
            return getInt("hr_day_count");
        }

        public int getGpsTimeCount() {
            return getInt("gps_time_count");
        }
    }
}
