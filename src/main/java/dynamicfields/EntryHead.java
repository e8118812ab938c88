/*
 * Builds a header row of eight labels in columns 0 to 7 of a single GridBagLayout row, naming the
 * first eight fields of an Entry row in the same column order; it has no labels for the later
 * columns or the buttons.
 */
package dynamicfields;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class EntryHead extends JPanel {

    private JLabel jlbFName;
    private JLabel jlbLName;
    private JLabel jlbCnpsId;
    private JLabel jlbDOB;
    private JLabel jlbStartDate;
    private JLabel jlbEndDate;
    private JLabel jlbCAT;
    private JLabel jlbSalary;

    /**
     * Reused for every label; only gridx is changed between adds.
     */
    private GridBagConstraints gridBagConstraints;

    public EntryHead() {

        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        // RELATIVE gridy keeps all labels on one row, with gridx alone choosing the column.
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.BOTH;

        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        // Column 0 holds the last name ("NOM"), as in Entry.
        jlbLName = new JLabel("NOM");
        jlbFName = new JLabel("PRENOM");
        jlbCnpsId = new JLabel("NUM  CNPS");
        jlbDOB = new JLabel("ANNEE NAISS.");
        jlbStartDate = new JLabel("DATE EMBAUCHE");
        jlbEndDate = new JLabel("DATE DEPART");
        // "Mens." sits in column 6, the column of the narrow CAT field in Entry.
        jlbCAT = new JLabel("Mens.");
        jlbSalary = new JLabel("SALAIRE BRUT");

        gridBagConstraints.gridx = 0;
        add(jlbLName, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        add(jlbFName, gridBagConstraints);

        gridBagConstraints.gridx = 2;
        add(jlbCnpsId, gridBagConstraints);

        gridBagConstraints.gridx = 3;
        add(jlbDOB, gridBagConstraints);

        gridBagConstraints.gridx = 4;
        add(jlbStartDate, gridBagConstraints);

        gridBagConstraints.gridx = 5;
        add(jlbEndDate, gridBagConstraints);

        gridBagConstraints.gridx = 6;
        add(jlbCAT, gridBagConstraints);

        gridBagConstraints.gridx = 7;
        add(jlbSalary, gridBagConstraints);

    }

    /**
     * Returns the shared constraints object itself, not a copy.
     */
    public GridBagConstraints getGridBagConstraints() {
        return gridBagConstraints;
    }

}
