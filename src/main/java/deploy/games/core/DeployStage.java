/*
 * Base scene2d stage at the game's virtual resolution, adding enabled and pause flags, a link to
 * the owning screen, and empty hooks for subclasses to fill in.
 */
package deploy.games.core;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class DeployStage extends Stage {

	public boolean Enabled = true;
	public boolean GamePaused = false;
	public DeployScreen CurrentScreen;
	
	public void onDraw() { }
	public boolean CallFunctionForMenu() { return false; }
	public void Reset() { }
	
	public DeployStage(DeployScreen currentScreen) {
		super(DeployGame.VIRTUAL_WIDTH, DeployGame.VIRTUAL_HEIGHT, true);
		this.CurrentScreen = currentScreen;
	}
	
	/**
	 * Ignores delta; the onDraw hook runs before the actors draw.
	 */
	public void draw(float delta) {
		onDraw();
		draw();
	}
	
	//use for non stage actors
	protected void drawSimple() {
		// Sets the batch projection from the stage camera so custom drawing shares stage
		// coordinates; it calls neither begin nor end on the batch.
		Camera currentCamera = getCamera();
		currentCamera.update();
		SpriteBatch currentBatch = getSpriteBatch();				
		currentBatch.setProjectionMatrix(currentCamera.combined);
		onDrawSimple(currentBatch);
	}
	
	protected void onDrawSimple(SpriteBatch currentBatch) { }
}
