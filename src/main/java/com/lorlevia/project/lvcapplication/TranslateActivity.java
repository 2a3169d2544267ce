/*
 * Shows a word taken from the meaning query parameter of the URI that started this activity, and
 * logs the full URI.
 */
package com.lorlevia.project.lvcapplication;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class TranslateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        getIntent().getAction();

        Uri data = getIntent().getData();
        Log.d("TTTT", "onCreate: "+data.toString());
        TextView tvWord = findViewById(R.id.word);
        // Null if the URI has no meaning parameter, which leaves the text view empty.
        String word = data.getQueryParameter("meaning");
        tvWord.setText(word);
    }

}
