/*
 * Main menu screen reached from the language picker: it stores the language passed in the intent,
 * restyles its logo and buttons when that language is 1, and sends button taps to the credit,
 * start and game screens. The stored language is read back through PreferenceManager here and by
 * the later screens, so this screen is where the choice made in MainActivity takes effect. The
 * back button opens a new MainActivity rather than closing this one.
 */
package com.lorlevia.project.lvcapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorlevia.project.lvcapplication.model.PreferenceManager;

public class HomeActivity extends AppCompatActivity {
private Button btcredit,Start,PlayGame;
    /**
     * Language code from the intent extra; 0 when the extra is absent.
     */
    int language;
    private ImageView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        language = getIntent().getIntExtra("language",0);

        // Must run before check_language, which reads the value back from PreferenceManager rather
        // than from this field.
        set_language();
        title=findViewById(R.id.title);
        btcredit = findViewById(R.id.btcredit);
        Start=findViewById(R.id.Start);
        PlayGame=findViewById(R.id.PlayGame);
        // Runs after the findViewById calls because it sets resources on those views.
        check_language();
        btcredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.playSoundButton();
                Intent intent = new Intent(HomeActivity.this,CreditActivity.class);
                startActivity(intent);
            }
        });
        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.playSoundButton();
                Intent intent = new Intent(HomeActivity.this,StartActivity.class);
                startActivity(intent);
            }
        });
        PlayGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.playSoundButton();
                Intent intent = new Intent(HomeActivity.this,PlayGameActivity.class);
                startActivity(intent);
            }
        });
btn_fix();
    }
    private void check_language(){
        // Only code 1 swaps in the alternate drawables; any other value keeps the layout's
        // defaults.
        PreferenceManager pm = new PreferenceManager(getApplicationContext());
        if (pm.getLanguage()==1){
            title.setImageResource(R.drawable.top_logoth);
            Start.setBackgroundResource(R.drawable.bt_startth);
            PlayGame.setBackgroundResource(R.drawable.bt_gameth);
            btcredit.setBackgroundResource(R.drawable.ceditth);
        }
    }

    private void set_language(){
        PreferenceManager pm = new PreferenceManager(getApplicationContext());
        pm.setLanguage(language);
    }
    private void btn_fix() {
        Button bback1 = findViewById(R.id.bback1);
        bback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.playSoundButtonBack();
                Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
