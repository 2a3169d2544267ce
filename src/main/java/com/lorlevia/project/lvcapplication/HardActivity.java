/*
 * Runs a timed listening quiz loaded from hard.json. renderQuestion shows only the question
 * number, the timer and four answer labels, and the question name is spoken through TextToSpeech
 * when the speaker icon is tapped. Each question gets a 10-second CountDownTimer, and either an
 * answer button or the timer's expiry records a choice and calls checkNextQuestion. That method
 * cancels the timer, plays a correct or wrong sound, and then either renders the next question,
 * which restarts the timer, or scores all answers and opens ResultActivity. The timer, speech
 * engine and players are shared fields that onDestroy tears down.
 */
package com.lorlevia.project.lvcapplication;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class HardActivity extends AppCompatActivity {

    Button btch1,btch2,btch3,btch4;
    private TextView tv_no,time,title;


    private ArrayList<Game> games;
    private int currentNo;
    private CountDownTimer countDownTimer;
    private MediaPlayer mpCorrect, mpWrong;
    private TextToSpeech textToSpeech;
    private ImageView sound;
    /**
     * Name of the current question, set by renderQuestion and read aloud by the speaker button.
     */
    String text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hard);
        title = findViewById(R.id.title);
        mpCorrect = MediaPlayer.create(this, R.raw.sound_correct);
        mpWrong = MediaPlayer.create(this,R.raw.sound_wrong);
        sound = findViewById(R.id.sound);
        btn_fix();
        check_language();

        Gson gson = new Gson();
        games = gson.fromJson(loadJSON("hard.json"), new TypeToken<ArrayList<Game>>(){}.getType());

        time = findViewById(R.id.time);
        tv_no = findViewById(R.id.tv_no);
        // A 10-second countdown that ticks every 250 ms. This one instance is reused and restarted
        // for each question by renderQuestion.
        countDownTimer = new CountDownTimer(10000,250) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated: 9750 ms gives 00:09 and 250 ms gives 00:00.
                time.setText("00:" + String.format("%02d",TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                Log.d("CountDownTimer", "onTick: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // On expiry it records choice 0, which no button sets, then advances exactly as a
                // button press would.
                games.get(currentNo).setSelectedAns(0);
                checkNextQuestion();
                Log.d("CountDownTimer", "onFinish: ");
            }
        };
        renderQuestion();
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status!= TextToSpeech.ERROR){
                    textToSpeech.setLanguage(Locale.US);
                }

            }
        });

        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QUEUE_FLUSH cuts off any earlier utterance, so a repeated tap restarts the
                // question name.
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH,null);
            }
        });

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
                // Returns to the game menu and closes this screen, whose onDestroy then cancels
                // the countdown.
                Intent intent = new Intent(HardActivity.this,PlayGameActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons record choices 1 to 4 in layout order, and these are compared with
                // getAns() when scoring.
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
        // Cancelled first so the running countdown cannot fire onFinish against the next question.
        // renderQuestion starts it again, while the finishing path leaves it stopped.
        countDownTimer.cancel();
        checkPlaySound();
        // With 5 questions, answering index 3 moves to index 4, and answering index 4 goes to
        // scoring.
        if(currentNo < games.size()-1){
            currentNo++;
            renderQuestion();
        }else {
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

    private void showFinish(){
        int point = 0;
        // Counts questions whose recorded choice matches the answer. Timed-out questions hold 0
        // and score only if their stored answer is 0.
        for(Game game : games){
            if (game.getAns() == game.getSelectedAns()){
                point++;
            }
        }
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("point",point);
        startActivity(intent);

    }

    private void renderQuestion(){
        tv_no.setText(currentNo + 1 +"/"+games.size());
        // Restarts the shared countdown from the full 10 seconds for this question.
        countDownTimer.start();
        time.setText("00:10");
        btch1.setText(games.get(currentNo).getA1());
        btch2.setText(games.get(currentNo).getA2());
        btch3.setText(games.get(currentNo).getA3());
        btch4.setText(games.get(currentNo).getA4());
        text = games.get(currentNo).getName();

    }


    /**
     * Reads a whole asset as UTF-8, using available() for the buffer size. On IOException it logs
     * the error and returns null.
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

    /**
     * Stops the countdown so it cannot advance the quiz or start ResultActivity after this screen
     * is destroyed, and releases the speech engine and both players.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A thrown exception is logged rather than propagated, and the steps after the failing one
        // are skipped.
        try {
            countDownTimer.cancel();
            textToSpeech.shutdown();
            mpCorrect.release();
            mpWrong.release();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void check_language(){
        PreferenceManager pm = new PreferenceManager(getApplicationContext());
        // A stored language value of 1 replaces the title with a fixed alternate-language string.
        if (pm.getLanguage() == 1){
            title.setText("เกมส์ระดับยาก");

        }
    }

}
