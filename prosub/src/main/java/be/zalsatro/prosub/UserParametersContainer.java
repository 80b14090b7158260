/*
 * Lets a component hand out the UserParameters it holds.
 */
package be.zalsatro.prosub;

public interface UserParametersContainer {

    UserParameters getUserParameters();

}
