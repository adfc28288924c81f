/*
 * Declares the workout schema at class load and wraps its messages in three request builders and
 * three reply parsers. A GPSTimeListPull yields GPSTimeInfo entries. Their time and id are copied
 * into GPSTimeDetailPush or GPSTimeLapListPush to select one workout. Each detail reply carries
 * one slice of samples that starts at its index. The sport type travels as the ST enum and is
 * mapped to Java through forNumber, with numbers it does not know reported as UNRECOGNIZED.
 */
package com.zalvelio.protocbuf.entity;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import java.util.ArrayList;
import java.util.List;

import static com.zalvelio.protocbuf.entity.ProtoSchema.enumType;
import static com.zalvelio.protocbuf.entity.ProtoSchema.field;
import static com.zalvelio.protocbuf.entity.ProtoSchema.message;
import static com.zalvelio.protocbuf.entity.ProtoSchema.repeated;
import static com.zalvelio.protocbuf.entity.ProtoSchema.repeatedMessage;
import static com.zalvelio.protocbuf.entity.ProtoSchema.typed;

/**
 * gps_time.proto: the workout records (commands GPSTimeList, GPSTimeDetail, GPSTimeLapList). Its
 * sport type enum ST is also used by interval_timer.proto, which imports this file.
 */
public final class GpsTime {

    /**
     * Type references such as .EP.GPSTimeInfo start with a dot, which makes them fully qualified
     * protobuf names. They resolve only when this file's package is EP.
     */
    private static final Descriptors.FileDescriptor descriptor = ProtoSchema.build(ProtoSchema.file("gps_time.proto")
            .addEnumType(enumType("ST", "Run"))
            .addMessageType(message("GPSTimeInfo",
                    field("time", 1, Type.TYPE_STRING),
                    field("id", 2, Type.TYPE_UINT32),
                    typed("sport_type", 3, Type.TYPE_ENUM, ".EP.ST")))
            .addMessageType(message("GPSTimeListPush",
                    field("start_index", 1, Type.TYPE_UINT32),
                    field("count", 2, Type.TYPE_UINT32)))
            .addMessageType(message("GPSTimeListPull",
                    repeatedMessage("time_info", 1, ".EP.GPSTimeInfo")))
            .addMessageType(message("GPSTimeDetailPush",
                    field("index", 1, Type.TYPE_UINT32),
                    field("count", 2, Type.TYPE_UINT32),
                    field("time", 3, Type.TYPE_STRING),
                    field("id", 4, Type.TYPE_UINT32)))
            .addMessageType(message("GPSTimeDetailPull",
                    field("id", 1, Type.TYPE_UINT32),
                    field("index", 2, Type.TYPE_UINT32),
                    repeated("data", 3, Type.TYPE_UINT32)))
            .addMessageType(message("GPSTimeLapListPush",
                    field("index", 1, Type.TYPE_UINT32),
                    field("count", 2, Type.TYPE_UINT32),
                    field("time", 3, Type.TYPE_STRING),
                    field("id", 4, Type.TYPE_UINT32)))
            .addMessageType(message("GPSTimeLapListPull",
                    field("id", 1, Type.TYPE_UINT32),
                    repeated("lap_time", 2, Type.TYPE_UINT32))));

    private GpsTime() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Sport type of a record. UNRECOGNIZED stands for a wire number this app does not know.
     */
    public enum ST {
        Run(0),
        /**
         * -1 is only a marker for unknown input and is never sent; getNumber refuses it.
         */
        UNRECOGNIZED(-1);

        private final int value;

        ST(int value) {
            this.value = value;
        }

        public int getNumber() {
            // UNRECOGNIZED has no wire number, so asking for one throws rather than returning -1,
            // which would encode as a real value.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Returns null, not UNRECOGNIZED, for every number except 0, and getSportType maps that
         * null. Adding a sport means adding both a constant and a case here.
         */
        public static ST forNumber(int value) {
            switch (value) {
                case 0:
                    return Run;
                default:
                    return null;
            }
        }
    }

    /**
     * One workout in the list: its start time text and id, which the detail and lap requests echo.
     */
    public static final class GPSTimeInfo extends ProtoMessage {
        /**
         * GPSTimeInfo has no TYPE or parseFrom; it only wraps entries already decoded inside a
         * list reply.
         */
        private GPSTimeInfo(DynamicMessage message) {
            super(message);
        }

