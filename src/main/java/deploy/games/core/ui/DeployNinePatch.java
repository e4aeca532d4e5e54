/*
 * Actor that draws a nine-patch stretched to its bounds; while PutAtCenter holds, it is re-centred
 * on the virtual screen each time its bounds are set.
 */
package deploy.games.core.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DeployNinePatch extends DeployActor {

	//public properties
	public boolean PutAtCenter = true;	
    public float pathSize = 8f;
	
	private NinePatch basePatch;
	
    public DeployNinePatch(NinePatch basePatch, boolean putAtCenter) {
    	this.basePatch = basePatch;
    	this.pathSize = this.basePatch.getBottomHeight();
    	this.PutAtCenter = putAtCenter;
    }
    public DeployNinePatch(NinePatch basePatch) {
    	this(basePatch, true);
    }
    
    @Override
    public void setBounds(float x, float y, float width, float height) {
    	super.setBounds(x, y, width, height);
    	// The x and y passed in are replaced. For example, width 200 gives x = HALF_VIRTUAL_WIDTH
    	// − 100.
    	if(PutAtCenter)
    		this.setPositionAt(DeployActor.MIDDLE_CENTER);
    }
    
    @Override
	public void draw(SpriteBatch batch, float parentAlpha) {	

    	//flush pending draws and reset the tint
    	batch.flush();
    	// Resetting the tint to opaque white keeps earlier colour changes from tinting the patch.
    	batch.setColor(1f,1f,1f,1f);    	
    	//then draw the patch
    	basePatch.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }
}
