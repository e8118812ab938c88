/*
 * Builds one editable row of eleven text fields followed by an add and a remove button, all laid
 * out left to right in a single GridBagLayout row. The add button creates a fresh row for the same
 * parent EntryList and hands it over with this row's constraints object. The remove button asks
 * the parent to drop this row, and the parent calls enableMinus to switch that button off while
 * only one row remains.
 */
package dynamicfields;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Entry extends JPanel{

    private JTextField jtfFName;
    private JTextField jtfLName;
    private JTextField jtfCnpsId;
    private JTextField jtfDOB;
    private JTextField jtfStartDate;
    private JTextField jtfEndDate;
    private JTextField jtfCAT;
    private JTextField jtfSalary;
    private JTextField jtfPeriod;
    private JTextField jtfRegime;
    private JTextField jtfObservation;
    
    private JButton plus;
    private JButton minus;
    
    /**
     * List that owns this row; both button actions forward to it, so it must be set before either
     * button is pressed.
     */
    private EntryList parent;
    
    /**
     * One object is reused for every add in the constructor and later changed by AddEntryAction;
     * GridBagLayout keeps its own copy on each add, so those changes do not move components
     * already placed.
     */
    private GridBagConstraints gridBagConstraints;

    public Entry(EntryList parent) {

        setLayout(new GridBagLayout());
        this.parent = parent;

        gridBagConstraints = new GridBagConstraints();
        // A RELATIVE gridy puts every component in the same row; only gridx changes below.
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.BOTH;

        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        jtfFName = new JTextField(10);
        jtfFName.setText("");
        jtfLName = new JTextField(10);
        jtfLName.setText("");
        jtfCnpsId = new JTextField(10);
        jtfCnpsId.setText("");
        jtfDOB = new JTextField(10);
        jtfDOB.setText("");
        jtfStartDate = new JTextField(10);
        jtfStartDate.setText("");
        jtfEndDate = new JTextField(10);
        jtfEndDate.setText("");
        // CAT and, below, Regime get 4 columns instead of 10, making them the narrow fields of the
        // row.
        jtfCAT = new JTextField(4);
        jtfCAT.setText("");
        jtfSalary = new JTextField(10);
        jtfSalary.setText("");
        jtfPeriod = new JTextField(10);
        jtfPeriod.setText("");
        jtfRegime = new JTextField(4);
        jtfRegime.setText("");
        jtfObservation = new JTextField(10);
        jtfObservation.setText("");
        

        // The actions set no name, so both buttons show no text and are told apart only by their
        // tooltips.
        plus = new JButton(new AddEntryAction());
        plus.setToolTipText("Ajouter une ligne");

        minus = new JButton(new RemoveEntryAction());
        minus.setToolTipText("supprimer cette ligne");

        // Last name goes in column 0 and first name in column 1, the reverse of the field order
        // above.
        gridBagConstraints.gridx = 0;
        add(jtfLName, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        add(jtfFName, gridBagConstraints);

        gridBagConstraints.gridx = 2;
        add(jtfCnpsId, gridBagConstraints);

        gridBagConstraints.gridx = 3;
        add(jtfDOB, gridBagConstraints);

        gridBagConstraints.gridx = 4;
        add(jtfStartDate, gridBagConstraints);

        gridBagConstraints.gridx = 5;
        add(jtfEndDate, gridBagConstraints);

        gridBagConstraints.gridx = 6;
        add(jtfCAT, gridBagConstraints);
        gridBagConstraints.gridx = 7;

        add(jtfSalary, gridBagConstraints);
       
        gridBagConstraints.gridx = 8;
        add(jtfPeriod, gridBagConstraints);
        
        gridBagConstraints.gridx = 9;
        add(jtfRegime, gridBagConstraints);
        
        gridBagConstraints.gridx = 10;
        add(jtfObservation, gridBagConstraints);
        
        // With the buttons in columns 11 and 12 the row spans 13 columns, the width AddEntryAction
        // gives a new row.
        gridBagConstraints.gridx = 11;
        add(plus, gridBagConstraints);

        gridBagConstraints.gridx = 12;
        add(minus, gridBagConstraints);

    }

	/**
	 * Getters return the live text fields, so callers read or change what the user sees directly.
	 */
	public JTextField getJtfPeriod() {
		return jtfPeriod;
	}

	public JTextField getJtfRegime() {
		return jtfRegime;
	}

	public JTextField getJtfObservation() {
		return jtfObservation;
	}

	public JTextField getJtfFName() {
		return jtfFName;
	}

	public JTextField getJtfLName() {
		return jtfLName;
	}

	public JTextField getJtfCnpsId() {
		return jtfCnpsId;
	}

   	public JTextField getJtfDOB() {
		return jtfDOB;
	}

	public JTextField getJtfStartDate() {
		return jtfStartDate;
	}

	public JTextField getJtfEndDate() {
		return jtfEndDate;
	}

	public JTextField getJtfCAT() {
		return jtfCAT;
	}

	public JTextField getJtfSalary() {
		return jtfSalary;
	}

        public GridBagConstraints getGridBagConstraints() {
            return gridBagConstraints;
        }
        
    /**
     * Enable/Disable "Add" button
     */
    public void enableAdd(boolean response) {
        plus.setEnabled(response);
    }

    /**
     * Enable/Disable "Remove" button
     */
    public void enableMinus(boolean response) {
        minus.setEnabled(response);
    }

    /**
     * Action that initiates the process to add a new entry to the parent.
     */
    public class AddEntryAction extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Column 0 with a width of 13 starts the new row at the left edge across as many
            // columns as a row has components; gridy stays RELATIVE and fill and insets stay as
            // the constructor set them.
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridwidth = 13;
            
            // The new row gets the same parent, so its own buttons act on the same list.
            parent.addItem(gridBagConstraints, new Entry(parent));
        }
    }

    /**
     * Action that initiates the process to remove this entry from the parent.
     */
    public class RemoveEntryAction extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Entry.this is the enclosing row, not the action, which is what the parent's list
            // holds.
            parent.removeItem(Entry.this);
        }
    }
}
