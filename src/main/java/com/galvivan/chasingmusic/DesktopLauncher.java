package com.galvivan.chasingmusic;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a portrait desktop window; mouse presses act as touches.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        new Lwjgl3Application(new MyGdxGame(), config());
    }

    /**
     * Play reuses this config and then changes only the preferences folder, frame cap and vsync,
     * so tests run in the same 540x960 window.
     */
    static Lwjgl3ApplicationConfiguration config() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(540, 960);
        config.setForegroundFPS(60);
        return config;
    }
}
