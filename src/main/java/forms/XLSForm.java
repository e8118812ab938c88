/*
 * Builds a Swing window that shows a company's header data and one row of text fields per
 * employee, all read from the comp object of an Excel instance. Leaving the exercise field checks
 * the year and, if it is valid, recomputes every employee's retirement and PF/AT amounts and the
 * Excel totals, then writes the new values into the row fields. Save copies the editable regime
 * and observation texts back into the employees and zeroes the amounts their regime excludes.
 * savePerson then checks the header fields, asks for a .xls path and writes the DISA, plus a
 * separate error file when invalid rows exist. The per-column field lists share positions with
 * comp.employeeList, so field i always belongs to employee i.
 */
package forms;

import com.elsaza.Employee;
import com.services.Excel;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.filechooser.FileFilter;

import menu.ImageFileViewOld;

/**
 * Acts as the single ActionListener for both buttons, which arrangeComponents registers, so
 * actionPerformed tells them apart by event source.
 */
public class XLSForm implements ActionListener
{
	/**
	 * Built anew on each save whose header check passes; its overridden approveSelection handles
	 * the extension and overwrite logic.
	 */
	JFileChooser fc;
	// informations du contribuable
	ArrayList infoDisasList;
	// contraintes de formulaire
	ArrayList<GridBagConstraints> gridBagConstraintsList;
	/**
	 * Shared by every method: it supplies the company header and employee list shown in the form,
	 * receives the edited values and recomputed totals, and performs the file writes.
	 */
	Excel excelFile;
	JFrame appFrame;
	JPanel jp;
	JLabel jlbTitle, jlbCName, jlbexercise, jlbCCnpsId;
	JLabel jlbFName, jlbLName, jlbCnpsId, jlbDOB, jlbStartDate, jlbEndDate,
			jlbCAT, jlbSalary, jlbPeriod, jlbATPF, jlbRET,jlbRegime, jlbObservation,jlbNBLine;

	JTextField jtfCName, jtfexercise, jtfCCnpsId, jtfNBLine;
	/**
	 * One list per employee column; after arrangeComponents, index i of each list is the field for
	 * comp.employeeList.get(i), which the save and focus handlers rely on.
	 */
	ArrayList<JTextField> jtfFNamesList, jtfLNamesList, jtfCnpsIdsList, jtfDOBList,
			jtfStartDateList, jtfEndDateList, jtfCATList, jtfSalaryList, jtfPeriodList,
			jtfATPFList, jtfRETList, jtfRegimeList, jtfObservationList;
	JButton jbnSave, jbnExit;

	JScrollPane jsPane;

	/**
	 * Filled from the header fields by savePerson or updateSociety; they start empty so they are
	 * never null.
	 */
	String CName = "", exercise= "", CCnpsId = "";
	/**
	 * recordNumber is put back to -1 by clear.
	 */
	int phone = -1, recordNumber = -1;
	Container cPane;

	/**
	 * Construit la fenêtre principale et contient des méthodes utiles.
	 */
	public XLSForm()
	{
		// createGUI reads excelFile.comp right away, so excelFile must be assigned before it runs;
		// this constructor supplies a fresh Excel.
		excelFile = new Excel();
		infoDisasList = new ArrayList();
		createGUI();

	}
	
	/**
	 * Displays the data already held by the given Excel object; the same object is later updated
	 * and written by savePerson.
	 */
	public XLSForm(Excel e)
	{
		excelFile = e;
		infoDisasList = new ArrayList();
		createGUI();

	}

	/**
	 * Crée la GUI.
	 */
	public void createGUI()
	{
		appFrame = new JFrame("PRODUIT CNPS");
		jp = new JPanel();
		jp.setLayout(new GridBagLayout());
		cPane = appFrame.getContentPane();
		// Must run before the next line, because arrangeComponents is what creates jsPane; adding
		// it earlier would pass a null component.
		arrangeComponents();
		// le formulaire défilant occupe le centre de la fenêtre
		cPane.add(jsPane, BorderLayout.CENTER);
		// Fixed starting size with resizing allowed; rows beyond the visible height are reached
		// through the scroll pane.
		appFrame.setSize(1500, 600);
		appFrame.setResizable(true);
		appFrame.setVisible(true);
	}

