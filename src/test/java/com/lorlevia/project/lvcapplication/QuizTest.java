/*
 * Plays the easy and hard quizzes through their answer buttons and checks the question counter,
 * the sounds, the speech, the hard quiz's countdown, the score handed to the result screen, and
 * that players and timers end when a quiz closes. The helpers read text views, read a quiz's
 * MediaPlayer field by name through reflection, and move the main looper's clock on so that timed
 * steps run. Scores are read from the point extra of the intent that starts the result screen.
 */
package com.lorlevia.project.lvcapplication;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The easy and hard quizzes and their result. */
public class QuizTest extends ScreenTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * player is the field name, such as mpCorrect or mpWrong.
     */
    private static boolean playing(Activity quiz, String player) {
        return ((MediaPlayer) ReflectionHelpers.getField(quiz, player)).isPlaying();
    }

    /** Clicks the answer buttons in turn and returns the score sent to the result screen. */
    private static int answer(Activity quiz, int... buttons) {
        // Each click answers the current question, and the last one must start the result screen.
        for (int button : buttons) {
            quiz.findViewById(button).performClick();
        }
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // -1 marks a missing point extra, so a wrong key cannot pass for a score of zero.
        return result.getIntExtra("point", -1);
    }

    private static void wait(int millis) {
        // Runs the main looper's tasks that fall due within the given time; countdown ticks and
        // timeouts fire this way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void easyQuizPlaysSoundsCountsAndScoresRightAnswers() {
        EasyActivity easy = click(click(home(R.id.engLanguag), R.id.PlayGame), R.id.btneasy);
        // The counter reads question number over total, with four questions per quiz.
        assertEquals("1/4", text(easy, R.id.tv_no));
        assertEquals("ส้มตำ", text(easy, R.id.tv_name));
        assertEquals("Papaya salad", text(easy, R.id.Btch1));
        assertNotEquals(R.drawable.noimg, res(((ImageView) easy.findViewById(R.id.img_question)).getDrawable()));

        // Btch1 is the right answer to question 1, so the correct sound plays and the quiz moves
        // on at once.
        easy.findViewById(R.id.Btch1).performClick();
        assertTrue(playing(easy, "mpCorrect") && !playing(easy, "mpWrong"));
        assertEquals("2/4", text(easy, R.id.tv_no));
        assertEquals("Fried rice", text(easy, R.id.Btch2));
        easy.findViewById(R.id.Btch1).performClick();
        assertTrue(playing(easy, "mpWrong"));
        // Question 1 right and question 2 wrong, so of Btch3 and Btch1 one must be right for a
        // total of 2.
        assertEquals(2, answer(easy, R.id.Btch3, R.id.Btch1));
    }

    @Test
    public void hardQuizSpeaksCountsDownAndScores() {
        HardActivity hard = click(click(home(R.id.engLanguag), R.id.PlayGame), R.id.btnhard);
        assertEquals("1/4", text(hard, R.id.tv_no));
        // One second of looper time moves the timer text, shown as minutes and seconds, to 00:08.
        wait(1000);
        assertEquals("00:08", text(hard, R.id.time));
        // The sound button speaks the current question's word, here Lemongrass.
        hard.findViewById(R.id.sound).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Lemongrass", shadowOf(tts).getLastSpokenText());
        assertEquals(3, answer(hard, R.id.Btch1, R.id.Btch1, R.id.Btch3, R.id.Btch4));
    }

    @Test
    public void closingEasyQuizReleasesItsPlayers() {
        ActivityController<EasyActivity> easy = buildFrom(click(home(R.id.engLanguag), R.id.PlayGame), R.id.btneasy);
        MediaPlayer correct = ReflectionHelpers.getField(easy.get(), "mpCorrect");
        MediaPlayer wrong = ReflectionHelpers.getField(easy.get(), "mpWrong");
        // Destroying the easy quiz releases both players, which Robolectric's shadow reports as
        // state END.
        easy.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(correct).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(wrong).getState());
    }

    @Test
    public void backFromHardQuizEndsItsCountdown() {
        ActivityController<HardActivity> hard = buildFrom(click(home(R.id.engLanguag), R.id.PlayGame), R.id.btnhard);
        // Back starts the game choice and finishes the hard quiz.
        assertTrue(click(hard.get(), R.id.bback1) instanceof PlayGameActivity);
        assertTrue(hard.get().isFinishing());
        hard.pause().stop().destroy(); // as the host does with a finishing screen
        // Waiting past the time limit after destroy leaves the counter at 1/4, so closing the
        // screen stops its countdown.
        wait(10_100);
        assertEquals("1/4", text(hard.get(), R.id.tv_no));
    }

    @Test
    public void hardQuizTimeoutCountsNoAnswerAndMovesOn() {
        HardActivity hard = click(click(home(R.id.engLanguag), R.id.PlayGame), R.id.btnhard);
        // Waiting 10.1 seconds passes the time limit: the question counts as unanswered, the wrong
        // sound plays, and question 2 shows.
        wait(10_100);
        assertEquals("2/4", text(hard, R.id.tv_no));
        assertTrue(playing(hard, "mpWrong"));
        // Question 1 was lost to the timeout, so a score of 3 means the three remaining answers
        // are all right.
        assertEquals(3, answer(hard, R.id.Btch2, R.id.Btch3, R.id.Btch4));
    }

    @Test
    public void resultShowsTheScoreInThaiAndOpensTheGameChoice() {
        // A score of 4 means Btch1 to Btch4 in order answer all four questions right; the labels
        // then come out in Thai.
        EasyActivity easy = click(click(home(R.id.thaiLang), R.id.PlayGame), R.id.btneasy);
        easy.findViewById(R.id.Btch1).performClick();
        easy.findViewById(R.id.Btch2).performClick();
        easy.findViewById(R.id.Btch3).performClick();
        ResultActivity result = click(easy, R.id.Btch4);
        assertEquals("4", text(result, R.id.score));
        assertEquals("คุณได้", text(result, R.id.name));
        assertEquals("คะแนน", text(result, R.id.unit));
        assertEquals(R.drawable.bt_playagainth, res(((ImageView) result.findViewById(R.id.play)).getDrawable()));
        // Both play again and back lead to the game choice.
        assertTrue(click(result, R.id.play) instanceof PlayGameActivity);
        assertTrue(click(result, R.id.bback1) instanceof PlayGameActivity);
    }
}
