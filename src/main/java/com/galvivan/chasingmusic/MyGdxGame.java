/*
 * Holds the state every screen shares: the chosen animal and song, the current score, the best
 * score per song, the unlock flags, the coin total and one Preferences store. create() loads the
 * saved values and opens MainMenuScreen. render() clears the screen, lets the active screen draw,
 * then reloads the coin total and moves the touch circle to the pointer.
 */
package com.galvivan.chasingmusic;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Circle;

public class MyGdxGame extends Game{
	public SpriteBatch batch;
	public BitmapFont font;
	Game game;
	public Circle touchInput;
	public String playerAnimal;
	public String songName;
	public int song;
	public int highScoreHeroes;
	public int highScorePuzzle;
	public int currentScore;
	public int highScoreMigraine;
	public int highScoreAdventure, highScorePolaris;
	public int highScoreRedhands;
	public int highScoreSavage;
	public int highScoreEnergy;
	public int highScoreUndone;
	public boolean polarisU,adventureU,redhandsU,savageU,energyU,undoneU = false,dragonU;
	public int totalCoins;
	public int newCoins;
	public int highScore;
	public int hsHeroes;
	public int hsMigraine;
	public int hsPolaris;
	public int hsAdventure;
	public int hsUndone;
	public int hsPuzzle;
	public int hsRedhands;
	public int hsEnergy;
	public int hsSavage;

	/**
	 * A single store named "highScore" holds every saved key: the best score per song, the unlock
	 * flags and totalCoins.
	 */
	Preferences prefs;

	@Override
	public void create() {
		 batch = new SpriteBatch();
		 font = new BitmapFont();
		 initFonts();
		 prefs = Gdx.app.getPreferences("highScore");
		 // Each default is the field's current value, which is still 0 or false here, so a first
		 // run reads zeros and locked items.
		 highScore = prefs.getInteger("highScore", highScore);
		 highScoreHeroes = prefs.getInteger("highScoreHeroes", highScoreHeroes);
		 highScorePuzzle = prefs.getInteger("highScorePuzzle", highScorePuzzle);
		 highScoreMigraine = prefs.getInteger("highScoreMigraine", highScoreMigraine);
		 highScorePolaris = prefs.getInteger("highScorePolaris", highScorePolaris);
		 highScoreAdventure = prefs.getInteger("highScoreAdventure", highScoreAdventure);
		 highScoreRedhands = prefs.getInteger("highScoreRedhands", highScoreRedhands);
		 highScoreSavage = prefs.getInteger("highScoreSavage", highScoreSavage);
		 highScoreEnergy = prefs.getInteger("highScoreEnergy", highScoreEnergy);
		 highScoreUndone = prefs.getInteger("highScoreUndone", highScoreUndone);
		 prefs.flush();
		 touchInput = new Circle();
		 polarisU = prefs.getBoolean("polarisUnlocked",polarisU);
		adventureU = prefs.getBoolean("adventureUnlocked",adventureU);
		redhandsU = prefs.getBoolean("redhandsUnlocked",redhandsU);
		savageU = prefs.getBoolean("savageUnlocked",savageU);
		energyU = prefs.getBoolean("energyUnlocked",energyU);
		undoneU = prefs.getBoolean("undoneUnlocked",undoneU);
		dragonU = prefs.getBoolean("dragonUnlocked",dragonU);
		 totalCoins = prefs.getInteger("totalCoins", totalCoins);
		 prefs.flush();
		// The game opens on the main menu. Later screens change the screen themselves and share
		// this object.
		this.setScreen(new MainMenuScreen(this));
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.render();
		// The stored value overwrites the field after every frame, so prefs holds the real coin
		// count. A screen that changes totalCoins must also put it into prefs; a missing key reads
		// as 0.
		totalCoins = prefs.getInteger("totalCoins");
		// Raw pointer coordinates with y counted from the top, unlike the flipped touch boxes in
		// the screens. The radius is W/20, 54 px at 1080 wide.
		touchInput.set(Gdx.input.getX(), Gdx.input.getY(), Gdx.graphics.getWidth()/20);
		prefs.flush();
	}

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
		font.dispose();
	}


}
