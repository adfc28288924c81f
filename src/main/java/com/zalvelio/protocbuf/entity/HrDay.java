/*
 * Declares the per-day heart rate schema at class load and wraps its five messages. A list request
 * returns HRDayInfo entries. One entry is passed whole into HRDayDetailPush through setDayInfo.
 * The detail reply echoes that day together with a slice of heart rate values that starts at its
 * index. Unlike the workout file, a day is identified by a nested message, not by copied time and
 * id fields.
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
 * hr_day.proto: the per-day heart rate records (commands HRDayList, HRDayDetail).
 */
public final class HrDay {

    /**
     * HRDayInfo appears as a repeated entry of the list reply and as a single nested field of both
     * the detail request and the detail reply. Changing its fields changes all three messages.
     */
    private static final Descriptors.FileDescriptor descriptor = ProtoSchema.build(ProtoSchema.file("hr_day.proto")
            .addMessageType(message("HRDayInfo",
                    field("timestamp", 1, Type.TYPE_UINT32),
                    field("data_count", 2, Type.TYPE_UINT32)))
            .addMessageType(message("HRDayListPush",
                    field("start_index", 1, Type.TYPE_UINT32),
                    field("count", 2, Type.TYPE_UINT32)))
            .addMessageType(message("HRDayListPull",
                    repeatedMessage("day_info", 1, ".EP.HRDayInfo")))
            .addMessageType(message("HRDayDetailPush",
                    field("index", 1, Type.TYPE_UINT32),
                    field("count", 2, Type.TYPE_UINT32),
                    typed("day_info", 3, Type.TYPE_MESSAGE, ".EP.HRDayInfo")))
            .addMessageType(message("HRDayDetailPull",
                    typed("day_info", 1, Type.TYPE_MESSAGE, ".EP.HRDayInfo"),
                    field("index", 2, Type.TYPE_UINT32),
                    repeated("hr", 3, Type.TYPE_UINT32))));

    private HrDay() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * One day on the watch: the day's start as a Unix timestamp and how many samples it holds.
     */
    public static final class HRDayInfo extends ProtoMessage {
        /**
         * Made only by wrapping an already decoded message, either a list entry or the day_info of
         * a detail reply, so it has no TYPE or parseFrom.
         */
        private HRDayInfo(DynamicMessage message) {
            super(message);
        }

        public int getTimestamp() {
            return getInt("timestamp");
        }

        public int getDataCount() {
            return getInt("data_count");
        }
    }

    public static final class HRDayListPush extends ProtoMessage {
        /**
         * Looking up the outer class's descriptor forces HrDay to initialise first, so the schema
         * exists before this lookup runs.
         */
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("HRDayListPush");

        private HRDayListPush(Builder builder) {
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
             * Like the workout list request, this selects a window of day records by start
             * position and count.
             */
            public Builder setStartIndex(int value) {
                return set("start_index", value);
            }

            public Builder setCount(int value) {
                return set("count", value);
            }

            public HRDayListPush build() {
                return new HRDayListPush(this);
            }
        }
    }

    public static final class HRDayListPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("HRDayListPull");

        private HRDayListPull(byte[] data) {
            super(read(TYPE, data));
        }

        public static HRDayListPull parseFrom(byte[] data) {
            return new HRDayListPull(data);
        }

        public List<HRDayInfo> getDayInfoList() {
            List<HRDayInfo> list = new ArrayList<>();
            // Builds a new list on each call in reply order. Each entry can be passed unchanged to
            // setDayInfo to ask for that day's samples.
            for (DynamicMessage info : getMessageList("day_info")) {
                list.add(new HRDayInfo(info));
            }
            return list;
        }
    }

    public static final class HRDayDetailPush extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("HRDayDetailPush");

        private HRDayDetailPush(Builder builder) {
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
             * The position of the first sample wanted within the day. For a day with data_count
             * 1440, requests with count 100 at index 0, 100, 200 and so on would need 15 requests,
             * since 1440 / 100 = 14.4 rounds up.
             */
            public Builder setIndex(int value) {
                return set("index", value);
            }

            public Builder setCount(int value) {
                return set("count", value);
            }

            public Builder setDayInfo(HRDayInfo value) {
                // Takes the wrapper from the list reply, so the request names the same day the
                // watch listed.
                return setMessage("day_info", value);
            }

            public HRDayDetailPush build() {
                return new HRDayDetailPush(this);
            }
        }
    }

    /**
     * One slice of a day's samples, starting at index.
     */
    public static final class HRDayDetailPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("HRDayDetailPull");

        private HRDayDetailPull(byte[] data) {
            super(read(TYPE, data));
        }

        public static HRDayDetailPull parseFrom(byte[] data) {
            return new HRDayDetailPull(data);
        }

        public HRDayInfo getDayInfo() {
            // Wraps the echoed day anew on each call, so the result can be compared with the day
            // that was requested.
            return new HRDayInfo(getMessage("day_info"));
        }

        public int getIndex() {
            return getInt("index");
        }

        public List<Integer> getHrList() {
            // Heart rate values of this slice in wire order; the first belongs at position
            // getIndex within the day.
            return getIntList("hr");
        }
    }
}
