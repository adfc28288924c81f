package com.syretix.zkjk.devices;

import android.bluetooth.BluetoothGattCharacteristic;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the sports watch / wristband that the watch SDK (com.zalvelio.sportwatch.ble) talks
 * to, a {@link BleDevice}. Switched on, it advertises its name to the phone's LE scans; when the phone
 * connects it offers the GATT services the SDK uses (main service fff0 with the command characteristic
 * fff1, fff2, the protobuf message characteristic fff3 and fff4; heart rate 180d; battery 180f;
 * firmware ffe0) and answers what the phone writes with the bytes the protocol defines, computed from
 * what it holds: per-minute steps and 20-second heart-rate samples of each day, GPS workouts, its clock
 * and the settings written to it.
 * <p>
 * The name's first letter is the model family the SDK tells apart: E/T/C watches also answer the
 * protobuf frames, G watches answer the GPS file commands, S bands the first-generation ones.
 */
public final class Watch extends BleDevice {
    private static final int WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE,
            NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY, READ = BluetoothGattCharacteristic.PROPERTY_READ;
    /** Text commands whose answer is not the first two letters and "OK". */
    private static final String[][] LONG_ACKS = {{"SHEARTAUTO", "SHEARTAUTOTIMEOK"}, {"SHEARTON", "SHEARTONOK"},
            {"SHEARTOFF", "SHEARTOFFOK"}, {"ST1KMPACE", "ST1KMPACEOK"}, {"UUIC1VL", "UUIC1OK"},
            {"AANCS", "AANCSOK"}, {"ACC", "ACCOK"}};
    private static final List<String> SHORT_COMMANDS = Arrays.asList("AP", "US", "UW", "UP", "UH", "WT", "TV",
            "SL", "AL", "DA", "DM", "DN", "HR", "HW", "TF", "RI", "SC", "SD", "SW");

    public final String name;
    public int battery = 85;
    public String firmware = "V64";
    /** Four id bytes of the "C 0" reply; the SDK shows them as the watch code. */
    public byte[] id = {0x47, 0x31, 0x0a, 0x05};
    public String serial = "SN1234567890ABCD";
    public boolean stepCounting = true;
    public boolean gpsOn = true;
    /** GPS watches of the new layout answer the count request with clock fields. */
    public boolean newGpsLayout = true;
    /** The time last written to the watch (yyMMddHHmmss), or null. */
    public String clock;
    /**
     * What each setting last carried: a text command's value bytes (as ISO-8859-1 text, trailing zeros
     * dropped) under the command's name, a protobuf setting in text format under its message name.
     */
    public final Map<String, String> settings = new LinkedHashMap<>();
    /** Every packet the phone wrote, as "uuid-short hex". */
    public final List<String> received = new ArrayList<>();

    private final TreeMap<LocalDate, int[]> stepDays = new TreeMap<>();
    private final TreeMap<LocalDate, int[]> heartDays = new TreeMap<>();
    private final List<Workout> workouts = new ArrayList<>();
    private final BluetoothGattCharacteristic primary = characteristic(0xfff1, WRITE | NOTIFY),
            command = characteristic(0xfff2, WRITE), message = characteristic(0xfff3, WRITE | NOTIFY),
            secondary = characteristic(0xfff4, WRITE | NOTIFY), heartRateMeasurement = characteristic(0x2a37, NOTIFY),
            batteryCharacteristic = characteristic(0x2a19, READ | NOTIFY), firmwareCharacteristic = characteristic(0xffe1, READ);
    private ByteArrayOutputStream text;
    private ByteArrayOutputStream frame;

    private Watch(String name, String address) {
        super(address, name);
        this.name = name;
        offer(0xfff0, primary, command, message, secondary);
        offer(0x180d, heartRateMeasurement);
        offer(0x180f, batteryCharacteristic);
        offer(0xffe0, firmwareCharacteristic);
        // the files of the current day exist from midnight on
        walk(LocalDate.now(), 0, 0).pulse(LocalDate.now(), 0);
    }

