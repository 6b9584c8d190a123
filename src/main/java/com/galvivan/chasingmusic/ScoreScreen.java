/*
 * Shows the end-of-round results over a full-screen background: the round's final score, the saved
 * high score for the song just played, and the running coin total. On its first rendered frame it
 * turns the score into coins, adds them to the shared game's total and saves that total to
 * preferences. Every later frame only draws. A single tap builds a fresh main menu and frees this
 * screen's batch, texture and font.
 */
package com.galvivan.chasingmusic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class ScoreScreen implements Screen{

    final MyGdxGame game;
    OrthographicCamera camera;              // Support viewport for response to varying screen sizes
    Texture background;                     // Background image
    BitmapFont font;                        // Font object to draw text to the screen
    SpriteBatch batch;                      // Batch to handle rendering images to the screen
    int coinAwardGuard=0;                   // Below 3 until the coins for this round have been added
    /**
     * Steps run in this order because initFonts disposes the placeholder font, so font must
     * already be assigned when it is called.
     */
    public ScoreScreen(final MyGdxGame gam) {
        this.game = gam;

        camera = new OrthographicCamera();                  //Creates viewport
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        background = new Texture("backgroundVar.png");

        font = new BitmapFont();
        initFonts();
        batch = new SpriteBatch();
    }

    public void show() {

    }

    public void render(float delta) {
        // The red clear colour never shows, because the background is drawn over the whole screen
        // each frame.
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        // The award runs once per screen instance: the guard starts at 0 and becomes 10 after the
        // first pass. Coins are whole hundreds of the score by integer division, so 1234 gives 12
        // coins and 99 gives none. The total is flushed at once so it is kept even if this screen
        // is never left.
        if(3 > coinAwardGuard) {
            game.newCoins = (game.currentScore / 100);
            game.totalCoins += game.newCoins;
            game.prefs.putInteger("totalCoins", game.totalCoins);
            game.prefs.flush();
            coinAwardGuard=10;
        }

        batch.begin();
        batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Rows use integer maths on the height H, with y counted from the bottom: for H=800 the
        // score is at 400, the high score at 800/6*2 = 266 and the coins at 800/6*4 = 532.
        font.draw(batch, ("Final Score: " + "\n" + game.currentScore), 0, (Gdx.graphics.getHeight()/2));
        // At most one of these blocks draws, reading the high-score key for the current song. If
        // songName matches none of the nine names, no high-score line is shown.
        if (game.songName == "heroes") {
            font.draw(batch, ("High Score: " + "\n" + game.prefs.getInteger("highScoreHeroes")), 0, (Gdx.graphics.getHeight() / 6 * 2));
        }
        if (game.songName == "puzzle") {
            font.draw(batch, ("High Score: " + "\n" + game.prefs.getInteger("highScorePuzzle")), 0, (Gdx.graphics.getHeight() / 6 * 2));
        }
        if (game.songName == "migraine") {
            font.draw(batch, ("High Score: " + "\n" + game.prefs.getInteger("highScoreMigraine")), 0, (Gdx.graphics.getHeight() / 6 * 2));
        }
        if (game.songName == "savage") {
            font.draw(batch, ("High Score: " + "\n" + game.prefs.getInteger("highScoreSavage")), 0, (Gdx.graphics.getHeight() / 6 * 2));
        }
        if (game.songName == "redhands") {
            font.draw(batch, ("High Score: " + "\n" + game.prefs.getInteger("highScoreRedhands")), 0, (Gdx.graphics.getHeight() / 6 * 2));
        }
        if (game.songName == "energy") {
            font.draw(batch, ("High Score: " + "\n" + game.prefs.getInteger("highScoreEnergy")), 0, (Gdx.graphics.getHeight() / 6 * 2));
        }
        if (game.songName == "undone") {
            font.draw(batch, ("High Score: " + "\n" + game.prefs.getInteger("highScoreUndone")), 0, (Gdx.graphics.getHeight() / 6 * 2));
        }
        if (game.songName == "adventure") {
            font.draw(batch, ("High Score: " + "\n" + game.prefs.getInteger("highScoreAdventure")), 0, (Gdx.graphics.getHeight() / 6 * 2));
        }
        if (game.songName == "polaris") {
            font.draw(batch, ("High Score: " + "\n" + game.prefs.getInteger("highScorePolaris")), 0, (Gdx.graphics.getHeight() / 6 * 2));
        }
        game.prefs.flush();
        font.draw(batch, ("Coins: " + "\n" + (game.prefs.getInteger("totalCoins"))), 0, (Gdx.graphics.getHeight()/6*4));
        game.prefs.flush();
        batch.end();
        if ( Gdx.input.justTouched()) {
            // A new menu screen is built on every return, and this screen's batch, background and
            // font are freed right after the switch. Nothing in render may use them after this
            // point.
            game.setScreen(new MainMenuScreen(game));
            this.dispose();
        }
    }

    public void resize(int width, int height) {

    }

    public void pause() {

    }

    public void resume() {

    }

    public void hide() {

    }
    /**
     * Generates the font from the bundled TrueType file at a tenth of the screen width, for
     * example 72 px on a 720-px-wide screen. The placeholder is freed before it is replaced, and
     * the generator is freed once the font exists.
     */
    private void initFonts(){
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Android Insomnia Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();
        params.size = Gdx.graphics.getWidth()/10;
        params.color = Color.DARK_GRAY;
        font.dispose();
        font = generator.generateFont(params);
        generator.dispose();
    }
    public void dispose() {
        batch.dispose();
        background.dispose();
        font.dispose();
    }
}
