/*
 * Holds the app's local SQLite tables behind one shared instance. On first creation it builds five
 * tables and seeds the country, state and city lists from the constant arrays. The read methods
 * return cursors over those lists, filtered by a name prefix. saveStpData replaces the stored
 * schemes with a reply's schemes and adds its folios, which getSchemeList and
 * getTransactionFolioNo read back.
 */
package com.ralvodex.production.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.ralvodex.production.model.Scheme;
import com.ralvodex.production.model.TransactionFolioNo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite store: the country, state and city lists of the address forms, and the schemes and folios of the
 * STP order in progress. Values always go into SQL as parameters.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "ralvodex.db";
    private static final int DB_VERSION = 1;
    /**
     * Created on first use and kept for the process, so every caller shares one helper.
     */
    private static DatabaseManager instance;

    /** Country id, name; then state rows (country id, state id, name); then city rows (state id, name). */
    private static final Object[][] COUNTRIES = {{1, "India"}, {2, "Nepal"}, {3, "United Arab Emirates"}};
    /**
     * Each state's id must equal its index plus one, because onCreate finds a city's country as
     * STATES[stateId - 1].
     */
    private static final Object[][] STATES = {
            {1, 1, "Maharashtra"}, {1, 2, "Karnataka"}, {1, 3, "Tamil Nadu"}, {1, 4, "Gujarat"}, {1, 5, "Delhi"},
            {1, 6, "West Bengal"}, {2, 7, "Bagmati"}, {3, 8, "Dubai"}};
    /**
     * The first value of each entry is a state id from STATES.
     */
    private static final Object[][] CITIES = {
            {1, "Mumbai"}, {1, "Pune"}, {1, "Nagpur"}, {2, "Bengaluru"}, {2, "Mysuru"}, {3, "Chennai"},
            {3, "Coimbatore"}, {4, "Ahmedabad"}, {4, "Surat"}, {5, "New Delhi"}, {6, "Kolkata"}, {7, "Kathmandu"},
            {8, "Dubai"}};

    public static synchronized DatabaseManager getInstance(Context context) {
        // The application context is kept rather than the caller's, so the shared helper does not
        // keep an activity alive.
        if (instance == null) instance = new DatabaseManager(context.getApplicationContext());
        return instance;
    }

    private DatabaseManager(Context context) {
        // Raising DB_VERSION makes SQLiteOpenHelper call onUpgrade on databases that already
        // exist.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table has an _id column because the cursors feed SimpleCursorAdapter lists, which
        // require one.
        db.execSQL("CREATE TABLE country (_id INTEGER PRIMARY KEY AUTOINCREMENT, Country_Id INTEGER, Country TEXT)");
        db.execSQL("CREATE TABLE state (_id INTEGER PRIMARY KEY AUTOINCREMENT, State_Id INTEGER, State_Name TEXT, Country_Id INTEGER)");
        db.execSQL("CREATE TABLE city (_id INTEGER PRIMARY KEY AUTOINCREMENT, city_name TEXT, State_Id INTEGER, Country_Id INTEGER)");
        db.execSQL("CREATE TABLE stp_scheme (_id INTEGER PRIMARY KEY AUTOINCREMENT, SchemeCode TEXT, AMCCode TEXT, Json TEXT)");
        db.execSQL("CREATE TABLE folio (_id INTEGER PRIMARY KEY AUTOINCREMENT, AMCCode TEXT, ClientCode TEXT, FolioNo TEXT)");
        // onCreate runs only when the database file is first created, so changes to the seed data
        // reach existing databases only through onUpgrade.
        for (Object[] c : COUNTRIES) {
            ContentValues v = new ContentValues();
            v.put("Country_Id", (Integer) c[0]);
            v.put("Country", (String) c[1]);
            db.insert("country", null, v);
        }
        for (Object[] s : STATES) {
            ContentValues v = new ContentValues();
            v.put("Country_Id", (Integer) s[0]);
            v.put("State_Id", (Integer) s[1]);
            v.put("State_Name", (String) s[2]);
            db.insert("state", null, v);
        }
        for (Object[] c : CITIES) {
            ContentValues v = new ContentValues();
            v.put("State_Id", (Integer) c[0]);
            v.put("city_name", (String) c[1]);
            // A city with state id 7 reads STATES[6], whose country id is 2.
            v.put("Country_Id", (Integer) STATES[(Integer) c[0] - 1][0]);
            db.insert("city", null, v);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped, including the stored schemes and folios, and then rebuilt and
        // reseeded.
        for (String t : new String[]{"country", "state", "city", "stp_scheme", "folio"}) db.execSQL("DROP TABLE IF EXISTS " + t);
        onCreate(db);
    }

    private static String like(String constraint) {
        // Appends the wildcard so the text matches as a prefix: " Ma " becomes "Ma%". Null or
        // blank text gives "%", which matches every row.
        return (constraint == null ? "" : constraint.trim()) + "%";
    }

    /** Countries whose name starts with the text (all for null): columns _id, Country_Id, Country. */
    public Cursor readCountryfromDb(String constraint) {
        return getReadableDatabase().rawQuery(
                "SELECT _id, Country_Id, Country FROM country WHERE Country LIKE ? ORDER BY Country", new String[]{like(constraint)});
    }

    /** States of the country (every country for 0) starting with the text: _id, State_Id, State_Name, Country_Id. */
    public Cursor readStatefromDb(String constraint, int countryId) {
        return getReadableDatabase().rawQuery(
                "SELECT _id, State_Id, State_Name, Country_Id FROM state WHERE State_Name LIKE ? AND (? = 0 OR Country_Id = ?) ORDER BY State_Name",
                new String[]{like(constraint), String.valueOf(countryId), String.valueOf(countryId)});
    }

    /** Cities of the country (every country for 0) starting with the text: _id, city_name, State_Id, Country_Id. */
    public Cursor readCityfromDb(String constraint, int countryId) {
        return getReadableDatabase().rawQuery(
                "SELECT _id, city_name, State_Id, Country_Id FROM city WHERE city_name LIKE ? AND (? = 0 OR Country_Id = ?) ORDER BY city_name",
                new String[]{like(constraint), String.valueOf(countryId), String.valueOf(countryId)});
    }

    /** Drops the schemes of the order in progress. */
    public void clearSipOneTimeData() {
        // Only the scheme rows are removed; stored folios stay.
        getWritableDatabase().delete("stp_scheme", null, null);
    }

    /**
     * Keeps the schemes of an STP scheme-details reply: each entry of "SchemeList" (a Scheme), and its
     * "TransactionFolioNo" folio numbers as the folios of the reply's "ClientCode" with the scheme's AMC.
     */
    public void saveStpData(JSONObject reply) {
        SQLiteDatabase db = getWritableDatabase();
        JSONArray schemes = reply.optJSONArray("SchemeList");
        // A reply without ClientCode stores its folios under an empty client code.
        String clientCode = reply.optString("ClientCode", "");
        // One transaction, so a failure partway through leaves the previous schemes and folios as
        // they were.
        db.beginTransaction();
        try {
            // Schemes from an earlier reply are replaced, not merged.
            db.delete("stp_scheme", null, null);
            for (int i = 0; schemes != null && i < schemes.length(); i++) {
                JSONObject s = schemes.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (s == null) continue;
                String amc = s.optString("AMCCode", "");
                ContentValues v = new ContentValues();
                v.put("SchemeCode", s.optString("SchemeCode", ""));
                v.put("AMCCode", amc);
                // The whole entry is stored so that getSchemeList can rebuild every Scheme field.
                v.put("Json", s.toString());
                db.insert("stp_scheme", null, v);
                JSONArray folios = s.optJSONArray("TransactionFolioNo");
                for (int f = 0; folios != null && f < folios.length(); f++) {
                    String folio = folios.optString(f, "");
                    if (folio.isEmpty()) continue;
                    // Deleting first keeps one row per AMC, client and folio, even when a folio
                    // repeats within this reply or comes again in a later one.
                    db.delete("folio", "AMCCode = ? AND ClientCode = ? AND FolioNo = ?", new String[]{amc, clientCode, folio});
                    ContentValues fv = new ContentValues();
                    fv.put("AMCCode", amc);
                    fv.put("ClientCode", clientCode);
                    fv.put("FolioNo", folio);
                    db.insert("folio", null, fv);
                }
            }
            // Without this mark, endTransaction rolls everything back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The schemes kept by saveStpData, in the reply's order. */
    public List<Scheme> getSchemeList() {
        List<Scheme> list = new ArrayList<>();
        Gson gson = new Gson();
        // Ordering by _id returns schemes in insertion order, which is the reply's order. The
        // try-with-resources block closes the cursor.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT Json FROM stp_scheme ORDER BY _id", null)) {
            while (c.moveToNext()) list.add(gson.fromJson(c.getString(0), Scheme.class));
        }
        return list;
    }

    /** The client's folios with the AMC. */
    public ArrayList<TransactionFolioNo> getTransactionFolioNo(String amcCode, String clientCode) {
        ArrayList<TransactionFolioNo> list = new ArrayList<>();
        // Null codes become "", matching the empty defaults that saveStpData stores.
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT FolioNo FROM folio WHERE AMCCode = ? AND ClientCode = ? ORDER BY _id",
                new String[]{amcCode == null ? "" : amcCode, clientCode == null ? "" : clientCode})) {
            while (c.moveToNext()) list.add(new TransactionFolioNo(c.getString(0)));
        }
        return list;
    }
}
