/*
 * Renders a first-person dungeon for the current map and runs its play state. The constructor
 * registers a camera-step callback that checks the map for a monster event or the exit after a
 * forward step. It also builds two animated models, two dialogs and the HUD actors, then calls
 * Reset to load the first map. Each draw applies the camera, renders floor, walls and monsters in
 * 3D, then the lantern, fear bar and minimap in 2D, polls movement keys and draws the stage
 * actors. The enableMove flag gates key movement and is mirrored into the timer display and
 * control board.
 */
package deploy.games.darknightgame.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import deploy.games.core.DeployStage;
import deploy.games.darknightgame.GameCamera;
import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.GameRoot;
import deploy.games.darknightgame.dialogs.FinishStageDialog;
import deploy.games.darknightgame.dialogs.PauseGameDialog;
import deploy.games.darknightgame.g3d.MD5ModelComplex;
import deploy.games.darknightgame.g3d.StillModel;
import deploy.games.darknightgame.gameObjects.BaseStageData;
import deploy.games.darknightgame.gameObjects.BaseStageEvent;
import deploy.games.darknightgame.gameObjects.Compass;
import deploy.games.darknightgame.gameObjects.ControlBoard;
import deploy.games.darknightgame.gameObjects.GameTimeDisplay;
import deploy.games.darknightgame.interfaces.ICameraStep;
import deploy.games.darknightgame.maps.Mapa001;
import deploy.games.darknightgame.maps.Mapa002;
import deploy.games.darknightgame.maps.Mapa003;
import deploy.games.darknightgame.screens.RootScreen;
import deploy.games.interfaces.IButtonClickListener;
import deploy.games.interfaces.ICommandBehavior;

public class RootStage extends DeployStage {
	/**
	 * Index of the loaded map; -1 means the next LoadStageData call loads the first map.
	 */
	public int CurrentStage = -1;

	private Vector3 tempVector = new Vector3();

	private StillModel model2Render = null;

	private float angle = 0;

	public boolean enableMove = true;
	private boolean isGl20 = false;

	// minimap variables
	private float minimapX = 0,minimapC=0, minimapY = 0;
	/**
	 * Scratch fields reused by DrawMiniMap on every frame.
	 */
	int[][] collisionModel;
	int[] currentItem;
	int type;
	float px;
	float py;
	float limitX,limitY,ex,ey;
	/**
	 * Offset in world units of the four walls drawn around the camera in draw.
	 */
	int multiplier = 64;
	int textureComp = 0;
	public BaseStageData currentBaseData;
	public RootStage currentInstance = this;

	// models
	private MD5ModelComplex archvile,imp;

	// modals
	private FinishStageDialog finishDialog;
	private PauseGameDialog pauseGameDialog;
	
	public GameTimeDisplay gt;
	public Compass compass;
	public ControlBoard controlBoard;

