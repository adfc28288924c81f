package com.zalvelio.protocbuf.entity;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class ProType {
    private static Descriptors.FileDescriptor fileDescriptor;

    static {
        String[] descriptorData = {"\n\u000epro_type.proto\u0012\u0002EP*\u00db\u0005\n\u0003CMD\u0012\t\n\u0005UnCmd\u0010\u0000\u0012\u000e\n\nDeviceInfo\u0010\u0001\u0012\u000f\n\u000bStepDayList\u0010\u0002\u0012\u0011\n\rStepDayDetail\u0010\u0003\u0012\u000f\n\u000bGPSTimeList\u0010\u0004\u0012\u0011\n\rGPSTimeDetail\u0010\u0005\u0012\u0012\n\u000eGPSTimeLapList\u0010\u0006\u0012\u0015\n\u0011GPSTimeSupendList\u0010\u0007\u0012\r\n\tHRDayList\u0010\b\u0012\u000f\n\u000bHRDayDetail\u0010\t\u0012\u0011\n\rSetDeviceTime\u0010\u0010\u0012\u000f\n\u000bSetUserInfo\u0010\u0011\u0012\b\n\u0004ANCS\u0010\u0012\u0012\u0015\n\u0011SedentaryReminder\u0010\u0013\u0012\u000b\n\u0007SetAGPS\u0010\u0014\u0012\u0010\n\fDeviceOprate\u0010\u0015\u0012\u000b\n\u0007Weather\u0010\u0016\u0012\t\n\u0005Alarm\u0010\u0017\u0012\u0014\n\u0010BirthdayReminder\u0010\u0018\u0012\u000f\n\u000bSportTarget\u0010\u0019\u0012\u0013\n\u000fLowHighReminder\u0010 \u0012\u0010\n\fDoNotDistu", "rb\u0010!\u0012\u0012\n\u000eFatigueWarning\u0010\"\u0012\u001a\n\u0016NightRotateLightScreen\u0010#\u0012\u0019\n\u0015NightSportLightScreen\u0010$\u0012\u0011\n\rVirtualRabbit\u0010%\u0012\r\n\tWatchDial\u0010&\u0012\u0012\n\u000eRunningDisplay\u0010'\u0012\r\n\tFileCount\u0010(\u0012\n\n\u0006SetLap\u0010)\u0012\u0018\n\u0014GPSTimeManualLapList\u00100\u0012\u0011\n\rIntervalTimer\u00101\u0012\u0015\n\u0011IntervalTimerList\u00102\u0012\u001b\n\u0017FileTransmissionSummary\u00103\u0012\u0018\n\u0014FileTransmissionData\u00104\u0012\u0019\n\u0015FileTransmissionCheck\u00105\u0012\u000e\n\nDeviceCtrl\u0010P\u0012\u000b\n\u0007AppCtrl\u0010Q\u0012\r\n\bErrorCMD\u0010\u0099\u0001B\u001b\n\u0019com.ezon.protocbuf.entityb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                ProType.fileDescriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }

    private ProType() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensionsLite(registry);
    }

    public static void registerAllExtensionsLite(ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public enum CMD implements ProtocolMessageEnum {
        UnCmd(0),
        DeviceInfo(1),
        StepDayList(2),
        StepDayDetail(3),
        GPSTimeList(4),
        GPSTimeDetail(5),
        GPSTimeLapList(6),
        GPSTimeSupendList(7),
        HRDayList(8),
        HRDayDetail(9),
        SetDeviceTime(16),
        SetUserInfo(17),
        ANCS(18),
        SedentaryReminder(19),
        SetAGPS(20),
        DeviceOprate(21),
        Weather(22),
        Alarm(23),
        BirthdayReminder(24),
        SportTarget(25),
        LowHighReminder(32),
        DoNotDisturb(33),
        FatigueWarning(34),
        NightRotateLightScreen(35),
        NightSportLightScreen(36),
        VirtualRabbit(37),
        WatchDial(38),
        RunningDisplay(39),
        FileCount(40),
        SetLap(41),
        GPSTimeManualLapList(48),
        IntervalTimer(49),
        IntervalTimerList(50),
        FileTransmissionSummary(51),
        FileTransmissionData(52),
        FileTransmissionCheck(53),
        DeviceCtrl(80),
        AppCtrl(81),
        ErrorCMD(153),
        UNRECOGNIZED(-1);

        public static final int ALARM_NUMBER = 23;
        public static final int ANCS_NUMBER = 18;
        public static final int APP_CTRL_NUMBER = 81;
        public static final int BIRTHDAY_REMINDER_NUMBER = 24;
        public static final int DEVICE_CTRL_NUMBER = 80;
        public static final int DEVICE_INFO_NUMBER = 1;
        public static final int DEVICE_OPRATE_NUMBER = 21;
        public static final int DO_NOT_DISTURB_NUMBER = 33;
        public static final int ERROR_CMD_NUMBER = 153;
        public static final int FATIGUE_WARNING_NUMBER = 34;
        public static final int FILE_COUNT_NUMBER = 40;
        public static final int FILE_TRANSMISSION_CHECK_NUMBER = 53;
        public static final int FILE_TRANSMISSION_DATA_NUMBER = 52;
        public static final int FILE_TRANSMISSION_SUMMARY_NUMBER = 51;
        public static final int GPS_TIME_DETAIL_NUMBER = 5;
        public static final int GPS_TIME_LAP_LIST_NUMBER = 6;
        public static final int GPS_TIME_LIST_NUMBER = 4;
        public static final int GPS_TIME_MANUAL_LAP_LIST_NUMBER = 48;
        public static final int GPS_TIME_SUPEND_LIST_NUMBER = 7;
        public static final int HR_DAY_DETAIL_NUMBER = 9;
        public static final int HR_DAY_LIST_NUMBER = 8;
        public static final int INTERVAL_TIMER_LIST_NUMBER = 50;
        public static final int INTERVAL_TIMER_NUMBER = 49;
        public static final int LOW_HIGH_REMINDER_NUMBER = 32;
        public static final int NIGHT_ROTATE_LIGHT_SCREEN_NUMBER = 35;
        public static final int NIGHT_SPORT_LIGHT_SCREEN_NUMBER = 36;
        public static final int RUNNING_DISPLAY_NUMBER = 39;
        public static final int SEDENTARY_REMINDER_NUMBER = 19;
        public static final int SET_AGPS_NUMBER = 20;
        public static final int SET_DEVICE_TIME_NUMBER = 16;
        public static final int SET_LAP_NUMBER = 41;
        public static final int SET_USER_INFO_NUMBER = 17;
        public static final int SPORT_TARGET_NUMBER = 25;
        public static final int STEP_DAY_DETAIL_NUMBER = 3;
        public static final int STEP_DAY_LIST_NUMBER = 2;
        public static final int UN_CMD_NUMBER = 0;
        public static final int VIRTUAL_RABBIT_NUMBER = 37;
        public static final int WATCH_DIAL_NUMBER = 38;
        public static final int WEATHER_NUMBER = 22;
        private static final Internal.EnumLiteMap<CMD> internalValueMap = new Internal.EnumLiteMap<CMD>() {
            @Override
            public CMD findValueByNumber(int number) {
                return CMD.forNumber(number);
            }
        };
        private static final CMD[] valuesCache = values();
        private final int value;

        private CMD(int value) {
            this.value = value;
        }

        @Deprecated
        public static CMD valueOf(int value) {
            return forNumber(value);
        }

        public static CMD forNumber(int value) {
            if (value == 153) {
                return ErrorCMD;
            }
            if (value == 80) {
                return DeviceCtrl;
            }
            if (value == 81) {
                return AppCtrl;
            }
            switch (value) {
                case 0:
                    return UnCmd;
                case 1:
                    return DeviceInfo;
                case 2:
                    return StepDayList;
                case 3:
                    return StepDayDetail;
                case 4:
                    return GPSTimeList;
                case 5:
                    return GPSTimeDetail;
                case 6:
                    return GPSTimeLapList;
                case 7:
                    return GPSTimeSupendList;
                case 8:
                    return HRDayList;
                case 9:
                    return HRDayDetail;
                default:
                    switch (value) {
                        case 16:
                            return SetDeviceTime;
                        case 17:
                            return SetUserInfo;
                        case 18:
                            return ANCS;
                        case 19:
                            return SedentaryReminder;
                        case 20:
                            return SetAGPS;
                        case 21:
                            return DeviceOprate;
                        case 22:
                            return Weather;
                        case 23:
                            return Alarm;
                        case 24:
                            return BirthdayReminder;
                        case 25:
                            return SportTarget;
                        default:
                            switch (value) {
                                case 32:
                                    return LowHighReminder;
                                case 33:
                                    return DoNotDisturb;
                                case 34:
                                    return FatigueWarning;
                                case 35:
                                    return NightRotateLightScreen;
                                case 36:
                                    return NightSportLightScreen;
                                case 37:
                                    return VirtualRabbit;
                                case 38:
                                    return WatchDial;
                                case 39:
                                    return RunningDisplay;
                                case 40:
                                    return FileCount;
                                case 41:
                                    return SetLap;
                                default:
                                    switch (value) {
                                        case 48:
                                            return GPSTimeManualLapList;
                                        case 49:
                                            return IntervalTimer;
                                        case 50:
                                            return IntervalTimerList;
                                        case 51:
                                            return FileTransmissionSummary;
                                        case 52:
                                            return FileTransmissionData;
                                        case 53:
                                            return FileTransmissionCheck;
                                        default:
                                            return null;
                                    }
                            }
                    }
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return ProType.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<CMD> internalGetValueMap() {
            return internalValueMap;
        }

        public static CMD fromValueDescriptor(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return valuesCache[desc.getIndex()];
            }
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }
}
