/*
 * Draws the last menu page of three song banners and handles its taps inside render, with the same
 * layout and rules as SongPicker1. Undone fills the bottom quarter, energy sits above it and
 * savage above that. A tap on an unlocked banner sets game.songName and opens GameScreen, a tap on
 * a locked one with at least 35 coins buys it, and the single button returns to SongPicker1.
 * Unlock flags and the displayed coins come from game.prefs each frame, while the coin check uses
 * game.totalCoins; a purchase updates both of them.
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
 * Third page of the song menu, laid out like the second: three quarter-height banners and one
 * button leading back.
 */
public class SongPicker2 implements Screen {
	final MyGdxGame game;
	
	OrthographicCamera camera;
	Texture background;
	SpriteBatch batch;
	/**
	 * Pointer square rebuilt each frame; its size follows the screen width, so at a width of 480
	 * it is 4 units wide.
	 */
	Rectangle touchInput;
	Rectangle undoneCollision;
	Rectangle energyCollision;
	Rectangle savageCollision;
	BitmapFont font;
	Texture undone;
	Texture energy;
	Texture savage;
	Texture prevPageButton;
	Rectangle prevButton;
	Texture lock1;
	Texture lock2;
	Texture lock3;
	
	public SongPicker2(MyGdxGame game) {
		this.game = game;
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		background = new Texture("backgroundVar.png");
		batch = new SpriteBatch();
		touchInput = new Rectangle();
		undoneCollision = new Rectangle();
		// These three rectangles are only sized and placed in render, after drawing, from the
		// height of that frame.
		energyCollision = new Rectangle();
		savageCollision = new Rectangle();
		// Created before initFonts because that method disposes the existing font first.
		font = new BitmapFont();
		initFonts();
		undone = new Texture("undone.png");
		energy = new Texture("energy.png");
		savage = new Texture("savage.png");
		prevPageButton = new Texture("prevButton.png");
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
		// The integer division truncates first: with a height of 805 the title sits at 80*9 = 720
		// and the coin line at 640.
		font.draw(batch, "Pick a Song!", 0, Gdx.graphics.getHeight()/10 * 9);
		font.draw(batch, "Coins: " + game.prefs.getInteger("totalCoins"), 0, Gdx.graphics.getHeight()/10 * 8);
		// With a height of 800, undone is drawn at 0-200 from the bottom, energy at 200-400 and
		// savage at 400-600.
		batch.draw(undone, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/4);
		batch.draw(energy, 0, Gdx.graphics.getHeight()/4, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/4);
		batch.draw(savage, 0, Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/4);
		batch.draw(prevPageButton, (Gdx.graphics.getWidth()/4)*3, (Gdx.graphics.getHeight()/4)*3, Gdx.graphics.getWidth()/8, Gdx.graphics.getHeight()/8);
		// The hit area uses top-origin y: with a height of 800 it covers y 100-200 from the top,
		// where the drawn button sits 600-700 from the bottom.
		prevButton.set((Gdx.graphics.getWidth()/4)*3, Gdx.graphics.getHeight()/4 - (Gdx.graphics.getHeight()/8), Gdx.graphics.getWidth()/8, Gdx.graphics.getHeight()/8);
		
		// The locked state is read again every frame, so an icon disappears on the frame after its
		// song is bought. The icon is width/8 on both sides, square at the banner's bottom-left.
		if (!game.prefs.getBoolean("undoneUnlocked")) {
			batch.draw(lock1, 0, 0, Gdx.graphics.getWidth()/8, Gdx.graphics.getWidth()/8);
		}
		if (!game.prefs.getBoolean("energyUnlocked")) {
			batch.draw(lock2, 0, Gdx.graphics.getHeight()/4, Gdx.graphics.getWidth()/8, Gdx.graphics.getWidth()/8);
		}
		if (!game.prefs.getBoolean("savageUnlocked")) {
			batch.draw(lock3, 0, Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth()/8, Gdx.graphics.getWidth()/8);
		}
		batch.end();
		
		// Touch bands are height/8 tall and cover the lower half of each banner, in top-origin
		// coordinates. With a height of 800, energy's band is y 500-600 from the top.
		undoneCollision.set(0, Gdx.graphics.getHeight() - (Gdx.graphics.getHeight()/8), Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/8);
		energyCollision.set(0, ((Gdx.graphics.getHeight()/4) * 3) - (Gdx.graphics.getHeight()/8), Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/8);
		savageCollision.set(0, (Gdx.graphics.getHeight()/2) - (Gdx.graphics.getHeight()/8), Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/8);
		
		// The pointer y is top-origin, which matches the hit rectangles built just above.
		touchInput.set(Gdx.input.getX(), Gdx.input.getY(), Gdx.graphics.getWidth()/100, Gdx.graphics.getWidth()/100);
		// The first tap on a locked song only buys it; a later tap, once prefs report it unlocked,
		// starts GameScreen with that song name.
		if (Gdx.input.justTouched() && touchInput.overlaps(undoneCollision)
				&& game.prefs.getBoolean("undoneUnlocked")) {
			game.songName = "undone";
			game.setScreen(new GameScreen(game));
			game.prefs.flush();
		} else if (Gdx.input.justTouched() && touchInput.overlaps(undoneCollision) && game.totalCoins >= 35) {
			game.totalCoins -= 35;
			game.prefs.putInteger("totalCoins", game.totalCoins);
			game.undoneU = true;
			game.prefs.putBoolean("undoneUnlocked", game.undoneU);
			game.prefs.flush();
		}
		if (Gdx.input.justTouched() && touchInput.overlaps(energyCollision)
				&& game.prefs.getBoolean("energyUnlocked")) {
			game.songName = "energy";
			game.setScreen(new GameScreen(game));
			game.prefs.flush();
		} else if (Gdx.input.justTouched() && touchInput.overlaps(energyCollision) && game.totalCoins >= 35) {
			game.totalCoins -= 35;
			game.prefs.putInteger("totalCoins", game.totalCoins);
			game.energyU = true;
			game.prefs.putBoolean("energyUnlocked", game.energyU);
			game.prefs.flush();
		}
		if (Gdx.input.justTouched() && touchInput.overlaps(savageCollision)
				&& game.prefs.getBoolean("savageUnlocked")) {
			game.songName = "savage";
			game.setScreen(new GameScreen(game));
			game.prefs.flush();
		} else if (Gdx.input.justTouched() && touchInput.overlaps(savageCollision) && game.totalCoins >= 35) {
			game.totalCoins -= 35;
			game.prefs.putInteger("totalCoins", game.totalCoins);
			game.savageU = true;
			game.prefs.putBoolean("savageUnlocked", game.savageU);
			game.prefs.flush();
		}
		// The back button hit area is y 100-200 from the top at a height of 800, clear of all
		// three banner bands.
		if (Gdx.input.justTouched() && touchInput.overlaps(prevButton)) {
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

	@Override
	public void hide() {
		// Frees this page's resources when a new screen takes over, so this instance must not be
		// rendered again afterwards.
		dispose();
	}
	
	private void initFonts() {
    	FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Android Insomnia Regular.ttf"));
    	FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// The font size follows the screen width: 72 pixels at a width of 720.
		params.size = Gdx.graphics.getWidth()/10;
		params.color = Color.DARK_GRAY;
		font.dispose();
		font = generator.generateFont(params);
		generator.dispose();
    }

	@Override
	public void dispose() {
		// Releases what the constructor and initFonts created; the camera and rectangles need no
		// disposal.
		batch.dispose();
		background.dispose();
		undone.dispose();
		energy.dispose();
		savage.dispose();
		prevPageButton.dispose();
		lock1.dispose();
		lock2.dispose();
		lock3.dispose();
		font.dispose();
	}

}
