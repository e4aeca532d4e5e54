/*
 * Drives a single shared first-person perspective camera that moves over a grid of 32-unit tiles
 * and faces one of four directions. RotateLeft, RotateRight, MoveForward and MoveBackward only arm
 * a DeployTransitionProcess. Its listener then turns the camera or slides it each step, and when
 * the process finishes it updates the grid position and calls CameraStep. ApplyCamera must run
 * every frame to advance that process, update the camera and set up either the shader or the
 * fixed-function GL state, and FinishCamera closes that state. CreateAndConfigureCamera must be
 * called first, because the other methods use persCamera, moveProcess and, on GL20, CurrentShader.
 */
package deploy.games.darknightgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import deploy.games.darknightgame.g3d.CameraMove;
import deploy.games.darknightgame.gameObjects.BaseStageData;
import deploy.games.darknightgame.gameObjects.Compass;
import deploy.games.darknightgame.gameObjects.DeployTransitionProcess;
import deploy.games.darknightgame.interfaces.ICameraStep;
import deploy.games.darknightgame.interfaces.ITransitionListener;

public class GameCamera {
	
	//Variables
	public static PerspectiveCamera persCamera;
	public static ShaderProgram CurrentShader;
	public static float Pitch = 285f;
	public static Vector3 PointToLook = null;
	public static boolean EnableDebugMove = true;
	public static boolean ExecuteClearOnRender = false;
	private static float rotateProcess = 0.0f;
	private static float movProcess = 0.0f;
	private final static Matrix4 tmpMat = new Matrix4();
	private final static Vector3 tmpVec = new Vector3();
	
	private static boolean IsMoving = false;
	public static boolean IsRotating = false;
	public static int rotateDirection = 1;
	public static int moveDirection = 1;
	private static float[] cameraAngles = new float[]{-90.0f, -180.0f, 90.0f, 0.0f};
	public static Vector3 movement = new Vector3();
	public static float moveCounter = 0;
	/**
	 * Facing index: 0 is +Z, 1 is -X, 2 is -Z and 3 is +X. The grid Y position maps onto world Z.
	 */
	public static int playerDirection = 0;
	public static int playerPositionX = 0;
	public static int playerPositionY = 0;
	
	public static float fogRange = 48f;
	
	public static boolean cameraShake = false;
	private static float currentShake = 0f;
	private static float totalShake = 0f;
	/**
	 * The sign flips on every shaking frame, so the viewport jumps 4 pixels left and right in
	 * turn.
	 */
	private static int shakeDirection = 4;
	

	public static CameraMove cameraMove;
	public static DeployTransitionProcess moveProcess;
	public static ICameraStep CameraStep;
	public static Compass gameCompass;
	
	public static final float[] lightColor = new float[]{1,1,1,1};
	public static final float[] fogColor = new float[]{0,0,0,0};
    public static final float[] lightPosition = {10f,30f,0,0};
    
    private static void CreateCamera()
    {
        persCamera = new PerspectiveCamera(86, GameRoot.VIRTUAL_WIDTH, GameRoot.VIRTUAL_HEIGHT);
        persCamera.near = 1f;
        persCamera.far = 5000f;
        
        cameraMove = new CameraMove();
        moveProcess = new DeployTransitionProcess();
        moveProcess.CurrentTransitionListener = new ITransitionListener() {

			@Override
			public void onTrasitionStart() {
				// Footsteps play only for moves, because rotations also run through this process.
				moveCounter = 0;
				if (!IsRotating)
				{
					GameResource.GameAudio.Footsteps();
				}
			}

			@Override
			public void onTrasitionStep() {

				if (IsRotating)
				{
					// PrepareRotate sets 15 frames, and 15 steps of 6 degrees make a 90 degree
					// turn.
					persCamera.rotate(GameCamera.rotateDirection * 6, 0, 1, 0);
					if (gameCompass != null)
					{
						gameCompass.SetAngle(GameCamera.rotateDirection * 6);
					}
				}else {
					// PrepareMove sets 8 frames, and 8 steps of 4 units make the 32 units of one
					// tile used by SetPosition.
					float ammount = 4f;
					switch (playerDirection) {
					case 0:
						//0 is +Z
						movement.set(0, 0, ammount * GameCamera.moveDirection);
						break;
					case 1:
						//1 is -X
						movement.set(-ammount * GameCamera.moveDirection, 0, 0);
						break;
					case 2:
						//2 is -Z
						movement.set(0, 0, -ammount * GameCamera.moveDirection);
						break;
					case 3:
						//3 is +X
						movement.set(ammount * GameCamera.moveDirection, 0, 0);
						break;
					default:
						break;
					}
					persCamera.position.add(movement);
				}				
			}

			@Override
			public void onTrasitionFinish() {
				// IsRotating is read before it is cleared below, so the grid position changes only
				// after a move. The new position is in place before CameraStep runs.
				IsMoving = false;
				if (!IsRotating)
				{
					switch (playerDirection) {
					case 0:
						//0 is +Z
						playerPositionY += moveDirection;
						break;
					case 1:
						//1 is -X
						playerPositionX -= moveDirection;
						break;
					case 2:
						//2 is -Z
						playerPositionY -= moveDirection;
						break;
					case 3:
						//3 is +X
						playerPositionX += moveDirection;
						break;
					}
						
				}
				IsRotating = false;				
				//Execute the Step
				if (CameraStep != null)
				{
					CameraStep.OnStep();
				}
			}
		};
        
    }
    