	/**
	 * Dispose et organise tous les composants (étiquettes, texte et boutons).
	 */
	public void arrangeComponents()
	{
		// A new list on each call, so any constraints from an earlier build are discarded.
		gridBagConstraintsList = new ArrayList<GridBagConstraints>();
		// etiquettes etc
		jlbTitle = new JLabel("<HTML><H1>PRODUCTION DE LA DISA EXCEL </H1></HTML>");

		jlbCName = new JLabel("Raison Sociale");
		jlbexercise = new JLabel("Exercice");
		jlbCCnpsId = new JLabel("NUM  CNPS");

		jtfCName = new JTextField();
		jtfexercise = new JTextField();
		jtfCCnpsId = new JTextField();

		jlbLName = new JLabel("NOM");
		jlbFName = new JLabel("PRENOM");
		jlbCnpsId = new JLabel("NUM  CNPS");
		jlbDOB = new JLabel("ANNEE NAISS.");
		jlbStartDate = new JLabel("DATE EMBAUCHE");
		jlbEndDate = new JLabel("DATE DEPART");
		jlbCAT = new JLabel("Mens.");
		jlbSalary = new JLabel("SALAIRE BRUT");
		jlbPeriod = new JLabel("DUREE D'ACTIVITE");
		jlbATPF =new JLabel("MONTANT PF/AT");
		jlbRET = new JLabel("MONTANT RETRAITE");
		jlbRegime = new JLabel("REGIME");
		jlbObservation = new JLabel("OBSERVATION");
		
		// The count is taken once, when the form is built, and is not refreshed afterwards.
		jlbNBLine = new JLabel("NB lignes : " + excelFile.comp.employeeList.size());

		jtfFNamesList = new ArrayList<JTextField>();
		jtfLNamesList = new ArrayList<JTextField>();
		jtfCnpsIdsList = new ArrayList<JTextField>();
		jtfDOBList = new ArrayList<JTextField>();
		jtfStartDateList = new ArrayList<JTextField>();
		jtfEndDateList = new ArrayList<JTextField>();
		jtfCATList = new ArrayList<JTextField>();
		jtfSalaryList = new ArrayList<JTextField>();
		jtfPeriodList = new ArrayList<JTextField>();
		jtfATPFList = new ArrayList<JTextField>();
		jtfRETList = new ArrayList<JTextField>();
		jtfRegimeList = new ArrayList<JTextField>();
		jtfObservationList = new ArrayList<JTextField>();

		// Jbuttons
		jbnSave = new JButton("Enregistrer");
		jbnSave.setToolTipText("Cliquez pour éditer votre DISA");
		jbnExit = new JButton("Sortie");
		jbnExit.setToolTipText("Fermer l'outil");

		// utilisation de la classe de contrainte pour disposer les composants (grille)
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		// le titre va au dessus de tout
		gridBagConstraints.gridwidth = 13;
		// The title spans 13 grid columns, the same as the 13 employee columns at gridx 0 to 12.
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbTitle, gridBagConstraints);


