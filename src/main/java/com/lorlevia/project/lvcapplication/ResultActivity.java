/*
 * Final score screen: reads the point total from the intent, plays the answer sound on arrival,
 * and offers play-again and back buttons that both open PlayGameActivity. When the stored language
 * is 1, the play button image and the two labels around the score are replaced.
 */
package com.lorlevia.project.lvcapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlevia.project.lvcapplication.model.PreferenceManager;

public class ResultActivity extends AppCompatActivity {
private ImageView play;
    int point;
    private TextView name,score,unit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        App.playSoundButtonAnswer();
        name=findViewById(R.id.name);
        score=findViewById(R.id.score);
        unit=findViewById(R.id.unit);
        play = findViewById(R.id.play);
        check_language();
        // Defaults to 0 when the caller sends no point extra.
        point = getIntent().getIntExtra("point", 0);
        // Appending an empty string turns the int into text; setText(int) would treat the number
        // as a string resource id.
        score.setText(point+"");
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new game menu instead of finishing, so earlier screens stay on the back
                // stack.
                Intent intent = new Intent(ResultActivity.this, PlayGameActivity.class);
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
                Intent intent = new Intent(ResultActivity.this, PlayGameActivity.class);
                startActivity(intent);
            }
        });
    }
    private void check_language(){
        PreferenceManager pm = new PreferenceManager(getApplicationContext());
        if (pm.getLanguage()==1){
            play.setImageResource(R.drawable.bt_playagainth);
            name.setText("คุณได้");
            unit.setText("คะแนน");
        }
    }
}