	/**
	 * time is in seconds, because ApplyCamera adds the frame delta time to currentShake until it
	 * reaches this total.
	 */
	public static void StartShake(float time)
	{
		totalShake = time;
		currentShake = 0f;
		cameraShake = true;
	}
	
	
	private static void DisableLightAndFog()
	{
		if (!Gdx.graphics.isGL20Available())
		{
			Gdx.gl.glDisable(GL10.GL_LIGHTING);
			Gdx.gl.glDisable(GL10.GL_FOG);
		}
	}
	
	static int[] rangeX = new int[2];
	static int[] rangeY = new int[2];
	public static int lastX = 0;
	public static int lastY = 0;
	
	/**
	 * Returns a window of 4 tiles each side of the player, clamped to 0 through 32. The same array
	 * is reused and is overwritten on the next call, so a player at x 2 gets [0, 6].
	 */
	public static int[] GetRangeX()
	{
		rangeX[0] = Math.max(playerPositionX - 4, 0);
		rangeX[1] = Math.min(playerPositionX + 4, 32);
		return rangeX;
	}
	
	public static int[] GetRangeY()
	{
		rangeY[0] = Math.max(playerPositionY - 4, 0);
		rangeY[1] = Math.min(playerPositionY + 4, 32);
		return rangeY;
	}
	
