package be.zalsatro.prosub.managers;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Builds a menu tree. Level nodes hold their name and actions hold their ActionDefinition. Each
 * createNewLevel must be matched by one endCurrentLevel.
 */
public class ActionHierarchy {

	private DefaultMutableTreeNode theTree;
	private int level = 0;
	private DefaultMutableTreeNode currentnode = null;

	public ActionHierarchy() {
		theTree = new DefaultMutableTreeNode("root", true);
		currentnode = theTree;
	}

	public void createNewLevel(String levelname) {
		// go down one level and create a node for it (with the levelname)
		level++;
		DefaultMutableTreeNode newnode =
		  new DefaultMutableTreeNode(levelname, true);
		currentnode.add(newnode);
		currentnode = newnode;
	}

	public void addAction(ActionDefinition ad) {
		// add the action to the current node
		DefaultMutableTreeNode newnode = new DefaultMutableTreeNode(ad);
		currentnode.add(newnode);
	}

	/**
	 * Calling this at the root means more ends than creates, and throws without changing the
	 * current node.
	 */
	public void endCurrentLevel() {
		// end the current level and make current up one level.
		if (level > 0) {
			level--;
			currentnode = (DefaultMutableTreeNode)currentnode.getParent();
		} else {
			throw new RuntimeException("Negative Level are not Allowed !");
		}
	}

	public DefaultMutableTreeNode getRoot() {
		return (DefaultMutableTreeNode)theTree.getRoot();
	}

	/**
	 * A level node with no actions counts as a leaf, and so does an empty root.
	 */
	public int getLeafCount() {
		return theTree.getLeafCount();
	}

}
