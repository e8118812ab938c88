package dynamicfields;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Holds the header, the entry rows and the save and exit buttons, and keeps the entries list in
 * the same order the rows were added.
 */
public class EntryList extends JPanel {

    public JButton jbnSave = new JButton("Enregistrer");
    public JButton jbnExit;

    private EntryHead head;
    private List<Entry> entries;

    private GridBagConstraints gridBagConstraints;

    /**
     * Returns the internal list itself; changes to it are not reflected in the panel.
     */
    public List<Entry> getEntries() {
        return entries;
    }

    public EntryList() {

        jbnSave.setToolTipText("Cliquez pour éditer votre DISA");

        jbnExit = new JButton("Sortie");
        jbnExit.setToolTipText("Fermer l'outil");

        head = new EntryHead();

        // Shared constraints reused by the index-free addItem overloads; addHead replaces this
        // object.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        entries = new ArrayList<Entry>();
    }

    public void addHead() {

        gridBagConstraints = new GridBagConstraints();
        // Headers go in row 3, so entries placed by row index must use rows other than 3 to avoid
        // overlapping them.
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;

        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        JLabel jlbLName = new JLabel("NOM", JLabel.CENTER);
        jlbLName.setPreferredSize(new Dimension(115, 20));

        JLabel jlbFName = new JLabel("PRENOM", JLabel.CENTER);
        jlbFName.setPreferredSize(new Dimension(115, 20));

        JLabel jlbCnpsId = new JLabel("NUM  CNPS", JLabel.CENTER);
        jlbCnpsId.setPreferredSize(new Dimension(115, 20));

        JLabel jlbDOB = new JLabel("ANNEE NAISS.", JLabel.CENTER);
        jlbDOB.setPreferredSize(new Dimension(115, 20));

        JLabel jlbStartDate = new JLabel("DATE EMBAUCHE", JLabel.CENTER);
        jlbStartDate.setPreferredSize(new Dimension(115, 20));

        JLabel jlbEndDate = new JLabel("DATE DEPART", JLabel.CENTER);
        jlbEndDate.setPreferredSize(new Dimension(115, 20));

        JLabel jlbCAT = new JLabel("Mens.", JLabel.CENTER);
        // CAT and Regime headers are 45 pixels wide instead of 115, matching their narrower
        // 4-column text fields.
        jlbCAT.setPreferredSize(new Dimension(45, 20));

        JLabel jlbSalary = new JLabel("SALAIRE BRUT", JLabel.CENTER);
        jlbSalary.setPreferredSize(new Dimension(115, 20));
        
        JLabel jlbPeriod = new JLabel("DUREE D'ACTIVITE", JLabel.CENTER);
        jlbPeriod.setPreferredSize(new Dimension(115, 20));

        JLabel jlbRegime = new JLabel("REGIME", JLabel.CENTER);
        jlbRegime.setPreferredSize(new Dimension(45, 20));
        
        JLabel jlbObservation = new JLabel("OBSERVATION", JLabel.CENTER);
        jlbObservation.setPreferredSize(new Dimension(115, 20));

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
        
        gridBagConstraints.gridx = 8;
        add(jlbPeriod, gridBagConstraints);
        
        gridBagConstraints.gridx = 9;
        add(jlbRegime, gridBagConstraints);
        
        gridBagConstraints.gridx = 10;
        add(jlbObservation, gridBagConstraints);

        refresh();
        
    }

    /**
     * Add a given entry to this list. The entry is added below the last entry
     * of the list.
     */
    public void addItem(Entry entry) {
        entries.add(entry);
        // Rows follow the header row 3, so the first entry goes in row 4 and the third in row 6.
        gridBagConstraints.gridy = entries.size() + 3;
        System.out.println("entries size: " + entries.size());
        add(entry, gridBagConstraints);

        refresh();
    }

    /**
     * Add a given entry to this list. The entry is added at the given position.
     */
    public void addItem(int index, Entry entry) {
        entries.add(index, entry);
        // Only the new entry gets this row; existing rows are not shifted, so an index already in
        // use puts two components in one cell.
        gridBagConstraints.gridy = index;
        add(entry, gridBagConstraints);

        refresh();
    }

    /**
     * Add a given entry to this list with the specified gridbag constraints,
     * then put the save and exit buttons back below it.
     */
    public void addItem(GridBagConstraints gbc, Entry entry) {
        entries.add(entry);
        // Save and exit are removed and added back so that, with RELATIVE-style rows, they come
        // after the new entry.
        remove(jbnSave);
        remove(jbnExit);
        add(entry, gbc);
        
        GridBagConstraints saveConstraints = new GridBagConstraints();
	    saveConstraints.gridx = 1;
        // A negative gridy, as with GridBagConstraints.RELATIVE, places the buttons after the last
        // row in use.
        saveConstraints.gridy = -2;
	    saveConstraints.insets = new Insets(5, 5, 5, 5);
	    add(jbnSave, saveConstraints);   
	    
	    GridBagConstraints exitConstraints = new GridBagConstraints();
	    exitConstraints.gridx = 2;
        exitConstraints.gridy = -2;
	    exitConstraints.insets = new Insets(5, 5, 5, 5);
	    add(jbnExit, exitConstraints);  
        
        refresh();
    }

    /**
     * Remove a given entry from this list.
     */
    public void removeItem(Entry entry) {
        // Both the list and the panel must drop the row, or getEntries and the screen would
        // disagree.
        entries.remove(entry);
        remove(entry);

        refresh();
    }

    /**
     * Refresh the whole list; the remove button is disabled when only one
     * entry is left.
     */
    private void refresh() {
        revalidate();

        // With one row left its remove button is disabled so the list never becomes empty from the
        // screen; with zero entries nothing is touched.
        if (entries.size() == 1) {
            entries.get(0).enableMinus(false);
        } else {
            // Every other size re-enables all remove buttons, including after the count goes back
            // up from one.
            for (Entry e : entries) {
                e.enableMinus(true);
            }
        }

        repaint();
    }
}
