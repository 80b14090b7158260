/*
 * Builds a login panel with a user name part and a password field, laid out top to bottom under a
 * prompt. The user name is either fixed at construction and shown as a label, or picked from a
 * JList built from the given names. getUNPWD reads whichever of the two was set up.
 */
package be.zalsatro.prosub.components.certificates;

import java.awt.Component;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class UNPWDPanel extends JPanel{

	private boolean fixedUserName = false;
	private String userName = null;
	/**
	 * Only created by the list constructors; stays null in fixed-name mode, where getUNPWD does
	 * not read it.
	 */
	private JList jl = null;
	private JPasswordField jpf1 = null;
	
	// Take a fixed username in argument [if new name chosen then set it before initializing 
	// this component]
	public UNPWDPanel(String userName){
		super();
		this.fixedUserName=true;
		this.userName=userName;
		fillInMainPanel(new JLabel(userName));
	}
	
	public UNPWDPanel(Vector userNameList){
		super();
		jl = new JList(userNameList);
		fillInMainPanel(jl);
	}
	
	public UNPWDPanel(String[] userNameList){
		super();
		jl = new JList(userNameList);
		fillInMainPanel(jl);
	}
	
	private void fillInMainPanel(Component unC){
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		JLabel message = new JLabel("Please enter the password chosen when you first created your keyring file.");
		add(message);
		JPanel junP = new JPanel();
		JLabel junL = new JLabel("User name");
		junP.add(junL);
		junP.add(unC);
		add(junP);
		JPanel jpwdP = new JPanel();
		JLabel jpwdL = new JLabel("Password");
		jpwdP.add(jpwdL);
		jpf1 = new JPasswordField(18);
		jpwdP.add(jpf1);
		add(jpwdP);
		
	}
	
	public String[] getUNPWD(){
		// Holds the user name at index 0 and the password at index 1.
		String[] result = new String [2];
		if (fixedUserName)
			result[0]=userName;
		else
			result[0]=(String)jl.getSelectedValue();
		result[1]=new String(jpf1.getPassword());
		return result;
	}
    
    public void reInitializePasswordField(){
    	jpf1.setText("");
    }
}
