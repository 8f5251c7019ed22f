// Stand-in for ActiveAndroid (com.activeandroid.ActiveAndroid), a small ORM over Android's SQLite:
// initialize opens the database; each model's table is made on the first use of its class.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ActiveAndroid {

    private static final String DATABASE_NAME = "Application.db";

    private static volatile SQLiteOpenHelper openHelper;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        TableInfo.clear();
    }

    static SQLiteDatabase getDatabase() {
        SQLiteOpenHelper helper = openHelper;
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }
}
