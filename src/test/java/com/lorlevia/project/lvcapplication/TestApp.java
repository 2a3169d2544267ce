package com.lorlevia.project.lvcapplication;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of the start under Robolectric, which uses it in place of App: Robolectric's
 * MediaPlayer plays only data sources that it has media info for, so every sound gets some before
 * App creates its players.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        super.onCreate();
    }
}
