package be.zalsatro.prosub.forms;

import be.zalsatro.prosub.managers.ResourceManager;

import java.util.Date;

/**
 * The print object of the proposal types' forms: a ProposalPrint whose text for a field is what
 * the form shows: the label of the chosen radio button (a Boolean chooses the first for true), a
 * date as the program writes dates; an empty field prints nothing. A field's place is found
 * under its form's class and its name, since forms of one proposal may have fields of one name.
 */
public class FormPrint extends ProposalPrint {

	public FormPrint(ProposalForm pf) {
		super(pf);
	}

	public String getParamKey(FieldDescription fd, Object val) {
		return form.getClass().getName() + "." + fd.getName();
	}

	public String getText(FieldDescription fd, Object val) {
		if (val == null)
			return null;
		if (val instanceof Date)
			return ResourceManager.formatDate((Date) val);
		if (fd.getType() == FieldDescription.FT_RBUT_GRP) {
			int index = val instanceof Boolean ? (((Boolean) val).booleanValue() ? 0 : 1) : ((Number) val).intValue();
			Object[] labels = fd.getInitControlParam();
			if (labels != null && index >= 0 && index < labels.length)
				return labels[index] instanceof String[] ? ((String[]) labels[index])[0] : String.valueOf(labels[index]);
		}
		return val.toString();
	}
}
