/*
 * Answers watch protocol requests by command number. answer picks a handler for each command. The
 * handler decodes the request bytes as a DynamicMessage of a named type from one of the generated
 * schema files, reads its fields by name, and builds the reply the same way from the Watch's
 * serial, stored days, workouts and settings. Setting commands also write into watch.settings, and
 * the time command into watch.clock, so these calls change the Watch they are given. Request bytes
 * that fail to parse give null, the same as an unknown command.
 */
package com.syretix.zkjk.devices;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.TextFormat;
import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.protocbuf.entity.DeviceTime;
import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.protocbuf.entity.UserInfo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The protobuf side of the watch stand-in (E/T/C models): decodes each request message with the
 * watch's message schema (package EP) and builds the answer from what the {@link Watch} holds.
 */
final class WatchProtobuf {
    /**
     * Twelve digits with no separators: two-digit year, then month, day, hour, minute and second.
     * gpsList uses it to fill each workout's time string.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyMMddHHmmss");

    private WatchProtobuf() {
    }

    /** The answer message to a request of that command, or null for a command the watch does not know. */
    static byte[] answer(Watch watch, int cmd, byte[] request) {
        try {
            // Each case either returns or falls through to the next one. Commands 5 and 6 share
            // gpsDetail, and cmd == 6 selects the lap-list message names. Any number not listed
            // reaches default and gives null.
            switch (cmd) {
                case 1:
                    return DeviceInfo.DeviceInfoPull.newBuilder().setType(type(watch)).setUuid(watch.serial)
                            .build().toByteArray();
                case 2:
                    // 1440 for step days and 4320 for heart-rate days become each day's data_count
                    // in the list reply. They are fixed, whatever length the day's stored int
                    // array has.
                    return dayList(StepDay.getDescriptor(), "StepDay", watch.stepDays(), 1440, request);
                case 3:
                    return dayDetail(StepDay.getDescriptor(), "StepDay", watch.stepDays(), "steps", request);
                case 8:
                    return dayList(HrDay.getDescriptor(), "HRDay", watch.heartDays(), 4320, request);
                case 9:
                    return dayDetail(HrDay.getDescriptor(), "HRDay", watch.heartDays(), "hr", request);
                case 4:
                    return gpsList(watch, request);
                case 5:
                case 6:
                    return gpsDetail(watch, cmd == 6, request);
                case 40:
                    // The three counts are the sizes of the step days, heart days and workout
                    // starts, so they always match what commands 2, 8 and 4 can page through.
                    return build(FileCount.getDescriptor(), "FileCountPull").setField(f(FileCount.getDescriptor(), "FileCountPull", "step_day_count"), watch.stepDays().size())
                            .setField(f(FileCount.getDescriptor(), "FileCountPull", "hr_day_count"), watch.heartDays().size())
                            .setField(f(FileCount.getDescriptor(), "FileCountPull", "gps_time_count"), watch.workoutStarts().size())
                            .build().toByteArray();
                case 16:
                    // The cast assumes the schema declares time as a string field. The value is
                    // kept as the watch's clock before the set is confirmed.
                    DynamicMessage time = parse(DeviceTime.getDescriptor(), "SetDeviceTimePush", request);
                    watch.clock = (String) field(time, "time");
                    return success(watch, DeviceTime.getDescriptor(), "SetDeviceTime", time);
                case 17:
                    return success(watch, UserInfo.getDescriptor(), "SetUserInfo",
                            parse(UserInfo.getDescriptor(), "SetUserInfoPush", request));
                case 18:
                    return setting(watch, "ANCS", request);
                case 19:
                    return setting(watch, "SedentaryReminder", request);
                case 23:
                    return setting(watch, "Alarm", request);
                case 24:
                    return setting(watch, "BirthdayReminder", request);
                case 25:
                    return setting(watch, "SportTarget", request);
                case 32:
                    return setting(watch, "LowHighReminder", request);
                default:
                    return null;
            }
        } catch (InvalidProtocolBufferException e) {
            // A request that is not valid protobuf for the expected type gets no answer, the same
            // as an unknown command.
            return null;
        }
    }

