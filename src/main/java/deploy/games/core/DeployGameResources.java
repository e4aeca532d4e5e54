package deploy.games.core;

import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Classe abstrata para manter funções de controle de recursos 
 */
public abstract class DeployGameResources {

	/**
	 * Gerenciador de Assets
	 */
	protected static AssetManager assetManager;

	/**
	 * Inicializa o gerenciador de recursos da aplicação
	 */
	public static void LoadResources(AssetErrorListener root) {
		// Must be called before any other method here, since all of them use this static manager.
		// A second call replaces the manager without clearing the old one.
		assetManager = new AssetManager();
		assetManager.setErrorListener(root);
		// Lets Texture reload managed textures through this manager after the GL context is lost.
		Texture.setAssetManager(assetManager);
	}

	/**
	 * Liberar todos os recursos da aplicação
	 */
	public static void ReleaseResources() {
		// Unloads and disposes every asset; anything obtained earlier must not be used afterwards.
		assetManager.clear();
	}

	/**
	 * Atualiza gerenciador de recursos
	 */
	public static void UpdateResourceManager() {
		// Loads in steps; call it repeatedly, e.g. every frame, until getProgress returns 1.
		assetManager.update();
	}

	/**
	 * Pega uma textura
	 * @param Local Local para verificar
	 * @return Textura encontrada
	 */
	public static Texture GetTexture(String Local) {
		// The asset must have finished loading; AssetManager.get throws otherwise.
		return assetManager.get(Local, Texture.class);
	}

	/**
	 * Pega um atlas para textura
	 * @param Local Local para verificar
	 * @return Textura do atlas
	 */
	public static TextureAtlas GetTextureAtlas(String Local) {
		return assetManager.get(Local, TextureAtlas.class);
	}

	/**
	 * Pega uma fonte
	 * @param Local Local para verificar
	 * @return Fonte Bitmap encontrada
	 */
	public static BitmapFont GetFont(String Local) {
		return assetManager.get(Local, BitmapFont.class);
	}

	/**
	 * Pega um SFX
	 * @param Local Local para verificar
	 * @return Som encontrado para SFX
	 */
	public static Sound GetSound(String Local) {
		return assetManager.get(Local, Sound.class);
	}

	/**
	 * Pega uma música BGM
	 * @param Local Local para verificar
	 * @return Música para música de fundo
	 */
	public static Music GetMusic(String Local) {
		return assetManager.get(Local, Music.class);
	}

	/**
	 * Adiciona uma textura a ser carregado pelo Gerenciador de Assets
	 * @param Local Local do arquivo da textura
	 */
	public static void AddTextureToLoad(String Local) {
		assetManager.load(Local, Texture.class);
	}

	/**
	 * Adiciona um TextureAtlas a ser carregado pelo Gerenciador de assets
	 * @param Local Local do arquivo atlas
	 */
	public static void AddTextureAtlasToLoad(String Local) {
		assetManager.load(Local, TextureAtlas.class);
	}

	/**
	 * Adiciona uma fonte para ser carregado pelo Gerenciador de Assets
	 * @param Local Local do arquivo da Fonte
	 */
	public static void AddFontToLoad(String Local) {
		assetManager.load(Local, BitmapFont.class);
	}

	/**
	 * Adiciona uma fonte a ser carregada pelo Gerenciador de Assets, no entanto é de uma forma inversa
	 * @param Local Local do arquivo da fonte
	 */
	public static void AddFontInverseToLoad(String Local) {
		BitmapFontLoader.BitmapFontParameter param = new BitmapFontLoader.BitmapFontParameter();
		// flip = true loads the font for a y-down coordinate system.
		param.flip = true;
		assetManager.load(Local, BitmapFont.class, param);
	}

	/**
	 * Adiciona um SFX
	 * @param Local Local do arquivo do SFX
	 */
	public static void AddSoundToLoad(String Local) {
		assetManager.load(Local, Sound.class);
	}

	/**
	 * Adicionar música
	 * @param Local Local da música
	 */
	public static void AddMusicToLoad(String Local) {
		assetManager.load(Local, Music.class);
	}

	/**
	 * Pegar valor do Progress
	 */
	public static float getProgress() {
		// Ranges from 0 to 1, reaching 1 once everything queued is loaded.
		return assetManager.getProgress();
	}

	/**
	 * Configurar filtro para Linear
	 * @param texture Textura para ser configurado
	 */
	public static void ConfigureFilterToLinear(Texture texture) {
		// Linear smooths scaled textures; ConfigureFilter uses Nearest for sharp pixels.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	/**
	 * Configura filtro para Nearest
	 * @param texture Textura para ser configurada
	 */
	public static void ConfigureFilter(Texture texture) {
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
	}
}
