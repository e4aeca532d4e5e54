package deploy.games.darknightgame.g3d;

public class ModelLoaderHints {
    /**
     * whether to flip the V coordinate of texture UVs, useful for models that assume the upper left pixel to be (0,0) */
    public final boolean flipV;
    /**
     * flipV is final, so one hints object gives the same result for every load.
     */
    public ModelLoaderHints (boolean flipV) {
        this.flipV = flipV;
    }
}
