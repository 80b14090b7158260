package be.zalsatro.prosub.util;

import be.zalsatro.prosub.proposals.ProposalType;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * This class provides utilities to import an entry of the legacy
 * format into the new plugin approach. For the moment only handles proposals.
 */
public class ImporterImpl implements Importer {
	/**
	 * Gets the saved proposal in the legacy format, upgrade
	 * it and, returns its representation in the given document.
	 */
	public Node getProposalData(File f, Document doc) {
		Node res = null;
		try (
        FileInputStream fin = new FileInputStream(f);
        ObjectInput in = new NewObjectInputStream(fin, getClass().getClassLoader())) {
		ProposalType proposal = (ProposalType)in.readObject();
		proposal.upgradeChanges();
		res = proposal.save(doc);
		}
	
		catch(ClassNotFoundException e){
			System.err.println("Impossible to load legacy class in plugin import");
			System.err.println("Class not found");
			e.printStackTrace();
			System.err.println(doc);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		System.err.println("res : ".concat(String.valueOf(res)));
		return res;
	}

}
