/*
 * Plays runs as the octopus on the first, free song. Holding lifts the animal and letting go drops
 * it, and each frame overlapping the target adds a point. A run ends on the score screen when the
 * animal touches the bottom band or the song finishes. The score screen adds currentScore / 100
 * coins once, and returning to the menu leaves no extra textures.
 */
package com.galvivan.chasingmusic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameScreenTest {
    @TempDir
    File prefs;

    Play play;
    int textures;

    GameScreen startRun() {
        play = new Play(prefs);
        // Counted before leaving the main menu, for comparison once the game is back on it.
        textures = play.on(Texture::getNumManagedTextures);
        play.toSongs();
        play.tap(270, 900);
        return assertInstanceOf(GameScreen.class, play.screen());
    }

    @Test
    void holdingRaisesTheAnimalOverlapScoresAndTheBandEndsTheRun() throws Exception {
        GameScreen run = startRun();
        float start = play.on(() -> run.player.getY());
        play.hold(true);
        play.frames(10);
        float raised = play.on(() -> run.player.getY());
        assertTrue(raised > start);
        play.hold(false);
        play.frames(10);
        assertTrue(play.on(() -> run.player.getY()) < raised);

        int before = play.on(() -> play.currentScore);
        int overlapped = play.steer(300);
        assertTrue(overlapped > 0);
        // One point per overlapping frame: for example, 12 overlapping frames on a score of 5 give
        // 17.
        assertEquals(before + overlapped, play.scoreAfterSteer);

        play.fall();
        assertInstanceOf(ScoreScreen.class, play.screen());
        assertTrue(play.on(() -> run.playerCollision.overlaps(run.bottomScaleCollision)));
        int score = play.on(() -> play.currentScore);
        // The best score is saved under the song's key, heroes here.
        assertEquals(score, play.on(() -> play.prefs.getInteger("highScoreHeroes")));
        play.exit();
    }

    @Test
    void theRunEndsWhenTheSongEnds() throws Exception {
        GameScreen run = startRun();
        // Seeks the song to 29 seconds, so steering keeps the animal off both bands until the song
        // runs out.
        play.on(() -> { run.song.setPosition(29); return null; });
        play.steer(1000);
        assertInstanceOf(ScoreScreen.class, play.screen());
        assertFalse(play.on(() -> run.song.isPlaying()));
        assertFalse(play.on(() -> run.playerCollision.overlaps(run.bottomScaleCollision)
                || run.playerCollision.overlaps(run.topScaleCollision)));
        play.exit();
    }

    @Test
    void theScoreScreenAddsTheRunsCoinsOnceAndATapReturnsToTheMenu() throws Exception {
        startRun();
        // Steers in 100-frame stretches until the score reaches 100, so at least one coin is
        // earned; a score of 250 would give 2.
        for (int i = 0; i < 20 && play.on(() -> play.currentScore) < 100; i++) play.steer(100);
        play.fall();
        assertInstanceOf(ScoreScreen.class, play.screen());
        int coins = play.on(() -> play.currentScore) / 100;
        assertTrue(coins > 0);
        // Extra frames on the score screen must not add the coins again.
        play.frames(5);
        assertEquals(coins, play.on(() -> play.totalCoins));
        assertEquals(coins, play.on(() -> play.prefs.getInteger("totalCoins")));

        play.tap(270, 480);
        assertInstanceOf(MainMenuScreen.class, play.screen());
        assertEquals(coins, play.on(() -> play.totalCoins));
        assertEquals(textures, play.on(Texture::getNumManagedTextures));
        play.exit();
    }
}
