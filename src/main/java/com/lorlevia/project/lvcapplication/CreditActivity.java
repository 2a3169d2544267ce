/*
 * Shows a credits screen whose back button plays the back-click sound and closes it. On creation
 * it reads the saved language preference, and when that value is 1 it swaps the title image for an
 * alternate drawable.
 */
package com.lorlevia.project.lvcapplication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorlevia.project.lvcapplication.model.PreferenceManager;

public class CreditActivity extends AppCompatActivity {

    private ImageView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        btn_fix();
        // The title view must be looked up before check_language runs, because that method writes
        // into it.
        title = findViewById(R.id.title);
        check_language();

    }

    private void btn_fix(){
        Button bback1 = findViewById(R.id.bback1);
        bback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.playSoundButtonBack();
                finish();
            }
        });
    }

    private void check_language(){
        PreferenceManager pm = new PreferenceManager(getApplicationContext());
        if (pm.getLanguage() == 1){
            title.setImageResource(R.drawable.top_logoth);

        }

    }
}
