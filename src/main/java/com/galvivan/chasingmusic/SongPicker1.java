/*
 * Draws a menu page of three song banners and handles taps on them each frame, all inside render.
 * Unlock flags and the coin label are read from game.prefs every frame, so a purchase shows on the
 * next frame. A tap on an unlocked banner stores the song name on game and switches to GameScreen,
 * and a tap on a locked one spends 35 coins to unlock it. Two buttons switch to the neighbouring
 * menu pages. Hit areas are rebuilt each frame from the screen size in touch coordinates, whose y
 * grows downward, while drawing uses a bottom-left origin.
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

/**
 * Second page of the song menu: three song banners stacked in the lower three quarters of the
 * screen, each either starting a game or being bought for 35 coins.
 */
public class SongPicker1 implements Screen {
	/**
	 * Shared game object that supplies prefs, the in-memory coin count and unlock flags, songName
	 * and setScreen.
	 */
	final MyGdxGame game;
	
	OrthographicCamera camera;
	Texture background;
	SpriteBatch batch;
	/**
	 * A small square at the pointer, rebuilt each frame and tested against every hit rectangle.
	 */
	Rectangle touchInput;
	Rectangle blazarsCollision;
	Rectangle adventureCollision;
	Rectangle redhandsCollision;
	BitmapFont font;
	Texture blazars;
	Texture adventure;
	Texture redhands;
	Texture nextPageButton;
	Texture prevPageButton;
	Rectangle nextButton;
	Rectangle prevButton;
	/**
	 * Three textures loaded from the same file, one per banner, and each one is disposed
	 * separately in dispose.
	 */
	Texture lock1;
	Texture lock2;
	Texture lock3;
	
