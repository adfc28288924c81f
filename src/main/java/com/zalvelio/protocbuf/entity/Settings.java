/*
 * Declares the settings schema once as a static file descriptor and wraps each of its messages in
 * a typed class. Push classes and AlarmInfo are filled through a fluent Builder and encoded with
 * toByteArray; Pull classes are created from reply bytes by parseFrom. Each message class looks up
 * its own descriptor by name from the shared descriptor, so the schema names, the TYPE lookups and
 * the field-name strings passed to set or getBool must all agree. The three Java enums mirror the
 * schema enums number for number, because a setter sends only the number and the builder resolves
 * it against the descriptor.
 */
package com.zalvelio.protocbuf.entity;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;

import static com.zalvelio.protocbuf.entity.ProtoSchema.enumType;
import static com.zalvelio.protocbuf.entity.ProtoSchema.field;
import static com.zalvelio.protocbuf.entity.ProtoSchema.message;
import static com.zalvelio.protocbuf.entity.ProtoSchema.repeatedMessage;
import static com.zalvelio.protocbuf.entity.ProtoSchema.typed;

/**
 * settings.proto: the watch settings (commands ANCS, Alarm, BirthdayReminder, LowHighReminder,
 * SedentaryReminder, SportTarget). Every setting is answered by a pull holding one success flag.
 */
public final class Settings {

    /**
     * Built once when Settings is initialised; each nested class reads it for its TYPE lookup,
     * which triggers that initialisation. The ".EP." type names resolve to the enums and messages
     * declared in this same file. The enum value order fixes the numbers that the Java enums below
     * must repeat.
     */
    private static final Descriptors.FileDescriptor descriptor = ProtoSchema.build(ProtoSchema.file("settings.proto")
            .addEnumType(enumType("AT", "WakeUp", "SportPlan"))
            .addEnumType(enumType("ART", "Sound", "Vibrate", "Both"))
            .addEnumType(enumType("LHT", "lHR"))
            .addMessageType(message("ANCSPush",
                    field("call_is_open", 1, Type.TYPE_BOOL),
                    field("msg_is_open", 2, Type.TYPE_BOOL),
                    field("wechat_is_open", 3, Type.TYPE_BOOL),
                    field("qq_is_open", 4, Type.TYPE_BOOL),
                    field("linked_in_is_open", 5, Type.TYPE_BOOL),
                    field("line_is_open", 6, Type.TYPE_BOOL),
                    field("what_app_is_open", 7, Type.TYPE_BOOL),
                    field("skype_is_open", 8, Type.TYPE_BOOL)))
            .addMessageType(message("AlarmInfo",
                    field("time", 1, Type.TYPE_STRING),
                    field("enable", 2, Type.TYPE_BOOL),
                    field("repeat_type", 3, Type.TYPE_STRING),
                    typed("alarm_type", 4, Type.TYPE_ENUM, ".EP.AT"),
                    typed("remind_type", 5, Type.TYPE_ENUM, ".EP.ART")))
            .addMessageType(message("AlarmPush",
                    repeatedMessage("alarm_info", 1, ".EP.AlarmInfo")))
            .addMessageType(message("BirthdayReminderPush",
                    field("birthday", 1, Type.TYPE_STRING),
                    field("open", 2, Type.TYPE_BOOL)))
            .addMessageType(message("LowHighReminderPush",
                    field("enable", 1, Type.TYPE_BOOL),
                    typed("type", 2, Type.TYPE_ENUM, ".EP.LHT"),
                    field("start_time", 3, Type.TYPE_UINT32),
                    field("end_time", 4, Type.TYPE_UINT32)))
            .addMessageType(message("SedentaryReminderPush",
                    field("enable", 1, Type.TYPE_BOOL),
                    field("start_time", 2, Type.TYPE_STRING),
                    field("end_time", 3, Type.TYPE_STRING),
                    field("mode", 4, Type.TYPE_UINT32),
                    field("threshold", 5, Type.TYPE_UINT32),
                    field("limit", 6, Type.TYPE_UINT32)))
            .addMessageType(message("SportTargetPush",
                    field("target_type", 1, Type.TYPE_UINT32),
                    field("target_value", 2, Type.TYPE_UINT32)))
            .addMessageType(message("ANCSPull",
                    field("success", 1, Type.TYPE_BOOL)))
            .addMessageType(message("AlarmPull",
                    field("success", 1, Type.TYPE_BOOL)))
            .addMessageType(message("BirthdayReminderPull",
                    field("success", 1, Type.TYPE_BOOL)))
            .addMessageType(message("LowHighReminderPull",
                    field("success", 1, Type.TYPE_BOOL)))
            .addMessageType(message("SedentaryReminderPull",
                    field("success", 1, Type.TYPE_BOOL)))
            .addMessageType(message("SportTargetPull",
                    field("success", 1, Type.TYPE_BOOL))));

