/*
 * Drives the character selection from an empty save. Each animal tile records that animal and
 * opens the song picker. With no coins, the dragon tile picks nothing, unlocks nothing and charges
 * nothing.
 */
package com.galvivan.chasingmusic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CharacterSelectionTest {
    @TempDir
    File prefs;

    @Test
    void aTapOnAnAnimalTilePicksItAndOpensTheSongs() throws Exception {
        String[] animals = {"octopus", "sheep", "monkey"};
        // Window points with y from the top, in the same order as the animals above.
        int[][] tiles = {{135, 620}, {405, 450}, {135, 700}};
        for (int i = 0; i < animals.length; i++) {
            // A new game for each animal, all on the same preferences folder.
            Play play = new Play(prefs);
            // The window's centre, which on the main menu opens the selection.
            play.tap(270, 480);
            play.tap(tiles[i][0], tiles[i][1]);
            assertInstanceOf(SongPicker.class, play.screen());
            assertEquals(animals[i], play.on(() -> play.playerAnimal));
            play.exit();
        }
    }

    @Test
    void theLockedDragonDoesNothingWithoutCoins() throws Exception {
        Play play = new Play(prefs);
        play.tap(270, 480);
        play.tap(405, 850);
        assertInstanceOf(CharacterSelection.class, play.screen());
        assertNull(play.on(() -> play.playerAnimal));
        assertFalse(play.on(() -> play.dragonU || play.prefs.contains("dragonUnlocked")));
        assertEquals(0, play.on(() -> play.totalCoins));
        play.exit();
    }
}
