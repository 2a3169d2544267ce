/*
 * Language picker at app start: each button plays the click sound and opens HomeActivity with a
 * language extra, 1 from the thaiLang button and 0 from engLanguag. HomeActivity stores that
 * value, and the other screens read it back from PreferenceManager.
 */
package com.lorlevia.project.lvcapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {
    private Button thaiLang, engLanguag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        thaiLang = findViewById(R.id.thaiLang);
        engLanguag = findViewById(R.id.engLanguag);

        thaiLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.playSoundButton();
                Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                // Code 1 is the only value the other screens treat specially.
                intent.putExtra("language", 1);
                startActivity(intent);
            }
        });
        engLanguag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.playSoundButton();
                Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                intent.putExtra("language", 0);
                startActivity(intent);
            }
        });


    }


}
