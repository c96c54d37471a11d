/*
 * Reads the bundled attributions.json asset as text and turns each element of its top-level JSON
 * array into an AttributeItem with Gson, keeping array order. readAssetText supplies the raw text,
 * and loadAttributions does the parsing and turns any failure into a null result.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import app.trip.data.AttributeItem;
import org.json.JSONArray;

public class AttributionsLoader {

    /**
     * Each array element's JSON text is parsed by Gson into AttributeItem. Any failure, including a missing
     * asset, returns null rather than an empty list.
     */
    public static List<AttributeItem> loadAttributions(Context context) {
        try {
            Gson gson = new GsonBuilder().create();
            // Malformed text makes this constructor throw JSONException, which the catch below
            // turns into a null return.
            JSONArray jsonArray = new JSONArray(readAssetText(context, "attributions.json"));
            List<AttributeItem> attributions = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String attributionJsonString = jsonArray.getString(i);
                AttributeItem attrObj = gson.fromJson(attributionJsonString, AttributeItem.class);
                attributions.add(attrObj);
            }
            return attributions;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sizes the buffer from available(), fills it with a single read and decodes it as UTF-8; an
     * IOException, such as a missing asset, is logged and yields null.
     */
    private static String readAssetText(Context context, String path) {
        try {
            AssetManager am = context.getAssets();
            Timber.d("path " + path);
            InputStream is = am.open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
