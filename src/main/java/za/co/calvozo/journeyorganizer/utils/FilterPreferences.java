/*
 * Keeps the trip filter choices in the app's default SharedPreferences: a set of vehicle ids with
 * an on/off flag, category flags for private, business and uncategorized, flags for past 7 days,
 * today, yesterday, this month and a custom range, and the custom range's start and end in epoch
 * milliseconds. Each getter reads one key with its own fallback for a key never written. Each
 * setter changes one key through apply(), which updates the in-memory values at once and writes
 * the file in the background. resetFilters writes every key back in one edit.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.joda.time.DateTime;

import java.util.HashSet;
import java.util.Set;

public final class FilterPreferences {

    /**
     * Returns true when the vehicle should be shown: with filtering off every id passes, and with
     * it on only ids in the saved set do. For example, with the flag on and the set {"3", "8"}, id
     * "3" gives true and "5" gives false; with the flag on and an empty set every id gives false.
     */
    public static boolean isVehicleFiltered(String vehicle_id, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean filtering_active = sharedPref.getBoolean("FILTER_VEHICLES_ACTIVE", false);
        Set<String> set = sharedPref.getStringSet("FILTER_VEHICLES", null);
        if (!filtering_active) {
            AppLog.log("Vehicle Filter is not used yet");
            return true;
        } else {
            return set.contains(vehicle_id);
        }
    }

    /**
     * Category flags fall back to true, so until one is saved each category is included.
     */
    public static boolean isFilterCategoriesPrivate(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("FILTER_CATEGORIES_PRIVATE", true);
    }

    public static boolean isFilterCategoriesBusiness(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("FILTER_CATEGORIES_BUSINESS", true);
    }

    public static boolean isFilterCategoriesUncategorized(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("FILTER_CATEGORIES_UNCATEGORIZED", true);
    }

    public static void setFilterCategoriesUncategorized(boolean value, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("FILTER_CATEGORIES_UNCATEGORIZED", value);

        editor.apply();
    }

    /**
     * Date flags fall back to false; setting one of them does not clear the others, so more than
     * one can be true at a time.
     */
    public static boolean isFilterDatesPast7(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("FILTER_DATES_PAST_7", false);
    }

    public static boolean isFilterDatesToday(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("FILTER_DATES_TODAY", false);
    }

    public static boolean isFilterDatesYesterday(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("FILTER_DATES_YESTERDAY", false);
    }

    public static boolean isFilterDatesThisMonth(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("FILTER_DATES_THIS_MONTH", false);
    }

    public static boolean isFilterDatesCustom(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("FILTER_DATES_CUSTOM", false);
    }

    /**
     * The fallback is midnight seven days before today in the default time zone, worked out on
     * every call, so an unset start moves with the clock; called at 14:30 on a Friday it gives
     * 00:00 on the previous Friday.
     */
    public static long getFilterDatesCustomStart(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getLong("FILTER_DATES_CUSTOM_START",
                        DateTime.now().withTimeAtStartOfDay().minusDays(7).getMillis()
                );
    }

    /**
     * The fallback is the current instant, read again on each call.
     */
    public static long getFilterDatesCustomEnd(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getLong("FILTER_DATES_CUSTOM_END",
                        DateTime.now().getMillis()
                );
    }

    public static void setFilterCategoriesPrivate(boolean value, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("FILTER_CATEGORIES_PRIVATE", value);

        editor.apply();
    }

    public static void setFilterCategoriesBusiness(boolean value, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("FILTER_CATEGORIES_BUSINESS", value);

        editor.apply();
    }

    public static void setFilterDatesPast7(boolean value, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("FILTER_DATES_PAST_7", value);

        editor.apply();
    }

    public static void setFilterDatesToday(boolean value, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("FILTER_DATES_TODAY", value);

        editor.apply();
    }

    public static void setFilterDatesYesterday(boolean value, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("FILTER_DATES_YESTERDAY", value);

        editor.apply();
    }

    public static void setFilterDatesThisMonth(boolean value, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("FILTER_DATES_THIS_MONTH", value);

        editor.apply();
    }

    public static void setFilterDatesCustom(boolean value, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("FILTER_DATES_CUSTOM", value);

        editor.apply();
    }

    /**
     * Values are epoch milliseconds, the same form the getters return and DateTime.getMillis
     * produces.
     */
    public static void setFilterDatesCustomStart(long value, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putLong("FILTER_DATES_CUSTOM_START", value);

        editor.apply();
    }

    public static void setFilterDatesCustomEnd(long value, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putLong("FILTER_DATES_CUSTOM_END", value);

        editor.apply();
    }

    /**
     * Unlike saveCheckedVehicleIds, this always turns filtering on, even for an empty set, after
     * which isVehicleFiltered returns false for every id.
     */
    public static void setFilterVehicles(Set<String> vehicles, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        AppLog.log("Saving vehicle filters to " + vehicles.toString());

        editor.putStringSet("FILTER_VEHICLES", vehicles);
        editor.putBoolean("FILTER_VEHICLES_ACTIVE", true);

        editor.apply();
    }

    /**
     * Saves the vehicle ids checked in the filter drawer. A set with an id turns vehicle filtering
     * on; an empty set leaves it as it was, so the drawer saved before any vehicle was there to
     * choose hides none that arrive later, while with filtering on, every vehicle switched off
     * stays hidden.
     */
    public static void saveCheckedVehicleIds(Set<String> vehicles, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Traced: with the flag off, saving {} keeps it off so every id passes; saving {"4"} turns
        // it on; saving {} after that keeps it on, so every id is then hidden.
        boolean active = !vehicles.isEmpty() || sharedPref.getBoolean("FILTER_VEHICLES_ACTIVE", false);
        // Both keys go in one edit, so the set and its flag are applied together.
        sharedPref.edit().putStringSet("FILTER_VEHICLES", vehicles).putBoolean("FILTER_VEHICLES_ACTIVE", active).apply();
    }

    /**
     * Puts the filters back to their starting choice: no vehicle filtering, all three categories,
     * and past 7 days as the one date flag.
     */
    public static void resetFilters(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        Set<String> empty = new HashSet<>();
        empty.clear();
        AppLog.log("Saving vehicle filters to " + empty);
        editor.putStringSet("FILTER_VEHICLES", empty);
        // With the flag off, the empty set saved just above is never consulted by
        // isVehicleFiltered, so every vehicle passes.
        editor.putBoolean("FILTER_VEHICLES_ACTIVE", false);
        editor.putBoolean("FILTER_CATEGORIES_PRIVATE", true);
        editor.putBoolean("FILTER_CATEGORIES_BUSINESS", true);
        editor.putBoolean("FILTER_CATEGORIES_UNCATEGORIZED", true);
        // Here past 7 days is switched on, while its getter falls back to false, so a reset state
        // differs from one never saved.
        editor.putBoolean("FILTER_DATES_PAST_7", true);
        editor.putBoolean("FILTER_DATES_TODAY", false);
        editor.putBoolean("FILTER_DATES_YESTERDAY", false);
        editor.putBoolean("FILTER_DATES_THIS_MONTH", false);
        editor.putBoolean("FILTER_DATES_CUSTOM", false);
        // The custom range is stored as longs, so clear it instead of storing booleans
        editor.remove("FILTER_DATES_CUSTOM_START");
        editor.remove("FILTER_DATES_CUSTOM_END");

        editor.apply();
    }
}
