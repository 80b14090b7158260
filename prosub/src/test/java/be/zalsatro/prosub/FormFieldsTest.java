package be.zalsatro.prosub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Vector;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import be.zalsatro.prosub.components.JLinkedComboBoxes;
import be.zalsatro.prosub.components.JSmartTextField;
import be.zalsatro.prosub.util.KeyLabelObject;

/** The fields that ProposalForm builds from its field descriptions. */
class FormFieldsTest
{
	/** A field of unlimited length tells its listeners of what is typed, as a limited one does. */
	@Test
	void anUnlimitedTextFieldReportsItsChanges()
	{
		Vector<String> changes = new Vector<>();
		JSmartTextField field = new JSmartTextField();
		field.addChangeListener((oldValue, newValue) -> changes.add((String) newValue));
		field.setText("Plan B");
		assertEquals("[Plan B]", changes.toString());
	}

	/** A value list without entries gives empty linked combo boxes. */
	@Test
	void anEmptyValueListGivesEmptyLinkedComboBoxes()
	{
		new JLinkedComboBoxes(new KeyLabelObject[0]);
		new JLinkedComboBoxes(new Vector(), null, null);
	}

	/** A label set on the linked combo boxes takes the place of the one they had. */
	@Test
	void aNewLabelReplacesTheOldOne()
	{
		JLabel oldLabel = new JLabel("Code"), newLabel = new JLabel("Country");
		JLinkedComboBoxes boxes = new JLinkedComboBoxes(new KeyLabelObject[0], oldLabel, null);
		boxes.setKeyLabel(newLabel);
		assertSame(boxes, newLabel.getParent());
		assertNull(oldLabel.getParent());
	}
}
