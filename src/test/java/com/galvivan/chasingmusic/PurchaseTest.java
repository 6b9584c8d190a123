/*
 * Plays heroes as the octopus from an empty save once for the whole class, then gives each test
 * its own copy of that save. The dragon costs 200 coins, and each song on pages two and three
 * costs 35. The first tap on a locked song only buys it, and a second tap starts it. Purchases,
 * coins and best scores must also survive a restart.
 */
package com.galvivan.chasingmusic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Purchases, on a copy of the progress saved by playing runs from nothing until the coins pass
 * 200, as a player earns them.
 */
class PurchaseTest {
    /**
     * Shared by all tests and written only by earnCoinsByPlaying.
     */
    @TempDir
    static File earned;
    static int earnedCoins, earnedBest;

    @TempDir
    File prefs;

    @BeforeAll
    static void earnCoinsByPlaying() throws Exception {
        Play play = new Play(earned);
        // Each pass picks the octopus and the free song, steers until the run leaves the game
        // screen, then taps the score screen back to the menu; the loop stops at 60 runs.
        for (int run = 0; run < 60 && play.on(() -> play.totalCoins) <= 200; run++) {
            play.toSongs();
            play.tap(270, 900);
            play.steer(Integer.MAX_VALUE);
            play.tap(270, 480);
        }
        earnedCoins = play.on(() -> play.totalCoins);
        earnedBest = play.on(() -> play.highScoreHeroes);
        play.exit();
        // Checked after exit, so the window closes even when too few coins were earned.
        assertTrue(earnedCoins > 200);
    }

    Play startWithEarnedCoins() throws Exception {
        // Only the preferences file is copied, and each test gets a fresh folder, so one test's
        // purchases stay out of the others.
        Files.copy(new File(earned, "highScore").toPath(), new File(prefs, "highScore").toPath());
        return new Play(prefs);
    }

    @Test
    void theDragonCosts200CoinsAndScoresTwoPointsAFrame() throws Exception {
        Play play = startWithEarnedCoins();
        play.tap(270, 480);
        play.tap(405, 850);
        assertInstanceOf(SongPicker.class, play.screen());
        assertEquals("dragon", play.on(() -> play.playerAnimal));
        assertEquals(earnedCoins - 200, play.on(() -> play.prefs.getInteger("totalCoins")));
        assertTrue(play.on(() -> play.prefs.getBoolean("dragonUnlocked")));

        play.tap(270, 900);
        int before = play.on(() -> play.currentScore);
        int overlapped = play.steer(300);
        assertTrue(overlapped > 0);
        // Two points per overlapping frame: for example, 15 overlapping frames add 30.
        assertEquals(before + 2 * overlapped, play.scoreAfterSteer);
        play.exit();
    }

    @Test
    void aSongOnPageTwoIsBoughtWithoutStartingAndThenPlays() throws Exception {
        Play play = startWithEarnedCoins();
        play.toSongs();
        // The next-page button, then a locked song tile.
        play.tap(505, 150);
        play.tap(270, 420);
        assertInstanceOf(SongPicker1.class, play.screen());
        assertEquals(earnedCoins - 35, play.on(() -> play.prefs.getInteger("totalCoins")));
        assertTrue(play.on(() -> play.prefs.getBoolean("redhandsUnlocked")));

        play.tap(270, 420);
        assertInstanceOf(GameScreen.class, play.screen());
        assertEquals("redhands", play.on(() -> play.songName));
        play.exit();
    }

    @Test
    void aSongOnPageThreeIsBoughtWithoutStartingAndThenPlays() throws Exception {
        Play play = startWithEarnedCoins();
        play.toSongs();
        play.tap(505, 150);
        play.tap(505, 150);
        play.tap(270, 420);
        assertInstanceOf(SongPicker2.class, play.screen());
        assertEquals(earnedCoins - 35, play.on(() -> play.prefs.getInteger("totalCoins")));
        assertTrue(play.on(() -> play.prefs.getBoolean("savageUnlocked")));

        play.tap(270, 420);
        assertInstanceOf(GameScreen.class, play.screen());
        assertEquals("savage", play.on(() -> play.songName));
        play.exit();
    }

    @Test
    void coinsBestScoresAndUnlocksSurviveARestart() throws Exception {
        Play play = startWithEarnedCoins();
        assertEquals(earnedCoins, play.on(() -> play.totalCoins));
        assertEquals(earnedBest, play.on(() -> play.highScoreHeroes));
        play.toSongs();
        play.tap(505, 150);
        // Buys another page-two song, which is read back below as adventureU.
        play.tap(270, 660);
        play.exit();

        // A new game on the same folder, so every value checked below comes from the saved
        // preferences.
        Play again = new Play(prefs);
        assertTrue(again.on(() -> again.adventureU));
        assertEquals(earnedCoins - 35, again.on(() -> again.totalCoins));
        assertEquals(earnedBest, again.on(() -> again.highScoreHeroes));
        again.exit();
    }
}
