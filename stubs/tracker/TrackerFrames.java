package tracker;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import za.co.calvozo.journeyorganizer.jni.models.TPRecordTelemetry;

/**
 * Stand-in for the tracker firmware's side of the message framing: plain Java that frames and
 * parses exactly as the app's native library myjni (src/main/jni/myjni.c, whose top comment
 * documents the layout): 0x7E, type, u16 LE length, payload, one-byte sum; little-endian fields.
 */
public final class TrackerFrames {

    private TrackerFrames() {
    }

    public static byte[] frame(int type, byte[] payload) {
        byte[] f = new byte[payload.length + 5];
        f[0] = 0x7E;
        f[1] = (byte) type;
        f[2] = (byte) payload.length;
        f[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, f, 4, payload.length);
        int sum = 0;
        for (int i = 1; i < f.length - 1; i++) sum += f[i] & 0xFF;
        f[f.length - 1] = (byte) sum;
        return f;
    }

    public static byte[] hello(int serial, int fw, int aid, int param, int globalParam) {
        return frame(1, new Writer().i32(serial).i32(fw).i32(aid).i32(param).i32(globalParam).bytes());
    }

    public static byte[] downloadStart(int type, int version) {
        return frame(3, new Writer().u(type, 1).i32(version).bytes());
    }

    public static byte[] downloadRequest(int offset, int length) {
        return frame(5, new Writer().i32(offset).i32(length).bytes());
    }

    public static byte[] parameterRequest(int param, int globalParam) {
        return frame(7, new Writer().i32(param).i32(globalParam).bytes());
    }

    public static byte[] batch(TPRecordTelemetry... records) {
        Writer w = new Writer().u(records.length, 1);
        for (TPRecordTelemetry r : records) record(w, r);
        return frame(9, w.bytes());
    }

    public static byte[] telemetry(TPRecordTelemetry record) {
        return frame(42, record(new Writer(), record).bytes());
    }

    private static Writer record(Writer w, TPRecordTelemetry r) {
        return w.i32(r.iTripEpoch).i32(r.iLatitude).i32(r.iLongitude).i32(r.iElevation).i32(r.iCurrentEpoch)
                .u(r.bPdop, 1).u(r.bPacc, 1).u(r.bHeading, 2).u(r.bSpeed, 2).u(r.bVoltage, 2).u(r.bLogReason, 1)
                .i32(r.iOdo);
    }

    static final class Writer {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Writer u(int v, int n) {
            for (int k = 0; k < n; k++) out.write(v >>> (8 * k));
            return this;
        }

        Writer i32(int v) {
            return u(v, 4);
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }

    /** One received message of the app. */
    public static final class Frame {
        public final int type;
        public final byte[] payload;

        Frame(int type, byte[] payload) {
            this.type = type;
            this.payload = payload;
        }

        public int u(int at, int n) {
            int v = 0;
            for (int k = n - 1; k >= 0; k--) v = (v << 8) | (payload[at + k] & 0xFF);
            return v;
        }

        public int int32(int at) {
            return u(at, 4);
        }
    }

    /** Reassembles the app's written packets into messages. */
    public static final class Decoder {
        private byte[] buffer = new byte[0];

        public synchronized void add(byte[] packet) {
            int old = buffer.length;
            buffer = Arrays.copyOf(buffer, old + packet.length);
            System.arraycopy(packet, 0, buffer, old, packet.length);
        }

        /** The next complete message, or null. */
        public synchronized Frame next() {
            while (buffer.length > 0 && buffer[0] != 0x7E) buffer = Arrays.copyOfRange(buffer, 1, buffer.length);
            if (buffer.length < 4) return null;
            int len = (buffer[2] & 0xFF) | ((buffer[3] & 0xFF) << 8);
            if (buffer.length < len + 5) return null;
            Frame f = new Frame(buffer[1], Arrays.copyOfRange(buffer, 4, 4 + len));
            buffer = Arrays.copyOfRange(buffer, len + 5, buffer.length);
            return f;
        }
    }
}
