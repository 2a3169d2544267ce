/*
 * Game menu: shows the difficulty choice, opening EasyActivity or HardActivity, and swaps the
 * title and both buttons to alternate drawables when the stored language is 1. The language comes
 * from PreferenceManager, written earlier by HomeActivity, so this screen reads no language extra
 * of its own. Its back button starts a new MainActivity rather than finishing.
 */
package com.lorlevia.project.lvcapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorlevia.project.lvcapplication.model.PreferenceManager;

public class PlayGameActivity extends AppCompatActivity {
private Button btneasy, btnhard;
    private ImageView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game);
        btneasy= findViewById(R.id.btneasy);
        btnhard= findViewById(R.id.btnhard);
        title=findViewById(R.id.title);
        // Must follow the three findViewById calls, since it sets resources on those views.
        check_language();
        btneasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.playSoundButton();
                Intent intent = new Intent(PlayGameActivity.this, EasyActivity.class);
                startActivity(intent);

            }
        });
        btnhard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.playSoundButton();
                Intent intent = new Intent(PlayGameActivity.this,HardActivity.class);
                startActivity(intent);

            }
        });
btn_fix();
    }

    private void btn_fix() {
        Button bback1 = findViewById(R.id.bback1);
        bback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.playSoundButtonBack();
                // Goes to the language picker, so the user chooses a language again before
                // reaching the menus.
                Intent intent = new Intent(PlayGameActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }
    private void check_language(){
        PreferenceManager pm = new PreferenceManager(getApplicationContext());
        if (pm.getLanguage()==1){
            title.setImageResource(R.drawable.quizgame_th);
            btneasy.setBackgroundResource(R.drawable.buttongameth_01);
            btnhard.setBackgroundResource(R.drawable.buttongameth_02);

        }
    }
}
