/*
 * Starts a game on an empty folder and checks that it opens on the main menu with zero coins and
 * has already written its preferences file. A tap at the window's centre then opens the character
 * selection.
 */
package com.galvivan.chasingmusic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    File prefs;

    @Test
    void theGameOpensOnTheMainMenuAndATapOpensTheCharacterSelection() throws Exception {
        Play play = new Play(prefs);
        assertInstanceOf(MainMenuScreen.class, play.screen());
        assertTrue(new File(prefs, "highScore").isFile());
        assertEquals(0, play.on(() -> play.totalCoins));

        play.tap(270, 480);
        assertInstanceOf(CharacterSelection.class, play.screen());
        play.exit();
    }
}