    private Settings() {
    }

    /**
     * Returns the same instance the nested TYPE fields were looked up from.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Alarm purpose: getting up or a planned workout.
     */
    public enum AT {
        /**
         * These numbers must equal the schema's enum order, because setAlarmType sends only
         * getNumber and setEnum looks it up in ".EP.AT".
         */
        WakeUp(0),
        SportPlan(1);

        private final int value;

        AT(int value) {
            this.value = value;
        }

        /**
         * Value sent by setAlarmType; it equals ordinal() only because the constants are declared
         * in number order.
         */
        public int getNumber() {
            return value;
        }
    }

    /**
     * How an alarm reminds: sound, vibration or both.
     */
    public enum ART {
        /**
         * Same rule as AT: Sound, Vibrate and Both must stay 0, 1 and 2 to match the ART value
         * order in the schema.
         */
        Sound(0),
        Vibrate(1),
        Both(2);

        private final int value;

        ART(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }
    }

    /**
     * What a low/high reminder watches: lHR is the heart rate.
     */
    public enum LHT {
        /**
         * This is the only value in both the Java enum and the schema, so setType can only send 0.
         * proto3 treats 0 as the default and leaves it off the wire.
         */
        lHR(0);

        private final int value;

        LHT(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }
    }

    /**
     * Which phone notifications the watch shows.
     */
    public static final class ANCSPush extends ProtoMessage {
        /**
         * Must name a message declared in the descriptor above; the builder creates a
         * DynamicMessage of this type.
         */
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("ANCSPush");

        /**
         * Private, so ANCSPush instances come only from Builder.build.
         */
        private ANCSPush(Builder builder) {
            super(builder.buildMessage());
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Each Builder starts from an empty DynamicMessage.Builder of TYPE. Setters can be called
         * in any order, and a repeated call overwrites the earlier value.
         */
        public static final class Builder extends ProtoBuilder<Builder> {
            private Builder() {
                super(TYPE);
            }

            /**
             * Flags that are not set stay false and are not encoded. proto3 gives no way to tell
             * an unset flag from false.
             */
            public Builder setCallIsOpen(boolean value) {
                return set("call_is_open", value);
            }

            public Builder setMsgIsOpen(boolean value) {
                return set("msg_is_open", value);
            }

            public Builder setWechatIsOpen(boolean value) {
                return set("wechat_is_open", value);
            }

            public Builder setQqIsOpen(boolean value) {
                return set("qq_is_open", value);
            }

            public Builder setLinkedInIsOpen(boolean value) {
                return set("linked_in_is_open", value);
            }

            public Builder setLineIsOpen(boolean value) {
                return set("line_is_open", value);
            }

            public Builder setWhatAppIsOpen(boolean value) {
                return set("what_app_is_open", value);
            }

            public Builder setSkypeIsOpen(boolean value) {
                return set("skype_is_open", value);
            }

            public ANCSPush build() {
                return new ANCSPush(this);
            }
        }
    }