	private static void EnableLightAndFog()
	{
		if (!Gdx.graphics.isGL20Available())
		{
			Gdx.gl.glEnable(GL10.GL_FOG);
			GL10 gl10 = Gdx.gl11 != null ? Gdx.gl11 : Gdx.gl10;
			// With linear mode the density has no effect. Fog fades from fogRange to 32 units
			// beyond it, which is 48 to 80 by default.
			gl10.glFogf(GL10.GL_FOG_MODE, GL10.GL_LINEAR);
			gl10.glFogf(GL10.GL_FOG_DENSITY, 0.1f);
	        // Linear look
			gl10.glFogf(GL10.GL_FOG_START, fogRange);
			gl10.glFogf(GL10.GL_FOG_END, fogRange + 32);
			gl10.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);
		}
	}
	
	private static void PrepareRotate()
	{
		IsMoving = true;
		IsRotating = true;
		cameraMove.Angle = 0f;
		moveProcess.TotalFrames = 15;
		moveProcess.Start();
	}
	
	private static void PrepareMove()
	{
		IsMoving = true;
		moveProcess.TotalFrames = 8;
		moveProcess.Start();
	}
	
	public static void RotateLeft()
	{
		if (!IsMoving)
		{
			// The facing index wraps from 0 to 3. A positive rotateDirection turns the camera
			// counterclockwise about Y.
			playerDirection = playerDirection == 0 ? 3 : playerDirection - 1;
			rotateDirection = 1;
			PrepareRotate();
		}
	}
		
	public static void RotateRight()
	{
		if (!IsMoving)
		{
			playerDirection = playerDirection == 3 ? 0 : playerDirection + 1;
			rotateDirection = -1;
			PrepareRotate();
		}
	}
	
	/**
	 * Stores the target cell in lastX and lastY and reports whether the collision map holds 0
	 * there. The map is indexed by row Y, then column X. For example, a player at (5, 7) facing 1
	 * with moveDir 1 checks cell [7][4].
	 */
	public static boolean CanMove(BaseStageData currentBaseData, int moveDir)
	{
		
		int incrementX = 0;
		int incrementY = 0;

		switch (playerDirection) {
		case 0:
			//0 is +Z
			incrementY = moveDir;
			break;
		case 1:
			//1 is -X
			incrementX = -moveDir;
			break;
		case 2:
			//2 is -Z
			incrementY = -moveDir;
			break;
		case 3:
			//3 is +X
			incrementX = moveDir;
			break;
		default:
			break;
		}

		lastX = playerPositionX + incrementX;
		lastY = playerPositionY + incrementY;
		
		return currentBaseData.getStageCollisionMap()[lastY][lastX] == 0;
		
	}
			
	public static void MoveForward(BaseStageData currentBaseData)
	{
		// Input is ignored while a move or turn is in progress, so steps can't overlap.
		if (!IsMoving)
		{
			if (CanMove(currentBaseData, 1))
			{
				moveDirection = 1;
				PrepareMove();
			}
		}
	}
	
	public static void MoveBackward(BaseStageData currentBaseData)
	{
		if (!IsMoving)
		{
			if (CanMove(currentBaseData, -1))
			{
				moveDirection = -1;
				PrepareMove();
			}
		}

	}
	
	public static void CreateAndConfigureCamera(BaseStageData currentData)
	{
		CreateCamera();
		
		//Use this to configure the Shader if any.
		if (Gdx.graphics.isGL20Available())
		{
			 CurrentShader = GameResource.Models.GetShader();
		}
		
		SetPosition(currentData.PlayerStartPosition.x, currentData.PlayerStartPosition.y);
		// The z component of the start position holds the facing index. The initial yaw is 180
		// minus 90 times that index, so facing 0 gives 180 and facing 1 gives 90.
		playerDirection =(int) currentData.PlayerStartPosition.z;
		persCamera.rotate(180 + (playerDirection * -90), 0, 1, 0);
	
	}
	
	public static void SetPosition(float x, float y)
	{
		playerPositionX = (int) x;
		playerPositionY = (int) y;
		// Tile coordinates are scaled by 32 into world units, and the grid Y goes to world Z at
		// height 0.
		persCamera.position.set(x * 32, 0, y * 32);
	}
	
	public static void SetPosition(Vector3 newPosition)
	{
		// Only the world position changes here; the grid position and facing stay as they are.
		persCamera.position.set(newPosition);
	}
	
	public static void ApplyCamera()
	{
		ApplyCamera(false);
	}
	
	public static void FinishCamera()
	{
		if (Gdx.graphics.isGL20Available())
		{
			CurrentShader.end();
			Gdx.gl.glDisable(GL10.GL_BLEND);
		}else
		{
			Gdx.gl.glDisable(GL10.GL_BLEND);
			DisableLightAndFog();
		}
	}
	
    public static void ApplyCamera(boolean enableLight) 
    {
    	if (moveProcess != null)
    	{
    		// The transition is advanced before persCamera.update, so this frame's view matrix
    		// already includes the step just applied.
    		moveProcess.Update();
    	}
    	
    	if (persCamera != null)
    	{ 
    		persCamera.update();
        
			if (Gdx.graphics.isGL20Available())
			{
				if (ExecuteClearOnRender)
				{
					Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
				}
					Gdx.gl.glEnable(GL10.GL_DEPTH_TEST);
					Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);
					Gdx.gl.glDepthMask(true);
					Gdx.gl.glEnable(GL10.GL_BLEND);
					
					// The shader begun here must be ended by FinishCamera.
					CurrentShader.begin();
				}else
				{
					GL11 gl11 = Gdx.gl11;
					if (gl11 != null)
					{
						if (ExecuteClearOnRender)
						{
							gl11.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
						}
						gl11.glEnable(GL10.GL_DEPTH_TEST);
						gl11.glEnable(GL10.GL_TEXTURE_2D);
						Gdx.gl.glDepthMask(true);
						gl11.glMatrixMode(GL11.GL_PROJECTION);
						gl11.glLoadIdentity();
						// The fixed-function path has no shader, so the camera's projection and
						// view matrices are loaded into the GL matrix stacks by hand.
						gl11.glLoadMatrixf(persCamera.projection.val, 0);
						gl11.glMatrixMode(GL11.GL_MODELVIEW);
						gl11.glLoadIdentity();
						gl11.glLoadMatrixf(persCamera.view.val, 0);
					}
					
					// enableLight has an effect only on the non-GL20 path.
					if (enableLight)
					{
						EnableLightAndFog();
					}								
				}
				
				if (cameraShake)
				{
					shakeDirection = shakeDirection * -1;
					if (GameRoot.viewport != null)
					{
						Gdx.gl.glViewport((int) (GameRoot.viewport.x + shakeDirection),
								(int) GameRoot.viewport.y,
								(int) GameRoot.viewport.width,
								(int) GameRoot.viewport.height);	
					}
					
					currentShake = currentShake + Gdx.graphics.getDeltaTime();
					if (currentShake >= totalShake)
					{
						cameraShake = false;
					}
				}
		}
    }



}
