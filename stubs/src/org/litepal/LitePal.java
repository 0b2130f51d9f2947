// Stand-in for LitePal 1.x (org.litepal), which is not served: the start-up code calls
// LitePal.initialize(Context), and DataSupport stores the models through the database opened here
// (real SQLite via android.database.sqlite; tables are created by DataSupport on first use).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

    /** Name of the database file (LitePal reads it from assets/litepal.xml; the app has none). */
    public static final String DB_NAME = "litepal.db";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    /**
     * Keeps the application context for the database. A different context (a new Application,
     * e.g. in a new test) closes the database opened for the previous one.
     */
    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sContext != appContext && sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
        sContext = appContext;
    }

    /** The writable database, opened on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal is not initialized: call LitePal.initialize(Context) first");
            }
            sHelper = new SQLiteOpenHelper(sContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are created per model class on first use.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }
}
