package deploy.games.darknightgame.gameObjects;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public abstract class BaseStageData {
	
	/// <summary>
	/// Map name
	/// </summary>
	public String MapName;
	
	/// <summary>
	/// Map collision data
	/// </summary>
    public abstract int[][] getStageCollisionMap();
    
    /// <summary>
	/// Map data for each sector
	/// </summary>
    public abstract int[][] getStageModelMap();
    
    /// <summary>
	/// Player start position and orientation
	/// </summary>
    public Vector3 PlayerStartPosition;
    
    /// <summary>
	/// Current stage number of textures necessary to draw this map
	/// </summary>
    public int TextureCount = 1;
    
    /// <summary>
	/// Position of the exit module in the map
	/// </summary>
    public Vector3 ExitPosition;
	
	protected Array<BaseStageEvent> eventList;
	/// <summary>
	/// List of events which happen in the map
	/// </summary>
	public Array<BaseStageEvent> EventList()
	{
		return eventList;
	}
	
	/**
	 * Update only walks the first eventListSize entries, so this count must be kept in step with
	 * eventList; while it stays 0, no event is updated.
	 */
	protected int eventListSize = 0;
	/// <summary>
	/// Searches within the event list for an event with specific coordinates and orientation that is not waiting for respawn
	/// </summary>
	/// <returns>
	/// BaseStageEvent
	/// </returns>
	public BaseStageEvent getEventAt(int X, int Y, int orientation)
	{
		if(eventList!=null)
		{												
			// The whole list is searched here regardless of eventListSize, and the first match
			// wins, so among duplicates the earliest entry is returned.
			for (BaseStageEvent ev : eventList) {
				//Checks for coordinates
				if(ev.X == X && ev.Y == Y){
					//Checks for same orientation or for any (4) orientation.
					if((ev.Direction == 4 || ev.Direction == orientation) && !ev.InRespanwWait)
					{
						return ev;
					}					
				}				
			}
			
		}		
		return null;
	}	
	
	/// <summary>
	/// Determines whether the specified position is the exit of the map (map solution).
	/// </summary>
	/// <returns>
	///   <c>true</c> if the specified position is exit; otherwise, <c>false</c>.
	/// </returns>
	public boolean getExitOnMap(int X, int Y)
	{
		// ExitPosition must be set before this is called; its float x and y are compared exactly
		// with the integer cell.
		if(ExitPosition.x == X && ExitPosition.y == Y ){
			return true;
		}
		else{
			return false;
		}					
	}
	
	/// <summary>
	/// Updates the event list calling the update on all events.
	/// </summary>
	public void Update()
	{
		if(eventList!=null)
		{
			for (int i = 0; i < eventListSize; i++) {
				eventList.get(i).Update();
			}
		}
		
	}
}
