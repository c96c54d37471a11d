package za.co.calvozo.journeyorganizer.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.ble.BleDevice;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordTelemetry;
import za.co.calvozo.journeyorganizer.services.SanjiLogBook;

/**
 * Provides utility methods for stream I/O, particularly functionality which is not already
 * provided by apache commons IO.
 */
public final class IOUtils {
    protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    private static final ThreadLocal<ByteArrayOutputStream> BYTE_BUFFER_POOL = new ByteArrayOutputStreamPool();
    private static final ThreadLocal<byte[]> STREAM_BUFFER_POOL = new ByteArrayPool();
    private static final ThreadLocal<char[]> CHAR_BUFFER_POOL = new CharArrayPool();

    public static DBTrip copyTrip(DBTrip dbTrip) {
        // The id is left null so the copy is a new record. Every other field comes from dbTrip.
        return new DBTrip(null, //id
                dbTrip.getTripId(),
                dbTrip.getUserId(),
                dbTrip.getAlias(),
                dbTrip.getSummary(),
                dbTrip.getStartTime(),
                dbTrip.getEndTime(),
                dbTrip.getDistance(),
                dbTrip.getStartAddress(),
                dbTrip.getEndAddress(),
                dbTrip.getCategory(),
                dbTrip.getCategoryUpdatedAt(),
                dbTrip.getTripUpdatedAt(),
                dbTrip.getVehicleId(),
                dbTrip.getTripDeletedAt(),
                dbTrip.getStartGeofenceId(),
                dbTrip.getEndGeofenceId(),
                dbTrip.getThumbnailUpdatedAt(),
                dbTrip.getIsUnsynchronized());
    }

    public static DBTelemetryData copyTelemetryData(DBTelemetryData dbTelemetryDataFrom) {
        // Unlike copyTrip, this keeps the source id.
        return new DBTelemetryData(
                dbTelemetryDataFrom.getId(),
                dbTelemetryDataFrom.getTelemetryDataId(),
                dbTelemetryDataFrom.getLatitude(),
                dbTelemetryDataFrom.getLongitude(),
                dbTelemetryDataFrom.getDate(),
                dbTelemetryDataFrom.getElevation(),
                dbTelemetryDataFrom.getAccuracy(),
                dbTelemetryDataFrom.getPdop(),
                dbTelemetryDataFrom.getHeading(),
                dbTelemetryDataFrom.getSpeed(),
                dbTelemetryDataFrom.getVoltage(),
                dbTelemetryDataFrom.getStatus(),
                dbTelemetryDataFrom.getTrackerId(),
                dbTelemetryDataFrom.getTripStartEpoch(),
                dbTelemetryDataFrom.getVehicleIndex(),
                dbTelemetryDataFrom.getOdo(),
                dbTelemetryDataFrom.getBatchId()
        );
    }

