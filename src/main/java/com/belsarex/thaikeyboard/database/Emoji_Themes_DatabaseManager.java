package com.belsarex.thaikeyboard.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's own dictionary: one SQLite table of words, kept on the device.
 */
public class Emoji_Themes_DatabaseManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "emoji_themes_dictionary.db";
    private static final String TABLE_WORDS = "words";
    private static final String COLUMN_WORD = "word";

    public Emoji_Themes_DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_WORDS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_WORD + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Rows holding exactly this word; an empty cursor when it is not stored yet.
     */
    public Cursor checkWord(String word) {
        return getReadableDatabase().query(TABLE_WORDS, null, COLUMN_WORD + " = ?", new String[]{word}, null, null, null);
    }

    public void insertNewRecord(String word) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_WORD, word);
        getWritableDatabase().insert(TABLE_WORDS, null, values);
    }
}