	public SongPicker1(MyGdxGame game) {
		this.game = game;
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		background = new Texture("backgroundVar.png");
		batch = new SpriteBatch();
		touchInput = new Rectangle();
		blazarsCollision = new Rectangle();
		adventureCollision = new Rectangle();
		redhandsCollision = new Rectangle();
		// A default font is created first because initFonts disposes the current font before it
		// replaces it; calling initFonts before this line would fail on a null font.
		font = new BitmapFont();
		initFonts();
		blazars = new Texture("polaris.png");
		adventure = new Texture("adventure.png");
		redhands = new Texture("redhands.png");
		nextPageButton = new Texture("nextButton.png");
		prevPageButton = new Texture("prevButton.png");
		nextButton = new Rectangle();
		prevButton = new Rectangle();
		lock1 = new Texture("lock.png");
		lock2 = new Texture("lock.png");
		lock3 = new Texture("lock.png");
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
		batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// The division happens before the multiply: with a height of 805, 805/10 is 80, so the
		// title baseline sits at 720.
		font.draw(batch, "Pick a Song!", 0, Gdx.graphics.getHeight()/10 * 9);
		font.draw(batch, "Coins: " + game.prefs.getInteger("totalCoins"), 0, Gdx.graphics.getHeight()/10 * 8);
		// Banners are drawn bottom up in quarter-height strips. With a height of 800, polaris
		// covers 0-200, adventure 200-400 and redhands 400-600 from the bottom, which leaves the
		// top quarter for the text and the buttons.
		batch.draw(blazars, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/4);
		batch.draw(adventure, 0, Gdx.graphics.getHeight()/4, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/4);
		batch.draw(redhands, 0, Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/4);
		batch.draw(nextPageButton, (Gdx.graphics.getWidth()/8)*7, (Gdx.graphics.getHeight()/4)*3, Gdx.graphics.getWidth()/8, Gdx.graphics.getHeight()/8);
		// The hit rectangle is in touch coordinates, whose y grows downward. With a height of 800
		// the button is drawn at y 600-700 from the bottom, and the rectangle spans y 100-200 from
		// the top.
		nextButton.set((Gdx.graphics.getWidth()/8)*7, Gdx.graphics.getHeight()/4 - (Gdx.graphics.getHeight()/8), Gdx.graphics.getWidth()/8, Gdx.graphics.getHeight()/8);
		batch.draw(prevPageButton, (Gdx.graphics.getWidth()/4)*3, (Gdx.graphics.getHeight()/4)*3, Gdx.graphics.getWidth()/8, Gdx.graphics.getHeight()/8);
		prevButton.set((Gdx.graphics.getWidth()/4)*3, Gdx.graphics.getHeight()/4 - (Gdx.graphics.getHeight()/8), Gdx.graphics.getWidth()/8, Gdx.graphics.getHeight()/8);
		
		// Each lock icon sits at the bottom-left corner of its locked banner. Both sides use
		// width/8, so the icon stays square whatever the aspect ratio.
		if (!game.prefs.getBoolean("polarisUnlocked")) {
			batch.draw(lock1, 0, 0, Gdx.graphics.getWidth()/8, Gdx.graphics.getWidth()/8);
		}
		if (!game.prefs.getBoolean("adventureUnlocked")) {
			batch.draw(lock2, 0, Gdx.graphics.getHeight()/4, Gdx.graphics.getWidth()/8, Gdx.graphics.getWidth()/8);
		}
		if (!game.prefs.getBoolean("redhandsUnlocked")) {
			batch.draw(lock3, 0, Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth()/8, Gdx.graphics.getWidth()/8);
		}
		
		batch.end();
		
		// Each touch band is one eighth of the height and covers the lower half of its banner,
		// in touch coordinates. With a height of 800 this band is y 700-800 from the top, which is
		// the lower half of the polaris banner.
		blazarsCollision.set(0, Gdx.graphics.getHeight() - (Gdx.graphics.getHeight()/8), Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/8);
		adventureCollision.set(0, ((Gdx.graphics.getHeight()/4) * 3) - (Gdx.graphics.getHeight()/8), Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/8);
		redhandsCollision.set(0, (Gdx.graphics.getHeight()/2) - (Gdx.graphics.getHeight()/8), Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/8);
		
		// Gdx.input.getY is measured from the top, which is why every hit rectangle uses
		// top-origin y. With a width of 480 the square is 480/100 = 4 units on a side.
		touchInput.set(Gdx.input.getX(), Gdx.input.getY(), Gdx.graphics.getWidth()/100, Gdx.graphics.getWidth()/100);
		// The unlock check reads prefs, so the first tap on a locked banner only buys the song and
		// a second tap starts it. At most one branch runs per banner per frame, and the bands are
		// 100 apart at a height of 800, so one tap reaches only one banner.
		if (Gdx.input.justTouched() && touchInput.overlaps(blazarsCollision) 
				&& game.prefs.getBoolean("polarisUnlocked")) {
			game.songName = "polaris";
			game.setScreen(new GameScreen(game));
			game.prefs.flush();
		} else if (Gdx.input.justTouched() && touchInput.overlaps(blazarsCollision) && game.totalCoins >= 35){
			game.totalCoins -= 35;
			game.prefs.putInteger("totalCoins", game.totalCoins);
			game.polarisU = true;
			game.prefs.putBoolean("polarisUnlocked", game.polarisU);
			game.prefs.flush();
		}
		if (Gdx.input.justTouched() && touchInput.overlaps(adventureCollision) 
				&& game.prefs.getBoolean("adventureUnlocked")) {
			game.songName = "adventure";
			game.setScreen(new GameScreen(game));
			game.prefs.flush();
		} else if (Gdx.input.justTouched() && touchInput.overlaps(adventureCollision) && game.totalCoins >= 35) {
			game.totalCoins -= 35;
			game.prefs.putInteger("totalCoins", game.totalCoins);
			game.adventureU = true;
			game.prefs.putBoolean("adventureUnlocked", game.adventureU);
			game.prefs.flush();
		}
		if (Gdx.input.justTouched() && touchInput.overlaps(redhandsCollision) 
				&& game.prefs.getBoolean("redhandsUnlocked")) {
			game.songName = "redhands";
			game.setScreen(new GameScreen(game));
			game.prefs.flush();
		} else if (Gdx.input.justTouched() && touchInput.overlaps(redhandsCollision) && game.totalCoins >= 35) {
			game.totalCoins -= 35;
			game.prefs.putInteger("totalCoins", game.totalCoins);
			game.redhandsU = true;
			game.prefs.putBoolean("redhandsUnlocked", game.redhandsU);
			game.prefs.flush();
		}
		
		if (Gdx.input.justTouched() && touchInput.overlaps(nextButton)) {
			// Each navigation builds a new screen, and this one is disposed once it is hidden.
			game.setScreen(new SongPicker2(game));
		}
		// The previous-page hit area sits at x 3w/4, one eighth of the width left of the next
		// button, in the same band.
		if (Gdx.input.justTouched() && touchInput.overlaps(prevButton)) {
			game.setScreen(new SongPicker(game));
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
		// Disposing here frees this page's textures as soon as another screen replaces it, so this
		// page must not be shown again after it is hidden.
		dispose();
	}
	
	/**
	 * Replaces the default font with one generated from the bundled TrueType file, sized to a
	 * tenth of the screen width: 48 pixels on a 480-wide screen. The generator is released right
	 * away because the generated font does not need it.
	 */
	private void initFonts() {
    	FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Android Insomnia Regular.ttf"));
    	FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();
		params.size = Gdx.graphics.getWidth()/10;
		params.color = Color.DARK_GRAY;
		font.dispose();
		font = generator.generateFont(params);
		generator.dispose();
    }

	@Override
	public void dispose() {
		// Releases the batch, every texture and the font created in the constructor or initFonts.
		// The camera and the rectangles hold no native resources.
		batch.dispose();
		background.dispose();
		blazars.dispose();
		adventure.dispose();
		redhands.dispose();
		nextPageButton.dispose();
		prevPageButton.dispose();
		lock1.dispose();
		lock2.dispose();
		lock3.dispose();
		font.dispose();
	}

}
