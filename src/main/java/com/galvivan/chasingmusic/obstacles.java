/*
 * Holds one obstacle's texture and position, with x given by the caller and y at one third of the
 * screen height.
 */
package com.galvivan.chasingmusic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class obstacles {
	int obstacleY = Gdx.graphics.getHeight()/3;
	private Texture obstacle = new Texture("target.png");
	private Vector2 obstaclePos;
	public Random rand = new Random();
	public Rectangle textureCollision;
	
	/**
	 * Both the 1-in-4 branch and the field initializer give obstacleY the same value, so y is
	 * height/3 either way.
	 */
	public obstacles(float x) {
		if ((rand.nextInt(4)+1) == 1) {
			obstacleY = Gdx.graphics.getHeight()/3;
		}
		obstaclePos = new Vector2(x, obstacleY);
	}
	
	public Texture getObstacle() {
		return obstacle;
	}
	
	public Vector2 getObstaclePos() {
		return obstaclePos;
	}
}
