/*
 * Runs a multiple-choice picture quiz whose questions are loaded from easy.json in assets into a
 * list of Game objects. currentNo indexes the question on screen, and each of the four answer
 * buttons records its choice number on that Game. checkNextQuestion then plays a correct or wrong
 * sound and either advances and redraws, or, after the last question, counts matches and starts
 * ResultActivity with the score. The chosen answers stay on the Game objects, so the final tally
 * reads them all at once.
 */
package com.lorlevia.project.lvcapplication;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlevia.project.lvcapplication.model.Game;
import com.lorlevia.project.lvcapplication.model.PreferenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EasyActivity extends AppCompatActivity {

    Button btch1,btch2,btch3,btch4;
    private TextView tv_no, tv_name,title;
    private ImageView img_question;
    /**
     * Questions parsed from the JSON; each Game also carries the answer the player picked.
     */
    private ArrayList<Game> games;
    /**
     * Index of the question on screen, starting at 0 and never passing games.size() - 1.
     */
    private int currentNo;
    private MediaPlayer mpCorrect, mpWrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy);
        title = findViewById(R.id.title);
        // Each player is created once and restarted for every answer; onDestroy releases both.
        mpCorrect = MediaPlayer.create(this, R.raw.sound_correct);
        mpWrong = MediaPlayer.create(this,R.raw.sound_wrong);
        // Binds the answer buttons before renderQuestion, which writes their labels.
        btn_fix();
        check_language();

        Gson gson = new Gson();
        // Gson needs the TypeToken to keep the ArrayList<Game> element type, which generic type
        // erasure would otherwise lose.
        games = gson.fromJson(loadJSON("easy.json"), new TypeToken<ArrayList<Game>>(){}.getType());

        tv_name = findViewById(R.id.tv_name);
        img_question = findViewById(R.id.img_question);
        tv_no = findViewById(R.id.tv_no);


        renderQuestion();




    }

    private void btn_fix(){
        Button bback1 = findViewById(R.id.bback1);
        btch1 = findViewById(R.id.Btch1);
        btch2 = findViewById(R.id.Btch2);
        btch3 = findViewById(R.id.Btch3);
        btch4 = findViewById(R.id.Btch4);
        bback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EasyActivity.this,PlayGameActivity.class);
                startActivity(intent);
            }
        });

        btch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choice numbers 1 to 4 follow the buttons' order and are compared with
                // Game.getAns() when scoring.
                games.get(currentNo).setSelectedAns(1);
                checkNextQuestion();
            }
        });

                btch2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        games.get(currentNo).setSelectedAns(2);
                        checkNextQuestion();
                    }
                });

                    btch3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            games.get(currentNo).setSelectedAns(3);
                            checkNextQuestion();
                        }
                    });

                        btch4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                games.get(currentNo).setSelectedAns(4);
                                checkNextQuestion();
                            }
                        });
    }

    private void checkNextQuestion(){
        // The sound is judged before currentNo moves on, so it reflects the question just
        // answered.
        checkPlaySound();
        // Advances while a later question exists. With 10 questions, answering index 8 shows index
        // 9, and answering index 9 ends the game.
        if (currentNo < games.size()-1) {
            currentNo++;
            renderQuestion();
        } else {
            //finish
            showFinish();
        }

    }

    private void checkPlaySound(){
        if(games.get(currentNo).getSelectedAns() == games.get(currentNo).getAns()) {
            mpCorrect.start();
        }else{
            mpWrong.start();
        }
    }

    private void showFinish() {
        int point = 0;
        // One point per question whose chosen answer equals its stored answer; for example, 7
        // matches out of 10 sends a point value of 7.
        for (Game game : games) {
            if (game.getAns() == game.getSelectedAns()) {
                point++;
            }
        }
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("point", point);
        startActivity(intent);
    }

    private void renderQuestion(){
        // currentNo + 1 is added before the string is joined, so the first of 10 questions reads
        // 1/10.
        tv_no.setText( currentNo+1 + "/" + games.size());
        try{
            // The question image comes from the game folder in assets; an IOException shows the
            // noimg placeholder instead.
            InputStream inputStream = getAssets().open("game/" + games.get(currentNo).getImg());
            Drawable d  = Drawable.createFromStream(inputStream, null);
            inputStream.close();
            img_question.setImageDrawable(d);
        }catch (IOException e){
            img_question.setImageResource(R.drawable.noimg);
        }

        tv_name.setText(games.get(currentNo).getName());
        btch1.setText(games.get(currentNo).getA1());
        btch2.setText(games.get(currentNo).getA2());
        btch3.setText(games.get(currentNo).getA3());
        btch4.setText(games.get(currentNo).getA4());


    }
    /**
     * Reads a whole asset as a UTF-8 string, using available() as the buffer size. On IOException
     * it logs the stack trace and returns null.
     */
    public String loadJSON(String path) {
        String json = null;
        try {
            InputStream is = getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mpCorrect.release();
        mpWrong.release();
    }

    private void check_language(){
        PreferenceManager pm = new PreferenceManager(getApplicationContext());
        if (pm.getLanguage() == 1){
            title.setText("เกมส์ระดับง่าย");

        }
    }
}