    /**
     * Holds one success flag. Like every Pull class here, it has no builder and can only be made
     * by parseFrom.
     */
    public static final class ANCSPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("ANCSPull");

        /**
         * Field numbers in the reply that the schema does not know are kept as unknown fields and
         * do not fail the parse.
         */
        private ANCSPull(byte[] data) {
            super(read(TYPE, data));
        }

        /**
         * Malformed bytes throw IllegalArgumentException from read. Empty input parses to the
         * default message, so getSuccess then returns false.
         */
        public static ANCSPull parseFrom(byte[] data) {
            return new ANCSPull(data);
        }

        public boolean getSuccess() {
            return getBool("success");
        }
    }

    /**
     * One alarm: time as HHmm, the repeat days as a digit string (1 = Monday).
     */
    public static final class AlarmInfo extends ProtoMessage {
        /**
         * Becomes part of an AlarmPush through addAlarmInfo, which takes this class's builder and
         * builds it. alarm_type and remind_type take the Java enums, whose numbers are resolved in
         * the schema enums AT and ART.
         */
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("AlarmInfo");

        private AlarmInfo(Builder builder) {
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
             * The string is sent as given; only null is rejected.
             */
            public Builder setTime(String value) {
                return set("time", value);
            }

            public Builder setEnable(boolean value) {
                return set("enable", value);
            }

            public Builder setRepeatType(String value) {
                return set("repeat_type", value);
            }

            /**
             * A null argument fails here with NullPointerException from getNumber, before setEnum
             * runs.
             */
            public Builder setAlarmType(AT value) {
                return setEnum("alarm_type", value.getNumber());
            }

            public Builder setRemindType(ART value) {
                return setEnum("remind_type", value.getNumber());
            }

            /**
             * Each call turns the builder's current fields into a new AlarmInfo.
             */
            public AlarmInfo build() {
                return new AlarmInfo(this);
            }
        }
    }

    /**
     * The whole alarm list; it replaces the list on the watch.
     */
    public static final class AlarmPush extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("AlarmPush");

