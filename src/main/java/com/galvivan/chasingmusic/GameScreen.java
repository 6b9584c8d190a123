/*
 * Plays one run of the chosen song with the chosen animal. The constructor loads the player
 * texture and the music named by game.playerAnimal and game.songName, resets the score and starts
 * playback. Each frame it draws the lane lines, the score, the obstacle and the player. Touch
 * lifts the player and release lets it fall, while the obstacle scrolls left and reappears at the
 * right edge in a random lane. Overlapping the obstacle adds to the score and the best score for
 * the song is saved to prefs. Touching the top or bottom band, or reaching the end of the song,
 * switches to ScoreScreen.
 */
package com.galvivan.chasingmusic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Rectangle;

public class GameScreen implements Screen{
    String puzzle;
    /**
     * Becomes false once the player touches the top or bottom band. The end of the song is
     * detected separately through song.isPlaying().
     */
    boolean isPlaying = true;
    boolean musicPlaying = true;
    final MyGdxGame game;
    SpriteBatch batch;
    OrthographicCamera camera;
    BitmapFont font;
    Texture backgroundScale;
    Texture bar1, bar2, bar3, bar4, bar5, playerT, userBar;
    Sprite player;
    Rectangle bottomScaleCollision, topScaleCollision, playerCollision, obstacleCollision;
    private obstacles obstacle;
    Music song;
    int tempHighScore;