	public RootStage(RootScreen currentScreen) {
		super(currentScreen);
		isGl20 = Gdx.graphics.isGL20Available();
		minimapC = GameRoot.VIRTUAL_WIDTH - 96;
		minimapX = minimapC + 80;
		minimapY = 80;
		// Stored in a static slot on GameCamera, so whichever RootStage was built last receives
		// the steps. It only acts while moveDirection is 1.
		GameCamera.CameraStep = new ICameraStep() {
			@Override
			public void OnStep() {
				if (currentInstance != null && currentInstance.currentBaseData != null && GameCamera.moveDirection == 1) {
					BaseStageEvent evt = currentInstance.currentBaseData
							.getEventAt(GameCamera.playerPositionX,
									GameCamera.playerPositionY,
									GameCamera.playerDirection);
					if (evt != null) {
						int evAng = 0,distX=0,distY = 0;
						// Direction 4 makes the model's offset and facing follow the player's
						// heading. For example, heading 1 puts the model at X-1 with angle 0;
						// other events use their own stored offset and angle.
						if(evt.Direction == 4){
							switch(GameCamera.playerDirection){
								case 0:{distX =0; distY = 1;evAng = 1;break;}
								case 1:{distX =-1; distY = 0;evAng = 0;break;}
								case 2:{distX =0; distY = -1;evAng = 3;break;}
								case 3:{distX =1; distY = 0;evAng =2;break;}
							}
						}else{
							evAng =evt.ModelDirection;
							distX = evt.ModelDistanceX;
							distY = evt.ModelDistanceY;
						}
						// Map cells are 32 world units wide, so evt.X 3 with distX -1 gives evX
						// 64.
						float evX = (evt.X+distX)*32, evY = (evt.Y+distY)*32;
						// Movement stays off until ProcessFear or a menu action turns it back on.
						currentInstance.setEnableMove(false);
						switch (evt.Model) {
							case 0: {
								archvile.setAngle(evAng);
								archvile.ModelPosition.set(evX, -16, evY);
								archvile.PrepareAndEnable();
								break;
							}
							case 1: {
								imp.setAngle(evAng);
								imp.ModelPosition.set(evX, -16, evY);
								imp.PrepareAndEnable();
								break;
							}
						}
						GameResource.GameAudio.MonsterAttack();
						evt.EnableRespawn();
					}else
						if (currentInstance.currentBaseData.getExitOnMap(
							GameCamera.playerPositionX,
							GameCamera.playerPositionY)) {
						// The exit is only checked when no event fired on this step.
						ExitFinded();
					}
				}
			}
		};
		// **** load models ..

		archvile = new MD5ModelComplex("archvile", this);
		archvile.ScaleFactor = 0.3f;
		imp = new  MD5ModelComplex("imp", this);
		imp.ScaleFactor = 0.35f;
		// **** end load models ****

		// **** Load dialogs ****
		finishDialog = new FinishStageDialog(currentScreen);
		// Closing the finish dialog hands control back to the game through RevokeScreen.
		finishDialog.onHideCommand = new ICommandBehavior() {
			@Override
			public void ExecuteCommand(int... id) {
				currentScreen.CurrentGame
						.RevokeScreen(GameRoot.GAME_SCREEN);
			}
		};
		pauseGameDialog = new PauseGameDialog(currentScreen);
		pauseGameDialog.onHideCommand = new ICommandBehavior() {
			@Override
			public void ExecuteCommand(int... id) {
					CallFunctionForMenu();
			}
		};


		// Created before Reset, because Reset calls setEnableMove, which touches gt and
		// controlBoard.
		gt = new GameTimeDisplay();
		gt.setEnabled(true);
		compass = new Compass();
		GameCamera.gameCompass = compass;
		controlBoard = new ControlBoard(null, new IButtonClickListener() {
			@Override
			public void onClick(int ID) {
				ShowMenu();
			}
		});
		
		this.addActor(gt);
		this.addActor(controlBoard);
		this.addActor(compass);
		this.addActor(finishDialog);
		this.addActor(pauseGameDialog);
		// Loads map 0 and configures the camera, so the stage is playable right after
		// construction.
		Reset();
	}

	private void ExitFinded() {
		setEnableMove(false);
		finishDialog.show();
	}

	private void ShowMenu() {
		setEnableMove(false);
		pauseGameDialog.show();
	}

	public void LoadStageData() {
		CurrentStage++;
		// Stages cycle 0, 1, 2, and stage 2 resets the index to -1. So a Reset after the third map
		// loads the first again, and while the third map is active CurrentStage reads -1.
		switch (CurrentStage) {
			case 0:
				currentBaseData = new Mapa001();
				break;
			case 1:
				currentBaseData = new Mapa002();
				break;
			case 2:
				currentBaseData = new Mapa003();
				CurrentStage = -1;
				break;
		}
	}

	public void ResetToStart() {
		CurrentStage = -1;
	}

