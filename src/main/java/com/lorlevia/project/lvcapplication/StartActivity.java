/*
 * Category picker: its three buttons open ListviewActivity with cate 1, 2 or 3, which that screen
 * uses to choose the JSON asset, background and title. When the stored language is 1, the buttons
 * and the screen background switch to alternate drawables. The back button finishes this screen,
 * returning to whatever launched it.
 */
package com.lorlevia.project.lvcapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lorlevia.project.lvcapplication.model.PreferenceManager;

public class StartActivity extends AppCompatActivity {
    private Button button_md,button_dr,button_drss;
    private RelativeLayout main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Only needs the bback1 view from the layout, so it can run before the other lookups.
        btn_fix();
        button_md=findViewById(R.id.button_md);
        button_dr=findViewById(R.id.button_dr);
        button_drss=findViewById(R.id.button_drss);
         main= findViewById(R.id.main);
    // Placed after the lookups because it sets backgrounds on button_md, button_dr, button_drss
    // and main.
    check_language();
    button_md.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            App.playSoundButton();
            Intent i = new Intent(StartActivity.this, ListviewActivity.class);
            // 1 maps to main dish in ListviewActivity; 2 is drink and 3 is dessert.
            i.putExtra("cate",1);
            startActivity(i);
        }
    });
    button_dr.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            App.playSoundButton();
            Intent i = new Intent(StartActivity.this, ListviewActivity.class);
            i.putExtra("cate",2);
            startActivity(i);
        }
    });
    button_drss.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            App.playSoundButton();
            Intent i = new Intent(StartActivity.this, ListviewActivity.class);
            i.putExtra("cate",3);
            startActivity(i);
        }
    });
}
    private void check_language(){
        PreferenceManager pm = new PreferenceManager(getApplicationContext());
        // Any value other than 1 keeps the layout's default images.
        if (pm.getLanguage()==1){
            button_md.setBackgroundResource(R.drawable.bt_maindistth);
            button_dr.setBackgroundResource(R.drawable.bt_dringsth);
            button_drss.setBackgroundResource(R.drawable.bt_dessertth);
            main.setBackgroundResource(R.drawable.pleaseselectth);
        }
    }

    private void btn_fix() {
        Button bback1 = findViewById(R.id.bback1);
        bback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.playSoundButtonBack();
                finish();
            }
        });
    }
}