    /**
     * context must be a SanjiLogBook, or the cast fails. Returns null when no tracker matches the
     * device address, or when the tracker's vehicle is not found.
     */
    public static DBTelemetryData createTelemetryData(TPRecordTelemetry telemetryValue,
                                                      DatabaseManager databaseManager, Context context,
                                                      BleDevice device) {
        DBTelemetryData dbTelemetryData = new DBTelemetryData();
        dbTelemetryData.setTrackerId(device.getPriority());
        SanjiLogBook sanjiLogBook = (SanjiLogBook) context;
        // The id is incremented before it is read, so each call uses up one id, even when it goes
        // on to return null.
        sanjiLogBook.lifecycleManager.incrementFakeTripRecordId();
        dbTelemetryData.setTelemetryDataId(sanjiLogBook.lifecycleManager.getFakeTripRecordId());
        // Coordinates arrive as integers scaled by 10^7, e.g. -339249000 becomes -33.9249.
        dbTelemetryData.setLatitude(
                ((double) telemetryValue.iLatitude) / 10000000.0
        );
        dbTelemetryData.setLongitude(
                ((double) telemetryValue.iLongitude) / 10000000.0
        );
        // Seconds to milliseconds. The long literal keeps the product from overflowing int, e.g.
        // 1,700,000,000 becomes 1,700,000,000,000.
        dbTelemetryData.setDate(new Date(telemetryValue.iCurrentEpoch * 1000L));
        dbTelemetryData.setTripStartEpoch(telemetryValue.iTripEpoch);
        dbTelemetryData.setElevation((float) telemetryValue.iElevation);
        dbTelemetryData.setAccuracy(telemetryValue.bPacc);
        // Scaled by ten, e.g. 15 becomes 1.5.
        dbTelemetryData.setPdop(telemetryValue.bPdop / 10.0);
        dbTelemetryData.setHeading(telemetryValue.bHeading);
        // Example: 1000 * 0.036 = 36.0.
        dbTelemetryData.setSpeed(
                ((double) telemetryValue.bSpeed) * 0.036
        );
        dbTelemetryData.setVoltage(telemetryValue.bVoltage);
        dbTelemetryData.setOdo(telemetryValue.iOdo);
        DBTracker tracker = databaseManager.getTrackerByMacAddress(device.getAddress());
        if (tracker != null) {
            DBVehicle vehicle =
                    databaseManager.getVehicleById(tracker.getVehicleId());
            if (vehicle != null) {
                dbTelemetryData.setVehicleIndex(vehicle.getVehicleIndex());
                dbTelemetryData.setStatus(telemetryValue.bLogReason);
            } else {
                return null;
            }
        } else {
            // Only a missing tracker is reported to the lifecycle manager. A missing vehicle just
            // returns null.
            sanjiLogBook.lifecycleManager.handleMissingTracker();
            return null;
        }
        return dbTelemetryData;
    }