	// reset mechanics
	@Override
	public void Reset() {
		LoadStageData();
		if (currentBaseData != null) {
			pauseGameDialog.setBaseData(currentBaseData);
			controlBoard.setBaseData(currentBaseData);
			GameCamera.CreateAndConfigureCamera(currentBaseData);
			// Fear is zeroed only when the first map loads; the third map reports -1 here and so
			// keeps the carried fear.
			GameRoot.PlayerFear = (CurrentStage == 0 ? 0 : GameRoot.PlayerFear);//IF CURRENTSTAGE is 0 then fear equals zero else fear keep the current value
			GameRoot.GameTime = 120;
			setEnableMove(true);
		}
	}

	public void DrawFearBar(SpriteBatch batch) {
		// Fill width grows with fear: 0.5 gives 83.5 pixels. It is drawn before the bar frame so
		// the frame overlays it.
		batch.draw(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_MINIMAP_PLAYER), GameRoot.HALF_VIRTUAL_WIDTH - 48, 25, GameRoot.PlayerFear * 167, 30);
		batch.draw(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_FEAR_BAR), GameRoot.HALF_VIRTUAL_WIDTH - 128, 16);
	}

	@Override
	public boolean CallFunctionForMenu() {
		// Derives movement from GamePaused, which setEnableMove itself writes, before the base
		// class handles the menu call.
		setEnableMove( !GamePaused);
		return super.CallFunctionForMenu();
	}

	public void DrawMiniMap(SpriteBatch batch, int[] rangeX, int[] rangeY) {
		// draw the main background for the map
		batch.draw(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_MINIMAP_BORDER), minimapX - 64, minimapY - 64);

		// draw walls and other things
		px = GameCamera.playerPositionX * 4;//the player's current position in pixels, multiply by 4 to adjust the maps.
		py = GameCamera.playerPositionY * 4;
		limitX = minimapX - 64; //64 = half width of the background-map
		limitY = minimapY - 64; //64 = half height of the background-map
		ex = this.currentBaseData.ExitPosition.x;//the x-position of the exit.
		ey = this.currentBaseData.ExitPosition.y;//the y-position of the exit.

		collisionModel = currentBaseData.getStageCollisionMap();
		for (int i = rangeY[0]; i < rangeY[1]; i++) {//rangeY[0] is the offset to start drawing on the Y axis.
			currentItem = collisionModel[i];
			for (int j = rangeX[0]; j < rangeX[1]; j++) {
				type = currentItem[j];
				if (type == 1) {
					// Cell offset relative to the player, shifted by 30 so the player sits near
					// the centre of the 128-pixel map.
					float x = limitX + j * 4 - px+(64-34);
					float y = limitY + i * 4 - py+(64-34);
					// The x value is mirrored around minimapC plus minimapX, so larger column
					// indices land further left.
					batch.draw(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_MINIMAP_WALL), minimapC+(minimapX+(12-x)), y);//SHIFT minimap to the left so fits on screen (too arbitrary)
				}
			}
		}
		// Only draws the exit when its cell lies inside the same ranges as the walls.
		if(ey>=rangeY[0] && ey<rangeY[1])//If the exit is within the rendered range, then display it on-map too
			if(ex>=rangeX[0] && ex<rangeX[1]){
				// calculate the exit position at the minimap
				px = limitX + ex*4 - px + (64-34);
				py = limitY + ey*4 - py + (64-34);
				batch.draw(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_MINIMAP_EXIT), minimapC+(minimapX+(12-px)), py);
			}
		// draw the player
		batch.draw(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_MINIMAP_PLAYER), minimapX - 34, minimapY - 34);
	}

	// change the fear
	public void ProcessFear() {
		// Starting from zero, roughly ten calls reach the game-over threshold of 1.
		GameRoot.PlayerFear += 0.1f;
		if (GameRoot.PlayerFear >= 1) {
			CurrentScreen.ExecuteCommand(GameRoot.GAMEOVER_SCREEN);
		} else
			setEnableMove(true);
	}

	// parse values to a vector
	private Vector3 ParseToVector(int x, int y) {
		// Always returns the same shared tempVector, so each result must be consumed before the
		// next call.
		return tempVector.set(x * 32, 0, y * 32);
	}

	private Vector3 ParseToVector(float x, float y) {
		// Float coordinates are cast to int, which truncates toward zero.
		return ParseToVector((int) x, (int) y);
	}

	@Override
	public void draw() {
		// Must come before any 3D rendering; FinishCamera closes it before the 2D HUD starts.
		GameCamera.ApplyCamera(true);//Applies transformations to the camera.
		if (currentBaseData != null) {
			// Runs the map's own per-frame update before anything is drawn.
			currentBaseData.Update();
			
			int[][] stageModel = currentBaseData.getStageModelMap();
			int[] rangeX = GameCamera.GetRangeX();//the camera starts rendering maps from this xOffset
			int[] rangeY = GameCamera.GetRangeY();//the camera starts rendering Y maps from this yOffset

			// draw exit
			
			GameResource.Models.ExitFourWall().render(ParseToVector(currentBaseData.ExitPosition.x,currentBaseData.ExitPosition.y),
							currentBaseData.ExitPosition.z * 90, GameCamera.persCamera,
							GameCamera.CurrentShader);

			// draw the tiles
			GameResource.Textures.RoofFloorA().bind();
			// One floor/roof tile per visible cell; the GL20 path passes the camera and shader,
			// the other path only the position.
			for (int i = rangeY[0]; i < rangeY[1]; i++) {
				for (int j = rangeX[0]; j < rangeX[1]; j++) {
					if (isGl20)
						GameResource.Models.RoofAndFloor().render(
								ParseToVector(j, i), GameCamera.persCamera,
								GameCamera.CurrentShader);
					else
						GameResource.Models.RoofAndFloor().render(
								ParseToVector(j, i));
				}
			}

			////draw the walls
			GameResource.Textures.GetWall(0).bind();
			//Draws walls around the camera position.
			GameResource.Models.Wall().render(
					GameCamera.persCamera.position.cpy().add(multiplier, 0, 0),
					0, GameCamera.persCamera, GameCamera.CurrentShader);
			// Four walls at a fixed 64-unit distance around the camera, one per 90-degree turn.
			GameResource.Models.Wall().render(
					GameCamera.persCamera.position.cpy().add(0, 0, -multiplier),
					90, GameCamera.persCamera, GameCamera.CurrentShader);
			GameResource.Models.Wall().render(
					GameCamera.persCamera.position.cpy().add(-multiplier, 0, 0),
					180, GameCamera.persCamera, GameCamera.CurrentShader);
			GameResource.Models.Wall().render(
					GameCamera.persCamera.position.cpy().add(0, 0, multiplier),
					270, GameCamera.persCamera, GameCamera.CurrentShader);
			int[] currentItem;
			//the following loop is to draw the dungeon walls.
			for (int k = 0; k < currentBaseData.TextureCount; k++) {
				GameResource.Textures.GetWall(k).bind();
				// Each texture pass owns a block of 30 codes: pass k draws codes k*30+1 to
				// k*30+15. For example, code 37 in pass 1 becomes 7, a corner at 90 degrees. In
				// pass 0 the same code matches no case and is skipped.
				textureComp = k * 30;
				for (int i = rangeY[0]; i < rangeY[1]; i++) {
					currentItem = stageModel[i];
					for (int j = rangeX[0]; j < rangeX[1]; j++) {
						int type = currentItem[j];
						if (type > 0) {
							// Cleared per cell so a code with no matching case draws nothing, not
							// the previous cell's model.
							model2Render = null;
							angle = 0;
							switch (type - textureComp) {
								case 1:
									model2Render = GameResource.Models.DualWall();
									break;
								case 2:
									model2Render = GameResource.Models.DualWall();
									angle = 90;
									break;
								case 3:
									model2Render = GameResource.Models.DeadEnd();
									break;
								case 4:
									model2Render = GameResource.Models.DeadEnd();
									angle = 180;
									break;
								case 5:
									model2Render = GameResource.Models.DeadEnd();
									angle = 90;
									break;
								case 6:
									model2Render = GameResource.Models.DeadEnd();
									angle = 270;
									break;
								case 7://7
									model2Render = GameResource.Models.Corner();
									angle = 90;
									break;
								case 8://8
									model2Render = GameResource.Models.Corner();
									break;
								case 9://9
									model2Render = GameResource.Models.Corner();
									angle = 270;
									break;
								case 10://10
									model2Render = GameResource.Models.Corner();
									angle = 180;
									break;
								case 11://11
									model2Render = GameResource.Models.Wall();
									angle = 180;
									break;
								case 12://12
									model2Render = GameResource.Models.Wall();
									angle = 270;
									break;
								case 13://13
									model2Render = GameResource.Models.Wall();
									break;
								case 14://14
									model2Render = GameResource.Models.Wall();
									angle = 90;
									break;
								case 15://15
									model2Render = GameResource.Models.FourWall();
									break;
							}
							if (model2Render != null) {
								if (isGl20) {
									model2Render.render(ParseToVector(j, i),
											angle, GameCamera.persCamera,
											GameCamera.CurrentShader);
								} else
									model2Render.render(ParseToVector(j, i),
											angle);
							}
						}
					}
				}
			}

			// Both monster models are rendered every frame; whether they appear depends on the
			// state set by PrepareAndEnable.
			if (isGl20) {
				archvile.RenderModel(GameCamera.CurrentShader,
						GameCamera.persCamera);
				imp.RenderModel(GameCamera.CurrentShader,
						GameCamera.persCamera);

			} else {
				archvile.RenderModel();
				imp.RenderModel();
			}

			GameCamera.FinishCamera();

			// The HUD is drawn after FinishCamera, so it lies over the 3D scene.
			getSpriteBatch().begin();
			// game hud
			getSpriteBatch().draw(GameResource.Textures.Lantern(),
					GameRoot.HALF_VIRTUAL_WIDTH - 512, 0);// Draws the lantern overlay.

			// draw the fear bar
			DrawFearBar(getSpriteBatch());

			DrawMiniMap(getSpriteBatch(), rangeX, rangeY);

			getSpriteBatch().end();

			// Keys are polled once per frame, so holding a key repeats the action every frame.
			MoveWithKeys();
		}
		// Runs even with no map loaded, so the dialogs and HUD actors still draw.
		super.draw();
	}

	// move the camera with keys
	public void MoveWithKeys() {
		if (isEnableMove()) {
			// Rotation and movement checks are independent, so several keys can act in the same
			// frame.
			if (Gdx.input.isKeyPressed(Input.Keys.LEFT) || Gdx.input.isKeyPressed(Input.Keys.A)) {
				GameCamera.RotateLeft();
			}
			if (Gdx.input.isKeyPressed(Input.Keys.RIGHT) || Gdx.input.isKeyPressed(Input.Keys.D)) {
				GameCamera.RotateRight();
			}
			if (Gdx.input.isKeyPressed(Input.Keys.UP) || Gdx.input.isKeyPressed(Input.Keys.W)) {
				GameCamera.MoveForward(currentBaseData);
			}
			if (Gdx.input.isKeyPressed(Input.Keys.DOWN) || Gdx.input.isKeyPressed(Input.Keys.S)) {
				GameCamera.MoveBackward(currentBaseData);
			}
		}
	}
	
	@Override
	public boolean keyUp(int keyCode) {
		if(keyCode ==  Input.Keys.ESCAPE)
		{
			// Escape opens the pause menu while moving. Otherwise it hides the pause dialog,
			// including when movement was stopped by an event or the finish dialog.
			if(isEnableMove())
				ShowMenu();
			else
				pauseGameDialog.hide(true);
		}
			
		return super.keyUp(keyCode);
	}

	public boolean isEnableMove() {
		return enableMove;
	}

	public void setEnableMove(boolean enableMove) {
		// Writes the same value to GamePaused, enableMove, the timer display and the control
		// board, so all of them change together.
		GamePaused = enableMove;
		this.enableMove = enableMove;
		gt.setEnabled(enableMove);
		controlBoard.setEnabled(enableMove);
	}
}
