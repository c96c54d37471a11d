/*
 * Static converters between the local database entities (DB* types) and the generated API model
 * types, plus helpers for broadcasting, checking the signed-in account and hashing. No method
 * keeps or shares state, so they can be called in any order. Outgoing conversions (DB to API) read
 * getters directly, so null numeric fields throw when unboxed. Incoming ones (API to DB) mostly
 * copy a field only when it is non-null, non-empty or positive, leaving the new entity's defaults
 * otherwise. The two binary conversions read the whole stream into the entity body and return null
 * if the read fails.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.swagger.client.model.BinaryMeta;
import io.swagger.client.model.Telemetry;
import io.swagger.client.model.Tracker;
import io.swagger.client.model.TripData;
import io.swagger.client.model.TripDataResponse;
import io.swagger.client.model.TripTelemetryResponse;
import io.swagger.client.model.Vehicle;
import io.swagger.client.model.VehicleResponse;

import org.joda.time.DateTime;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import za.co.calvozo.journeyorganizer.db.gen.DBAssistData;
import za.co.calvozo.journeyorganizer.db.gen.DBFirmwareData;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;

public final class EntityConverters {

    /**
     * Sends an implicit broadcast, so receivers must register for the literal action
     * "ACTION_TRACKER_UPDATE" to see the API_UPLOAD update type.
     */
    public static void sendTrackerUpdateBroadcast(Context context) {
        Intent intent = new Intent("ACTION_TRACKER_UPDATE");
        intent.putExtra("UPDATE_TYPE", "API_UPLOAD");
        context.sendBroadcast(intent);
    }


    /**
     * Only the first account of this type is checked, so a second account is ignored.
     * peekAuthToken returns only a cached token, without prompting or network, so the result is
     * true only when a non-empty "Full access" token is already stored.
     */
    public static boolean isAccountSignedIn(Context context) {
        AccountManager mAccountManager = AccountManager.get(context);
        Account[] accounts = mAccountManager.getAccountsByType("za.co.calvozo.journeyorganizer");
        if (accounts.length >= 1) {
            Account availableAccount = accounts[0];
            String authToken = mAccountManager.peekAuthToken(availableAccount, "Full access");
            if (!TextUtils.isEmpty(authToken)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashes the UTF-8 bytes of the input with SHA-256 and returns 64 lowercase hex characters. A
     * null input throws before hashing.
     */
    public static String sha256Hex(String pass) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.reset();
        byte[] buffer = pass.getBytes("UTF-8");
        byte[] digest = md.digest(buffer);
        StringBuffer hexStr = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 so each
            // byte keeps a leading zero: byte 0x0a becomes 266, then "10a", then "0a".
            hexStr.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
        }
        return (hexStr.toString());
    }


    /**
     * Maps a stored trip to the response model. A null distance throws on intValue(). Any fraction
     * is dropped before wrapping in BigDecimal. Joda treats a null instant as now, so a missing
     * time becomes the current time.
     */
    public static TripDataResponse toTripDataResponse(DBTrip dbTrip) {
        TripDataResponse tripData = new TripDataResponse();
        tripData.setVehicleId(dbTrip.getVehicleId());
        tripData.setId(dbTrip.getTripId());
        tripData.setCategoryId(dbTrip.getCategory());
        tripData.setCategoryUpdatedAt(new DateTime(dbTrip.getCategoryUpdatedAt()));
        tripData.setStartGeofenceId(dbTrip.getStartGeofenceId());
        tripData.setEndGeofenceId(dbTrip.getEndGeofenceId());
        tripData.setTripDistance(BigDecimal.valueOf(dbTrip.getDistance().intValue()));
        tripData.setTripStartAddress(dbTrip.getStartAddress());
        tripData.setTripEndAddress(dbTrip.getEndAddress());

        tripData.setTripEndTime(new DateTime(dbTrip.getEndTime()));
        tripData.setTripStartTime(new DateTime(dbTrip.getStartTime()));

        return tripData;
    }

    /**
     * Builds only the user-editable part of a trip: name, summary and category. An empty alias
     * leaves the name unset.
     */
    public static TripData toTripData(DBTrip dbTrip) {
        TripData tripData = new TripData();
        if (!TextUtils.isEmpty(dbTrip.getAlias())) {
            tripData.setTripName(dbTrip.getAlias());
        }
        tripData.setTripSummary(dbTrip.getSummary());
        // A category of 0 or less is sent as an explicit null rather than a number. toDBTrip, by
        // contrast, stores 0.
        if (dbTrip.getCategory() > 0)
            tripData.setCategoryId(dbTrip.getCategory());
        else
            tripData.setCategoryId(null);

        return tripData;
    }


    /**
     * Copies vehicle fields to the API model. A null purchase date leaves the field unset.
     */
    public static Vehicle toVehicle(DBVehicle dbVehicle) {
        Vehicle vehicle = new Vehicle();
        vehicle.setVehicleAlias(dbVehicle.getAlias());
        vehicle.setVehicleMake(dbVehicle.getMake());
        vehicle.setVehicleModel(dbVehicle.getModel());
        vehicle.setVehicleYear(dbVehicle.getYear());
        vehicle.setVehicleLicensePlateNumber(dbVehicle.getLicensePlateNumber());
        vehicle.setVehiclePurchasePrice(dbVehicle.getPurchasePrice());
        vehicle.setVehicleOdoMeterReading(dbVehicle.getOdometerReading());
        if (dbVehicle.getPurchaseDate() != null) {
            // The date is formatted in GMT with slashes, which matches the slash branch in
            // toDBVehicle. A stored date therefore formats and parses back to the same calendar
            // day whatever the device's time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String purchDate = sdf.format(dbVehicle.getPurchaseDate());
            vehicle.setVehiclePurchaseDate(purchDate);
        }

        return vehicle;
    }

    /**
     * Metadata is copied before the body is read. A null created or updated time on binaryMeta
     * throws before the stream is touched.
     */
    public static DBFirmwareData toDBFirmwareData(BinaryMeta binaryMeta, InputStream result) {
        DBFirmwareData firmwareData = new DBFirmwareData();
        firmwareData.setFirmwareDataId(binaryMeta.getId());
        firmwareData.setChecksum(binaryMeta.getChecksum());
        firmwareData.setLastCreatedAt(binaryMeta.getCreatedAt().toDate());
        firmwareData.setLastUpdatedAt(binaryMeta.getUpdatedAt().toDate());
        firmwareData.setVersion(binaryMeta.getVersion());

        // Read failures are printed and null is returned instead of an entity without a body.
        try {
            firmwareData.setBody(IOUtils.readStreamToBytes(result));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return firmwareData;
    }


    /**
     * Converts one stored telemetry sample for upload. Elevation, pdop, speed and the row id are
     * narrowed to int, which drops fractions, and any of them that is null throws.
     */
    public static Telemetry toTelemetry(DBTelemetryData tdd) {
        Telemetry telData = new Telemetry();

        telData.setDate(new DateTime(tdd.getDate()));
        telData.setLatitude(tdd.getLatitude());
        telData.setLongitude(tdd.getLongitude());
        telData.setAltitude(tdd.getElevation().intValue());
        telData.setPacc(tdd.getAccuracy());
        telData.setPdop(tdd.getPdop().intValue());
        telData.setHeading(tdd.getHeading());
        telData.setSpeed(tdd.getSpeed().intValue());
        telData.setVoltage(tdd.getVoltage());

        telData.setTripStartEpoch(tdd.getTripStartEpoch());
        // The local row id is sent as the tracker telemetry id.
        telData.setTrackerTelemetryId(tdd.getTelemetryDataId().intValue());
        telData.setLogReason(tdd.getStatus());
        telData.setVehicleIndex(tdd.getVehicleIndex());
        // The stored odometer value is sent as the distance.
        telData.setDistance(tdd.getOdo());
        return telData;
    }


    /**
     * Every field is copied only when present in the response, so absent values keep the entity's
     * defaults instead of being overwritten with null.
     */
    public static DBTelemetryTrip toDBTelemetryTrip(TripTelemetryResponse telResponse) {

        DBTelemetryTrip dbTelemetryData = new DBTelemetryTrip();

        if (telResponse.getTrackerTelemetryId() != null) {
            dbTelemetryData.setTelemetryDataId(telResponse.getTrackerTelemetryId());
        }

        if (telResponse.getLatitude() != null) {
            dbTelemetryData.setLatitude(telResponse.getLatitude());
        }
        if (telResponse.getLongitude() != null) {
            dbTelemetryData.setLongitude(telResponse.getLongitude());
        }

        if (telResponse.getDate() != null) {
            dbTelemetryData.setDate(telResponse.getDate().toDate());
        }
        if (telResponse.getAltitude() != null) {
            dbTelemetryData.setAltitude(telResponse.getAltitude());
        }
        if (telResponse.getPacc() != null) {
            dbTelemetryData.setPacc(telResponse.getPacc());
        }
        if (telResponse.getPdop() != null) {
            dbTelemetryData.setPdop(telResponse.getPdop());
        }
        if (telResponse.getHeading() != null) {
            dbTelemetryData.setHeading(telResponse.getHeading());
        }
        if (telResponse.getSpeed() != null) {
            dbTelemetryData.setSpeed(telResponse.getSpeed());
        }
        if (telResponse.getVoltage() != null) {
            dbTelemetryData.setVoltage(telResponse.getVoltage());
        }
        if (telResponse.getLogReason() != null) {
            dbTelemetryData.setLogReason(telResponse.getLogReason());
        }
        // The tracker telemetry id is written both here and as telemetryDataId above, so both
        // columns hold the same value.
        if (telResponse.getTrackerTelemetryId() != null) {
            dbTelemetryData.setTrackerId(telResponse.getTrackerTelemetryId());
        }
        if (telResponse.getTripStartEpoch() != null) {
            dbTelemetryData.setTripStartEpoch(telResponse.getTripStartEpoch());
        }
        if (!TextUtils.isEmpty(telResponse.getTripId())) {
            dbTelemetryData.setTripId(telResponse.getTripId());
        }


        return dbTelemetryData;
    }


    /**
     * Alias, ids, make, model, year and odometer reading are copied unconditionally. The
     * odometer-date and purchase-date strings must be non-null, because isEmpty() is called on
     * them directly.
     */
    public static DBVehicle toDBVehicle(VehicleResponse vehicleData) {

        DBVehicle dbVehicle = new DBVehicle();

        dbVehicle.setAlias(vehicleData.getVehicleAlias());
        dbVehicle.setVehicleId(vehicleData.getId());
        dbVehicle.setVehicleIndex(vehicleData.getVehicleIndex());
        dbVehicle.setMake(vehicleData.getVehicleMake());
        dbVehicle.setModel(vehicleData.getVehicleModel());
        dbVehicle.setYear(vehicleData.getVehicleYear());
        dbVehicle.setOdometerReading(vehicleData.getVehicleOdoMeterReading());
        if (!vehicleData.getVehicleOdoMeterDate().isEmpty()) {
            // 'Z' is matched as literal text, so the zone is set to UTC explicitly.
            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dtFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            ParsePosition pos = new ParsePosition(0);
            // Parsing with a ParsePosition returns null instead of throwing on text that does not
            // match the pattern, so a malformed odometer date is stored as null.
            Date parsedDate = dtFormat.parse(vehicleData.getVehicleOdoMeterDate(), pos);
            dbVehicle.setOdometerReadingDate(parsedDate);
        }
        dbVehicle.setLicensePlateNumber(vehicleData.getVehicleLicensePlateNumber());
        // A price of 0 or less is treated as unset and not stored.
        if (vehicleData.getVehiclePurchasePrice() > 0) {
            dbVehicle.setPurchasePrice(vehicleData.getVehiclePurchasePrice());
        }


        if (!vehicleData.getVehiclePurchaseDate().isEmpty()) {
            String ds = vehicleData.getVehiclePurchaseDate();
            Date parsedDate;
            // Purchase dates come either as "yyyy/MM/dd" or as an ISO timestamp
            if (ds.contains("/")) {
                SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                dtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                ParsePosition pos = new ParsePosition(0);
                parsedDate = dtFormat.parse(ds, pos);
            } else {
                SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                dtFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                ParsePosition pos = new ParsePosition(0);
                parsedDate = dtFormat.parse(ds, pos);
            }
            // Unlike the odometer date, a purchase date that fails to parse is skipped, so the
            // entity's existing value is kept.
            if (parsedDate != null)
                dbVehicle.setPurchaseDate(parsedDate);
        }

        // A serial number of 0 or less means no tracker is linked.
        if (vehicleData.getTrackerSerialNumber() > 0) {
            dbVehicle.setTrackerSerialNumber(vehicleData.getTrackerSerialNumber());
        }
        return dbVehicle;
    }

    /**
     * Copies tracker fields to the API model unconditionally. The stored aiding-data version is
     * sent as the assist version.
     */
    public static Tracker toTracker(DBTracker dbTracker) {

        Tracker tracker = new Tracker();
        tracker.setSerialNumber(dbTracker.getSerialNumber());
        tracker.setModelNumber(dbTracker.getModelNumber());
        tracker.setCurrentGlobalParameterVersion(dbTracker.getCurrentGlobalParameterVersion());
        tracker.setCurrentParameterVersion(dbTracker.getCurrentParameterVersion());
        tracker.setCurrentFirmwareVersion(dbTracker.getCurrentFirmwareVersion());
        tracker.setCurrentAssistVersion(dbTracker.getCurrentAidingDataVersion());
        tracker.setAlias(dbTracker.getAlias());
        tracker.setVehicleId(dbTracker.getVehicleId());
        tracker.setMacAddress(dbTracker.getMacAddress());

        return tracker;
    }

    /**
     * Builds a local tracker from the API model and always marks it registered.
     */
    public static DBTracker toDBTracker(Tracker trackerData) {

        DBTracker dbTracker = new DBTracker();

        // Fall back to the current timestamp when the tracker has no alias
        if (TextUtils.isEmpty(trackerData.getAlias())) {
            // The fallback alias is the current epoch time in milliseconds, as a decimal string.
            dbTracker.setAlias(String.valueOf(new Date().getTime()));
        } else {
            dbTracker.setAlias(trackerData.getAlias());

        }
        // The desired parameter versions are copied even when null. The fields below are copied
        // only when present.
        dbTracker.setDesiredParameterVersion(trackerData.getDesiredParameterVersion());
        dbTracker.setDesiredGlobalParameterVersion(trackerData.getDesiredGlobalParameterVersion());

        if (trackerData.getCurrentFirmwareVersion() != null) {
            dbTracker.setCurrentFirmwareVersion(trackerData.getCurrentFirmwareVersion());
        }
        if (trackerData.getDesiredFirmwareVersion() != null) {
            dbTracker.setDesiredFirmwareVersion(trackerData.getDesiredFirmwareVersion());
        }
        if (trackerData.getCurrentAssistVersion() != null) {
            dbTracker.setCurrentAidingDataVersion(trackerData.getCurrentAssistVersion());
        }

        // The null check comes first so that unboxing in the comparison cannot throw. A serial of
        // 0 or less is not stored.
        if (trackerData.getSerialNumber() != null && trackerData.getSerialNumber() > 0) {
            dbTracker.setSerialNumber(trackerData.getSerialNumber());
        }
        if (!TextUtils.isEmpty(trackerData.getVehicleId())) {
            dbTracker.setVehicleId(trackerData.getVehicleId());
        }
        if (!TextUtils.isEmpty(trackerData.getModelNumber())) {
            dbTracker.setModelNumber(trackerData.getModelNumber());
        }
        if (!TextUtils.isEmpty(trackerData.getMacAddress())) {
            dbTracker.setMacAddress(trackerData.getMacAddress());
        }
        dbTracker.setRegistered(true);

        return dbTracker;
    }


    /**
     * Builds a local trip from a server response, copying each field only when it is present.
     */
    public static DBTrip toDBTrip(TripDataResponse tripData) {

        DBTrip dbTrip = new DBTrip();
        if (!TextUtils.isEmpty(tripData.getTripName())) {
            dbTrip.setAlias(tripData.getTripName());
        }
        if (!TextUtils.isEmpty(tripData.getVehicleId())) {
            dbTrip.setVehicleId(tripData.getVehicleId());
        }
        // Unlike toTripData, category 0 is stored here, and only negative values are skipped.
        if (tripData.getCategoryId() >= 0) {
            dbTrip.setCategory(tripData.getCategoryId());
        }
        if (tripData.getCategoryUpdatedAt() != null) {
            dbTrip.setCategoryUpdatedAt(tripData.getCategoryUpdatedAt().toDate());
        }

        if (tripData.getUpdatedAt() != null) {
            dbTrip.setTripUpdatedAt(tripData.getUpdatedAt().toDate());
        }

        if (tripData.getDeletedAt() != null) {
            // The deletion time arrives as a string, not a DateTime, so it is parsed with the same
            // ISO pattern as the vehicle dates. Text that does not parse is stored as null.
            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dtFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            ParsePosition pos = new ParsePosition(0);
            Date parsedDate = dtFormat.parse(tripData.getDeletedAt(), pos);
            dbTrip.setTripDeletedAt(parsedDate);
        }

        if (tripData.getTripDistance() != null) {
            // Any fractional part of the distance is dropped when storing it as an int.
            dbTrip.setDistance(tripData.getTripDistance().intValue());
        }
        if (!TextUtils.isEmpty(tripData.getTripStartAddress())) {
            dbTrip.setStartAddress(tripData.getTripStartAddress());
        }
        if (!TextUtils.isEmpty(tripData.getTripEndAddress())) {
            dbTrip.setEndAddress(tripData.getTripEndAddress());
        }

        if (!TextUtils.isEmpty(tripData.getStartGeofenceId())) {
            dbTrip.setStartGeofenceId(tripData.getStartGeofenceId());
        }
        if (!TextUtils.isEmpty(tripData.getEndGeofenceId())) {
            dbTrip.setEndGeofenceId(tripData.getEndGeofenceId());
        }
        if (tripData.getTripStartTime() != null) {
            dbTrip.setStartTime(tripData.getTripStartTime().toDate());
        }

        if (tripData.getTripEndTime() != null) {
            dbTrip.setEndTime(tripData.getTripEndTime().toDate());
        }

        if (!TextUtils.isEmpty(tripData.getVehicleId())) {
            dbTrip.setVehicleId(tripData.getVehicleId());
        }

        if (!TextUtils.isEmpty(tripData.getUserId())) {
            dbTrip.setUserId(tripData.getUserId());
        }
        if (!TextUtils.isEmpty(tripData.getId())) {
            dbTrip.setTripId(tripData.getId());
        }

        if (tripData.getTripSummary() != null) {
            dbTrip.setSummary(tripData.getTripSummary());
        }


        return dbTrip;
    }

    /**
     * Same flow as toDBFirmwareData: metadata first (null created or updated times throw), then
     * the full stream as the body, or null if the read fails.
     */
    public static DBAssistData toDBAssistData(BinaryMeta binaryMeta, InputStream result) {
        DBAssistData assistData = new DBAssistData();
        assistData.setAssistDataId(binaryMeta.getId());
        assistData.setChecksum(binaryMeta.getChecksum());
        assistData.setLastCreatedAt(binaryMeta.getCreatedAt().toDate());
        assistData.setLastUpdatedAt(binaryMeta.getUpdatedAt().toDate());
        assistData.setVersion(binaryMeta.getVersion());

        // Read failures are printed and null is returned instead of an entity without a body.
        try {
            assistData.setBody(IOUtils.readStreamToBytes(result));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return assistData;
    }
}
