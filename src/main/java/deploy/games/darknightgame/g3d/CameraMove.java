/*
 * Mutable holder for a camera position, angle and look-at target. GetCurrentLookAt packs the three
 * look-at fields into one reused vector, and SetOldLookAt copies a vector's components back into
 * them.
 */
package deploy.games.darknightgame.g3d;

import com.badlogic.gdx.math.Vector3;

public class CameraMove {

	public CameraMove() {
		Reset();
	}
	
	public void Reset(){
		LookAtX = 0f;
		LookAtY = 0f;
		LookAtZ = 0f;
		currentLookAtVector=new Vector3(0,0,0);
		Angle = 0f;
		X = 0f;
		Y = 0f;
		Z = 0f;
	}

	public float X = 0f;
	public float Y = 0f;
	public float Z = 0f;
	public float Angle = 0f;

	public float LookAtX = 0f;
	public float LookAtY = 0f;
	public float LookAtZ = 0f;
	
	private Vector3 currentLookAtVector;
	
	/**
	 * Returns the same Vector3 instance on every call, so a caller holding it sees its value
	 * change on the next call. Reset replaces the instance.
	 */
	public Vector3 GetCurrentLookAt()
	{
		currentLookAtVector.set(LookAtX, LookAtY, LookAtZ);
		return currentLookAtVector;
	}
	
	public void SetOldLookAt(Vector3 oldVector){
		LookAtX=oldVector.x;
		LookAtY=oldVector.y;
		LookAtZ=oldVector.z;
		
	}

}
