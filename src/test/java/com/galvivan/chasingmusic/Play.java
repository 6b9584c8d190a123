package com.galvivan.chasingmusic;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs the game in its desktop window as the launcher does, with its preferences in the given
 * folder and its touches scripted through Gdx.input. The game and the test take turns: after
 * each frame the game runs one step of the test, so every step is exactly one frame.
 */
class Play extends MyGdxGame {
    int x, y, scoreAfterSteer;
    boolean tap, held;
    /**
     * The answers read fields that only on() steps write, and those run on the game thread between
     * frames.
     */
    final Input input = mock(Input.class, call -> switch (call.getMethod().getName()) {
        case "getX" -> x;
        case "getY" -> y;
        case "justTouched" -> tap;
        // Pressed during the tap frame and for as long as the press is held.
        case "isTouched" -> tap || held;
        default -> RETURNS_DEFAULTS.answer(call);
    });
    private final LinkedBlockingQueue<Runnable> steps = new LinkedBlockingQueue<>();
    private final Thread thread;

    Play(File prefs) {
        Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
        config.setPreferencesConfig(prefs.getPath(), Files.FileType.Absolute);
        // No frame cap and no vsync, so frames run as fast as the test queues steps.
        config.setForegroundFPS(0);
        config.useVsync(false);
        thread = new Thread(() -> new Lwjgl3Application(this, config));
        // Daemon, so a game stuck waiting for steps cannot keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void render() {
        // Set on every frame because the backend can set its own input again before rendering.
        Gdx.input = input;
        super.render();
        // Cleared after the frame, so justTouched is true for exactly one frame per tap.
        tap = false;
        try {
            // Blocks the game loop until the test queues a step, so no frame runs unless the test
            // asks for it.
            steps.take().run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the call on the game's thread after the next frame and returns its result. */
    <T> T on(Callable<T> call) {
        FutureTask<T> step = new FutureTask<>(call);
        steps.add(step);
        try {
            // A game that stops rendering fails the test after 60 seconds instead of hanging it.
            return step.get(60, SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    Screen screen() {
        return on(this::getScreen);
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) on(() -> null);
    }

    /** A press at window coordinates (y from the top) held for two frames, as a quick tap. */
    void tap(int x, int y) {
        // The next frame sees the press as just touched, the frame after only as held, and then
        // hold(false) lets go.
        on(() -> { this.x = x; this.y = y; return tap = held = true; });
        frames(1);
        hold(false);
    }

    /** From the main menu, taps through to the first song page as the octopus. */
    void toSongs() {
        tap(270, 480);
        tap(135, 450);
    }

    void hold(boolean down) {
        on(() -> held = down);
    }

    /**
     * Plays the run for at most the given frames, holding the press whenever the animal is below
     * the target's lane and letting go above it. Returns the frames on which it overlapped the
     * target, and keeps the score after the last of them.
     */
    int steer(int frames) {
        int overlapped = 0;
        for (int i = 0; i < frames; i++) {
            Boolean over = on(() -> {
                // Null once the run has left the game screen, which ends the loop early.
                if (!(getScreen() instanceof GameScreen run)) return null;
                // Aims 10 pixels above the bottom of the target's box.
                held = run.player.getY() < run.obstacleCollision.y + 10;
                scoreAfterSteer = currentScore;
                return run.playerCollision.overlaps(run.obstacleCollision);
            });
            if (over == null) break;
            if (over) overlapped++;
        }
        return overlapped;
    }

    /** Lets go until the animal falls onto the bottom band and the run ends. */
    void fall() {
        hold(false);
        // The body is empty because each screen() call itself advances one frame; the limit is 300
        // frames.
        for (int i = 0; i < 300 && screen() instanceof GameScreen; i++) {
        }
    }

    void exit() throws InterruptedException {
        on(() -> { Gdx.app.exit(); return null; });
        thread.join(60_000);
    }
}
