package com.lorlevia.project.lvcapplication;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlevia.project.lvcapplication.model.PreferenceManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The language choice, the menu, the credits, the categories, the game choice and Translate. */
public class MenuTest extends ScreenTest {

    @Test
    public void languageChoiceStoresTheCodeAndOnlyThaiSwitchesTheMenu() {
        // The Thai button stores language code 1, and the menu then loads the Thai logo and Start
        // button.
        HomeActivity thai = home(R.id.thaiLang);
        assertEquals(1, (int) new PreferenceManager(thai).getLanguage());
        assertEquals(R.drawable.top_logoth, res(((ImageView) thai.findViewById(R.id.title)).getDrawable()));
        assertEquals(R.drawable.bt_startth, res(thai.findViewById(R.id.Start).getBackground()));

        // The English button stores 0 and keeps the other drawables.
        HomeActivity english = home(R.id.engLanguag);
        assertEquals(0, (int) new PreferenceManager(english).getLanguage());
        assertNotEquals(R.drawable.top_logoth, res(((ImageView) english.findViewById(R.id.title)).getDrawable()));
        assertNotEquals(R.drawable.bt_startth, res(english.findViewById(R.id.Start).getBackground()));
    }

    @Test
    public void menuOpensCreditStartGameAndBackToLanguageChoice() {
        HomeActivity home = home(R.id.engLanguag);
        // The menu stays open while each started screen is built, so the same menu can be clicked
        // again and again.
        assertTrue(click(home, R.id.btcredit) instanceof CreditActivity);
        assertTrue(click(home, R.id.Start) instanceof StartActivity);
        assertTrue(click(home, R.id.PlayGame) instanceof PlayGameActivity);
        // Back on the menu starts the language choice screen instead of only finishing.
        assertTrue(click(home, R.id.bback1) instanceof MainActivity);
    }

    @Test
    public void creditsShowTheThaiLogoAndBackCloses() {
        CreditActivity credit = click(home(R.id.thaiLang), R.id.btcredit);
        assertEquals(R.drawable.top_logoth, res(((ImageView) credit.findViewById(R.id.title)).getDrawable()));
        credit.findViewById(R.id.bback1).performClick();
        assertTrue(credit.isFinishing());
    }

    @Test
    public void categoriesOpenTheirListsInThai() {
        StartActivity start = click(home(R.id.thaiLang), R.id.Start);
        assertEquals(R.drawable.pleaseselectth, res(start.findViewById(R.id.main).getBackground()));
        assertEquals(R.drawable.bt_dringsth, res(start.findViewById(R.id.button_dr).getBackground()));
        // Button order matters: main dishes, drinks and desserts send cate 1, 2 and 3, so i + 1 is
        // the expected extra.
        int[] buttons = {R.id.button_md, R.id.button_dr, R.id.button_drss};
        for (int i = 0; i < 3; i++) {
            start.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass reads the one
            // its own click started.
            Intent list = shadowOf(start).getNextStartedActivity();
            assertEquals(ListviewActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(i + 1, list.getIntExtra("cate", 0));
        }
        start.findViewById(R.id.bback1).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void gameChoiceOpensBothQuizzesInThai() {
        PlayGameActivity game = click(home(R.id.thaiLang), R.id.PlayGame);
        assertEquals(R.drawable.quizgame_th, res(((ImageView) game.findViewById(R.id.title)).getDrawable()));
        assertEquals(R.drawable.buttongameth_02, res(game.findViewById(R.id.btnhard).getBackground()));
        assertTrue(click(game, R.id.btneasy) instanceof EasyActivity);
        assertTrue(click(game, R.id.btnhard) instanceof HardActivity);
        // Back from the game choice also starts the language choice screen.
        assertTrue(click(game, R.id.bback1) instanceof MainActivity);
    }

    @Test
    public void viewIntentOpensTranslateWithTheMeaning() {
        // The meaning parameter is URL-decoded, so %20 arrives as a space.
        TranslateActivity translate = open(new Intent(Intent.ACTION_VIEW, Uri.parse("lvc://translate?meaning=Red%20curry")));
        assertEquals("Red curry", ((TextView) translate.findViewById(R.id.word)).getText().toString());
    }
}