    /**
     * Reads a stream as a string and returns it. Does not close the stream. Uses UTF-8
     * to decode the input
     *
     * @param input The input stream to read
     * @return The response data
     * @throws UnsupportedEncodingException NA
     * @throws IOException                  NA
     */
    public static String readStreamAsString(InputStream input) throws IOException {
        // The char buffer is shared per thread. The reader is never closed, so input stays open.
        // An empty stream yields "".
        char[] buffer = CHAR_BUFFER_POOL.get();
        StringWriter output = new StringWriter();

        try {
            Reader in = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            int read;
            while ((read = in.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }

            // Returns the output
            return output.toString();
        } catch (UnsupportedEncodingException e) {
            throw new IOException(e);
        }
    }

    /**
     * <p>Copies all data from the input stream to the output stream. Does not close any streams.</p>
     *
     * @param input  The input stream
     * @param output The output stream
     * @throws IOException NA
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // The byte buffer is shared per thread. The loop ends only on -1, so a read of 0 keeps it
        // going.
        byte[] buffer = STREAM_BUFFER_POOL.get();

        int read;
        // Using a buffer to speed up reads and writes
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

    /**
     * Reads the whole input stream as a UTF-8 string and, if requested, closes the stream.
     *
     * @param input         The input stream
     * @param closeAfterUse If true, closes the input stream, else leaves it open
     * @return The decoded string
     */
    public static String readStreamAndClose(InputStream input, boolean closeAfterUse) throws IOException {
        // The finally block closes input even when reading throws.
        try {
            return readStreamAsString(input);
        } catch (UnsupportedEncodingException e) {
            throw new IOException(e);
        } finally {
            if (closeAfterUse) {
                closeQuietly(input);
            }
        }
    }

    /**
     * Closes the stream without throwing an error if it's null or if an exception occurs while
     * closing it.
     *
     * @param closeable The stream to close
     */
    public static void closeQuietly(Closeable closeable) {
        // null is ignored. A failure while closing is logged and not thrown.
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                AppLog.logError("IOUtils", "Could not close stream", e);
            }
        }
    }

    /**
     * Reads the whole stream into a byte array using a per-thread output buffer.
     */
    public static byte[] readStreamToBytes(final InputStream in) throws IOException {
        // The stream is reused by this thread, so reset() clears earlier data. toByteArray()
        // returns a copy, so the result survives the next reset.
        ByteArrayOutputStream out = BYTE_BUFFER_POOL.get();
        out.reset();

        copyStream(in, out);
        return out.toByteArray();
    }

    /**
     * Converts a byte array to its hex string equivalent.
     */
    public static String toHexString(byte[] bytes) {
        // Two uppercase hex characters per byte, e.g. byte 0xA7 (-89) becomes "A7". An empty array
        // gives "".
        char[] result = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Interpreting bytes as unsigned ints so byte signs don't confuse us
            final int byteAsUInt = bytes[i] & 0xFF;

            // Figure out which position in the output string this byte will occupy
            final int firstHexCharPosition = i * 2;

            // Set the first digit's unicode character
            result[firstHexCharPosition] = HEX_DIGITS[byteAsUInt >>> 4];

            // Set the second digit's unicode character
            result[firstHexCharPosition + 1] = HEX_DIGITS[byteAsUInt & 0x0F];
        }

        return new String(result);
    }

    /**
     * Returns null for a null name, a missing file or a read error, and "" for an empty file.
     * Errors are printed, not thrown.
     */
    public static String readFileAsString(String filename) {
        if (filename == null) {
            return null;
        }

        File file = new File(filename);
        String result = null;

        if (file.exists()) {
            // Open the file
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // Read as much of the data as we can as UTF-8.
                result = IOUtils.readStreamAndClose(fis, true);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Takes ownership of inputStream and always closes it. Copy errors are printed, not thrown, so
     * a partly written file can remain.
     */
    public static void writeThumbnailOrReport
            (boolean ifIamThumbnail, InputStream inputStream, String fileName, Context context) {
        OutputStream output = null;
        // Inicijalizacija stringa za path
        String pathName;
        // Provera da li je thumbnail ili report
        if (ifIamThumbnail) {
            // Must match the thumbs path used by ThumbnailDeleteTask and deleteThumbnails.
            pathName = context.getFilesDir().toString() + "/" + "thumbs";
        } else {
            pathName = context.getFilesDir().toString() + "/" + "reports";
        }

        File file = new File(pathName, fileName);
        // Creates the thumbs or reports directory if it does not exist yet.
        file.getParentFile().mkdirs();
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            // The loop stops on a read of 0 as well as at end of stream.
            while ((read = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.flush();
                    output.close();
                    AppLog.log("IOUtils file written to " + pathName + "/" + fileName);
                    AppLog.log("file written to " + pathName + "/" + fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Overwrites to if it already exists.
     */
    public static void copyFile(File from, File to) throws IOException {
        InputStream input = null;
        OutputStream output = null;

        try {
            // Open the file
            input = new FileInputStream(from);
            output = new FileOutputStream(to);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            input.close();
            output.close();
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
    }

    public static void deleteThumbnails(Context context) {
        String thumbDirPath = context.getFilesDir().toString() + "/" + "thumbs";
        File dir = new File(thumbDirPath);
        // listFiles returns null when the directory does not exist. A file that fails to delete is
        // skipped without logging.
        File[] listFile = dir.listFiles(new ThumbnailFileFilter());
        if (null != listFile) {
            for (int i = listFile.length - 1; i >= 0; i--) {
                if (listFile[i].delete()) {
                    AppLog.log("delete file at " + thumbDirPath + "/" + listFile[i].getName());
                }
            }
        }
    }

    /**
     * Adds a new thumbnail deletion task in the job queue.
     *
     * @param name    Thumbnail's filename.
     * @param context Context object.
     */
    public static void deleteThumbnailAsync(String name, Context context) {
        ThumbnailDeleteTask deleteTask = new ThumbnailDeleteTask(context, name);
        // Returns at once. AsyncTask.execute runs the task on AsyncTask's shared serial executor,
        // and the outcome is only logged.
        AsyncTask.execute(deleteTask);
    }
}
