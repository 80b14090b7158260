package be.zalsatro.prosub.forms;

import java.io.Serializable;

/**
 * All objects that contain information that is carried by a form should
 * implement this interface.
 *
 * @see be.zalsatro.prosub.forms.ProposalForm
 * @see be.zalsatro.prosub.forms.ProposalGUI
 */
public interface ProposalObject extends Serializable {

	/**
	 * Interface fields are implicitly public, static and final, so this is a constant.
	 */
	final long serialVersionUID = -5339358519530032001L;
}
