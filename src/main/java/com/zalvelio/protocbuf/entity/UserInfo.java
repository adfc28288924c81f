/*
 * Builds user_info.proto with one request message of seven body fields and a reply holding one
 * success flag, and wraps each in a class. SetUserInfoPush is filled through its Builder and
 * encoded with toByteArray; SetUserInfoPull is created from reply bytes by parseFrom.
 */
package com.zalvelio.protocbuf.entity;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;

import static com.zalvelio.protocbuf.entity.ProtoSchema.field;
import static com.zalvelio.protocbuf.entity.ProtoSchema.message;

/**
 * user_info.proto: the wearer's body data (command SetUserInfo).
 */
public final class UserInfo {

    /**
     * Every numeric field is uint32 and male is bool. Field numbers 1 to 7 set the wire layout, so
     * renumbering one changes the encoded bytes.
     */
    private static final Descriptors.FileDescriptor descriptor = ProtoSchema.build(ProtoSchema.file("user_info.proto")
            .addMessageType(message("SetUserInfoPush",
                    field("age", 1, Type.TYPE_UINT32),
                    field("height", 2, Type.TYPE_UINT32),
                    field("male", 3, Type.TYPE_BOOL),
                    field("weight", 4, Type.TYPE_UINT32),
                    field("step_size", 5, Type.TYPE_UINT32),
                    field("max_hr", 6, Type.TYPE_UINT32),
                    field("min_hr", 7, Type.TYPE_UINT32)))
            .addMessageType(message("SetUserInfoPull",
                    field("success", 1, Type.TYPE_BOOL))));

    private UserInfo() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Height in cm, weight in kg, step size in cm.
     */
    public static final class SetUserInfoPush extends ProtoMessage {
        /**
         * Must match the message name in the descriptor above.
         */
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("SetUserInfoPush");

        private SetUserInfoPush(Builder builder) {
            super(builder.buildMessage());
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Setters can be called in any order and repeated, and the last value wins. Unset fields
         * stay at 0 or false and are left off the wire.
         */
        public static final class Builder extends ProtoBuilder<Builder> {
            private Builder() {
                super(TYPE);
            }

            /**
             * Ints are written as uint32 bits, so a negative argument such as -1 encodes as
             * 4294967295.
             */
            public Builder setAge(int value) {
                return set("age", value);
            }

            public Builder setHeight(int value) {
                return set("height", value);
            }

            /**
             * setMale(false) leaves the field at its proto3 default, so nothing is encoded for it.
             */
            public Builder setMale(boolean value) {
                return set("male", value);
            }

            public Builder setWeight(int value) {
                return set("weight", value);
            }

            public Builder setStepSize(int value) {
                return set("step_size", value);
            }

            public Builder setMaxHr(int value) {
                return set("max_hr", value);
            }

            public Builder setMinHr(int value) {
                return set("min_hr", value);
            }

            public SetUserInfoPush build() {
                return new SetUserInfoPush(this);
            }
        }
    }

    public static final class SetUserInfoPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("SetUserInfoPull");

        private SetUserInfoPull(byte[] data) {
            super(read(TYPE, data));
        }

        /**
         * Malformed bytes throw IllegalArgumentException from read; empty bytes give success
         * false.
         */
        public static SetUserInfoPull parseFrom(byte[] data) {
            return new SetUserInfoPull(data);
        }

        public boolean getSuccess() {
            return getBool("success");
        }
    }
}