		// Info société
		gridBagConstraints.gridwidth = 1;
		// One constraints object is reused for every header and footer component; changing it
		// after add is harmless because GridBagLayout keeps its own copy of the constraints at
		// each add.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbexercise, gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbCCnpsId, gridBagConstraints);

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbCName, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		// fill stays BOTH on this shared object from here on, so the column labels and the footer
		// components added later also fill their cells.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jtfexercise.setText(excelFile.comp.exercise);
		jp.add(jtfexercise, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jtfCCnpsId.setText(excelFile.comp.cnps);
		jp.add(jtfCCnpsId, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jtfCName.setText(excelFile.comp.name);
		jp.add(jtfCName, gridBagConstraints);

		// labels for employee record
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbLName, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbFName, gridBagConstraints);

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbCnpsId, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbDOB, gridBagConstraints);

		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbStartDate, gridBagConstraints);

		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbEndDate, gridBagConstraints);

		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbCAT, gridBagConstraints);

		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbSalary, gridBagConstraints);

		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbPeriod, gridBagConstraints);

		gridBagConstraints.gridx = 9;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbATPF, gridBagConstraints);

		gridBagConstraints.gridx = 10;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbRET, gridBagConstraints);
		
		gridBagConstraints.gridx = 11;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbRegime, gridBagConstraints);

		gridBagConstraints.gridx = 12;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbObservation, gridBagConstraints);
		// une ligne de champs par employé
		for (int i = 0; i < excelFile.comp.employeeList.size(); i++)
		{
			// Employee rows start at gridy 4, below the title (0), the two header rows (1 and 2)
			// and the column labels (3); employee 0 sits on row 4 and employee 2 on row 6.
			Employee e = excelFile.comp.employeeList.get(i);

			GridBagConstraints constraintsLastName = new GridBagConstraints();
			constraintsLastName.gridx = 0;
			constraintsLastName.gridy = i + 4;
			constraintsLastName.insets = new Insets(5, 5, 5, 5);
			constraintsLastName.fill = GridBagConstraints.BOTH;
			// add(i, ...) inserts at index i, so get(i) on the following lines returns the
			// constraints just created; the list grows by 13 entries per employee, not in row
			// order.
			gridBagConstraintsList.add(i, constraintsLastName);
			// At this point each column list has exactly i entries, so add(i, ...) appends and
			// keeps index i aligned with the employee.
			jtfLNamesList.add(i, new JTextField(e.lastName));
			jtfLNamesList.get(i).setEditable(false);
			jp.add(jtfLNamesList.get(i), gridBagConstraintsList.get(i));

			GridBagConstraints constraintsFirstName = new GridBagConstraints();
			constraintsFirstName.gridx = 1;
			constraintsFirstName.gridy = i + 4;
			constraintsFirstName.insets = new Insets(5, 5, 5, 5);
			constraintsFirstName.fill = GridBagConstraints.BOTH;
			gridBagConstraintsList.add(i, constraintsFirstName);
			jtfFNamesList.add(i, new JTextField(e.firstName));
			jtfFNamesList.get(i).setEditable(false);
			jp.add(jtfFNamesList.get(i), gridBagConstraintsList.get(i));

			GridBagConstraints constraintsCnps = new GridBagConstraints();
			constraintsCnps.gridx = 2;
			constraintsCnps.gridy = i + 4;
			constraintsCnps.insets = new Insets(5, 5, 5, 5);
			constraintsCnps.fill = GridBagConstraints.BOTH;
			gridBagConstraintsList.add(i, constraintsCnps);
			jtfCnpsIdsList.add(i, new JTextField(e.cnps));
			jtfCnpsIdsList.get(i).setEditable(false);
			jp.add(jtfCnpsIdsList.get(i), gridBagConstraintsList.get(i));

			GridBagConstraints constraintsDOB = new GridBagConstraints();
			constraintsDOB.gridx = 3;
			constraintsDOB.gridy = i + 4;
			constraintsDOB.insets = new Insets(5, 5, 5, 5);
			constraintsDOB.fill = GridBagConstraints.BOTH;
			gridBagConstraintsList.add(i, constraintsDOB);
			jtfDOBList.add(i, new JTextField(e.DateOfBirth_str));
			jtfDOBList.get(i).setEditable(false);
			jp.add(jtfDOBList.get(i), gridBagConstraintsList.get(i));

			GridBagConstraints constraintsStartDate = new GridBagConstraints();
			constraintsStartDate.gridx = 4;
			constraintsStartDate.gridy = i + 4;
			constraintsStartDate.insets = new Insets(5, 5, 5, 5);
			constraintsStartDate.fill = GridBagConstraints.BOTH;
			gridBagConstraintsList.add(i, constraintsStartDate);
			// A start date stored as the text "NULL" is shown as an empty field.
			if (!e.startingDate_str.equals("NULL"))
			{
				jtfStartDateList.add(i, new JTextField(e.startingDate_str));
			}
			else
			{
				jtfStartDateList.add(i, new JTextField(""));
			}
			jtfStartDateList.get(i).setEditable(false);
			jp.add(jtfStartDateList.get(i), gridBagConstraintsList.get(i));

			GridBagConstraints constraintsEndDate = new GridBagConstraints();
			constraintsEndDate.gridx = 5;
			constraintsEndDate.gridy = i + 4;
			constraintsEndDate.insets = new Insets(5, 5, 5, 5);
			constraintsEndDate.fill = GridBagConstraints.BOTH;
			gridBagConstraintsList.add(i, constraintsEndDate);
			// Same rule as the start date: "NULL" becomes an empty field.
			if (!e.endDate_str.equals("NULL"))
			{
				jtfEndDateList.add(i, new JTextField(e.endDate_str));
			}
			else
			{
				jtfEndDateList.add(i, new JTextField(""));
			}
			jtfEndDateList.get(i).setEditable(false);
			jp.add(jtfEndDateList.get(i), gridBagConstraintsList.get(i));

			GridBagConstraints constraintsCategory = new GridBagConstraints();
			constraintsCategory.gridx = 6;
			constraintsCategory.gridy = i + 4;
			constraintsCategory.insets = new Insets(5, 5, 5, 5);
			constraintsCategory.fill = GridBagConstraints.BOTH;
			gridBagConstraintsList.add(i, constraintsCategory);
			jtfCATList.add(i, new JTextField(e.category));
			jtfCATList.get(i).setEditable(false);
			jp.add(jtfCATList.get(i), gridBagConstraintsList.get(i));

			GridBagConstraints constraintsSalary = new GridBagConstraints();
			constraintsSalary.gridx = 7;
			constraintsSalary.gridy = i + 4;
			constraintsSalary.insets = new Insets(5, 5, 5, 5);
			constraintsSalary.fill = GridBagConstraints.BOTH;
			gridBagConstraintsList.add(i, constraintsSalary);
			// Amount columns are read-only; their text changes only through the exercise focus
			// handler.
			jtfSalaryList.add(i, new JTextField(e.salary));
			jtfSalaryList.get(i).setEditable(false);
			jp.add(jtfSalaryList.get(i), gridBagConstraintsList.get(i));
			
			GridBagConstraints constraintsPeriod = new GridBagConstraints();
			constraintsPeriod.gridx = 8;
			constraintsPeriod.gridy = i + 4;
			constraintsPeriod.insets = new Insets(5, 5, 5, 5);
			constraintsPeriod.fill = GridBagConstraints.BOTH;
			gridBagConstraintsList.add(i, constraintsPeriod);
			jtfPeriodList.add(i, new JTextField(e.workPeriod));
			jtfPeriodList.get(i).setEditable(false);
			jp.add(jtfPeriodList.get(i), gridBagConstraintsList.get(i));

			GridBagConstraints constraintsATPF = new GridBagConstraints();
			constraintsATPF.gridx = 9;
			constraintsATPF.gridy = i + 4;
			constraintsATPF.insets = new Insets(5, 5, 5, 5);
			constraintsATPF.fill = GridBagConstraints.BOTH;
			gridBagConstraintsList.add(i, constraintsATPF);
			jtfATPFList.add(i, new JTextField(e.at_pf));
			jtfATPFList.get(i).setEditable(false);
			jp.add(jtfATPFList.get(i), gridBagConstraintsList.get(i));
			
			GridBagConstraints constraintsRET = new GridBagConstraints();
			constraintsRET.gridx = 10;
			constraintsRET.gridy = i + 4;
			constraintsRET.insets = new Insets(5, 5, 5, 5);
			constraintsRET.fill = GridBagConstraints.BOTH;
			gridBagConstraintsList.add(i, constraintsRET);
			jtfRETList.add(i, new JTextField(e.ret));
			jtfRETList.get(i).setEditable(false);
			jp.add(jtfRETList.get(i), gridBagConstraintsList.get(i));
			
			
			GridBagConstraints constraintsRegime = new GridBagConstraints();
			constraintsRegime.gridx = 11;
			constraintsRegime.gridy = i + 4;
			constraintsRegime.insets = new Insets(5, 5, 5, 5);
			constraintsRegime.fill = GridBagConstraints.BOTH;
			gridBagConstraintsList.add(i, constraintsRegime);
			// Unlike the columns before it, the regime field is left editable; actionPerformed
			// reads it back into the employee's type.
			jtfRegimeList.add(i, new JTextField(e.type));
			jp.add(jtfRegimeList.get(i), gridBagConstraintsList.get(i));

			GridBagConstraints constraintsObservation= new GridBagConstraints();
			constraintsObservation.gridx = 12;
			constraintsObservation.gridy = i + 4;
			constraintsObservation.insets = new Insets(5, 5, 5, 5);
			constraintsObservation.fill = GridBagConstraints.BOTH;
			gridBagConstraintsList.add(i, constraintsObservation);
			// Observation is the other editable column, copied into the employee's obs on save.
			jtfObservationList.add(i, new JTextField(e.obs));
			jp.add(jtfObservationList.get(i), gridBagConstraintsList.get(i));
			
		}
		// nombre de lignes et boutons sous le tableau
		gridBagConstraints.gridx = 0;
		// The count label goes two rows under the last employee and the buttons one row lower;
		// with 3 employees on rows 4 to 6, the label lands on row 8 and the buttons on row 9.
		gridBagConstraints.gridy = excelFile.comp.employeeList.size() + 5;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbNBLine, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = excelFile.comp.employeeList.size() + 6;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jbnSave, gridBagConstraints);

		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = excelFile.comp.employeeList.size() + 6;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jbnExit, gridBagConstraints);

		// Creation d'auditeurs
		jbnSave.addActionListener(this);
		jbnExit.addActionListener(this);
		// Only the exercise field gets a focus listener, since the year drives the amount
		// recalculation.
		jtfexercise.addFocusListener(getFocusListener());
		
		// Affiche vers le bas
		jsPane = new JScrollPane(jp);
		// The vertical bar is always shown, so the layout width does not jump when the row count
		// grows past the window.
		jsPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jsPane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
	}

	// Auditeur pour les boutons Enregistrer et Sortie
	public void actionPerformed(ActionEvent e)
	{
		// Save first pushes the editable columns into the employee objects, so the writes in
		// savePerson see the user's edits.
		if (e.getSource() == jbnSave)
		{
			
			//update regime imposable
			for(int i = 0; i < jtfRegimeList.size(); i++){
				// The regime text decides which amounts are kept: without a "3" the retirement
				// amount becomes "0", without a "1" the PF/AT amount becomes "0"; "1" keeps only
				// PF/AT, "13" keeps both, "2" zeroes both. Only the Employee objects change; the
				// amount fields on screen keep their text.
				excelFile.comp.employeeList.get(i).type = jtfRegimeList.get(i).getText();
				if(!jtfRegimeList.get(i).getText().contains("3"))
					excelFile.comp.employeeList.get(i).ret="0";
				if(!jtfRegimeList.get(i).getText().contains("1"))
					excelFile.comp.employeeList.get(i).at_pf = "0";								
			}
			
			//update observation
			for(int i = 0; i < jtfObservationList.size(); i++)
				excelFile.comp.employeeList.get(i).obs = jtfObservationList.get(i).getText();
				
			// clear runs after savePerson in every case, including when the header check fails or
			// the file dialog is cancelled.
			savePerson();
			clear();
		}
		else if (e.getSource() == jbnExit)
		{
			appFrame.dispose();
		}
	}


    
	/**
	 * Returns the handler that validates the exercise year and recomputes amounts whenever the
	 * exercise field loses focus.
	 */
	private FocusListener getFocusListener(){
	  return new FocusAdapter() {

	      @Override
	      public void focusLost(FocusEvent event) {
	          super.focusLost(event);
	         
	          // Accepts exactly four digits starting with 19 or 2: "1985" and "2024" pass, "1899",
	          // "24" and "2024a" fail.
	          String regex = "^((19|2[0-9])[0-9]{2})$" ;
	          
	          if (!jtfexercise.getText().matches(regex)){
	              // An invalid year is erased, reported, and focus is sent back to the field so
	              // the user must correct it.
	              jtfexercise.setText("");
	              JOptionPane.showMessageDialog(null,"Veuillez entrez une année d'exercice valide","Warning",JOptionPane.WARNING_MESSAGE);
	              
	              jtfexercise.requestFocus();
	          }else{
	        	  // Both totals restart at zero before the loop, so leaving the field several
	        	  // times does not add the amounts up twice.
	        	  excelFile.ATPF_Total = 0.0;
	        	  excelFile.retraiteTotal = 0.0;
	        	//regenere montant PF et Retraite
	        	  
	        	  //montant retraite
                 for (int i = 0; i < excelFile.comp.employeeList.size(); i++) {
                     Employee f = excelFile.comp.employeeList.get(i);
                     
                     // The amount is recomputed from the year text, then shown in row i of the
                     // retirement column and added to the total; an empty result counts as zero,
                     // and any other text is parsed with Float.valueOf.
                     f.setRETNew(jtfexercise.getText());//recalcule RET (retraite) de la personne i
                     System.out.println("### Retraite MODIF: " + f.getRET());
                     
                     jtfRETList.get(i).setText(f.ret);
                     if(!f.ret.equalsIgnoreCase("")) 
                     	excelFile.retraiteTotal += Float.valueOf(f.ret);
                     else
                     	excelFile.retraiteTotal += 0.0;
                     
                     //calcul montant PF
                     f.setAT_PFNew(jtfexercise.getText());//recalcule PF de la personne
                     System.out.println("### PF NEww: " + f.getAT_PF());
                     // Same pattern for PF/AT: recompute from the year, show in row i, add to
                     // ATPF_Total with empty counted as zero.
                     jtfATPFList.get(i).setText(f.at_pf);
                     if(!f.at_pf.equalsIgnoreCase("")) 
	                   	excelFile.ATPF_Total += Float.valueOf(f.at_pf);
	                 else
	                   	excelFile.ATPF_Total += 0.0;  
                 }	                                          
	          }

	      }
	  };

	}
	
	/**
	 * Validates the header fields, stores them in comp, lets the user pick a .xls path and writes
	 * the DISA plus, when needed, an error workbook.
	 */
	public void savePerson()
	{
		// The company name is uppercased before both the empty check and its storage in comp.
		CName = jtfCName.getText().toUpperCase();
		exercise = jtfexercise.getText();
		CCnpsId = jtfCCnpsId.getText();
		String defaultFilename;
		
		// Suggested name built from the CNPS number and the year; CNPS "123" and year "2024" give
		// "DISA_123_2024", which gains ".xls" on approval.
		defaultFilename = "DISA_" + CCnpsId + "_" + exercise;

		// All three header fields are required; if any is empty, only a warning is shown and
		// nothing is stored or written.
		if(CName.equals("") || exercise.equals("") || CCnpsId.equals(""))
		{
			JOptionPane.showMessageDialog(null, "Entrez la raison sociale, le numéro CNPS et l'année d'exercise svp.", "Warning", JOptionPane.WARNING_MESSAGE);
		}
		else
		{
			excelFile.comp.name = CName;
			excelFile.comp.cnps =  CCnpsId;
			excelFile.comp.exercise = exercise;
			// comp.checkEmployees runs before the dialog opens, so its effects on the company data
			// are in place before writeDisa and before invalidList is checked.
			excelFile.comp.checkEmployees();
			
			// approveSelection is overridden so the chosen name gets the extension and an existing
			// file needs confirmation before the dialog closes.
			fc = new JFileChooser()
			{
				public void approveSelection()
				{
					if (getDialogType() == SAVE_DIALOG)
					{
						File selectedFile = getSelectedFile();
						FileFilter ff = getFileFilter();

						// A name the .xls filter rejects gets ".xls" appended: "DISA_123_2024"
						// becomes "DISA_123_2024.xls", while "out.XLS" is kept because the filter
						// compares in upper case.
						if (!ff.accept(selectedFile))
						{
							selectedFile = new File(selectedFile.getPath() + ".xls");
						}

						setSelectedFile(selectedFile);
						// The existence check runs on the name after the extension was added, so
						// it tests the file that will really be written.
						if (selectedFile != null && selectedFile.exists())
						{
							int response = JOptionPane.showConfirmDialog(this, "Le fichier " + selectedFile.getName() + " existe déja.\n"
									+ "voulez-vous le remplacer?", "Ovewrite file",
									JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
							// Only an explicit Yes overwrites the file. No, or closing the
							// confirmation, keeps the dialog open.
							if (response != JOptionPane.YES_OPTION)
							{
								return;
							}
						}
					}
					// Reached for accepted selections; the parent call closes the dialog and makes
					// showSaveDialog return APPROVE_OPTION.
					super.approveSelection();
				}
			};

			fc.setFileView(new ImageFileViewOld());
			fc.setFileFilter(new FileFilter()
			{
				public boolean accept(File file)
				{
					// && binds tighter than ||, so any directory is accepted for navigation and a
					// file only when its extension equals XLS, ignoring case.
					return file.isDirectory() || Excel.getExtension(file) != null
							&& Excel.getExtension(file).toUpperCase()
									.equals("XLS");
				}

				public String getDescription()
				{
					return ".xls files";
				}
			});
			// With the accept-all choice removed, this .xls filter is the only one offered, so it
			// is the filter that approveSelection reads.
			fc.setAcceptAllFileFilterUsed(false);
			
			String file = new String();
			// Preselects the suggested name in the save dialog's current directory.
			fc.setSelectedFile(new File(defaultFilename));
			int returnVal = fc.showSaveDialog(cPane);
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				// The absolute path of the approved file, normally ending in the ".xls" added in
				// approveSelection.
				file = fc.getSelectedFile().getAbsolutePath();

				excelFile.writeDisa(file);
				
				//if there are erroneous entries, generate file for these
				if(!excelFile.comp.invalidList.isEmpty())
				{
					//Warning : remove last 4 characters which are ".xls" then add _Erreurs
					file = file.substring(0, Math.max(0, file.length() - 4));
					// The path loses its last four characters before the suffix is added, so
					// "C:\out\DISA_123_2024.xls" gives "C:\out\DISA_123_2024_Erreurs.xls";
					// Math.max keeps the cut index from going negative on a path shorter than four
					// characters.
					excelFile.writeDisaErrors(file + "_Erreurs.xls");
					// The message adds ".xls" back to the trimmed path to show the main file's
					// name.
					JOptionPane.showMessageDialog(null, "<HTML><UL>"
					+ "<LI>Votre DISA a été générée dans le fichier : <I>"+ file + ".xls</I></LI>"
					+ "<LI>" + excelFile.comp.invalidList.size() + " lignes d'erreurs ont été générées dans le fichier : <I>" + file +"_Erreurs.xls</I></LI>"
					+ "</UL></HTML>");
				}
				else
				{
					JOptionPane.showMessageDialog(null,"<HTML>Votre DISA a été générée dans le fichier : <I>"+file+"</I>");
				}					
			}
		}
	}

	/**
	 * Copies the three header fields, uppercased, into the form's String fields; it does not write
	 * them into excelFile.comp.
	 */
	public void updateSociety()
	{
		CName = jtfCName.getText();
		CName = CName.toUpperCase();

		exercise = jtfexercise.getText();
		exercise = exercise.toUpperCase();

		CCnpsId = jtfCCnpsId.getText();
		CCnpsId = CCnpsId.toUpperCase();

	}

	/**
	 * Resets recordNumber and empties infoDisasList; the text fields and the employee data are
	 * left as they are.
	 */
	public void clear()
	{
		recordNumber = -1;
		infoDisasList.clear();

	}

}