    /**
     * Takes the part of the name before the first underscore as a DT constant name. For example, a
     * name "X_2" looks up X. A prefix that is not a constant, including an empty name, throws
     * IllegalArgumentException and maps to UnDT.
     */
    private static DeviceInfo.DT type(Watch watch) {
        try {
            return DeviceInfo.DT.valueOf(watch.name.split("_")[0]);
        } catch (IllegalArgumentException e) {
            return DeviceInfo.DT.UnDT;
        }
    }

    /**
     * All setting messages live in the Settings schema and are named after the setting. For
     * example, "Alarm" parses AlarmPush and answers with AlarmPull.
     */
    private static byte[] setting(Watch watch, String name, byte[] request) throws InvalidProtocolBufferException {
        return success(watch, Settings.getDescriptor(), name, parse(Settings.getDescriptor(), name + "Push", request));
    }

    /** Keeps the setting and confirms it. */
    private static byte[] success(Watch watch, Descriptors.FileDescriptor file, String name, DynamicMessage push) {
        // The push is stored in one-line text form under the setting's base name, so a later push
        // of the same setting replaces the earlier one.
        watch.settings.put(name, TextFormat.shortDebugString(push));
        // The confirmation sets only success = true. The pushed values are not checked.
        return build(file, name + "Pull").setField(f(file, name + "Pull", "success"), true).build().toByteArray();
    }

    /** The stored days from start_index on (count of them, all when count is 0): their midnight and sample count. */
    private static byte[] dayList(Descriptors.FileDescriptor file, String kind, TreeMap<LocalDate, int[]> days,
                                  int samples, byte[] request) throws InvalidProtocolBufferException {
        DynamicMessage push = parse(file, kind + "ListPush", request);
        // An unset field reads as the protobuf default of 0, so a request without count lists
        // every day from start_index on.
        int start = (Integer) field(push, "start_index"), count = (Integer) field(push, "count");
        DynamicMessage.Builder pull = build(file, kind + "ListPull");
        List<LocalDate> list = new ArrayList<>(days.keySet());
        // Days come in ascending date order because the TreeMap keeps its keys sorted. With five
        // days stored, start 3 and count 0 yields indices 3 and 4, and start 1 and count 2 yields
        // indices 1 and 2. A start at or past the size yields an empty list.
        for (int i = start; i < list.size() && (count == 0 || i < start + count); i++) {
            pull.addRepeatedField(f(file, kind + "ListPull", "day_info"), info(file, kind, list.get(i), samples));
        }
        return pull.build().toByteArray();
    }

    private static DynamicMessage info(Descriptors.FileDescriptor file, String kind, LocalDate day, int samples) {
        // The day's epoch second is narrowed to int, the same narrowing dayDetail applies when it
        // matches the timestamp back to a day.
        return build(file, kind + "Info").setField(f(file, kind + "Info", "timestamp"), (int) Watch.epochSecond(day))
                .setField(f(file, kind + "Info", "data_count"), samples).build();
    }

    /** The day named by the request's day_info (its timestamp), with every sample of it. */
    private static byte[] dayDetail(Descriptors.FileDescriptor file, String kind, TreeMap<LocalDate, int[]> days,
                                    String values, byte[] request) throws InvalidProtocolBufferException {
        DynamicMessage push = parse(file, kind + "DetailPush", request);
        DynamicMessage info = (DynamicMessage) field(push, "day_info");
        int timestamp = (Integer) field(info, "timestamp");
        String pullName = kind + "DetailPull";
        // The requested day_info and index are echoed back unchanged, so the reply still names the
        // day even when no stored day matches.
        DynamicMessage.Builder pull = build(file, pullName).setField(f(file, pullName, "day_info"), info)
                .setField(f(file, pullName, "index"), field(push, "index"));
        // Every stored day is compared, not looked up by key. A timestamp that matches no day
        // leaves the values field (steps or hr) empty.
        for (LocalDate day : days.keySet()) {
            if ((int) Watch.epochSecond(day) == timestamp) {
                for (int v : days.get(day)) {
                    pull.addRepeatedField(f(file, pullName, values), v);
                }
            }
        }
        return pull.build().toByteArray();
    }

