/*
 * Drives the native receive and transmit queues through MessageBuffer's static methods. Frames are
 * built with TrackerFrames, and the packets sent are decoded with its Decoder. Init runs before
 * each test because the queues are static state of the native library that would otherwise carry
 * messages from one test into the next. Received bytes go in through AddRXData and come out as
 * whole messages from GetRXMessage; the caller's buffer length goes in and comes back through a
 * one-element array. On the send side AddTXMessage queues messages and GetTXData drains them
 * packet by packet.
 */
package za.co.calvozo.journeyorganizer.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tracker.TrackerFrames;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordHello;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordTelemetry;

/**
 * The native myjni library through MessageBuffer: framing, the shared queues and their error paths.
 * Run in Robolectric's class loader like the app's tests: the JVM loads a native library into
 * one class loader only.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBufferTest {

    @Before
    public void reset() {
        // Clears both queues.
        MessageBuffer.Init();
    }

    @Test
    public void helloSplitAcrossNotificationsIsPendingOnlyWhenComplete() {
        // Splitting at 20 bytes leaves the first chunk an incomplete frame. AddRXData answers 1
        // for that chunk and 2 once the rest completes the frame.
        byte[] frame = TrackerFrames.hello(1234, 3, 4, 5, 6);
        byte[] first = Arrays.copyOfRange(frame, 0, 20);
        byte[] rest = Arrays.copyOfRange(frame, 20, frame.length);
        assertEquals(1, MessageBuffer.AddRXData(first, first.length));
        assertEquals(2, MessageBuffer.AddRXData(rest, rest.length));

        byte[] message = new byte[512];
        // The length array goes in as the capacity, 512, and comes back as the message length, 20;
        // the type array receives 1 for a hello.
        int[] len = {512};
        byte[] type = {0};
        assertEquals(1, MessageBuffer.GetRXMessage(message, len, type));
        assertEquals(1, type[0]);
        assertEquals(20, len[0]);
        TPRecordHello hello = MessageBuffer.GetHelloPojo(message);
        assertEquals(1234, hello.iSerialNumber);
        assertEquals(6, hello.iGlobalParamVersion);
        // Once the only message is taken, a further read answers 3.
        assertEquals(3, MessageBuffer.GetRXMessage(message, len, type));
    }

    @Test
    public void noiseAndCorruptFramesAreSkipped() {
        byte[] bad = TrackerFrames.parameterRequest(7, 8);
        // Flipping bits in the last byte corrupts this frame so that it has to be rejected.
        bad[bad.length - 1] ^= 0x55;
        byte[] good = TrackerFrames.batch(new TPRecordTelemetry(100, -339249000, 184232000, 12, 200, 15, 3, 270, 1000, 12400, 4, 777),
                new TPRecordTelemetry(100, 1, 2, 3, 201, 0, 0, 0, 0, 0, 5, 778));
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        // A stray byte ahead of the frames acts as line noise.
        all.write(0x11);
        all.write(bad, 0, bad.length);
        all.write(good, 0, good.length);
        byte[] stream = all.toByteArray();
        // The whole stream in one call answers 2, and a following empty add answers 5.
        assertEquals(2, MessageBuffer.AddRXData(stream, stream.length));
        assertEquals(5, MessageBuffer.AddRXData(new byte[0], 0));

        byte[] message = new byte[512];
        byte[] type = {0};
        // Only the batch frame survives, with type 9 and both records' values intact.
        assertEquals(1, MessageBuffer.GetRXMessage(message, new int[]{512}, type));
        assertEquals(9, type[0]);
        TPRecordTelemetry[] records = MessageBuffer.GetBatchTelemetryArray(message);
        assertEquals(2, records.length);
        assertEquals(-339249000, records[0].iLatitude);
        assertEquals(270, records[0].bHeading);
        assertEquals(12400, records[0].bVoltage);
        assertEquals(777, records[0].iOdo);
        assertEquals(5, records[1].bLogReason);
    }

    @Test
    public void txQueueHandsOutPacketsOfAtMostTheAskedLengthThenEmpty() {
        byte[] ack = new byte[4];
        // The ack is filled with a timestamp and queued with type 10; the 30-byte body and an
        // empty message follow with type 6, and each is accepted with 1.
        MessageBuffer.CreateTelemetryAckMessage(ack, 1700000000);
        assertEquals(1, MessageBuffer.AddTXMessage(ack, ack.length, 10));
        byte[] body = new byte[30];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        assertEquals(1, MessageBuffer.AddTXMessage(body, body.length, 6));
        assertEquals(1, MessageBuffer.AddTXMessage(new byte[0], 0, 6));

        TrackerFrames.Decoder decoder = new TrackerFrames.Decoder();
        byte[] packet = new byte[20];
        int[] len = {20};
        int packets = 0;
        // Each call fills at most len[0] bytes and writes back the length it used, so len must be
        // reset to 20 before the next call. The loop ends when the return is not 1, which leaves
        // len at 0.
        while (MessageBuffer.GetTXData(packet, len) == 1) {
            assertEquals(true, len[0] >= 1 && len[0] <= 20);
            decoder.add(Arrays.copyOf(packet, len[0]));
            len[0] = 20;
            packets++;
        }
        assertEquals(0, len[0]);
        assertEquals(3, packets);
        TrackerFrames.Frame first = decoder.next();
        assertEquals(10, first.type);
        assertEquals(1700000000, first.int32(0));
        assertArrayEquals(body, decoder.next().payload);
        assertEquals(0, decoder.next().payload.length);
        // A drained send queue answers 3, the same code as an empty receive queue.
        assertEquals(3, MessageBuffer.GetTXData(packet, new int[]{20}));
    }

    @Test
    public void messageLongerThanTheCallersBufferIsDropped() {
        byte[] frame = TrackerFrames.hello(1, 2, 3, 4, 5);
        MessageBuffer.AddRXData(frame, frame.length);
        // The 20-byte hello does not fit the 8-byte buffer, so the call returns 0. The next read
        // then finds the queue empty (3), which shows the message was dropped and not kept.
        assertEquals(0, MessageBuffer.GetRXMessage(new byte[8], new int[]{8}, new byte[1]));
        assertEquals(3, MessageBuffer.GetRXMessage(new byte[512], new int[]{512}, new byte[1]));
    }
}
