/*
 * Moves through the three song pages with an empty save. The free first song starts a run with
 * heroes playing. With zero coins, the locked songs on pages two and three stay locked. The next
 * and back buttons each move one page.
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

class SongPickerTest {
    @TempDir
    File prefs;

    @Test
    void aFreeSongStartsARunWithThatSongAndNextOpensPageTwo() throws Exception {
        Play play = new Play(prefs);
        play.toSongs();
        // (505, 150) is the next-page button and (438, 150) is the back button.
        play.tap(505, 150);
        assertInstanceOf(SongPicker1.class, play.screen());
        play.tap(438, 150);
        assertInstanceOf(SongPicker.class, play.screen());

        play.tap(270, 900);
        GameScreen run = assertInstanceOf(GameScreen.class, play.screen());
        assertEquals("heroes", play.on(() -> play.songName));
        assertTrue(play.on(() -> run.song.isPlaying()));
        play.exit();
    }

    @Test
    void lockedSongsNeed35CoinsAndThePageButtonsMoveBetweenPages() throws Exception {
        Play play = new Play(prefs);
        play.toSongs();
        // Taken on the first song page, so getting the same count after going to page three and
        // back shows that each page frees the textures it loads.
        int textures = play.on(Texture::getNumManagedTextures);
        play.tap(505, 150);
        // With no coins, a locked tile leaves the page open and the song locked.
        play.tap(270, 420);
        assertInstanceOf(SongPicker1.class, play.screen());
        assertFalse(play.on(() -> play.prefs.getBoolean("redhandsUnlocked")));

        play.tap(505, 150);
        assertInstanceOf(SongPicker2.class, play.screen());
        play.tap(270, 420);
        assertInstanceOf(SongPicker2.class, play.screen());
        assertFalse(play.on(() -> play.prefs.getBoolean("savageUnlocked")));

        play.tap(438, 150);
        assertInstanceOf(SongPicker1.class, play.screen());
        play.tap(438, 150);
        assertInstanceOf(SongPicker.class, play.screen());
        assertEquals(0, play.on(() -> play.totalCoins));
        assertEquals(textures, play.on(Texture::getNumManagedTextures));
        play.exit();
    }
}
