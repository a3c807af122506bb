/*
 * Extends the prepared-statement parameter panel so that its dialog's Apply button adds the bound
 * parameter set to the statement's batch, and adds a Clear All button that clears the parameters.
 * The constructor retitles the inherited dialog, and update() acts only on replies that carry that
 * title.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.PreparedStatement;
import java.util.Observable;

/**
 * The prepared-statement parameter dialog with Add Batch: each press adds the parameter set now
 * bound to the statement's batch, so Execute Batch runs every set. A CallableStatement is passed
 * in as the PreparedStatement it extends.
 */
class BatchParameters extends PreparedStmtParameters {
	private Button clearAll = new Button("Clear All");
	private static String BATCHPARAM    ="Batch Parameters";

	public BatchParameters(PreparedStatement prepstmt, JDBCGlobal global) {
		super(prepstmt, global);

		// Clear All moves from the window's buttons to the panel, under the value field, so the
		// Apply button can add the batch.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 6;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(5, 5, 5, 5);
		((GridBagLayout)getLayout()).setConstraints(clearAll, c);
		clearAll.setFont(config.getFont("ButtonFont"));
		add(clearAll);

		// A title of its own keeps this dialog's buttons apart from the plain parameter dialog's.
		topLevel.setTitle(BATCHPARAM);
		topLevel.setApplyString("Add Batch");
	}

	public boolean action(Event e, Object arg)
	{
		if (e.target == clearAll) {
			// The statement's parameters and the panel's list are cleared together, so the list
			// keeps matching what is bound.
			JDBCStatement.clearParameters(prepstmt, global);
			clearList();
			return true;
		}
		return super.action(e, arg);
	}

	public void update(Observable o, Object arg) {
		// Class names are compared as strings, so only those exact classes match and subclasses do
		// not. A reply numbered anything other than 3 or 1 adds the batch.
		if ((o.getClass().getName().equals("NFWindowCB")) && (arg.getClass().getName().equals("NFTransient"))) {
			NFTransient lnft = (NFTransient)arg;
			if (lnft.getTitle().equals(BATCHPARAM)) {
				// 3 = "Close" (cancel), 1 = "Set" (OK), 2 = "Add Batch" (apply)
				if (lnft.getWhich() == 3)
					lnft.hide();
				else if (lnft.getWhich() == 1)
					set();
				else
					JDBCStatement.addBatch(prepstmt, global);
			}
		}
	}

} /* BatchParameters */
