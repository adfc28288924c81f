/*
 * Builds a two-message protobuf schema at class load. SetDeviceTimePush is filled through a
 * builder whose setters write fields by name. SetDeviceTimePull is a reply parsed from bytes
 * against the same descriptor and read through getSuccess. The names used in the setters, the
 * getter and findMessageTypeByName must match the schema exactly. findMessageTypeByName returns
 * null for an unknown name.
 */
package com.zalvelio.protocbuf.entity;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;

import static com.zalvelio.protocbuf.entity.ProtoSchema.field;
import static com.zalvelio.protocbuf.entity.ProtoSchema.message;

/**
 * device_time.proto: setting the watch clock (command SetDeviceTime).
 */
public final class DeviceTime {

    /**
     * Field numbers, not names, travel on the wire, so they must match the watch's numbering. A
     * field can be renamed without affecting the wire format, but the new name must also be used
     * in the setters and getter below.
     */
    private static final Descriptors.FileDescriptor descriptor = ProtoSchema.build(ProtoSchema.file("device_time.proto")
            .addMessageType(message("SetDeviceTimePush",
                    field("sync", 1, Type.TYPE_BOOL),
                    field("auto_24_hours", 2, Type.TYPE_BOOL),
                    field("time", 3, Type.TYPE_STRING),
                    field("time_zone", 4, Type.TYPE_INT32)))
            .addMessageType(message("SetDeviceTimePull",
                    field("success", 1, Type.TYPE_BOOL))));

    private DeviceTime() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The phone time as yyMMddHHmmss, the 24-hour flag and the zone offset in minutes.
     */
    public static final class SetDeviceTimePush extends ProtoMessage {
        /**
         * Looking up the outer class's descriptor forces DeviceTime to initialise first, so the
         * schema exists before this lookup runs.
         */
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("SetDeviceTimePush");

        private SetDeviceTimePush(Builder builder) {
            super(builder.buildMessage());
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBuilder<Builder> {
            private Builder() {
                super(TYPE);
            }

            public Builder setSync(boolean value) {
                return set("sync", value);
            }

            public Builder setAuto24Hours(boolean value) {
                return set("auto_24_hours", value);
            }

            public Builder setTime(String value) {
                return set("time", value);
            }

            /**
             * The offset is in minutes, so an offset of +8 hours is sent as 8 × 60 = 480.
             */
            public Builder setTimeZone(int value) {
                return set("time_zone", value);
            }

            public SetDeviceTimePush build() {
                return new SetDeviceTimePush(this);
            }
        }
    }

    public static final class SetDeviceTimePull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("SetDeviceTimePull");

        private SetDeviceTimePull(byte[] data) {
            super(read(TYPE, data));
        }

        public static SetDeviceTimePull parseFrom(byte[] data) {
            return new SetDeviceTimePull(data);
        }

        public boolean getSuccess() {
            // Read by the name declared in SetDeviceTimePull's schema entry; it must stay in step
            // with that entry.
            return getBool("success");
        }
    }
}
