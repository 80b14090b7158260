/*
 * Carries one integer code telling listeners whether a user was added (1), removed (-1), or the
 * change is unidentified (0, the default).
 */
package be.zalsatro.prosub.components.certificates;

public class UsersListEvent {
	
	public static final int UNIDENTIFIED_EVENT = 0;
	public static final int USER_ADDED_EVENT = 1;
	public static final int USER_REMOVED_EVENT = -1;
	
	private int eventType = UNIDENTIFIED_EVENT;
	
	public UsersListEvent(){
		this(UNIDENTIFIED_EVENT);
	}
	
	public UsersListEvent(int eventType){
		this.eventType=eventType;
	}
	
	public int getEventType(){
		return eventType;
	}
}