    /** A watch near the phone, advertising (the phone's Bluetooth must be on to hear it). */
    public static Watch switchOn(String name) {
        int h = name.hashCode();
        Watch watch = new Watch(name, String.format("C8:0F:10:%02X:%02X:%02X", (h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff));
        watch.switchOn();
        return watch;
    }

    /** Flags and the complete local name. */
    @Override
    protected byte[] advertisement() {
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        byte[] ad = Arrays.copyOf(new byte[]{2, 0x01, 0x06, (byte) (n.length + 1), 0x09}, 5 + n.length);
        System.arraycopy(n, 0, ad, 5, n.length);
        return ad;
    }

    // ---- what the wearer did

    /** Steps walked on that day from the given minute on, at most 120 a minute. */
    public Watch walk(LocalDate day, int fromMinute, int steps) {
        int[] minutes = stepDays.computeIfAbsent(day, d -> new int[1440]);
        for (int m = fromMinute; steps > 0 && m < 1440; m++) {
            int add = Math.min(120, steps);
            minutes[m] += add;
            steps -= add;
        }
        return this;
    }

    /** Heart-rate samples (one per 20 s) of that day from the given minute on. */
    public Watch pulse(LocalDate day, int fromMinute, int... bpm) {
        int[] samples = heartDays.computeIfAbsent(day, d -> new int[4320]);
        System.arraycopy(bpm, 0, samples, fromMinute * 3, bpm.length);
        return this;
    }

    /** A GPS run: its start, the track points (latitude, longitude, altitude) and the laps (seconds, meters, kcal). */
    public Watch run(LocalDateTime start, double[][] points, int[][] laps) {
        workouts.add(new Workout(start, points, laps));
        return this;
    }

    /** A live heart-rate measurement, sent to a phone that subscribed to it. */
    public void heartRate(int bpm) {
        notify(heartRateMeasurement, new byte[]{0, (byte) bpm});
    }

    /** The battery level changes and is told to a subscribed phone. */
    public void batteryLevel(int level) {
        battery = level;
        notify(batteryCharacteristic, new byte[]{(byte) level});
    }

    /** The watch leaves the phone's range: the phone hears it no more and the link drops. */
    public void outOfRange() {
        switchOff();
    }

    public String setting(String name) {
        return settings.get(name);
    }

    @Override
    protected byte[] onRead(BluetoothGattCharacteristic characteristic) {
        if (characteristic == batteryCharacteristic) {
            return new byte[]{(byte) battery};
        }
        if (characteristic == firmwareCharacteristic) {
            return firmware.getBytes(StandardCharsets.US_ASCII);
        }
        return super.onRead(characteristic);
    }

    private void reply(byte[]... packets) {
        for (byte[] p : packets) {
            notify(primary, p);
        }
    }

    // ---- the firmware

    @Override
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] data) {
        received.add(characteristic.getUuid().toString().substring(4, 8) + " " + hex(data));
        if (characteristic == primary) {
            command(data);
        } else if (characteristic == message) {
            frame(data);
        } else {
            settings.put(characteristic == secondary ? "secondary" : "command", ascii(data));
        }
    }

    private void command(byte[] data) {
        if (text != null || (data[0] >= 'A' && data[0] <= 'Z' && data[0] != 'C')) {
            if (text == null) {
                text = new ByteArrayOutputStream();
            }
            text.write(data, 0, data.length);
            if (data.length == 20 && data[19] != 0) {
                return; // a longer text follows in the next packet
            }
            byte[] all = trim(text.toByteArray());
            text = null;
            textCommand(all);
            return;
        }
        if (data[0] == 'C') {
            fileCommand(data);
        }
    }

    private void textCommand(byte[] cmd) {
        String s = new String(cmd, StandardCharsets.ISO_8859_1);
        if (s.startsWith("RS")) {
            reply(packet("RS", 0, 0, 1));
        } else if (s.startsWith("RN")) {
            reply(packet("RN" + serial));
        } else if (s.startsWith("RT")) {
            LocalDateTime t = clock == null ? LocalDateTime.now() : LocalDateTime.parse("20" + clock,
                    java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
            reply(packet("RT", 0, t.getYear() - 2000, t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(),
                    t.getSecond(), 480 & 0xff, 480 >> 8));
        } else if (s.startsWith("SS")) {
            reply(packet("SS" + (stepCounting ? "E" : "D")));
        } else {
            for (String[] ack : LONG_ACKS) {
                if (s.startsWith(ack[0])) {
                    store(ack[0], cmd);
                    reply(packet(ack[1]));
                    return;
                }
            }
            String name = s.length() >= 2 ? s.substring(0, 2) : s;
            if (SHORT_COMMANDS.contains(name)) {
                store(name, cmd);
                if (name.equals("WT")) {
                    clock = String.format("%02d%02d%02d%02d%02d%02d", cmd[2], cmd[3], cmd[4], cmd[5], cmd[6], cmd[7]);
                }
                reply(packet(name + "OK"));
            }
        }
    }

    private void store(String name, byte[] cmd) {
        settings.put(name, new String(cmd, name.length(), cmd.length - name.length(), StandardCharsets.ISO_8859_1));
    }

    private void fileCommand(byte[] c) {
        int sub = c[1] & 0xff;
        boolean gps = name.startsWith("G");
        switch (sub) {
            case 0: // watch id; with a code in bytes 2-5 it is also the pairing request
                byte[] idReply = packet("EZON", id[0], id[1], id[2], id[3]);
                idReply[8] = 'O';
                idReply[9] = (byte) (gpsOn ? 'N' : 'F');
                idReply[10] = (byte) (newGpsLayout ? 'C' : 0);
                reply(idReply, packet("C", 0, 'O', 'K'));
                return;
            case 1:
            case 17:
                if (gps) {
                    gpsList();
                } else {
                    fileList(stepDays, sub == 1);
                }
                return;
            case 2:
            case 18:
                if (gps) {
                    gpsTrack(c, null);
                } else {
                    dayData(stepDays, c, 80, null);
                }
                return;
            case 3:
            case 19:
                if (gps) {
                    gpsTrack(c, c);
                } else {
                    dayData(stepDays, c, 80, c);
                }
                return;
            case 4:
                reply(packet("C", 4, (gps ? gpsOn : stepCounting) ? 'Y' : 'N'));
                return;
            case 5:
            case 6:
                if (gps) {
                    gpsLaps(c, sub == 6);
                } else {
                    stepCheckins(c, sub == 6);
                }
                return;
            case 7:
            case 23:
                if (gps) {
                    gpsCount(c);
                } else {
                    stepCount(c);
                }
                return;
            case '!':
                fileList(heartDays, false);
                return;
            case '"':
                dayData(heartDays, c, 240, null);
                return;
            case '#':
                dayData(heartDays, c, 240, c);
                return;
            case '%':
                heartRange(c);
                return;
            default:
        }
    }

    private static byte[] fileName(LocalDate day, int sequence) {
        return new byte[]{(byte) (day.getYear() - 2000), (byte) day.getMonthValue(), (byte) day.getDayOfMonth(),
                (byte) sequence, (byte) (sequence >> 8)};
    }

    private static LocalDate day(byte[] c, int at) {
        try {
            return LocalDate.of(2000 + c[at], c[at + 1], c[at + 2]);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Four "FILE" packets, three 5-byte file names each (the latest only, when asked so). */
    private void fileList(TreeMap<LocalDate, int[]> days, boolean latestOnly) {
        List<LocalDate> names = new ArrayList<>(days.keySet());
        if (latestOnly && !names.isEmpty()) {
            names = names.subList(names.size() - 1, names.size());
        }
        for (int p = 0; p < 4; p++) {
            byte[] packet = packet("FILE", names.size());
            for (int i = 0; i < 3 && p * 3 + i < names.size(); i++) {
                LocalDate d = names.get(p * 3 + i);
                System.arraycopy(fileName(d, sequence(days, d)), 0, packet, 5 + i * 5, 5);
            }
            reply(packet);
        }
    }

    private static int sequence(TreeMap<LocalDate, int[]> days, LocalDate d) {
        return days.headMap(d).size() + 1;
    }

    /** The numbered "P" packets of one day file, 18 values each; only the listed ones when re-asked. */
    private void dayData(TreeMap<LocalDate, int[]> days, byte[] c, int packets, byte[] missing) {
        int[] values;
        if (missing == null) {
            LocalDate d = day(c, 2);
            values = d == null ? null : days.get(d);
            if (values == null || sequence(days, d) != ((c[5] & 0xff) | (c[6] & 0xff) << 8)) {
                reply(packet("FILENAMEERROR"));
                return;
            }
            lastFile = values;
        } else {
            values = lastFile;
        }
        for (int n = 0; n < packets; n++) {
            if (missing != null && !listed(missing, n)) {
                continue;
            }
            byte[] packet = packet("P", n);
            for (int i = 0; i < 18; i++) {
                packet[2 + i] = (byte) Math.min(255, values[n * 18 + i]);
            }
            reply(packet);
        }
    }

    private int[] lastFile;

    private static boolean listed(byte[] missing, int n) {
        for (int i = 2; i < 20; i++) {
            if ((missing[i] & 0xff) == n && (n != 0 || i == 2)) {
                return true;
            }
        }
        return false;
    }

    /** Heart-rate samples of a minute range: 'P', 0, length, 3 samples a minute, CRC-16 of the samples. */
    private void heartRange(byte[] c) {
        LocalDate d = day(c, 2);
        int[] samples = d == null ? null : heartDays.get(d);
        if (samples == null) {
            reply(packet("FILENAMEERROR"));
            return;
        }
        int start = c[7] * 60 + c[8], end = c[9] * 60 + c[10];
        byte[] payload = new byte[(end - start + 1) * 3];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) samples[start * 3 + i];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('P');
        out.write(0);
        out.write(payload.length);
        out.write(payload, 0, payload.length);
        int crc = crc16(payload, payload.length);
        out.write(crc);
        out.write(crc >> 8);
        reply(chunks(out.toByteArray()));
    }

    /** Thirty check-in slots of a step day: the first holds the day and its step total, the rest are empty. */
    private void stepCheckins(byte[] c, boolean missing) {
        LocalDate d = missing ? lastDay : day(c, 2);
        if (d == null || !stepDays.containsKey(d)) {
            reply(packet("FILENAMEERROR"));
            return;
        }
        lastDay = d;
        for (int n = 0; n < 30; n++) {
            if (missing && !listed(c, n)) {
                continue;
            }
            byte[] packet = packet("P", n);
            if (n == 0) {
                byte[] when = {(byte) (d.getYear() - 2000), (byte) d.getMonthValue(), (byte) d.getDayOfMonth()};
                System.arraycopy(when, 0, packet, 2, 3);
                System.arraycopy(when, 0, packet, 5, 3);
                writeInt(packet, 8, total(stepDays.get(d)));
            } else {
                packet[2] = (byte) 0xff;
            }
            reply(packet);
        }
    }

    private LocalDate lastDay;

    /** Distance (m, 0.7 m a step) and kcal (one per 25 steps) of a step day. */
    private void stepCount(byte[] c) {
        LocalDate d = day(c, 2);
        if (d == null || !stepDays.containsKey(d)) {
            reply(packet("FILENAMEERROR"));
            return;
        }
        int steps = total(stepDays.get(d));
        byte[] packet = packet("C", c[1]);
        int meters = steps * 7 / 10;
        packet[2] = (byte) meters;
        packet[3] = (byte) (meters >> 8);
        writeInt(packet, 4, steps / 25);
        reply(packet);
    }

    private static int total(int[] values) {
        int sum = 0;
        for (int v : values) {
            sum += v;
        }
        return sum;
    }

    // ---- GPS watches

    private final class Workout {
        final LocalDateTime start;
        final double[][] points;
        final int[][] laps;

        Workout(LocalDateTime start, double[][] points, int[][] laps) {
            this.start = start;
            this.points = points;
            this.laps = laps;
        }

        byte[] name() {
            return new byte[]{(byte) (start.getYear() - 2000), (byte) start.getMonthValue(), (byte) start.getDayOfMonth(),
                    (byte) start.getHour(), (byte) start.getMinute(), (byte) 480, (byte) (480 >> 8)};
        }

        int sum(int column) {
            int s = 0;
            for (int[] lap : laps) {
                s += lap[column];
            }
            return s;
        }
    }

    private Workout workout(byte[] c) {
        for (Workout w : workouts) {
            if (Arrays.equals(w.name(), Arrays.copyOfRange(c, 2, 9))) {
                return w;
            }
        }
        return null;
    }

    /** Three "FILE" packets, two 7-byte workout names each. */
    private void gpsList() {
        for (int p = 0; p < 3; p++) {
            byte[] packet = packet("FILE", workouts.size());
            for (int i = 0; i < 2 && p * 2 + i < workouts.size(); i++) {
                System.arraycopy(workouts.get(p * 2 + i).name(), 0, packet, 5 + i * 7, 7);
            }
            reply(packet);
        }
    }

    private Workout lastWorkout;

    private void gpsCount(byte[] c) {
        Workout w = workout(c);
        if (w == null) {
            reply(packet("FILENAMEERROR"));
            return;
        }
        byte[] p = packet("C", 7);
        int meters = w.sum(1), kcal = w.sum(2) * 10, seconds = w.sum(0);
        if (newGpsLayout) {
            writeInt(p, 2, meters / 10);
            writeInt(p, 6, kcal);
            p[10] = (byte) (seconds % 60);
            p[11] = (byte) (seconds / 60 % 60);
            p[12] = (byte) (seconds / 3600);
            p[13] = (byte) w.points.length;
            p[14] = (byte) (w.points.length >> 8);
            p[15] = 10;
            p[18] = (byte) w.points.length;
        } else {
            p[2] = (byte) (meters / 100);
            p[3] = (byte) (meters / 100 >> 8);
            writeInt(p, 4, kcal);
            p[8] = (byte) w.points.length;
            p[9] = (byte) (w.points.length >> 8);
        }
        reply(p);
    }

    /** The track: 12 bytes a point, 17 bytes behind a two-byte packet number in each "P" packet. */
    private void gpsTrack(byte[] c, byte[] missing) {
        Workout w = missing == null ? workout(c) : lastWorkout;
        if (w == null) {
            reply(packet("FILENAMEERROR"));
            return;
        }
        lastWorkout = w;
        byte[] data = new byte[w.points.length * 12];
        for (int i = 0; i < w.points.length; i++) {
            System.arraycopy(position(w.points[i]), 0, data, i * 12, 12);
        }
        int packets = (data.length + 16) / 17;
        for (int n = 0; n < packets; n++) {
            if (missing != null && !listedShort(missing, n)) {
                continue;
            }
            byte[] p = packet("P", n, n >> 8);
            System.arraycopy(data, n * 17, p, 3, Math.min(17, data.length - n * 17));
            reply(p);
        }
    }

    private static boolean listedShort(byte[] missing, int n) {
        for (int i = 2; i < 20; i += 2) {
            if (((missing[i] & 0xff) | (missing[i + 1] & 0xff) << 8) == n && (n != 0 || i == 2)) {
                return true;
            }
        }
        return false;
    }

    /** Fifty 22-byte lap records (position, h m s, meters, kcal), empty ones zero, 18 bytes a "P" packet. */
    private void gpsLaps(byte[] c, boolean missing) {
        Workout w = missing ? lastWorkout : workout(c);
        if (w == null) {
            reply(packet("FILENAMEERROR"));
            return;
        }
        lastWorkout = w;
        byte[] data = new byte[62 * 18];
        for (int i = 0; i < w.laps.length; i++) {
            byte[] record = new byte[22];
            System.arraycopy(position(w.points[Math.min(i, w.points.length - 1)]), 0, record, 0, 12);
            int[] lap = w.laps[i];
            record[13] = (byte) (lap[0] / 3600);
            record[14] = (byte) (lap[0] / 60 % 60);
            record[15] = (byte) (lap[0] % 60);
            record[16] = (byte) lap[1];
            record[17] = (byte) (lap[1] >> 8);
            writeInt(record, 18, lap[2]);
            System.arraycopy(record, 0, data, i * 22, 22);
        }
        for (int n = 0; n < 62; n++) {
            if (missing && !listed(c, n)) {
                continue;
            }
            byte[] p = packet("P", n);
            System.arraycopy(data, n * 18, p, 2, 18);
            reply(p);
        }
    }

    /** Degrees, whole minutes, two base-100 minute fractions and the hemisphere letter, twice, then the altitude. */
    private static byte[] position(double[] point) {
        byte[] b = new byte[12];
        coordinate(b, 0, Math.abs(point[0]), point[0] >= 0 ? 'N' : 'S');
        coordinate(b, 5, Math.abs(point[1]), point[1] >= 0 ? 'E' : 'W');
        int altitude = (int) point[2];
        b[10] = (byte) altitude;
        b[11] = (byte) (altitude >> 8);
        return b;
    }

    private static void coordinate(byte[] b, int at, double degrees, char hemisphere) {
        int whole = (int) degrees;
        int tenThousandths = (int) Math.round((degrees - whole) * 60 * 10000);
        b[at] = (byte) whole;
        b[at + 1] = (byte) (tenThousandths / 10000);
        b[at + 2] = (byte) (tenThousandths / 100 % 100);
        b[at + 3] = (byte) (tenThousandths % 100);
        b[at + 4] = (byte) hemisphere;
    }

    // ---- protobuf frames ('A', number, varint length, command LE, message, CRC-16 LE)

    private void frame(byte[] chunk) {
        if (frame == null) {
            if (chunk[0] != 'A') {
                return;
            }
            frame = new ByteArrayOutputStream();
        }
        frame.write(chunk, 0, chunk.length);
        byte[] f = frame.toByteArray();
        int[] at = {2};
        int length = varint(f, at);
        int end = at[0] + length;
        if (f.length < end + 2) {
            return;
        }
        frame = null;
        if (crc16(f, end) != ((f[end] & 0xff) | (f[end + 1] & 0xff) << 8)) {
            return;
        }
        int cmd = (f[at[0]] & 0xff) | (f[at[0] + 1] & 0xff) << 8;
        byte[] message = Arrays.copyOfRange(f, at[0] + 2, end);
        byte[] answer = WatchProtobuf.answer(this, cmd, message);
        if (answer == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('A');
        out.write(f[1]);
        int len = answer.length + 2;
        while (len >= 0x80) {
            out.write(len & 0x7f | 0x80);
            len >>>= 7;
        }
        out.write(len);
        out.write(cmd);
        out.write(cmd >> 8);
        out.write(answer, 0, answer.length);
        byte[] body = out.toByteArray();
        int crc = crc16(body, body.length);
        out.write(crc);
        out.write(crc >> 8);
        for (byte[] p : chunks(out.toByteArray())) {
            notify(this.message, p);
        }
    }

    private static int varint(byte[] f, int[] at) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            int b = f[at[0]++] & 0xff;
            value |= (b & 0x7f) << shift;
            if (b < 0x80) {
                return value;
            }
        }
    }

    TreeMap<LocalDate, int[]> stepDays() {
        return stepDays;
    }

    TreeMap<LocalDate, int[]> heartDays() {
        return heartDays;
    }

    List<LocalDateTime> workoutStarts() {
        List<LocalDateTime> starts = new ArrayList<>();
        for (Workout w : workouts) {
            starts.add(w.start);
        }
        return starts;
    }

    int[] lapSeconds(int workout) {
        int[][] laps = workouts.get(workout).laps;
        int[] seconds = new int[laps.length];
        for (int i = 0; i < laps.length; i++) {
            seconds[i] = laps[i][0];
        }
        return seconds;
    }

    static long epochSecond(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    // ---- bytes

    /** A 20-byte packet: the text, then the given byte values, zero-padded. */
    private static byte[] packet(String head, int... values) {
        byte[] p = new byte[20];
        byte[] h = head.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(h, 0, p, 0, Math.min(20, h.length));
        for (int i = 0; i < values.length && h.length + i < 20; i++) {
            p[h.length + i] = (byte) values[i];
        }
        return p;
    }

    private static byte[][] chunks(byte[] data) {
        byte[][] out = new byte[(data.length + 19) / 20][];
        for (int i = 0; i < out.length; i++) {
            out[i] = new byte[20];
            System.arraycopy(data, i * 20, out[i], 0, Math.min(20, data.length - i * 20));
        }
        return out;
    }

    private static void writeInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    /** CRC-16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF) of the first n bytes. */
    private static int crc16(byte[] data, int n) {
        int crc = 0xffff;
        for (int i = 0; i < n; i++) {
            crc ^= (data[i] & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xffff;
        }
        return crc;
    }

    private static byte[] trim(byte[] data) {
        int n = data.length;
        while (n > 0 && data[n - 1] == 0) {
            n--;
        }
        return Arrays.copyOf(data, n);
    }

    private static String ascii(byte[] data) {
        return new String(trim(data), StandardCharsets.ISO_8859_1);
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
