/*
 * Plain data holder for one achievement: an icon id, a display name and a description.
 */
package deploy.games.core.achievement;

public class Achievement {
	public int IconID;
	public String Name;
	public String Description;
	
	public Achievement(){}
	
    public Achievement(int IconID, String Name, String Description){
        this.IconID = IconID;
        this.Name = Name;
        this.Description = Description;
    }
}
