/*
 * Lets the user add a word to the app's word database. On a tap, empty input gives a toast, an
 * existing word gives an already-exists toast, and a new word is inserted, the field cleared and a
 * saved toast shown. A fresh Emoji_Themes_DatabaseManager is made for each tap, and the lookup
 * cursor is closed on both the found and the not-found paths.
 */
package com.belsarex.thaikeyboard;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belsarex.thaikeyboard.database.Emoji_Themes_DatabaseManager;
import com.muddzdev.styleabletoast.StyleableToast;

public class Emoji_Themes_DictionaryActivity extends AppCompatActivity {

    EditText editEnterWord;
    Button btnInsert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_themes_dictionary);

        editEnterWord = findViewById(R.id.editEnterWord);
        editEnterWord.requestFocus();
        btnInsert = findViewById(R.id.btnInsert);

        btnInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact empty string is rejected; input of spaces alone passes through to
                // the lookup and the insert.
                if(editEnterWord.getText().toString().equals("")){
                    new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.empty_text)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
                }else{
                    Emoji_Themes_DatabaseManager databaseManager = new Emoji_Themes_DatabaseManager(Emoji_Themes_DictionaryActivity.this);
                    Cursor cursor = databaseManager.checkWord(editEnterWord.getText().toString());
                    // Any row returned by checkWord counts as a duplicate, so the insert is
                    // skipped.
                    if (cursor.getCount() > 0) {
                        new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.toast_already_exist)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
                    }else{
                        databaseManager.insertNewRecord(editEnterWord.getText().toString());
                        editEnterWord.setText("");
                        new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.toast_save)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
                    }
                    cursor.close();
                }
            }
        });
    }
}