        public String getTime() {
            return getString("time");
        }

        public int getId() {
            return getInt("id");
        }

        public ST getSportType() {
            ST result = ST.forNumber(getEnumNumber("sport_type"));
            // A wire value of 3, for instance, gives null from forNumber and comes back as
            // UNRECOGNIZED, so callers never receive null.
            return result == null ? ST.UNRECOGNIZED : result;
        }
    }

    /**
     * start_index selects where the requested window of records begins and count sets how many are
     * asked for. For example, start_index 20 with count 10 asks for the window beginning at record
     * 20.
     */
    public static final class GPSTimeListPush extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("GPSTimeListPush");

        private GPSTimeListPush(Builder builder) {
            super(builder.buildMessage());
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBuilder<Builder> {
            private Builder() {
                super(TYPE);
            }

            public Builder setStartIndex(int value) {
                return set("start_index", value);
            }

            public Builder setCount(int value) {
                return set("count", value);
            }

            public GPSTimeListPush build() {
                return new GPSTimeListPush(this);
            }
        }
    }

    public static final class GPSTimeListPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("GPSTimeListPull");

        private GPSTimeListPull(byte[] data) {
            super(read(TYPE, data));
        }

        public static GPSTimeListPull parseFrom(byte[] data) {
            return new GPSTimeListPull(data);
        }

        public List<GPSTimeInfo> getTimeInfoList() {
            List<GPSTimeInfo> list = new ArrayList<>();
            // Builds a new ArrayList on every call and wraps each time_info entry in reply order.
            // Changing the returned list does not affect the reply.
            for (DynamicMessage info : getMessageList("time_info")) {
                list.add(new GPSTimeInfo(info));
            }
            return list;
        }
    }

    /**
     * Selects one workout by the time and id taken from a GPSTimeInfo, and asks for count samples
     * beginning at index.
     */
    public static final class GPSTimeDetailPush extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("GPSTimeDetailPush");

        private GPSTimeDetailPush(Builder builder) {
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

            public Builder setTime(String value) {
                return set("time", value);
            }

            public Builder setId(int value) {
                return set("id", value);
            }

            public GPSTimeDetailPush build() {
                return new GPSTimeDetailPush(this);
            }
        }
    }

    /**
     * One slice of a workout's samples, starting at index.
     */
    public static final class GPSTimeDetailPull extends ProtoMessage {
        /**
         * The id allows a reply to be checked against the workout requested, and the index shows
         * where this slice's values belong.
         */
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("GPSTimeDetailPull");

        private GPSTimeDetailPull(byte[] data) {
            super(read(TYPE, data));
        }

        public static GPSTimeDetailPull parseFrom(byte[] data) {
            return new GPSTimeDetailPull(data);
        }

        public int getId() {
            return getInt("id");
        }

        public int getIndex() {
            return getInt("index");
        }

        public List<Integer> getDataList() {
            // Samples come back as boxed Integers in wire order; the first belongs at position
            // getIndex.
            return getIntList("data");
        }
    }

    /**
     * Has the same four fields as the detail request, but the reply it gets carries no index.
     */
    public static final class GPSTimeLapListPush extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("GPSTimeLapListPush");

        private GPSTimeLapListPush(Builder builder) {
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

            public Builder setTime(String value) {
                return set("time", value);
            }

            public Builder setId(int value) {
                return set("id", value);
            }

            public GPSTimeLapListPush build() {
                return new GPSTimeLapListPush(this);
            }
        }
    }

    /**
     * Lap times of one workout, in seconds.
     */
    public static final class GPSTimeLapListPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("GPSTimeLapListPull");

        private GPSTimeLapListPull(byte[] data) {
            super(read(TYPE, data));
        }

        public static GPSTimeLapListPull parseFrom(byte[] data) {
            return new GPSTimeLapListPull(data);
        }

        public int getId() {
            return getInt("id");
        }

        public List<Integer> getLapTimeList() {
            // The reply has no index field, so unlike the detail reply it gives no position for
            // these values.
            return getIntList("lap_time");
        }
    }
}