        private AlarmPush(Builder builder) {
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
             * Builds the passed builder at this point and appends the result, so alarms keep the
             * order of the calls. Passing null throws NullPointerException from value.build().
             */
            public Builder addAlarmInfo(AlarmInfo.Builder value) {
                return addMessage("alarm_info", value.build());
            }

            /**
             * With no alarms added the repeated field is empty and the message encodes to zero
             * bytes.
             */
            public AlarmPush build() {
                return new AlarmPush(this);
            }
        }
    }

    public static final class AlarmPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("AlarmPull");

        private AlarmPull(byte[] data) {
            super(read(TYPE, data));
        }

        /**
         * Same parsing and failure rules as ANCSPull.parseFrom.
         */
        public static AlarmPull parseFrom(byte[] data) {
            return new AlarmPull(data);
        }

        public boolean getSuccess() {
            return getBool("success");
        }
    }

    public static final class BirthdayReminderPush extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("BirthdayReminderPush");

        private BirthdayReminderPush(Builder builder) {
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
             * Null throws NullPointerException naming the field "birthday". An empty string is
             * accepted and, being the proto3 default, is not encoded.
             */
            public Builder setBirthday(String value) {
                return set("birthday", value);
            }

            public Builder setOpen(boolean value) {
                return set("open", value);
            }

            public BirthdayReminderPush build() {
                return new BirthdayReminderPush(this);
            }
        }
    }

    /**
     * Parsed like ANCSPull; its single bool success sits at field number 1, as in every settings
     * reply.
     */
    public static final class BirthdayReminderPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("BirthdayReminderPull");

        private BirthdayReminderPull(byte[] data) {
            super(read(TYPE, data));
        }

        public static BirthdayReminderPull parseFrom(byte[] data) {
            return new BirthdayReminderPull(data);
        }

        public boolean getSuccess() {
            return getBool("success");
        }
    }

    /**
     * Reminder when the watched value leaves the range start..end.
     */
    public static final class LowHighReminderPush extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("LowHighReminderPush");

        private LowHighReminderPush(Builder builder) {
            super(builder.buildMessage());
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBuilder<Builder> {
            private Builder() {
                super(TYPE);
            }

            public Builder setEnable(boolean value) {
                return set("enable", value);
            }

            public Builder setType(LHT value) {
                return setEnum("type", value.getNumber());
            }

            /**
             * The int is written as uint32, so a negative value such as -1 goes out as 4294967295.
             */
            public Builder setStartTime(int value) {
                return set("start_time", value);
            }

            public Builder setEndTime(int value) {
                return set("end_time", value);
            }

            /**
             * Start and end go out as given; nothing here compares them.
             */
            public LowHighReminderPush build() {
                return new LowHighReminderPush(this);
            }
        }
    }

    public static final class LowHighReminderPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("LowHighReminderPull");

        private LowHighReminderPull(byte[] data) {
            super(read(TYPE, data));
        }

        public static LowHighReminderPull parseFrom(byte[] data) {
            return new LowHighReminderPull(data);
        }

        public boolean getSuccess() {
            return getBool("success");
        }
    }

    /**
     * Sedentary reminder between start and end time (HH:mm).
     */
    public static final class SedentaryReminderPush extends ProtoMessage {
        /**
         * Six singular fields; setters accept any int or non-null String, and the builder checks
         * only for null.
         */
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("SedentaryReminderPush");

        private SedentaryReminderPush(Builder builder) {
            super(builder.buildMessage());
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBuilder<Builder> {
            private Builder() {
                super(TYPE);
            }

            public Builder setEnable(boolean value) {
                return set("enable", value);
            }

            public Builder setStartTime(String value) {
                return set("start_time", value);
            }

            public Builder setEndTime(String value) {
                return set("end_time", value);
            }

            /**
             * mode, threshold and limit are plain uint32 values with no range check here; leaving
             * any of them at 0 omits it from the encoded message.
             */
            public Builder setMode(int value) {
                return set("mode", value);
            }

            public Builder setThreshold(int value) {
                return set("threshold", value);
            }

            public Builder setLimit(int value) {
                return set("limit", value);
            }

            public SedentaryReminderPush build() {
                return new SedentaryReminderPush(this);
            }
        }
    }

    public static final class SedentaryReminderPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("SedentaryReminderPull");

        private SedentaryReminderPull(byte[] data) {
            // Same as ANCSPull: read turns a parse failure into IllegalArgumentException.
            super(read(TYPE, data));
        }

        public static SedentaryReminderPull parseFrom(byte[] data) {
            return new SedentaryReminderPull(data);
        }

        public boolean getSuccess() {
            return getBool("success");
        }
    }

    /**
     * Both fields are uint32 ints sent as set; for example, setTargetType(1).setTargetValue(8000)
     * encodes two varint fields, numbers 1 and 2.
     */
    public static final class SportTargetPush extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("SportTargetPush");

        private SportTargetPush(Builder builder) {
            super(builder.buildMessage());
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBuilder<Builder> {
            private Builder() {
                super(TYPE);
            }

            public Builder setTargetType(int value) {
                return set("target_type", value);
            }

            public Builder setTargetValue(int value) {
                return set("target_value", value);
            }

            public SportTargetPush build() {
                return new SportTargetPush(this);
            }
        }
    }

    public static final class SportTargetPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("SportTargetPull");

        private SportTargetPull(byte[] data) {
            super(read(TYPE, data));
        }

        /**
         * Same parsing and failure rules as ANCSPull.parseFrom; getSuccess reads false when the
         * reply omits the flag.
         */
        public static SportTargetPull parseFrom(byte[] data) {
            return new SportTargetPull(data);
        }

        public boolean getSuccess() {
            return getBool("success");
        }
    }
}
