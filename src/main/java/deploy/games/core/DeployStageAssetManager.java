/*
 * Thin wrapper over libGDX AssetManager. Callers queue files with the Add…ToLoad methods, call
 * UpdateResourceManager repeatedly until getProgress reaches 1, then fetch each asset with the
 * matching Get method by the same file name. ReleaseResources unloads everything at once.
 */
package deploy.games.core;

import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class DeployStageAssetManager
{	
	protected AssetManager assetManager;

	/**
	 * Registering the manager with Texture lets managed textures be reloaded through it after a
	 * graphics context loss; load errors are reported to root.
	 */
	public DeployStageAssetManager(AssetErrorListener root )
	{
		assetManager = new AssetManager();
		assetManager.setErrorListener(root);
		Texture.setAssetManager(assetManager);
	}
	
	public void ReleaseResources()
	{
		assetManager.clear();
	}
	public void UpdateResourceManager()
	{
		assetManager.update();
	}
	
	/**
	 * AssetManager.get throws if the file has not finished loading, so call these only once
	 * progress is complete.
	 */
	public Texture GetTexture(String fileName)
	{
		return assetManager.get(fileName,Texture.class);
	}
		
	public BitmapFont GetFont(String fileName)
	{
		return assetManager.get(fileName, BitmapFont.class);
	}	
		
	public Sound GetSound(String fileName)
	{
		return assetManager.get(fileName,Sound.class);
	}
	
	public Music GetMusic(String fileName)
	{
		return assetManager.get(fileName,Music.class);
	}	
		
	public void AddTextureToLoad(String fileName)
	{
	    assetManager.load(fileName, Texture.class);
	}
			
	public void AddFontToLoad(String fileName)
	{
	    assetManager.load(fileName, BitmapFont.class);
	}
	
	/**
	 * flip set to true loads the font upside down, for drawing with a y-down camera.
	 */
	public void AddFontInverseToLoad(String fileName)
	{
		BitmapFontLoader.BitmapFontParameter param = new BitmapFontLoader.BitmapFontParameter();
		param.flip = true;
	    assetManager.load(fileName, BitmapFont.class,param);
	}
	
	public void AddSoundToLoad(String fileName)
	{
	    assetManager.load(fileName, Sound.class);
	}
	
	public void AddMusicToLoad(String fileName)
	{ 
	    assetManager.load(fileName,Music.class);
	}
	
	public float getProgress(){return assetManager.getProgress();}
		
	/**
	 * Linear filtering smooths scaled textures; ConfigureFilter below uses Nearest for sharp pixel
	 * edges.
	 */
	public void ConfigureFilterToLinear(Texture texture)
	{
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	} 
	public void ConfigureFilter(Texture texture)
	{
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
	} 
	
}
