/*
 * Starts a looping background track when the application starts and preloads three short click
 * sounds. The click sounds are played through static methods, so any activity can trigger them
 * without a reference to the Application object.
 */
package com.lorlevia.project.lvcapplication;

import android.app.Application;
import android.media.MediaPlayer;

public class App extends Application {

    private MediaPlayer mp;
    /**
     * These are static so the play methods below need no App instance. They are only assigned in
     * onCreate, so a play method called before that would find them null.
     */
    private static MediaPlayer mpButton,mpButtonBack,mpButtonAnswer;

    @Override
    public void onCreate() {
        super.onCreate();
        mp = MediaPlayer.create(this, R.raw.sound_bg1);
        mpButton = MediaPlayer.create(this, R.raw.sound_button);
        mpButtonBack = MediaPlayer.create(this, R.raw.sound_buttonback);
        mpButtonAnswer = MediaPlayer.create(this,R.raw.sound_answer);
        mp.setLooping(true);
        mp.start();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mp.stop();
    }

    public static void playSoundButton(){
        mpButton.start();
    }

    public static void playSoundButtonBack(){
        mpButtonBack.start();
    }

    public static void playSoundButtonAnswer(){
        mpButtonAnswer.start();
    }
}