    private static byte[] gpsList(Watch watch, byte[] request) throws InvalidProtocolBufferException {
        Descriptors.FileDescriptor file = GpsTime.getDescriptor();
        DynamicMessage push = parse(file, "GPSTimeListPush", request);
        int start = (Integer) field(push, "start_index"), count = (Integer) field(push, "count");
        DynamicMessage.Builder pull = build(file, "GPSTimeListPull");
        List<LocalDateTime> starts = watch.workoutStarts();
        // Unlike dayList, a count of 0 returns nothing here, because the loop needs i < start +
        // count. Each workout's id is its 1-based position in the start list. For example, index 0
        // gets id 1.
        for (int i = start; i < starts.size() && i < start + count; i++) {
            pull.addRepeatedField(f(file, "GPSTimeListPull", "time_info"), build(file, "GPSTimeInfo")
                    .setField(f(file, "GPSTimeInfo", "time"), starts.get(i).format(TIME))
                    .setField(f(file, "GPSTimeInfo", "id"), i + 1).build());
        }
        return pull.build().toByteArray();
    }

    /** A workout named by its id: the lap seconds (lap list) or its samples, here the lap seconds too. */
    private static byte[] gpsDetail(Watch watch, boolean laps, byte[] request) throws InvalidProtocolBufferException {
        Descriptors.FileDescriptor file = GpsTime.getDescriptor();
        String pushName = laps ? "GPSTimeLapListPush" : "GPSTimeDetailPush";
        String pullName = laps ? "GPSTimeLapListPull" : "GPSTimeDetailPull";
        DynamicMessage push = parse(file, pushName, request);
        // The id is 1-based. Ids from 1 to the number of workout starts map to lapSeconds(id - 1).
        // Any other id gives a reply with the id and no lap or data values.
        int id = (Integer) field(push, "id");
        DynamicMessage.Builder pull = build(file, pullName).setField(f(file, pullName, "id"), id);
        // Only the detail reply has an index field. The lap-list reply carries just the id and
        // lap_time values.
        if (!laps) {
            pull.setField(f(file, pullName, "index"), field(push, "index"));
        }
        if (id >= 1 && id <= watch.workoutStarts().size()) {
            for (int s : watch.lapSeconds(id - 1)) {
                pull.addRepeatedField(f(file, pullName, laps ? "lap_time" : "data"), s);
            }
        }
        return pull.build().toByteArray();
    }

    private static DynamicMessage parse(Descriptors.FileDescriptor file, String type, byte[] data)
            throws InvalidProtocolBufferException {
        // Message types are looked up by their simple name within the given schema file.
        return DynamicMessage.parseFrom(file.findMessageTypeByName(type), data);
    }

    private static DynamicMessage.Builder build(Descriptors.FileDescriptor file, String type) {
        return DynamicMessage.newBuilder(file.findMessageTypeByName(type));
    }

    private static Descriptors.FieldDescriptor f(Descriptors.FileDescriptor file, String type, String field) {
        // Field names are the schema's own field names, such as "start_index", not Java accessor
        // names.
        return file.findMessageTypeByName(type).findFieldByName(field);
    }

    private static Object field(DynamicMessage message, String name) {
        // Reads through the message's own descriptor. A singular field that was never set returns
        // its default value, such as 0 for an int field.
        return message.getField(message.getDescriptorForType().findFieldByName(name));
    }
}
