package deploy.games.darknightgame.gameObjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import deploy.games.core.ui.DeployActor;
import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.GameRoot;

/// <summary>
/// Compass GameRoot Component
/// </summary>
public class Compass  extends DeployActor{
	/**
	 * Both regions are read when the field is set up, so GameResource.Textures must already be
	 * loaded before a Compass is built.
	 */
	private Sprite compassArrow= new Sprite(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_COMPASS));
	private TextureRegion compassBack = GameResource.Textures.getRegion(GameResource.Textures.ATLAS_COMPASS_BACK);
		
	/// <summary>
	/// Compass Constructor - Initializes the Compass
	/// </summary>
	public Compass(){		
		//Positioning the compass depending on the actual rendering resolution
		
			this.setPosition(GameRoot.VIRTUAL_WIDTH - 152, 16);
	}

	@Override
	public void setPosition(float x, float y) {
		// The arrow is a separate Sprite with its own position, so it has to be moved here to stay
		// on the compass back.
		compassArrow.setPosition(x, y);
		super.setPosition(x, y);
	}

	/// <summary>
	/// Rotates the compass arrow by the given angle.
	/// </summary>
	public void SetAngle(int angle){
		// Sprite.rotate adds to the current rotation, so the angle is relative to the last one,
		// not absolute.
		compassArrow.rotate(angle);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		//Draws the compass
		batch.draw(compassBack, getX(), getY());
		//Draws the arrow with the selected angle over the compass back
		compassArrow.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}
}
