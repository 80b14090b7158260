/*
 * Holds values in an inherited HashtableObject, adding no members of its own.
 */
package be.zalsatro.prosub.forms.certification;

import be.zalsatro.prosub.forms.HashtableObject;

public class ViewerObject extends HashtableObject {

	final static long serialVersionUID = -6128501986403245215L;

}
