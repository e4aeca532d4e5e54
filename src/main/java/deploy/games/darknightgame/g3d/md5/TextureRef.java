/*
 * Reference-counts a shared texture: the count starts at one and addRef raises it; unload lowers
 * it, and at zero disposes the texture and removes its name from TextureDict.
 */
package deploy.games.darknightgame.g3d.md5;

import com.badlogic.gdx.graphics.Texture;

public class TextureRef{
	public String Name;
	private int mRefCount;
	private Texture mTexture;
	
	public TextureRef(String name, Texture texture){
		this.Name = name;
		this.mTexture = texture;
		this.mRefCount = 1;
	}
	
	public void addRef(){
		this.mRefCount++;
	}
	
	public int unload(){
		this.mRefCount--;
		
		if (this.mRefCount == 0){
			this.mTexture.dispose();
			this.mTexture = null;
			
			TextureDict.removeTexture(this.Name);
		}
		
		return this.mRefCount;
	}
	
	public void dispose(){
		this.mTexture.dispose();
	}
	
	public void bind(){
		this.mTexture.bind();
	}
	
	public Texture get(){
		return this.mTexture;
	}
}
