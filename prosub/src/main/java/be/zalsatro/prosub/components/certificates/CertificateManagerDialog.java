/*
 * Shows the certificate manager view in a fixed-size modal dialog, centered on the screen. One
 * dialog is built on the first request and kept in a static field for later calls.
 */
package be.zalsatro.prosub.components.certificates;

import be.zalsatro.prosub.managers.CertificateManager;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;

public class CertificateManagerDialog extends JDialog {
			
	
	/**
	 * Once it is set, later calls reuse this dialog and ignore their parent and cm arguments.
	 */
	public static CertificateManagerDialog cmd = null;
	public CertificateManagerDialog(Component parent, CertificateManager cm) {
		super(ProsubUtils.getClosestFrameParent(parent),"CERTIFICATE AND STORES MANAGER", true);
		CMViewerGUI vg = new CMViewerGUI(cm);
		setSize(724, 524);
		centerWindow();
		
		Container cp = getContentPane();
		cp.add(vg);
	}
	
	
	/**
	 * Shows the shared dialog, creating it on the first call;
	 * the dialog stays centered on screen.
	 */
	public static void showCertificateManagerDialog(Component parent, CertificateManager cm){
		
		if (cmd == null){
			cmd = new CertificateManagerDialog(parent, cm);
		}
		cmd.show();
	}
	
	/**
	 * Must run after setSize because it reads the size. On a 1920x1080 screen the 724x524 dialog
	 * goes to (598, 278).
	 */
	private void centerWindow(){
		Dimension d = getSize();
		
    	Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension s = kit.getScreenSize(); 
		
		setBounds((s.width-d.width)/2, (s.height-d.height)/2, d.width, d.height);
	}

}