    public GameScreen(final MyGdxGame gam){
        game = gam;
        batch = new SpriteBatch();
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        font = new BitmapFont();
        initFonts();
        backgroundScale = new Texture("backgroundScale.png");
        bar1 = new Texture("blackBar.png");
        bar2 = new Texture("blackBar.png");
        bar3 = new Texture("blackBar.png");
        bar4 = new Texture("blackBar.png");
        bar5 = new Texture("blackBar.png");
        // playerAnimal must be one of the four tested names before construction; otherwise playerT
        // stays null when it is handed to the Sprite.
        if(game.playerAnimal == "octopus") playerT = new Texture("octopus.png");
        if(game.playerAnimal == "sheep") playerT = new Texture("player.png");
        if(game.playerAnimal == "monkey") playerT = new Texture("monkey.png");
        if(game.playerAnimal == "dragon") playerT = new Texture("dragon4.png");
        player = new Sprite(playerT);
        // The bottom band has height H/3 - H/60, which is 640 - 32 = 608 at H=1920. The top band
        // starts at 2H/3 + H/50 = 1280 + 38 = 1318 and reaches past the top edge. The player is
        // free only between those two bands.
        bottomScaleCollision = new Rectangle(0,0,Gdx.graphics.getWidth(),(Gdx.graphics.getHeight()/3)-(Gdx.graphics.getHeight()/60));
        topScaleCollision = new Rectangle(0,(Gdx.graphics.getHeight()/3)*2+Gdx.graphics.getHeight()/50,Gdx.graphics.getWidth(),Gdx.graphics.getHeight()/3+(Gdx.graphics.getHeight()/60));
        playerCollision = new Rectangle();
        obstacleCollision = new Rectangle();
        obstacle = new obstacles(Gdx.graphics.getWidth());
        // songName must match one of these nine names; otherwise song is still null when setVolume
        // is called below.
        if (game.songName=="heroes"){
            song = Gdx.audio.newMusic(Gdx.files.internal("RetroVision - Heroes.mp3"));
        }
        if (game.songName=="puzzle"){
            song = Gdx.audio.newMusic(Gdx.files.internal("RetroVision - Puzzle.mp3"));
        }
        if (game.songName=="migraine"){
            song = Gdx.audio.newMusic(Gdx.files.internal("Ellis - Migraine (feat. Anna Yvette).mp3"));
        }
        if (game.songName=="polaris"){
            song = Gdx.audio.newMusic(Gdx.files.internal("Blazars - Polaris.mp3"));
        }
        if (game.songName=="adventure"){
            song = Gdx.audio.newMusic(Gdx.files.internal("JJD - Adventure.mp3"));
        }
        if (game.songName=="redhands"){
            song = Gdx.audio.newMusic(Gdx.files.internal("Mendum - Red Hands (feat. Omri) [NCS Release].mp3"));
        }
        if (game.songName=="undone"){
            song = Gdx.audio.newMusic(Gdx.files.internal("Desmeon - Undone (feat Steklo).mp3"));
        }
        if (game.songName=="energy"){
            song = Gdx.audio.newMusic(Gdx.files.internal("Elektronomia - Energy.mp3"));
        }
        if (game.songName=="savage"){
            song = Gdx.audio.newMusic(Gdx.files.internal("Paul Flint - Savage.mp3"));
        }
        // Clears the score left by any earlier run before the music starts.
        game.currentScore = 0;
        song.setVolume(0.5f);
        song.play();
        // The player starts at the screen centre as a W/8 square, 135 px at 1080 wide, between the
        // two bands.
        player.setBounds(Gdx.graphics.getWidth()/2,Gdx.graphics.getHeight()/2,Gdx.graphics.getWidth()/8,Gdx.graphics.getWidth()/8);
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
        batch.draw(backgroundScale,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        // Lane lines at H/2, H/3, 2H/3, 5H/12 and 7H/12, which is 960, 640, 1280, 800 and 1120 at
        // H=1920. Each line is H/100 thick.
        batch.draw(bar1,0, Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/100);
        batch.draw(bar2,0, Gdx.graphics.getHeight()/3, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/100);
        batch.draw(bar3,0, Gdx.graphics.getHeight()/3+Gdx.graphics.getHeight()/3, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/100);
        batch.draw(bar4,0, (Gdx.graphics.getHeight()/12*5), Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/100);
        batch.draw(bar5,0, (Gdx.graphics.getHeight()/12*7), Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/100);
        // Puts the text at 3H/4 - H/20 + H/10, which is 1440 - 96 + 192 = 1536 at H=1920.
        font.draw(batch, "Score: "+ game.currentScore, 0, ((Gdx.graphics.getHeight()/4)*3)-(Gdx.graphics.getHeight()/20)+(Gdx.graphics.getHeight()/10));
        batch.draw(obstacle.getObstacle(), obstacle.getObstaclePos().x, obstacle.getObstaclePos().y, (Gdx.graphics.getWidth()/2), Gdx.graphics.getWidth()/8);
        player.draw(batch);
        batch.end();

        // The player moves a fixed W/120 per frame, 9 px at 1080 wide. The step is not scaled by
        // delta.
        if(Gdx.input.isTouched()) player.translateY((float) Gdx.graphics.getWidth()/120);
        else player.translateY(-(float) Gdx.graphics.getWidth()/120);

        // Pick one of the four lanes for the next obstacle
        int obstaclePlacement = obstacle.rand.nextInt(4)+1;
        // A lane is drawn every frame, but it takes effect only when the obstacle respawns below.
        // At H=1920 the lanes are 640, 800, 960 and 1120.
        if (obstaclePlacement==1) obstacle.obstacleY = Gdx.graphics.getHeight()/3;
        if (obstaclePlacement==2) obstacle.obstacleY = (Gdx.graphics.getHeight()/12*5);
        if (obstaclePlacement==3) obstacle.obstacleY = Gdx.graphics.getHeight()/2;
        if (obstaclePlacement==4) obstacle.obstacleY = Gdx.graphics.getHeight()/12*7;
        // Raises the obstacle by the line thickness so it sits just above the line; lane 3 gives
        // 960 + 19 = 979.
        obstacle.obstacleY += Gdx.graphics.getHeight()/100;
        // The obstacle is W/2 wide, so at x <= -W/2 it is fully off the left edge. It then jumps
        // to x = W, just off the right edge, and takes the current lane's y.
        if (obstacle.getObstaclePos().x <= -Gdx.graphics.getWidth()/2) {
            obstacle.getObstaclePos().x = Gdx.graphics.getWidth();
            obstacle.getObstaclePos().y = obstacle.obstacleY;
        }
        // It moves W/75 per frame, 14 px at 1080 wide. Crossing the 1620 px from W to -W/2 takes
        // about 116 frames.
        obstacle.getObstaclePos().x -= (Gdx.graphics.getWidth()/75);

        // Rebuilt from the sprite every frame, because the sprite's y changes with touch input.
        playerCollision.set(player.getX(), player.getY(), player.getWidth(), player.getHeight());
        // The collision box has the size the obstacle is drawn at.
        obstacleCollision.set(obstacle.getObstaclePos().x,obstacle.getObstaclePos().y,Gdx.graphics.getWidth()/2,Gdx.graphics.getWidth()/8);

        // Scores once per frame while the boxes overlap, so the score grows with time spent on the
        // obstacle. The dragon earns 2 per frame instead of 1.
        if(playerCollision.overlaps(obstacleCollision)){
            game.currentScore++;
            if (game.playerAnimal == "dragon"){
                game.currentScore++;
            }
        }

        // Stopping the song here also makes song.isPlaying() false, so the song check below
        // skips a run that the bands have ended already.
        if(playerCollision.overlaps(topScaleCollision) || playerCollision.overlaps(bottomScaleCollision)){
            isPlaying = false;
            song.stop();
        }

        // setScreen hides this screen, and hide() disposes it, yet this render call still
        // finishes. The code that follows only touches game fields and prefs.
        if(isPlaying == false){
            game.setScreen(new ScoreScreen(game));
        }

        if(isPlaying && song.isPlaying() == false){
            game.setScreen(new ScoreScreen(game));
        }

        // Each block runs only for the current song. When the score passes the stored best, the
        // field, the prefs key and the file are updated right away, and this repeats every frame
        // while the score keeps rising; a best of 40 is rewritten when the score reaches 41.
        if (game.currentScore>game.highScoreHeroes && game.songName=="heroes"){
            game.highScoreHeroes = game.currentScore;
            game.prefs.putInteger("highScoreHeroes", game.highScoreHeroes);
            game.prefs.flush();
        }

        if (game.currentScore>game.highScoreMigraine && game.songName=="migraine"){
            game.highScoreMigraine = game.currentScore;
            game.prefs.putInteger("highScoreMigraine", game.highScoreMigraine);
            game.prefs.flush();
        }

        if (game.currentScore>game.highScorePuzzle && game.songName=="puzzle"){
            game.highScorePuzzle = game.currentScore;
            game.prefs.putInteger("highScorePuzzle", game.highScorePuzzle);
            game.prefs.flush();
        }

        if (game.currentScore>game.highScoreRedhands && game.songName=="redhands"){
            game.highScoreRedhands = game.currentScore;
            game.prefs.putInteger("highScoreRedhands", game.highScoreRedhands);
            game.prefs.flush();
        }

        if (game.currentScore>game.highScoreSavage && game.songName=="savage"){
            game.highScoreSavage = game.currentScore;
            game.prefs.putInteger("highScoreSavage", game.highScoreSavage);
            game.prefs.flush();
        }

        if (game.currentScore>game.highScoreEnergy && game.songName=="energy"){
            game.highScoreEnergy = game.currentScore;
            game.prefs.putInteger("highScoreEnergy", game.highScoreEnergy);
            game.prefs.flush();
        }

        if (game.currentScore>game.highScoreUndone && game.songName=="undone"){
            game.highScoreUndone = game.currentScore;
            game.prefs.putInteger("highScoreUndone", game.highScoreUndone);
            game.prefs.flush();
        }

        if (game.currentScore>game.highScorePolaris && game.songName=="polaris"){
            game.highScorePolaris = game.currentScore;
            game.prefs.putInteger("highScorePolaris", game.highScorePolaris);
            game.prefs.flush();
        }

        if (game.currentScore>game.highScoreAdventure && game.songName=="adventure"){
            game.highScoreAdventure = game.currentScore;
            game.prefs.putInteger("highScoreAdventure", game.highScoreAdventure);
            game.prefs.flush();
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
        dispose();
    }

    /**
     * Same font setup as the other screens: one tenth of the screen width, dark grey, with the
     * default font disposed first.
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
        // Frees the song and every texture, including the obstacle's own texture. Because hide()
        // calls this method, leaving the screen stops and releases the music.
        song.dispose();
        font.dispose();
        backgroundScale.dispose();
        bar1.dispose();
        bar2.dispose();
        bar3.dispose();
        bar4.dispose();
        bar5.dispose();
        playerT.dispose();
        obstacle.getObstacle().dispose();
    }
}
