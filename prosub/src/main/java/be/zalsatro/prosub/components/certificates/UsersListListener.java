/*
 * Callback interface notified with a UsersListEvent whenever a list of users changes.
 */
package be.zalsatro.prosub.components.certificates;

public interface UsersListListener {

	public void usersListChanged(UsersListEvent ule);
}
