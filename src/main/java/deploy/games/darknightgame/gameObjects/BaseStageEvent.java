package deploy.games.darknightgame.gameObjects;

import com.badlogic.gdx.Gdx;

public class BaseStageEvent {
	
	/// <summary>
	/// The X coordinate on the map
	/// </summary>
	public int X;
	/// <summary>
	/// The Y coordinate on the map
	/// </summary>
	public int Y;
	/// <summary>
	/// The event which will happen orientation, use 4 for any orientation
	/// </summary>
	public int Direction;
	/// <summary>
	/// How much time the event will be unavailable after running
	/// </summary>
	public int RespawnTime=200;
	/// <summary>
	/// The model which will be displayed when the event is activated
	/// </summary>
	public int Model;
	/// <summary>
	/// The orientation of the Model on the map
	/// </summary>
	public int ModelDirection;
	
	/// <summary>
	/// The X distance from the target to the model
	/// </summary>
	public int ModelDistanceX;
	/// <summary>
	/// The Y distance from the target to the model
	/// </summary>
	public int ModelDistanceY;
	
	private float respawnTimeCount = 0f;
	/**
	 * While this is true, getEventAt skips the event, even if its cell and direction match.
	 */
	public boolean InRespanwWait = false;
	
	public BaseStageEvent(int X, int Y, int Direction, int Model, int ModelDirection, int ModelDistanceX, int ModelDistanceY)
	{
		this.X = X;
		this.Y = Y;
		this.Direction = Direction;
		this.Model = Model;
		this.ModelDirection = ModelDirection;
		this.ModelDistanceX = ModelDistanceX;
		this.ModelDistanceY = ModelDistanceY;
	}
	
	/// <summary>
	/// Enables the respawn.
	/// </summary>
	public void EnableRespawn(){
		// The count restarts from zero, so calling this again during a wait starts the full wait
		// over.
		InRespanwWait=true;
		respawnTimeCount=0f;
	}
	
	/// <summary>
	/// Updates this instance.
	/// </summary>
	public void Update(){
		if (InRespanwWait) {
			// The count grows by 10 per second, so RespawnTime is in tenths of a second; the
			// default of 200 gives a 20 second wait.
			respawnTimeCount += (10*Gdx.graphics.getDeltaTime()); //Multiplied 10 to make frame to frame comparison more easier as RespawnTime is in non float value
			if (respawnTimeCount >= RespawnTime) {
				InRespanwWait = false;
				respawnTimeCount = 0f;
			}
		}
	}
}
