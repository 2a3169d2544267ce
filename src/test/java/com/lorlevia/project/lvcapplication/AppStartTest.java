/*
 * Starts the app through its launcher intent and checks that the language choice shows while the
 * application's mp field, read by reflection, holds a player that loops and plays.
 */
package com.lorlevia.project.lvcapplication;

import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;

/** The start: the host creates App and opens the launcher's activity. */
public class AppStartTest extends ScreenTest {

    @Test
    public void launcherOpensLanguageChoiceWithMusicLooping() {
        MainActivity main = launch();
        assertTrue(main.findViewById(R.id.thaiLang).isShown());
        MediaPlayer music = ReflectionHelpers.getField(main.getApplication(), "mp");
        assertTrue(music.isLooping() && music.isPlaying());
    }
}
