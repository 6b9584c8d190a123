/*
 * Shows the character picker: octopus, sheep, monkey and dragon tiles over a background, with a
 * lock over the dragon tile until the dragon is unlocked. Each frame draws the tiles and then
 * tests a new tap against hit rectangles laid out where the tiles are drawn. A matching tap stores
 * the choice in game.playerAnimal and switches to a new SongPicker. The dragon tile first tries to
 * buy the dragon for 200 coins, saving the coins and the unlock through game.prefs.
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
import com.badlogic.gdx.math.Rectangle;

public class CharacterSelection implements Screen {
    Texture dragon1, dragon2, dragon3, dragon5, dragon6, dragon7;
    final MyGdxGame game;
    OrthographicCamera camera;
    Texture background;
    SpriteBatch batch;
    Texture sheep, octopus, monkey, dragon4;
    BitmapFont font;
    Texture lock200;
    /**
     * Hit areas in screen pixels, with y counted from the bottom. Each is W/2 square; the top row
     * starts at y = H/3 and the bottom row at 0. At 1080x1920 the rows cover y 640 to 1180 and 0
     * to 540, so a tap between 540 and 640 hits no tile.
     */
    Rectangle octopusCollision, sheepCollision, monkeyCollision, dragonCollision, touchInput;

    public CharacterSelection(final MyGdxGame gam) {
        game = gam;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        background = new Texture("backgroundVar.png");
        batch = new SpriteBatch();
        sheep = new Texture("player.png");
        octopus = new Texture("octopus.png");
        monkey = new Texture("monkey.png");
        dragon4 = new Texture("dragon4.png");
        font = new BitmapFont();
        lock200  = new Texture("lock200.png");

        // initFonts disposes the current font before replacing it, so the default font must be
        // created first.
        initFonts();
        octopusCollision = new Rectangle(0, Gdx.graphics.getHeight()/3, Gdx.graphics.getWidth()/2, Gdx.graphics.getWidth()/2);
        sheepCollision = new Rectangle(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/3, Gdx.graphics.getWidth()/2, Gdx.graphics.getWidth()/2);
        monkeyCollision = new Rectangle(0, 0, Gdx.graphics.getWidth()/2, Gdx.graphics.getWidth()/2);
        dragonCollision = new Rectangle(Gdx.graphics.getWidth()/2, 0, Gdx.graphics.getWidth()/2, Gdx.graphics.getWidth()/2);
        touchInput = new Rectangle();
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        batch.begin();
        batch.draw(background,0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        font.draw(batch, "Pick a character!", 0, (Gdx.graphics.getHeight()/5)*4);
        batch.draw(octopus, 0, Gdx.graphics.getHeight()/3, Gdx.graphics.getWidth()/2, Gdx.graphics.getWidth()/2);
        batch.draw(sheep, Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/3, Gdx.graphics.getWidth()/2, Gdx.graphics.getWidth()/2);
        batch.draw(monkey, 0, 0, Gdx.graphics.getWidth()/3, Gdx.graphics.getWidth()/2);
        batch.draw(dragon4, (Gdx.graphics.getWidth()/2),0, Gdx.graphics.getWidth()/2, Gdx.graphics.getWidth()/2);
        game.prefs.getBoolean("dragonUnlocked");
        if (!game.dragonU){
            // Quarter-size lock, W/4 square, drawn over the lower left corner of the dragon tile
            // while dragonU is false.
            batch.draw(lock200, Gdx.graphics.getWidth()/2, 0, Gdx.graphics.getWidth()/4, Gdx.graphics.getWidth()/4);
        }
        batch.end();

        // The touch probe is a square one hundredth of the screen width (10 px at 1080 wide, after
        // int division). It is placed at the pointer, with y turned to count from the bottom like
        // the tiles.
        touchInput.set(Gdx.input.getX(), Gdx.graphics.getHeight() - Gdx.input.getY(), Gdx.graphics.getWidth()/100, Gdx.graphics.getWidth()/100);

        // justTouched is true only on the frame a touch begins, so holding a finger on a tile does
        // not fire again.
        if(Gdx.input.justTouched() && touchInput.overlaps(octopusCollision)){
            game.playerAnimal = "octopus";
            game.setScreen(new SongPicker(game));
        }
        if(Gdx.input.justTouched() && touchInput.overlaps(sheepCollision)){
            game.playerAnimal = "sheep";
            game.setScreen(new SongPicker(game));
        }
        if(Gdx.input.justTouched() && touchInput.overlaps(monkeyCollision)){
            game.playerAnimal = "monkey";
            game.setScreen(new SongPicker(game));
        }
        if(Gdx.input.justTouched() && touchInput.overlaps(dragonCollision)){
            // The player needs more than 200 coins: 201 leaves 1, and exactly 200 buys nothing.
            // The new total also goes into prefs because MyGdxGame.render reloads totalCoins from
            // prefs every frame and would otherwise undo the deduction.
            if (game.totalCoins>200){
                game.totalCoins = game.totalCoins-200;
                game.prefs.putInteger("totalCoins", game.totalCoins);
                game.dragonU = true;
                game.prefs.putBoolean("dragonUnlocked", game.dragonU);
                game.prefs.flush();
            }
            // This test runs after the purchase step, so a tap that has just bought the dragon
            // also selects it.
            if(game.dragonU){
                game.playerAnimal = "dragon";
                game.setScreen(new SongPicker(game));
            }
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
        // Textures and the font are released as soon as another screen replaces this one, so this
        // object cannot be shown again.
        dispose();
    }


    /**
     * Generates the label font from the bundled TrueType file at one tenth of the screen width
     * (108 px at 1080 wide). The generator is disposed once the font exists.
     */
    private void initFonts(){
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Android Insomnia Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();
        params.size = (Gdx.graphics.getWidth()/10);
        params.color = Color.DARK_GRAY;
        font.dispose();
        font = generator.generateFont(params);
        generator.dispose();
    }

    @Override
    public void dispose() {
        batch.dispose();
        background.dispose();
        sheep.dispose();
        octopus.dispose();
        monkey.dispose();
        dragon4.dispose();
        lock200.dispose();
        font.dispose();
    }
}
