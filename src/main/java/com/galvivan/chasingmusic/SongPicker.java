/*
 * Lets the player pick one of three songs by tapping its banner, or go to the next page of songs
 * with a small button at the top right. Each frame draws a title, the saved coin total, the
 * banners and the button. It then rebuilds the hit boxes from the current screen size and tests
 * the latest touch against them. A choice stores the song name on the shared game object and opens
 * a new game screen. Any switch away triggers hide, which frees this screen's textures, batch and
 * font.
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

public class SongPicker implements Screen {
    final MyGdxGame game;
    OrthographicCamera camera;              // Support viewport for response to varying screen sizes
    Texture background;                     // Background image
    Rectangle touchInput, heroesCollision, puzzleCollision, migraineCollision, nextButton;
    BitmapFont font;                        // Font object to draw text to the screen
    SpriteBatch batch;                      // Batch to handle rendering images to the screen
    Texture heroes, puzzle, migraine, nextPageButton;

    /**
     * The font must exist before initFonts runs, because initFonts disposes it before generating
     * the real one.
     */
    public SongPicker(final MyGdxGame gam){
        this.game = gam;

        camera = new OrthographicCamera();                  //Creates viewport
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        background = new Texture("backgroundVar.png");
        batch = new SpriteBatch();
        touchInput = new Rectangle();
        heroesCollision= new Rectangle();
        puzzleCollision = new Rectangle();
        migraineCollision = new Rectangle();
        font = new BitmapFont();
        initFonts();
        heroes = new Texture("heroes.png");
        puzzle = new Texture("puzzle.png");
        migraine = new Texture("migraine.png");
        nextPageButton = new Texture("nextButton.png");
        nextButton = new Rectangle();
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
        batch.begin();
        batch.draw(background, 0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        font.draw(batch, "Pick a Song!", 0, Gdx.graphics.getHeight()/10*9);
        font.draw(batch,"Coins: " + game.prefs.getInteger("totalCoins"), 0, Gdx.graphics.getHeight()/10*8);
        // Banners stack up from the bottom in quarter-height bands: heroes at 0 to H/4, puzzle at
        // H/4 to H/2 and migraine at H/2 to 3H/4. For H=800 these are 0-200, 200-400 and 400-600.
        batch.draw(heroes, 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight()/4);
        batch.draw(puzzle, 0, Gdx.graphics.getHeight()/4, Gdx.graphics.getWidth(),Gdx.graphics.getHeight()/4);
        batch.draw(migraine, 0, Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(),Gdx.graphics.getHeight()/4);
        // The button fills the rightmost eighth of the width from 3H/4 to 7H/8. For H=800 that is
        // 600-700 from the bottom, which the box below gives as 100-200 in touch coordinates.
        batch.draw(nextPageButton, Gdx.graphics.getWidth()/8*7, Gdx.graphics.getHeight()/4*3, Gdx.graphics.getWidth()/8, Gdx.graphics.getHeight()/8);
        // Touch coordinates are measured from the top of the screen
        nextButton.set( Gdx.graphics.getWidth()/8*7,Gdx.graphics.getHeight()/4 - Gdx.graphics.getHeight()/8,  Gdx.graphics.getWidth()/8, Gdx.graphics.getHeight()/8);
        batch.end();
        // Touch Y grows downward, so each hit box is set in top-origin coordinates. Each box
        // covers the lower half of its banner's band: heroes spans from H-H/8 to H. For H=800,
        // that is 700 to 800 in touch coordinates, which is 0 to 100 from the bottom.
        heroesCollision.set(0, Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/8, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/8);
        // Puzzle runs from 3H/4-H/8 to 3H/4 in touch coordinates, which is 500-600 for H=800, or
        // 200-300 from the bottom. Migraine is 300-400, or 400-500 from the bottom.
        puzzleCollision.set(0, Gdx.graphics.getHeight()/4*3-Gdx.graphics.getHeight()/8, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/8);
        migraineCollision.set(0, Gdx.graphics.getHeight()/2-Gdx.graphics.getHeight()/8, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/8);
        // The touch becomes a square one hundredth of the width per side, such as 7 px on a 720-px
        // screen, reaching right and down from the touch point.
        touchInput.set(Gdx.input.getX(),Gdx.input.getY(), Gdx.graphics.getWidth()/100, Gdx.graphics.getWidth()/100);

        // The song name is stored before the game screen is built. setScreen hides and so disposes
        // this screen, but the rest of this frame only tests rectangles, so no freed texture is
        // drawn.
        if(Gdx.input.justTouched() && touchInput.overlaps(heroesCollision)){
            game.songName = "heroes";
            game.setScreen(new GameScreen(game));
            game.prefs.flush();

        }
        if(Gdx.input.justTouched() && touchInput.overlaps(puzzleCollision)){
            game.songName = "puzzle";
            game.setScreen(new GameScreen(game));
            game.prefs.flush();

        }
        if(Gdx.input.justTouched() && touchInput.overlaps(migraineCollision)){
            game.songName = "migraine";
            game.setScreen(new GameScreen(game));
            game.prefs.flush();

        }
        if(Gdx.input.justTouched() && touchInput.overlaps(nextButton)){
            // This screen is not cached: it is disposed once hidden, and each visit builds a new one.
            game.setScreen(new SongPicker1(game));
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

    /**
     * Frees everything whenever another screen takes over, so each return to this picker needs a
     * new instance.
     */
    @Override
    public void hide() {
        dispose();
    }
    private void initFonts(){
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Android Insomnia Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();
        params.size = Gdx.graphics.getWidth()/10;
        params.color = Color.DARK_GRAY;
        font.dispose();
        font = generator.generateFont(params);
        generator.dispose();
    }

    /**
     * Runs from hide and releases each texture, the batch and the font this screen created.
     */
    public void dispose() {
        batch.dispose();
        background.dispose();
        heroes.dispose();
        puzzle.dispose();
        migraine.dispose();
        nextPageButton.dispose();
        font.dispose();
    }
}
