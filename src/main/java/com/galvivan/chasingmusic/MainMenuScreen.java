/*
 * Shows the menu background with a "Tap to play!" prompt and, on the first frame of a new touch,
 * switches the game to a new CharacterSelection. The screen owns one texture, loaded in the
 * constructor and released when the screen is hidden, so an instance serves a single showing.
 */
package com.galvivan.chasingmusic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;

/**
 * Main menu: the background and a line asking for a tap, which opens the character selection.
 */
public class MainMenuScreen implements Screen {
    final MyGdxGame game;
    OrthographicCamera camera;
    Texture background;

    public MainMenuScreen(final MyGdxGame gam) {
        game = gam;
        camera = new OrthographicCamera();
        // The camera takes the window size at construction, so drawing coordinates are window
        // pixels with y pointing up.
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        background = new Texture("backgroundVar.png");
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();
        game.batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        game.font.draw(game.batch, "Tap to play!", 0, Gdx.graphics.getHeight()/2);
        game.batch.end();

        // justTouched is true only on the frame a press begins, so holding a press does not create
        // more selection screens.
        if (Gdx.input.justTouched()) {
            game.setScreen(new CharacterSelection(game));
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // Hiding frees the background, so this instance must not be shown again.
        dispose();
    }

    @Override
    public void dispose() {
        background.dispose();
    }
}
