package com.zalvelio.protocbuf.entity;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class DeviceInfo {
    private DeviceInfo() {}

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Protobuf type {@code EP.DeviceInfoPull}
     */
    public static final class DeviceInfoPull extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:EP.DeviceInfoPull)
            DeviceInfoPullOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use DeviceInfoPull.newBuilder() to construct.
        private DeviceInfoPull(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DeviceInfoPull() {
            type_ = 0;
            uuid_ = "";
            isSupportAgps_ = false;
            agpsUpdateTime_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private DeviceInfoPull(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawValue = input.readEnum();

                            type_ = rawValue;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            uuid_ = s;
                            break;
                        }
                        case 24: {

                            isSupportAgps_ = input.readBool();
                            break;
                        }
                        case 32: {

                            agpsUpdateTime_ = input.readUInt32();
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return DeviceInfo.pullDescriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DeviceInfo.pullFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DeviceInfoPull.class, Builder.class);
        }

        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;
        /**
         * <code>.EP.DT type = 1;</code>
         * @return The enum numeric value on the wire for type.
         */
        @Override public int getTypeValue() {
            return type_;
        }
        /**
         * <code>.EP.DT type = 1;</code>
         * @return The type.
         */
        @Override public DT getType() {
            @SuppressWarnings("deprecation")
            DT result = DT.valueOf(type_);
            return result == null ? DT.UNRECOGNIZED : result;
        }

        public static final int UUID_FIELD_NUMBER = 2;
        private volatile Object uuid_;
        /**
         * <code>string uuid = 2;</code>
         * @return The uuid.
         */
        @Override
        public String getUuid() {
            Object ref = uuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                uuid_ = s;
                return s;
            }
        }
        /**
         * <code>string uuid = 2;</code>
         * @return The bytes for uuid.
         */
        @Override
        public ByteString
        getUuidBytes() {
            Object ref = uuid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                uuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int IS_SUPPORT_AGPS_FIELD_NUMBER = 3;
        private boolean isSupportAgps_;
        /**
         * <code>bool is_support_agps = 3;</code>
         * @return The isSupportAgps.
         */
        @Override
        public boolean getIsSupportAgps() {
            return isSupportAgps_;
        }

        public static final int AGPS_UPDATE_TIME_FIELD_NUMBER = 4;
        private int agpsUpdateTime_;
        /**
         * <code>uint32 agps_update_time = 4;</code>
         * @return The agpsUpdateTime.
         */
        @Override
        public int getAgpsUpdateTime() {
            return agpsUpdateTime_;
        }

        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (type_!= DT.UnDT.getNumber()) {
                output.writeEnum(1, type_);
            }
            if (!getUuidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, uuid_);
            }
            if (isSupportAgps_) {
                output.writeBool(3, isSupportAgps_);
            }
            if (agpsUpdateTime_ != 0) {
                output.writeUInt32(4, agpsUpdateTime_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (type_!= DT.UnDT.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, type_);
            }
            if (!getUuidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, uuid_);
            }
            if (isSupportAgps_) {
                size += CodedOutputStream
                        .computeBoolSize(3, isSupportAgps_);
            }
            if (agpsUpdateTime_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(4, agpsUpdateTime_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DeviceInfoPull)) {
                return super.equals(obj);
            }
            DeviceInfoPull other = (DeviceInfoPull) obj;

            if (type_!= other.type_) return false;
            if (!getUuid()
                    .equals(other.getUuid())) return false;
            if (getIsSupportAgps()
                    != other.getIsSupportAgps()) return false;
            if (getAgpsUpdateTime()
                    != other.getAgpsUpdateTime()) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + TYPE_FIELD_NUMBER;
            hash = (53 * hash) + type_;
            hash = (37 * hash) + UUID_FIELD_NUMBER;
            hash = (53 * hash) + getUuid().hashCode();
            hash = (37 * hash) + IS_SUPPORT_AGPS_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getIsSupportAgps());
            hash = (37 * hash) + AGPS_UPDATE_TIME_FIELD_NUMBER;
            hash = (53 * hash) + getAgpsUpdateTime();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static DeviceInfoPull parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static DeviceInfoPull parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static DeviceInfoPull parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static DeviceInfoPull parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static DeviceInfoPull parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static DeviceInfoPull parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceInfoPull parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static DeviceInfoPull parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static DeviceInfoPull parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static DeviceInfoPull parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(DeviceInfoPull prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }
        /**
         * Protobuf type {@code EP.DeviceInfoPull}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:EP.DeviceInfoPull)
                DeviceInfoPullOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return DeviceInfo.pullDescriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return DeviceInfo.pullFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                DeviceInfoPull.class, Builder.class);
            }

            // Construct using DeviceInfo.DeviceInfoPull.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }
            @Override
            public Builder clear() {
                super.clear();
                type_ = 0;

                uuid_ = "";

                isSupportAgps_ = false;

                agpsUpdateTime_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return DeviceInfo.pullDescriptor;
            }

            @Override
            public DeviceInfoPull getDefaultInstanceForType() {
                return DeviceInfoPull.getDefaultInstance();
            }

            @Override
            public DeviceInfoPull build() {
                DeviceInfoPull result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DeviceInfoPull buildPartial() {
                DeviceInfoPull result = new DeviceInfoPull(this);
                result.type_ = type_;
                result.uuid_ = uuid_;
                result.isSupportAgps_ = isSupportAgps_;
                result.agpsUpdateTime_ = agpsUpdateTime_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof DeviceInfoPull) {
                    return mergeFrom((DeviceInfoPull)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(DeviceInfoPull other) {
                if (other == DeviceInfoPull.getDefaultInstance()) return this;
                if (other.type_ != 0) {
                    setTypeValue(other.getTypeValue());
                }
                if (!other.getUuid().isEmpty()) {
                    uuid_ = other.uuid_;
                    onChanged();
                }
                if (other.getIsSupportAgps()) {
                    setIsSupportAgps(other.getIsSupportAgps());
                }
                if (other.getAgpsUpdateTime() != 0) {
                    setAgpsUpdateTime(other.getAgpsUpdateTime());
                }
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                DeviceInfoPull parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DeviceInfoPull) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int type_ = 0;
            /**
             * <code>.EP.DT type = 1;</code>
             * @return The enum numeric value on the wire for type.
             */
            @Override public int getTypeValue() {
                return type_;
            }
            /**
             * <code>.EP.DT type = 1;</code>
             * @param value The enum numeric value on the wire for type to set.
             * @return This builder for chaining.
             */
            public Builder setTypeValue(int value) {
                type_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>.EP.DT type = 1;</code>
             * @return The type.
             */
            @Override
            public DT getType() {
                @SuppressWarnings("deprecation")
                DT result = DT.valueOf(type_);
                return result == null ? DT.UNRECOGNIZED : result;
            }
            /**
             * <code>.EP.DT type = 1;</code>
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(DT value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                type_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * <code>.EP.DT type = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearType() {

                type_ = 0;
                onChanged();
                return this;
            }

            private Object uuid_ = "";
            /**
             * <code>string uuid = 2;</code>
             * @return The uuid.
             */
            @Override
            public String getUuid() {
                Object ref = uuid_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    uuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string uuid = 2;</code>
             * @return The bytes for uuid.
             */
            @Override
            public ByteString
            getUuidBytes() {
                Object ref = uuid_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    uuid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string uuid = 2;</code>
             * @param value The uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                uuid_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string uuid = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearUuid() {

                uuid_ = getDefaultInstance().getUuid();
                onChanged();
                return this;
            }
            /**
             * <code>string uuid = 2;</code>
             * @param value The bytes for uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuidBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                uuid_ = value;
                onChanged();
                return this;
            }

            private boolean isSupportAgps_ ;
            /**
             * <code>bool is_support_agps = 3;</code>
             * @return The isSupportAgps.
             */
            @Override
            public boolean getIsSupportAgps() {
                return isSupportAgps_;
            }
            /**
             * <code>bool is_support_agps = 3;</code>
             * @param value The isSupportAgps to set.
             * @return This builder for chaining.
             */
            public Builder setIsSupportAgps(boolean value) {

                isSupportAgps_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>bool is_support_agps = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearIsSupportAgps() {

                isSupportAgps_ = false;
                onChanged();
                return this;
            }

            private int agpsUpdateTime_;
            /**
             * <code>uint32 agps_update_time = 4;</code>
             * @return The agpsUpdateTime.
             */
            @Override
            public int getAgpsUpdateTime() {
                return agpsUpdateTime_;
            }
            /**
             * <code>uint32 agps_update_time = 4;</code>
             * @param value The agpsUpdateTime to set.
             * @return This builder for chaining.
             */
            public Builder setAgpsUpdateTime(int value) {

                agpsUpdateTime_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>uint32 agps_update_time = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearAgpsUpdateTime() {

                agpsUpdateTime_ = 0;
                onChanged();
                return this;
            }
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }


            // @@protoc_insertion_point(builder_scope:EP.DeviceInfoPull)
        }

        // @@protoc_insertion_point(class_scope:EP.DeviceInfoPull)
        private static final DeviceInfoPull DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new DeviceInfoPull();
        }

        public static DeviceInfoPull getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<DeviceInfoPull>
                PARSER = new AbstractParser<DeviceInfoPull>() {
            @Override
            public DeviceInfoPull parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceInfoPull(input, extensionRegistry);
            }
        };

        public static Parser<DeviceInfoPull> parser() {
            return PARSER;
        }

        @Override
        public Parser<DeviceInfoPull> getParserForType() {
            return PARSER;
        }

        @Override
        public DeviceInfoPull getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface DeviceInfoPullOrBuilder extends
            // @@protoc_insertion_point(interface_extends:EP.DeviceInfoPull)
            MessageOrBuilder {

        /**
         * <code>.EP.DT type = 1;</code>
         * @return The enum numeric value on the wire for type.
         */
        int getTypeValue();
        /**
         * <code>.EP.DT type = 1;</code>
         * @return The type.
         */
        DT getType();

        /**
         * <code>string uuid = 2;</code>
         * @return The uuid.
         */
        String getUuid();
        /**
         * <code>string uuid = 2;</code>
         * @return The bytes for uuid.
         */
        ByteString
        getUuidBytes();

        /**
         * <code>bool is_support_agps = 3;</code>
         * @return The isSupportAgps.
         */
        boolean getIsSupportAgps();

        /**
         * <code>uint32 agps_update_time = 4;</code>
         * @return The agpsUpdateTime.
         */
        int getAgpsUpdateTime();
    }
    public static final class DeviceInfoPush extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:EP.DeviceInfoPush)
            DeviceInfoPushOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use DeviceInfoPush.newBuilder() to construct.
        private DeviceInfoPush(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private DeviceInfoPush() {
            pairCode_ = "";
            isFast_ = false;
            onlyReturnType_ = false;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        private DeviceInfoPush(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            pairCode_ = s;
                            break;
                        }
                        case 16: {

                            isFast_ = input.readBool();
                            break;
                        }
                        case 24: {

                            onlyReturnType_ = input.readBool();
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DeviceInfo.pushDescriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DeviceInfo.pushFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DeviceInfoPush.class, Builder.class);
        }

        public static final int PAIR_CODE_FIELD_NUMBER = 1;
        private volatile Object pairCode_;
        /**
         * <code>string pair_code = 1;</code>
         * @return The pairCode.
         */
        @Override
        public String getPairCode() {
            Object ref = pairCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                pairCode_ = s;
                return s;
            }
        }
        /**
         * <code>string pair_code = 1;</code>
         * @return The bytes for pairCode.
         */
        @Override
        public ByteString
        getPairCodeBytes() {
            Object ref = pairCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                pairCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int IS_FAST_FIELD_NUMBER = 2;
        private boolean isFast_;
        /**
         * <code>bool is_fast = 2;</code>
         * @return The isFast.
         */
        @Override
        public boolean getIsFast() {
            return isFast_;
        }

        public static final int ONLY_RETURN_TYPE_FIELD_NUMBER = 3;
        private boolean onlyReturnType_;
        /**
         * <code>bool only_return_type = 3;</code>
         * @return The onlyReturnType.
         */
        @Override
        public boolean getOnlyReturnType() {
            return onlyReturnType_;
        }

        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!getPairCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, pairCode_);
            }
            if (isFast_) {
                output.writeBool(2, isFast_);
            }
            if (onlyReturnType_) {
                output.writeBool(3, onlyReturnType_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getPairCodeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, pairCode_);
            }
            if (isFast_) {
                size += CodedOutputStream
                        .computeBoolSize(2, isFast_);
            }
            if (onlyReturnType_) {
                size += CodedOutputStream
                        .computeBoolSize(3, onlyReturnType_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DeviceInfoPush)) {
                return super.equals(obj);
            }
            DeviceInfoPush other = (DeviceInfoPush) obj;

            if (!getPairCode()
                    .equals(other.getPairCode())) return false;
            if (getIsFast()
                    != other.getIsFast()) return false;
            if (getOnlyReturnType()
                    != other.getOnlyReturnType()) return false;
            return true;
        }


        @Override public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + PAIR_CODE_FIELD_NUMBER;
            hash = (53 * hash) + getPairCode().hashCode();
            hash = (37 * hash) + IS_FAST_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getIsFast());
            hash = (37 * hash) + ONLY_RETURN_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getOnlyReturnType());
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }


        public static DeviceInfoPush parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static DeviceInfoPush parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static DeviceInfoPush parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static DeviceInfoPush parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static DeviceInfoPush parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static DeviceInfoPush parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static DeviceInfoPush parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static DeviceInfoPush parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static DeviceInfoPush parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static DeviceInfoPush parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(DeviceInfoPush prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }
        /**
         * Protobuf type {@code EP.DeviceInfoPush}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:EP.DeviceInfoPush)
                DeviceInfoPushOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return DeviceInfo.pushDescriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return DeviceInfo.pushFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                DeviceInfoPush.class, Builder.class);
            }

            // Construct using DeviceInfo.DeviceInfoPush.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }
            @Override
            public Builder clear() {
                super.clear();
                pairCode_ = "";

                isFast_ = false;

                onlyReturnType_ = false;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return DeviceInfo.pushDescriptor;
            }

            @Override
            public DeviceInfoPush getDefaultInstanceForType() {
                return DeviceInfoPush.getDefaultInstance();
            }

            @Override
            public DeviceInfoPush build() {
                DeviceInfoPush result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DeviceInfoPush buildPartial() {
                DeviceInfoPush result = new DeviceInfoPush(this);
                result.pairCode_ = pairCode_;
                result.isFast_ = isFast_;
                result.onlyReturnType_ = onlyReturnType_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof DeviceInfoPush) {
                    return mergeFrom((DeviceInfoPush)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(DeviceInfoPush other) {
                if (other == DeviceInfoPush.getDefaultInstance()) return this;
                if (!other.getPairCode().isEmpty()) {
                    pairCode_ = other.pairCode_;
                    onChanged();
                }
                if (other.getIsFast()) {
                    setIsFast(other.getIsFast());
                }
                if (other.getOnlyReturnType()) {
                    setOnlyReturnType(other.getOnlyReturnType());
                }
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                DeviceInfoPush parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DeviceInfoPush) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private Object pairCode_ = "";
            /**
             * <code>string pair_code = 1;</code>
             * @return The pairCode.
             */
            @Override
            public String getPairCode() {
                Object ref = pairCode_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    pairCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string pair_code = 1;</code>
             * @return The bytes for pairCode.
             */
            @Override
            public ByteString
            getPairCodeBytes() {
                Object ref = pairCode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    pairCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string pair_code = 1;</code>
             * @param value The pairCode to set.
             * @return This builder for chaining.
             */
            public Builder setPairCode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                pairCode_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string pair_code = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearPairCode() {

                pairCode_ = getDefaultInstance().getPairCode();
                onChanged();
                return this;
            }
            /**
             * <code>string pair_code = 1;</code>
             * @param value The bytes for pairCode to set.
             * @return This builder for chaining.
             */
            public Builder setPairCodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                pairCode_ = value;
                onChanged();
                return this;
            }

            private boolean isFast_ ;
            /**
             * <code>bool is_fast = 2;</code>
             * @return The isFast.
             */
            @Override
            public boolean getIsFast() {
                return isFast_;
            }
            /**
             * <code>bool is_fast = 2;</code>
             * @param value The isFast to set.
             * @return This builder for chaining.
             */
            public Builder setIsFast(boolean value) {

                isFast_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>bool is_fast = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearIsFast() {

                isFast_ = false;
                onChanged();
                return this;
            }

            private boolean onlyReturnType_ ;
            /**
             * <code>bool only_return_type = 3;</code>
             * @return The onlyReturnType.
             */
            @Override
            public boolean getOnlyReturnType() {
                return onlyReturnType_;
            }
            /**
             * <code>bool only_return_type = 3;</code>
             * @param value The onlyReturnType to set.
             * @return This builder for chaining.
             */
            public Builder setOnlyReturnType(boolean value) {

                onlyReturnType_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>bool only_return_type = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearOnlyReturnType() {

                onlyReturnType_ = false;
                onChanged();
                return this;
            }
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }


            // @@protoc_insertion_point(builder_scope:EP.DeviceInfoPush)
        }

        // @@protoc_insertion_point(class_scope:EP.DeviceInfoPush)
        private static final DeviceInfoPush DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new DeviceInfoPush();
        }

        public static DeviceInfoPush getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<DeviceInfoPush>
                PARSER = new AbstractParser<DeviceInfoPush>() {
            @Override
            public DeviceInfoPush parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceInfoPush(input, extensionRegistry);
            }
        };

        public static Parser<DeviceInfoPush> parser() {
            return PARSER;
        }

        @Override
        public Parser<DeviceInfoPush> getParserForType() {
            return PARSER;
        }

        @Override
        public DeviceInfoPush getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface DeviceInfoPushOrBuilder extends
            // @@protoc_insertion_point(interface_extends:EP.DeviceInfoPush)
            MessageOrBuilder {

        /**
         * <code>string pair_code = 1;</code>
         * @return The pairCode.
         */
        String getPairCode();
        /**
         * <code>string pair_code = 1;</code>
         * @return The bytes for pairCode.
         */
        ByteString
        getPairCodeBytes();

        /**
         * <code>bool is_fast = 2;</code>
         * @return The isFast.
         */
        boolean getIsFast();

        /**
         * <code>bool only_return_type = 3;</code>
         * @return The onlyReturnType.
         */
        boolean getOnlyReturnType();
    }

    /**
     * Protobuf enum {@code EP.DT}
     */
    public enum DT
            implements ProtocolMessageEnum {
        UnDT(0),
        S1(1),
        S2(2),
        S3(3),
        S5(4),
        S6(5),
        G1(17),
        G2(18),
        G3(19),
        G4(20),
        E1(33),
        E1Pay(34),
        E1HR(35),
        E2(36),
        T958(37),
        E1I(38),
        T956(39),
        T939(40),
        C1(49),
        UNRECOGNIZED(-1),
        ;

        public static final int UnDT_VALUE = 0;
        public static final int S1_VALUE = 1;
        public static final int S2_VALUE = 2;
        public static final int S3_VALUE = 3;
        public static final int S5_VALUE = 4;
        public static final int S6_VALUE = 5;
        public static final int G1_VALUE = 17;
        public static final int G2_VALUE = 18;
        public static final int G3_VALUE = 19;
        public static final int G4_VALUE = 20;
        public static final int E1_VALUE = 33;
        public static final int E1Pay_VALUE = 34;
        public static final int E1HR_VALUE = 35;
        public static final int E2_VALUE = 36;
        public static final int T958_VALUE = 37;
        public static final int E1I_VALUE = 38;
        public static final int T956_VALUE = 39;
        public static final int T939_VALUE = 40;
        public static final int C1_VALUE = 49;

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        @Deprecated
        public static DT valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value, or null if unknown.
         */
        public static DT forNumber(int value) {
            switch (value) {
                case 0: return UnDT;
                case 1: return S1;
                case 2: return S2;
                case 3: return S3;
                case 4: return S5;
                case 5: return S6;
                case 17: return G1;
                case 18: return G2;
                case 19: return G3;
                case 20: return G4;
                case 33: return E1;
                case 34: return E1Pay;
                case 35: return E1HR;
                case 36: return E2;
                case 37: return T958;
                case 38: return E1I;
                case 39: return T956;
                case 40: return T939;
                case 49: return C1;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<DT>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                DT> internalValueMap =
                new Internal.EnumLiteMap<DT>() {
                    @Override
                    public DT findValueByNumber(int number) {
                        return DT.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return DeviceInfo.getDescriptor().getEnumTypes().get(0);
        }

        private static final DT[] VALUES = values();

        public static DT valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private DT(int value) {
            this.value = value;
        }
    }

    private static  final Descriptors.Descriptor     pullDescriptor;
    private static  final Descriptors.Descriptor     pushDescriptor;

    private static final GeneratedMessageV3.FieldAccessorTable
            pushFieldAccessorTable;

    private static final   GeneratedMessageV3.FieldAccessorTable
            pullFieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }
    private static   Descriptors.FileDescriptor fileDescriptor;

    static {
        String[] descriptorData = {"\n\u0011device_info.proto\u0012\u0002EP\"N\n\u000eDeviceInfoPush\u0012\u0011\n\tpair_code\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007is_fast\u0018\u0002 \u0001(\b\u0012\u0018\n\u0010only_return_type\u0018\u0003 \u0001(\b\"g\n\u000eDeviceInfoPull\u0012\u0014\n\u0004type\u0018\u0001 \u0001(\u000e2\u0006.EP.DT\u0012\f\n\u0004uuid\u0018\u0002 \u0001(\t\u0012\u0017\n\u000fis_support_agps\u0018\u0003 \u0001(\b\u0012\u0018\n\u0010agps_update_time\u0018\u0004 \u0001(\r*\u00aa\u0001\n\u0002DT\u0012\b\n\u0004UnDT\u0010\0\u0012\u0006\n\u0002S1\u0010\u0001\u0012\u0006\n\u0002S2\u0010\u0002\u0012\u0006\n\u0002S3\u0010\u0003\u0012\u0006\n\u0002S5\u0010\u0004\u0012\u0006\n\u0002S6\u0010\u0005\u0012\u0006\n\u0002G1\u0010\u0011\u0012\u0006\n\u0002G2\u0010\u0012\u0012\u0006\n\u0002G3\u0010\u0013\u0012\u0006\n\u0002G4\u0010\u0014\u0012\u0006\n\u0002E1\u0010!\u0012\t\n\u0005E1Pay\u0010\"\u0012\b\n\u0004E1HR\u0010#\u0012\u0006\n\u0002E2\u0010$\u0012\b\n\u0004T958\u0010%\u0012\u0007\n\u0003E1I\u0010&\u0012\b\n\u0004T956\u0010'\u0012\b\n\u0004T939\u0010(\u0012\u0006\n\u0002C1\u00101B\u001b\n\u0019com.ezon.protoc",
                "buf.entityb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData, new Descriptors.FileDescriptor[0], assigner);
        pullDescriptor =
                getDescriptor().getMessageTypes().get(1);
        pullFieldAccessorTable             = new
                GeneratedMessageV3.FieldAccessorTable(pullDescriptor,
                new String[] {
                 "Type",
                 "Uuid",
                 "IsSupportAgps",
                 "AgpsUpdateTime",
                });
        pushDescriptor =
                getDescriptor().getMessageTypes().get(0);
        pushFieldAccessorTable        = new
                GeneratedMessageV3.FieldAccessorTable(pushDescriptor,
                new String[] {
                 "PairCode",
                 "IsFast",
                 "OnlyReturnType",
                });
    }
}
