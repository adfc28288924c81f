package com.zalvelio.protocbuf.entity;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntervalTimerOuterClass {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_EP_SetIntervalTimerPush_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_SetIntervalTimerPush_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_EP_SetIntervalTimerPull_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_SetIntervalTimerPull_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_EP_IntervalTimerListPush_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_IntervalTimerListPush_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_EP_IntervalTimerListPull_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_IntervalTimerListPull_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_EP_IntervalTimer_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_IntervalTimer_fieldAccessorTable;

    static {
        String[] descriptorData = {"\n\u0014interval_timer.proto\u0012\u0002EP\u001a\u000egps_time.proto\"M\n\u0014SetIntervalTimerPush\u0012\r\n\u0005loops\u0018\u0001 \u0001(\r\u0012\u0010\n\bsegments\u0018\u0002 \u0001(\r\u0012\u0014\n\fsegment_time\u0018\u0003 \u0003(\r\"&\n\u0014SetIntervalTimerPull\u0012\u000e\n\u0006is_suc\u0018\u0001 \u0001(\b\"6\n\u0015IntervalTimerListPush\u0012\r\n\u0005index\u0018\u0001 \u0001(\r\u0012\u000e\n\u0006length\u0018\u0002 \u0001(\r\"8\n\u0015IntervalTimerListPull\u0012\u001f\n\u0004list\u0018\u0001 \u0003(\u000b2\u0011.EP.IntervalTimer\"\u00be\u0001\n\rIntervalTimer\u0012\f\n\u0004time\u0018\u0001 \u0001(\t\u0012\u0012\n\ntotal_time\u0018\u0002 \u0001(\r\u0012\u0011\n\ttime_zone\u0018\u0003 \u0001(\u0005\u0012\u001a\n\nsport_type\u0018\u0004 \u0001(\u000e2\u0006.EP.ST\u0012\u0012\n\ntotal_loop\u0018\u0005 \u0001(\r\u0012\u000e\n\u0006ma",
                "x_hr\u0018\u0006 \u0001(\r\u0012\u000e\n\u0006avg_hr\u0018\u0007 \u0001(\r\u0012\u0013\n\u000btotal_kcals\u0018\b \u0001(\r\u0012\u0013\n\u000bhrzone_time\u0018\t \u0001(\rB\u001b\n\u0019com.ezon.protocbuf.entityb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                IntervalTimerOuterClass.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{GpsTime.getDescriptor()}, assigner);
        internal_static_EP_SetIntervalTimerPush_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_EP_SetIntervalTimerPush_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_EP_SetIntervalTimerPush_descriptor, new String[]{"Loops", "Segments", "SegmentTime"});
        internal_static_EP_SetIntervalTimerPull_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_EP_SetIntervalTimerPull_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_EP_SetIntervalTimerPull_descriptor, new String[]{"IsSuc"});
        internal_static_EP_IntervalTimerListPush_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_EP_IntervalTimerListPush_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_EP_IntervalTimerListPush_descriptor, new String[]{"Index", "Length"});
        internal_static_EP_IntervalTimerListPull_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_EP_IntervalTimerListPull_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_EP_IntervalTimerListPull_descriptor, new String[]{"List"});
        internal_static_EP_IntervalTimer_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_EP_IntervalTimer_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_EP_IntervalTimer_descriptor,
                new String[]{"Time", "TotalTime", "TimeZone", "SportType", "TotalLoop", "MaxHr", "AvgHr", "TotalKcals",
                "HrzoneTime"});
        GpsTime.getDescriptor();
    }

    private IntervalTimerOuterClass() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface SetIntervalTimerPullOrBuilder extends MessageOrBuilder {
        boolean getIsSuc();
    }

    public interface SetIntervalTimerPushOrBuilder extends MessageOrBuilder {
        int getSegmentTime(int index);

        int getLoops();

        int getSegmentTimeCount();

        List<Integer> getSegmentTimeList();

        int getSegments();
    }

    public static final class SetIntervalTimerPush extends GeneratedMessageV3 implements SetIntervalTimerPushOrBuilder {
        public static final int LOOPS_FIELD_NUMBER = 1;
        public static final int SEGMENTS_FIELD_NUMBER = 2;
        private static final SetIntervalTimerPush DEFAULT_INSTANCE;
        public static final int SEGMENT_TIME_FIELD_NUMBER = 3;
        private static final Parser<SetIntervalTimerPush> PARSER;
        private static final long serialVersionUID = 0;

        static {
            SetIntervalTimerPush setIntervalTimerPush = new SetIntervalTimerPush();
            DEFAULT_INSTANCE = setIntervalTimerPush;
            PARSER = new AbstractParser<SetIntervalTimerPush>() {
                @Override
                public SetIntervalTimerPush parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new SetIntervalTimerPush(input, extensionRegistry);
                }
            };
        }

        private int bitField0_;
        private int loops_;
        private int segmentTimeMemoizedSerializedSize;
        private byte memoizedIsInitialized;
        private List<Integer> segmentTime_;
        private int segments_;

        private SetIntervalTimerPush(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.segmentTimeMemoizedSerializedSize = -1;
            this.memoizedIsInitialized = -1;
        }

        private SetIntervalTimerPush() {
            this.segmentTimeMemoizedSerializedSize = -1;
            this.memoizedIsInitialized = -1;
            this.loops_ = 0;
            this.segments_ = 0;
            this.segmentTime_ = Collections.emptyList();
        }

        private SetIntervalTimerPush(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            char mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 8) {
                            if (tag != 16) {
                                if (tag != 24) {
                                    if (tag != 26) {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                    } else {
                                        int length = input.pushLimit(input.readRawVarint32());
                                        if ((mutable_bitField0_ & 4) != 4 && input.getBytesUntilLimit() > 0) {
                                            this.segmentTime_ = new ArrayList();
                                            mutable_bitField0_ = (char) (mutable_bitField0_ | 4);
                                        }
                                        while (input.getBytesUntilLimit() > 0) {
                                            this.segmentTime_.add(Integer.valueOf(input.readUInt32()));
                                        }
                                        input.popLimit(length);
                                    }
                                } else {
                                    if ((mutable_bitField0_ & 4) != 4) {
                                        this.segmentTime_ = new ArrayList();
                                        mutable_bitField0_ = (char) (mutable_bitField0_ | 4);
                                    }
                                    this.segmentTime_.add(Integer.valueOf(input.readUInt32()));
                                }
                            } else {
                                this.segments_ = input.readUInt32();
                            }
                        } else {
                            this.loops_ = input.readUInt32();
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 4) == 4) {
                    this.segmentTime_ = Collections.unmodifiableList(this.segmentTime_);
                }
                makeExtensionsImmutable();
            }
        }

        public static SetIntervalTimerPush parseFrom(CodedInputStream input) throws IOException {
            return ((SetIntervalTimerPush)GeneratedMessageV3.parseWithIOException(PARSER, (CodedInputStream)input));
        }

        public static SetIntervalTimerPush parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((SetIntervalTimerPush)GeneratedMessageV3.parseWithIOException(PARSER, (CodedInputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public static SetIntervalTimerPush parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ((SetIntervalTimerPush)PARSER.parseFrom((ByteString)data));
        }

        public static SetIntervalTimerPush parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((SetIntervalTimerPush)PARSER.parseFrom((ByteString)data, (ExtensionRegistryLite)extensionRegistry));
        }

        public static SetIntervalTimerPush parseFrom(InputStream input) throws IOException {
            return ((SetIntervalTimerPush)GeneratedMessageV3.parseWithIOException(PARSER, (InputStream)input));
        }

        public static SetIntervalTimerPush parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((SetIntervalTimerPush)GeneratedMessageV3.parseWithIOException(PARSER, (InputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public static SetIntervalTimerPush parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ((SetIntervalTimerPush)PARSER.parseFrom((byte[])data));
        }

        public static SetIntervalTimerPush parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((SetIntervalTimerPush)PARSER.parseFrom((byte[])data, (ExtensionRegistryLite)extensionRegistry));
        }

        public static Parser<SetIntervalTimerPush> parser() {
            return PARSER;
        }

        public static SetIntervalTimerPush getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return IntervalTimerOuterClass.internal_static_EP_SetIntervalTimerPush_descriptor;
        }

        public static SetIntervalTimerPush.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SetIntervalTimerPush.Builder newBuilder(SetIntervalTimerPush prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static SetIntervalTimerPush parseDelimitedFrom(InputStream input) throws IOException {
            return ((SetIntervalTimerPush)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, (InputStream)input));
        }

        public static SetIntervalTimerPush parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((SetIntervalTimerPush)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, (InputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public SetIntervalTimerPush.Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            int i = this.loops_;
            int index = 0;
            if (i != 0) {
                output.writeUInt32(1, i);
            }
            i = this.segments_;
            if (i != 0) {
                output.writeUInt32(2, i);
            }
            if (this.getSegmentTimeList().size() > 0) {
                output.writeUInt32NoTag(26);
                output.writeUInt32NoTag(this.segmentTimeMemoizedSerializedSize);
            }
            while (index < this.segmentTime_.size()) {
                output.writeUInt32NoTag(this.segmentTime_.get(index).intValue());
                index++;
            }
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            i = this.loops_;
            int size = 0;
            if (i != 0) {
                size = 0 + CodedOutputStream.computeUInt32Size(1, i);
            }
            i = this.segments_;
            if (i != 0) {
                size += CodedOutputStream.computeUInt32Size(2, i);
            }
            int dataSize = 0;
            int index = 0;
            while (index < this.segmentTime_.size()) {
                dataSize += CodedOutputStream.computeUInt32SizeNoTag(this.segmentTime_.get(index).intValue());
                index++;
            }
            size += dataSize;
            if (!this.getSegmentTimeList().isEmpty()) {
                size = size + 1 + CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            this.segmentTimeMemoizedSerializedSize = dataSize;
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SetIntervalTimerPush)) {
                return super.equals(obj);
            }
            SetIntervalTimerPush other = (SetIntervalTimerPush)obj;
            boolean z = getLoops() == other.getLoops();
            boolean result = z && getSegments() == other.getSegments();
            return result && getSegmentTimeList().equals(other.getSegmentTimeList());
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            i = ((((getDescriptor().hashCode() + 779) * 37 + 1) * 53 + getLoops()) * 37 + 2) * 53 + getSegments();
            if (getSegmentTimeCount() > 0) {
                i = (((i * 37) + 3) * 53) + getSegmentTimeList().hashCode();
            }
            i = (i * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = i;
            return i;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return IntervalTimerOuterClass.internal_static_EP_SetIntervalTimerPush_fieldAccessorTable.ensureFieldAccessorsInitialized(SetIntervalTimerPush.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte)1;
            return true;
        }

        public SetIntervalTimerPush.Builder newBuilderForType() {
            return newBuilder();
        }

        protected SetIntervalTimerPush.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Parser<SetIntervalTimerPush> getParserForType() {
            return PARSER;
        }

        public SetIntervalTimerPush getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getLoops() {
            return this.loops_;
        }

        @Override
        public int getSegments() {
            return this.segments_;
        }

        @Override
        public List<Integer> getSegmentTimeList() {
            return this.segmentTime_;
        }

        @Override
        public int getSegmentTimeCount() {
            return this.segmentTime_.size();
        }

        @Override
        public int getSegmentTime(int index) {
            return this.segmentTime_.get(index).intValue();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<SetIntervalTimerPush.Builder> implements SetIntervalTimerPushOrBuilder {
            private int bitField0;
            private int loops_;
            private List<Integer> segmentTime_;
            private int segments_;

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.segmentTime_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder() {
                this.segmentTime_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return IntervalTimerOuterClass.internal_static_EP_SetIntervalTimerPush_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return IntervalTimerOuterClass.internal_static_EP_SetIntervalTimerPush_fieldAccessorTable.ensureFieldAccessorsInitialized(SetIntervalTimerPush.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                boolean forceFieldBuilders = SetIntervalTimerPush.alwaysUseFieldBuilders;
            }

            private void ensureSegmentTimeIsMutable() {
                if ((this.bitField0 & 4) != 4) {
                    this.segmentTime_ = new ArrayList(this.segmentTime_);
                    this.bitField0 |= 4;
                }
            }

            @Override
            public SetIntervalTimerPush.Builder clear() {
                super.clear();
                this.loops_ = 0;
                this.segments_ = 0;
                this.segmentTime_ = Collections.emptyList();
                this.bitField0 &= -5;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return IntervalTimerOuterClass.internal_static_EP_SetIntervalTimerPush_descriptor;
            }

            @Override
            public SetIntervalTimerPush getDefaultInstanceForType() {
                return SetIntervalTimerPush.getDefaultInstance();
            }

            @Override
            public SetIntervalTimerPush build() {
                SetIntervalTimerPush result = this.buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public SetIntervalTimerPush buildPartial() {
                SetIntervalTimerPush result = new SetIntervalTimerPush(this);
                result.loops_ = this.loops_;
                result.segments_ = this.segments_;
                if ((this.bitField0 & 4) == 4) {
                    this.segmentTime_ = Collections.unmodifiableList(this.segmentTime_);
                    this.bitField0 &= -5;
                }
                result.segmentTime_ = this.segmentTime_;
                result.bitField0_ = 0;
                this.onBuilt();
                return result;
            }

            @Override
            public SetIntervalTimerPush.Builder clone() {
                return ((SetIntervalTimerPush.Builder)super.clone());
            }

            @Override
            public SetIntervalTimerPush.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return ((SetIntervalTimerPush.Builder)super.setField(field, value));
            }

            @Override
            public SetIntervalTimerPush.Builder clearField(Descriptors.FieldDescriptor field) {
                return ((SetIntervalTimerPush.Builder)super.clearField(field));
            }

            @Override
            public SetIntervalTimerPush.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return ((SetIntervalTimerPush.Builder)super.clearOneof(oneof));
            }

            @Override
            public SetIntervalTimerPush.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return ((SetIntervalTimerPush.Builder)super.setRepeatedField(field, index, value));
            }

            @Override
            public SetIntervalTimerPush.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return ((SetIntervalTimerPush.Builder)super.addRepeatedField(field, value));
            }

            @Override
            public SetIntervalTimerPush.Builder mergeFrom(Message other) {
                if (other instanceof SetIntervalTimerPush) {
                    return this.mergeFrom((SetIntervalTimerPush)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public SetIntervalTimerPush.Builder mergeFrom(SetIntervalTimerPush other) {
                if (other == SetIntervalTimerPush.getDefaultInstance()) {
                    return this;
                }
                if (other.getLoops() != 0) {
                    this.setLoops(other.getLoops());
                }
                if (other.getSegments() != 0) {
                    this.setSegments(other.getSegments());
                }
                if (!other.segmentTime_.isEmpty()) {
                    if (this.segmentTime_.isEmpty()) {
                        this.segmentTime_ = other.segmentTime_;
                        this.bitField0 &= -5;
                    } else {
                        this.ensureSegmentTimeIsMutable();
                        this.segmentTime_.addAll(other.segmentTime_);
                    }
                    this.onChanged();
                }
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            @Override
            public SetIntervalTimerPush.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SetIntervalTimerPush parsedMessage = null;
                try {
                    parsedMessage = (SetIntervalTimerPush)SetIntervalTimerPush.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SetIntervalTimerPush)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public int getLoops() {
                return this.loops_;
            }

            public SetIntervalTimerPush.Builder setLoops(int value) {
                this.loops_ = value;
                this.onChanged();
                return this;
            }

            public SetIntervalTimerPush.Builder clearLoops() {
                this.loops_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public int getSegments() {
                return this.segments_;
            }

            public SetIntervalTimerPush.Builder setSegments(int value) {
                this.segments_ = value;
                this.onChanged();
                return this;
            }

            public SetIntervalTimerPush.Builder clearSegments() {
                this.segments_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public List<Integer> getSegmentTimeList() {
                return Collections.unmodifiableList(this.segmentTime_);
            }

            @Override
            public int getSegmentTimeCount() {
                return this.segmentTime_.size();
            }

            @Override
            public int getSegmentTime(int index) {
                return this.segmentTime_.get(index).intValue();
            }

            public SetIntervalTimerPush.Builder setSegmentTime(int index, int value) {
                this.ensureSegmentTimeIsMutable();
                this.segmentTime_.set(index, Integer.valueOf(value));
                this.onChanged();
                return this;
            }

            public SetIntervalTimerPush.Builder addSegmentTime(int value) {
                this.ensureSegmentTimeIsMutable();
                this.segmentTime_.add(Integer.valueOf(value));
                this.onChanged();
                return this;
            }

            public SetIntervalTimerPush.Builder addAllSegmentTime(Iterable<? extends Integer> values) {
                this.ensureSegmentTimeIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.segmentTime_);
                this.onChanged();
                return this;
            }

            public SetIntervalTimerPush.Builder clearSegmentTime() {
                this.segmentTime_ = Collections.emptyList();
                this.bitField0 &= -5;
                this.onChanged();
                return this;
            }

            @Override
            public final SetIntervalTimerPush.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final SetIntervalTimerPush.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public static final class SetIntervalTimerPull extends GeneratedMessageV3 implements SetIntervalTimerPullOrBuilder {
        public static final int SET_FIELD_NUMBER = 1;
        private static final SetIntervalTimerPull DEFAULT_INSTANCE;
        private static final Parser<SetIntervalTimerPull> PARSER;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private boolean isSuc_;

        static {
            SetIntervalTimerPull setIntervalTimerPull = new SetIntervalTimerPull();
            DEFAULT_INSTANCE = setIntervalTimerPull;
            PARSER = new AbstractParser<SetIntervalTimerPull>() {
                @Override
                public SetIntervalTimerPull parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new SetIntervalTimerPull(input, extensionRegistry);
                }
            };
        }

        private SetIntervalTimerPull(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SetIntervalTimerPull() {
            this.isSuc_ = false;
        }

        private SetIntervalTimerPull(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 8) {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            this.isSuc_ = input.readBool();
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static SetIntervalTimerPull parseFrom(CodedInputStream input) throws IOException {
            return ((SetIntervalTimerPull)GeneratedMessageV3.parseWithIOException(PARSER, (CodedInputStream)input));
        }

        public static SetIntervalTimerPull parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((SetIntervalTimerPull)GeneratedMessageV3.parseWithIOException(PARSER, (CodedInputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public static SetIntervalTimerPull parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ((SetIntervalTimerPull)PARSER.parseFrom((ByteString)data));
        }

        public static SetIntervalTimerPull parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((SetIntervalTimerPull)PARSER.parseFrom((ByteString)data, (ExtensionRegistryLite)extensionRegistry));
        }

        public static SetIntervalTimerPull parseFrom(InputStream input) throws IOException {
            return ((SetIntervalTimerPull)GeneratedMessageV3.parseWithIOException(PARSER, (InputStream)input));
        }

        public static SetIntervalTimerPull parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((SetIntervalTimerPull)GeneratedMessageV3.parseWithIOException(PARSER, (InputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public static SetIntervalTimerPull parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ((SetIntervalTimerPull)PARSER.parseFrom((byte[])data));
        }

        public static SetIntervalTimerPull parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((SetIntervalTimerPull)PARSER.parseFrom((byte[])data, (ExtensionRegistryLite)extensionRegistry));
        }

        public static Parser<SetIntervalTimerPull> parser() {
            return PARSER;
        }

        public static SetIntervalTimerPull getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return IntervalTimerOuterClass.internal_static_EP_SetIntervalTimerPull_descriptor;
        }

        public static SetIntervalTimerPull.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SetIntervalTimerPull.Builder newBuilder(SetIntervalTimerPull prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static SetIntervalTimerPull parseDelimitedFrom(InputStream input) throws IOException {
            return ((SetIntervalTimerPull)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, (InputStream)input));
        }

        public static SetIntervalTimerPull parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((SetIntervalTimerPull)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, (InputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public SetIntervalTimerPull.Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            boolean z = this.isSuc_;
            if (z) {
                output.writeBool(1, z);
            }
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            boolean z = this.isSuc_;
            i = 0;
            if (z) {
                i = 0 + CodedOutputStream.computeBoolSize(1, z);
            }
            this.memoizedSize = i;
            return i;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SetIntervalTimerPull)) {
                return super.equals(obj);
            }
            SetIntervalTimerPull other = (SetIntervalTimerPull)obj;
            return getIsSuc() == other.getIsSuc();
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            i = (((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + Internal.hashBoolean(getIsSuc())) * 29;
            i += this.unknownFields.hashCode();
            this.memoizedHashCode = i;
            return i;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return IntervalTimerOuterClass.internal_static_EP_SetIntervalTimerPull_fieldAccessorTable.ensureFieldAccessorsInitialized(SetIntervalTimerPull.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte)1;
            return true;
        }

        public SetIntervalTimerPull.Builder newBuilderForType() {
            return newBuilder();
        }

        protected SetIntervalTimerPull.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Parser<SetIntervalTimerPull> getParserForType() {
            return PARSER;
        }

        public SetIntervalTimerPull getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean getIsSuc() {
            return this.isSuc_;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<SetIntervalTimerPull.Builder> implements SetIntervalTimerPullOrBuilder {
            private boolean isSuc_;

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return IntervalTimerOuterClass.internal_static_EP_SetIntervalTimerPull_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return IntervalTimerOuterClass.internal_static_EP_SetIntervalTimerPull_fieldAccessorTable.ensureFieldAccessorsInitialized(SetIntervalTimerPull.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                boolean forceFieldBuilders = SetIntervalTimerPull.alwaysUseFieldBuilders;
            }

            @Override
            public SetIntervalTimerPull.Builder clear() {
                super.clear();
                this.isSuc_ = false;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return IntervalTimerOuterClass.internal_static_EP_SetIntervalTimerPull_descriptor;
            }

            @Override
            public SetIntervalTimerPull getDefaultInstanceForType() {
                return SetIntervalTimerPull.getDefaultInstance();
            }

            @Override
            public SetIntervalTimerPull build() {
                SetIntervalTimerPull result = this.buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public SetIntervalTimerPull buildPartial() {
                SetIntervalTimerPull result = new SetIntervalTimerPull(this);
                result.isSuc_ = this.isSuc_;
                this.onBuilt();
                return result;
            }

            @Override
            public SetIntervalTimerPull.Builder clone() {
                return ((SetIntervalTimerPull.Builder)super.clone());
            }

            @Override
            public SetIntervalTimerPull.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return ((SetIntervalTimerPull.Builder)super.setField(field, value));
            }

            @Override
            public SetIntervalTimerPull.Builder clearField(Descriptors.FieldDescriptor field) {
                return ((SetIntervalTimerPull.Builder)super.clearField(field));
            }

            @Override
            public SetIntervalTimerPull.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return ((SetIntervalTimerPull.Builder)super.clearOneof(oneof));
            }

            @Override
            public SetIntervalTimerPull.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return ((SetIntervalTimerPull.Builder)super.setRepeatedField(field, index, value));
            }

            @Override
            public SetIntervalTimerPull.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return ((SetIntervalTimerPull.Builder)super.addRepeatedField(field, value));
            }

            @Override
            public SetIntervalTimerPull.Builder mergeFrom(Message other) {
                if (other instanceof SetIntervalTimerPull) {
                    return this.mergeFrom((SetIntervalTimerPull)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public SetIntervalTimerPull.Builder mergeFrom(SetIntervalTimerPull other) {
                if (other == SetIntervalTimerPull.getDefaultInstance()) {
                    return this;
                }
                if (other.getIsSuc()) {
                    this.setIsSuc(other.getIsSuc());
                }
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            @Override
            public SetIntervalTimerPull.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SetIntervalTimerPull parsedMessage = null;
                try {
                    parsedMessage = (SetIntervalTimerPull)SetIntervalTimerPull.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SetIntervalTimerPull)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean getIsSuc() {
                return this.isSuc_;
            }

            public SetIntervalTimerPull.Builder setIsSuc(boolean value) {
                this.isSuc_ = value;
                this.onChanged();
                return this;
            }

            public SetIntervalTimerPull.Builder clearIsSuc() {
                this.isSuc_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public final SetIntervalTimerPull.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final SetIntervalTimerPull.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public interface IntervalTimerListPullOrBuilder extends MessageOrBuilder {
        IntervalTimer getList(int index);

        int getListCount();

        List<IntervalTimer> getListList();

        IntervalTimerOrBuilder getListOrBuilder(int index);

        List<? extends IntervalTimerOrBuilder> getListOrBuilderList();
    }

    public static final class IntervalTimerListPull extends GeneratedMessageV3 implements IntervalTimerListPullOrBuilder {
        public static final int LIST_FIELD_NUMBER = 1;
        private static final IntervalTimerListPull DEFAULT_INSTANCE;
        private static final Parser<IntervalTimerListPull> PARSER;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private List<IntervalTimer> list_;

        static {
            IntervalTimerListPull intervalTimerListPull = new IntervalTimerListPull();
            DEFAULT_INSTANCE = intervalTimerListPull;
            PARSER = new AbstractParser<IntervalTimerListPull>() {
                @Override
                public IntervalTimerListPull parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new IntervalTimerListPull(input, extensionRegistry);
                }
            };
        }

        private IntervalTimerListPull(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private IntervalTimerListPull() {
            this.list_ = Collections.emptyList();
        }

        private IntervalTimerListPull(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            char mutable_bitField0_ = '\u0000';
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 10) {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.list_ = new ArrayList();
                                mutable_bitField0_ = (char) (mutable_bitField0_ | 1);
                            }
                            this.list_.add(input.readMessage(IntervalTimer.parser(), extensionRegistry));
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) == 1) {
                    this.list_ = Collections.unmodifiableList(this.list_);
                }
                makeExtensionsImmutable();
            }
        }

        public static IntervalTimerListPull parseFrom(CodedInputStream input) throws IOException {
            return ((IntervalTimerListPull)GeneratedMessageV3.parseWithIOException(PARSER, (CodedInputStream)input));
        }

        public static IntervalTimerListPull parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((IntervalTimerListPull)GeneratedMessageV3.parseWithIOException(PARSER, (CodedInputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public static IntervalTimerListPull parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ((IntervalTimerListPull)PARSER.parseFrom((ByteString)data));
        }

        public static IntervalTimerListPull parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((IntervalTimerListPull)PARSER.parseFrom((ByteString)data, (ExtensionRegistryLite)extensionRegistry));
        }

        public static IntervalTimerListPull parseFrom(InputStream input) throws IOException {
            return ((IntervalTimerListPull)GeneratedMessageV3.parseWithIOException(PARSER, (InputStream)input));
        }

        public static IntervalTimerListPull parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((IntervalTimerListPull)GeneratedMessageV3.parseWithIOException(PARSER, (InputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public static IntervalTimerListPull parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ((IntervalTimerListPull)PARSER.parseFrom((byte[])data));
        }

        public static IntervalTimerListPull parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((IntervalTimerListPull)PARSER.parseFrom((byte[])data, (ExtensionRegistryLite)extensionRegistry));
        }

        public static IntervalTimerListPull parseDelimitedFrom(InputStream input) throws IOException {
            return ((IntervalTimerListPull)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, (InputStream)input));
        }

        public static IntervalTimerListPull parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((IntervalTimerListPull)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, (InputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public static Parser<IntervalTimerListPull> parser() {
            return PARSER;
        }

        public static IntervalTimerListPull getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return IntervalTimerOuterClass.internal_static_EP_IntervalTimerListPull_descriptor;
        }

        public static IntervalTimerListPull.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static IntervalTimerListPull.Builder newBuilder(IntervalTimerListPull prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public IntervalTimerListPull.Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.list_.size(); i++) {
                output.writeMessage(1, (MessageLite)this.list_.get(i));
            }
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            for (int j = 0; j < this.list_.size(); j++) {
                i += CodedOutputStream.computeMessageSize(1, (MessageLite)this.list_.get(j));
            }
            this.memoizedSize = i;
            return i;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof IntervalTimerListPull)) {
                return super.equals(obj);
            }
            IntervalTimerListPull other = (IntervalTimerListPull)obj;
            return getListList().equals(other.getListList());
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            i = 779 + getDescriptor().hashCode();
            if (getListCount() > 0) {
                i = (((i * 37) + 1) * 53) + getListList().hashCode();
            }
            i = (i * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = i;
            return i;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return IntervalTimerOuterClass.internal_static_EP_IntervalTimerListPull_fieldAccessorTable.ensureFieldAccessorsInitialized(IntervalTimerListPull.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte)1;
            return true;
        }

        public IntervalTimerListPull.Builder newBuilderForType() {
            return newBuilder();
        }

        protected IntervalTimerListPull.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Parser<IntervalTimerListPull> getParserForType() {
            return PARSER;
        }

        public IntervalTimerListPull getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public List<IntervalTimer> getListList() {
            return this.list_;
        }

        @Override
        public List<? extends IntervalTimerOrBuilder> getListOrBuilderList() {
            return this.list_;
        }

        @Override
        public int getListCount() {
            return this.list_.size();
        }

        @Override
        public IntervalTimer getList(int index) {
            return (IntervalTimer) this.list_.get(index);
        }

        @Override
        public IntervalTimerOrBuilder getListOrBuilder(int index) {
            return (IntervalTimerOrBuilder) this.list_.get(index);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<IntervalTimerListPull.Builder> implements IntervalTimerListPullOrBuilder {
            private int bitField0;
            private RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> listBuilder_;
            private List<IntervalTimer> list_;

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.list_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder() {
                this.list_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return IntervalTimerOuterClass.internal_static_EP_IntervalTimerListPull_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return IntervalTimerOuterClass.internal_static_EP_IntervalTimerListPull_fieldAccessorTable.ensureFieldAccessorsInitialized(IntervalTimerListPull.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (IntervalTimerListPull.alwaysUseFieldBuilders) {
                    getListFieldBuilder();
                }
            }

            @Override
            public IntervalTimerListPull.Builder clear() {
                super.clear();
                if (this.listBuilder_ == null) {
                    this.list_ = Collections.emptyList();
                    this.bitField0 &= -2;
                } else {
                    this.listBuilder_.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return IntervalTimerOuterClass.internal_static_EP_IntervalTimerListPull_descriptor;
            }

            @Override
            public IntervalTimerListPull getDefaultInstanceForType() {
                return IntervalTimerListPull.getDefaultInstance();
            }

            @Override
            public IntervalTimerListPull build() {
                IntervalTimerListPull result = this.buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public IntervalTimerListPull buildPartial() {
                IntervalTimerListPull result = new IntervalTimerListPull(this);
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0 & 1) == 1) {
                        this.list_ = Collections.unmodifiableList(this.list_);
                        this.bitField0 &= -2;
                    }
                    result.list_ = this.list_;
                } else {
                    result.list_ = repeatedFieldBuilderV3.build();
                }
                this.onBuilt();
                return result;
            }

            @Override
            public IntervalTimerListPull.Builder clone() {
                return ((IntervalTimerListPull.Builder)super.clone());
            }

            @Override
            public IntervalTimerListPull.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return ((IntervalTimerListPull.Builder)super.setField(field, value));
            }

            @Override
            public IntervalTimerListPull.Builder clearField(Descriptors.FieldDescriptor field) {
                return ((IntervalTimerListPull.Builder)super.clearField(field));
            }

            @Override
            public IntervalTimerListPull.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return ((IntervalTimerListPull.Builder)super.clearOneof(oneof));
            }

            @Override
            public IntervalTimerListPull.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return ((IntervalTimerListPull.Builder)super.setRepeatedField(field, index, value));
            }

            @Override
            public IntervalTimerListPull.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return ((IntervalTimerListPull.Builder)super.addRepeatedField(field, value));
            }

            @Override
            public IntervalTimerListPull.Builder mergeFrom(Message other) {
                if (other instanceof IntervalTimerListPull) {
                    return this.mergeFrom((IntervalTimerListPull)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public IntervalTimerListPull.Builder mergeFrom(IntervalTimerListPull other) {
                if (other == IntervalTimerListPull.getDefaultInstance()) {
                    return this;
                }
                if (this.listBuilder_ == null) {
                    if (!other.list_.isEmpty()) {
                        if (this.list_.isEmpty()) {
                            this.list_ = other.list_;
                            this.bitField0 &= -2;
                        } else {
                            this.ensureListIsMutable();
                            this.list_.addAll(other.list_);
                        }
                        this.onChanged();
                    }
                } else if (!other.list_.isEmpty()) {
                    if (this.listBuilder_.isEmpty()) {
                        this.listBuilder_.dispose();
                        this.listBuilder_ = null;
                        this.list_ = other.list_;
                        this.bitField0 &= -2;
                        RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = null;
                        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                            repeatedFieldBuilderV3 = this.getListFieldBuilder();
                        }
                        this.listBuilder_ = repeatedFieldBuilderV3;
                    } else {
                        this.listBuilder_.addAllMessages(other.list_);
                    }
                }
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            @Override
            public IntervalTimerListPull.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                IntervalTimerListPull parsedMessage = null;
                try {
                    parsedMessage = (IntervalTimerListPull)IntervalTimerListPull.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (IntervalTimerListPull)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureListIsMutable() {
                if ((this.bitField0 & 1) != 1) {
                    this.list_ = new ArrayList(this.list_);
                    this.bitField0 |= 1;
                }
            }

            @Override
            public List<IntervalTimer> getListList() {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.list_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getListCount() {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.list_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public IntervalTimer getList(int index) {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return (IntervalTimer) this.list_.get(index);
                }
                return (IntervalTimer) repeatedFieldBuilderV3.getMessage(index);
            }

            public IntervalTimerListPull.Builder setList(int index, IntervalTimer value) {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        this.ensureListIsMutable();
                        this.list_.set(index, value);
                        this.onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public IntervalTimerListPull.Builder setList(int index, IntervalTimer.Builder builderForValue) {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.ensureListIsMutable();
                    this.list_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public IntervalTimerListPull.Builder addList(IntervalTimer value) {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        this.ensureListIsMutable();
                        this.list_.add(value);
                        this.onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public IntervalTimerListPull.Builder addList(int index, IntervalTimer value) {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        this.ensureListIsMutable();
                        this.list_.add(index, value);
                        this.onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public IntervalTimerListPull.Builder addList(IntervalTimer.Builder builderForValue) {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.ensureListIsMutable();
                    this.list_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public IntervalTimerListPull.Builder addList(int index, IntervalTimer.Builder builderForValue) {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.ensureListIsMutable();
                    this.list_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public IntervalTimerListPull.Builder addAllList(Iterable<? extends IntervalTimer> values) {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.ensureListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.list_);
                    this.onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(values);
                }
                return this;
            }

            public IntervalTimerListPull.Builder clearList() {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.list_ = Collections.emptyList();
                    this.bitField0 &= -2;
                    this.onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public IntervalTimerListPull.Builder removeList(int index) {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.ensureListIsMutable();
                    this.list_.remove(index);
                    this.onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public IntervalTimer.Builder getListBuilder(int index) {
                return (IntervalTimer.Builder) this.getListFieldBuilder().getBuilder(index);
            }

            @Override
            public IntervalTimerOrBuilder getListOrBuilder(int index) {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return (IntervalTimerOrBuilder) this.list_.get(index);
                }
                return (IntervalTimerOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends IntervalTimerOrBuilder> getListOrBuilderList() {
                RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.list_);
            }

            public IntervalTimer.Builder addListBuilder() {
                return (IntervalTimer.Builder) this.getListFieldBuilder().addBuilder(IntervalTimer.getDefaultInstance());
            }

            public IntervalTimer.Builder addListBuilder(int index) {
                return (IntervalTimer.Builder) this.getListFieldBuilder().addBuilder(index, IntervalTimer.getDefaultInstance());
            }

            public List<IntervalTimer.Builder> getListBuilderList() {
                return getListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<IntervalTimer, IntervalTimer.Builder, IntervalTimerOrBuilder> getListFieldBuilder() {
                if (this.listBuilder_ == null) {
                    this.listBuilder_ = new RepeatedFieldBuilderV3(this.list_, (bitField0 & 1) == 1, this.getParentForChildren(), this.isClean());
                    this.list_ = null;
                }
                return this.listBuilder_;
            }

            @Override
            public final IntervalTimerListPull.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final IntervalTimerListPull.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public interface IntervalTimerListPushOrBuilder extends MessageOrBuilder {
        int getIndex();

        int getLength();
    }

    public static final class IntervalTimerListPush extends GeneratedMessageV3 implements IntervalTimerListPushOrBuilder {
        public static final int INDEX_FIELD_NUMBER = 1;
        public static final int LENGTH_FIELD_NUMBER = 2;
        private static final IntervalTimerListPush DEFAULT_INSTANCE;
        private static final Parser<IntervalTimerListPush> PARSER;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private int index_;
        private int length_;

        static {
            IntervalTimerListPush intervalTimerListPush = new IntervalTimerListPush();
            DEFAULT_INSTANCE = intervalTimerListPush;
            PARSER = new AbstractParser<IntervalTimerListPush>() {
                @Override
                public IntervalTimerListPush parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new IntervalTimerListPush(input, extensionRegistry);
                }
            };
        }

        private IntervalTimerListPush(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private IntervalTimerListPush() {
            this.index_ = 0;
            this.length_ = 0;
        }

        private IntervalTimerListPush(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 8) {
                            if (tag != 16) {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                this.length_ = input.readUInt32();
                            }
                        } else {
                            this.index_ = input.readUInt32();
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static IntervalTimerListPush parseFrom(CodedInputStream input) throws IOException {
            return ((IntervalTimerListPush)GeneratedMessageV3.parseWithIOException(PARSER, (CodedInputStream)input));
        }

        public static IntervalTimerListPush parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((IntervalTimerListPush)GeneratedMessageV3.parseWithIOException(PARSER, (CodedInputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public static IntervalTimerListPush parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ((IntervalTimerListPush)PARSER.parseFrom((ByteString)data));
        }

        public static IntervalTimerListPush parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((IntervalTimerListPush)PARSER.parseFrom((ByteString)data, (ExtensionRegistryLite)extensionRegistry));
        }

        public static IntervalTimerListPush parseFrom(InputStream input) throws IOException {
            return ((IntervalTimerListPush)GeneratedMessageV3.parseWithIOException(PARSER, (InputStream)input));
        }

        public static IntervalTimerListPush parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((IntervalTimerListPush)GeneratedMessageV3.parseWithIOException(PARSER, (InputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public static IntervalTimerListPush parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ((IntervalTimerListPush)PARSER.parseFrom((byte[])data));
        }

        public static IntervalTimerListPush parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((IntervalTimerListPush)PARSER.parseFrom((byte[])data, (ExtensionRegistryLite)extensionRegistry));
        }

        public static IntervalTimerListPush parseDelimitedFrom(InputStream input) throws IOException {
            return ((IntervalTimerListPush)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, (InputStream)input));
        }

        public static IntervalTimerListPush parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((IntervalTimerListPush)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, (InputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public static Parser<IntervalTimerListPush> parser() {
            return PARSER;
        }

        public static IntervalTimerListPush getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return IntervalTimerOuterClass.internal_static_EP_IntervalTimerListPush_descriptor;
        }

        public static IntervalTimerListPush.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static IntervalTimerListPush.Builder newBuilder(IntervalTimerListPush prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public IntervalTimerListPush.Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int i = this.index_;
            if (i != 0) {
                output.writeUInt32(1, i);
            }
            i = this.length_;
            if (i != 0) {
                output.writeUInt32(2, i);
            }
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            i = this.index_;
            int j = 0;
            if (i != 0) {
                j = 0 + CodedOutputStream.computeUInt32Size(1, i);
            }
            i = this.length_;
            if (i != 0) {
                j += CodedOutputStream.computeUInt32Size(2, i);
            }
            this.memoizedSize = j;
            return j;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof IntervalTimerListPush)) {
                return super.equals(obj);
            }
            IntervalTimerListPush other = (IntervalTimerListPush)obj;
            boolean z = getIndex() == other.getIndex();
            return z && getLength() == other.getLength();
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            i = (((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + getIndex()) * 37 + 2) * 53 + getLength()) * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = i;
            return i;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return IntervalTimerOuterClass.internal_static_EP_IntervalTimerListPush_fieldAccessorTable.ensureFieldAccessorsInitialized(IntervalTimerListPush.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte)1;
            return true;
        }

        public IntervalTimerListPush.Builder newBuilderForType() {
            return newBuilder();
        }

        protected IntervalTimerListPush.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Parser<IntervalTimerListPush> getParserForType() {
            return PARSER;
        }

        public IntervalTimerListPush getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getIndex() {
            return this.index_;
        }

        @Override
        public int getLength() {
            return this.length_;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<IntervalTimerListPush.Builder> implements IntervalTimerListPushOrBuilder {
            private int index_;
            private int length_;

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return IntervalTimerOuterClass.internal_static_EP_IntervalTimerListPush_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return IntervalTimerOuterClass.internal_static_EP_IntervalTimerListPush_fieldAccessorTable.ensureFieldAccessorsInitialized(IntervalTimerListPush.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                boolean forceFieldBuilders = IntervalTimerListPush.alwaysUseFieldBuilders;
            }

            @Override
            public IntervalTimerListPush.Builder clear() {
                super.clear();
                this.index_ = 0;
                this.length_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return IntervalTimerOuterClass.internal_static_EP_IntervalTimerListPush_descriptor;
            }

            @Override
            public IntervalTimerListPush getDefaultInstanceForType() {
                return IntervalTimerListPush.getDefaultInstance();
            }

            @Override
            public IntervalTimerListPush build() {
                IntervalTimerListPush result = this.buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public IntervalTimerListPush buildPartial() {
                IntervalTimerListPush result = new IntervalTimerListPush(this);
                result.index_ = this.index_;
                result.length_ = this.length_;
                this.onBuilt();
                return result;
            }

            @Override
            public IntervalTimerListPush.Builder clone() {
                return ((IntervalTimerListPush.Builder)super.clone());
            }

            @Override
            public IntervalTimerListPush.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return ((IntervalTimerListPush.Builder)super.setField(field, value));
            }

            @Override
            public IntervalTimerListPush.Builder clearField(Descriptors.FieldDescriptor field) {
                return ((IntervalTimerListPush.Builder)super.clearField(field));
            }

            @Override
            public IntervalTimerListPush.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return ((IntervalTimerListPush.Builder)super.clearOneof(oneof));
            }

            @Override
            public IntervalTimerListPush.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return ((IntervalTimerListPush.Builder)super.setRepeatedField(field, index, value));
            }

            @Override
            public IntervalTimerListPush.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return ((IntervalTimerListPush.Builder)super.addRepeatedField(field, value));
            }

            @Override
            public IntervalTimerListPush.Builder mergeFrom(Message other) {
                if (other instanceof IntervalTimerListPush) {
                    return this.mergeFrom((IntervalTimerListPush)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public IntervalTimerListPush.Builder mergeFrom(IntervalTimerListPush other) {
                if (other == IntervalTimerListPush.getDefaultInstance()) {
                    return this;
                }
                if (other.getIndex() != 0) {
                    this.setIndex(other.getIndex());
                }
                if (other.getLength() != 0) {
                    this.setLength(other.getLength());
                }
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            @Override
            public IntervalTimerListPush.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                IntervalTimerListPush parsedMessage = null;
                try {
                    parsedMessage = (IntervalTimerListPush)IntervalTimerListPush.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (IntervalTimerListPush)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public int getIndex() {
                return this.index_;
            }

            public IntervalTimerListPush.Builder setIndex(int value) {
                this.index_ = value;
                this.onChanged();
                return this;
            }

            public IntervalTimerListPush.Builder clearIndex() {
                this.index_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public int getLength() {
                return this.length_;
            }

            public IntervalTimerListPush.Builder setLength(int value) {
                this.length_ = value;
                this.onChanged();
                return this;
            }

            public IntervalTimerListPush.Builder clearLength() {
                this.length_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public final IntervalTimerListPush.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final IntervalTimerListPush.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public interface IntervalTimerOrBuilder extends MessageOrBuilder {
        int getAvgHr();

        int getHrzoneTime();

        int getMaxHr();

        GpsTime.ST getSportType();

        int getSportTypeValue();

        String getTime();

        ByteString getTimeBytes();

        int getTimeZone();

        int getTotalKcals();

        int getTotalLoop();

        int getTotalTime();
    }

    public static final class IntervalTimer extends GeneratedMessageV3 implements IntervalTimerOrBuilder {
        public static final int AVG_HR_FIELD_NUMBER = 7;
        private static final IntervalTimer DEFAULT_INSTANCE;
        public static final int HRZONE_TIME_FIELD_NUMBER = 9;
        public static final int MAX_HR_FIELD_NUMBER = 6;
        private static final Parser<IntervalTimer> PARSER;
        public static final int SPORT_TYPE_FIELD_NUMBER = 4;
        public static final int TIME_FIELD_NUMBER = 1;
        public static final int TIME_ZONE_FIELD_NUMBER = 3;
        public static final int TOTAL_KCALS_FIELD_NUMBER = 8;
        public static final int TOTAL_LOOP_FIELD_NUMBER = 5;
        public static final int TOTAL_TIME_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private int avgHr_;
        private int hrzoneTime_;
        private int maxHr_;
        private byte memoizedIsInitialized;
        private int sportType_;
        private volatile Object time_;
        private int timeZone_;
        private int totalKcals_;
        private int totalLoop_;
        private int totalTime_;

        static {
            IntervalTimer intervalTimer = new IntervalTimer();
            DEFAULT_INSTANCE = intervalTimer;
            PARSER = new AbstractParser<IntervalTimer>() {
                @Override
                public IntervalTimer parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new IntervalTimer(input, extensionRegistry);
                }
            };
        }

        private IntervalTimer(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private IntervalTimer() {
            this.memoizedIsInitialized = -1;
            this.time_ = "";
            this.totalTime_ = 0;
            this.timeZone_ = 0;
            this.sportType_ = 0;
            this.totalLoop_ = 0;
            this.maxHr_ = 0;
            this.avgHr_ = 0;
            this.totalKcals_ = 0;
            this.hrzoneTime_ = 0;
        }

        private IntervalTimer(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 10) {
                            if (tag != 16) {
                                if (tag != 24) {
                                    if (tag != 32) {
                                        if (tag != 40) {
                                            if (tag != 48) {
                                                if (tag != 56) {
                                                    if (tag != 64) {
                                                        if (tag != 72) {
                                                            if (!input.skipField(tag)) {
                                                                done = true;
                                                            }
                                                        } else {
                                                            this.hrzoneTime_ = input.readUInt32();
                                                        }
                                                    } else {
                                                        this.totalKcals_ = input.readUInt32();
                                                    }
                                                } else {
                                                    this.avgHr_ = input.readUInt32();
                                                }
                                            } else {
                                                this.maxHr_ = input.readUInt32();
                                            }
                                        } else {
                                            this.totalLoop_ = input.readUInt32();
                                        }
                                    } else {
                                        this.sportType_ = input.readEnum();
                                    }
                                } else {
                                    this.timeZone_ = input.readInt32();
                                }
                            } else {
                                this.totalTime_ = input.readUInt32();
                            }
                        } else {
                            this.time_ = input.readStringRequireUtf8();
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static IntervalTimer parseFrom(CodedInputStream input) throws IOException {
            return ((IntervalTimer)GeneratedMessageV3.parseWithIOException(PARSER, (CodedInputStream)input));
        }

        public static IntervalTimer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((IntervalTimer)GeneratedMessageV3.parseWithIOException(PARSER, (CodedInputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public static IntervalTimer parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ((IntervalTimer)PARSER.parseFrom((ByteString)data));
        }

        public static IntervalTimer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((IntervalTimer)PARSER.parseFrom((ByteString)data, (ExtensionRegistryLite)extensionRegistry));
        }

        public static IntervalTimer parseFrom(InputStream input) throws IOException {
            return ((IntervalTimer)GeneratedMessageV3.parseWithIOException(PARSER, (InputStream)input));
        }

        public static IntervalTimer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((IntervalTimer)GeneratedMessageV3.parseWithIOException(PARSER, (InputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public static IntervalTimer parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ((IntervalTimer)PARSER.parseFrom((byte[])data));
        }

        public static IntervalTimer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((IntervalTimer)PARSER.parseFrom((byte[])data, (ExtensionRegistryLite)extensionRegistry));
        }

        public static Parser<IntervalTimer> parser() {
            return PARSER;
        }

        public static IntervalTimer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return IntervalTimerOuterClass.internal_static_EP_IntervalTimer_descriptor;
        }

        public static IntervalTimer.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static IntervalTimer.Builder newBuilder(IntervalTimer prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static IntervalTimer parseDelimitedFrom(InputStream input) throws IOException {
            return ((IntervalTimer)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, (InputStream)input));
        }

        public static IntervalTimer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((IntervalTimer)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, (InputStream)input, (ExtensionRegistryLite)extensionRegistry));
        }

        public IntervalTimer.Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getTimeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.time_);
            }
            int i = this.totalTime_;
            if (i != 0) {
                output.writeUInt32(2, i);
            }
            i = this.timeZone_;
            if (i != 0) {
                output.writeInt32(3, i);
            }
            if (this.sportType_ != GpsTime.ST.Run.getNumber()) {
                output.writeEnum(4, this.sportType_);
            }
            i = this.totalLoop_;
            if (i != 0) {
                output.writeUInt32(5, i);
            }
            i = this.maxHr_;
            if (i != 0) {
                output.writeUInt32(6, i);
            }
            i = this.avgHr_;
            if (i != 0) {
                output.writeUInt32(7, i);
            }
            i = this.totalKcals_;
            if (i != 0) {
                output.writeUInt32(8, i);
            }
            i = this.hrzoneTime_;
            if (i != 0) {
                output.writeUInt32(9, i);
            }
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if (!this.getTimeBytes().isEmpty()) {
                i = 0 + GeneratedMessageV3.computeStringSize(1, this.time_);
            }
            int j = this.totalTime_;
            if (j != 0) {
                i += CodedOutputStream.computeUInt32Size(2, j);
            }
            j = this.timeZone_;
            if (j != 0) {
                i += CodedOutputStream.computeInt32Size(3, j);
            }
            if (this.sportType_ != GpsTime.ST.Run.getNumber()) {
                i += CodedOutputStream.computeEnumSize(4, this.sportType_);
            }
            j = this.totalLoop_;
            if (j != 0) {
                i += CodedOutputStream.computeUInt32Size(5, j);
            }
            j = this.maxHr_;
            if (j != 0) {
                i += CodedOutputStream.computeUInt32Size(6, j);
            }
            j = this.avgHr_;
            if (j != 0) {
                i += CodedOutputStream.computeUInt32Size(7, j);
            }
            j = this.totalKcals_;
            if (j != 0) {
                i += CodedOutputStream.computeUInt32Size(8, j);
            }
            j = this.hrzoneTime_;
            if (j != 0) {
                i += CodedOutputStream.computeUInt32Size(9, j);
            }
            this.memoizedSize = i;
            return i;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof IntervalTimer)) {
                return super.equals(obj);
            }
            IntervalTimer other = (IntervalTimer) obj;
            boolean result = this.getTime().equals(other.getTime());
            if (result) {
                result = this.getTotalTime() == other.getTotalTime();
            }
            if (result) {
                result = this.getTimeZone() == other.getTimeZone();
            }
            if (result) {
                result = this.sportType_ == other.sportType_;
            }
            if (result) {
                result = this.getTotalLoop() == other.getTotalLoop();
            }
            if (result) {
                result = this.getMaxHr() == other.getMaxHr();
            }
            if (result) {
                result = this.getAvgHr() == other.getAvgHr();
            }
            if (result) {
                result = this.getTotalKcals() == other.getTotalKcals();
            }
            return result && this.getHrzoneTime() == other.getHrzoneTime();
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            i = (((((((((((((((((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + this.getTime().hashCode()) * 37 + 2) * 53
                    + getTotalTime()) * 37 + 3) * 53 + getTimeZone()) * 37 + 4) * 53 + this.sportType_) * 37 + 5) * 53
                    + getTotalLoop()) * 37 + 6) * 53 + getMaxHr()) * 37 + 7) * 53 + getAvgHr()) * 37 + 8) * 53
                    + getTotalKcals()) * 37 + 9) * 53 + getHrzoneTime()) * 29;
            i += this.unknownFields.hashCode();
            this.memoizedHashCode = i;
            return i;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return IntervalTimerOuterClass.internal_static_EP_IntervalTimer_fieldAccessorTable.ensureFieldAccessorsInitialized(IntervalTimer.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte)1;
            return true;
        }

        public IntervalTimer.Builder newBuilderForType() {
            return newBuilder();
        }

        protected IntervalTimer.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Parser<IntervalTimer> getParserForType() {
            return PARSER;
        }

        public IntervalTimer getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getTime() {
            Object ref = this.time_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.time_ = s;
            return s;
        }

        @Override
        public ByteString getTimeBytes() {
            Object obj = this.time_;
            if (obj instanceof String) {
                obj = ByteString.copyFromUtf8((String) obj);
                this.time_ = obj;
                return (ByteString) obj;
            }
            return (ByteString) obj;
        }

        @Override
        public int getTotalTime() {
            return this.totalTime_;
        }

        @Override
        public int getTimeZone() {
            return this.timeZone_;
        }

        @Override
        public int getSportTypeValue() {
            return this.sportType_;
        }

        @Override
        public GpsTime.ST getSportType() {
            GpsTime.ST result = GpsTime.ST.forNumber(this.sportType_);
            return result == null ? GpsTime.ST.UNRECOGNIZED : result;
        }

        @Override
        public int getTotalLoop() {
            return this.totalLoop_;
        }

        @Override
        public int getMaxHr() {
            return this.maxHr_;
        }

        @Override
        public int getAvgHr() {
            return this.avgHr_;
        }

        @Override
        public int getTotalKcals() {
            return this.totalKcals_;
        }

        @Override
        public int getHrzoneTime() {
            return this.hrzoneTime_;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<IntervalTimer.Builder> implements IntervalTimerOrBuilder {
            private int avgHr_;
            private int hrzoneTime_;
            private int maxHr_;
            private int sportType_;
            private Object time_;
            private int timeZone_;
            private int totalKcals_;
            private int totalLoop_;
            private int totalTime_;

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.time_ = "";
                this.sportType_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder() {
                this.time_ = "";
                this.sportType_ = 0;
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return IntervalTimerOuterClass.internal_static_EP_IntervalTimer_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return IntervalTimerOuterClass.internal_static_EP_IntervalTimer_fieldAccessorTable.ensureFieldAccessorsInitialized(IntervalTimer.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                boolean forceFieldBuilders = IntervalTimer.alwaysUseFieldBuilders;
            }

            @Override
            public IntervalTimer.Builder clear() {
                super.clear();
                this.time_ = "";
                this.totalTime_ = 0;
                this.timeZone_ = 0;
                this.sportType_ = 0;
                this.totalLoop_ = 0;
                this.maxHr_ = 0;
                this.avgHr_ = 0;
                this.totalKcals_ = 0;
                this.hrzoneTime_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return IntervalTimerOuterClass.internal_static_EP_IntervalTimer_descriptor;
            }

            @Override
            public IntervalTimer getDefaultInstanceForType() {
                return IntervalTimer.getDefaultInstance();
            }

            @Override
            public IntervalTimer build() {
                IntervalTimer result = this.buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public IntervalTimer buildPartial() {
                IntervalTimer result = new IntervalTimer(this);
                result.time_ = this.time_;
                result.totalTime_ = this.totalTime_;
                result.timeZone_ = this.timeZone_;
                result.sportType_ = this.sportType_;
                result.totalLoop_ = this.totalLoop_;
                result.maxHr_ = this.maxHr_;
                result.avgHr_ = this.avgHr_;
                result.totalKcals_ = this.totalKcals_;
                result.hrzoneTime_ = this.hrzoneTime_;
                this.onBuilt();
                return result;
            }

            @Override
            public IntervalTimer.Builder clone() {
                return ((IntervalTimer.Builder)super.clone());
            }

            @Override
            public IntervalTimer.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return ((IntervalTimer.Builder)super.setField(field, value));
            }

            @Override
            public IntervalTimer.Builder clearField(Descriptors.FieldDescriptor field) {
                return ((IntervalTimer.Builder)super.clearField(field));
            }

            @Override
            public IntervalTimer.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return ((IntervalTimer.Builder)super.clearOneof(oneof));
            }

            @Override
            public IntervalTimer.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return ((IntervalTimer.Builder)super.setRepeatedField(field, index, value));
            }

            @Override
            public IntervalTimer.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return ((IntervalTimer.Builder)super.addRepeatedField(field, value));
            }

            @Override
            public IntervalTimer.Builder mergeFrom(Message other) {
                if (other instanceof IntervalTimer) {
                    return this.mergeFrom((IntervalTimer)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public IntervalTimer.Builder mergeFrom(IntervalTimer other) {
                if (other == IntervalTimer.getDefaultInstance()) {
                    return this;
                }
                if (!other.getTime().isEmpty()) {
                    this.time_ = other.time_;
                    this.onChanged();
                }
                if (other.getTotalTime() != 0) {
                    this.setTotalTime(other.getTotalTime());
                }
                if (other.getTimeZone() != 0) {
                    this.setTimeZone(other.getTimeZone());
                }
                if (other.sportType_ != 0) {
                    this.setSportTypeValue(other.getSportTypeValue());
                }
                if (other.getTotalLoop() != 0) {
                    this.setTotalLoop(other.getTotalLoop());
                }
                if (other.getMaxHr() != 0) {
                    this.setMaxHr(other.getMaxHr());
                }
                if (other.getAvgHr() != 0) {
                    this.setAvgHr(other.getAvgHr());
                }
                if (other.getTotalKcals() != 0) {
                    this.setTotalKcals(other.getTotalKcals());
                }
                if (other.getHrzoneTime() != 0) {
                    this.setHrzoneTime(other.getHrzoneTime());
                }
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            @Override
            public IntervalTimer.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                IntervalTimer parsedMessage = null;
                try {
                    parsedMessage = (IntervalTimer)IntervalTimer.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (IntervalTimer)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public String getTime() {
                Object ref = this.time_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.time_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getTimeBytes() {
                Object ref = this.time_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.time_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public IntervalTimer.Builder setTime(String value) {
                if (value != null) {
                    this.time_ = value;
                    this.onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public IntervalTimer.Builder clearTime() {
                this.time_ = IntervalTimer.getDefaultInstance().getTime();
                this.onChanged();
                return this;
            }

            public IntervalTimer.Builder setTimeBytes(ByteString value) {
                if (value != null) {
                    IntervalTimer.checkByteStringIsUtf8(value);
                    this.time_ = value;
                    this.onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public int getTotalTime() {
                return this.totalTime_;
            }

            public IntervalTimer.Builder setTotalTime(int value) {
                this.totalTime_ = value;
                this.onChanged();
                return this;
            }

            public IntervalTimer.Builder clearTotalTime() {
                this.totalTime_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public int getTimeZone() {
                return this.timeZone_;
            }

            public IntervalTimer.Builder setTimeZone(int value) {
                this.timeZone_ = value;
                this.onChanged();
                return this;
            }

            public IntervalTimer.Builder clearTimeZone() {
                this.timeZone_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public int getSportTypeValue() {
                return this.sportType_;
            }

            public IntervalTimer.Builder setSportTypeValue(int value) {
                this.sportType_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public GpsTime.ST getSportType() {
                GpsTime.ST result = GpsTime.ST.forNumber(this.sportType_);
                return result == null ? GpsTime.ST.UNRECOGNIZED : result;
            }

            public IntervalTimer.Builder setSportType(GpsTime.ST value) {
                if (value != null) {
                    this.sportType_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public IntervalTimer.Builder clearSportType() {
                this.sportType_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public int getTotalLoop() {
                return this.totalLoop_;
            }

            public IntervalTimer.Builder setTotalLoop(int value) {
                this.totalLoop_ = value;
                this.onChanged();
                return this;
            }

            public IntervalTimer.Builder clearTotalLoop() {
                this.totalLoop_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public int getMaxHr() {
                return this.maxHr_;
            }

            public IntervalTimer.Builder setMaxHr(int value) {
                this.maxHr_ = value;
                this.onChanged();
                return this;
            }

            public IntervalTimer.Builder clearMaxHr() {
                this.maxHr_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public int getAvgHr() {
                return this.avgHr_;
            }

            public IntervalTimer.Builder setAvgHr(int value) {
                this.avgHr_ = value;
                this.onChanged();
                return this;
            }

            public IntervalTimer.Builder clearAvgHr() {
                this.avgHr_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public int getTotalKcals() {
                return this.totalKcals_;
            }

            public IntervalTimer.Builder setTotalKcals(int value) {
                this.totalKcals_ = value;
                this.onChanged();
                return this;
            }

            public IntervalTimer.Builder clearTotalKcals() {
                this.totalKcals_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public int getHrzoneTime() {
                return this.hrzoneTime_;
            }

            public IntervalTimer.Builder setHrzoneTime(int value) {
                this.hrzoneTime_ = value;
                this.onChanged();
                return this;
            }

            public IntervalTimer.Builder clearHrzoneTime() {
                this.hrzoneTime_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public final IntervalTimer.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final IntervalTimer.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }
}
