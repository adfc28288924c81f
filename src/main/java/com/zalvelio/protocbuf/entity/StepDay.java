/*
 * Defines the step-day schema and its message classes. StepDayListPush is built with start_index
 * and count, and StepDayListPull yields its entries as StepDayInfo wrappers. StepDayDetailPush
 * carries an index, a count and one StepDayInfo, and StepDayDetailPull returns a day info, an
 * index and a list of step values. StepDayInfo has no builder and a private constructor, so any
 * instance given to setDayInfo comes from getDayInfoList or getDayInfo of a parsed reply.
 */
package com.zalvelio.protocbuf.entity;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import java.util.ArrayList;
import java.util.List;

import static com.zalvelio.protocbuf.entity.ProtoSchema.field;
import static com.zalvelio.protocbuf.entity.ProtoSchema.message;
import static com.zalvelio.protocbuf.entity.ProtoSchema.repeated;
import static com.zalvelio.protocbuf.entity.ProtoSchema.repeatedMessage;
import static com.zalvelio.protocbuf.entity.ProtoSchema.typed;

/**
 * step_day.proto: the per-day step records (commands StepDayList, StepDayDetail).
 */
public final class StepDay {

    /**
     * ".EP.StepDayInfo" resolves to the message declared in this same file, which is why build
     * needs no dependencies here. steps, a repeated uint32, is packed on the wire.
     */
    private static final Descriptors.FileDescriptor descriptor = ProtoSchema.build(ProtoSchema.file("step_day.proto")
            .addMessageType(message("StepDayInfo",
                    field("timestamp", 1, Type.TYPE_UINT32),
                    field("data_count", 2, Type.TYPE_UINT32)))
            .addMessageType(message("StepDayListPush",
                    field("start_index", 1, Type.TYPE_UINT32),
                    field("count", 2, Type.TYPE_UINT32)))
            .addMessageType(message("StepDayListPull",
                    repeatedMessage("day_info", 1, ".EP.StepDayInfo")))
            .addMessageType(message("StepDayDetailPush",
                    field("index", 1, Type.TYPE_UINT32),
                    field("count", 2, Type.TYPE_UINT32),
                    typed("day_info", 3, Type.TYPE_MESSAGE, ".EP.StepDayInfo")))
            .addMessageType(message("StepDayDetailPull",
                    typed("day_info", 1, Type.TYPE_MESSAGE, ".EP.StepDayInfo"),
                    field("index", 2, Type.TYPE_UINT32),
                    repeated("steps", 3, Type.TYPE_UINT32))));

    private StepDay() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * One day on the watch: the day's start as a Unix timestamp and how many samples it holds.
     */
    public static final class StepDayInfo extends ProtoMessage {
        /**
         * Private and called only from getDayInfoList and getDayInfo, since StepDayInfo has no
         * builder and no parseFrom of its own.
         */
        private StepDayInfo(DynamicMessage message) {
            super(message);
        }

        /**
         * timestamp is a uint32 held in an int, so a value past 2147483647 reads as negative;
         * Integer.toUnsignedLong recovers the unsigned value.
         */
        public int getTimestamp() {
            return getInt("timestamp");
        }

        public int getDataCount() {
            return getInt("data_count");
        }
    }

    public static final class StepDayListPush extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("StepDayListPush");

        private StepDayListPush(Builder builder) {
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
             * start_index and count are uint32; leaving either at 0 omits it from the encoded
             * bytes.
             */
            public Builder setStartIndex(int value) {
                return set("start_index", value);
            }

            public Builder setCount(int value) {
                return set("count", value);
            }

            public StepDayListPush build() {
                return new StepDayListPush(this);
            }
        }
    }

    public static final class StepDayListPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("StepDayListPull");

        private StepDayListPull(byte[] data) {
            super(read(TYPE, data));
        }

        public static StepDayListPull parseFrom(byte[] data) {
            return new StepDayListPull(data);
        }

        /**
         * Builds a new list of wrappers on each call, in the order the days appear in the reply. A
         * reply with no days gives an empty list.
         */
        public List<StepDayInfo> getDayInfoList() {
            List<StepDayInfo> list = new ArrayList<>();
            for (DynamicMessage info : getMessageList("day_info")) {
                list.add(new StepDayInfo(info));
            }
            return list;
        }
    }

    /**
     * Its day_info is field 3 here but field 1 in StepDayDetailPull; the numbers come from the
     * schema, not from the Java names.
     */
    public static final class StepDayDetailPush extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("StepDayDetailPush");

        private StepDayDetailPush(Builder builder) {
            super(builder.buildMessage());
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBuilder<Builder> {
            private Builder() {
                super(TYPE);
            }

            public Builder setIndex(int value) {
                return set("index", value);
            }

            public Builder setCount(int value) {
                return set("count", value);
            }

            /**
             * Sends back the whole embedded message of a StepDayInfo received earlier. Null throws
             * NullPointerException naming "day_info".
             */
            public Builder setDayInfo(StepDayInfo value) {
                return setMessage("day_info", value);
            }

            public StepDayDetailPush build() {
                return new StepDayDetailPush(this);
            }
        }
    }

    /**
     * One slice of a day's samples, starting at index.
     */
    public static final class StepDayDetailPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("StepDayDetailPull");

        private StepDayDetailPull(byte[] data) {
            super(read(TYPE, data));
        }

        public static StepDayDetailPull parseFrom(byte[] data) {
            return new StepDayDetailPull(data);
        }

        /**
         * If the reply omits day_info, getField yields the default instance. This then returns a
         * StepDayInfo whose timestamp and data count are 0, not null.
         */
        public StepDayInfo getDayInfo() {
            return new StepDayInfo(getMessage("day_info"));
        }

        public int getIndex() {
            return getInt("index");
        }

        /**
         * Packed and unpacked encodings both parse. The list is a new copy, empty when the reply
         * carries no steps.
         */
        public List<Integer> getStepsList() {
            return getIntList("steps");
        }
    }
}
